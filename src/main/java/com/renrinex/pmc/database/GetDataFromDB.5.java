package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.ExpensesAssignmentVisitDetails;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.PMCAttendanceModel;
import com.renrinex.pmc.model.SurveyAssignmentVisitDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows from the app's SQLite database into model lists. Every method runs a SQL string
 * supplied by the caller and returns a list that is never null. An empty result or a failed query
 * yields an empty list.
 */
public class GetDataFromDB {
    /**
     * This handle is static, so every instance and call shares it. Each method reassigns it before
     * use and does not read it after the database is closed.
     */
    private static SQLiteDatabase sqliteDatabase;
    /**
     * Taken from the handler's shared instance when the class loads. All open and close calls
     * below go through this one object.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Maps attendance rows by column name rather than position, so the query's column order does
     * not matter. Each named column must be present, though.
     */
    public List<PMCAttendanceModel> getPMCAttendanceDetails(String searchedQuery) {
        List<PMCAttendanceModel> listPMC = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query text runs exactly as given, with no bound arguments. The caller owns its
            // SQL, including any quoting of values.
            cursor = sqliteDatabase.rawQuery(searchedQuery, null);
            // getCount() runs the query in full. A zero count skips the loop, so the list stays
            // empty.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // The per-row try means one bad row is logged and dropped while later rows
                        // are still read. The list can therefore be shorter than the cursor.
                        try {
                            PMCAttendanceModel pmc = new PMCAttendanceModel();
                            // A column missing from the result gives index -1, and the read then
                            // throws, which drops the row. A SQL NULL becomes "" so the model
                            // never holds null strings. Each column is read twice: once for the
                            // test and once for the value.
                            pmc.setAttendanceId((cursor.getString(cursor.getColumnIndex("AttendanceId")) != null) ? cursor.getString(cursor.getColumnIndex("AttendanceId")) : "");
                            pmc.setTransId((cursor.getString(cursor.getColumnIndex("TransId")) != null) ? cursor.getString(cursor.getColumnIndex("TransId")) : "");
                            pmc.setFoUserId((cursor.getString(cursor.getColumnIndex("FoUserId")) != null) ? cursor.getString(cursor.getColumnIndex("FoUserId")) : "");
                            pmc.setSVUserId((cursor.getString(cursor.getColumnIndex("SVUserId")) != null) ? cursor.getString(cursor.getColumnIndex("SVUserId")) : "");
                            pmc.setIsSelfAttendance((cursor.getString(cursor.getColumnIndex("IsSelfAttendance")) != null) ? cursor.getString(cursor.getColumnIndex("IsSelfAttendance")) : "");
                            pmc.setOnLeave((cursor.getString(cursor.getColumnIndex("OnLeave")) != null) ? cursor.getString(cursor.getColumnIndex("OnLeave")) : "");
                            pmc.setAttendanceDate((cursor.getString(cursor.getColumnIndex("AttendanceDate")) != null) ? cursor.getString(cursor.getColumnIndex("AttendanceDate")) : "");
                            pmc.setFoTravel((cursor.getString(cursor.getColumnIndex("FoTravel")) != null) ? cursor.getString(cursor.getColumnIndex("FoTravel")) : "");
                            pmc.setFoNightHalt((cursor.getString(cursor.getColumnIndex("FoNightHalt")) != null) ? cursor.getString(cursor.getColumnIndex("FoNightHalt")) : "");
                            pmc.setSVApprovedTravel((cursor.getString(cursor.getColumnIndex("SVApprovedTravel")) != null) ? cursor.getString(cursor.getColumnIndex("SVApprovedTravel")) : "");
                            pmc.setSVApprovedNightHalt((cursor.getString(cursor.getColumnIndex("SVApprovedNightHalt")) != null) ? cursor.getString(cursor.getColumnIndex("SVApprovedNightHalt")) : "");
                            pmc.setSVApprovedDate((cursor.getString(cursor.getColumnIndex("SVApprovedDate")) != null) ? cursor.getString(cursor.getColumnIndex("SVApprovedDate")) : "");
                            pmc.setIsApproved((cursor.getString(cursor.getColumnIndex("IsApproved")) != null) ? cursor.getString(cursor.getColumnIndex("IsApproved")) : "");
                            pmc.setLatitude((cursor.getString(cursor.getColumnIndex("Latitude")) != null) ? cursor.getString(cursor.getColumnIndex("Latitude")) : "");
                            pmc.setLongitude((cursor.getString(cursor.getColumnIndex("Longitude")) != null) ? cursor.getString(cursor.getColumnIndex("Longitude")) : "");
                            pmc.setComments((cursor.getString(cursor.getColumnIndex("Comments")) != null) ? cursor.getString(cursor.getColumnIndex("Comments")) : "");
                            pmc.setPdaId((cursor.getString(cursor.getColumnIndex("PdaId")) != null) ? cursor.getString(cursor.getColumnIndex("PdaId")) : "");
                            pmc.setIsProcessed((cursor.getString(cursor.getColumnIndex("IsProcessed")) != null) ? cursor.getString(cursor.getColumnIndex("IsProcessed")) : "");
                            pmc.setCreatedBy((cursor.getString(cursor.getColumnIndex("CreatedBy")) != null) ? cursor.getString(cursor.getColumnIndex("CreatedBy")) : "");
                            pmc.setCreatedDate((cursor.getString(cursor.getColumnIndex("CreatedDate")) != null) ? cursor.getString(cursor.getColumnIndex("CreatedDate")) : "");
                            pmc.setUpdatedBy((cursor.getString(cursor.getColumnIndex("UpdatedBy")) != null) ? cursor.getString(cursor.getColumnIndex("UpdatedBy")) : "");
                            pmc.setUpdateddate((cursor.getString(cursor.getColumnIndex("Updateddate")) != null) ? cursor.getString(cursor.getColumnIndex("Updateddate")) : "");

                            listPMC.add(pmc);
                        } catch (Exception ex) {
                            // Logs only. The row is left out and the loop moves on.
                            PLog.e("PMCAttendanceDetails", ex, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            // Reached if opening, querying or moving the cursor fails. Rows already added are
            // still returned.
            PLog.e("PMCAttendanceDetails", ex);
        } finally {
            // The cursor is null if openDatabase() or rawQuery() threw.
            if (cursor != null) {
                cursor.close();
            }
            // Runs on every path, so each call is matched by one close, even when the query
            // failed.
            dbInstance.closeDatabase();
        }
        return listPMC;
    }

    /**
     * Reads farmer rows by column position. The query must select columns in the order given by
     * the enum's value() indices. Fewer columns throw on read and drop that row.
     */
    public List<FarmerDetails> getListFarmereDetails(String searchedQuery) {
        List<FarmerDetails> listFarmerDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(searchedQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            FarmerDetails farmerDetails = new FarmerDetails();

                            farmerDetails.setFarmerId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            // Mobile and landline are trimmed only when present. A NULL leaves the
                            // model's own default untouched instead of storing null.
                            if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null)
                                farmerDetails.setMobile(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()).trim());
                            if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null)
                                farmerDetails.setLandline(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()).trim());
                            // Unlike mobile and landline, these strings are stored as read, so a
                            // NULL column sets null on the model.
                            farmerDetails.setCoNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            // Numeric reads of a NULL column return 0 rather than throwing, so an
                            // absent acreage shows up as 0.
                            farmerDetails.setAcreagesOwned((cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType4.value())));
                            farmerDetails.setLeasedIn((cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType5.value())));
                            farmerDetails.setLeasedOut((cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType6.value())));
                            farmerDetails.setCultivated((cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType7.value())));
                            farmerDetails.setVisitDescription(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            farmerDetails.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            farmerDetails.setCreateddate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            farmerDetails.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            farmerDetails.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            farmerDetails.setPdaId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            farmerDetails.setRetailerId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            farmerDetails.setTotalLandHolding((cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType15.value())));
                            farmerDetails.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()));
                            farmerDetails.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));
                            farmerDetails.setLandMark(cursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            farmerDetails.setIsActive(cursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            farmerDetails.setFieldone(cursor.getString(ConstantDeclarations.Enumaration.mRequestType20.value()));
                            listFarmerDetails.add(farmerDetails);
                        } catch (Exception e) {
                            PLog.e("getAllFarmereDetails", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("list farmer detials", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listFarmerDetails;
    }

    /**
     * Reads visit rows by position: fifteen columns, with deviation remarks last. The query's
     * select list must keep this order.
     */
    public List<AssignmentVisitDetails> getAssignmentVisitDetails(String searchedQuery) {
        List<AssignmentVisitDetails> listAssignmentDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(searchedQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            AssignmentVisitDetails assignmentVisitDetails = new AssignmentVisitDetails();
                            assignmentVisitDetails.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            assignmentVisitDetails.setVisitDescription(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            assignmentVisitDetails.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            assignmentVisitDetails.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            assignmentVisitDetails.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            assignmentVisitDetails.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            assignmentVisitDetails.setPdaId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            // Coordinates are read as doubles here, while the attendance rows keep
                            // them as strings.
                            assignmentVisitDetails.setLatitude(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            assignmentVisitDetails.setLongitude(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            assignmentVisitDetails.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            assignmentVisitDetails.setActivityAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            assignmentVisitDetails.setTransactionId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            assignmentVisitDetails.setVisitId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            assignmentVisitDetails.setGPSTimeStamp(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            // This is the only column that the survey and expenses readers below
                            // do not read. Queries for those may stop one column earlier.
                            assignmentVisitDetails.setDeviationRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));

                            listAssignmentDetails.add(assignmentVisitDetails);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listAssignmentDetails;
    }

    /**
     * Same positional layout as getAssignmentVisitDetails up to the GPS timestamp, without
     * deviation remarks. Rows go into survey models.
     */
    public List<SurveyAssignmentVisitDetails> getSurveyAssignmentVisitDetails(String searchedQuery) {
        List<SurveyAssignmentVisitDetails> listAssignmentDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(searchedQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            SurveyAssignmentVisitDetails assignmentVisitDetails = new SurveyAssignmentVisitDetails();
                            assignmentVisitDetails.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            assignmentVisitDetails.setVisitDescription(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            assignmentVisitDetails.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            assignmentVisitDetails.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            assignmentVisitDetails.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            assignmentVisitDetails.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            assignmentVisitDetails.setPdaId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            assignmentVisitDetails.setLatitude(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            assignmentVisitDetails.setLongitude(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            assignmentVisitDetails.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            assignmentVisitDetails.setActivityAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            assignmentVisitDetails.setTransactionId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            assignmentVisitDetails.setVisitId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            // Last column read. Extra columns in the query are ignored.
                            assignmentVisitDetails.setGPSTimeStamp(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));

                            listAssignmentDetails.add(assignmentVisitDetails);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listAssignmentDetails;
    }

    /**
     * Same positional layout as the survey reader, fourteen columns ending at the GPS timestamp.
     * Rows go into expenses models.
     */
    public List<ExpensesAssignmentVisitDetails> getExpensesAssignmentVisitDetails(String searchedQuery) {
        List<ExpensesAssignmentVisitDetails> listAssignmentDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(searchedQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            ExpensesAssignmentVisitDetails assignmentVisitDetails = new ExpensesAssignmentVisitDetails();
                            assignmentVisitDetails.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            assignmentVisitDetails.setVisitDescription(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            assignmentVisitDetails.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            assignmentVisitDetails.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            assignmentVisitDetails.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            assignmentVisitDetails.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            assignmentVisitDetails.setPdaId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            assignmentVisitDetails.setLatitude(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            assignmentVisitDetails.setLongitude(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            assignmentVisitDetails.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            assignmentVisitDetails.setActivityAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            assignmentVisitDetails.setTransactionId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            assignmentVisitDetails.setVisitId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            // A row is added only after every field was read without an exception.
                            assignmentVisitDetails.setGPSTimeStamp(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            listAssignmentDetails.add(assignmentVisitDetails);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("getFarmerAssignmentDetails", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listAssignmentDetails;
    }


}
