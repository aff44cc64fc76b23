package com.renrinex.pmc.model;

/**
 * One suggestion row of an activity: attribute name and suggested value, with the attribute id and the
 * ids of the suggested values.
 */
public class SuggesionsModel {
    private String AttributeName;
    private String AttributeValue;
    private String AttributeId;
    private String SuggestedValueIds;

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String attributeName) {
        this.AttributeName = attributeName;
    }

    public String getAttributeValue() {
        return AttributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.AttributeValue = attributeValue;
    }

    public String getAttributeId() {
        return AttributeId;
    }

    public void setAttributeId(String attributeId) {
        this.AttributeId = attributeId;
    }

    public String getSuggestedValueIds() {
        return SuggestedValueIds;
    }

    public void setSuggestedValueIds(String suggestedValueIds) {
        this.SuggestedValueIds = suggestedValueIds;
    }
}
