package com.renrinex.pmc.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids and names picked in the current multi-select attribute (CustomCheckBoxDialog), and
 * whether the loaded transaction already had picks.
 */
public class Items {

    public static List<String> selectedItemIds = new ArrayList<>();
    public static List<String> selectedItems = new ArrayList<>();
    public static boolean areItemsExist;
}
