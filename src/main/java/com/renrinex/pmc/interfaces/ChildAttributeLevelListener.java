package com.renrinex.pmc.interfaces;

/**
 * Implemented by the activity hosting child attribute fragments: a fragment asks it to add or
 * remove the tabs of a parent attribute (action, parent attribute id, tab count, pair id).
 */
public interface ChildAttributeLevelListener {

    void addOrDeleteTab(int action, int parentAttributeId, int count, String id);
}
