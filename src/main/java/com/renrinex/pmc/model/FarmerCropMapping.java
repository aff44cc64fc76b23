/*
 * Records one mapping of a farmer to a crop for a season, with the farmer, crop and hybrid ids,
 * acreage, irrigation and land details, a main-crop marker, sync status and audit fields. Every
 * field has a plain getter and setter with no validation, so any value, including null or negative
 * numbers, is stored as given. Field declarations are spread through the class rather than grouped
 * at the top, so the whole class must be checked before adding a field. Ints default to 0, floats
 * to 0.0f and Strings to null until set.
 */
package com.renrinex.pmc.model;

public class FarmerCropMapping {

    /**
     * IsActive is a String flag here, so an unset mapping returns null rather than 0.
     */
    private String IsActive;
    private String IrrigationType;
    private int  seasonID;
    private int  mappingId;
    private int  farmerId;
    private int    cropId;
    /**
     * acreages is a float kept separately from acreagevalue; setting one leaves the other
     * unchanged. As a float, a decimal acreage such as 2.1 is held only approximately.
     */
    private float acreages;
    private String     serverUpdatedStatus;
    private int        createdBy;
    private String     createddate;
    private int        updatedBy;
    private String     updatedDate;
    private String pdaId;

    private String dos;
    private String cropName;

    public String getAcreagetype() {
        return acreagetype;
    }

    public void setAcreagetype(String acreagetype) {
        this.acreagetype = acreagetype;
    }

    public float getAcreagevalue() {
        return acreagevalue;
    }

    public void setAcreagevalue(float acreagevalue) {
        this.acreagevalue = acreagevalue;
    }

    /**
     * acreagetype and acreagevalue are public, so they can be assigned directly as well as through
     * setAcreagetype and setAcreagevalue; the accessors add no logic beyond the plain assignment.
     */
    public String acreagetype;
    public float  acreagevalue;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIrrigationType() {
        return IrrigationType;
    }

    public void setIrrigationType(String irrigationType) {
        IrrigationType = irrigationType;
    }

    public int getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(int seasonID) {
        this.seasonID = seasonID;
    }

    public int getMappingId() {
        return mappingId;
    }

    public void setMappingId(int mappingId) {
        this.mappingId = mappingId;
    }

    public int getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(int farmerId) {
        this.farmerId = farmerId;
    }

    public int getCropId() {
        return cropId;
    }

    public void setCropId(int cropId) {
        this.cropId = cropId;
    }

    public float getAcreages() {
        return acreages;
    }

    public void setAcreages(float acreages) {
        this.acreages = acreages;
    }

    public String getServerUpdatedStatus() {
        return serverUpdatedStatus;
    }

    public void setServerUpdatedStatus(String serverUpdatedStatus) {
        this.serverUpdatedStatus = serverUpdatedStatus;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getPdaId() {
        return pdaId;
    }

    public void setPdaId(String pdaId) {
        this.pdaId = pdaId;
    }

    public String getDos() {
        return dos;
    }

    public void setDos(String dos) {
        this.dos = dos;
    }

    public String getCropName() {
        return cropName;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }


    /**
     * HybridId defaults to 0 and IsMainCrop, a String marker, to null until set.
     */
    private int HybridId;
    private String IsMainCrop;

    public int getHybridId() {
        return HybridId;
    }

    public void setHybridId(int hybridId) {
        HybridId = hybridId;
    }

    public String getIsMainCrop() {
        return IsMainCrop;
    }

    public void setIsMainCrop(String isMainCrop) {
        IsMainCrop = isMainCrop;
    }

    public String getSpraypattern() {
        return Spraypattern;
    }

    public void setSpraypattern(String spraypattern) {
        Spraypattern = spraypattern;
    }

    public String getLandType() {
        return LandType;
    }

    public void setLandType(String landType) {
        LandType = landType;
    }

    /**
     * Spraypattern, LandType and respondentNo are all plain Strings stored exactly as passed to
     * their setters.
     */
    private String Spraypattern;
    private String LandType;
    private String respondentNo;

    public String getRespondentNo() {
        return respondentNo;
    }

    public void setRespondentNo(String respondentNo) {
        this.respondentNo = respondentNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status is an int defaulting to 0; this class assigns no meaning to its values.
     */
    private int status;

}
