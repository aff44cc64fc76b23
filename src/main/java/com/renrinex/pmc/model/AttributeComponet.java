/*
 * Stores one attribute's name and control type with an active flag, read and written through plain
 * accessors that apply no checks; Active reads false until setActive(true) is called.
 */
package com.renrinex.pmc.model;

/**
 * An attribute control definition: its name, control type and whether it is active.
 */
public class AttributeComponet {
    private boolean Active;
    private String AttributeName;
    /**
     * ControlType is free text, so this class enforces no set of allowed control types.
     */
    private String ControlType;

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String attributeName) {
        AttributeName = attributeName;
    }

    public String getControlType() {
        return ControlType;
    }

    public void setControlType(String controlType) {
        ControlType = controlType;
    }
}
