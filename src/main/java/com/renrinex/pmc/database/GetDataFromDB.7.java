package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a caller-supplied SELECT and maps each result row into a model list, reading columns by
 * fixed position. Each method expects its own column order, so a query written for one method
 * cannot be passed to another.
 */
public class GetDataFromDB {
    /**
     * One handler is shared by every GetDataFromDB instance. The methods open and close through it
     * rather than holding their own connection.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    private static SQLiteDatabase sqliteDatabase;

    /**
     * Builds one FarmerDetails per row. The name and a non-empty mobile are decrypted, and the
     * activity name, status and isMBA are stored as read.
     */
    public List<FarmerDetails> getFarmereDetails(String sqliteQuery) {
        Cursor sqaliteCursor=null;
        List<FarmerDetails> listPlotDetails = new ArrayList<FarmerDetails>();
        try {
            // The handle is fetched again on every call and stored in the shared static field.
            // Nothing here keeps it open between calls.
            sqliteDatabase = dbInstance.openDatabase();
            // No selection arguments are bound, so every value the query filters on has to be
            // written into sqliteQuery by the caller.
            sqaliteCursor = sqliteDatabase.rawQuery(sqliteQuery, null);

            if (sqaliteCursor != null) {
                // do-while reads the current row before moving, so it needs moveToFirst to succeed
                // first. An empty result skips the loop and returns the empty list.
                if (sqaliteCursor.getCount() > 0 && sqaliteCursor.moveToFirst()) {
                    do {
                        // The per-row try means one row that fails to read or decrypt is logged
                        // and skipped, and the loop moves on to the next row. The returned list
                        // can therefore hold fewer items than the cursor had rows.
                        try{
                            FarmerDetails objFarmerDetails= new FarmerDetails();
                            // Columns are read by position, not by name, so the SELECT in
                            // sqliteQuery must list its columns in exactly the order these
                            // mRequestType constants expect. Reordering or inserting a column in
                            // the query silently shifts every later field.
                            objFarmerDetails.setFarmerId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            // Unlike the mobile, the name goes to decrypt without any null or
                            // blank check. If decrypt throws, the inner catch drops this farmer
                            // from the list.
                            objFarmerDetails.setFarmerName(Encryption.decrypt(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value())));

                            // The mobile is decrypted only when the stored text is non-null, not
                            // the literal word "null" in any case, and not blank. Any of those
                            // three cases becomes "" so decrypt never sees them.
                            if(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())!=null && !sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()).equalsIgnoreCase("null")&&sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()).trim().length()>0)
                            objFarmerDetails.setMobile(Encryption.decrypt(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())));
                            else
                                objFarmerDetails.setMobile("");

                            objFarmerDetails.setActivityName(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));

