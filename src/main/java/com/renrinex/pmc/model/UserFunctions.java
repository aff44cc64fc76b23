/*
 * Holder for one function granted to the user's role: numeric id, display name and two text
 * values, each with a plain getter and setter and no other logic.
 */
package com.renrinex.pmc.model;

/**
 * One function (home tile or menu entry) granted to the user's role.
 */
public class UserFunctions {
    private int functionId;
    private String functionName;
    /**
     * Both this value and navigationUrl are stored as given; nothing in this class reads or checks
     * them.
     */
    private String pdafunction;
    private String navigationUrl;

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getPdafunction() {
        return pdafunction;
    }

    public void setPdafunction(String pdafunction) {
        this.pdafunction = pdafunction;
    }

    public String getNavigationUrl() {
        return navigationUrl;
    }

    public void setNavigationUrl(String navigationUrl) {
        this.navigationUrl = navigationUrl;
    }
}
