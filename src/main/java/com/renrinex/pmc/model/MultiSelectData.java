package com.renrinex.pmc.model;

/**
 * The selected ids and their names of a multi-select attribute, each as a comma-separated list.
 */
public class MultiSelectData {
    private String ids;
    private String names;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }
}
