/*
 * String constants that other classes refer to by name. One group holds short lower-case attribute
 * names together with a tag name, and a second group holds "Adhar"-prefixed keys. A third group
 * repeats those keys with a "Retailer" prefix.
 */
package com.renrinex.pmc.utils;

public class DataAttributes {

    /**
     * Tag name that goes with the short lower-case attribute names declared below it.
     */
    public static final String AADHAAR_DATA_TAG = "PrintLetterBarcodeData";
    public static final String AADHAR_UID_ATTR = "uid";
    public static final String AADHAR_NAME_ATTR = "name";
    public static final String AADHAR_GENDER_ATTR = "gender";
    public static final String AADHAR_YOB_ATTR = "yob";
    public static final String AADHAR_CO_ATTR = "co";
    public static final String AADHAR_VTC_ATTR = "vtc";
    public static final String AADHAR_PO_ATTR = "po";
    public static final String AADHAR_DIST_ATTR = "dist";
    public static final String AADHAR_STATE_ATTR = "state";
    public static final String AADHAR_PC_ATTR = "pc";
    /**
     * Though it has no AADHAR_ prefix, "dob" follows the same lower-case style as the short
     * attribute names above.
     */
    public static final String DATE_OF_BIRTH = "dob";
    /**
     * Keys in this group start with "Adhar" and end with the field name, from AdharName through
     * AdharNumber.
     */
    public static final String AADHAR_NAME = "AdharName";
    public static final String AADHAR_FATHER = "AdharFather";
    public static final String AADHAR_DOB = "AdharDOB";
    public static final String AADHAR_MOBILE = "AdharMobile";
    public static final String AADHAR_VILLAGE = "AdharVillage";
    public static final String AADHAR_DISTRICT = "AdharDistrict";
    public static final String AADHAR_STATE = "AdharState";
    public static final String AADHAR_MANDAL = "AdharMandal";
    public static final String AADHAR_PINCODE = "AdharPincode";
    public static final String AADHAR_NUMBER = "AdharNumber";

    /**
     * Each RETAILER_ key is the matching AADHAR_ key with "Retailer" in front, e.g. "AdharName"
     * becomes "RetailerAdharName". This lets both sets of values share one key space without
     * clashing.
     */
    public static final String RETAILER_AADHAR_NAME = "RetailerAdharName";
    public static final String RETAILER_AADHAR_FATHER = "RetailerAdharFather";
    public static final String RETAILER_AADHAR_DOB = "RetailerAdharDOB";
    public static final String RETAILER_AADHAR_MOBILE = "RetailerAdharMobile";
    public static final String RETAILER_AADHAR_VILLAGE = "RetailerAdharVillage";
    public static final String RETAILER_AADHAR_DISTRICT = "RetailerAdharDistrict";
    public static final String RETAILER_AADHAR_STATE = "RetailerAdharState";
    public static final String RETAILER_AADHAR_MANDAL = "RetailerAdharMandal";
    public static final String RETAILER_AADHAR_PINCODE = "RetailerAdharPincode";
    public static final String RETAILER_AADHAR_NUMBER = "RetailerAdharNumber";


}
