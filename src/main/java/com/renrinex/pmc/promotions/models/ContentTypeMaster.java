/*
 * Plain holder of a promotions content type's id, name and description, filled through its
 * setters. The id and name can be read back through getters; the description is only stored.
 */
package com.renrinex.pmc.promotions.models;

/**
 * One active content type of the promotions content.
 */
public class ContentTypeMaster {
    private int ContentTypeId;
    private String ContentTypeName;
    private String Description;

    public int getContentTypeId() {
        return ContentTypeId;
    }

    public void setContentTypeId(int contentTypeId) {
        this.ContentTypeId = contentTypeId;
    }

    public String getContentTypeName() {
        return ContentTypeName;
    }

    public void setContentTypeName(String contentTypeName) {
        this.ContentTypeName = contentTypeName;
    }

    public void setDescription(String description) {
        this.Description = description;
    }
}
