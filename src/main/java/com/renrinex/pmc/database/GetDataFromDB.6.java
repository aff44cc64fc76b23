package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.ComplaintInfoModel;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.FeedbackAssignmentVisitDetails;
import com.renrinex.pmc.model.TSTAssignmentVisitDetails;
import com.renrinex.pmc.utils.ConstantDeclarations.Enumaration;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

public class GetDataFromDB {

    /**
     * Shared by every method. Each method sets it after openDatabase and releases it with
     * closeDatabase in its finally block.
     */
    private static SQLiteDatabase sqliteDatabase;
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Retrieve complaint resolution details for the given query.
     *
     * @param strQuery query to run
     * @return the complaint details read from the query
     */
    public List<ComplaintInfoModel> getFBFComplaintResolutionDetails(String strQuery) {
        ComplaintInfoModel complaintModel;
        List<ComplaintInfoModel> complaintDetails = new ArrayList<>();
        Cursor cur = null;
        try {
            // openDatabase here is always paired with closeDatabase in the finally block. Keep the
            // two paired if you change the method.
            sqliteDatabase = dbInstance.openDatabase();
            cur = sqliteDatabase.rawQuery(strQuery, null);
            // An empty result, or a query that fails before any row is read, returns an empty
            // list, never null.
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        // A row that cannot be read is logged and skipped, and the loop goes on
                        // with the next row.
                        try {
                            //ComplaintIDAzure, AssignuserID,FarmerID,CompAssgnedDate,CompStartDate,CompEndDate,ResolverComnts,ResolveStatus,isSMSReq

                            complaintModel = new ComplaintInfoModel();
                            // Column positions come from Enumaration. The select list of strQuery
                            // must give its columns in this order. Positions 2, 4 and 5 are not
                            // read here.
                            if (cur.getString(Enumaration.mRequestType0.value()) != null
                                    && !cur.getString(Enumaration.mRequestType0.value()).equalsIgnoreCase("")) {
                                // Set only when the text is non-null and non-empty. Otherwise the
                                // model keeps its default. Text that is not a number throws, and
                                // that row is skipped.
                                complaintModel.setActivityAssignmentId(Integer.parseInt(cur.getString(Enumaration.mRequestType0.value())));
                            }
                            complaintModel.setUserId(cur.getInt(Enumaration.mRequestType1.value()));
                            complaintModel.setTransId(cur.getLong(Enumaration.mRequestType3.value()));
                            complaintModel.setResolverComments(cur.getString(Enumaration.mRequestType6.value()));
                            complaintModel.setResolveStatus(cur.getInt(Enumaration.mRequestType7.value()));
                            complaintModel.setIsSMSRequired(cur.getInt(Enumaration.mRequestType8.value()));
                            complaintDetails.add(complaintModel);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }

                    } while (cur.moveToNext());
                }
            }
        } catch (Exception e) {
            // The outer catch keeps the rows already added, so the list may be partial.
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cur != null)
                cur.close();
            dbInstance.closeDatabase();
        }

        return complaintDetails;
    }

    /**
     * Retrieve visit details for the given query.
     *
     * @return the visit details read from the query
     */
    public List<TSTAssignmentVisitDetails> getTSTAssignmentVisitDetails(String strQuery) {
        TSTAssignmentVisitDetails visitModel;
        List<TSTAssignmentVisitDetails> visitDetails = new ArrayList<>();
        Cursor cur = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cur = sqliteDatabase.rawQuery(strQuery, null);
            // An empty result returns an empty list.
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        try {
                            // A new model is made for each row, so every row gives its own entry.
                            visitModel = new TSTAssignmentVisitDetails();
                            visitModel.setAssignmentId(cur.getInt(Enumaration.mRequestType0.value()));
                            visitModel.setVisitDescription(cur.getString(Enumaration.mRequestType1.value()));
                            visitModel.setCreatedDate(cur.getString(Enumaration.mRequestType2.value()));
                            visitModel.setCreatedBy(cur.getInt(Enumaration.mRequestType3.value()));
                            visitModel.setUpdatedDate(cur.getString(Enumaration.mRequestType4.value()));
                            visitModel.setUpdatedBy(cur.getInt(Enumaration.mRequestType5.value()));
                            visitModel.setPdaId(cur.getInt(Enumaration.mRequestType6.value()));
                            visitModel.setLatitude(cur.getDouble(Enumaration.mRequestType7.value()));
                            visitModel.setLongitude(cur.getDouble(Enumaration.mRequestType8.value()));
                            visitModel.setRemarks(cur.getString(Enumaration.mRequestType9.value()));
                            visitModel.setActivityAssignmentId(cur.getInt(Enumaration.mRequestType10.value()));
                            visitModel.setTransactionId(cur.getString(Enumaration.mRequestType11.value()));
                            visitModel.setVisitId(cur.getInt(Enumaration.mRequestType12.value()));
                            // A row is added only after all fourteen columns are read. A failing
                            // row leaves no partial entry in the list.
                            visitModel.setGPSTimeStamp(cur.getString(Enumaration.mRequestType13.value()));

                            visitDetails.add(visitModel);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }

                    } while (cur.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cur != null)
                cur.close();
            dbInstance.closeDatabase();
        }

        return visitDetails;
    }

    /**
     * Retrieve feedback visit details for the given query.
     *
     * @return the visit details read from the query
     */
    public List<FeedbackAssignmentVisitDetails> getFBFAssignmentVisitDetails(String strQuery) {
        FeedbackAssignmentVisitDetails visitModel;
        List<FeedbackAssignmentVisitDetails> visitDetails = new ArrayList<>();
        Cursor cur = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cur = sqliteDatabase.rawQuery(strQuery, null);
            // An empty result returns an empty list.
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        try {
                            // A new model is made for each row. The column order matches
                            // getTSTAssignmentVisitDetails.
                            visitModel = new FeedbackAssignmentVisitDetails();
                            visitModel.setAssignmentId(cur.getInt(Enumaration.mRequestType0.value()));
                            visitModel.setVisitDescription(cur.getString(Enumaration.mRequestType1.value()));
                            visitModel.setCreatedDate(cur.getString(Enumaration.mRequestType2.value()));
                            visitModel.setCreatedBy(cur.getInt(Enumaration.mRequestType3.value()));
                            visitModel.setUpdatedDate(cur.getString(Enumaration.mRequestType4.value()));
                            visitModel.setUpdatedBy(cur.getInt(Enumaration.mRequestType5.value()));
                            visitModel.setPdaId(cur.getInt(Enumaration.mRequestType6.value()));
                            visitModel.setLatitude(cur.getDouble(Enumaration.mRequestType7.value()));
                            visitModel.setLongitude(cur.getDouble(Enumaration.mRequestType8.value()));
                            visitModel.setRemarks(cur.getString(Enumaration.mRequestType9.value()));
                            visitModel.setActivityAssignmentId(cur.getInt(Enumaration.mRequestType10.value()));
                            visitModel.setTransactionId(cur.getString(Enumaration.mRequestType11.value()));
                            visitModel.setVisitId(cur.getInt(Enumaration.mRequestType12.value()));
                            visitModel.setGPSTimeStamp(cur.getString(Enumaration.mRequestType13.value()));
                            visitDetails.add(visitModel);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }

                    } while (cur.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cur != null)
                cur.close();
            dbInstance.closeDatabase();
        }
        return visitDetails;
    }


    /**
     * Retrieve a single visit detail for the given query; the last row read wins.
     *
     * @return the visit detail read from the query
     */
    public AssignmentVisitDetails getAssignmentVisitDetail(String strQuery) {
        AssignmentVisitDetails visitModel;
        // One model is reused for every row, so each row overwrites the one before and the last
        // row read wins. The method never returns null. An empty result gives a model with only
        // its defaults.
        visitModel = new AssignmentVisitDetails();
        Cursor cur = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cur = sqliteDatabase.rawQuery(strQuery, null);
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        try {
                            visitModel.setAssignmentId(cur.getInt(Enumaration.mRequestType0.value()));
                            visitModel.setVisitDescription(cur.getString(Enumaration.mRequestType1.value()));
                            visitModel.setCreatedDate(cur.getString(Enumaration.mRequestType2.value()));
                            visitModel.setCreatedBy(cur.getInt(Enumaration.mRequestType3.value()));
                            visitModel.setUpdatedDate(cur.getString(Enumaration.mRequestType4.value()));
                            visitModel.setUpdatedBy(cur.getInt(Enumaration.mRequestType5.value()));
                            visitModel.setPdaId(cur.getInt(Enumaration.mRequestType6.value()));
                            visitModel.setLatitude(cur.getDouble(Enumaration.mRequestType7.value()));
                            visitModel.setLongitude(cur.getDouble(Enumaration.mRequestType8.value()));
                            visitModel.setRemarks(cur.getString(Enumaration.mRequestType9.value()));
                            visitModel.setActivityAssignmentId(cur.getInt(Enumaration.mRequestType10.value()));
                            visitModel.setTransactionId(cur.getString(Enumaration.mRequestType11.value()));
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }
                    } while (cur.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cur != null)
                cur.close();
            dbInstance.closeDatabase();
        }
        return visitModel;
    }

    /**
     * Get the next ImageID from the ActivityImageDetails table.
     *
     * @param activityID prefix returned with "1" when the table has no rows
     * @return the next image id
     */
    public static String getMaxImageID(String activityID) {
        int imageId = 0;
        SQLiteStatement sqLiteStatement = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            // Returns only the highest ImageId as a number. The activityID prefix is not added
            // here; it is used only when the table is empty.
            sqLiteStatement = sqliteDatabase.compileStatement("select ImageId from ActivityImageDetails order by ImageId DESC limit 1");
            // If the query finds no row, simpleQueryForLong throws SQLiteDoneException, which the
            // catch below uses to detect an empty table.
            Long strMaxId = sqLiteStatement.simpleQueryForLong();
            // The next id is the highest stored id plus one. For example, 41 gives 42, and the
            // method returns "42".
            imageId = (int) (strMaxId + 1);
            Log.v("for id...,", "strMaxId..." + strMaxId + "strid.." + imageId);
           } catch (SQLiteDoneException e1) {
            // Empty table: the first id is the prefix followed by "1". For example, activityID "A"
            // gives "A1".
            return activityID + "1";
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (sqLiteStatement != null)
                sqLiteStatement.close();
            dbInstance.closeDatabase();
        }
        // Any other failure leaves imageId at 0, so callers get "0".
        return String.valueOf(imageId);
    }

    /**
     * Get the next cp_event_comp_id from the given table and column.
     *
     * @param tableName,columnName,activityID,deviceId
     * @return the next id, or "0" on failure
     */
    public static String getMaxcp_event_compl_idFromTable(String tableName, String columnName, String activityID, int deviceId) {

        String strMaxId = "0";
        SQLiteStatement sqLiteStatement = null;

        try {
            // Strips the prefix up to the first '_' and takes the highest numeric suffix
            sqLiteStatement = dbInstance.openDatabase().compileStatement("select max(CAST( " +
                    "(case when substr(" + columnName + ",1,1)  is '_' then  substr(" + columnName + ",1+1)" +
                    "when substr(" + columnName + ",2,1)  is '_' then  substr(" + columnName + ",2+1)" +
                    "when substr(" + columnName + ",3,1)  is '_' then  substr(" + columnName + ",3+1)" +
                    "when substr(" + columnName + ",4,1)  is '_' then  substr(" + columnName + ",4+1)" +
                    "when substr(" + columnName + ",5,1)  is '_' then  substr(" + columnName + ",5+1)" +
                    "when substr(" + columnName + ",6,1)  is '_' then  substr(" + columnName + ",6+1)" +
                    "when substr(" + columnName + ",7,1)  is '_' then  substr(" + columnName + ",7+1)" +
                    "when substr(" + columnName + ",8,1)  is '_' then  substr(" + columnName + ",8+1)" +
                    "when substr(" + columnName + ",9,1)  is '_' then  substr(" + columnName + ",9+1)" +
                    "when substr(" + columnName + ",10,1)  is '_' then  substr(" + columnName + ",10+1)" +
                    "when substr(" + columnName + ",11,1)  is '_' then  substr(" + columnName + ",11+1)" +
                    "when substr(" + columnName + ",12,1)  is '_' then  substr(" + columnName + ",12+1)" +
                    "when substr(" + columnName + ",13,1)  is '_' then  substr(" + columnName + ",13+1)" +
                    "when substr(" + columnName + ",14,1)  is '_' then  substr(" + columnName + ",14+1)" +
                    "when substr(" + columnName + ",15,1)  is '_' then  substr(" + columnName + ",15+1)" +
                    "when substr(" + columnName + ",16,1)  is '_' then  substr(" + columnName + ",16+1)" +
                    "when substr(" + columnName + ",17,1)  is '_' then  substr(" + columnName + ",17+1)" +
                    "when substr(" + columnName + ",18,1)  is '_' then  substr(" + columnName + ",18+1)" +
                    "when substr(" + columnName + ",19,1)  is '_' then  substr(" + columnName + ",19+1)" +
                    "when substr(" + columnName + ",20,1)  is '_' then  substr(" + columnName + ",20+1)" +
                    "else " + columnName + " end) as integer)) from " + tableName);
            // This is the highest numeric suffix currently stored in the column.
            Long strActMaxId = sqLiteStatement.simpleQueryForLong();
            // The id has the form deviceId + activityID + "_" + counter. For example, deviceId 7,
            // activityID "12" and a highest suffix of 41 give "712_42". The query above reads back
            // the part after the first '_', so the counter keeps rising across calls.
            if ((activityID != null) && !activityID.equalsIgnoreCase("0")) {
                strMaxId = deviceId + activityID + "_" + (strActMaxId + 1);
            } else {
                // A null activityID or "0" gives only "_" plus the counter, for example "_42".
                // Leading '_' is the first case the query strips.
                strMaxId = "_" + (strActMaxId + 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (sqLiteStatement != null)
                sqLiteStatement.close();
            dbInstance.closeDatabase();
        }
        // Stays "0" when the query or the building of the id fails.
        return strMaxId;
    }

    /**
     * Reads farmer details from strQuery. Like getAssignmentVisitDetail, one object is filled and
     * the last row wins. An empty result gives a model with only defaults, never null.
     */
    public FarmerDetails getAllFarmereDetails(String strQuery) {
        FarmerDetails farmerDetail = new FarmerDetails();
        Cursor cur = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cur = sqliteDatabase.rawQuery(strQuery, null);

            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        try {
                            farmerDetail.setFarmerId(cur.getInt(Enumaration.mRequestType0.value()));
                            // Name, mobile and landline are stored encrypted. They are decrypted
                            // below only when they hold a value.
                            String farmerName = cur.getString(Enumaration.mRequestType1.value()).trim();
                            String mobileNumber = cur.getString(Enumaration.mRequestType4.value()).trim();
                            String landlineNumber = cur.getString(Enumaration.mRequestType5.value()).trim();

                            // Both empty text and the literal text "null" count as no value, and
                            // the field is set to "".
                            if (!(farmerName == null || farmerName.equals("null") || farmerName.equals(""))) {
                                farmerName = Encryption.decrypt(farmerName);
                                farmerDetail.setFarmerName(farmerName);
                            } else {
                                farmerDetail.setFarmerName("");
                            }
                            // Surname and father name are stored as read, without decryption.
                            farmerDetail.setSurName(cur.getString(Enumaration.mRequestType2.value()));
                            farmerDetail.setFatherName(cur.getString(Enumaration.mRequestType3.value()));
                            if (!(mobileNumber == null || mobileNumber.equals("null") || mobileNumber.equals(""))) {
                                mobileNumber = Encryption.decrypt(mobileNumber);
                                farmerDetail.setMobile(mobileNumber);
                            } else {
                                farmerDetail.setMobile("");
                            }

                            if (!(landlineNumber == null || landlineNumber.equals("null") || landlineNumber.equals(""))) {
                                landlineNumber = Encryption.decrypt(landlineNumber);
                                farmerDetail.setLandline(landlineNumber);
                            } else {
                                farmerDetail.setLandline("");
                            }
                            farmerDetail.setCoNumber(cur.getString(Enumaration.mRequestType6.value()));
                            farmerDetail.setPinCode(cur.getString(Enumaration.mRequestType7.value()));
                            farmerDetail.setLandMark(cur.getString(Enumaration.mRequestType8.value()));
                            farmerDetail.setLatitude(cur.getString(Enumaration.mRequestType9.value()));
                            farmerDetail.setLongitude(cur.getString(Enumaration.mRequestType10.value()));
                            farmerDetail.setEmailAddress(cur.getString(Enumaration.mRequestType11.value()));
                            farmerDetail.setEducation(cur.getString(Enumaration.mRequestType12.value()));
                            farmerDetail.setAnnualHouseholdIncome(cur.getString(Enumaration.mRequestType13.value()));
                            farmerDetail.setNoofFamilyMembers(cur.getString(Enumaration.mRequestType14.value()));
                            farmerDetail.setRespondentNo(cur.getString(Enumaration.mRequestType15.value()));
                            farmerDetail.setStateName(cur.getString(Enumaration.mRequestType16.value()));
                            // From position 17 on, columns are read by plain index. The select
                            // list of strQuery must keep this exact order, up to column 42.
                            farmerDetail.setDistrictName(cur.getString(17));
                            farmerDetail.setMandalName(cur.getString(18));
                            farmerDetail.setVillageName(cur.getString(19));
                            farmerDetail.setRespondentName(cur.getString(20));
                            farmerDetail.setGender(cur.getString(21));
                            farmerDetail.setSegment(cur.getString(22));
                            // Land areas are read as floats, while latitude and longitude above
                            // are kept as text.
                            farmerDetail.setAcreagesOwned(cur.getFloat(23));
                            farmerDetail.setLeasedIn(cur.getFloat(24));
                            farmerDetail.setLeasedOut(cur.getFloat(25));
                            farmerDetail.setCultivated(cur.getFloat(26));
                            farmerDetail.setIsBayerFarmer(cur.getString(27));
                            farmerDetail.setRetailerId(cur.getString(28));
                            farmerDetail.setVisitDescription(cur.getString(29));
                            farmerDetail.setCreatedBy(cur.getInt(30));
                            farmerDetail.setCreateddate(cur.getString(31));
                            farmerDetail.setUpdatedBy(cur.getInt(32));
                            farmerDetail.setUpdatedDate(cur.getString(33));
                            farmerDetail.setIsActive(cur.getString(34));
                            farmerDetail.setServerUpdatedStatus(cur.getString(35));
                            farmerDetail.setIsVisited(cur.getString(36));
                            farmerDetail.setLastVisitedDate(cur.getString(37));
                            farmerDetail.setVillageID(cur.getInt(38));
                            farmerDetail.setRetailerName(cur.getString(39));
                            farmerDetail.setTotalLandHolding(cur.getFloat(40));
                            farmerDetail.setAddress(cur.getString(41));
                            farmerDetail.setIsMBA(cur.getInt(42));

                        } catch (Exception e) {
                            // A row that fails is logged and the loop goes on. Fields set before
                            // the failure stay in farmerDetail.
                            PLog.e("getAllFarmereDetails", e, 0);
                        }
                    } while (cur.moveToNext());
                }
            }
        } catch (Exception e) {
            // A failure in opening or querying returns whatever farmerDetail held at that point.
            PLog.e("Getting farmer Details ", e);
        } finally {
            if (cur != null)
                cur.close();
            dbInstance.closeDatabase();

        }

        return farmerDetail;
    }
}
