package com.renrinex.pmc.promotions.interfaces;

import java.util.ArrayList;

/**
 * Callback for applying a category filter.
 **/
public interface OnApplyFilter {
    /**
     * Receives the category ids that are selected after the filter changes.
     */
    public void onApplyFilter(ArrayList<Integer> modifiedCategoryIds);
}
