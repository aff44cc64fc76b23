package com.renrinex.pmc.model;

/**
 * An id and name pair of a drop-down or menu item.
 */
public class FieldData {
    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
