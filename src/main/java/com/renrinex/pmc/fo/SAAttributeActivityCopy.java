/*
 * Form variant that swaps in its own attribute screen and collector and saves to the TST tables.
 * Each save runs the TST delete query for this farmer, activity and transaction, then inserts the
 * collected attributes. It then updates the TST visit row of the transaction, or inserts one if
 * none exists.
 */
package com.renrinex.pmc.fo;

import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;

/**
 * Testimonial variant of SAAttributeActivity: the customer comes with the activity list query,
 * the activity is picked first, AttributesActivityCopy takes the testimonial attributes and the
 * data goes to pmcTSTAssignmentActivityDetails / pmcTSTAssignmentVisit.
 */
public class SAAttributeActivityCopy extends SAAttributeActivity {

    @Override
    protected Class<?> attributesScreen() {
        return AttributesActivityCopy.class;
    }

    @Override
    protected void collectAttributes() {
        AttributesActivityCopy.methodToGetData(this);
    }

    @Override
    protected void saveData(boolean complete) throws Exception {
        GetDataFromDB getDataFromDB = GetDataFromDB.getInstance();
        Queries queries = Queries.getInstance();
        getDataFromDB.executeRawQueryInDB(queries.deleteFarmerDetailsActivityTST(farmerID, activityId, transId));
        // complete sets both flags: a finished save passes 1 with status 1, and a draft passes 0
        // with status 2.
        InsertDataIntoDB.insertTSTFarmerActivityDetailsUpdate(listAttributes, farmerID, activityId, 0, complete ? 1 : 0,
                assignmentId, segmentId, transId, complete ? 1 : 2, activityAssignmentId, assignmentDetails, packageId);
        // The visit status is the text "false" for a finished save and "0" for a draft.
        String status = complete ? "false" : "0";
        String[][] visit = getDataFromDB.getlotdata(queries.getTSTAssignmentVisitDetailSelfAssign(transId));
        // A visit row already stored for this transaction is updated rather than written a second
        // time.
        if (visit != null && visit.length > 0) {
            InsertDataIntoDB.UpdateTSTAssignmentVisistDetails(assignmentId, farmerID, etRemarks.getText().toString(), latitude, longitude,
                    activityAssignmentId, transId, status, "", gpsTimeStamp);
        } else {
            InsertDataIntoDB.insertTSTAssignmentVisistDetails(assignmentId, farmerID, etRemarks.getText().toString(), latitude, longitude,
                    activityAssignmentId, transId, status, "", gpsTimeStamp);
        }
    }
}
