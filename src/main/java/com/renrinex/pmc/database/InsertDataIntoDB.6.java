package com.renrinex.pmc.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.EditText;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that write form data into local SQLite tables. Each call opens the shared
 * DataBaseHandler and closes it in a finally block, so each open is matched by one close even on
 * failure.
 */
public class InsertDataIntoDB {

    /**
     * Taken once when the class loads and shared by every method here.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Updates one DealerMaster row, matched by ContactId, from the form fields plus masterData. In
     * the planned path (mIsPlanned 1) only fields marked transaction-editable are written, and no
     * location or coordinate columns change. In any other case every field is written, along with
     * the state-to-village hierarchy, coordinates and isNew.
     */
    public static synchronized void updateRetailerDetails(DealerMaster masterData, ArrayList<DynamicFields> mActivitySegementsFields, ArrayList<EditText> mActivitySegementsUserInput, String id, int mIsPlanned, ArrayList<EditText> mActivitySegementsDropDownValues) throws Exception {

        ContentValues values = new ContentValues();
        int i = 0;

        if (mIsPlanned == 1) {
            try {


                for (i = 0; i < mActivitySegementsFields.size(); i++) {

                    // only fields that may be edited in a planned transaction are updated
                    if (mActivitySegementsFields.get(i).getIsTransactionEditable() == 1) {

                        // The three lists are parallel and read by the same index, so the dropdown
                        // and input lists must hold an entry at every position of the field list,
                        // even for fields that are not dropdowns. A dropdown whose text is empty
                        // falls through to the branches below and stores the text input instead.
                        if (mActivitySegementsFields.get(i).getControlType().equalsIgnoreCase("Dropdown") && mActivitySegementsDropDownValues.get(i).getText().toString().length() > 0) {
                            values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsDropDownValues.get(i).getText().toString());
                        } else if (mActivitySegementsFields.get(i).getDbColumnName().contains("Mobile") ||
                                mActivitySegementsFields.get(i).getDbColumnName().contains("ContactName") ||
                                mActivitySegementsFields.get(i).getDbColumnName().contains("RetailerShopName")) {
                            // Any column whose name contains Mobile, ContactName or
                            // RetailerShopName is stored encrypted and trimmed. A column not meant
                            // for encryption must avoid these substrings.
                            values.put(mActivitySegementsFields.get(i).getDbColumnName(), Encryption.encrypt(mActivitySegementsUserInput.get(i).getText().toString()).trim());
                        } else {
                            values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsUserInput.get(i).getText().toString());
                        }

                    }

                }

                values.put("pdaid", String.valueOf(masterData.getPDAId()));

                // In the planned path AadharRawData is written only when present. The unplanned
                // path further down always writes it, and String.valueOf turns a null into the
                // text "null".
                if (masterData.getAadharRawData() != null && masterData.getAadharRawData().length() > 0) {
                    values.put("AadharRawData", String.valueOf(masterData.getAadharRawData()));
                }

                // Booleans are stored as the text "true" or "false".
                values.put("ServerUpdatedStatus", String.valueOf(masterData.isServerUpdatedStatus()));

                values.put("StatusReason", String.valueOf(masterData.getStatusReason()));
                // UpdatedBy takes the PDA id, not the user id that the insert methods use.
                values.put("UpdatedBy", String.valueOf(masterData.getPDAId()));

                // GPSTimeStamp is left out when null or empty, so the stored value is kept rather
                // than cleared.
                if (masterData.getGPSTimeStamp() != null && !masterData.getGPSTimeStamp().equals(""))
                    values.put("GPSTimeStamp", String.valueOf(masterData.getGPSTimeStamp()));

                values.put("HasProfilePicture", String.valueOf(masterData.getHasProfilePicture()));

                // getStatusReason() must not be null here or equals throws. Column3 is written
                // only when the reason is "1", and is otherwise left as stored.
                if (masterData.getStatusReason().equals("1")) {
                    values.put("Column3", String.valueOf(masterData.getColumn3()));
                }

                values.put("UpdatedDate", String.valueOf(UtilDeclarations.getDateTime()));

                updateDealerMaster(values, id);
            } catch (Exception ex) {

                throw ex;
            }
        } else {
            try {


                for (i = 0; i < mActivitySegementsFields.size(); i++) {


                    if (mActivitySegementsFields.get(i).getControlType().equalsIgnoreCase("Dropdown") && mActivitySegementsDropDownValues.get(i).getText().toString().length() > 0) {
                        values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsDropDownValues.get(i).getText().toString());
                    } else if (mActivitySegementsFields.get(i).getDbColumnName().contains("Mobile") ||
                            mActivitySegementsFields.get(i).getDbColumnName().contains("ContactName") ||
                            mActivitySegementsFields.get(i).getDbColumnName().contains("RetailerShopName")) {

                        values.put(mActivitySegementsFields.get(i).getDbColumnName(), Encryption.encrypt(mActivitySegementsUserInput.get(i).getText().toString()).trim());
                    }
                    else {
                        values.put(mActivitySegementsFields.get(i).getDbColumnName(), mActivitySegementsUserInput.get(i).getText().toString());
                    }


                }

                values.put("pdaid", String.valueOf(masterData.getPDAId()));
                values.put("StateId", String.valueOf(masterData.getStateId()));
                values.put("StateName", String.valueOf(masterData.getStateName()));
                values.put("DistrictId", String.valueOf(masterData.getDistrictId()));
                values.put("DistrictName", String.valueOf(masterData.getDistrictName()));
                values.put("MandalId", String.valueOf(masterData.getMandalId()));
                values.put("MandalName", String.valueOf(masterData.getMandalName()));
                values.put("VillageId", String.valueOf(masterData.getVillageId()));
                values.put("VillageName", String.valueOf(masterData.getVillageName()));

                values.put("Latitude", String.valueOf(masterData.getLatitude()));
                values.put("Longitude", String.valueOf(masterData.getLongitude()));

                values.put("ServerUpdatedStatus", String.valueOf(masterData.isServerUpdatedStatus()));
                values.put("isNew", String.valueOf(masterData.isNew()));

                values.put("StatusReason", String.valueOf(masterData.getStatusReason()));

                values.put("UpdatedBy", String.valueOf(masterData.getPDAId()));

                values.put("UpdatedDate", String.valueOf(UtilDeclarations.getDateTime()));

                if (masterData.getGPSTimeStamp() != null && !masterData.getGPSTimeStamp().equals(""))
                    values.put("GPSTimeStamp", String.valueOf(masterData.getGPSTimeStamp()));

                values.put("HasProfilePicture", String.valueOf(masterData.getHasProfilePicture()));

                if (masterData.getStatusReason().equals("1")) {
                    values.put("Column3", String.valueOf(masterData.getColumn3()));
                }

                values.put("AadharRawData", String.valueOf(masterData.getAadharRawData()));

                updateDealerMaster(values, id);
            } catch (Exception ex) {

                throw ex;
            }
        }
    }

    /**
     * Applies values to the DealerMaster row whose ContactId equals id.
     */
    private static void updateDealerMaster(ContentValues values, String id) throws Exception {
        try {
            SQLiteDatabase db = dbInstance.openDatabase();
            // If openDatabase returns null, nothing is written and no error is raised.
            if (db != null) {
                // String.valueOf makes a null id the text "null", which matches no ContactId, so
                // nothing is updated. The count of updated rows is not checked.
                db.update("DealerMaster", values, "ContactId = ?", new String[]{String.valueOf(id)});
            }
        } finally {
            // The close runs even when the open returned null or the update threw, so every call
            // pairs one open with one close.
            dbInstance.closeDatabase();
        }
    }


    /**
     * Inserts one placeholder detail row with an empty attributeValue and empty
     * serverUpdatedStatus. isActive takes the isVoid argument as given.
     */
    public static synchronized void insertCustomerAttributeDetails(String mActivitySegmentIdssValue, String activityMasterID, String attributeId, int assignmentFinalId, int activitySegmentId, long transid, int isVoid) throws Exception {
        try {

            // The id is one more than the current maximum. For example, max 41 gives 42. It is
            // computed in this class and not by the database.
            int detailsId = getRecordCount("SELECT max(detailsID) from pmcAssignmentActivityDetails") + 1;

            ContentValues value = new ContentValues();
            value.put("detailsID", detailsId);
            value.put("ActivitySegmentValue", String.valueOf(mActivitySegmentIdssValue));
            value.put("ActivityMasterId", activityMasterID);
            value.put("AttributeId", attributeId);
            value.put("attributeValue", "");
            value.put("serverUpdatedStatus", "");
            value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
            value.put("createddate", UtilDeclarations.getDateTime());
            value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
            value.put("updatedDate", UtilDeclarations.getDateTime());
            value.put("pdaId", String.valueOf(ConstantsPMC.getInstance().getDeviceID()));
            value.put("isPlanned", "0");
            value.put("isDone", "0");
            value.put("AssignmentId", String.valueOf(assignmentFinalId));
            value.put("ActivitySegmentId", String.valueOf(activitySegmentId));
            value.put("TransId", String.valueOf(transid));
            value.put("isActive", isVoid);

            SQLiteDatabase db = dbInstance.openDatabase();
            if (db != null) {
                // insertOrThrow raises an SQLException on failure, unlike the plain insert used by
                // the other methods here.
                db.insertOrThrow("pmcAssignmentActivityDetails", null, value);
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbInstance.closeDatabase();
        }
    }



    /**
     * Inserts one pmcAssignmentActivityDetails row per attribute, all sharing the same activity,
     * assignment and transaction columns. An empty list inserts nothing but still opens and closes
     * the database.
     */
    public static synchronized void insertFarmerActivityDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                                      int activityMasterID, int isPlanned, int isDone, int assignmentFinalId,
                                                                      int activitySegmentId, long transid, int whatTypeOfSync,
                                                                      int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                                      int packageId, String activityCode) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());
                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);
                    value.put("ActivityCode", activityCode);

                    // The schedule fields are filled only for a new transaction (transid 0). In
                    // that case assignmentActivityDetailsModel must not be null. String
                    // concatenation stores a null getter result as "null".
                    if (transid == 0) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    // Sync type 1 marks the row as not yet sent to the server. Other types leave
                    // serverUpdatedStatus unset. The same value is also stored as
                    // isTransactionDone.
                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // The next id is read again on every pass, after the previous insert. With max
                    // 10 and three attributes the rows get 11, 12 and 13. All methods here are
                    // static synchronized and share one class lock, so two calls in this class
                    // cannot compute the same id at once.
                    int id = getRecordCount("SELECT max(detailsID) from pmcAssignmentActivityDetails");

                    // The new id is written back into the caller's model. The caller can read the
                    // detailsID of each row afterwards, even when the insert below returned -1.
                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    // insert returns -1 on failure instead of throwing. Failure is only logged, so
                    // the loop goes on and the call still completes normally.
                    returnValue = db.insert("pmcAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();
        }


    }

    /**
     * Same rows as insertFarmerActivityDetailsUpdate, but written to
     * pmcPJPAssignmentActivityDetails, with ids taken from that table's own maximum.
     */
    public static synchronized void insertPJPDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                           int activityMasterID, int isPlanned, int isDone, int assignmentFinalId,
                                                           int activitySegmentId, long transid, int whatTypeOfSync,
                                                           int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                           int packageId, String activityCode) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());

                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);
                    value.put("ActivityCode", activityCode);

                    if (transid == 0) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // The ids follow this table's maximum only, so they can overlap ids in the
                    // other detail tables.
                    int id = getRecordCount("SELECT max(detailsID) from pmcPJPAssignmentActivityDetails");

                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    returnValue = db.insert("pmcPJPAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();
        }


    }


    /**
     * Same as insertFarmerActivityDetailsUpdate, but written to
     * pmcExpenseAssignmentActivityDetails with parent-activity links added.
     */
    public static synchronized void insertExpensesFarmerActivityDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                                               int activityMasterID, int isPlanned,
                                                                               int isDone, int assignmentFinalId,
                                                                               int activitySegmentId, long transid,
                                                                               int whatTypeOfSync,
                                                                               int activityAssignmentId,
                                                                               AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                                               int packageId, String activityCode,
                                                                               int finalId, long trnasId) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());

                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);
                    value.put("ActivityCode", activityCode);

                    // These rows are tied to a parent activity through trnasId and finalId, which
                    // are separate from transid and assignmentFinalId above. Each row is flagged
                    // as an expense submission.
                    value.put("ParentActivityTransID", trnasId);
                    value.put("ParentActivityAssignmentID", finalId);
                    value.put("isExpensesSubmited", 1);

                    // Unlike the other insert methods, a null detail model is allowed here, and
                    // the schedule fields are then omitted.
                    if (transid == 0 && assignmentActivityDetailsModel != null) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // Ids come from the expense table alone.
                    int id = getRecordCount("SELECT max(detailsID) from pmcExpenseAssignmentActivityDetails");

                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    returnValue = db.insert("pmcExpenseAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();

        }
    }



    /**
     * Same as insertFarmerActivityDetailsUpdate, but written to pmcTSTAssignmentActivityDetails,
     * with no ActivityCode column.
     */
    public static synchronized void insertTSTFarmerActivityDetailsUpdate(List<AttributeModel> mattributeModels, String mActivitySegmentIdssValue,
                                                                         int activityMasterID, int isPlanned, int isDone, int assignmentFinalId,
                                                                         int activitySegmentId, long transid, int whatTypeOfSync,
                                                                         int activityAssignmentId, AssignmentActivityDetailsModel assignmentActivityDetailsModel,
                                                                         int packageId) throws Exception {

        final SQLiteDatabase db;
        long returnValue = 0;

        try {

            db = dbInstance.openDatabase();

            if (db != null) {

                for (int j = 0; j < mattributeModels.size(); j++) {

                    ContentValues value = new ContentValues();
                    value.put("ActivitySegmentValue", mActivitySegmentIdssValue);
                    value.put("ActivitySegmentId", activitySegmentId);
                    value.put("ActivityMasterId", activityMasterID);
                    value.put("AttributeId", mattributeModels.get(j).getAttributeId());
                    value.put("attributeValue", mattributeModels.get(j).getAttributeValue());

                    value.put("createdBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("createddate", UtilDeclarations.getDateTime());
                    value.put("updatedBy", ConstantsPMC.getInstance().getUserId().toString());
                    value.put("updatedDate", UtilDeclarations.getDateTime());
                    value.put("pdaId", ConstantsPMC.getInstance().getDeviceID().toString());

                    value.put("isPlanned", isPlanned);
                    value.put("isDone", isDone);
                    value.put("TransId", transid);
                    value.put("AssignmentId", assignmentFinalId);
                    value.put("isTransactionDone", whatTypeOfSync);
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("ActivityAttributeId", mattributeModels.get(j).getActivityAttributeId());
                    value.put("ActivityAssignmentId", activityAssignmentId);
                    value.put("isActive", 1);
                    value.put("PackageId", packageId);

                    if (transid == 0) {
                        value.put("StartDate", assignmentActivityDetailsModel.getStartDate() + "");
                        value.put("EndDate", assignmentActivityDetailsModel.getEndDate() + "");
                        value.put("Person1", assignmentActivityDetailsModel.getPerson1() + "");
                        value.put("Person2", assignmentActivityDetailsModel.getPerson2() + "");
                        value.put("Location1", assignmentActivityDetailsModel.getLocation1() + "");
                        value.put("Location2", assignmentActivityDetailsModel.getLocation2() + "");
                        value.put("ContactNumber", assignmentActivityDetailsModel.getContactNumber() + "");
                    }

                    if (whatTypeOfSync == 1) {
                        value.put("serverUpdatedStatus", "false");
                    }

                    // Ids come from the TST table alone.
                    int id = getRecordCount("SELECT max(detailsID) from pmcTSTAssignmentActivityDetails");

                    mattributeModels.get(j).setDetailsId(Math.round(id) + 1);

                    value.put("detailsID", mattributeModels.get(j).getDetailsId());

                    returnValue = db.insert("pmcTSTAssignmentActivityDetails", null, value);

                    Log.i("insertvalues", returnValue + "");

                }
            }

        } catch (Exception ex) {
            throw ex;
        } finally {

            dbInstance.closeDatabase();
        }


    }


}
