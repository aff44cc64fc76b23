package com.renrinex.pmc.model;

/**
 * Data of the GetUnaccessedMasterData reply: per table, the comma-separated ids removed on the
 * server, to delete on the device. Field names are the JSON keys.
 */
public class UnaccessedMasterData {
    private String AssignmentIds;
    private String ContactId;
    private String RespondentNo;
    private String PMCTerritoryFarmerMaster;
    private String PMCTerritoryDealerMaster;
    private String StateMaster;
    private String DistrictMaster;
    private String MandalMaster;
    private String VillageMaster;

    public String getAssignmentIds() {
        return AssignmentIds;
    }

    public String getContactId() {
        return ContactId;
    }

    public String getRespondentNo() {
        return RespondentNo;
    }

    public String getPMCTerritoryFarmerMaster() {
        return PMCTerritoryFarmerMaster;
    }

    public String getPMCTerritoryDealerMaster() {
        return PMCTerritoryDealerMaster;
    }

    public String getStateMaster() {
        return StateMaster;
    }

    public String getDistrictMaster() {
        return DistrictMaster;
    }

    public String getMandalMaster() {
        return MandalMaster;
    }

    public String getVillageMaster() {
        return VillageMaster;
    }
}
