package com.renrinex.pmc.interfaces;

import java.util.ArrayList;

/**
 * Implemented by the table-view attribute screen: the ids of the attributes hidden from
 * validation.
 */
public interface GetTableDataInterface {

    ArrayList<Integer> getValidationData();
}
