/*
 * Carries one list row as plain fields: a draft id, an int, an update date, a village, two
 * coordinate texts and a list of column values. Each field is stored through its setter without
 * checks.
 */
package com.renrinex.pmc.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a draft/sent list (farmers, retailers) with its dynamic column values. Serializable
 * because maps of it are passed in Intent extras.
 */
public class DashboardListModel implements Serializable {
    private String DraftId;
    /**
     * Sanitized has a setter but no getter in this class; as an int it reads 0 until set.
     */
    private int Sanitized;
    private String UpdatedDate;
    private String VillageName;
    private String Latitude;
    /**
     * Langitude holds the second coordinate next to Latitude, both as text, and is read through
     * getLangitude.
     */
    private String Langitude;
    /**
     * Java serialization writes every non-transient field, so the list put here must itself be
     * serializable, or writing the object fails with NotSerializableException.
     */
    private List<String> Data;
    /**
     * aBoolean is false until setaBoolean(true) is called and is not otherwise derived from the
     * other fields.
     */
    private boolean aBoolean;

    public String getDraftId() {
        return DraftId;
    }

    public void setDraftId(String draftId) {
        DraftId = draftId;
    }

    public void setSanitized(int sanitized) {
        Sanitized = sanitized;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLangitude() {
        return Langitude;
    }

    public void setLangitude(String langitude) {
        Langitude = langitude;
    }

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> data) {
        Data = data;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
