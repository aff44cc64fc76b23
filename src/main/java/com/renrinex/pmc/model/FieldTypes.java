package com.renrinex.pmc.model;

/**
 * An id and name pair of a selection list item.
 */
public class FieldTypes {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
