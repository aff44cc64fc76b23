/*
 * Holds one user's account and assignment details as plain fields behind getters and setters:
 * identity and login text, role and user type codes, territory and activation text, a notification
 * code, and two lists, role-to-function mappings and territory records. It implements Serializable
 * so an instance can be passed whole. No method validates or derives anything, so unset reference
 * fields read as null and unset ints read as 0.
 */
package com.renrinex.pmc.fotracker.model;

import com.renrinex.pmc.model.TerritoryMaster;

import java.io.Serializable;
import java.util.List;

public class GetUserDetailsModel implements Serializable {
    /**
     * Role mappings are read and written only through getUserrolemapping and setUserrolemapping,
     * whose names differ from this field's name.
     */
    private List<UserRoleMapping> roleList;
    private String TerritoryID;
    /**
     * The activation and handheld-user flags are held as text, not booleans, so callers compare
     * string values.
     */
    private String Active;
    private String PdaUser;
    /**
     * An int code that reads 0 until setNotificationStatus is called.
     */
    private int NotificationStatus;
    private String GeoDisplayName;
    private List<TerritoryMaster> territoryList;
    private String DBURL;

    /**
     * Hands back the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<UserRoleMapping> getUserrolemapping() {
        return roleList;
    }

    public void setUserrolemapping(List<UserRoleMapping> UserrolemappingModel) {
        this.roleList = UserrolemappingModel;
    }

    private int RoleId;
    private int UserType;
    private String FirstName;
    private String deviceid;

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    private int userid;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    private String Password;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }


    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getTerritoryID() {
        return TerritoryID;
    }

    public void setTerritoryID(String territoryID) {
        TerritoryID = territoryID;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    public String getPdaUser() {
        return PdaUser;
    }

    public void setPdaUser(String pdaUser) {
        PdaUser = pdaUser;
    }

    public List<TerritoryMaster> getTerritoryList() {
        return territoryList;
    }

    public void setTerritoryList(List<TerritoryMaster> territoryList) {
        this.territoryList = territoryList;
    }

    public String getGeoDisplayName() {
        return GeoDisplayName;
    }

    public void setGeoDisplayName(String geoDisplayName) {
        GeoDisplayName = geoDisplayName;
    }

    public int getNotificationStatus() {
        return NotificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        NotificationStatus = notificationStatus;
    }

    /**
     * DBURL has no setter in this class, so this returns null unless the field is filled without
     * going through these methods.
     */
    public String getDBURL() {
        return DBURL;
    }
}
