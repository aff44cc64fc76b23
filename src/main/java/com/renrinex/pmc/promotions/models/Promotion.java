/*
 * Holds a lastDate and a pdaId, both kept as plain strings with no parsing or format check.
 */
package com.renrinex.pmc.promotions.models;

public class Promotion {
	private String lastDate;
	private String pdaId;

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public String getPdaId() {
		return pdaId;
	}

	public void setPdaId(String pdaId) {
		this.pdaId = pdaId;
	}

}
