/*
 * Holds two strings, a pdaId and a jsonObject, set and read through plain accessors; both stay
 * null until set.
 */
package com.renrinex.pmc.promotions.models;

public class AckPromotion {

	private String jsonObject;
	private String pdaId;

	public String getPdaId() {
		return pdaId;
	}

	public void setPdaId(String pdaId) {
		this.pdaId = pdaId;
	}

	public String getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(String jsonObject) {
		this.jsonObject = jsonObject;
	}

}
