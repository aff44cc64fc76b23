/*
 * Collects, per table, the ids of the rows the device has stored. The outer object and every list
 * exist from construction, so code writing rows can fetch a list through its getter and add ids to
 * it in place without null checks. The filled object then goes out whole.
 */
package com.renrinex.pmc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of DataAcknowledgement: the device id and, per table, the ids of the assignment data
 * stored on the device. The id lists start empty and are filled while the rows are written.
 */
public class SendAckList {
    private String PDAID;
    /**
     * The field shares its name with the nested type. It is created eagerly, so getAckList never
     * returns null.
     */
    private AckList AckList = new AckList();

    public void setPDAID(String pDAID) {
        PDAID = pDAID;
    }

    /**
     * Returns the held object itself, so ids added through it change what is sent.
     */
    public AckList getAckList() {
        return AckList;
    }

    /** The ids acknowledged, one list per table; field names are the JSON keys. */
    public static class AckList {
        /**
         * Each list starts empty rather than null, so a table with nothing stored goes out as an
         * empty array instead of being left out.
         */
        private List<String> pmcAssignmentActivityDetails = new ArrayList<>();
        private List<String> pmcFarmerDetails = new ArrayList<>();
        private List<String> pmcFarmerCropMapping = new ArrayList<>();
        private List<String> pmcVillages = new ArrayList<>();
        private List<String> pmcFarmerLastVisitDetails = new ArrayList<>();
        private List<String> FBFAssignmentActivityDetails = new ArrayList<>();
        private List<String> MBAAssignmentids = new ArrayList<>();
        private List<String> PJPTransIdDetails = new ArrayList<>();
        private List<String> pmcAttendanceDetails = new ArrayList<>();
        private List<String> pmcExpenseAssignmentActivityDetails = new ArrayList<>();
        private List<String> pmcSurveyAssignmentActivityDetails = new ArrayList<>();
        private List<String> pmcRetailers = new ArrayList<>();

        public List<String> getPmcAssignmentActivityDetails() {
            return pmcAssignmentActivityDetails;
        }

        public List<String> getPmcFarmerDetails() {
            return pmcFarmerDetails;
        }

        public List<String> getPmcFarmerCropMapping() {
            return pmcFarmerCropMapping;
        }

        public List<String> getPmcVillages() {
            return pmcVillages;
        }

        public List<String> getPmcFarmerLastVisitDetails() {
            return pmcFarmerLastVisitDetails;
        }

        public List<String> getFBFAssignmentActivityDetails() {
            return FBFAssignmentActivityDetails;
        }

        public List<String> getMBAAssignmentids() {
            return MBAAssignmentids;
        }

        public List<String> getPJPTransIdDetails() {
            return PJPTransIdDetails;
        }

        public List<String> getPmcAttendanceDetails() {
            return pmcAttendanceDetails;
        }

        public List<String> getPmcExpenseAssignmentActivityDetails() {
            return pmcExpenseAssignmentActivityDetails;
        }

        public List<String> getPmcSurveyAssignmentActivityDetails() {
            return pmcSurveyAssignmentActivityDetails;
        }

        /**
         * pmcRetailers has no getter, and unlike the other lists it is replaced whole. The list
         * passed in is kept by reference, so later changes the caller makes to it show in the
         * body.
         */
        public void setPmcRetailers(List<String> pmcRetailers) {
            this.pmcRetailers = pmcRetailers;
        }
    }
}
