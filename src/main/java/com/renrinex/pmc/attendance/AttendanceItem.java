package com.renrinex.pmc.attendance;

/**
 * One attendance row awaiting approval (PMCAttendanceDetails): who, when, the travelled distance
 * and night halt the field officer entered, and whether the approver has ticked it.
 */
public class AttendanceItem {

    private String transID;
    private String title;
    private String date;
    private String distance;
    private String nighthalt;
    private boolean checked;

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNighthalt() {
        return nighthalt;
    }

    public void setNighthalt(String nighthalt) {
        this.nighthalt = nighthalt;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
