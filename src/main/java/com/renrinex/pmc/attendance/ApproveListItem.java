/*
 * Base type for approval-list rows; getType selects the header or content layout.
 */
package com.renrinex.pmc.attendance;

public abstract class ApproveListItem {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;

    abstract public int getType();
}
