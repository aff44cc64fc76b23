package com.renrinex.pmc.promotions.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Provides the checked category filter state.
 **/
public interface OnCategoryFilterCheck {
    /**
     * Returns the checked category ids; the map below keys strings by category id.
     */
    public ArrayList<Integer> onCategoryFilterCheck();

    public HashMap<Integer, String> onCategoryselectedItems();
}
