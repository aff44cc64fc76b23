package com.renrinex.pmc.model;

/**
 * An id and name pair read from a two-column query.
 */
public class SampleModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
