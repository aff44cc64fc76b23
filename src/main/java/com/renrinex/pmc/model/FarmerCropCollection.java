/*
 * Plain mutable holder linking one farmer to one crop by their int ids, with an acreage and a Dos
 * text value, filled and read through accessors.
 */
package com.renrinex.pmc.model;

/**
 * One farmer crop mapping of the segmentation reply (GetSegmentationDetails). Field names are the
 * JSON keys.
 */
public class FarmerCropCollection {
    private int MappingID;
    private int FarmerId;
    private int CropId;
    /**
     * A float, unlike the String acreages of FarmerCropAcerages, so 2.3 is held as the nearest
     * binary value 2.29999995, and an unset value reads 0.0.
     */
    private float Acreages;
    private String Dos;

    public int getMappingID() {
        return MappingID;
    }

    public void setMappingID(int mappingID) {
        MappingID = mappingID;
    }

    public int getFarmerId() {
        return FarmerId;
    }

    public void setFarmerId(int farmerId) {
        FarmerId = farmerId;
    }

    public int getCropId() {
        return CropId;
    }

    public void setCropId(int cropId) {
        CropId = cropId;
    }

    public float getAcreages() {
        return Acreages;
    }

    public void setAcreages(float acreages) {
        Acreages = acreages;
    }

    public String getDos() {
        return Dos;
    }

    public void setDos(String dos) {
        Dos = dos;
    }
}
