/*
 * Gson wrapper whose single list field serializes as the "Table" array in the master sync
 * acknowledgement.
 */
package com.renrinex.pmc.promotions.sync;

import com.renrinex.pmc.promotions.models.TableModel;

import java.util.List;

public class TableClass {
    private List<TableModel> Table;

    public List<TableModel> getTable() {
        return Table;
    }

    public void setTable(List<TableModel> table) {
        Table = table;
    }
}
