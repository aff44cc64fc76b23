package com.renrinex.pmc.model;

/**
 * Request body of the master table calls: the master version rows as XML and the device id.
 */
public class SendModel {
    private String XmlTableList;
    private String StrPdaId;

    public void setXmlTableList(String xmlTableList) {
        XmlTableList = xmlTableList;
    }

    public void setStrPdaId(String strPdaId) {
        StrPdaId = strPdaId;
    }
}
