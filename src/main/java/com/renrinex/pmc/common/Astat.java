package com.renrinex.pmc.common;

/**
 * Keys shared by the list screens: the empty search text, the extras of ListSelectionActivity,
 * and the result key of a selection (read back as ConstantDeclarations' KEYSELECTION).
 */
public class Astat {

    public static final String KEY_EMPTY = "";
    public static final String KEY_STATIC_LIST = "StaticList";
    public static final String KEY_STATIC_LIST_TYPE = "StaticListType";
    public static final String KEY_LIST_SELECTION = "Selection";
}
