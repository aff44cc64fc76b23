/*
 * Holds one attendance record with its travel, night-halt and audit fields, all kept as text
 * except the numeric id. Only the id can be set from outside; the other fields are read-only here.
 */
package com.renrinex.pmc.model;

/**
 * One row of the I2VAttendanceDetails table.
 */
public class I2VAttendanceDetails {
    /**
     * Integer id, 0 until set; the only field in this class with a setter.
     */
    private int AttendanceID;
    /**
     * The date and the audit times are plain strings, so this class never checks or parses their
     * format.
     */
    private String Date;
    private String DistanceTravelled;
    private String NightHalt;
    private String FOName;
    private String CreatedBy;
    private String CreatedDate;
    private String UpdatedBy;
    private String UpdatedDate;

    public int getAttendanceID() {
        return AttendanceID;
    }

    public void setAttendanceID(int attendanceID) {
        this.AttendanceID = attendanceID;
    }

    public String getDate() {
        return Date;
    }

    public String getDistanceTravelled() {
        return DistanceTravelled;
    }

    public String getNightHalt() {
        return NightHalt;
    }

    public String getFOName() {
        return FOName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }
}
