/*
 * Holds four string values (customer type, respondent number, mobile number and Pdaid), each with
 * a getter and setter that store the value as given, with no checks.
 */
package com.renrinex.pmc.model.otp;

public class GetOTP {
	private String customerType;
	private String TestimonialID;
	private String MobileNo;
	private String Pdaid;
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	/**
	 * The respondent-number accessors read and write the TestimonialID field, so there is no field
	 * named after the respondent number.
	 */
	public String getRespondentNo() {
		return TestimonialID;
	}
	public void setRespondentNo(String respondentNo) {
		TestimonialID = respondentNo;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getPdaid() {
		return Pdaid;
	}
	public void setPdaid(String pdaid) {
		Pdaid = pdaid;
	}
	

	
}
