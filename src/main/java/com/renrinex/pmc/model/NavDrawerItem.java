package com.renrinex.pmc.model;

/**
 * One row of the navigation drawer: its title and icon (drawable resource id).
 */
public class NavDrawerItem {
    private String title;
    private int drawable;

    public NavDrawerItem() {
    }

    public NavDrawerItem(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
