package com.renrinex.pmc.model;

/**
 * The name of one enabled tab.
 */
public class TabEnable {
    private String tabName;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
