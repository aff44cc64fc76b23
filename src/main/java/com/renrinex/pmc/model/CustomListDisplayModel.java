/*
 * Carries one list row as text fields plus a list of column values. The values are filled through
 * setters and read back through getters, with no checks or conversions in between.
 */
package com.renrinex.pmc.model;

import java.util.List;

/**
 * One row of a customer list (farmers, retailers): id, name, up to three extra fields, location
 * and the dynamic column values.
 */
public class CustomListDisplayModel {
    private String TypeId;
    private String TypeName;
    /**
     * Field1 to Field3 are generic text slots; this class gives them no fixed meaning, so the code
     * filling a row decides what each one holds.
     */
    private String Field1;
    private String Field2;
    private String Field3;
    /**
     * The coordinates are Strings, so no numeric range or format is checked here; code that needs
     * numbers must parse them and handle null.
     */
    private String Latitude;
    private String Longitude;
    private String VillageName;
    /**
     * setData stores the given list reference itself and getData returns that same list, so a
     * change made through either side shows up in this row.
     */
    private List<String> Data;
    /**
     * aBoolean reads false until setaBoolean(true) is called; it is read back through isaBoolean.
     */
    private boolean aBoolean;

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getField1() {
        return Field1;
    }

    public void setField1(String field1) {
        Field1 = field1;
    }

    public String getField2() {
        return Field2;
    }

    public void setField2(String field2) {
        Field2 = field2;
    }

    public String getField3() {
        return Field3;
    }

    public void setField3(String field3) {
        Field3 = field3;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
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
