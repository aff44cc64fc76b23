package com.renrinex.pmc.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.fotracker.ConstantDeclarations.Enumaration;
import com.renrinex.pmc.model.ComplaintInfoModel;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.FBFActivityResolveTrackModel;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.MasterVersionTableDataModel;
import com.renrinex.pmc.model.ResignationDetails;
import com.renrinex.pmc.model.TableBean;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Each method opens the shared handler database, runs the given SQL verbatim with no bind
 * arguments, and closes the cursor and then the database in finally, even on failure.
 */
public class GetDataFromDB {
    /**
     * Static and reassigned by every call, so it only holds the connection of the most recent
     * open.
     */
    private static SQLiteDatabase sqliteDatabase;

    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Runs the query and returns a single string; errors are logged, not thrown, so callers cannot
     * tell a failure from an empty answer.
     */
    public String getSourceQueryForMultiSelect(String query) {
        Cursor cursor = null;
        String result ="";
        try {
            // Open database
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        try {
                            // Each row overwrites the previous one, so the first column of the
                            // last readable row is returned; with no rows or on failure the result
                            // stays "".
                            result = cursor.getString(0);

                        } catch (Exception e) {
                            PLog.e("PMCAssignmentActivityDetails", e, 0);
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("PMC Assignment Activity Details", e);
        } finally {
            // Close cursor
            if (cursor != null) {
                cursor.close();
            }
            // Close database
            dbInstance.closeDatabase();
        }
        return result;
    }

    /**
     * Maps the first column of each row to the second and publishes the map as the FO labels; with
     * no rows an empty table is returned and stored.
     */
    public Hashtable<String, String> getSourceQueryForMultiSelectResult(String query) {
        Cursor cursor = null;
        Hashtable<String, String> htFoLabelValues = new Hashtable<>();
        try {
            // Open database
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        try {
                            // Hashtable rejects null keys and values, so a row with a null in
                            // either column throws here and is skipped; a repeated key keeps the
                            // value from the later row.
                            htFoLabelValues.put(cursor.getString(0), cursor.getString(1));
                        }
                        catch (Exception e) {
                            PLog.e("GetDataFromDB",e);
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            throw e;
        } finally
        {
            // Close cursor
            if (cursor != null) {
                cursor.close();
            }
            // This runs in finally, so the shared label table is replaced even when the query
            // throws: callers then see only the pairs read before the failure, possibly none,
            // while the exception still propagates.
            ConstantsPMC.getInstance().setHtFoLabels(htFoLabelValues);
            // Close database
            dbInstance.closeDatabase();
        }

        return htFoLabelValues;
    }

    /**
     * Unlike most reads here, failures are rethrown to the caller; a null first column is added as
     * a null entry.
     */
    public ArrayList<String> getMultiAttributeValues(String query) throws Exception {
        Cursor cursor = null;
        ArrayList<String> values = new ArrayList<String>();
        try
        {
            // Open database
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    do {

                        try {
                            String Mobile = cursor.getString(0);
                            // The first column of every row is kept in query order, whatever it
                            // holds.
                            values.add(Mobile);
                        } catch (Exception e) {
                            PLog.e("GetDataFromDB",e);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Close cursor
            if (cursor != null) {
                cursor.close();
            }
            // Close database
            dbInstance.closeDatabase();
        }
        return values;
    }

    /**
     * Returns prices grouped by market; a failing row is skipped, and an outer failure yields
     * whatever was grouped before it.
     */
    public HashMap<String, ArrayList<TableBean>> getPricesListData(){
        HashMap<String, ArrayList<TableBean>> hmPricesTableData = new HashMap<String, ArrayList<TableBean>>();
        Cursor cursor = null;
        // Open database
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(Queries.getInstance().getAllPricesData(), null);
            TableBean itemBean;
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            itemBean = new TableBean();
                            // Columns are read by the positions these enum values give, so the
                            // price query must return its columns in exactly this order.
                            itemBean.setLineId(cursor
                                    .getInt(Enumaration.mRequestType0.value()));
                            itemBean.setState(cursor
                                    .getString(Enumaration.mRequestType1.value()));
                            itemBean.setDistrict(cursor
                                    .getString(Enumaration.mRequestType2.value()));
                            itemBean.setMarket(cursor
                                    .getString(Enumaration.mRequestType3.value()));

                            itemBean.setCommodity(cursor
                                    .getString(Enumaration.mRequestType4.value()));
                            itemBean.setVariety(cursor
                                    .getString(Enumaration.mRequestType5.value()));
                            itemBean.setArrival_date(cursor
                                    .getString(Enumaration.mRequestType6.value()));
                            itemBean.setMin_price(cursor
                                    .getString(Enumaration.mRequestType7.value()));
                            itemBean.setMax_price(cursor
                                    .getString(Enumaration.mRequestType8.value()));
                            itemBean.setModal_price(cursor
                                    .getString(Enumaration.mRequestType9.value()));


                            // Groups rows by market in query order; a row whose market is null is
                            // grouped under the null key, which HashMap allows.
                            if (hmPricesTableData.containsKey(itemBean.getMarket())) {
                                hmPricesTableData.get(itemBean.getMarket()).add(itemBean);
                            } else {
                                ArrayList<TableBean> itemList = new ArrayList<TableBean>();
                                itemList.add(itemBean);
                                hmPricesTableData.put(itemBean.getMarket(), itemList);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        catch (Exception e)
        {
            e.getMessage();
         }
        finally {
            // Close cursor
            if (cursor != null) {
                cursor.close();
            }

            // Close database
            dbInstance.closeDatabase();
        }
        return hmPricesTableData;
    }

    /**
     * Returns null when there are no rows or every row fails to read or decrypt.
     */
    public FarmerMaster getFarmerNameMobileData(String query) {
        Cursor cursor = null;
        FarmerMaster farmerMaster = null;
        try
        {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The first row that reads without error is returned
                    do {

                        try {
                            farmerMaster = new FarmerMaster();
                            // Name and mobile are stored encrypted and decrypted on read; pdaid is
                            // read as stored.
                            farmerMaster.setFarmerName(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("FarmerName"))));
                            farmerMaster.setMobile(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))));
                            farmerMaster.setPdaid(cursor.getString(cursor.getColumnIndex("pdaid")));
                            break;
                        } catch (Exception e) {
                            farmerMaster = null;
                            PLog.e("farmerMaster", e, 0);
                        }
                    } while (cursor.moveToNext());

                }
            }
        }
        catch(Exception e)
        {
            farmerMaster = null;
            PLog.e("farmerMaster",e);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerMaster;
    }

    /**
     * Returns null when there are no rows or every row fails to map.
     */
    public FBFActivityResolveTrackModel getResolvedNameAndData(String query){
        Cursor cursor = null;
        FBFActivityResolveTrackModel fbfActivityResolve = null;
        try
        {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The first row that reads without error is returned
                    do {

                        try {
                            fbfActivityResolve = new FBFActivityResolveTrackModel();
                            // Columns are looked up by name, so the query may order them freely
                            // but must use these names.
                            fbfActivityResolve.setResolveName(cursor.getString(cursor.getColumnIndex("ResolveName")));
                            fbfActivityResolve.setResolveRemarks(cursor.getString(cursor.getColumnIndex("ResolveRemarks")));
                            fbfActivityResolve.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                            fbfActivityResolve.setActivityResolveId(cursor.getInt(cursor.getColumnIndex("ActivityResolveId")));
                            fbfActivityResolve.setActivityAssignmentId(cursor.getString(cursor.getColumnIndex("ActivityAssignmentId")));
                            fbfActivityResolve.setResolvedBy(cursor.getString(cursor.getColumnIndex("ResolvedBy")));
                            break;

                        } catch (Exception e) {
                            fbfActivityResolve = null;
                            PLog.e("farmerMaster", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        catch(Exception e)
        {
            fbfActivityResolve = null;
            PLog.e("farmerMaster",e);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return fbfActivityResolve;
    }

    /**
     * Returns null when there are no rows or no row can be read and decrypted.
     */
    public DealerMaster getDealerNameMobileData(String query){
        Cursor cursor = null;
        DealerMaster dealerMaster = null;
        try
        {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The first row that reads without error is returned
                    do {
                        try {
                            dealerMaster = new DealerMaster();
                            String decryptedName = cursor.getString(cursor.getColumnIndex("ProprietorName"));
                            String decryptedMobileNo = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                            dealerMaster.setContactName(decryptedName);
                            // Only the mobile number goes through decryption; the proprietor name
                            // is used as read.
                            dealerMaster.setMobileNumber(Encryption.decrypt(decryptedMobileNo));
                            break;
                        } catch (Exception e) {
                        dealerMaster = null;
                        PLog.e("farmerMaster",e,0);
                    }
                    } while (cursor.moveToNext());
                }
            }
        }
        catch(Exception e)
        {
            dealerMaster = null;
            PLog.e("farmerMaster",e);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return dealerMaster;
    }

    /**
     * Returns null when there are no rows or every row fails to map.
     */
    public ComplaintInfoModel getResolvedActivityAndData(String query){
        Cursor cursor = null;
        ComplaintInfoModel complaintInfoModel = null;
        try
        {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    // The first row that reads without error is returned
                    do {
                        try {
                            complaintInfoModel = new ComplaintInfoModel();
                            // The status comes from the ResolvedStatus column; the query must
                            // select it under that exact name.
                            complaintInfoModel.setResolveStatus(cursor.getInt(cursor.getColumnIndex("ResolvedStatus")));
                            complaintInfoModel.setResolverComments(cursor.getString(cursor.getColumnIndex("ResolveRemarks")));
                            complaintInfoModel.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                            complaintInfoModel.setIsSMSRequired(cursor.getInt(cursor.getColumnIndex("IsSMSRequired")));
                            break;
                        } catch (Exception e) {
                            complaintInfoModel = null;
                            PLog.e("farmerMaster",e,0);
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        catch(Exception e){
            complaintInfoModel = null;
            PLog.e("farmerMaster",e);
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return complaintInfoModel;
    }

    /**
     * Returns one entry per readable row; failed rows are skipped and an outer failure returns the
     * rows read so far.
     */
    public List<MasterVersionTableDataModel> getMasterVersionTableData(String query) {
        Cursor cursor = null;
        List<MasterVersionTableDataModel> lstMasterVersionTableDataModels = new ArrayList<>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0 ) {
                if (cursor.moveToFirst()) {

                    do {
                        try {
                            MasterVersionTableDataModel masterVersionTableDataModel = new MasterVersionTableDataModel();
                            // Table name and update time are read by position from the utils enum,
                            // so the query's first columns must match those positions.
                            masterVersionTableDataModel.setTableName(
                                    cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            masterVersionTableDataModel.setUpdateOn(
                                    cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            lstMasterVersionTableDataModels.add(masterVersionTableDataModel);

                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet",e,0);
                        }

                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("NotifyAssignmentDet", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return lstMasterVersionTableDataModels;

    }

    /**
     * Rows that fail to map are logged and skipped, so the list may be shorter than the result
     * set; it is empty on no rows or failure.
     */
    public List<ResignationDetails> getResignationDetails(String query)
    {
        Cursor cursor = null;
        List<ResignationDetails> lstFarmerCropMapping = new ArrayList<>();

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        try {
                            ResignationDetails resignDetails = new ResignationDetails();

                            resignDetails.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                            resignDetails.setPdaid(cursor.getString(cursor.getColumnIndex("pdaid")));
                            resignDetails.setApplieddate(cursor.getString(cursor.getColumnIndex("applieddate")));
                            resignDetails.setFaname(cursor.getString(cursor.getColumnIndex("faname")));
                            resignDetails.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                            resignDetails.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                            resignDetails.setLastworkingdate(cursor.getString(cursor.getColumnIndex("lastworkingdate")));
                            resignDetails.setResignationstatus(cursor.getInt(cursor.getColumnIndex("resignationstatus")));
                            resignDetails.setReviewedby(cursor.getInt(cursor.getColumnIndex("reviewedby")));
                            resignDetails.setReviweddate(cursor.getString(cursor.getColumnIndex("reviweddate")));
                            resignDetails.setCreatedby(cursor.getInt(cursor.getColumnIndex("createdby")));
                            resignDetails.setCreateddate(cursor.getString(cursor.getColumnIndex("createddate")));
                            resignDetails.setUpdatedby(cursor.getInt(cursor.getColumnIndex("updatedby")));
                            resignDetails.setUpdateddate(cursor.getString(cursor.getColumnIndex("updateddate")));
                            // A null reviewer name becomes "" so callers can show it directly; the
                            // other text columns may still be null.
                            resignDetails.setReviewedbyname(cursor.getString(cursor.getColumnIndex("reviewedbyname")) != null ? cursor.getString(cursor.getColumnIndex("reviewedbyname")) : "");
                            lstFarmerCropMapping.add(resignDetails);
                        } catch (Exception e) {
                            PLog.e("FarmerCropMapping",e,0);
                        }

                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Farmer Crop Mapping details", e);
        } finally {
            if (cursor != null) {
                cursor.close();

            }

            dbInstance.closeDatabase();
        }
        return lstFarmerCropMapping;
    }
}
