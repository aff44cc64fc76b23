/*
 * Content row of the approval list wrapping one AttendanceItem; getType returns TYPE_CONTENT, so
 * the adapter uses the item layout.
 */
package com.renrinex.pmc.attendance;

public class ContentItem extends ApproveListItem {
    public AttendanceItem getAttendanceItem() {
        return attendanceItem;
    }

    public void setAttendanceItem(AttendanceItem attendanceItem) {
        this.attendanceItem = attendanceItem;
    }

    private AttendanceItem attendanceItem;

    @Override
    public int getType() {
        return TYPE_CONTENT;
    }
}
