/*
 * Plain mutable holder pairing a crop with two acreage values and two record flags, each set and
 * read back unchanged through its accessors.
 */
package com.renrinex.pmc.model;

/**
 * Acreage of one crop of a farmer, old value against the newly entered one, with their record
 * flags.
 */
public class FarmerCropAcerages {
    private int CropId;
    private String CropName;
    /**
     * Old and new acreages are Strings, so a text comparison treats "2" and "2.0" as different;
     * parse both, for example with Float.parseFloat, to compare the amounts.
     */
    private String AceragesOld;
    private String AceragesNew;
    /**
     * The flags are free text, with no fixed set of values enforced here.
     */
    private String OldRecordFlag;
    private String NewRecordFlag;

    public int getCropId() {
        return CropId;
    }

    public void setCropId(int cropId) {
        CropId = cropId;
    }

    public String getCropName() {
        return CropName;
    }

    public void setCropName(String cropName) {
        CropName = cropName;
    }

    public String getAceragesOld() {
        return AceragesOld;
    }

    public void setAceragesOld(String aceragesOld) {
        AceragesOld = aceragesOld;
    }

    public String getAceragesNew() {
        return AceragesNew;
    }

    public void setAceragesNew(String aceragesNew) {
        AceragesNew = aceragesNew;
    }

    public String getOldRecordFlag() {
        return OldRecordFlag;
    }

    public void setOldRecordFlag(String oldRecordFlag) {
        OldRecordFlag = oldRecordFlag;
    }

    public String getNewRecordFlag() {
        return NewRecordFlag;
    }

    public void setNewRecordFlag(String newRecordFlag) {
        NewRecordFlag = newRecordFlag;
    }
}