                            // A null or blank status becomes "", but the literal text "null" is
                            // kept as is, unlike the mobile check above. The status is stored
                            // without decryption.
                            if(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value())!=null && sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()).trim().length()>0)
                                objFarmerDetails.setServerUpdatedStatus(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            else
                                objFarmerDetails.setServerUpdatedStatus("");

                            objFarmerDetails.setIsMBA(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));

                            listPlotDetails.add(objFarmerDetails);
                        }catch(Exception ex){
                            // The row is skipped, and the loop continues with the next one.
                            PLog.e("Getting Faremer details :: ", ex);
                        }
                    } while (sqaliteCursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            // Failures outside a single row, such as opening the database or running the query,
            // are logged and not rethrown. The caller then gets whatever rows were collected,
            // possibly an empty list.
            PLog.e("Getting Faremer details :: ", ex);
        } finally {
            // The cursor is closed before the database is released, because it reads from that
            // open connection. Both steps sit in finally so they run whether the loop finished or
            // threw.
            if (sqaliteCursor != null) {
                sqaliteCursor.close();
            }
            // Each openDatabase call in this class is matched by this closeDatabase. Adding an
            // early return before the finally would still reach it, but a second openDatabase in
            // the method would need its own close.
            dbInstance.closeDatabase();
        }

        // The result is never null. An empty result set, a failed query or rows that all failed to
        // read each give an empty list.
        return listPlotDetails;
    }

    /**
     * Builds one model per row from a 21-column layout. The transaction id and the execution
     * segment value both come from the mRequestType7 column.
     */
    public ArrayList<AssignmentActivityDetailsModel> getFarmerToDODetails(String sqliteQuery) {

        Cursor sqaliteCursor=null;
        ArrayList<AssignmentActivityDetailsModel> listPlotDetails = new ArrayList<AssignmentActivityDetailsModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            sqaliteCursor = sqliteDatabase.rawQuery(sqliteQuery, null);
            if (sqaliteCursor != null) {
                if (sqaliteCursor.getCount() > 0 && sqaliteCursor.moveToFirst()) {

                    do {
                        try{
                            AssignmentActivityDetailsModel objAssignmentActivityDetailsModel = new AssignmentActivityDetailsModel();

                            objAssignmentActivityDetailsModel.setActivitySegmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            objAssignmentActivityDetailsModel.setActivitySegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            objAssignmentActivityDetailsModel.setPerson1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            objAssignmentActivityDetailsModel.setPerson2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            objAssignmentActivityDetailsModel.setLocation1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            objAssignmentActivityDetailsModel.setLocation2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            objAssignmentActivityDetailsModel.setContactNumber(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            objAssignmentActivityDetailsModel.setTransId(sqaliteCursor.getLong(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            objAssignmentActivityDetailsModel.setActivityMasterId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            objAssignmentActivityDetailsModel.setActivityAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            objAssignmentActivityDetailsModel.setStartDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            objAssignmentActivityDetailsModel.setEndDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            objAssignmentActivityDetailsModel.setAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            // This reads the same column position as setTransId above, once as a
                            // long and once as text. Both fields therefore come from one column of
                            // the query.
                            objAssignmentActivityDetailsModel.setActivityExecutionSegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            objAssignmentActivityDetailsModel.setServerUpdatedStatus(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            objAssignmentActivityDetailsModel.setIsDone(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            objAssignmentActivityDetailsModel.setIsTransactionDone(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
                            objAssignmentActivityDetailsModel.setPackageId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
                            objAssignmentActivityDetailsModel.setPackageName(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));
                            objAssignmentActivityDetailsModel.setLatitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            objAssignmentActivityDetailsModel.setLongitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            objAssignmentActivityDetailsModel.setCreatedBy(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));
                            listPlotDetails.add(objAssignmentActivityDetailsModel);
                        }catch(Exception ex){
                            PLog.e("Getting Faremer details :: ", ex);
                        }
                    } while (sqaliteCursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Faremer details :: ",  ex);
        } finally {
            if (sqaliteCursor != null) {
                sqaliteCursor.close();
            }
            dbInstance.closeDatabase();
        }

        return listPlotDetails;
    }

    /**
     * Same mapping as getFarmerToDODetails plus expense fields. Every model is tagged with
     * expType.
     */
    public ArrayList<AssignmentActivityDetailsModel> getFarmerToDODetailsExpenses(String sqliteQuery,String expType) {

        Cursor sqaliteCursor=null;
        ArrayList<AssignmentActivityDetailsModel> listPlotDetails = new ArrayList<AssignmentActivityDetailsModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            sqaliteCursor = sqliteDatabase.rawQuery(sqliteQuery, null);
            if (sqaliteCursor != null) {
                if (sqaliteCursor.getCount() > 0 && sqaliteCursor.moveToFirst()) {

                    do {
                        try{
                            AssignmentActivityDetailsModel objAssignmentActivityDetailsModel = new AssignmentActivityDetailsModel();

                            objAssignmentActivityDetailsModel.setActivitySegmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            objAssignmentActivityDetailsModel.setActivitySegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            objAssignmentActivityDetailsModel.setPerson1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            objAssignmentActivityDetailsModel.setPerson2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            objAssignmentActivityDetailsModel.setLocation1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            objAssignmentActivityDetailsModel.setLocation2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            objAssignmentActivityDetailsModel.setContactNumber(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            objAssignmentActivityDetailsModel.setActivityMasterId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            objAssignmentActivityDetailsModel.setActivityAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            objAssignmentActivityDetailsModel.setStartDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            objAssignmentActivityDetailsModel.setEndDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            objAssignmentActivityDetailsModel.setAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            objAssignmentActivityDetailsModel.setActivityExecutionSegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            objAssignmentActivityDetailsModel.setServerUpdatedStatus(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            objAssignmentActivityDetailsModel.setIsDone(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            objAssignmentActivityDetailsModel.setIsTransactionDone(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
                            objAssignmentActivityDetailsModel.setPackageId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
                            objAssignmentActivityDetailsModel.setPackageName(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));
                            objAssignmentActivityDetailsModel.setLatitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            objAssignmentActivityDetailsModel.setLongitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            objAssignmentActivityDetailsModel.setCreatedBy(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));
                            // The expense layout matches getFarmerToDODetails up to created-by,
                            // then adds four columns: the expense flag, the transaction id, the
                            // execution date and the created date.
                            objAssignmentActivityDetailsModel.setIsExpensesSubmited(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType21.value()));
                            // Unlike getFarmerToDODetails, the transaction id is read from a
                            // column after the expense flag. The execution segment value still
                            // comes from the mRequestType7 column, so the two no longer share a
                            // column in this layout.
                            objAssignmentActivityDetailsModel.setTransId(sqaliteCursor.getLong(ConstantDeclarations.Enumaration.mRequestType22.value()));
                            objAssignmentActivityDetailsModel.setExecutionDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType23.value()));
                            objAssignmentActivityDetailsModel.setCreateddate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType24.value()));
                            // expType does not come from the cursor, so every row in the returned
                            // list carries the same caller-supplied value.
                            objAssignmentActivityDetailsModel.setExpType(expType);
                            listPlotDetails.add(objAssignmentActivityDetailsModel);
                        }catch(Exception ex){
                            PLog.e("Getting Faremer details :: ", ex);
                        }
                    } while (sqaliteCursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Faremer details :: ",  ex);
        } finally {
            if (sqaliteCursor != null) {
                sqaliteCursor.close();
            }
            dbInstance.closeDatabase();
        }

        return listPlotDetails;
    }

/// for fbf

    public ArrayList<AssignmentActivityDetailsModel> getFBFFarmerToDODetails(String sqliteQuery) {

        // FBF rows use a longer layout that includes a created date, with the transaction id and
        // the later fields at different positions from getFarmerToDODetails.
        Cursor sqaliteCursor=null;
        ArrayList<AssignmentActivityDetailsModel> listPlotDetails = new ArrayList<AssignmentActivityDetailsModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            sqaliteCursor = sqliteDatabase.rawQuery(sqliteQuery, null);
            if (sqaliteCursor != null) {
                if (sqaliteCursor.getCount() > 0 && sqaliteCursor.moveToFirst()) {

                    do {
                        try{
                            AssignmentActivityDetailsModel objAssignmentActivityDetailsModel = new AssignmentActivityDetailsModel();

                            objAssignmentActivityDetailsModel.setActivitySegmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            objAssignmentActivityDetailsModel.setActivitySegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            objAssignmentActivityDetailsModel.setPerson1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            objAssignmentActivityDetailsModel.setPerson2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            objAssignmentActivityDetailsModel.setLocation1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            objAssignmentActivityDetailsModel.setLocation2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            objAssignmentActivityDetailsModel.setContactNumber(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            objAssignmentActivityDetailsModel.setActivityMasterId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            // From here the FBF layout differs from getFarmerToDODetails. The
                            // transaction id takes the position the plain list uses for the
                            // activity assignment id, and each later field sits one position
                            // further along.
                            objAssignmentActivityDetailsModel.setTransId(sqaliteCursor.getLong(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            objAssignmentActivityDetailsModel.setActivityAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            objAssignmentActivityDetailsModel.setStartDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            objAssignmentActivityDetailsModel.setEndDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            objAssignmentActivityDetailsModel.setAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            objAssignmentActivityDetailsModel.setActivityExecutionSegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            objAssignmentActivityDetailsModel.setServerUpdatedStatus(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            objAssignmentActivityDetailsModel.setIsDone(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()));
                            objAssignmentActivityDetailsModel.setIsTransactionDone(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
                            objAssignmentActivityDetailsModel.setPackageId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType17.value()));
                            objAssignmentActivityDetailsModel.setPackageName(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            // The created date is inserted before latitude, so latitude, longitude
                            // and created-by sit two positions later than in getFarmerToDODetails.
                            objAssignmentActivityDetailsModel.setCreateddate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            objAssignmentActivityDetailsModel.setLatitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType20.value()));
                            objAssignmentActivityDetailsModel.setLongitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType21.value()));
                            objAssignmentActivityDetailsModel.setCreatedBy(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType22.value()));
                            listPlotDetails.add(objAssignmentActivityDetailsModel);
                        }catch(Exception ex){
                            PLog.e("Getting Faremer details :: ", ex);
                        }
                    } while (sqaliteCursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Faremer details :: ",  ex);
        } finally {
            if (sqaliteCursor != null) {
                sqaliteCursor.close();
            }
            dbInstance.closeDatabase();
        }

        return listPlotDetails;
    }
//// for selfDraft details

    public ArrayList<AssignmentActivityDetailsModel> getSelfDraftDetails(String sqliteQuery) {

        // Self-draft rows use a shorter layout that ends at the package id.
        Cursor sqaliteCursor=null;
        ArrayList<AssignmentActivityDetailsModel> listPlotDetails = new ArrayList<AssignmentActivityDetailsModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            sqaliteCursor = sqliteDatabase.rawQuery(sqliteQuery, null);
            if (sqaliteCursor != null) {
                if (sqaliteCursor.getCount() > 0 && sqaliteCursor.moveToFirst()) {

                    do {
                        try{
                            AssignmentActivityDetailsModel objAssignmentActivityDetailsModel = new AssignmentActivityDetailsModel();

                            objAssignmentActivityDetailsModel.setActivitySegmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            objAssignmentActivityDetailsModel.setActivitySegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            objAssignmentActivityDetailsModel.setPerson1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            objAssignmentActivityDetailsModel.setPerson2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            objAssignmentActivityDetailsModel.setLocation1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            objAssignmentActivityDetailsModel.setLocation2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            objAssignmentActivityDetailsModel.setContactNumber(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            objAssignmentActivityDetailsModel.setActivityMasterId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            // Self-draft rows carry the transaction id where the plain list has
                            // the activity assignment id, and that id is never set here.
                            objAssignmentActivityDetailsModel.setTransId(sqaliteCursor.getLong(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            objAssignmentActivityDetailsModel.setStartDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            objAssignmentActivityDetailsModel.setEndDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            objAssignmentActivityDetailsModel.setAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            objAssignmentActivityDetailsModel.setActivityExecutionSegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            objAssignmentActivityDetailsModel.setServerUpdatedStatus(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            objAssignmentActivityDetailsModel.setIsDone(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            objAssignmentActivityDetailsModel.setIsTransactionDone(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
                            objAssignmentActivityDetailsModel.setPackageId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
                            // Package name, latitude, longitude and created-by are not read for
                            // self drafts, so those fields keep whatever the new model holds by
                            // default.
                            listPlotDetails.add(objAssignmentActivityDetailsModel);
                        }catch(Exception ex){
                            PLog.e("Getting Faremer details :: ", ex);
                        }
                    } while (sqaliteCursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Faremer details :: ",  ex);
        } finally {
            if (sqaliteCursor != null) {
                sqaliteCursor.close();
            }
            dbInstance.closeDatabase();
        }

        return listPlotDetails;
    }


    /**
     * Reads the same column layout as getFarmerToDODetails, except the transaction id is never set
     * on these models.
     */
    public ArrayList<AssignmentActivityDetailsModel> getFarmerToDOLatLongDetails(String sqliteQuery) {

        Cursor sqaliteCursor=null;
        ArrayList<AssignmentActivityDetailsModel> listPlotDetails = new ArrayList<AssignmentActivityDetailsModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            sqaliteCursor = sqliteDatabase.rawQuery(sqliteQuery, null);
            if (sqaliteCursor != null) {
                if (sqaliteCursor.getCount() > 0 && sqaliteCursor.moveToFirst()) {

                    do {
                        try{
                            AssignmentActivityDetailsModel objAssignmentActivityDetailsModel = new AssignmentActivityDetailsModel();

                            objAssignmentActivityDetailsModel.setActivitySegmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            objAssignmentActivityDetailsModel.setActivitySegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            objAssignmentActivityDetailsModel.setPerson1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                            objAssignmentActivityDetailsModel.setPerson2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                            objAssignmentActivityDetailsModel.setLocation1(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            objAssignmentActivityDetailsModel.setLocation2(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            objAssignmentActivityDetailsModel.setContactNumber(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            objAssignmentActivityDetailsModel.setActivityMasterId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            objAssignmentActivityDetailsModel.setActivityAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                            objAssignmentActivityDetailsModel.setStartDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
                            objAssignmentActivityDetailsModel.setEndDate(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
                            objAssignmentActivityDetailsModel.setAssignmentId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
                            objAssignmentActivityDetailsModel.setActivityExecutionSegmentValue(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            objAssignmentActivityDetailsModel.setServerUpdatedStatus(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
                            objAssignmentActivityDetailsModel.setIsDone(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            objAssignmentActivityDetailsModel.setIsTransactionDone(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
                            objAssignmentActivityDetailsModel.setPackageId(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
                            objAssignmentActivityDetailsModel.setPackageName(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));
                            objAssignmentActivityDetailsModel.setLatitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            objAssignmentActivityDetailsModel.setLongitude(sqaliteCursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            objAssignmentActivityDetailsModel.setCreatedBy(sqaliteCursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));

                            listPlotDetails.add(objAssignmentActivityDetailsModel);
                        }catch(Exception ex){
                            // This log tag differs from the other methods, so failures here can be
                            // told apart in the log.
                            PLog.e("Getting Farmer Details in TODO :: ", ex);
                        }
                    } while (sqaliteCursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Farmer Details in TODO:: ",  ex);
        } finally {
            if (sqaliteCursor != null) {
                sqaliteCursor.close();
            }
            dbInstance.closeDatabase();
        }

        return listPlotDetails;
    }

}
