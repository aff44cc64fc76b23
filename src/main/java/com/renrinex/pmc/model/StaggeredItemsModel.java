/*
 * Holds the display values of one home page tile and does no work itself; callers read each field
 * through its getter. Counts are strings, so they are shown as given and never added up here.
 */
package com.renrinex.pmc.model;

/**
 * One home page tile: module id, title, up to three label/count pairs, icon and function id.
 */
public class StaggeredItemsModel {
    private String moduleid;
    private String title;
    private String description;
    /**
     * Labels pair with counts by suffix: description with count, description1 with count1 and
     * description2 with count2. Unused pairs stay null.
     */
    private String description1;
    private String description2;
    private String count;
    private String count1;
    private String count2;
    /**
     * drawable holds the icon as an int id. It and functionID default to 0 when never set, which a
     * caller cannot tell apart from a real 0.
     */
    private int drawable;
    private int functionID;

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public String getCount2() {
        return count2;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getFunctionID() {
        return functionID;
    }

    public void setFunctionID(int functionID) {
        this.functionID = functionID;
    }
}
