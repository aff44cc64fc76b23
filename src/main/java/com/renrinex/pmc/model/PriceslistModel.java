/*
 * Wraps a list of TableBean rows as Table; it starts empty, but setTable can replace it, even with
 * null.
 */
package com.renrinex.pmc.model;

import java.util.ArrayList;
import java.util.List;

public class PriceslistModel {
    private List<TableBean> Table = new ArrayList<TableBean>();

    public List<TableBean> getTable() {
        return Table;
    }

    public void setTable(List<TableBean> Table) {
        this.Table = Table;
    }

}
