package com.renrinex.pmc.attendance;

/**
 * Header row of the approval list: the group name (user name or date) shown above its rows.
 */
public class HeaderItem extends ApproveListItem {

    private String header;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }
}
