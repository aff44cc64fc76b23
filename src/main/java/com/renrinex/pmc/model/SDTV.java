package com.renrinex.pmc.model;

import java.util.List;

/**
 * Data of the GetGeography reply: the states, districts, mandals and villages of the user's area.
 */
public class SDTV {
    private List<States> stateList;
    private List<Districts> districtList;
    private List<Mandals> mandalList;
    private List<Villages> villageList;

    public List<States> getStateList() {
        return stateList;
    }

    public List<Districts> getDistrictList() {
        return districtList;
    }

    public List<Mandals> getMandalList() {
        return mandalList;
    }

    public List<Villages> getVillageList() {
        return villageList;
    }
}
