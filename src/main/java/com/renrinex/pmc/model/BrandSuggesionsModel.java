/*
 * Holds two name/value pairs for one row: the first pair in AttributeName and AttributeValue, the
 * second in the fields ending in 2, each set and read on its own.
 */
package com.renrinex.pmc.model;

/**
 * One row of the dosage suggestion list: two name/value pairs shown side by side.
 */
public class BrandSuggesionsModel {
    /**
     * Names and values are not tied together, so setting a name leaves its value unchanged. Every
     * field reads null until its setter runs.
     */
    private String AttributeName;
    private String AttributeName2;
    private String AttributeValue;
    private String AttributeValue2;

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String attributeName) {
        AttributeName = attributeName;
    }

    public String getAttributeName2() {
        return AttributeName2;
    }

    public void setAttributeName2(String attributeName2) {
        AttributeName2 = attributeName2;
    }

    public String getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        AttributeValue = attributeValue;
    }

    public String getAttributeValue2() {
        return AttributeValue2;
    }

    public void setAttributeValue2(String attributeValue2) {
        AttributeValue2 = attributeValue2;
    }
}
