package com.renrinex.pmc.model;

/**
 * One tab of a swipe-tab list: its key (ALL, DRAFT, NOTSENT, SENT, ...) and its display name.
 */
public class DraftListSwipeTabs {
    private String Tab;
    private String TabName;

    public DraftListSwipeTabs(String tab, String tabName) {
        Tab = tab;
        TabName = tabName;
    }

    public String getTab() {
        return Tab;
    }

    public void setTab(String tab) {
        Tab = tab;
    }

    public String getTabName() {
        return TabName;
    }

    public void setTabName(String tabName) {
        TabName = tabName;
    }
}
