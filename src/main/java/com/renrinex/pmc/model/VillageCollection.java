/*
 * Read-only village row: it has only getters, with no setters or constructor, so its fields can be
 * filled only by code that writes private fields directly, such as a JSON mapper.
 */
package com.renrinex.pmc.model;

/**
 * One village of the segmentation reply (GetSegmentationDetails). Field names are the JSON keys.
 */
public class VillageCollection {
    private int VillageId;
    private String VillageName;
    private int MandalId;
    /**
     * The mandal and district names travel with each village, next to the mandal id, so a list can
     * show them without a second lookup.
     */
    private String MandalName;
    private String DistrictName;
    /**
     * Flag held as an int; this class does not decide which values are set or unset.
     */
    private int IsMBA;

    public int getVillageId() {
        return VillageId;
    }

    public String getVillageName() {
        return VillageName;
    }

    public int getMandalId() {
        return MandalId;
    }

    public String getMandalName() {
        return MandalName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public int getIsMBA() {
        return IsMBA;
    }
}
