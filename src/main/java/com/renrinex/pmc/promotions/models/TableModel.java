/*
 * Holds success ids and failure ids as two plain strings; this class neither splits nor checks
 * their contents.
 */
package com.renrinex.pmc.promotions.models;

public class TableModel {

	private String SuccessIds;
	private String FailureIds;

	public String getSuccessIds() {
		return SuccessIds;
	}

	public void setSuccessIds(String successIds) {
		SuccessIds = successIds;
	}

	public String getFailureIds() {
		return FailureIds;
	}

	public void setFailureIds(String failureIds) {
		FailureIds = failureIds;
	}
}
