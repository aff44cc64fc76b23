/*
 * Holds a single PDAID string behind a getter and setter.
 */
package com.renrinex.pmc.model;

public class ClearDBSMSModel {

	private String PDAID;


	public String getPdaID() {
		return PDAID;
	}

	public void setPdaID(String pDAID) {
		PDAID = pDAID;
	}
}
