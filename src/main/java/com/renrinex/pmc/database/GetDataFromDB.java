package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.model.Log4Trace;
import com.renrinex.pmc.packageofpractice.models.IndividualCropItemModal;
import com.renrinex.pmc.packageofpractice.models.LibraryDetails;
import com.renrinex.pmc.promotions.models.ContentFaourites;
import com.renrinex.pmc.promotions.models.UsageDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.List;
import android.util.Log;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.model.AudianceFarmer;
import com.renrinex.pmc.model.CropModel;
import com.renrinex.pmc.model.SampleModel;
import com.renrinex.pmc.model.VillageDetails;
import com.renrinex.pmc.packageofpractice.models.CropCategoryModal;
import com.renrinex.pmc.promotions.models.TargetVsActialDetailsModel;
import java.util.Hashtable;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.model.BrandSuggesionsModel;
import com.renrinex.pmc.model.LastVisitModel;
import com.renrinex.pmc.model.SuggesionsModel;
import com.renrinex.pmc.model.AttendanceModel;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerLandDetails;
import com.renrinex.pmc.model.PJPAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.StatusActivityModel;
import com.renrinex.pmc.model.StatusVillagesActivityModel;
import com.renrinex.pmc.model.SurveyAssignmentActivityDetailsModel;
import com.renrinex.pmc.utils.ConstantDeclarations.Enumaration;
import com.renrinex.pmc.model.AssignmentVisitDetails;
import com.renrinex.pmc.model.ExpensesAssignmentVisitDetails;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.model.PMCAttendanceModel;
import com.renrinex.pmc.model.SurveyAssignmentVisitDetails;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import com.renrinex.pmc.model.ComplaintInfoModel;
import com.renrinex.pmc.model.FeedbackAssignmentVisitDetails;
import com.renrinex.pmc.model.TSTAssignmentVisitDetails;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.model.ActivityModel;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.Log4Net;
import com.renrinex.pmc.model.PmcRetailersModel;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.FieldData;
import com.renrinex.pmc.model.FieldTypes;
import com.renrinex.pmc.model.SuperwiserFarmerList;
import com.renrinex.pmc.model.SyncErrorLogModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import com.renrinex.pmc.model.AttributeComponet;
import com.renrinex.pmc.model.FarmerCropAcerages;
import com.renrinex.pmc.model.ImageDetails;
import java.io.File;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.model.DraftListSwipeTabs;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.SharedPrefManager;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.UserFunctions;
import java.lang.reflect.Array;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.FarmerMasterSyncModel;
import com.renrinex.pmc.model.PatchDetailsModel;
import com.renrinex.pmc.model.ReportsActivityModel;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.MultiSelectData;
import com.renrinex.pmc.model.TabEnable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import android.content.Context;
import android.text.format.DateFormat;
import com.renrinex.pmc.attendance.AttendanceItem;
import com.renrinex.pmc.model.NotifyAssignDisplayModel;
import com.renrinex.pmc.model.RulesConfig;
import com.renrinex.pmc.model.TerritoryMaster;
import com.renrinex.pmc.model.TerritotyDealerMaster;
import com.renrinex.pmc.model.TerritotyFarmerMaster;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import android.text.TextUtils;
import com.renrinex.pmc.model.ExpensesAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.FarmerMultiAttributeDetails;
import com.renrinex.pmc.model.FeedbackAssignmentActivityDetailsModel;
import com.renrinex.pmc.model.PMCTSTAssignmentActivityDetails;
import com.renrinex.pmc.model.RetailerMultiAttributeDetails;
import com.renrinex.pmc.model.FBFActivityResolveTrackModel;
import com.renrinex.pmc.model.MasterVersionTableDataModel;
import com.renrinex.pmc.model.ResignationDetails;
import com.renrinex.pmc.model.TableBean;

public class GetDataFromDB {
    private static final String TAG = "GetDataFromDB";
    private static GetDataFromDB instance;
    /**
     * The handler is fetched once, when the class loads, and shared by all calls.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    private static SQLiteDatabase sqliteDatabase;
    private String message = "Exception";

    /**
     * This reuses the static handle left by the last method that opened it and neither opens nor
     * closes the database. The caller owns the returned cursor and must close it. UNION ALL keeps
     * duplicate rows from both halves, which differ only in the farmer-details recordFlag, 1 or 2.
     */
    public Cursor getFarmerAceragesOldNewCursor() {
        return sqliteDatabase.rawQuery("SELECT  FarmerName,CONumber,Mobile,Acreages,AcreagesOwned,LeasedIn,LeasedOut,Cultivated  FROM pmcSVFarmerDetails "
                        + "INNER JOIN pmcSVFarmerCropMapping ON pmcSVFarmerCropMapping.FarmerId=pmcSVFarmerDetails.FarmerId "
                        + "INNER JOIN CropMaster ON pmcSVFarmerCropMapping .CropId=CropMaster.CropId "
                        + "WHERE  pmcSVFarmerDetails.FarmerId=1 AND pmcSVFarmerCropMapping.recordFlag=1 AND pmcSVFarmerDetails.recordFlag=1 "
                        + "UNION ALL "
                        + "SELECT  FarmerName,CONumber,Mobile,Acreages,AcreagesOwned,LeasedIn,LeasedOut,Cultivated  FROM pmcSVFarmerDetails "
                        + "INNER JOIN pmcSVFarmerCropMapping ON pmcSVFarmerCropMapping.FarmerId=pmcSVFarmerDetails.FarmerId "
                        + "INNER JOIN CropMaster ON pmcSVFarmerCropMapping .CropId=CropMaster.CropId "
                        + "WHERE  pmcSVFarmerDetails.FarmerId=1 AND pmcSVFarmerCropMapping.recordFlag=1 AND pmcSVFarmerDetails.recordFlag=2",
                null);
    }

    public static void checkForDBTblUpdate(String sqlColumns[]) {
        try {
            // The try wraps the whole loop, so the first failing statement stops all the ones
            // after it. A null array is caught and logged the same way.
            for (String sqlQ : sqlColumns) {
                GetDataFromDB.getInstance().executeRawQueryInDB(sqlQ);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PLog.e(TAG, e);
        }

    }


    public static int getLatLondMandatory(String query) {
        int mMandatory = ConstantDeclarations.Enumaration.mRequestType0.value();
        Cursor dbCursor = null;
        try {
            // Every query method assigns the shared static handle and pairs openDatabase with
            // closeDatabase in finally. A new method should keep that pairing so opens and closes
            // stay balanced.
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(query, null);
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    try {
                        // The same enum value serves as the default result and as the column index
                        // read. Every row overwrites the result, so the last row's first-selected
                        // value wins.
                        mMandatory = dbCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());
                    } catch (Exception e) {
                        PLog.e(TAG, e);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            // The exception is rethrown unchanged, but the finally block still closes the cursor
            // and releases the database first.
            throw e;
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return mMandatory;
    }





    public List<UsageDetails> getUsagedetailsDetails(String query) {
        List<UsageDetails> lstTblUsage = new ArrayList<>();
        Cursor dbCursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(query, null);
            // The count check makes an empty result fall through to return an empty list rather
            // than null.
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    // A failure on one row is logged and skipped, and the loop goes on to the next
                    // row.
                    try {
                        UsageDetails itemModal = new UsageDetails();
                        itemModal.setUsageId(dbCursor.getInt(dbCursor.getColumnIndex("UsageId")));
                        itemModal.setPdaId(dbCursor.getInt(dbCursor.getColumnIndex("PdaId")));
                        itemModal.setUserId(dbCursor.getInt(dbCursor.getColumnIndex("UserId")));
                        itemModal.setUsageDateTime(dbCursor.getString(dbCursor.getColumnIndex("UsageDateTime")));
                        itemModal.setIsAvailableOffline(dbCursor.getInt(dbCursor.getColumnIndex("IsAvailableOffline")));
                        // getColumnIndexOrThrow throws when the column is absent from the query.
                        // The per-row catch then logs it and drops that row, so a query missing
                        // any of these columns returns an empty list.
                        itemModal.setDuration(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("Duration")));
                        itemModal.setRating(dbCursor.getString(dbCursor.getColumnIndexOrThrow("Rating")));
                        itemModal.setIsUseFull(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("IsUseFull")));
                        itemModal.setCreatedBy(dbCursor.getInt(dbCursor.getColumnIndex("CreatedBy")));
                        itemModal.setCreatedDate(dbCursor.getString(dbCursor.getColumnIndex("CreatedDate")));
                        itemModal.setUpdatedBy(dbCursor.getInt(dbCursor.getColumnIndex("UpdatedBy")));
                        itemModal.setUpdatedDate(dbCursor.getString(dbCursor.getColumnIndex("UpdatedDate")));
                        itemModal.setContentId(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("ContentId")));
                        itemModal.setModuleTypeId(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("ModuleTypeId")));
                        itemModal.setAction(dbCursor.getString(dbCursor.getColumnIndexOrThrow("Action")));
                        itemModal.setActionValue(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("ActionValue")));
                        itemModal.setPrimaryKeyId(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("PrimaryKeyId")));
                        itemModal.setPrimaryKeyCoulmn(dbCursor.getString(dbCursor.getColumnIndexOrThrow("PrimaryKeyCoulmn")));
                        lstTblUsage.add(itemModal);
                    } catch (Exception e) {
                        PLog.e("getUsagedetailsDetails", e, 0);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors from the query itself are logged, not thrown, so callers get whatever rows
            // were read before the failure.
            PLog.e("getUsagedetailsDetails", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return lstTblUsage;
    }

    public List<Log4Trace> getLog4TraceDetails(String strQuery) {
        List<Log4Trace> lstTblUsage = new ArrayList<>();
        Cursor dbCursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(strQuery, null);
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    try {
                        Log4Trace log4Trace = new Log4Trace();
                        log4Trace.setCreatedID(dbCursor.getInt(dbCursor.getColumnIndex("CreatedID")));
                        log4Trace.setName(dbCursor.getString(dbCursor.getColumnIndex("ScreenName")));
                        log4Trace.setPdaId(dbCursor.getInt(dbCursor.getColumnIndex("PdaId")));
                        log4Trace.setCreatedDate(dbCursor.getString(dbCursor.getColumnIndex("CreatedDate")));
                        log4Trace.setActivityID(dbCursor.getString(dbCursor.getColumnIndex("ActivityID")));
                        log4Trace.setAction(dbCursor.getString(dbCursor.getColumnIndexOrThrow("Action")));
                        log4Trace.setUserId(dbCursor.getInt(dbCursor.getColumnIndex("UserId")));
                        lstTblUsage.add(log4Trace);
                    } catch (Exception e) {
                        PLog.e("Log4Trace", e, 0);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("Log4Trace", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return lstTblUsage;
    }


    public ArrayList<Integer> getRuleAttributeIds(String strQuery) {
        ArrayList<Integer> attributeIds = new ArrayList<>();
        Cursor dbCursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(strQuery, null);
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    try {
                        // Ids are added in cursor order, and duplicates are kept.
                        attributeIds.add(dbCursor.getInt(dbCursor.getColumnIndex("AttributeId")));
                    } catch (Exception e) {
                        PLog.e("getUsagedetailsDetails", e, 0);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("getUsagedetailsDetails", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return attributeIds;
    }


    public List<ContentFaourites> getContentFavouriteDetails(String strQuery) {
        List<ContentFaourites> lstContentFaourites = new ArrayList<>();
        Cursor dbCursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(strQuery, null);
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    try {
                        ContentFaourites itemModal = new ContentFaourites();
                        itemModal.setFavouriteId(dbCursor.getInt(dbCursor.getColumnIndex("FavouriteId")));
                        itemModal.setContentID(dbCursor.getInt(dbCursor.getColumnIndex("ContentID")));
                        itemModal.setISFavourite(dbCursor.getInt(dbCursor.getColumnIndex("ISFavourite")));
                        // PdaID comes from the current device, not from the row, so every item
                        // gets the same value.
                        itemModal.setPdaID(ConstantsPMC.getInstance().getDeviceID());
                        lstContentFaourites.add(itemModal);
                    } catch (Exception e) {
                        PLog.e("getUsagedetailsDetails", e, 0);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("getUsagedetailsDetails", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return lstContentFaourites;
    }


    public LibraryDetails getLibraryDetails(String query) {
        LibraryDetails libraryDetails = null;
        Cursor dbCursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(query, null);
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    try {
                        // A new object is built for every row, so only the last row's values come
                        // back, and null when the query returns no rows. If a setter throws
                        // partway through the last row, the half-filled object is still returned.
                        libraryDetails = new LibraryDetails();
                        libraryDetails.setPOPID(dbCursor.getInt(dbCursor.getColumnIndex("POPID")));
                        libraryDetails.setHTMLZIPURL(dbCursor.getString(dbCursor.getColumnIndex("HTMLZIPURL")));
                        libraryDetails.setLocalHTMLZIPURL(dbCursor.getString(dbCursor.getColumnIndex("LocalHTMLZIPURL")));
                        libraryDetails.setVersionNo(dbCursor.getInt(dbCursor.getColumnIndex("VersionNo")));
                        libraryDetails.setDeviceVersionNo(dbCursor.getInt(dbCursor.getColumnIndex("DeviceVersionNo")));
                    } catch (Exception e) {
                        PLog.e("getLibraryDetails", e, 0);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("getLibraryDetails", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return libraryDetails;
    }

    public IndividualCropItemModal getIndividualCropDetails(String query) {
        IndividualCropItemModal individualCropDetails = null;
        Cursor dbCursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            dbCursor = sqliteDatabase.rawQuery(query, null);
            if (dbCursor != null && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
                do {
                    try {
                        // A new object is built per row, so the result reflects only the last row,
                        // or null for an empty result. A row that fails midway still leaves its
                        // partly filled object as the return value.
                        individualCropDetails = new IndividualCropItemModal();
                        individualCropDetails.setPopID(dbCursor.getInt(dbCursor.getColumnIndex("POPID")));
                        individualCropDetails.setCropName(dbCursor.getString(dbCursor.getColumnIndex("CropName")));
                        individualCropDetails.setThumbnailURL(dbCursor.getString(dbCursor.getColumnIndex("ThumbnailURL")));
                        individualCropDetails.setLocalThumnailpath(dbCursor.getString(dbCursor.getColumnIndex("LocalThumnailpath")));
                        individualCropDetails.setHtmlZipURL(dbCursor.getString(dbCursor.getColumnIndex("HTMLZIPURL")));
                        individualCropDetails.setLocalHTMLZIPURL(dbCursor.getString(dbCursor.getColumnIndex("LocalHTMLZIPURL")));
                        individualCropDetails.setHtmlStartPage(dbCursor.getString(dbCursor.getColumnIndex("HTMLStartPage")));
                        individualCropDetails.setVersionNo(dbCursor.getInt(dbCursor.getColumnIndex("VersionNo")));
                        individualCropDetails.setDeviceVersionNo(dbCursor.getInt(dbCursor.getColumnIndex("DeviceVersionNo")));
                    } catch (Exception e) {
                        PLog.e("getLibraryDetails", e, 0);
                    }
                }
                while (dbCursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("getLibraryDetails", e);
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
            dbInstance.closeDatabase();
        }
        return individualCropDetails;
    }

    // ---- from GetDataFromDB.2.java


    /**
     * Builds one CropCategoryModal per category row and fills it with the crops from a second
     * query for that category. Errors are logged, not thrown, so the result may be partial or
     * empty.
     */
    public ArrayList<CropCategoryModal> getCropCategoryDetails(String strQuery) {
        ArrayList<CropCategoryModal> arrayListOfCropCategory = new ArrayList<CropCategoryModal>();
        Cursor cursor = null;
        Cursor cursorInd = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        //getting Individual Crop
                        try {
                            // Creating a new category model
                            CropCategoryModal cropCategoryModal = new CropCategoryModal();
                            cropCategoryModal.setPopID(cursor.getInt(cursor.getColumnIndex("POPID")));
                            cropCategoryModal.setCropCategory(cursor.getString(cursor.getColumnIndex("CropCategory")));
                            cropCategoryModal.setThumbnailURL(cursor.getString(cursor.getColumnIndex("ThumbnailURL")));
                            // The per-category query runs on the same open database while the
                            // outer cursor is still open. It must stay inside this loop, before
                            // the outer finally closes the database.
                            String strIndividualCropName = Queries.getInstance().getCategoryWiseCropDetails(cursor.getString(cursor.getColumnIndex("CropCategory")));
                            cursorInd = sqliteDatabase.rawQuery(strIndividualCropName, null);
                            ArrayList<IndividualCropItemModal> individualCropModalArrayList = new ArrayList<IndividualCropItemModal>();
                            if (cursorInd != null && cursorInd.getCount() > 0) {
                                if (cursorInd.moveToFirst()) {
                                    do {
                                        try {
                                            // Creating a new Individual Crop model
                                            IndividualCropItemModal individualCropItemModal = new IndividualCropItemModal();
                                            individualCropItemModal.setPopID(cursorInd.getInt(cursorInd.getColumnIndex("POPID")));
                                            individualCropItemModal.setCropName(cursorInd.getString(cursorInd.getColumnIndex("CropName")));
                                            individualCropItemModal.setThumbnailURL(cursorInd.getString(cursorInd.getColumnIndex("ThumbnailURL")));
                                            individualCropItemModal.setLocalThumnailpath(cursorInd.getString(cursorInd.getColumnIndex("LocalThumnailpath")));
                                            individualCropItemModal.setHtmlZipURL(cursorInd.getString(cursorInd.getColumnIndex("HTMLZIPURL")));
                                            individualCropItemModal.setLocalHTMLZIPURL(cursorInd.getString(cursorInd.getColumnIndex("LocalHTMLZIPURL")));
                                            individualCropItemModal.setHtmlStartPage(cursorInd.getString(cursorInd.getColumnIndex("HTMLStartPage")));
                                            individualCropItemModal.setVersionNo(cursorInd.getInt(cursorInd.getColumnIndex("VersionNo")));
                                            individualCropItemModal.setDeviceVersionNo(cursorInd.getInt(cursorInd.getColumnIndex("DeviceVersionNo")));
                                            individualCropModalArrayList.add(individualCropItemModal);
                                        } catch (Exception eMessage) {
                                            PLog.e("getIndividualCropDetails", eMessage, 0);
                                        }
                                    } while (cursorInd.moveToNext());
                                }

                            }
                            cropCategoryModal.setIndividualCropItemModalArrayList(individualCropModalArrayList);
                            arrayListOfCropCategory.add(cropCategoryModal);
                        } catch (Exception e) {
                            PLog.e("getCropCategoryDetails", e, 0);
                        } finally {
                            // Runs on every outer iteration, so each category's cursor is closed
                            // before the next category's cursor replaces it.
                            if (cursorInd != null) {
                                cursorInd.close();
                            }
                        }
                    } while (cursor.moveToNext());

                }

            }
        } catch (Exception exceptionMessage) {
            PLog.e("getCropCategoryDetails", exceptionMessage);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return arrayListOfCropCategory;
    }

    /**
     * Creates the shared instance lazily on the first call. The log line is written on every call,
     * not only when the instance is created.
     */
    public static GetDataFromDB getInstance() {
        Log.e("DbInstatnce", "---created");
        if (instance == null) {
            instance = new GetDataFromDB();
        }
        return instance;
    }

    /**
     * Returns null when the query yields no rows. Only the first row is read: column 0 becomes the
     * id and column 1 the name.
     */
    public SampleModel getSampleModel(String _query)
            throws Exception {
        Cursor cursor = null;
        SampleModel sampleModel = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(_query, null);
            if (cursor != null && cursor.moveToFirst()) {
                sampleModel = new SampleModel();
                sampleModel.setId(cursor.getString(0));
                sampleModel.setName(cursor.getString(1));
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return sampleModel;
    }

    /**
     * Executes a raw query on database
     *
     * @param _query query to be executed.
     * @returns <code>boolean</code> weather the value is entered or not..
     * @throws Exception the exception.
     */
    public boolean executeRawQuery(String _query)
            throws Exception {
        boolean bReturnVal = false;
        try {
            executeRawQueryInDB(_query);

            bReturnVal = true;
        } catch (Exception exceptionMessage) {
            PLog.e("GetDataFromDB", exceptionMessage);
            bReturnVal = false;
        }
        return bReturnVal;
    }

    /**
     * Unlike executeRawQuery, a failure is logged and then rethrown, so true is only ever returned
     * on success.
     */
    public boolean executeRawQueryForExpiry(String _query)
            throws Exception {
        boolean bReturnVal = false;
        try {
            executeRawQueryInDB(_query);

            bReturnVal = true;
        } catch (Exception exceptionMessage) {
            PLog.e("GetDataFromDB", exceptionMessage);
            throw exceptionMessage;
        }
        return bReturnVal;
    }

    /**
     * When openDatabase returns null, nothing is executed and no error is raised. closeDatabase
     * still runs on every path.
     */
    public synchronized void executeRawQueryInDB(String _query)

            throws Exception {
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (sqliteDatabase != null)
            {
                sqliteDatabase.execSQL(_query);
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally 
        {
        	dbInstance.closeDatabase(); 
        }
    }

    /**
     * The caller owns sDb: this method neither opens nor closes it. Errors are logged and
     * swallowed so a caller's loop can continue.
     */
    public synchronized void executeRawQueryOnDBInLoop(String _query, SQLiteDatabase sDb)
            throws Exception {
        try {
            if (sDb != null)
            {
                sDb.execSQL(_query);
            }
        } catch (Exception exceptionMessage) {
            PLog.e("GetDataFromDB", exceptionMessage, 0);
        }
    }

    /**
     * Does not open the database. It relies on the connection last stored in sqliteDatabase by
     * another method, and the caller must close the returned cursor.
     */
    public Cursor getCursor(String queryString) {
        return sqliteDatabase.rawQuery(queryString, null);
    }

    /**
     * Columns are read by the positions given by mRequestType0, 1 and 2. With several rows, the
     * last row's values win. With no rows, the model is returned as constructed.
     */
    public TargetVsActialDetailsModel getTargetAndActualDetails(String strQuery) throws Exception {
        int mAgentTargetIndex = ConstantDeclarations.Enumaration.mRequestType0.value();
        int mAgentPlanIndex = ConstantDeclarations.Enumaration.mRequestType1.value();
        int mAgentActualIndex = ConstantDeclarations.Enumaration.mRequestType2.value();
        TargetVsActialDetailsModel targetVsActialDetailsModel = new TargetVsActialDetailsModel();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        targetVsActialDetailsModel.setTarget(cursor.getInt(mAgentTargetIndex));
                        targetVsActialDetailsModel.setPlan(cursor.getInt(mAgentPlanIndex));
                        targetVsActialDetailsModel.setActual(cursor.getInt(mAgentActualIndex));
                    } while (cursor.moveToNext());

                }

            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return targetVsActialDetailsModel;
    }

    /**
     * With no rows, the returned count is the value of mRequestType0 itself, because that is the
     * initial value. With several rows, the last row wins.
     */
    public int getcount(String strQuery) throws Exception {
        int mAgentCount = ConstantDeclarations.Enumaration.mRequestType0.value();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        mAgentCount = cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value());

                    } while (cursor.moveToNext());

                }

            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return mAgentCount;
    }


    /**
     * Returns column 0 of the last row, or null when there are no rows.
     */
    public String getSingleValue(String _query)
            throws Exception {
        String strReturnVal = null;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    strReturnVal = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return strReturnVal;
    }

    /**
     * Returns column 0 of the last row, or 0 when there are no rows.
     */
    public int getIntValue(String _query) throws Exception {
        int iReturnVal = 0;
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    iReturnVal = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return iReturnVal;
    }

    /**
     * Returns column 0 of the last row, or null when there are no rows.
     */
    public String getStringValue(String _query)
            throws Exception {
        String strReturnVal = null;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    strReturnVal = cursor.getString(0);

                } while (cursor.moveToNext());
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return strReturnVal;
    }

    public List<String> getList(String _query) throws Exception {
        List<String> listReturnVal = new ArrayList<String>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A failure on any row is rethrown, so the whole call fails instead of
                        // returning a partial list.
                        try {

                            listReturnVal.add(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                        } catch (Exception exceptionMessage) {
                            throw exceptionMessage;
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listReturnVal;
    }

    /**
     * Loads label pairs into a Hashtable, with column 0 as the key and column 1 as the value. On
     * duplicate keys, the later row overwrites the earlier one.
     */
    public void getFOLables(String _query) throws Exception {
        Hashtable<String, String> htReturnVal = new Hashtable<String, String>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Hashtable rejects null keys and values with NullPointerException, so
                            // such rows are logged and skipped.
                            htReturnVal.put(cursor.getString(0), cursor.getString(1));
                        } catch (Exception exceptionMessage) {
                            PLog.e("GetDataFromDB", exceptionMessage);
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so the labels are published even when the query fails. In that case
            // they may be partial or empty.
            ConstantsPMC.getInstance().setHtFoLabels(htReturnVal);
            dbInstance.closeDatabase();
        }
    }

    /**
     * _query and villageIds are parallel lists: villageIds needs an entry at every index of
     * _query. The id of each statement that succeeds is appended to the caller's _responseQuery.
     */
    public synchronized void executeRawQueryListInDB(ArrayList<String> _query, List<String> _responseQuery, ArrayList<String> villageIds, String sourceScreen)
            throws Exception {
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (sqliteDatabase != null) {
                for (int i = 0; i < _query.size(); i++) {
                    try {

                        sqliteDatabase.execSQL(_query.get(i));
                        _responseQuery.add(villageIds.get(i));

                    } catch (Exception e) {

                        // A failed statement is recorded in the sync error log and the loop
                        // continues. If writing that log row fails too, the exception escapes and
                        // stops the remaining statements.
                        String log_query = Queries.getInstance()
                                .insertIntoSyncErrorLog("villageId", villageIds.get(i), sourceScreen, e, _query.get(i), "VillageMaster");
                        // This nests a second open and close inside this method's open. It
                        // re-enters the same synchronized instance on the same thread.
                        getInstance().executeRawQueryInDB(log_query);
                    }

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            dbInstance.closeDatabase();
        }
    }

    public List<CropModel> getListKeyValue(String _query)
            throws Exception {
        List<CropModel> listReturnVal = new ArrayList<CropModel>();
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that fails to read is logged and skipped. The other rows are still
                        // returned.
                        try {
                            CropModel cropModel = new CropModel();
                            cropModel.setId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            cropModel.setValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));

                            listReturnVal.add(cropModel);
                        } catch (Exception exceptionMessage) {
                            PLog.e("GetDataFromDB", exceptionMessage);
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return listReturnVal;
    }

    /**
     * Every row overwrites the same model, so the table and column names come from the last row.
     */
    public AudianceFarmer getListAudianceData(String _query)
            throws Exception {

        AudianceFarmer audianceFarmer = new AudianceFarmer();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(_query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {

                            audianceFarmer.setTableName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            audianceFarmer.setDbColumnName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                        } catch (Exception exceptionMessage) {
                            PLog.e("GetDataFromDB", exceptionMessage);
                        }
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception exceptionMessage) {
            throw exceptionMessage;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return audianceFarmer;
    }

    /**
     * Errors are logged rather than thrown, so the list may be partial or empty.
     */
    public List<VillageDetails> getVillageNames(String villageQuery) {
        List<VillageDetails> villageDetailsList = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(villageQuery, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    try {
                        // The column at mRequestType1 is passed for two constructor arguments.
                        VillageDetails villageDetails = new VillageDetails(0, cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()), 0, cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()), cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()), cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()), cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()), cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()), 1, "");
                        villageDetailsList.add(villageDetails);
                    } catch (Exception exceptionMessage) {
                        PLog.e("GetDataFromDB", exceptionMessage);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("Getting Village Names", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return villageDetailsList;
    }

    // ---- from GetDataFromDB.3.java


	/**
	 * Gets the activity names for the to-do list, resolving each activity
	 * name from its id.
	 * 
	 * @param query
	 */

	public List<VillageDetails> getActivityNamesForToDo(String query) {

		List<VillageDetails> activityNameLst = new ArrayList<VillageDetails>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			// The caller's query string runs as given, with no bound arguments.
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				// An empty result skips the loop, so the method returns an empty list, never null.
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							// A row that fails to read is logged and skipped, and the loop moves
							// on to the next row.
							try {
								// The select list must place its columns at the positions the
								// Enumaration values give: column mRequestType1 holds an id that
								// goes through getActiviyName and fills both name arguments, and
								// mRequestType2 feeds the last argument.
								activityNameLst
										.add(new VillageDetails(
												0,
												cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()),
												0,
												cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()),
												cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()),
												cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()),
												getActiviyName(cursor
														.getInt(ConstantDeclarations.Enumaration.mRequestType1
																.value())),
												getActiviyName(cursor
														.getInt(ConstantDeclarations.Enumaration.mRequestType1
																.value())),
												1,
												cursor.getString(ConstantDeclarations.Enumaration.mRequestType2
														.value())));
							} catch (Exception ex) {
								PLog.e("GetDataFromDB", ex);
							}
						} while (cursor.moveToNext());

					}
				}
			}

		} catch (Exception e) {
			// A failure here is logged, not rethrown, so the caller gets whatever rows were added
			// before it and cannot tell an error from a short result.
			PLog.e("Getting Activity Names", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Runs even when openDatabase or rawQuery throws.
			dbInstance.closeDatabase();
		}

		return activityNameLst;
	}

	/**
	 * Same mapping as getActivityNamesForToDo, except that column mRequestType1 is read as a name
	 * string, so the query must return the name itself rather than its id.
	 */
	public List<VillageDetails> getActivitySummeryNamesForToDo(String query) {

		List<VillageDetails> activityNameLst = new ArrayList<VillageDetails>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								// Column mRequestType1 fills both name arguments unchanged.
								activityNameLst.add(new VillageDetails(
										0,
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()),
										0,
										cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()),
										cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()),
										cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()),
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()),
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()),
										1,
										cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())));

							} catch (Exception ex) {
								PLog.e("GetDataFromDB", ex);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("Getting Activity Names", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

		return activityNameLst;
	}

	/**
	 * Reads fifteen columns, mRequestType0 through mRequestType14, into one LastVisitModel per
	 * row; the query's select order must match.
	 */
	public List<LastVisitModel> getLastVistData(String query) {
		List<LastVisitModel> lastVisitLst = new ArrayList<LastVisitModel>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								LastVisitModel lastVisitModel = new LastVisitModel();
								lastVisitModel.setAttributeValue(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
								lastVisitModel.setActivityName(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
								lastVisitModel.setActivitySegmentId(cursor
										.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));

								lastVisitModel.setActivitySegmentValue(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));

								lastVisitModel.setAttributeId(cursor
										.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));

								lastVisitModel.setAttributeName(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));

								lastVisitModel
										.setLastVisitDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));

								lastVisitModel.setLocation1(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
								lastVisitModel.setLocation2(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));

								lastVisitModel.setPerson1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
								lastVisitModel
										.setPerson2(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
								lastVisitModel
										.setVisitDescription(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));

								lastVisitModel
										.setPreviousActivityAssignmentId(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));

								lastVisitModel.setActivityAssignmentId(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));

								lastVisitModel.setFOName(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));

								lastVisitLst.add(lastVisitModel);
							} catch (Exception e) {
								PLog.e("getLastVistData", e, 0);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("Last Visit Data", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

		return lastVisitLst;
	}

	/**
	 * Each row maps to one SuggesionsModel with name, value, attribute id and suggested value ids
	 * from the first four columns.
	 */
	public List<SuggesionsModel> getSuggesionsList(String query) {
		List<SuggesionsModel> suggesionsList = new ArrayList<SuggesionsModel>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								SuggesionsModel suggesionModel = new SuggesionsModel();
								// A null column becomes "", so these four model fields never hold
								// null.
								String attributeName = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) : "";
								String attributeValue = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value())
										: "";

								String attributeId = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value())
										: "";
								String pdaAssignmentAttributeSuggestedValId = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value())
										: "";

								suggesionModel.setAttributeName(attributeName);
								suggesionModel.setAttributeValue(attributeValue);
								suggesionModel.setAttributeId(attributeId);
								suggesionModel
										.setSuggestedValueIds(pdaAssignmentAttributeSuggestedValId);
								suggesionsList.add(suggesionModel);
							} catch (Exception e) {
								PLog.e("getSuggesionsList", e, 0);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("getSuggesionsList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return suggesionsList;
	}

	/**
	 * The first two columns are the two attribute names and the next two are the matching values;
	 * nulls become "".
	 */
	public List<BrandSuggesionsModel> getDossagesList(String query) {
		List<BrandSuggesionsModel> dossagesList = new ArrayList<BrandSuggesionsModel>();
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								// A new model per row, so list entries never share state.
								BrandSuggesionsModel suggesionModel = new BrandSuggesionsModel();
								String attrOneName = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) : "";
								String attrTwoName = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType1.value())
										: "";

								String attrOneValue = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType2.value())
										: "";
								String attrTwoValue = cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null ? cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType3.value())
										: "";

								suggesionModel.setAttributeName(attrOneName);
								suggesionModel.setAttributeName2(attrTwoName);
								suggesionModel.setAttributeValue(attrOneValue);
								suggesionModel.setAttributeValue2(attrTwoValue);
								dossagesList.add(suggesionModel);
							} catch (Exception e) {
								PLog.e("getSuggesionsList", e, 0);
							}
						} while (cursor.moveToNext());
					}
				}
			}

		} catch (Exception e) {
			PLog.e("getSuggesionsList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dossagesList;
	}

	/**
	 * Update summery details program
	 * 
	 * @param query
	 */

	public void updateSummaryTableActualDetails(String query,
			String updateActualValQry) throws Exception {
		// Unlike the list readers, update methods rethrow, so a failed update reaches the caller
		// after the cursor and database are closed.
		Cursor cursor = null;
		int actualVal;
		try {

			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				// No count check is needed: moveToFirst returns false on an empty result, and then
				// no update runs.
				if (cursor.moveToFirst()) {
					do {
						// The stored actual value is incremented by one before the update query is
						// built; a row holding 4 writes 5.
						actualVal = (cursor.getInt(0) + 1);
						// Runs once per row of the first query, all with the same
						// updateActualValQry template.
						executeRawQuery(Queries.getInstance()
								.getUpdateActualValQry(updateActualValQry,
										actualVal));

					} while (cursor.moveToNext());

				}
			}

		} catch (Exception e) {
			// The exception is rethrown unchanged, and the finally block still runs.
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

	}

	/**
	 * For each row of the query, column 0 is read as a transaction id and the child transaction
	 * update for that id is run.
	 */
	public void updateChildTransactionDetails(String query) throws Exception {
		Cursor cursor = null;
		int transactionId;
		try {

			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						transactionId = cursor.getInt(0);
						// Ids of zero or below are skipped, so no update runs for them.
						if (transactionId > 0) {
							executeRawQuery(Queries.getInstance()
									.UpdateChildTransdetails(transactionId));

						}
					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

	}

	/**
	 * Update survey child transaction details
	 * 
	 * @param query
	 */

	public void updateSurveyChildTransactionDetails(String query)
			throws Exception {
		Cursor cursor = null;
		int transactionId;
		try {

			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.moveToFirst()) {
					do {
						transactionId = cursor.getInt(0);
						if (transactionId > 0) {
							executeRawQuery(Queries.getInstance()
									.UpdateSurveyChildTransdetails(
											transactionId));

						}
					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

	}

	/**
	 * Maps twenty-eight columns, mRequestType0 through mRequestType27, into one
	 * AssignmentActivityDetailsModel per row; adding or reordering a selected column shifts every
	 * later field.
	 */
	public List<AssignmentActivityDetailsModel> getFarmerActivityDetails(
			String query) {

		Cursor cursor = null;
		// Declared outside the loop, but a new instance is made for each row, so list entries are
		// distinct objects.
		AssignmentActivityDetailsModel assgnActivityDetailsModel;
		List<AssignmentActivityDetailsModel> farmerActivityDetailsLst = new ArrayList<AssignmentActivityDetailsModel>();

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null) {

				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							try {
								assgnActivityDetailsModel = new AssignmentActivityDetailsModel();
								assgnActivityDetailsModel.setDetailsID(cursor
										.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));

								assgnActivityDetailsModel
										.setActivitySegmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType1
														.value()));
								assgnActivityDetailsModel
										.setActivityMasterId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType2
														.value()));
								assgnActivityDetailsModel
										.setAttributeValue(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType3
														.value()));
								assgnActivityDetailsModel
										.setIsDone(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType4
														.value()));

								assgnActivityDetailsModel
										.setCreatedBy(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType5
														.value()));
								assgnActivityDetailsModel
										.setCreateddate(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType6
														.value()));
								assgnActivityDetailsModel
										.setUpdatedBy(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType7
														.value()));

								assgnActivityDetailsModel
										.setUpdatedDate(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType8
														.value()));
								assgnActivityDetailsModel.setIsPlanned(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
								assgnActivityDetailsModel.setPdaId(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
								assgnActivityDetailsModel
										.setNotdoneRemark(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType11
														.value()));
								assgnActivityDetailsModel
										.setActivitySegmentValue(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType12
														.value()));
								assgnActivityDetailsModel
										.setActivityAssignmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType13
														.value()));
								assgnActivityDetailsModel
										.setActivityAttributeId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType14
														.value()));
								assgnActivityDetailsModel
										.setActivitySegmentName(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType15
														.value()));
								// The transaction id is read as a long while the other ids are
								// read as int.
								assgnActivityDetailsModel
										.setTransId(cursor
												.getLong(ConstantDeclarations.Enumaration.mRequestType16
														.value()));
								assgnActivityDetailsModel.setPairId(cursor
										.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));

								assgnActivityDetailsModel
										.setIsTransactionDone(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType18
														.value()));
								assgnActivityDetailsModel
										.setActivityExecutionSegmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType19
														.value()));
								assgnActivityDetailsModel
										.setActivityExecutionSegmentValue(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType20
														.value()));
								assgnActivityDetailsModel
										.setExecutionDate(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType21
														.value()));

								assgnActivityDetailsModel
										.setAttributeId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType22
														.value()));
								assgnActivityDetailsModel
										.setAssignmentId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType23
														.value()));

								assgnActivityDetailsModel
										.setChildLevelId(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType24
														.value()));
								assgnActivityDetailsModel
										.setTerritoryId(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType25
														.value()));

								assgnActivityDetailsModel
										.setActivityCode(cursor
												.getString(ConstantDeclarations.Enumaration.mRequestType26
														.value()));

								assgnActivityDetailsModel
										.setIsExpensesSubmited(cursor
												.getInt(ConstantDeclarations.Enumaration.mRequestType27
														.value()));

								farmerActivityDetailsLst
										.add(assgnActivityDetailsModel);
							} catch (Exception e) {
								PLog.e("FarmerActivityDetailsModel", e, 0);
							}
						} while (cursor.moveToNext());

					}
				}
			}

		} catch (Exception e) {
			// As in the other readers, the error is logged and the rows read so far are returned.
			PLog.e("Farmer Activity details", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}

		return farmerActivityDetailsLst;
	}

    // ---- from GetDataFromDB.4.java


    /**
     * Runs a complete SQL statement and maps each row to a PJPAssignmentActivityDetailsModel. No
     * selection arguments are bound, so the caller must build every value into queryString itself.
     * Never returns null: an empty result or an early failure gives an empty list, and a failure
     * part way through gives the rows read before it.
     */
    public List<PJPAssignmentActivityDetailsModel> getPJPFarmerAssignmentActDetails(String queryString) {
        List<PJPAssignmentActivityDetailsModel> pjFarmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            // An empty result skips the loop and leaves the list empty.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            PJPAssignmentActivityDetailsModel pjFarmerActDetailsModel = new PJPAssignmentActivityDetailsModel();

                            // Columns are read by position, not by name. Each Enumaration value is
                            // passed as a column index, so the SELECT list in queryString must
                            // return its columns in exactly this order. This method reads 28
                            // positions. With a shorter query a read throws, and that row is
                            // skipped.
                            pjFarmerActDetailsModel.setDetailsID(cursor.getInt(Enumaration.mRequestType0.value()));
                            pjFarmerActDetailsModel.setActivitySegmentId(cursor.getInt(Enumaration.mRequestType1.value()));
                            pjFarmerActDetailsModel.setActivityMasterId(cursor.getInt(Enumaration.mRequestType2.value()));
                            pjFarmerActDetailsModel.setAttributeValue(cursor.getString(Enumaration.mRequestType3.value()));
                            pjFarmerActDetailsModel.setIsDone(cursor.getString(Enumaration.mRequestType4.value()));
                            pjFarmerActDetailsModel.setCreatedBy(cursor.getInt(Enumaration.mRequestType5.value()));
                            pjFarmerActDetailsModel.setCreateddate(cursor.getString(Enumaration.mRequestType6.value()));
                            pjFarmerActDetailsModel.setUpdatedBy(cursor.getInt(Enumaration.mRequestType7.value()));
                            pjFarmerActDetailsModel.setUpdatedDate(cursor.getString(Enumaration.mRequestType8.value()));
                            pjFarmerActDetailsModel.setIsPlanned(cursor.getString(Enumaration.mRequestType9.value()));
                            pjFarmerActDetailsModel.setPdaId(cursor.getString(Enumaration.mRequestType10.value()));
                            pjFarmerActDetailsModel.setNotdoneRemark(cursor.getString(Enumaration.mRequestType11.value()));
                            pjFarmerActDetailsModel.setActivitySegmentValue(cursor.getString(Enumaration.mRequestType12.value()));
                            pjFarmerActDetailsModel.setActivityAssignmentId(cursor.getInt(Enumaration.mRequestType13.value()));
                            pjFarmerActDetailsModel.setActivityAttributeId(cursor.getInt(Enumaration.mRequestType14.value()));
                            pjFarmerActDetailsModel.setActivitySegmentName(cursor.getString(Enumaration.mRequestType15.value()));
                            // Read as a long, so the transaction id keeps its full 64-bit range
                            // instead of being cut to an int.
                            pjFarmerActDetailsModel.setTransId(cursor.getLong(Enumaration.mRequestType16.value()));
                            pjFarmerActDetailsModel.setPairId(cursor.getString(Enumaration.mRequestType17.value()));
                            pjFarmerActDetailsModel.setIsTransactionDone(cursor.getInt(Enumaration.mRequestType18.value()));
                            pjFarmerActDetailsModel.setActivityExecutionSegmentId(cursor.getInt(Enumaration.mRequestType19.value()));
                            pjFarmerActDetailsModel.setActivityExecutionSegmentValue(cursor.getString(Enumaration.mRequestType20.value()));
                            pjFarmerActDetailsModel.setExecutionDate(cursor.getString(Enumaration.mRequestType21.value()));
                            pjFarmerActDetailsModel.setAttributeId(cursor.getInt(Enumaration.mRequestType22.value()));
                            pjFarmerActDetailsModel.setAssignmentId(cursor.getInt(Enumaration.mRequestType23.value()));
                            pjFarmerActDetailsModel.setChildLevelId(cursor.getString(Enumaration.mRequestType24.value()));
                            pjFarmerActDetailsModel.setTerritoryId(cursor.getInt(Enumaration.mRequestType25.value()));
                            pjFarmerActDetailsModel.setActivityCode(cursor.getString(Enumaration.mRequestType26.value()));
                            pjFarmerActDetailsModel.setIsExpensesSubmited(cursor.getInt(Enumaration.mRequestType27.value()));

                            // A row is added only after all its columns are read, so a row that
                            // fails part way never reaches the list.
                            pjFarmerAssignmentActDetailsArrayList.add(pjFarmerActDetailsModel);


                        } catch (Exception e1) {
                            // Catches per row: a row that cannot be mapped is logged and skipped,
                            // and the loop goes on to the next row.
                            PLog.e("FarmerActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            // Reached if opening the database, running the query or moving the cursor fails. The
            // list is returned as it stands.
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            // The cursor is closed before the database, so it is not left open against a closed
            // connection. The null check covers a failure before rawQuery returned.
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        // A new list is built on each call and belongs to the caller.
        return pjFarmerAssignmentActDetailsArrayList;
    }

    /**
     * Same flow as getPJPFarmerAssignmentActDetails, mapping to
     * SurveyAssignmentActivityDetailsModel. It reads the same first 26 positions into the same
     * setters and ignores any later columns. A query shaped for the PJP method therefore also fits
     * here.
     */
    public List<SurveyAssignmentActivityDetailsModel> getSurveyActivityDetails(String queryString) {
        List<SurveyAssignmentActivityDetailsModel> farmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            SurveyAssignmentActivityDetailsModel farmerActDetailsModel = new SurveyAssignmentActivityDetailsModel();

                            farmerActDetailsModel.setDetailsID(cursor.getInt(Enumaration.mRequestType0.value()));
                            farmerActDetailsModel.setActivitySegmentId(cursor.getInt(Enumaration.mRequestType1.value()));
                            farmerActDetailsModel.setActivityMasterId(cursor.getInt(Enumaration.mRequestType2.value()));
                            farmerActDetailsModel.setAttributeValue(cursor.getString(Enumaration.mRequestType3.value()));
                            farmerActDetailsModel.setIsDone(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerActDetailsModel.setCreatedBy(cursor.getInt(Enumaration.mRequestType5.value()));
                            farmerActDetailsModel.setCreateddate(cursor.getString(Enumaration.mRequestType6.value()));
                            farmerActDetailsModel.setUpdatedBy(cursor.getInt(Enumaration.mRequestType7.value()));
                            farmerActDetailsModel.setUpdatedDate(cursor.getString(Enumaration.mRequestType8.value()));
                            farmerActDetailsModel.setIsPlanned(cursor.getString(Enumaration.mRequestType9.value()));
                            farmerActDetailsModel.setPdaId(cursor.getString(Enumaration.mRequestType10.value()));
                            farmerActDetailsModel.setNotdoneRemark(cursor.getString(Enumaration.mRequestType11.value()));
                            farmerActDetailsModel.setActivitySegmentValue(cursor.getString(Enumaration.mRequestType12.value()));
                            farmerActDetailsModel.setActivityAssignmentId(cursor.getInt(Enumaration.mRequestType13.value()));
                            farmerActDetailsModel.setActivityAttributeId(cursor.getInt(Enumaration.mRequestType14.value()));
                            farmerActDetailsModel.setActivitySegmentName(cursor.getString(Enumaration.mRequestType15.value()));
                            farmerActDetailsModel.setTransId(cursor.getLong(Enumaration.mRequestType16.value()));
                            farmerActDetailsModel.setPairId(cursor.getString(Enumaration.mRequestType17.value()));
                            farmerActDetailsModel.setIsTransactionDone(cursor.getInt(Enumaration.mRequestType18.value()));
                            farmerActDetailsModel.setActivityExecutionSegmentId(cursor.getInt(Enumaration.mRequestType19.value()));
                            farmerActDetailsModel.setActivityExecutionSegmentValue(cursor.getString(Enumaration.mRequestType20.value()));
                            farmerActDetailsModel.setExecutionDate(cursor.getString(Enumaration.mRequestType21.value()));
                            farmerActDetailsModel.setAttributeId(cursor.getInt(Enumaration.mRequestType22.value()));
                            farmerActDetailsModel.setAssignmentId(cursor.getInt(Enumaration.mRequestType23.value()));
                            farmerActDetailsModel.setChildLevelId(cursor.getString(Enumaration.mRequestType24.value()));
                            farmerActDetailsModel.setTerritoryId(cursor.getInt(Enumaration.mRequestType25.value()));

                            farmerAssignmentActDetailsArrayList.add(farmerActDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerAssignmentActDetailsArrayList;
    }

    /**
     * Maps summary rows to StatusActivityModel from nine positions: five names read as strings,
     * then four counts read as ints.
     */
    public List<StatusActivityModel> getStatusActivityDetails(String queryString) {
        List<StatusActivityModel> farmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            StatusActivityModel farmerActDetailsModel = new StatusActivityModel();

                            farmerActDetailsModel.setMarketname(cursor.getString(Enumaration.mRequestType0.value()));
                            farmerActDetailsModel.setStatename(cursor.getString(Enumaration.mRequestType1.value()));
                            farmerActDetailsModel.setDistrictname(cursor.getString(Enumaration.mRequestType2.value()));
                            farmerActDetailsModel.setTalukaname(cursor.getString(Enumaration.mRequestType3.value()));
                            farmerActDetailsModel.setActivityname(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerActDetailsModel.setFopendingcount(cursor.getInt(Enumaration.mRequestType5.value()));
                            farmerActDetailsModel.setApprovedcount(cursor.getInt(Enumaration.mRequestType6.value()));
                            farmerActDetailsModel.setFcount(cursor.getInt(Enumaration.mRequestType7.value()));
                            farmerActDetailsModel.setAcount(cursor.getInt(Enumaration.mRequestType8.value()));

                            farmerAssignmentActDetailsArrayList.add(farmerActDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("StatusActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerAssignmentActDetailsArrayList;
    }

    /**
     * Like getStatusActivityDetails, but the first position is a village name and only seven
     * positions are read, ending at the approved count.
     */
    public List<StatusVillagesActivityModel> getStatusVillagesActivityDetails(String queryString) {
        List<StatusVillagesActivityModel> farmerAssignmentActDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            StatusVillagesActivityModel farmerActDetailsModel = new StatusVillagesActivityModel();

                            farmerActDetailsModel.setVillagename(cursor.getString(Enumaration.mRequestType0.value()));
                            farmerActDetailsModel.setStatename(cursor.getString(Enumaration.mRequestType1.value()));
                            farmerActDetailsModel.setDistrictname(cursor.getString(Enumaration.mRequestType2.value()));
                            farmerActDetailsModel.setTalukaname(cursor.getString(Enumaration.mRequestType3.value()));
                            farmerActDetailsModel.setActivityname(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerActDetailsModel.setFopendingcount(cursor.getInt(Enumaration.mRequestType5.value()));
                            farmerActDetailsModel.setApprovedcount(cursor.getInt(Enumaration.mRequestType6.value()));

                            farmerAssignmentActDetailsArrayList.add(farmerActDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("StatusActivityDetailsModel", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Activity details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerAssignmentActDetailsArrayList;
    }

    /**
     * Maps rows to FarmerCropMapping from 21 positions. Both acreage values are read with
     * getFloat, so they carry single precision only, whatever the column stores.
     */
    public List<FarmerCropMapping> getFarmerCropMappingDetails(String queryString){
        List<FarmerCropMapping> farmerCropMappingArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            FarmerCropMapping farmercropMappingModel = new FarmerCropMapping();

                            farmercropMappingModel.setMappingId(cursor.getInt(Enumaration.mRequestType0.value()));
                            farmercropMappingModel.setFarmerId(cursor.getInt(Enumaration.mRequestType1.value()));
                            farmercropMappingModel.setCropId(cursor.getInt(Enumaration.mRequestType2.value()));
                            farmercropMappingModel.setAcreages(cursor.getFloat(Enumaration.mRequestType3.value()));
                            farmercropMappingModel.setCreatedBy(cursor.getInt(Enumaration.mRequestType4.value()));
                            farmercropMappingModel.setCreateddate(cursor.getString(Enumaration.mRequestType5.value()));
                            farmercropMappingModel.setUpdatedBy(cursor.getInt(Enumaration.mRequestType6.value()));
                            farmercropMappingModel.setUpdatedDate(cursor.getString(Enumaration.mRequestType7.value()));
                            farmercropMappingModel.setPdaId(cursor.getString(Enumaration.mRequestType8.value()));
                            farmercropMappingModel.setDos(cursor.getString(Enumaration.mRequestType9.value()));
                            farmercropMappingModel.setHybridId(cursor.getInt(Enumaration.mRequestType10.value()));
                            farmercropMappingModel.setIsMainCrop(cursor.getString(Enumaration.mRequestType11.value()));
                            farmercropMappingModel.setSpraypattern(cursor.getString(Enumaration.mRequestType12.value()));
                            farmercropMappingModel.setLandType(cursor.getString(Enumaration.mRequestType13.value()));
                            farmercropMappingModel.setRespondentNo(cursor.getString(Enumaration.mRequestType14.value()));
                            farmercropMappingModel.setStatus(cursor.getInt(Enumaration.mRequestType15.value()));
                            farmercropMappingModel.setSeasonID(cursor.getInt(Enumaration.mRequestType16.value()));
                            farmercropMappingModel.setIrrigationType(cursor.getString(Enumaration.mRequestType17.value()));
                            farmercropMappingModel.setIsActive(cursor.getString(Enumaration.mRequestType18.value()));
                            farmercropMappingModel.setAcreagetype(cursor.getString(Enumaration.mRequestType19.value()));
                            farmercropMappingModel.setAcreagevalue(cursor.getFloat(Enumaration.mRequestType20.value()));
                            farmerCropMappingArrayList.add(farmercropMappingModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerCropMapping", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Crop Mapping details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerCropMappingArrayList;
    }

    /**
     * Maps rows to FarmerLandDetails. Latitude and longitude are read as strings, so the text
     * stored in the column passes through and no number parsing happens here.
     */
    public List<FarmerLandDetails> getFarmerLandDetails(String queryString){
        List<FarmerLandDetails> farmerLandDetailsArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            FarmerLandDetails farmerLandDetailsModel = new FarmerLandDetails();

                            farmerLandDetailsModel.setMappingId(cursor.getInt(Enumaration.mRequestType0.value()));
                            farmerLandDetailsModel.setFarmerId(cursor.getInt(Enumaration.mRequestType1.value()));
                            farmerLandDetailsModel.setLandname(cursor.getString(Enumaration.mRequestType2.value()));
                            farmerLandDetailsModel.setAcreages(cursor.getFloat(Enumaration.mRequestType3.value()));
                            farmerLandDetailsModel.setAddress(cursor.getString(Enumaration.mRequestType4.value()));
                            farmerLandDetailsModel.setLatitude(cursor.getString(Enumaration.mRequestType5.value()));
                            farmerLandDetailsModel.setLongitude(cursor.getString(Enumaration.mRequestType6.value()));
                            farmerLandDetailsModel.setOnField(cursor.getString(Enumaration.mRequestType7.value()));
                            farmerLandDetailsModel.setCreatedby(cursor.getInt(Enumaration.mRequestType9.value()));
                            farmerLandDetailsModel.setCreateddate(cursor.getString(Enumaration.mRequestType10.value()));
                            farmerLandDetailsModel.setUpdatedby(cursor.getInt(Enumaration.mRequestType11.value()));
                            farmerLandDetailsModel.setUpdateddate(cursor.getString(Enumaration.mRequestType12.value()));
                            farmerLandDetailsModel.setPdaid(cursor.getString(Enumaration.mRequestType13.value()));
                            farmerLandDetailsModel.setRespondentNo(cursor.getString(Enumaration.mRequestType14.value()));
                            farmerLandDetailsModel.setGPSTimeStamp(cursor.getString(Enumaration.mRequestType15.value()));
                            farmerLandDetailsArrayList.add(farmerLandDetailsModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerCropMapping", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Crop Mapping details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return farmerLandDetailsArrayList;
    }

    /**
     * Maps rows to AttendanceModel from 12 positions. The day count is read with getString, not as
     * a number, so whatever format the column holds passes through unchanged.
     */
    public List<AttendanceModel> getAttendanceDetails(String queryString){
        List<AttendanceModel> attendanceModelArrayList = new ArrayList<>();
        Cursor cursor = null;
        try{
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(queryString, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        try {

                            AttendanceModel attendanceModel = new AttendanceModel();

                            attendanceModel.setAttendanceID(cursor.getInt(Enumaration.mRequestType0.value()));
                            attendanceModel.setFromDate(cursor.getString(Enumaration.mRequestType1.value()));
                            attendanceModel.setToDate(cursor.getString(Enumaration.mRequestType2.value()));
                            attendanceModel.setLeaveType(cursor.getString(Enumaration.mRequestType3.value()));
                            attendanceModel.setReasonType(cursor.getString(Enumaration.mRequestType4.value()));
                            attendanceModel.setNoOfDays(cursor.getString(Enumaration.mRequestType5.value()));
                            attendanceModel.setRemarks(cursor.getString(Enumaration.mRequestType6.value()));
                            attendanceModel.setCreatedby(cursor.getInt(Enumaration.mRequestType7.value()));
                            attendanceModel.setCreateddate(cursor.getString(Enumaration.mRequestType8.value()));
                            attendanceModel.setUpdatedby(cursor.getInt(Enumaration.mRequestType9.value()));
                            attendanceModel.setUpdateddate(cursor.getString(Enumaration.mRequestType10.value()));
                            attendanceModel.setPdaid(cursor.getString(Enumaration.mRequestType11.value()));
                            attendanceModelArrayList.add(attendanceModel);


                        } catch (Exception e1) {
                            PLog.e("FarmerCropMapping", e1, 0);
                        }


                    } while (cursor.moveToNext());
                }
            }

        }catch(Exception e){
            PLog.e("Farmer Crop Mapping details", e);
        }
        finally
        {
            if (cursor != null)
                cursor.close();

            dbInstance.closeDatabase();
        }

        return attendanceModelArrayList;
    }

    // ---- from GetDataFromDB.5.java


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

    // ---- from GetDataFromDB.6.java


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
                            String farmerName = cur.getString(Enumaration.mRequestType1.value()) != null ? cur.getString(Enumaration.mRequestType1.value()).trim() : null;
                            String mobileNumber = cur.getString(Enumaration.mRequestType4.value()) != null ? cur.getString(Enumaration.mRequestType4.value()).trim() : null;
                            String landlineNumber = cur.getString(Enumaration.mRequestType5.value()) != null ? cur.getString(Enumaration.mRequestType5.value()).trim() : null;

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

    // ---- from GetDataFromDB.7.java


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

    // ---- from GetDataFromDB.8.java


    /**
     * To get log4net data
     *
     * @param query
     * @return List<Log4Net> log4netList
     */
    public List<Log4Net> getLog4NetData(String query) {
        // The list is created before the try so the method always returns a non-null list. It is
        // empty when there are no rows or the query fails, and partly filled when a failure
        // happens mid-read.
        List<Log4Net> log4netList = new ArrayList<Log4Net>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // Columns are read by position, not by name. The query passed in must select columns
            // in the order that the Enumaration constants below index: date, thread, level,
            // logger, message, exception, user id, exception-at, id.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                // With a zero row count the loop is skipped entirely and the empty list is
                // returned.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A row that fails to map is dropped without logging, and reading
                            // continues with the next row. The returned list can therefore hold
                            // fewer entries than the cursor had rows.
                            try {
                                Log4Net log = new Log4Net();
                                log.setDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                log.setThread(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                log.setLevel(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                log.setLogger(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                log.setMessage(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                log.setException(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                log.setUserId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                log.setExceptionAt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                log.setId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                log4netList.add(log);
                            } catch (Exception ex) {
                            }
                        } while (cursor.moveToNext());
                    }
                }

            }
        } catch (Exception ex) {
        } finally {

            // The cursor is closed before the database is released, because the cursor reads from
            // that database. Both steps run on every path, including when rawQuery throws.
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return log4netList;
    }

    /**
     * To get saved farmer attribute details data
     *
     * @param query
     * @return List<AttributeModel> attributeList
     */
    public List<AttributeModel> getSavedAttributeDetails(String query) {
        List<AttributeModel> attributeList = new ArrayList<AttributeModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // Only the attribute id and attribute value are read from each row, at the positions
            // given by mRequestType0 and mRequestType1.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // A bad row is logged and skipped, and the remaining rows are still
                            // read.
                            try {
                                AttributeModel attribute = new AttributeModel();
                                attribute.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                attribute.setAttributeValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                attributeList.add(attribute);
                            } catch (Exception ex) {
                                PLog.e("getSavedAttributeDetails ", ex);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }

        } catch (Exception ex) {
            PLog.e("Savid attribute details  ", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return attributeList;
    }

    /**
     * To get FarmerCropMapping Details
     *
     * @param query
     * @return List<FarmerCropMapping> farmerCropMappingList
     */
    public List<FarmerCropMapping> getCropSelectionData(String query) {
        List<FarmerCropMapping> farmerCropMappingList = new ArrayList<FarmerCropMapping>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select, in this order: crop id, crop name, acreages, hybrid id,
            // mapping id, dos, season id, irrigation type, created date, acreage type, acreage
            // value.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Per-row failures are printed and logged, then skipped, so one
                            // malformed crop row does not empty the whole list.
                            try {
                                FarmerCropMapping farmerCropMapping = new FarmerCropMapping();
                                farmerCropMapping.setCropId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                farmerCropMapping.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                // Acreages are read as float, so values are limited to float
                                // precision.
                                farmerCropMapping.setAcreages(cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                farmerCropMapping.setHybridId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                farmerCropMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                farmerCropMapping.setDos(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                farmerCropMapping.setSeasonID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                farmerCropMapping.setIrrigationType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                farmerCropMapping.setCreateddate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                farmerCropMapping.setAcreagetype(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
                                farmerCropMapping.setAcreagevalue(cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType10.value()));
                                farmerCropMappingList.add(farmerCropMapping);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                PLog.e("GetDataFromDB", ex);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Crop Selection Data", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerCropMappingList;
    }

    /**
     * To get FarmerLand Details
     *
     * @param query
     * @return List<FarmerLandDetails> farmerLandList
     */
    public List<FarmerLandDetails> getPlotDetails(String query) {
        List<FarmerLandDetails> farmerLandList = new ArrayList<FarmerLandDetails>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select, in this order: mapping id, farmer id, land name, acreages,
            // address, latitude, longitude, on-field flag, respondent number. Latitude and
            // longitude are kept as strings.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                FarmerLandDetails farmerLandDetails = new FarmerLandDetails();
                                farmerLandDetails.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                farmerLandDetails.setFarmerId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                farmerLandDetails.setLandname(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                farmerLandDetails.setAcreages(cursor.getFloat(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                farmerLandDetails.setAddress(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                farmerLandDetails.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                farmerLandDetails.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                farmerLandDetails.setOnField(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                farmerLandDetails.setRespondentNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                farmerLandList.add(farmerLandDetails);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                PLog.e("GetDataFromDB", ex);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Crop Selection Data", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerLandList;
    }

    /**
     * To get Company Details
     *
     * @param query
     * @return List<DealerCompanyMapping> companyDetailsList
     */
    public List<DealerCompanyMapping> getCompanySelectionData(String query) {
        List<DealerCompanyMapping> companyDetailsList = new ArrayList<DealerCompanyMapping>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select company id, company name, company sales, mapping id, in that
            // order. Company sales is read as a string.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {

                            try {
                                DealerCompanyMapping dealercompanyMapping = new DealerCompanyMapping();
                                dealercompanyMapping.setCompanyId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                dealercompanyMapping.setCompanyName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                dealercompanyMapping.setCompanySales(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                dealercompanyMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                companyDetailsList.add(dealercompanyMapping);
                            } catch (Exception ex) {
                                PLog.e("GetDataFromDB", ex);
                                ex.printStackTrace();
                            }

                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Crop Selection Data", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return companyDetailsList;
    }

    /**
     * To get Retailer display names
     *
     * @param query
     * @return List<PmcRetailersModel> retailerList
     */
    public List<PmcRetailersModel> getRetailerNames(String query) {
        List<PmcRetailersModel> retailerList = new ArrayList<PmcRetailersModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select contact id, retailer code, contact name, mobile number, in
            // that order. All four are read as strings.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                PmcRetailersModel pmcRetailersModel = new PmcRetailersModel();
                                pmcRetailersModel.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                pmcRetailersModel.setRetailercode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                pmcRetailersModel.setContactName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                pmcRetailersModel.setMobileNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                retailerList.add(pmcRetailersModel);

                            } catch (Exception ex) {

                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            PLog.e("Getting Retailer Names ::", ex);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return retailerList;
    }

    /**
     * To get activity details
     *
     * @param query
     * @return List<ActivityModel> activityList
     */
    public List<ActivityModel> getPMCActivities(String query) throws Exception {
        List<ActivityModel> activityList = new ArrayList<ActivityModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must select activity id, activity name, is-planned, is-done, in that
            // order. The two flags are read as ints.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                ActivityModel activitiesList = new ActivityModel();
                                activitiesList.setActivityId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                activitiesList.setActivityName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                activitiesList.setIsPlanned(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                activitiesList.setIsDone(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                activityList.add(activitiesList);
                            } catch (Exception ex) {
                                throw ex;
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return activityList;
    }

    /**
     * To get activity attributes
     *
     * @param query
     * @return List<AttributeModel> attributeList
     */
    public List<AttributeModel> getPMCActivityAttributes(String query) throws Exception {
        List<AttributeModel> attributeList = new ArrayList<AttributeModel>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The query must return at least as many columns as the highest Enumaration index read
            // below, mRequestType28. A shorter select list makes the column reads fail, and the
            // whole call throws.
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            try {
                                AttributeModel attribute = new AttributeModel();
                                attribute.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                // The attribute name has no null check. A NULL name makes trim()
                                // throw, which aborts the entire read.
                                attribute.setAttributeName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()).trim());
                                // A NULL control type becomes an empty string, so callers can
                                // compare it without a null check.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null) {
                                    attribute.setControlType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                } else {
                                    attribute.setControlType("");
                                }
                                // A NULL attribute value becomes an empty string. A non-null value
                                // is trimmed, so surrounding whitespace is never kept.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null) {
                                    attribute.setAttributeValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()).trim());
                                } else {
                                    attribute.setAttributeValue("");
                                }
                                // The column is tested as a string to detect NULL before reading
                                // it as an int. NULL maps to 0.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()) != null) {
                                    attribute.setIsMandatory(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                } else {
                                    attribute.setIsMandatory(0);
                                }
                                // A NULL details id maps to 0, the same value used when no saved
                                // details exist for the attribute.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()) != null) {
                                    attribute.setDetailsId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                } else {
                                    attribute.setDetailsId(0);
                                }
                                // The sequence id is kept as text, and NULL becomes an empty
                                // string.
                                if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()) != null) {
                                    String sequenceId = cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value());
                                    attribute.setSequenceId(sequenceId);
                                } else {
                                    attribute.setSequenceId("");
                                }
                                if (cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()) != 0) {
                                    attribute.setActivityAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                } else {
                                    attribute.setActivityAttributeId(0);
                                }
                                // The length limits are read as ints and the value limits as
                                // longs, so the value bounds may exceed int range.
                                attribute.setMaxLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                attribute.setMinLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                                attribute.setMinValue(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType10.value()));
                                attribute.setMaxValue(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType11.value()));
                                attribute.setValidationType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()));
                                attribute.setValidationExpression(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));

                                // For dropdown
                                attribute.setAttributeSource(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
                                attribute.setAttributeValueField(cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()));
                                attribute.setAttributeDisplayField(cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()));
                                attribute.setAttributeLookupKey(cursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value()));
                                attribute.setAttributeDefaultValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
                                // for filters
                                attribute.setIsKeyAttribute(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType19.value()));
                                attribute.setFilterAttribute1(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));
                                attribute.setFilterAttribute2(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType21.value()));
                                attribute.setFilterAttribute3(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType22.value()));
                                attribute.setDisplayType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType23.value()));
                                attribute.setDynamicColumn(cursor.getString(ConstantDeclarations.Enumaration.mRequestType24.value()));
                                attribute.setDynamicCondition(cursor.getString(ConstantDeclarations.Enumaration.mRequestType25.value()));
                                attribute.setIsReadOnly(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType26.value()));
                                // The source query is stored as read from the row.
                                attribute.setSourceQuery(cursor.getString(ConstantDeclarations.Enumaration.mRequestType27.value()));
                                // Display rows is the last column read.
                                attribute.setDisplayRows(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType28.value()));
                                attributeList.add(attribute);
                            } catch (Exception ex) {
                                throw ex;
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return attributeList;
    }

    // ---- from GetDataFromDB.9.java


    /**
     * Runs the caller's SQL and turns each row into an AttributeModel. The query must select the
     * columns read below, at the positions given by the Enumaration constants; a reordered SELECT
     * shifts every field. Returns an empty list when no rows match.
     */
    public List<AttributeModel> getPMCTSTActivityAttributes(String query) throws Exception {

        List<AttributeModel> attributeList = new ArrayList<>();
        AttributeModel attributeModel;
        Cursor attributeCursor = null;
        try {
            // A database is opened on every call and released in the finally block below.
            sqliteDatabase = dbInstance.openDatabase();

            // The SQL runs exactly as passed, with no bound arguments, so the caller must supply a
            // complete statement.
            attributeCursor = sqliteDatabase.rawQuery(query, null);
            // An empty result skips the loop, leaving the list empty rather than null.
            if (attributeCursor != null && attributeCursor.getCount() > 0) {
                if (attributeCursor.moveToFirst()) {
                    do {
                        attributeModel = new AttributeModel();
                        attributeModel.setAttributeId(attributeCursor.getInt(Enumaration.mRequestType0.value()));
                        // The name column must be non-NULL, because it is trimmed without a check.
                        attributeModel.setAttributeName(attributeCursor.getString(Enumaration.mRequestType1.value()).trim());

                        // ControlType
                        if (attributeCursor.getString(Enumaration.mRequestType2.value()) != null) {
                            attributeModel.setControlType(attributeCursor.getString(Enumaration.mRequestType2.value()));
                        } else {
                            attributeModel.setControlType("");
                        }

                        // AttributeValue
                        if (attributeCursor.getString(Enumaration.mRequestType3.value()) != null) {
                            // Only the attribute value and the name are trimmed. The other text
                            // fields keep their whitespace.
                            attributeModel.setAttributeValue(attributeCursor.getString(Enumaration.mRequestType3.value()).trim());
                        } else {
                            attributeModel.setAttributeValue("");
                        }
                        // IsMandatory
                        if (attributeCursor.getString(Enumaration.mRequestType4.value()) != null) {
                            // The null test goes through getString because Android's getInt reads
                            // NULL as 0. A NULL column and a stored 0 both end up as 0 here.
                            attributeModel.setIsMandatory(attributeCursor.getInt(Enumaration.mRequestType4.value()));
                        } else {
                            attributeModel.setIsMandatory(0);
                        }
                        // DetailsId
                        if (attributeCursor.getString(Enumaration.mRequestType5.value()) != null) {
                            attributeModel.setDetailsId(attributeCursor.getInt(Enumaration.mRequestType5.value()));
                        } else {
                            attributeModel.setDetailsId(0);
                        }
                        // SequenceId
                        if (attributeCursor.getString(Enumaration.mRequestType6.value()) != null) {
                            // The sequence id is kept as text, not parsed to a number.
                            attributeModel.setSequenceId(attributeCursor.getString(Enumaration.mRequestType6.value()));
                        } else {
                            attributeModel.setSequenceId("");
                        }
                        // ActivityAttributeId
                        if (attributeCursor.getInt(Enumaration.mRequestType7.value()) != 0) {
                            attributeModel.setActivityAttributeId(attributeCursor.getInt(Enumaration.mRequestType7.value()));
                        } else {
                            attributeModel.setActivityAttributeId(0);
                        }

                        // The fields from here on get no defaults. Text columns that are NULL stay
                        // null in the model, and numeric NULLs are read as 0.
                        attributeModel.setMaxLength(attributeCursor.getInt(Enumaration.mRequestType8.value()));
                        attributeModel.setMinLength(attributeCursor.getInt(Enumaration.mRequestType9.value()));
                        // The minimum and maximum values are read as long, while the lengths above
                        // are int.
                        attributeModel.setMinValue(attributeCursor.getLong(Enumaration.mRequestType10.value()));
                        attributeModel.setMaxValue(attributeCursor.getLong(Enumaration.mRequestType11.value()));
                        attributeModel.setValidationType(attributeCursor.getString(Enumaration.mRequestType12.value()));
                        attributeModel.setValidationExpression(attributeCursor.getString(Enumaration.mRequestType13.value()));
                        attributeModel.setAttributeSource(attributeCursor.getString(Enumaration.mRequestType14.value()));
                        attributeModel.setAttributeValueField(attributeCursor.getString(Enumaration.mRequestType15.value()));
                        attributeModel.setAttributeDisplayField(attributeCursor.getString(Enumaration.mRequestType16.value()));
                        attributeModel.setAttributeLookupKey(attributeCursor.getString(Enumaration.mRequestType17.value()));
                        attributeModel.setAttributeDefaultValue(attributeCursor.getString(Enumaration.mRequestType18.value()));
                        attributeModel.setIsKeyAttribute(attributeCursor.getInt(Enumaration.mRequestType19.value()));
                        attributeModel.setFilterAttribute1(attributeCursor.getInt(Enumaration.mRequestType20.value()));
                        attributeModel.setFilterAttribute2(attributeCursor.getInt(Enumaration.mRequestType21.value()));
                        attributeModel.setFilterAttribute3(attributeCursor.getInt(Enumaration.mRequestType22.value()));
                        attributeModel.setDisplayType(attributeCursor.getString(Enumaration.mRequestType23.value()));
                        attributeModel.setDynamicColumn(attributeCursor.getString(Enumaration.mRequestType24.value()));
                        attributeModel.setDynamicCondition(attributeCursor.getString(Enumaration.mRequestType25.value()));
                        attributeModel.setIsReadOnly(attributeCursor.getInt(Enumaration.mRequestType26.value()));
                        attributeModel.setSourceQuery(attributeCursor.getString(Enumaration.mRequestType27.value()));

                        // One model per row, in the order the query returns them.
                        attributeList.add(attributeModel);

                    } while (attributeCursor.moveToNext());
                }
            }
        } catch (Exception e) {

            // Rethrown unchanged, so callers see the original exception after the finally block
            // has run.
            throw e;

        } finally {

            // The cursor is null if openDatabase or rawQuery failed. Otherwise it is closed before
            // closeDatabase on both the success and failure paths.
            if (attributeCursor != null)
                attributeCursor.close();
            dbInstance.closeDatabase();

        }
        // Never null. Callers get either a list, possibly empty, or an exception.
        return attributeList;
    }

    /**
     * Same column mapping and cleanup as getPMCTSTActivityAttributes. Only the caller's query
     * differs.
     */
    public List<AttributeModel> getPMCSurveyActivityAttributes(String query) throws Exception {

        List<AttributeModel> attributeList = new ArrayList<>();
        AttributeModel attributeModel;
        Cursor attributeCursor = null;
        try {
            // Opened per call. The shared static field is overwritten.
            sqliteDatabase = dbInstance.openDatabase();

            attributeCursor = sqliteDatabase.rawQuery(query, null);
            if (attributeCursor != null && attributeCursor.getCount() > 0) {
                if (attributeCursor.moveToFirst()) {
                    do {
                        attributeModel = new AttributeModel();
                        attributeModel.setAttributeId(attributeCursor.getInt(Enumaration.mRequestType0.value()));
                        // The name column must be non-NULL, because it is trimmed without a check.
                        attributeModel.setAttributeName(attributeCursor.getString(Enumaration.mRequestType1.value()).trim());

                        // ControlType
                        if (attributeCursor.getString(Enumaration.mRequestType2.value()) != null) {
                            attributeModel.setControlType(attributeCursor.getString(Enumaration.mRequestType2.value()));
                        } else {
                            attributeModel.setControlType("");
                        }

                        // AttributeValue
                        if (attributeCursor.getString(Enumaration.mRequestType3.value()) != null) {
                            attributeModel.setAttributeValue(attributeCursor.getString(Enumaration.mRequestType3.value()).trim());
                        } else {
                            attributeModel.setAttributeValue("");
                        }
                        // IsMandatory
                        if (attributeCursor.getString(Enumaration.mRequestType4.value()) != null) {
                            attributeModel.setIsMandatory(attributeCursor.getInt(Enumaration.mRequestType4.value()));
                        } else {
                            attributeModel.setIsMandatory(0);
                        }
                        // DetailsId
                        if (attributeCursor.getString(Enumaration.mRequestType5.value()) != null) {
                            attributeModel.setDetailsId(attributeCursor.getInt(Enumaration.mRequestType5.value()));
                        } else {
                            attributeModel.setDetailsId(0);
                        }
                        // SequenceId
                        if (attributeCursor.getString(Enumaration.mRequestType6.value()) != null) {
                            attributeModel.setSequenceId(attributeCursor.getString(Enumaration.mRequestType6.value()));
                        } else {
                            attributeModel.setSequenceId("");
                        }
                        // ActivityAttributeId
                        if (attributeCursor.getInt(Enumaration.mRequestType7.value()) != 0) {
                            attributeModel.setActivityAttributeId(attributeCursor.getInt(Enumaration.mRequestType7.value()));
                        } else {
                            attributeModel.setActivityAttributeId(0);
                        }

                        // Text columns that are NULL from here on stay null. Numeric NULLs are
                        // read as 0.
                        attributeModel.setMaxLength(attributeCursor.getInt(Enumaration.mRequestType8.value()));
                        attributeModel.setMinLength(attributeCursor.getInt(Enumaration.mRequestType9.value()));
                        attributeModel.setMinValue(attributeCursor.getLong(Enumaration.mRequestType10.value()));
                        attributeModel.setMaxValue(attributeCursor.getLong(Enumaration.mRequestType11.value()));
                        attributeModel.setValidationType(attributeCursor.getString(Enumaration.mRequestType12.value()));
                        attributeModel.setValidationExpression(attributeCursor.getString(Enumaration.mRequestType13.value()));
                        attributeModel.setAttributeSource(attributeCursor.getString(Enumaration.mRequestType14.value()));
                        attributeModel.setAttributeValueField(attributeCursor.getString(Enumaration.mRequestType15.value()));
                        attributeModel.setAttributeDisplayField(attributeCursor.getString(Enumaration.mRequestType16.value()));
                        attributeModel.setAttributeLookupKey(attributeCursor.getString(Enumaration.mRequestType17.value()));
                        attributeModel.setAttributeDefaultValue(attributeCursor.getString(Enumaration.mRequestType18.value()));
                        attributeModel.setIsKeyAttribute(attributeCursor.getInt(Enumaration.mRequestType19.value()));
                        attributeModel.setFilterAttribute1(attributeCursor.getInt(Enumaration.mRequestType20.value()));
                        attributeModel.setFilterAttribute2(attributeCursor.getInt(Enumaration.mRequestType21.value()));
                        attributeModel.setFilterAttribute3(attributeCursor.getInt(Enumaration.mRequestType22.value()));
                        attributeModel.setDisplayType(attributeCursor.getString(Enumaration.mRequestType23.value()));
                        attributeModel.setDynamicColumn(attributeCursor.getString(Enumaration.mRequestType24.value()));
                        attributeModel.setDynamicCondition(attributeCursor.getString(Enumaration.mRequestType25.value()));
                        attributeModel.setIsReadOnly(attributeCursor.getInt(Enumaration.mRequestType26.value()));
                        attributeModel.setSourceQuery(attributeCursor.getString(Enumaration.mRequestType27.value()));

                        attributeList.add(attributeModel);

                    } while (attributeCursor.moveToNext());
                }
            }
        } catch (Exception e) {

            throw e;

        } finally {

            if (attributeCursor != null)
                attributeCursor.close();
            // Paired with the openDatabase above and run on both success and failure.
            dbInstance.closeDatabase();

        }
        return attributeList;
    }

    /**
     * Same column mapping and cleanup as getPMCTSTActivityAttributes. Only the caller's query
     * differs.
     */
    public List<AttributeModel> getPMCFBFActivityAttributes(String query) throws Exception {

        List<AttributeModel> attributeList = new ArrayList<>();
        AttributeModel attributeModel;
        Cursor attributeCursor = null;
        try {
            // Opened per call. The shared static field is overwritten.
            sqliteDatabase = dbInstance.openDatabase();

            attributeCursor = sqliteDatabase.rawQuery(query, null);
            if (attributeCursor != null && attributeCursor.getCount() > 0) {
                if (attributeCursor.moveToFirst()) {
                    do {
                        attributeModel = new AttributeModel();
                        attributeModel.setAttributeId(attributeCursor.getInt(Enumaration.mRequestType0.value()));
                        // The name column must be non-NULL, because it is trimmed without a check.
                        attributeModel.setAttributeName(attributeCursor.getString(Enumaration.mRequestType1.value()).trim());

                        // ControlType
                        if (attributeCursor.getString(Enumaration.mRequestType2.value()) != null) {
                            attributeModel.setControlType(attributeCursor.getString(Enumaration.mRequestType2.value()));
                        } else {
                            attributeModel.setControlType("");
                        }

                        // AttributeValue
                        if (attributeCursor.getString(Enumaration.mRequestType3.value()) != null) {
                            attributeModel.setAttributeValue(attributeCursor.getString(Enumaration.mRequestType3.value()).trim());
                        } else {
                            attributeModel.setAttributeValue("");
                        }
                        // IsMandatory
                        if (attributeCursor.getString(Enumaration.mRequestType4.value()) != null) {
                            attributeModel.setIsMandatory(attributeCursor.getInt(Enumaration.mRequestType4.value()));
                        } else {
                            attributeModel.setIsMandatory(0);
                        }
                        // DetailsId
                        if (attributeCursor.getString(Enumaration.mRequestType5.value()) != null) {
                            attributeModel.setDetailsId(attributeCursor.getInt(Enumaration.mRequestType5.value()));
                        } else {
                            attributeModel.setDetailsId(0);
                        }
                        // SequenceId
                        if (attributeCursor.getString(Enumaration.mRequestType6.value()) != null) {
                            attributeModel.setSequenceId(attributeCursor.getString(Enumaration.mRequestType6.value()));
                        } else {
                            attributeModel.setSequenceId("");
                        }
                        // ActivityAttributeId
                        if (attributeCursor.getInt(Enumaration.mRequestType7.value()) != 0) {
                            attributeModel.setActivityAttributeId(attributeCursor.getInt(Enumaration.mRequestType7.value()));
                        } else {
                            attributeModel.setActivityAttributeId(0);
                        }

                        // Text columns that are NULL from here on stay null. Numeric NULLs are
                        // read as 0.
                        attributeModel.setMaxLength(attributeCursor.getInt(Enumaration.mRequestType8.value()));
                        attributeModel.setMinLength(attributeCursor.getInt(Enumaration.mRequestType9.value()));
                        attributeModel.setMinValue(attributeCursor.getLong(Enumaration.mRequestType10.value()));
                        attributeModel.setMaxValue(attributeCursor.getLong(Enumaration.mRequestType11.value()));
                        attributeModel.setValidationType(attributeCursor.getString(Enumaration.mRequestType12.value()));
                        attributeModel.setValidationExpression(attributeCursor.getString(Enumaration.mRequestType13.value()));
                        attributeModel.setAttributeSource(attributeCursor.getString(Enumaration.mRequestType14.value()));
                        attributeModel.setAttributeValueField(attributeCursor.getString(Enumaration.mRequestType15.value()));
                        attributeModel.setAttributeDisplayField(attributeCursor.getString(Enumaration.mRequestType16.value()));
                        attributeModel.setAttributeLookupKey(attributeCursor.getString(Enumaration.mRequestType17.value()));
                        attributeModel.setAttributeDefaultValue(attributeCursor.getString(Enumaration.mRequestType18.value()));
                        attributeModel.setIsKeyAttribute(attributeCursor.getInt(Enumaration.mRequestType19.value()));
                        attributeModel.setFilterAttribute1(attributeCursor.getInt(Enumaration.mRequestType20.value()));
                        attributeModel.setFilterAttribute2(attributeCursor.getInt(Enumaration.mRequestType21.value()));
                        attributeModel.setFilterAttribute3(attributeCursor.getInt(Enumaration.mRequestType22.value()));
                        attributeModel.setDisplayType(attributeCursor.getString(Enumaration.mRequestType23.value()));
                        attributeModel.setDynamicColumn(attributeCursor.getString(Enumaration.mRequestType24.value()));
                        attributeModel.setDynamicCondition(attributeCursor.getString(Enumaration.mRequestType25.value()));
                        attributeModel.setIsReadOnly(attributeCursor.getInt(Enumaration.mRequestType26.value()));
                        attributeModel.setSourceQuery(attributeCursor.getString(Enumaration.mRequestType27.value()));

                        attributeList.add(attributeModel);

                    } while (attributeCursor.moveToNext());
                }
            }
        } catch (Exception e) {

            throw e;

        } finally {

            if (attributeCursor != null)
                attributeCursor.close();
            // Paired with the openDatabase above and run on both success and failure.
            dbInstance.closeDatabase();

        }
        return attributeList;
    }

    // ---- from GetDataFromDB.10.java


	/**
	 * Returns one row per result row, with a trailing "false" slot at index columnCount used as a
	 * hide/show flag. Returns null if the query fails before the array is made, and an empty array
	 * when no rows match.
	 */
	public String[][] getlotdata(String query) {
		Cursor cursor = null;
		String[][] gets = null;
		String retailerData = "";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			// Pipe queries without LandName return "name (code)" columns that are decrypted part
			// by part. All other queries are flattened into one dash-joined string in slot 1.
			if (query.contains("|") && !query.contains("LandName")) {
				// The row width must exceed the column count by at least one, because index
				// columnCount is written below. This holds only while mRequestType1.value() is at
				// least 1.
				gets = new String[cursor.getCount()][Enumaration.mRequestType1
						.value() + cursor.getColumnCount()];
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					do {
						try {
							for (int j = Enumaration.mRequestType0.value(); j <= cursor
									.getColumnCount(); j++) {
								if (j == cursor.getColumnCount()) {
									// Adding false fields to do hide/show
									// fields in card view.
									gets[cursor.getPosition()][j] = "false";
								} else if (j == 0) {
									gets[cursor.getPosition()][j] = cursor.getString(j);
								} else {
									// Value has the form "name (code)"; both parts are encrypted.
									String columnValue = cursor.getString(j);
									String code = columnValue.substring(columnValue.indexOf("(") + 1,
											columnValue.indexOf(")"));
									// The minus one drops the character before the bracket, so
									// "abc (12)" splits into name "abc" and code "12" before
									// decryption. A value with no brackets throws, and the rest of
									// that row stays null.
									String name = columnValue.substring(0, columnValue.indexOf("(") - 1);
									gets[cursor.getPosition()][j] = Encryption.decrypt(name).trim() + "("
											+ Encryption.decrypt(code).trim() + ")";
								}
							}
						} catch (Exception ex) {
							// A failed row is logged and left partly filled, so callers may see
							// null cells.
							PLog.e("GetLOtData", ex);
						}
					} while (cursor.moveToNext());
				}
			} else {
				gets = new String[cursor.getCount()][Enumaration.mRequestType1
						.value() + cursor.getColumnCount()];
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					do {
						try {
							// Reset for each row so text from the previous row does not carry
							// over.
							retailerData = "";
							for (int j = Enumaration.mRequestType0.value(); j <= cursor
									.getColumnCount(); j++) {
								if (j == cursor.getColumnCount()) {
									// Adding false fields to do hide/show
									// fields in card view.
									gets[cursor.getPosition()][j] = "false";
									// Slot 1 is overwritten with the joined text once every column
									// has been read. In this branch, slots 2 up to columnCount-1
									// are never filled and stay null.
									gets[cursor.getPosition()][1] = retailerData;
								} else {
									if (j == 0) {
										gets[cursor.getPosition()][j] = cursor.getString(j);
									} else {

										// Columns whose name contains attributeValue leave
										// columnData empty, so they never appear in the joined
										// text.
										String cname = cursor.getColumnName(j);
										String columnData = "";
										// Matching is by substring of the column name, so any
										// column whose name contains one of these words is
										// decrypted.
										if (cname.contains("RetailerShopName")
												|| cname.contains("FarmerName")
												|| cname.contains("ContactName")
												|| cname.contains("MobileNumber")
												|| cname.contains("Mobile")) {
											columnData = Encryption.decrypt(cursor.getString(j)).trim();
										} else if (cname.contains("attributeValue")) {
										} else {
											columnData = cursor.getString(j);
										}
										// Empty values are skipped so no doubled dash appears;
										// values "A", "", "B" give "A-B". A null from a plain
										// column throws here, and the row is logged and left
										// partly filled.
										if (!columnData.equals("")) {
											if (retailerData.equals("")) {
												retailerData = columnData;
											} else {
												retailerData = retailerData + "-" + columnData;
											}
										}
									}
								}
							}
						} catch (Exception ex) {
							PLog.e("GetLOtData", ex);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception ex) {
			PLog.e("GetDataFromDB", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		try {
			// Rows are ordered by slot 1 using case-sensitive compareTo, except for
			// ProfarmSowingWindow queries, which keep query order. A null in slot 1 throws inside
			// the sort and the exception is swallowed, so the array may come back not fully
			// sorted.
			if (!query.contains("ProfarmSowingWindow")) {
				Arrays.sort(gets, new Comparator<String[]>() {

					@Override
					public int compare(final String[] entry1, final String[] entry2) {
						final String time1 = entry1[1];
						final String time2 = entry2[1];
						return time1.compareTo(time2);
					}
				});
			}
		} catch (Exception ex) {

		}
		return gets;
	}

	/**
	 * Getting associated brands.
	 */
	public List<BrandsModel> getFarmerAssociatedBrands(String query) throws Exception {
		Cursor cursor = null;
		List<BrandsModel> brands = new ArrayList();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						BrandsModel brand = new BrandsModel();
						brand.setBrandId(cursor.getString(Enumaration.mRequestType0.value()));
						String columnName = cursor.getColumnName(Enumaration.mRequestType1
								.value());
						// Unlike getlotdata, the column name must equal one of these exactly,
						// ignoring case; a column such as "FarmerName1" is read as plain text.
						if (columnName.equalsIgnoreCase("RetailerShopName")
								|| columnName.equalsIgnoreCase("FarmerName")
								|| columnName.equalsIgnoreCase("ContactName")
								|| columnName.equalsIgnoreCase("MobileNumber")
								|| columnName.equalsIgnoreCase("Mobile")) {
							brand.setBrandName(Encryption.decrypt(cursor.getString(Enumaration.mRequestType1.value())));
						} else {
							brand.setBrandName(cursor.getString(Enumaration.mRequestType1.value()));
						}

						// attributeValue is present only in some queries.
						if(cursor.getColumnIndex("attributeValue") != -1){
							if( cursor.getString(Enumaration.mRequestType2.value()) !=null){
								brand.setBrandSelected(cursor.getString(Enumaration.mRequestType2
										.value()));
								Items.areItemsExist = true;
							}
						}
						brands.add(brand);
					} catch (Exception ex) {
						// Any row failure aborts the whole call; the exception reaches the caller
						// after the cursor is closed.
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		try {
			// Sorts by name, ignoring case. A null name aborts the sort silently, and the list may
			// be returned unsorted.
			Collections.sort(brands, new Comparator<BrandsModel>() {
				@Override
				public int compare(BrandsModel entry1, BrandsModel entry2) {
					return entry1.getBrandName().compareToIgnoreCase(entry2
							.getBrandName());
				}
			});
		} catch (Exception ex) {

		}
		return brands;
	}

	/**
	 * Get brand category details.
	 */
	public List<BrandsModel> getCatgoryDetails(String query) throws Exception {
		List<BrandsModel> selectedBrandCateogry = new ArrayList<>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						BrandsModel brandCategory = new BrandsModel();
						brandCategory.setBrandId(cursor.getString(Enumaration.mRequestType0.value()));
						// The brand name comes from the column name, not from a cell, so every
						// entry in one result gets the same name.
						brandCategory.setBrandName(cursor.getColumnName(Enumaration.mRequestType1.value()));
						selectedBrandCateogry.add(brandCategory);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return selectedBrandCateogry;
	}

	/**
	 * Getting drop down data.
	 *
	 * @throws Exception
	 */
	public List<FieldData> getdropdowndataList(String query) throws Exception {
		Cursor cursor = null;
		List<FieldData> listDropDown = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					FieldData data = null;
					try {
						data = new FieldData();
						data.setId(cursor.getString(Enumaration.mRequestType0.value()));
						data.setName(cursor.getString(Enumaration.mRequestType1.value()));
						listDropDown.add(data);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listDropDown;
	}

	/**
	 * Getting MI list menu items.
	 */
	public List<FieldData> getMIListdetails(String query) throws Exception {
		Cursor cursor = null;
		List<FieldData> listMiIds = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					FieldData data = null;
					try {
						data = new FieldData();
						data.setId(cursor.getString(Enumaration.mRequestType0.value()));
						data.setName(cursor.getString(Enumaration.mRequestType1.value()));
						listMiIds.add(data);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listMiIds;
	}

	/**
	 * Gettting IsFirst Child for checking
	 *
	 * @param query
	 * @return
	 * @throws Exception
	 */
	public int getMIIsFirstChild(String query) throws Exception {
		Cursor cursor = null;
		// Stays 0 when the query returns no rows.
		int isFirstChild = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				try {
					isFirstChild = cursor.getInt(Enumaration.mRequestType0.value());
				} catch (Exception ex) {
					throw ex;
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return isFirstChild;
	}

	public List<HashMap<String, String>> getDataInHashMapList(String query) throws Exception {
		Cursor cursor = null;
		List<HashMap<String, String>> hashMapList = new ArrayList<>();
		HashMap<String, String> hashMap = new HashMap<>();

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			String[] colName = cursor.getColumnNames();
			List<String> MIColumnList = Arrays.asList(colName);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						HashMap<String, String> hashmTemp = new HashMap<>();
						// Values equal to "0", in any case, are left out, so a missing key means
						// zero. Each row gets its own map keyed by column name. A null cell throws
						// and fails the whole call.
						for (int i = Enumaration.mRequestType0.value(); i < MIColumnList.size(); i++) {
							String attValue = cursor.getString(i).toString();
							if( !attValue.equalsIgnoreCase("0")){
								hashmTemp.put(MIColumnList.get(i), cursor.getString(i));
							}
						}
						hashMapList.add(hashmTemp);
					} catch (Exception ex) {
						throw ex;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return hashMapList;
	}

	/**
	 * Getting field types.
	 *
	 * @throws Exception
	 */
	public List<FieldTypes> getFiledDetails(String query) throws Exception {
		Cursor cursor = null;
		List<FieldTypes> fieldsList = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					FieldTypes fieldsTypes = new FieldTypes();
					// There is no per-row catch here, so one bad row discards the whole list and
					// rethrows.
					fieldsTypes.setId(cursor.getInt(Enumaration.mRequestType0.value()));
					fieldsTypes.setName(cursor.getString(Enumaration.mRequestType1.value()));
					fieldsList.add(fieldsTypes);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return fieldsList;
	}

	/**
	 * Getting logs data which are stored like error while syncing, query,
	 * table name, activity name etc.
	 */
	public List<SyncErrorLogModel> getSyncErrorLogsData(String query) {
		Cursor cursor = null;
		List<SyncErrorLogModel> listOfLogs = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					SyncErrorLogModel errorLogData;
					try {
						errorLogData = new SyncErrorLogModel();
						// The column order must match these fifteen mRequestType positions. A row
						// that fails to read is logged and skipped, not returned partly filled.
						errorLogData.setPdaId(cursor.getString(Enumaration.mRequestType0.value()));
						errorLogData.setColumnName(cursor.getString(Enumaration.mRequestType1.value()));
						errorLogData.setSourceID(cursor.getString(Enumaration.mRequestType2.value()));
						errorLogData.setTableName(cursor.getString(Enumaration.mRequestType3.value()));
						errorLogData.setErrorMessage(cursor.getString(Enumaration.mRequestType4.value()));
						errorLogData.setErrorStackTrace(cursor.getString(Enumaration.mRequestType5.value()));
						errorLogData.setQuery(cursor.getString(Enumaration.mRequestType6.value()));
						errorLogData.setSyncType(cursor.getString(Enumaration.mRequestType7.value()));
						errorLogData.setCreatedDate(cursor.getString(Enumaration.mRequestType8.value()));
						errorLogData.setCreatedBy(cursor.getString(Enumaration.mRequestType9.value()));
						errorLogData.setUpdatedDate(cursor.getString(Enumaration.mRequestType10.value()));
						errorLogData.setUpdatedBy(cursor.getString(Enumaration.mRequestType11.value()));
						errorLogData.setRemarks(cursor.getString(Enumaration.mRequestType12.value()));
						errorLogData.setIsSolved(cursor.getString(Enumaration.mRequestType13.value()));
						errorLogData.setId(cursor.getInt(Enumaration.mRequestType14.value()));
						listOfLogs.add(errorLogData);
					} catch (Exception e) {
						PLog.e("Getting Logs DB :", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			// Return the logs read so far.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listOfLogs;

	}

	/**
	 * Getting form details.
	 */
	public List<SuperwiserFarmerList> getsuperwiserFarmereDetails(String query) {
		Cursor cursor = null;
		List<SuperwiserFarmerList> listFormDetails = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						SuperwiserFarmerList formDetailsbj = new SuperwiserFarmerList();
						// Columns are read by position in this order. A failing row is logged and
						// skipped, and a failing query yields an empty or partial list instead of
						// an exception.
						formDetailsbj.setFarmerId(cursor.getInt(Enumaration.mRequestType0.value()));
						formDetailsbj.setFarmerName(cursor.getString(Enumaration.mRequestType1.value()));
						formDetailsbj.setMobile(cursor.getString(Enumaration.mRequestType2.value()));
						formDetailsbj.setActivityName(cursor.getString(Enumaration.mRequestType3.value()));
						formDetailsbj.setServerUpdatedStatus(cursor.getString(Enumaration.mRequestType4.value()));
						formDetailsbj.setRecordFlag(cursor.getInt(Enumaration.mRequestType5.value()));
						listFormDetails.add(formDetailsbj);
					} catch (Exception e) {
						PLog.e("Getting Faremer details :: ", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			PLog.e("Getting Faremer details :: ", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listFormDetails;
	}

	/**
	 * Getting form details.
	 */
	public List<SuperwiserFarmerList> getsuperwiserApproveFarmerDetails(String query) {
		Cursor cursor = null;
		List<SuperwiserFarmerList> listFormDetails = new ArrayList<>();
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						SuperwiserFarmerList formDetailsbj = new SuperwiserFarmerList();
						formDetailsbj.setFarmerId(cursor.getInt(Enumaration.mRequestType0.value()));
						formDetailsbj.setFarmerName(cursor.getString(Enumaration.mRequestType1.value()));
						formDetailsbj.setMobile(cursor.getString(Enumaration.mRequestType2.value()));
						formDetailsbj.setActivityName(cursor.getString(Enumaration.mRequestType3.value()));
						formDetailsbj.setServerUpdatedStatus(cursor.getString(Enumaration.mRequestType4.value()));
						// The layout matches the method above, except ChangedFlag takes the
						// mRequestType5 position and RecordFlag moves to mRequestType6.
						formDetailsbj.setChangedFlag(cursor.getInt(Enumaration.mRequestType5.value()));
						formDetailsbj.setRecordFlag(cursor.getInt(Enumaration.mRequestType6.value()));
						listFormDetails.add(formDetailsbj);
					} catch (Exception e) {
						PLog.e("Getting Faremer details :: ", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			PLog.e("Getting Faremer details :: ", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listFormDetails;
	}

    // ---- from GetDataFromDB.11.java


	public List<FarmerCropAcerages> getCropAceragesBasedonFarmerId(String query, int whichVersion) 
	{
		Cursor cursor = null;
		List<FarmerCropAcerages> list = new ArrayList<FarmerCropAcerages>();

		// Version 1 fills only crop name and old acreage. Any other value fills only crop id and
		// new acreage, so the query's column order must match the branch chosen.
		if(whichVersion == 1)
		{
			try {
				
				sqliteDatabase = dbInstance.openDatabase();
				cursor = sqliteDatabase.rawQuery(query, null);
				// An empty result skips the loop, and the caller gets an empty list, never null.
				if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
					do 
					{
						// Per-row catch: one bad row is logged and dropped, and the loop continues
						// with the next row.
						try {
							FarmerCropAcerages crop = new FarmerCropAcerages();
							crop.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							crop.setAceragesOld(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							list.add(crop);
						} catch (Exception e) {
							PLog.e("GetDataFromDB", e);
						}
					} while ( cursor.moveToNext() );
			} catch (Exception e) {
				PLog.e("Getting Faremer Crop details :: ", e);
			} finally {
				// The cursor is closed before the database is handed back to the handler, on both
				// success and failure.
				if (cursor != null)
					cursor.close();
				dbInstance.closeDatabase();
			}
		}
	
		else
		{
			try 
			{
				sqliteDatabase = dbInstance.openDatabase();
				cursor = sqliteDatabase.rawQuery(query, null);
				
				if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
					do 
					{
						try 
						{
							FarmerCropAcerages crop = new FarmerCropAcerages();
							// A null or non-numeric id makes parseInt throw. The inner catch then
							// skips just this row.
							crop.setCropId(Integer.parseInt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())));
							crop.setAceragesNew(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							list.add(crop);
						} catch (Exception e) {
							PLog.e("Getting Faremer Crop details :: ", e);
						}
					} while ( cursor.moveToNext() );
			} catch (Exception e) {
				PLog.e("Getting Farmer Crop details :: ", e);
			} finally {
				if (cursor != null)
					cursor.close();
				dbInstance.closeDatabase();
			}
		}
		
		return list;	
	}
	

	public List<FarmerCropAcerages> getCropAceragesBasedonFarmerId2(String query) 
	{
		Cursor cursor = null;
		List<FarmerCropAcerages> cropList = new ArrayList<FarmerCropAcerages>();

		try {
			
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);
			
			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) 
				do 
				{
					try 
					{
						FarmerCropAcerages crop = new FarmerCropAcerages();
						crop.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
						String oldAcr = cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value());
						// A null old acreage is stored as an empty string. New acreage and new
						// record flag are copied as-is and may stay null.
						if (oldAcr != null) {
							crop.setAceragesOld(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
						}else if(oldAcr ==null){
							crop.setAceragesOld("");
						}
						crop.setAceragesNew(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
						crop.setCropId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
						String oldRecFlag = cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value());
						// Same rule for the old record flag: null becomes an empty string.
						if (oldRecFlag != null) {
							crop.setOldRecordFlag(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
						}else if(oldRecFlag ==null){
							crop.setOldRecordFlag("");
						}
						crop.setNewRecordFlag(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
						cropList.add(crop);
					} catch (Exception e) {
						PLog.e("Getting Farmer Cr details :: ", e);
					}
				} while ( cursor.moveToNext() );
		} 
		catch (Exception e) {
			PLog.e("Getting Farmer Cr details :: ", e);
		} 
		finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		
		return cropList;	
	}

	public boolean existsColumnInTable(String tableName, String columnToCheck) {
		Cursor mCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			// Query no rows, only the column names
			mCursor = sqliteDatabase.rawQuery("SELECT * FROM " + tableName	+ " LIMIT 0", null);

			// getColumnIndex() gives us the index (0 to ...) of the column -
			// otherwise we get a -1
			if (mCursor.getColumnIndex(columnToCheck) != -1)
				return true;
			else
				return false;

		} catch (Exception Exp) {
			// Something went wrong. Missing column, different table.
			Log.d("existsColumnInTable",
					"checking whether a column exists in the table "
							+ Exp.getMessage());
			PLog.e("GetDataFromDB", Exp);
		} finally {
			if (mCursor != null)
				mCursor.close();
			dbInstance.closeDatabase();
		}

		// Reached only after an exception; the finally block has already released the cursor and
		// database.
		return false;
	}
	
	public boolean isMobileNumExists(String query, String mobnumber) 
	{
		Cursor cursor = null;
		boolean isExists = false;
		ArrayList<String> mobileList = new ArrayList<String>();

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if (cursor != null){
				if ( cursor.moveToFirst() ) {
					do {
						try {
							// Stored numbers are encrypted, so each one is decrypted and trimmed
							// before the exact contains() check. The caller must pass mobnumber
							// plain and without surrounding spaces. A value that fails to decrypt
							// (a GST number is stored plain) is compared as it is stored.
							mobileList.add(Encryption.decrypt(cursor.getString(0)).trim());
						} catch (Exception exe) {
							mobileList.add(cursor.getString(0).trim());
						}
					} while (cursor.moveToNext());
				}
			}
			
			if((mobileList.size() > 0) &&(mobileList.contains(mobnumber)))
				isExists = true;
			else 
				isExists = false;

		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return isExists;
	}
	
	/**
	 * True only when the query yields at least one row. An empty result or any error gives false.
	 */
	public boolean isMobileNumExists(String query) 
	{
		Log.d("query",query);
		Cursor cursor = null;

		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

				if ( cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
					// Returning here still runs the finally block, so the cursor and database are
					// released.
					return true;
				}

		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return false;
	}
	

	public ArrayList<AttributeComponet> getPageComponents(String whichPage)
	{
		String query = "SELECT * FROM AttributeMasterData WHERE whichPage = ?";
		ArrayList<AttributeComponet> attributeComponentList = new ArrayList<AttributeComponet>();
		Cursor cursor = null;
		
		try 
		{
			sqliteDatabase = dbInstance.openDatabase();
			// whichPage is bound as a parameter rather than concatenated into the SQL.
			cursor = sqliteDatabase.rawQuery(query, new String[] { String.valueOf(whichPage) });
			
			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ) {
				do 
				{
					try 
					{
						AttributeComponet component = new AttributeComponet();

						// Columns are looked up by name here, so their order in the table does not
						// matter. Any isActive value above zero counts as active. If a named
						// column is missing, the read fails and only that row is skipped.
						component.setActive( (cursor.getInt(cursor.getColumnIndex("isActive")) > 0) ? true : false );
						component.setAttributeName(cursor.getString(cursor.getColumnIndex("attributeName")));
						component.setControlType(cursor.getString(cursor.getColumnIndex("controlType")));
			
						// Adding component to list
						attributeComponentList.add(component);
	
					} catch (Exception e) {
						PLog.e("getPageComponents", e, 0);
					}
				} while ( cursor.moveToNext() );
			}
		} catch (Exception e) {
			PLog.e("getPageComponents", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return attributeComponentList;
	}
	
	public List<ImageDetails> getImageDetailsList(String query) 
	{
		List<ImageDetails> list = new ArrayList<ImageDetails>();
		Cursor cursor = null;
		
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() )
				do 
				{
					try 
					{
						ImageDetails details = new ImageDetails();

						// Values are read by position, so the caller's query must select these
						// columns in exactly this order.
						details.setImageId(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value()));
						details.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
						details.setActivityId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
						details.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
						details.setSubject(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
						details.setComments(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
						details.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
						details.setPicturePath(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
						details.setCreatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
						details.setCtreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
						details.setUpdatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
						details.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
						details.setPdaID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
						details.setReferenceType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
						details.setReferenceId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
						details.setEventTypeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
						
						
			
						// Adding image details to list
						list.add(details);
	
					} catch (Exception e) {
						PLog.e("getAllImageDetails", e, 0);
					}
				} while (cursor.moveToNext());
		} catch (Exception e) {
			PLog.e("list Image detials", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return list;
	}
	
	/**
	 * Builds the upload list from rows whose picture file is still on disk. A row whose file is
	 * gone is deleted from the database while this cursor is still open, so it is never offered
	 * again.
	 */
	public List<ImageDetails> getImageDetailsForSync(String query) 
	{
		List<ImageDetails> list = new ArrayList<ImageDetails>();
		Cursor cursor = null;
		
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, null);

			if ( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() )
				do 
				{
					try 
					{
						ImageDetails details = new ImageDetails();

						details.setImageId(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value()));
						details.setAssignmentId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));
						details.setActivityId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
						details.setAttributeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
						details.setSubject(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
						details.setComments(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
						details.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
						details.setPicturePath(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
						details.setEventTypeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
						details.setContentTypeId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
						details.setIdTransid(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType17.value()));
						details.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType18.value()));
						details.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType19.value()));
						
						boolean isExists = checkIsPictureExists(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
						
						if (isExists) {
							// Audit and reference fields are filled only for rows that will be
							// returned.
							details.setCreatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
							details.setCtreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
							details.setUpdatedBy(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
							details.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
							details.setPdaID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
							details.setReferenceType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
							details.setReferenceId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
							// Adding image details to list
							list.add(details);
						}
						else{
							// Picture file is missing: drop its record
							GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value())));
						}
					} catch (Exception e) {
						PLog.e("getAllImageDetails", e, 0);
					}
				} while (cursor.moveToNext());
		} catch (Exception e) {
			PLog.e("list Image detials", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return list;
	}

	private boolean checkIsPictureExists(String filePath) {
		// A null picture path makes the File constructor throw, which the row catch logs. That row
		// is neither returned nor deleted.
		File imgFile = new File(filePath);
		if(imgFile.exists()){
			return true;
		}
		return false;
	}

    // ---- from GetDataFromDB.12.java



public ImageDetails getImageDetail(String qry)
	{
		ImageDetails objImageDetails = null;
		Cursor imageItemCursor = null;
		try {

			 sqliteDatabase = dbInstance.openDatabase();
			imageItemCursor = sqliteDatabase.rawQuery(qry, null);

			// Each row overwrites objImageDetails, so only the last row's values are returned. The
			// result is null when the query returns no rows or fails.
			if (imageItemCursor != null && imageItemCursor.getCount() > 0)
			{
				if (imageItemCursor.moveToFirst()) {
					do
					{
						try
						{
							// The object is assigned before its fields are read. If a column read
							// fails, a partly filled object is still returned.
							objImageDetails= new ImageDetails();
							// Columns are read by position, so the query must select its sixteen
							// columns in exactly this order.
							objImageDetails.setImageId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
							objImageDetails.setAssignmentId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType1.value()));

							objImageDetails.setActivityId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
							objImageDetails.setAttributeId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
							objImageDetails.setSubject(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
							objImageDetails.setComments(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
							objImageDetails.setRemarks(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
							objImageDetails.setPicturePath(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()));
							objImageDetails.setCreatedBy(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
							objImageDetails.setCtreatedDate(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()));
							objImageDetails.setUpdatedBy(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()));
							objImageDetails.setUpdatedDate(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()));
							objImageDetails.setPdaID(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
							objImageDetails.setReferenceType(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()));
							objImageDetails.setReferenceId(imageItemCursor.getString(ConstantDeclarations.Enumaration.mRequestType14.value()));
							objImageDetails.setEventTypeId(imageItemCursor.getInt(ConstantDeclarations.Enumaration.mRequestType15.value()));
						}
						catch (Exception e)
						{
							PLog.e("getAllImageDetails", e, 0);
						}

					} while (imageItemCursor.moveToNext());
				}
			}
		}

		catch (Exception e)
		{
			PLog.e("list Image detials", e);
		}
		finally
		{

			if (imageItemCursor != null)
				imageItemCursor.close();
			dbInstance.closeDatabase();
		}

		return objImageDetails;

	}

	/**
	 * Returns null when the file does not exist. BitmapFactory also yields null for data it cannot
	 * decode.
	 */
	private Bitmap loadImageFromStorage(String path)
	{
		try {
			File f = new File(path);
			return BitmapFactory.decodeStream(new FileInputStream(f));
		}
		catch (FileNotFoundException e) {
			PLog.e("getAllImageDetails", e, 0);
		}
		return null;
	}



	/**
	 * Adds the counts from twenty separate count queries. Each query opens and closes the database
	 * on its own. The first failure propagates, and no partial sum is returned.
	 */
	public int getTotalPendingRecordsCount() throws Exception
	{
		int count=0;

		try {
			count += getRecordsCountForSync(Queries.getInstance().getAssignmentActivityDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerCropMappingCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerLandDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerListDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getAssignmentVisitDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getPJPAssignmentDetailsCountQry())
					+ getRecordsCountForSync(Queries.getInstance().getFarmerMasterDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getDealerMasterDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getDealerCropCountQry())
					+getRecordsCountForSync(Queries.getInstance().getDealerCompanyCountQry())
					+getRecordsCountForSync(Queries.getInstance().getAttendanceCountQry())
					+getRecordsCountForSync(Queries.getInstance().getFarmerAttributes)
					+getRecordsCountForSync(Queries.getInstance().getDealerAttributes)
					+getRecordsCountForSync(Queries.getInstance().getPMCTSTAssingmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getPMCFBFAssingmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getPMCSurveyAssingmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getPMCFBFResolveActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getpmcExpenseAssignmentActivityDetailsCountQry())
					+getRecordsCountForSync(Queries.getInstance().getResignationDetailsCount)
					+getRecordsCountForSync(Queries.getInstance().getpmcExpenseAssignmentVisitDetailsCountQry());
		} catch (Exception e) {
			throw e;
		}
		return count;
	}

	/**
	 * Keeps the first column of the last row. For a single-row COUNT query, that value is the
	 * count. It returns 0 when there are no rows. Failures are rethrown after the cursor and
	 * database are closed.
	 */
	public int getRecordsCountForSync(String qry) throws Exception
	{
		int count=0;

		Cursor syncCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			syncCursor = sqliteDatabase.rawQuery(qry, null);

			if (syncCursor != null && syncCursor.moveToFirst()){
				do{
					try {
						count =syncCursor.getInt(0);
					} catch (Exception e) {
						PLog.e("GetDataFromDB", e);
					}
				}
				while(syncCursor.moveToNext());
			}

		} catch (Exception e) {
			throw e;
		} finally{
			if(syncCursor!=null)syncCursor.close();
			dbInstance.closeDatabase();
		}
		return count;
	}


	/***
	 * This method will return the records by retrieving data from SQlite DB.
	 * Each row gets one extra column, filled with "false".
	 * @param query - String
	 * @return languageData - db records
	 */
	public String[][] getLanguages(String query)
	{
		String languageData[][] = new String[0][0];
		Cursor cursor=null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor= sqliteDatabase.rawQuery(query, null);
            // Each row gets one more slot than the query has columns, for the trailing "false"
            // flag. Rows are indexed by cursor position.
            languageData =  new String[cursor.getCount()][cursor.getColumnCount()+ ConstantDeclarations.Enumaration.mRequestType1.value()];
			if(cursor!=null && cursor.getCount()>0){
				if(cursor.moveToFirst()){
					do{
						try {
							// The last pass, where i equals the column count, writes "false"
							// instead of reading a column. If a cell read throws, the rest of that
							// row stays null.
							for(int i=ConstantDeclarations.Enumaration.mRequestType0.value();i<=cursor.getColumnCount();i++){
								if (i == cursor.getColumnCount())
                                    languageData[cursor.getPosition()][i] = "false";
                                else
                                    languageData[cursor.getPosition()][i] = cursor.getString(i);
							}
						}catch (Exception e) {
							PLog.e("languages", e);
						}
					}
					while(cursor.moveToNext());
				}
			}
		}
		catch(Exception e){
			// On failure the method returns either the empty String[0][0] or a partly filled
			// array, depending on how far it got.
			PLog.e("GetDataFromDB", e.toString());
		}
		finally{
			dbInstance.closeDatabase();
			if(cursor!=null)cursor.close();
		}
		return languageData;
	}
	public String getValue(String key){
		// Looks in the cached label table first. Only on a miss does it run getFOLables for the
		// saved language and look the key up a second time.
		String labelValue=ConstantsPMC.getInstance().getHtFoLabels().get(key);
		if(labelValue==null){
			try {
				GetDataFromDB.getInstance().getFOLables(Queries.getInstance().getStrings(new SharedPrefManager().getPMCLanguage(PMCApplication.getContext())));
				labelValue=ConstantsPMC.getInstance().getHtFoLabels().get(key);
			}
			catch (Exception e) {
				e.printStackTrace();
				PLog.e("GetDataFromDB", e);
			}
		}

		// Null when the key is still missing after the retry, or when the retry throws.
		return labelValue;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInDraftList() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		// The first argument is a fixed tab key, and the second is the localized caption from
		// getValue, which can be null.
		alSwipetabs.add(new DraftListSwipeTabs("ALL", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_allTabText())));
		alSwipetabs.add(new DraftListSwipeTabs("DRAFT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftTabText())));
          alSwipetabs.add(new DraftListSwipeTabs("NOTSENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notSentTabText())));
		alSwipetabs.add(new DraftListSwipeTabs("SENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sentTabText())));

		return alSwipetabs;
	}
	public ArrayList<DraftListSwipeTabs> getSwipeTabsInDraftList(String str) {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		alSwipetabs.add(new DraftListSwipeTabs("ALL", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_allTabText())));
		// This overload differs only in the draft tab key, "Audience/DRAFT".
		alSwipetabs.add(new DraftListSwipeTabs("Audience/DRAFT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_draftTabText())));
        	alSwipetabs.add(new DraftListSwipeTabs("NOTSENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_notSentTabText())));
		alSwipetabs.add(new DraftListSwipeTabs("SENT", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_sentTabText())));
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInDraftListForSelfAssignment() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		// Self assignment shows a single "ALL" tab with an empty caption.
		alSwipetabs.add(new DraftListSwipeTabs("ALL", ""));

		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInToDo() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		{
			alSwipetabs.add(new DraftListSwipeTabs("Activity", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_activityTabSelfAssignText())));
			alSwipetabs.add(new DraftListSwipeTabs("GEO", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_geoTabText())));
			alSwipetabs.add(new DraftListSwipeTabs("Calendar", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_calendarTabText())));
		}
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSurveySwipeTabsInToDo() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();


			alSwipetabs.add(new DraftListSwipeTabs("Survey", "Survey"));
			alSwipetabs.add(new DraftListSwipeTabs("Calendar", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_calendarTabText())));
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getExpensesSwipeTabsInToDo() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();


		alSwipetabs.add(new DraftListSwipeTabs("Calendar", GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_calendarTabText())));
		return alSwipetabs;
	}

	public ArrayList<DraftListSwipeTabs> getSwipeTabsInToDo_forFeedback() {
		ArrayList<DraftListSwipeTabs> alSwipetabs = new ArrayList<DraftListSwipeTabs>();

		{
			alSwipetabs.add(new DraftListSwipeTabs("Complaints", ""));
		}
		return alSwipetabs;
	}

	public int getChildAttributeCountValue(String qry)
	{
		Cursor versionCursor=null;
		String versionStr="";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			versionCursor= sqliteDatabase.rawQuery(qry, null);
			if(versionCursor!=null && versionCursor.moveToFirst()){
				do{
					try {
						// Looks the column up by the name "count()", so the query must select
						// count() without an alias.
						versionStr = versionCursor.getString(versionCursor.getColumnIndex("count()"));
					} catch (Exception e) {
						PLog.e("GetDataFromDB", e);
						versionStr = "";
					}
				}
				while(versionCursor.moveToNext());
			}

		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally{
			if(versionCursor!=null)versionCursor.close();
			dbInstance.closeDatabase();
		}
		return Integer.parseInt(versionStr);
	}

	public List<CustomListDisplayModel> getCustomTypeList(String Qry)
	{
		List<CustomListDisplayModel> list = new ArrayList<>();
		// Stays true unless a row was read from a result that has a PlannedDate column.
		boolean sort = true;
		Cursor c = null;
		try
		{

			sqliteDatabase = dbInstance.openDatabase();
			c = sqliteDatabase.rawQuery(Qry, null);
			if (c != null && c.getCount() > 0)
			{
				if (c.moveToFirst())
				{
					// Column names are read once from the cursor, because they are the same for
					// every row.
					List<String> listColumnName = Arrays.asList(c.getColumnNames());
					do
					{
						try
						{
								CustomListDisplayModel customListDisplayModel = new CustomListDisplayModel();
								// Columns 0 to 3 map by position to type id, name, field1 and
								// field2.
								customListDisplayModel.setTypeId(c.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							if (c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null){
								customListDisplayModel.setTypeName(c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							}else{
								// A null name becomes "", so the comparator below never meets a
								// null name.
								customListDisplayModel.setTypeName("");
							}
							if (c.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null){

								customListDisplayModel.setField1(c.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
							}else{
								customListDisplayModel.setField1("");
							}

							if (c.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null){

								customListDisplayModel.setField2(c.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							}else{
								customListDisplayModel.setField2("");
							}

							// When a planned date is present, the list keeps the query's row order
							// instead of being sorted by name.
							if (listColumnName.contains("PlannedDate")){
									sort=false;
									customListDisplayModel.setField3(c.getString(c.getColumnIndex("PlannedDate")));
								}
							list.add(customListDisplayModel);

						}
						catch (Exception e)
						{
							// A row whose read throws is logged and left out of the list.
							PLog.e("Getting  details :: ", e);
						}
					}
					while (c.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			PLog.e("Getting  details :: ", e);
		}
		finally
		{
			if (c != null)
				c.close();
			dbInstance.closeDatabase();
		}
		// Sorting runs after the cursor is closed. Names are compared case-insensitively, so "abc"
		// and "ABC" compare as equal.
		if (sort)
		{
			// Sort by type name when the result has no planned date column
			Collections.sort(list, new Comparator<CustomListDisplayModel>() {
				@Override public int compare(CustomListDisplayModel stringObjectEntry, CustomListDisplayModel t1) {

					return   (stringObjectEntry.getTypeName().compareToIgnoreCase(t1.getTypeName()));


				}
			});
		}
		return list;
	}
	/**
	 * Same as getCustomTypeList but reads only the id and name columns. Field1 and field2 are not
	 * set.
	 */
	public List<CustomListDisplayModel> getCustomTypeListTerrorory(String Qry)
	{
		List<CustomListDisplayModel> list = new ArrayList<>();
		boolean sort = true;
		Cursor c = null;
		try
		{

			sqliteDatabase = dbInstance.openDatabase();
			c = sqliteDatabase.rawQuery(Qry, null);
			if (c != null && c.getCount() > 0)
			{
				if (c.moveToFirst())
				{
					List<String> listColumnName = Arrays.asList(c.getColumnNames());
					do
					{
						try
						{
								CustomListDisplayModel customListDisplayModel = new CustomListDisplayModel();
								customListDisplayModel.setTypeId(c.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							if (c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null){
								customListDisplayModel.setTypeName(c.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							}else{
								customListDisplayModel.setTypeName("");
							}


							if (listColumnName.contains("PlannedDate")){
									sort=false;
									customListDisplayModel.setField3(c.getString(c.getColumnIndex("PlannedDate")));
								}
							list.add(customListDisplayModel);

						}
						catch (Exception e)
						{
							PLog.e("Getting  details :: ", e);
						}
					}
					while (c.moveToNext());
				}
			}
		}
		catch (Exception e)
		{
			PLog.e("Getting  details :: ", e);
		}
		finally
		{
			if (c != null)
				c.close();
			dbInstance.closeDatabase();
		}
		if (sort)
		{
			// Sort by type name when the result has no planned date column
			Collections.sort(list, new Comparator<CustomListDisplayModel>() {
				@Override public int compare(CustomListDisplayModel stringObjectEntry, CustomListDisplayModel t1) {

					return   (stringObjectEntry.getTypeName().compareToIgnoreCase(t1.getTypeName()));


				}
			});
		}
		return list;
	}

    // ---- from GetDataFromDB.13.java


	//returns the persons list sorted by name; name and shop name columns are stored encrypted
	public List<CustomListDisplayModel> getSelfAssignmentListOfPersons(String sqlQuery) {
		// Columns are read by position (mRequestType0 to mRequestType5), so the query must select
		// type id, type name, field1, field2, latitude and longitude in that order.
		List<CustomListDisplayModel> listPersons = new ArrayList<CustomListDisplayModel>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(sqlQuery, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							CustomListDisplayModel displayModel = new CustomListDisplayModel();
							displayModel.setTypeId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							String typeName = cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value());
							if (typeName != null) {
								// Whether to decrypt depends on the column's name, not its
								// position, so the same position can hold plain or encrypted text
								// depending on the query.
								String typeColumn = cursor.getColumnName(ConstantDeclarations.Enumaration.mRequestType1.value());
								if (typeColumn.equalsIgnoreCase("FarmerName") || typeColumn.equalsIgnoreCase("ContactName")) {
									displayModel.setTypeName(Encryption.decrypt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value())).trim());
								} else {
									displayModel.setTypeName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
								}
							} else {
								// A null name becomes "" so the sort below always has a non-null
								// name to compare.
								displayModel.setTypeName("");
							}
							if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null) {
								// Only a column named RetailerShopName is decrypted here. A null
								// value becomes "".
								if (cursor.getColumnName(ConstantDeclarations.Enumaration.mRequestType2.value()).equalsIgnoreCase("RetailerShopName")) {
									displayModel.setField1(Encryption.decrypt(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value())).trim());
								} else {
									displayModel.setField1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
								}
							} else {
								displayModel.setField1("");
							}
							if (cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null) {
								displayModel.setField2(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							} else {
								displayModel.setField2("");
							}
							displayModel.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
							displayModel.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
							listPersons.add(displayModel);
						} catch (Exception e) {
							// A row that fails to read or decrypt is skipped. The rows after it
							// are still read.
							PLog.e("Getting  details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting  details :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		// Sorting happens after the cursor is closed. It also runs on a partial list if the query
		// failed partway through.
		Collections.sort(listPersons, new Comparator<CustomListDisplayModel>() {
			@Override
			public int compare(CustomListDisplayModel first, CustomListDisplayModel second) {
				return first.getTypeName().compareToIgnoreCase(second.getTypeName());
			}
		});
		return listPersons;
	}

	//this is for getting the modules list
	public List<UserFunctions> getModules(String sqlQuery) {
		// Runs the given SQL and reads function id, name, pda function and navigation URL by
		// position. A failing row is skipped. A failing query returns whatever was read so far,
		// which may be empty.
		List<UserFunctions> listModules = new ArrayList<UserFunctions>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(sqlQuery, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							UserFunctions addModules = new UserFunctions();

							addModules.setFunctionId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
							addModules.setFunctionName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							addModules.setPdafunction(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
							addModules.setNavigationUrl(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							listModules.add(addModules);
						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listModules;
	}


	public String getActiviyName(int  masterActiviyId) {

		// Returns "" when no row matches or the read fails. If several rows match, the last one
		// read wins.
		String activityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from ActivityMaster where ActivityMasterId ="+masterActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							activityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return activityMasterName;
	}
	public String getSurveyActiviyName(int  masterActiviyId) {

		// Same pattern as getActiviyName, but reads from SurveyActivityMaster.
		String activityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from SurveyActivityMaster where ActivityMasterId ="+masterActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							activityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return activityMasterName;
	}



	public String getFBFActiviyName(int fbfActiviyId) {

		// Same pattern as getActiviyName, but reads from FBFActivityMaster.
		String fbfActivityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from FBFActivityMaster where ActivityMasterId ="+fbfActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							fbfActivityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return fbfActivityMasterName;
	}

	public String getTSTActiviyName(int tstActiviyId) {

		// Same pattern as getActiviyName, but reads from TSTActivityMaster.
		String tstActivityMasterName="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityMasterName from TSTActivityMaster where ActivityMasterId ="+tstActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							tstActivityMasterName=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return tstActivityMasterName;
	}


	public String getActiviyCode(int masterActiviyId) {

		// Reads ActivityShortCode instead of the name. Returns "" when there is no match, and the
		// last row wins if several match.
		String activityShortCode="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityShortCode from ActivityMaster where ActivityMasterId ="+masterActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							activityShortCode=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return activityShortCode;
	}

	public String getFBFActiviyCode(int fbfActiviyId) {

		// Same as getActiviyCode, but reads from FBFActivityMaster.
		String fbfActivityCode="";
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("Select ActivityShortCode from FBFActivityMaster where ActivityMasterId ="+fbfActiviyId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							fbfActivityCode=cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return fbfActivityCode;
	}



	/**
	 * The argument is run as raw SQL. The result is a rows-by-columns grid of strings with one
	 * extra trailing column per row, set to "false". Returns null if the query or the array
	 * allocation throws. A query with no rows gives an array with zero rows.
	 */
	public String[][] getActiviyList(String tstActiviyId) {

		Cursor cursor = null;
		String[][] data=null;
		try {

			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(tstActiviyId, null);
			int rows = cursor.getCount();
			// The array is sized past the cursor's own columns because the loop below also writes
			// index getColumnCount().
			int cols = cursor.getColumnCount()+ConstantDeclarations.Enumaration.mRequestType1.value();
			data = (String[][]) Array.newInstance(String.class, rows, cols);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							// i runs up to and including getColumnCount(). That last slot gets
							// "false" instead of a cursor value.
							for (int i = ConstantDeclarations.Enumaration.mRequestType0.value(); i <= cursor.getColumnCount(); i++) {
								if(i==cursor.getColumnCount()){
									// Rows are addressed by cursor position. If a row's read
									// throws, its remaining cells stay null, but later rows still
									// land at their own index.
									data[cursor.getPosition()][i] = "false";
								}else{
									data[cursor.getPosition()][i] = cursor.getString(i);
								}

							}
						} catch (Exception exception) {
							PLog.e("GetLOtData", exception);
						}
					}    while (cursor.moveToNext());
				}
			}
		} catch (Exception exception) {
			PLog.e("GetDataFromDB", exception.toString());
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return data;
	}

	public ArrayList<DynamicFields> getDynanicFields(String senderString) {
		// Each row becomes one field definition read by position, so the query's column order must
		// match the mRequestType indexes used below. A row that throws is left out of the list.
		ArrayList<DynamicFields> stringsList = new ArrayList<DynamicFields>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(senderString, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							DynamicFields dynamicFields = new DynamicFields();
							dynamicFields.setDisplayName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							dynamicFields.setControlType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
							dynamicFields.setIsMandatory(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()));
							dynamicFields.setDbColumnName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
							dynamicFields.setDbquery(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
							dynamicFields.setValidationType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()));
                            dynamicFields.setValidationExpression(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                            // isNull is checked first so length() is never called on a null
                            // string. A null or empty value becomes 0 here and in the min length,
                            // max/min value and decimal length checks that follow.
                            if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType7.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()).length()<=0) {
                                dynamicFields.setMaxLength(0);
                            }  else {
                                dynamicFields.setMaxLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()));
                            }
                            if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType8.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()).length()<=0){
                                dynamicFields.setMinLength(0);
                            }else {
                                dynamicFields.setMinLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType8.value()));
                            }
							if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType9.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()).length()<=0) {
								dynamicFields.setMaxValue(0);
							}else {
								dynamicFields.setMaxValue(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
							}
							if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType10.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()).length()<=0) {
								dynamicFields.setMinValue(0);
							}else {
								dynamicFields.setMinValue(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
							}
							if(cursor.isNull(ConstantDeclarations.Enumaration.mRequestType11.value()) ||cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()).length()<=0) {
								dynamicFields.setDecimalLength(0);
							}else {
								dynamicFields.setDecimalLength(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType11.value()));
							}
							// Read with getInt and no null check, unlike the limits above.
							dynamicFields.setIsTransactionEditable(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType12.value()));
							dynamicFields.setColumnId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType13.value()));
							dynamicFields.setRetailerToFarmerMappingID(cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()));
							dynamicFields.setIsReadOnly(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType16.value()));
							stringsList.add(dynamicFields);
						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return stringsList;
	}
	public ArrayList<String> getDynamicFeildsTabs(String senderString) {
		// One tab name per row, taken from the first selected position. The names keep the query's
		// order.
		ArrayList<String> stringsList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(senderString, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							String tabNanme = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
							System.out.println(tabNanme);
							stringsList.add(tabNanme);

						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return stringsList;
	}
	public ArrayList<DynamicFields> getDynanicFieldsFirDraft(String senderString) {
		// Only the column name is filled in for each row. All other DynamicFields properties are
		// left unset.
		ArrayList<DynamicFields> stringsList = new ArrayList<DynamicFields>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(senderString, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							DynamicFields dynamicFields = new DynamicFields();
							dynamicFields.setDbColumnName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()));
							stringsList.add(dynamicFields);
						} catch (Exception e) {
							PLog.e("Getting Module details :: ", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("Getting modules :: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return stringsList;
	}

    // ---- from GetDataFromDB.14.java


    /**
     * Returns every value of every row in one flat list, row after row in column order. Two rows
     * of three columns give six entries, so the caller must know the column count to split them
     * back into rows.
     */
    public List<String> getFarmerOrRetailerBindDataDynamic(String quary) {
        Cursor cursor = null;
        List<String> farmerDataList = new ArrayList<String>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(quary, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        // Name and phone columns are stored encrypted
                        if (cursor.getColumnName(i).contains("FarmerName")
                                || cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                            // Column names are matched by substring, so any column whose name
                            // contains one of these words is decrypted, not only exact matches.
                            farmerDataList.add(Encryption.decrypt(cursor.getString(i)).trim());
                        } else {
                            farmerDataList.add(cursor.getString(i));
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure stops reading. The values read up to that point are still returned, and
            // an empty result gives an empty list.
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // This call is paired with openDatabase in every method that opens its own handle. It
            // sits in finally so the pairing holds even when the read throws.
            dbInstance.closeDatabase();
        }
        return farmerDataList;
    }

    public List<DashboardListModel> getFarmerBindDataDynamic1(String quary, boolean isNearby) {
        Cursor cursor = null;
        List<DashboardListModel> farmerDataList = new ArrayList<DashboardListModel>();
        // Rows are sorted by their first column unless the query returns a PlannedDate column
        boolean isClick = true;
        try {

            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(quary, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Column names are the same for every row, so this is checked once before the
                // loop. When PlannedDate is present, the list keeps the query's own order.
                if (Arrays.asList(cursor.getColumnNames()).contains("PlannedDate")) {
                    isClick = false;
                }
                do {
                    DashboardListModel model = new DashboardListModel();
                    List<String> list = new ArrayList<String>();
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        // getColumnIndex returns -1 for an absent column, and no index i equals
                        // -1. A column the query does not return is simply not skipped. Only
                        // returned columns can be hidden from the display list.
                        if (i == cursor.getColumnIndex("RespondentNo")
                                || i == cursor.getColumnIndex("Sanitized")
                                || i == cursor.getColumnIndex("UpdatedDate")
                                || i == cursor.getColumnIndex("Latitude")
                                || i == cursor.getColumnIndex("Longitude")) {

                        } else {
                            if (cursor.getColumnName(i).contains("Mobile")
                                    || cursor.getColumnName(i).contains("FarmerName")) {
                                list.add(Encryption.decrypt(cursor.getString(i)).trim());
                            } else {
                                list.add(cursor.getString(i));
                            }
                        }
                        // The query must return RespondentNo, Sanitized, UpdatedDate and
                        // VillageName. If one is absent, reading index -1 throws and the catch
                        // logs it. Only the rows completed before that row are returned.
                        model.setDraftId(cursor.getString(cursor.getColumnIndex("RespondentNo")));
                        model.setSanitized(cursor.getInt(cursor.getColumnIndex("Sanitized")));
                        model.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
                        model.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                        // Latitude and Longitude are required only when isNearby is true.
                        if (isNearby) {
                            model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                            model.setLangitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                        }
                    }
                    // Adding child data

                    model.setData(list);
                    farmerDataList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        if (isClick) {
            Collections.sort(farmerDataList, new Comparator<DashboardListModel>() {

                @Override
                public int compare(DashboardListModel a, DashboardListModel b) {
                    // Sorting runs after the cursor is closed and outside the try, so a row with
                    // an empty data list or a null first value throws to the caller instead of
                    // being logged. Rows compare on their first displayed value, ignoring case, so
                    // "apple" comes before "Banana".
                    return a.getData().get(0).compareToIgnoreCase(b.getData().get(0));
                }
            });

        }
        return farmerDataList;
    }
    ////Farmer Module

    public List<DashboardListModel> getFarmersByKeyword(String query, String keyword) {
        Cursor cursor = null;
        List<DashboardListModel> farmerDataList = new ArrayList<DashboardListModel>();
        try {

            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    DashboardListModel model = new DashboardListModel();
                    List<String> list = new ArrayList<String>();
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        if (cursor.getColumnName(i).contains("Mobile")
                                || cursor.getColumnName(i).contains("FarmerName")) {
                            String col = Encryption.decrypt(cursor.getString(i)).trim();
                            // This is a case-insensitive substring match on the decrypted value,
                            // so an empty keyword matches every row. A row whose columns never
                            // match leaves the list empty and is dropped below.
                            if(col.toLowerCase().contains(keyword.toLowerCase())){
                                list.add(col);
                                // The entries follow the field that matched. A FarmerName hit
                                // gives [name, father name, mobile], and a Mobile hit gives
                                // [mobile, name, father name]. If both columns match, both groups
                                // are appended, giving up to six entries.
                                if(cursor.getColumnName(i).contains("Mobile")) {
                                    list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("FarmerName"))).trim());
                                }
                                try {
                                    // FatherName may be missing from the query
                                    list.add(cursor.getString(cursor.getColumnIndex("FatherName")));
                                } catch (Exception e) {
                                }
                                if(cursor.getColumnName(i).contains("FarmerName"))
                                    list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());

                                // RespondentNo, Sanitized, UpdatedDate, Latitude and Longitude are
                                // required here. Unlike FatherName, a missing one ends the whole
                                // read.
                                model.setDraftId(cursor.getString(cursor.getColumnIndex("RespondentNo")));
                                model.setSanitized(cursor.getInt(cursor.getColumnIndex("Sanitized")));
                                model.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
                                model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                model.setLangitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                            }
                        } else if(cursor.getColumnName(i).contains("VillageName")){
                            if(cursor.getString(i) != null && cursor.getString(i).toLowerCase().contains(keyword.toLowerCase())){
                                list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("FarmerName"))).trim());
                                list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());
                                model.setDraftId(cursor.getString(cursor.getColumnIndex("RespondentNo")));
                                model.setSanitized(cursor.getInt(cursor.getColumnIndex("Sanitized")));
                                model.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
                                model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                model.setLangitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                            }
                        }
                    }
                    // Adding child data
                    if(list != null && list.size() > 0) {
                        model.setData(list);
                        farmerDataList.add(model);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Rows keep the query's order, because this method does not sort.
        return farmerDataList;
    }

    /**
     * Uses a database the caller has opened and leaves it open, so the caller must close it.
     * Returns the first column of the first row as the count. Returns 0 when the result is empty
     * or when any error occurs, and such errors are not logged.
     */
    public int getTotalFarmersCount(SQLiteDatabase sqlitedb, String query) {
        Cursor cursor = null;
        int totalCount = 0;
        try {
            cursor = sqlitedb.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                totalCount = cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return totalCount;
    }
    public List<CustomListDisplayModel> getFarmerBindData(String quary, boolean isNearby) {
        Cursor cursor = null;
        List<CustomListDisplayModel> farmerDataList = new ArrayList<CustomListDisplayModel>();
        try {

            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(quary, null);

            if (cursor != null && cursor.moveToFirst()) {

                do {
                    CustomListDisplayModel model = new CustomListDisplayModel();
                    List<String> list = new ArrayList<String>();
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        // VillageName is kept on the model but hidden from the display values
                        // here. The dashboard variant shows it in the list.
                        if (i == cursor.getColumnIndex("RespondentNo")
                                || i == cursor.getColumnIndex("VillageName")
                                || i == cursor.getColumnIndex("Latitude")
                                || i == cursor.getColumnIndex("Longitude")) {

                        } else {
                            if (cursor.getColumnName(i).contains("Mobile")
                                    || cursor.getColumnName(i).contains("FarmerName")) {
                                list.add(Encryption.decrypt(cursor.getString(i)).trim());
                            } else {
                                list.add(cursor.getString(i));
                            }

                            // TypeName holds the same decrypted farmer name that was just added to
                            // the display list.
                            if (cursor.getColumnName(i).contains("FarmerName")) {
                                model.setTypeName(Encryption.decrypt(cursor.getString(i)).trim());
                            }
                        }
                        // The query must return RespondentNo and VillageName, and also Latitude
                        // and Longitude when isNearby is true. A missing one ends the read, and
                        // the rows completed so far are returned.
                        model.setTypeId(cursor.getString(cursor.getColumnIndex("RespondentNo")));
                        model.setVillageName(cursor.getString(cursor.getColumnIndex("VillageName")));
                        if (isNearby) {
                            model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                            model.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                        }
                    }
                    // Adding child data

                    model.setData(list);
                    farmerDataList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // This list is always sorted, by the first displayed value ignoring case. Every row needs
        // at least one non-null displayed value, or the sort throws to the caller.
        Collections.sort(farmerDataList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel a, CustomListDisplayModel b) {
                return a.getData().get(0).compareToIgnoreCase(b.getData().get(0));
            }
        });
        return farmerDataList;
    }

    public List<CustomListDisplayModel> getSelfAssignFarmersByKeyword(String query, String keyword) {
        Cursor cursor = null;
        List<CustomListDisplayModel> list = new ArrayList<CustomListDisplayModel>();
        try {

            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CustomListDisplayModel model = new CustomListDisplayModel();
                    List<String> list1 = new ArrayList<String>();
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        if (cursor.getColumnName(i).contains("Mobile")
                                || cursor.getColumnName(i).contains("FarmerName")) {
                            String col = Encryption.decrypt(cursor.getString(i)).trim();
                            // Matching works as in getFarmersByKeyword: a FarmerName hit gives
                            // [name, father name, mobile], and a Mobile hit gives [mobile, name,
                            // father name].
                            if (col.toLowerCase().contains(keyword.toLowerCase())) {
                                list1.add(col);
                                if (cursor.getColumnName(i).contains("Mobile")) {
                                    list1.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("FarmerName"))).trim());
                                }
                                try {
                                    // FatherName may be missing from the query
                                    list1.add(cursor.getString(cursor.getColumnIndex("FatherName")));
                                } catch (Exception e) {
                                }
                                if (cursor.getColumnName(i).contains("FarmerName"))
                                    list1.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());

                                model.setTypeId(cursor.getString(cursor.getColumnIndex("RespondentNo")));
                                // Coordinates are optional in this query. A missing column leaves
                                // them unset without dropping the row.
                                try {
                                    model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                    model.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                                } catch (Exception e){}
                            }
                        } else if (cursor.getColumnName(i).contains("VillageName")) {
                            if (cursor.getString(i) != null && cursor.getString(i).toLowerCase().contains(keyword.toLowerCase())) {
                                list1.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("FarmerName"))).trim());
                                list1.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());

                                model.setTypeId(cursor.getString(cursor.getColumnIndex("RespondentNo")));
                                try {
                                    model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                    model.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                                } catch (Exception e){}
                            }
                        }
                    }
                    // Adding child data
                    if (list1 != null && list1.size() > 0) {
                        model.setData(list1);
                        list.add(model);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return list;
    }

    ///retailer////

    public List<DashboardListModel> getRetailerBindDataDynamicRadius(String quary, boolean isNearby) {
        Cursor cursor = null;
        List<DashboardListModel> retailerList = new ArrayList<DashboardListModel>();
        // Rows are sorted by their first column unless the query returns a PlannedDate column
        boolean isClick = true;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(quary, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (Arrays.asList(cursor.getColumnNames()).contains("PlannedDate")) {
                    isClick = false;
                }
                do {
                    DashboardListModel model = new DashboardListModel();
                    List<String> list = new ArrayList<String>();
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        // The query must return ContactId. It is stored on the model as the draft
                        // id rather than shown in the list.
                        if (i == cursor.getColumnIndex("ContactId")
                                || i == cursor.getColumnIndex("Latitude")
                                || i == cursor.getColumnIndex("Longitude")) {

                        } else {
                            if (cursor.getColumnName(i).contains("Mobile")
                                    || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                list.add(Encryption.decrypt(cursor.getString(i)).trim());
                            } else {
                                list.add(cursor.getString(i));
                            }
                        }
                        model.setDraftId(cursor.getString(cursor.getColumnIndex("ContactId")));
                        if (isNearby) {
                            model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                            model.setLangitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                        }
                    }
                    // Adding child data
                    model.setData(list);
                    retailerList.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        if (isClick) {
            Collections.sort(retailerList, new Comparator<DashboardListModel>() {
                @Override
                public int compare(DashboardListModel a, DashboardListModel b) {
                    return a.getData().get(0).compareToIgnoreCase(b.getData().get(0));
                }
            });
        }
        return retailerList;
    }

    public List<DashboardListModel> addRretailersGetRetailersByKeyword(String quary, String keyword) {
        Cursor cursor = null;
        List<DashboardListModel> retailerList = new ArrayList<DashboardListModel>();
        // Rows are sorted by their first column unless the query returns a PlannedDate column
        boolean isClick = true;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(quary, null);
            if (cursor != null && cursor.moveToFirst()) {
                if (Arrays.asList(cursor.getColumnNames()).contains("PlannedDate")) {
                    isClick = false;
                }
                do {
                    DashboardListModel model = new DashboardListModel();
                    List<String> list = new ArrayList<String>();
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        if (cursor.getColumnName(i).contains("Mobile")
                                || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                            String col = Encryption.decrypt(cursor.getString(i)).trim();
                            // The first entry is the field that matched, followed by the other
                            // two. A ContactName hit gives [contact name, mobile, shop name]. Each
                            // companion value is optional, so a missing column only shortens the
                            // list.
                            if(col.toLowerCase().contains(keyword.toLowerCase())){
                                list.add(col);
                                if(cursor.getColumnName(i).contains("Mobile")) {
                                    try{
                                        list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("ContactName"))).trim());
                                    } catch(Exception e){e.printStackTrace();}
                                    try{
                                        list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("RetailerShopName"))).trim());
                                    } catch(Exception e){e.printStackTrace();}
                                }
                                if(cursor.getColumnName(i).contains("ContactName")) {
                                    try{
                                        list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());
                                    } catch(Exception e){e.printStackTrace();}
                                    try{
                                        list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("RetailerShopName"))).trim());
                                    } catch(Exception e){e.printStackTrace();}
                                }
                                if(cursor.getColumnName(i).contains("RetailerShopName")) {
                                    try{
                                        list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());
                                    } catch(Exception e){e.printStackTrace();}
                                    try{
                                        list.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("ContactName"))).trim());
                                    } catch(Exception e){e.printStackTrace();}
                                }
                                // A missing id or coordinate column leaves the rest unset but
                                // keeps the row.
                                try {
                                    model.setDraftId(cursor.getString(cursor.getColumnIndex("ContactId")));
                                    model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                    model.setLangitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                                } catch(Exception e){e.printStackTrace();}
                            }
                        }

                    }
                    // Adding child data
                    if(list != null && list.size() > 0) {
                        model.setData(list);
                        retailerList.add(model);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // The first entry depends on which field matched first in column order. As a result, one
        // row may be sorted by its contact name and another by its mobile number.
        if (isClick) {
            Collections.sort(retailerList, new Comparator<DashboardListModel>() {
                @Override
                public int compare(DashboardListModel a, DashboardListModel b) {
                    return a.getData().get(0).compareToIgnoreCase(b.getData().get(0));
                }
            });
        }
        return retailerList;
    }

    static {
        dbInstance = DataBaseHandler.getInstance();
    }

    /**
     * getRetailerBindData method is used to get the retailer records for the custom list display
     *
     * @param strQuery as String
     * @return List<CustomListDisplayModel>
     */
    public List<CustomListDisplayModel> getRetailerBindData(String strQuery) {
        Cursor cursor = null;
        List<CustomListDisplayModel> objCustomListDisplayModelList = new ArrayList<CustomListDisplayModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CustomListDisplayModel model = new CustomListDisplayModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {

                            // ContactId is kept out of the displayed values and stored as the type
                            // id instead. The query must return a ContactId column, since its
                            // index is also read for the type id below.
                            if (!(i == cursor.getColumnIndex("ContactId"))) {
                                // Name matching uses contains, so any column whose name includes
                                // one of these words is decrypted before display. All other
                                // columns are shown as stored.
                                if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                    values.add(Encryption.decrypt(cursor.getString(i)).trim());
                                } else {
                                    values.add(cursor.getString(i));
                                }
                                if (cursor.getColumnName(i).contains("RetailerShopName")) {
                                    model.setTypeName(Encryption.decrypt(cursor.getString(i)).trim());
                                }
                            }
                            // Runs once per column, but always stores the same ContactId for the
                            // current row.
                            model.setTypeId(cursor.getString(cursor.getColumnIndex("ContactId")));
                        }
                        model.setData(values);
                        objCustomListDisplayModelList.add(model);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            // Any failure stops reading, and the error is only logged. Rows added before it are
            // still sorted and returned, so a partial list can come back.
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objCustomListDisplayModelList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel o1, CustomListDisplayModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });

        return objCustomListDisplayModelList;
    }

    /**
     * selfAssignGetRetailersByKeyword method is used to get the retailer records whose mobile number,
     * contact name or shop name contains the given keyword
     *
     * @param strQuery   as String
     * @param strKeyword as String
     * @return List<CustomListDisplayModel>
     */
    public List<CustomListDisplayModel> selfAssignGetRetailersByKeyword(String strQuery, String strKeyword) {
        Cursor cursor = null;
        List<CustomListDisplayModel> objCustomListDisplayModelList = new ArrayList<CustomListDisplayModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CustomListDisplayModel model = new CustomListDisplayModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {
                            if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                String strValue = Encryption.decrypt(cursor.getString(i)).trim();
                                // The value is lower-cased but the keyword is not, so callers must
                                // pass the keyword in lower case. A keyword with any capital
                                // letter never matches, and an empty keyword matches every
                                // decrypted column.
                                if (strValue.toLowerCase().contains(strKeyword)) {
                                    values.add(strValue);
                                    // A Mobile match is followed by the contact name, and a
                                    // ContactName match by the mobile number. The query must
                                    // therefore also return ContactName, Mobile, RetailerShopName
                                    // and ContactId. A row where several columns match adds
                                    // several entries, in column order.
                                    if (cursor.getColumnName(i).contains("Mobile")) {
                                        values.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("ContactName"))).trim());
                                    }
                                    if (cursor.getColumnName(i).contains("ContactName")) {
                                        values.add(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("Mobile"))).trim());
                                    }
                                    // Shop name and ContactId are taken from the row as soon as
                                    // any decrypted column matches the keyword.
                                    model.setTypeName(Encryption.decrypt(cursor.getString(cursor.getColumnIndex("RetailerShopName")).trim()));
                                    model.setTypeId(cursor.getString(cursor.getColumnIndex("ContactId")));
                                }
                            }
                        }
                        // Only rows matching the keyword are listed
                        if (!values.isEmpty()) {
                            model.setData(values);
                            objCustomListDisplayModelList.add(model);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objCustomListDisplayModelList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel o1, CustomListDisplayModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });

        return objCustomListDisplayModelList;
    }

    /**
     * getRetailerBindDataSAFilter method is used to get the retailer records for the custom list display,
     * optionally with their location
     *
     * @param strQuery     as String
     * @param withLocation as boolean
     * @return List<CustomListDisplayModel>
     */
    public List<CustomListDisplayModel> getRetailerBindDataSAFilter(String strQuery, boolean withLocation) {
        Cursor cursor = null;
        List<CustomListDisplayModel> objCustomListDisplayModelList = new ArrayList<CustomListDisplayModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        CustomListDisplayModel model = new CustomListDisplayModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {

                            // As in getRetailerBindData, ContactId is left out of the values and
                            // kept only as the type id.
                            if (!(i == cursor.getColumnIndex("ContactId"))) {
                                if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                    values.add(Encryption.decrypt(cursor.getString(i)).trim());
                                } else {
                                    values.add(cursor.getString(i));
                                }
                                if (cursor.getColumnName(i).contains("RetailerShopName")) {
                                    model.setTypeName(Encryption.decrypt(cursor.getString(i)).trim());
                                }
                            }
                            model.setTypeId(cursor.getString(cursor.getColumnIndex("ContactId")));
                            // Latitude and Longitude must be in the query when withLocation is
                            // true. Because only ContactId is excluded, they also appear in the
                            // displayed values.
                            if (withLocation) {
                                model.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                                model.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                            }
                        }
                        model.setData(values);
                        objCustomListDisplayModelList.add(model);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objCustomListDisplayModelList, new Comparator<CustomListDisplayModel>() {
            @Override
            public int compare(CustomListDisplayModel o1, CustomListDisplayModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });

        return objCustomListDisplayModelList;
    }

    /**
     * getRetailerBindDataDynamic1 method is used to get the retailer records for the dashboard list display
     *
     * @param strQuery as String
     * @return List<DashboardListModel>
     */
    public List<DashboardListModel> getRetailerBindDataDynamic1(String strQuery) {
        Cursor cursor = null;
        List<DashboardListModel> objDashboardListModelList = new ArrayList<DashboardListModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DashboardListModel model = new DashboardListModel();
                        List<String> values = new ArrayList<String>();
                        int col = cursor.getColumnCount();
                        for (int i = 0; i < col; i++) {

                            // ContactId is left out of the displayed values. Every other column is
                            // shown, decrypting only the mobile, contact name and shop name
                            // columns.
                            if (!(i == cursor.getColumnIndex("ContactId"))) {
                                if (cursor.getColumnName(i).contains("Mobile") || cursor.getColumnName(i).contains("ContactName") || cursor.getColumnName(i).contains("RetailerShopName")) {
                                    values.add(Encryption.decrypt(cursor.getString(i)).trim());
                                } else {
                                    //Geting the column values excluded mobile number,contactname
                                    values.add(cursor.getString(i));
                                }
                            }
                            // The dashboard model keeps ContactId as its draft id. This is set
                            // once per column with the same value.
                            model.setDraftId(cursor.getString(cursor.getColumnIndex("ContactId")));
                        }
                        model.setData(values);
                        objDashboardListModelList.add(model);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        // Sorting the data based on the first column
        Collections.sort(objDashboardListModelList, new Comparator<DashboardListModel>() {
            @Override
            public int compare(DashboardListModel o1, DashboardListModel o2) {
                return o1.getData().get(0).compareToIgnoreCase(o2.getData().get(0));
            }
        });


        return objDashboardListModelList;
    }

    /**
     * getFarmerBindDataStatic method is used to get the state records from local database
     *
     * @param strQuery as String
     * @return List<FarmerMaster>
     */
    public List<FarmerMaster> getFarmerBindDataStatic(String strQuery) {
        Cursor cursor = null;
        List<FarmerMaster> details = new ArrayList<FarmerMaster>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        FarmerMaster frmMaster = new FarmerMaster();
                        // Columns are read by position, so the query must select these ten columns
                        // in exactly this order.
                        frmMaster.setStateID(cursor.getString(0));// StateId
                        frmMaster.setStateName(cursor.getString(1)); // StateName
                        frmMaster.setDistrictID(cursor.getString(2));// DistrictId
                        frmMaster.setDistrictName(cursor.getString(3)); // DistrictName
                        frmMaster.setMandalID(cursor.getString(4));// MandalId
                        frmMaster.setMandalName(cursor.getString(5)); // MandalName
                        frmMaster.setVillageId(cursor.getString(6));// VillageId
                        frmMaster.setVillageName(cursor.getString(7)); // VillageName
                        frmMaster.setLatitude(cursor.getString(8)); // Latitude
                        frmMaster.setLongitude(cursor.getString(9)); // Longitude
                        details.add(frmMaster);

                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return details;
    }

    /**
     * getRetailerBindDataStatic method is used to get the state records from local database
     *
     * @param strQuery as String
     * @return List<DealerMaster>
     */
    public List<DealerMaster> getRetailerBindDataStatic(String strQuery) {
        Cursor cursor = null;
        List<DealerMaster> details = new ArrayList<DealerMaster>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DealerMaster dealerMaster = new DealerMaster();
                        // NULL or empty id text becomes "0" before parsing. For example, "" gives
                        // 0 and "15" gives 15. Text that is not a whole number still throws, which
                        // ends the loop and keeps the rows already read.
                        String strId = cursor.getString(0) != null && cursor.getString(0).length() > 0 ? cursor.getString(0) : "0";
                        dealerMaster.setStateId(Integer.parseInt(strId));// StateId
                        dealerMaster.setStateName(cursor.getString(1)); // StateName
                        strId = cursor.getString(2) != null && cursor.getString(2).length() > 0 ? cursor.getString(2) : "0";
                        dealerMaster.setDistrictId(Integer.parseInt(strId));// DistrictId
                        dealerMaster.setDistrictName(cursor.getString(3)); // DistrictName
                        strId = cursor.getString(4) != null && cursor.getString(4).length() > 0 ? cursor.getString(4) : "0";
                        dealerMaster.setMandalId(Integer.parseInt(strId));// MandalId
                        dealerMaster.setMandalName(cursor.getString(5)); // MandalName
                        strId = cursor.getString(6) != null && cursor.getString(6).length() > 0 ? cursor.getString(6) : "0";
                        dealerMaster.setVillageId(Integer.parseInt(strId));// VillageId
                        dealerMaster.setVillageName(cursor.getString(7)); // VillageName
                        dealerMaster.setLatitude(cursor.getString(8)); // Latitude
                        dealerMaster.setLongitude(cursor.getString(9)); // Longitude
                        details.add(dealerMaster);

                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return details;
    }


    /**
     * getFarnerRegistrationDetails method is used to get the farmer registration details
     * from local database
     *
     * @param strQuery as String
     * @return List<FarmerMaster>
     */
    public List<FarmerMaster> getFarnerRegistrationDetails(String strQuery) {
        Cursor cursor = null;
        List<FarmerMaster> details = new ArrayList<FarmerMaster>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // A failure in one row is logged and that row is skipped. Reading goes on
                        // with the next row.
                        try {
                            FarmerMaster farmerMaster = new FarmerMaster();
                            farmerMaster.setFarmerID(cursor.getInt(0));
                            farmerMaster.setRespondentNo(cursor.getString(1));
                            farmerMaster.setUniqueId(cursor.getString(2));
                            farmerMaster.setFarmerName(cursor.getString(3));
                            farmerMaster.setCONumber(cursor.getString(4));
                            farmerMaster.setSWDName(cursor.getString(5));
                            farmerMaster.setPINCODE(cursor.getString(6));
                            farmerMaster.setLandMark(cursor.getString(7));
                            farmerMaster.setEmail(cursor.getString(8));
                            farmerMaster.setEducation(cursor.getString(9));
                            details.add(farmerMaster);
                        } catch (Exception e) {
                            PLog.e("getFarmerAssignmentDetails", e, 0);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception ex) {
            PLog.e("getFarmerAssignmentDetails", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return details;
    }

    /**
     * getReportsList method is used to return the reports page list data
     *
     * @param strQuery as String
     * @return List<ReportsActivityModel>
     */
    public List<ReportsActivityModel> getReportsList(String strQuery) {

        Cursor cursor = null;
        List<ReportsActivityModel> activityData = new ArrayList<ReportsActivityModel>();

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);

            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // A row that cannot be read is logged and skipped; the others are still
                        // returned.
                        try {
                            ReportsActivityModel reportData = new ReportsActivityModel();
                            // The enum values serve as column positions: the first for the
                            // activity id, the second for its name.
                            reportData.setActivityID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                            reportData.setActivityName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                            activityData.add(reportData);
                        } catch (Exception e) {
                            PLog.e("Getting  details :: ", e);
                        }

                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception ee) {
            PLog.e("Getting  details :: ", ee);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // Sorted by activity name ignoring case, after the database has been closed.
        Collections.sort(activityData, new Comparator<ReportsActivityModel>() {
            @Override
            public int compare(ReportsActivityModel o1, ReportsActivityModel o2) {
                return o1.getActivityName().compareToIgnoreCase(o2.getActivityName());
            }
        });
        return activityData;
    }

    /**
     * Returns the ImageId of the first row. It returns 0 when the query gives no rows or that
     * column cannot be read. Query failures reach the caller after the cursor and database are
     * closed.
     */
    public int getPictureId(String strQuery) throws Exception {
        Cursor cursor = null;
        int pictureId = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        pictureId = cursor.getInt(cursor.getColumnIndex("ImageId"));
                    } catch (Exception e) {
                        PLog.e("GetDataFromDB", e);
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return pictureId;
    }

    /**
     * getMaxId method is used to get max record id from local database
     *
     * @param strTableName  as String
     * @param strColumnName as String
     * @return long
     * @throws Exception
     */
    public long getMaxId(String strTableName, String strColumnName) throws Exception {
        Cursor cursor = null; //initialize cursor
        String strValue = null;
        try {
            sqliteDatabase = dbInstance.openDatabase(); // opens database connection
            // Table and column names go into the SQL text as given, so they must be valid
            // identifiers for this database.
            cursor = sqliteDatabase.rawQuery("SELECT MAX(" + strColumnName + ") FROM " + strTableName, null);
            if (cursor != null && cursor.moveToFirst()) {
                strValue = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // MAX over an empty table gives one row holding NULL, so the result is 0. With ids 3 and
        // 7, the text "7" gives 7. Text that is not a whole number makes Long.valueOf throw.
        return strValue != null ? Long.valueOf(strValue) : 0L;
    }

    /**
     * getLookupValue method is used to get lookup value from lookup table
     *
     * @param strQuery as String
     * @return long
     * @throws Exception
     */
    public long getLookupValue(String strQuery) throws Exception {
        Cursor cursor = null;//initialize cursor
        long loupValue = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase(); // opens database connection
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the first column of the first row. When no row comes back, the result
                // stays 0.
                loupValue = cursor.getLong(ConstantDeclarations.Enumaration.mRequestType0.value());
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return loupValue;
    }

    /**
     * getVersionNumber method is used to get application version number
     *
     * @return String
     */
    public String getVersionNumber() {
        String strVersionNumber = null;
        try {

            // Returns null if the lookup throws. The error is logged, not passed on.
            strVersionNumber = getInstance().getSingleValue(Queries.getVersionNumberQry());
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
        }
        return strVersionNumber;
    }

    /**
     * getLatestPatchDetails method is used to get the patch details from data base
     * and return patch details models
     *
     * @param query as String
     * @return List<PatchDetailsModel>
     * @throws Exception
     */
    public List<PatchDetailsModel> getLatestPatchDetails(String query) throws Exception {
        Cursor cursor = null;
        List<PatchDetailsModel> patchModelsList = new ArrayList<PatchDetailsModel>();
        PatchDetailsModel patchModel;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        patchModel = new PatchDetailsModel();
                        patchModel.setPatchType(cursor.getString(0));
                        patchModel.setStatus(cursor.getString(1));
                        patchModel.setPatchPath(cursor.getString(2));
                        // The fourth column must hold a date as yyyy-MM-dd text for diffDays.
                        patchModel.setDiffDays(UtilDeclarations.diffDays(cursor.getString(3), "yyyy-MM-dd"));
                        patchModelsList.add(patchModel);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return patchModelsList;
    }

    /**
     * getTotalVideoReportingRecords method is used to get the total records count in video reporting
     *
     * @return int
     * @throws Exception
     */
    public int getTotalVideoReportingRecords() throws Exception {
        int totalRecordsCount;
        try {
            // Errors from the count query reach the caller unchanged.
            totalRecordsCount = getInstance().getcount(Queries.getInstance().getPendingVideosCountQry());
        } catch (Exception e) {
            throw e;
        }
        return totalRecordsCount;
    }

    /**
     * getTotalPictureReportingRecords method is used to get the total records count in picture reporting
     *
     * @return int
     * @throws Exception
     */
    public int getTotalPictureReportingRecords() throws Exception {
        int totalRecordsCount;
        try {
            totalRecordsCount = getInstance().getcount(Queries.getInstance().getPendingPicturesCountQry());
        } catch (Exception e) {
            throw e;
        }
        return totalRecordsCount;
    }

    /**
     * getLogsCount method is used to get the total records count of the sync error logs and log4net logs
     *
     * @return int
     * @throws Exception
     */
    public int getLogsCount() throws Exception {
        int totalRecordsCount;
        try {
            totalRecordsCount = getInstance().getcount(Queries.getInstance().getSyncErrorLogsCountQry());
            // Sum of the sync error log count and the log4net count. A failure in either query is
            // thrown to the caller.
            totalRecordsCount = totalRecordsCount + getInstance().getcount(Queries.getInstance().getLog4netCountQry());
        } catch (Exception e) {
            throw e;
        }
        return totalRecordsCount;
    }

    /**
     * getListFarmereMasterDetails to get the farmer master sync data for the given query
     *
     * @param strQuery as string
     * @return List<FarmerMasterSyncModel>
     */
    public List<FarmerMasterSyncModel> getListFarmereMasterDetails(String strQuery) {
        Cursor cursor = null;
        List<FarmerMasterSyncModel> farmerMasterSyncModels = new ArrayList<FarmerMasterSyncModel>();
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The cursor is already on its first row when handed to setAllSetters. With no
                    // rows, the empty list created above is returned.
                    farmerMasterSyncModels = GetDataFromDB.this.setAllSetters(FarmerMasterSyncModel.class, cursor);
                }
            }
        } catch (Exception ex) {
            PLog.e("GetDataFromDB", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return farmerMasterSyncModels;
    }

    // ---- from GetDataFromDB.16.java


    // Builds one model per row by calling, for each declared field, the setter of the same name
    // with the value of the column of that name.
    private List<FarmerMasterSyncModel> setAllSetters(Class<?> oClass, Cursor cursor) throws Exception {
        List<FarmerMasterSyncModel> lstFarmerMasterSyncModel = new ArrayList<>();
        FarmerMasterSyncModel farmerMasterSyncModel;
        try {
            Field fields[];
            // The do-while reads the current row before it tests moveToNext. The cursor must
            // therefore hold at least one row, and callers check moveToFirst before calling. The
            // field and column lookup uses getColumnIndex, which returns -1 for a field with no
            // column of that name, and reading that index throws.
            cursor.moveToFirst();
            do {
                farmerMasterSyncModel = new FarmerMasterSyncModel();
                fields = oClass.getDeclaredFields();
                for (Field field : fields) {
                    Method[] m = oClass.getMethods();
                    for (Method mMethod : m) {
                        // A setter matches a field when its name starts with "set", is exactly
                        // three characters longer than the field name, and ends with the field
                        // name ignoring case. For example, field "farmerId" (8 characters) matches
                        // "setFarmerId" (11 characters). Only the first matching public method is
                        // used, because of the break below.
                        if (mMethod.getName().startsWith("set") && mMethod.getName().length() == (3 + field.getName().length())
                                && mMethod.getName().toLowerCase(Locale.getDefault()).endsWith(field.getName().toLowerCase(Locale.getDefault()))) {
                            try {
                                mMethod.setAccessible(true);
                                // The cursor getter is chosen by the suffix of the field type's
                                // simple name. "int", "long", "double" and "float" cover both
                                // primitives and boxed "Long", "Double" and "Float". Every other
                                // type receives the column's string, with a null column passed as
                                // "".
                                if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("int"))
                                    mMethod.invoke(farmerMasterSyncModel, cursor.getInt(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("long"))
                                    mMethod.invoke(farmerMasterSyncModel, cursor.getLong(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("double"))
                                    mMethod.invoke(farmerMasterSyncModel, cursor.getDouble(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("float"))
                                    mMethod.invoke(farmerMasterSyncModel, cursor.getFloat(cursor.getColumnIndex(field.getName())));
                                else
                                    mMethod.invoke(farmerMasterSyncModel, cursor.getString(cursor.getColumnIndex(field.getName())) != null ? cursor.getString(cursor.getColumnIndex(field.getName())) : "");
                            } catch (Exception e) {
                                PLog.e("GetDataFromDB", e);
                                // A failing setter or column read is logged and rethrown, so one
                                // bad field discards the whole list rather than returning a
                                // partial one.
                                throw e;
                            }
                            break;
                        }
                    }
                }
                // One model is added per cursor row, in cursor order.
                lstFarmerMasterSyncModel.add(farmerMasterSyncModel);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
            throw e;
        }
        // The number of mapped rows is logged.
        Log.i("GetDataFromDB", "" + lstFarmerMasterSyncModel.size());
        return lstFarmerMasterSyncModel;
    }

    public List<DealerMaster> getListDealersDetails(String strQuery) {

        List<DealerMaster> lstDealers = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Every openDatabase in this class is paired with closeDatabase in a finally block, so
            // the pairing holds even when the query throws.
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            // With no rows the mapper is not called, and the initial empty list is returned.
            if (cursor != null && cursor.moveToFirst())
                lstDealers = setAllSettersForDealerData(DealerMaster.class, cursor);
        } catch (Exception e) {
            // A mapping failure is logged here, and the method returns the empty list created
            // above, not a partial one.
            PLog.e("GetDataFromDB", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return lstDealers;
    }

    // Same mapping as setAllSetters, with boolean fields parsed from their text value.
    private List<DealerMaster> setAllSettersForDealerData(Class<?> oClass, Cursor cursor) throws Exception {
        List<DealerMaster> lstDealers = new ArrayList<>();
        DealerMaster dealerMaster;
        try {
            Field fields[];
            cursor.moveToFirst();
            do {
                dealerMaster = new DealerMaster();
                fields = oClass.getDeclaredFields();
                for (Field field : fields) {
                    Method[] m = oClass.getMethods();
                    for (Method mMethod : m) {
                        // This uses the same setter-matching rule as setAllSetters. The only
                        // difference is the extra boolean branch, which is tried before the string
                        // fallback.
                        if (mMethod.getName().startsWith("set") && mMethod.getName().length() == (3 + field.getName().length())
                                && mMethod.getName().toLowerCase(Locale.getDefault()).endsWith(field.getName().toLowerCase(Locale.getDefault()))) {
                            try {
                                mMethod.setAccessible(true);
                                if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("int"))
                                    mMethod.invoke(dealerMaster, cursor.getInt(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("long"))
                                    mMethod.invoke(dealerMaster, cursor.getLong(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("double"))
                                    mMethod.invoke(dealerMaster, cursor.getDouble(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("float"))
                                    mMethod.invoke(dealerMaster, cursor.getFloat(cursor.getColumnIndex(field.getName())));
                                else if (field.getType().getSimpleName().toLowerCase(Locale.getDefault()).endsWith("boolean")) {
                                    // Boolean fields are read as text. Boolean.parseBoolean gives
                                    // true only for "true" in any case, so null, "1" or "yes" all
                                    // give false.
                                    boolean boolVal = false;
                                    try {
                                        boolVal = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(field.getName())));
                                    } catch (Exception e) {
                                        PLog.e("GetDataFromDB", e);
                                    }
                                    mMethod.invoke(dealerMaster, boolVal);
                                } else
                                    mMethod.invoke(dealerMaster, cursor.getString(cursor.getColumnIndex(field.getName())) != null ? cursor.getString(cursor.getColumnIndex(field.getName())) : "");
                            } catch (Exception e) {
                                PLog.e("GetDataFromDB", e);
                                throw e;
                            }
                            break;
                        }
                    }
                }
                lstDealers.add(dealerMaster);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);
            throw e;
        }
        return lstDealers;
    }

    public MultiSelectData getMultiSelectData(String strQuery) {
        // This stays null when the query returns no rows, so callers get null rather than an empty
        // MultiSelectData.
        MultiSelectData multiSelectData = null;
        Cursor c = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            try {
                c = sqliteDatabase.rawQuery(strQuery, null);
                StringBuilder strBldIds = new StringBuilder();
                StringBuilder strBldValues = new StringBuilder();
                if (c != null && c.moveToFirst())
                    do {
                        // Each row appends column 0 to the ids and column 1 to the names, each
                        // followed by a comma. A null column is appended as the text "null".
                        strBldIds.append(c.getString(0)).append(",");
                        strBldValues.append(c.getString(1)).append(",");
                    } while (c.moveToNext());

                // Every row appends at least a comma, so a non-empty values string means at least
                // one row was read. Only the trailing comma is removed. For example, rows (1, "A")
                // and (2, "B") give ids "1,2" and names "A,B".
                if (strBldValues.toString().length() > 0) {
                    if (strBldIds.toString().length() > 0) {
                        strBldIds.deleteCharAt(strBldIds.length() - 1);
                    }
                    if (strBldValues.toString().length() > 0) {
                        strBldValues.deleteCharAt(strBldValues.length() - 1);
                    }
                    multiSelectData = new MultiSelectData();
                    multiSelectData.setIds(strBldIds.toString());
                    multiSelectData.setNames(strBldValues.toString());
                }
            } catch (Exception e) {
                // Query failures are rethrown to the caller, unlike the dealer lookups, which log
                // and return an empty list. The finally block still closes the cursor and the
                // database.
                throw e;
            }
        } finally {
            if (c != null)
                c.close();
            dbInstance.closeDatabase();
        }
        return multiSelectData;
    }

    public List<TabEnable> getActiveTabsList(String strQuery) {
        List<TabEnable> lstTabEnable = new ArrayList<>();
        Cursor c = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            try {
                c = sqliteDatabase.rawQuery(strQuery, null);
                if (c != null && c.moveToFirst()) {
                    do {
                        TabEnable tabEnable = new TabEnable();
                        // Only column 0, the tab name, is read from each row. With no rows the
                        // list is empty.
                        tabEnable.setTabName(c.getString(0));
                        lstTabEnable.add(tabEnable);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (c != null)
                c.close();
            dbInstance.closeDatabase();
        }
        return lstTabEnable;
    }

    public String getInWhichTabGeoDetailsAvailable(String strQuery) {
        String strTabName = "";
        Cursor c = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            try {
                c = sqliteDatabase.rawQuery(strQuery, null);
                if (c != null && c.moveToFirst()) {
                    do {
                        // Every row overwrites the previous value, so the last row's column 0 is
                        // returned. With no rows the result is "". A null column gives null.
                        strTabName = c.getString(0);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if (c != null)
                c.close();
            dbInstance.closeDatabase();
        }
        return strTabName;
    }

    public List<DealerCompanyMapping> getDealerCompanyDetails(String strQuery) {
        List<DealerCompanyMapping> dealerCompanyMappingsDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            // A null cursor, a zero count, or a failed moveToFirst all leave the list empty.
            if (cursor != null)
                if (cursor.getCount() > 0)
                    if (cursor.moveToFirst())
                        do
                            try {
                                DealerCompanyMapping dealerCompanyMapping = new DealerCompanyMapping();
                                // Each column is read by position, using the value of an
                                // Enumaration constant. The query must select the columns in
                                // exactly this order: mapping id, contact id, company id, name,
                                // sales, created by, created date, updated by, updated date,
                                // pdaid, status.
                                dealerCompanyMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                dealerCompanyMapping.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                dealerCompanyMapping.setCompanyId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                dealerCompanyMapping.setCompanyName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                dealerCompanyMapping.setCompanySales(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                dealerCompanyMapping.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                dealerCompanyMapping.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                dealerCompanyMapping.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                dealerCompanyMapping.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                dealerCompanyMapping.setPdaid(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                                dealerCompanyMapping.setStatus(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType10.value()));
                                dealerCompanyMappingsDetails.add(dealerCompanyMapping);
                            } catch (Exception e) {
                                // A row that fails to map is logged and skipped. The loop goes on
                                // to the next row, so the list can be shorter than the cursor.
                                PLog.e("FarmerCropMapping", e, 0);
                            }
                        while (cursor.moveToNext());
        } catch (Exception e) {
            PLog.e("Farmer Crop Mapping details", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return dealerCompanyMappingsDetails;
    }

    public List<DealerCropMapping> getDealerCropDetails(String strQuery) {
        List<DealerCropMapping> dealerCropMappingsDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null)
                if (cursor.getCount() > 0)
                    if (cursor.moveToFirst())
                        do
                            try {
                                DealerCropMapping dealerCropMapping = new DealerCropMapping();
                                dealerCropMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                dealerCropMapping.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                dealerCropMapping.setCropId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                dealerCropMapping.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                dealerCropMapping.setCropSales(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType4.value()));
                                dealerCropMapping.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType5.value()));
                                dealerCropMapping.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()));
                                dealerCropMapping.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType7.value()));
                                dealerCropMapping.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()));
                                dealerCropMapping.setStatus(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType9.value()));
                                dealerCropMappingsDetails.add(dealerCropMapping);
                            } catch (Exception e) {
                                PLog.e("FarmerCropMapping", e, 0);
                            }
                        while (cursor.moveToNext());
        } catch (Exception e) {
            PLog.e("Farmer Crop Mapping details", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return dealerCropMappingsDetails;
    }

    public List<DealerCropMapping> getDealerCropSalesDetails(String strQuery) {
        List<DealerCropMapping> dealerCropMappingsDetails = new ArrayList<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            if (cursor != null)
                if (cursor.getCount() > 0)
                    if (cursor.moveToFirst())
                        do
                            try {
                                DealerCropMapping dealerCropMapping = new DealerCropMapping();

                                // This query's column order differs from getDealerCropDetails. It
                                // is crop id, crop name, crop sales, mapping id, contact id.
                                // Fields not read here keep the defaults of a new
                                // DealerCropMapping.
                                dealerCropMapping.setCropId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType0.value()));
                                dealerCropMapping.setCropName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()));
                                dealerCropMapping.setCropSales(cursor.getDouble(ConstantDeclarations.Enumaration.mRequestType2.value()));
                                dealerCropMapping.setMappingId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType3.value()));
                                dealerCropMapping.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType4.value()));

                                dealerCropMappingsDetails.add(dealerCropMapping);
                            } catch (Exception e) {
                                PLog.e("FarmerCropMapping", e, 0);
                            }
                        while (cursor.moveToNext());
        } catch (Exception e) {
            PLog.e("Farmer Crop Mapping details", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return dealerCropMappingsDetails;
    }

    public String getSegmentName(int activitySegmentId) {
        String strSegmentName = "";
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The id is an int, so the concatenated query contains only digits and an optional
            // minus sign. Only the first row's name is used.
            String strQuery = "Select ActivitySegmentName from ActivitySegmentMaster where ActivitySegmentId =" + activitySegmentId;
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            try {
                if (cursor != null)
                    if (cursor.getCount() > 0)
                        if (cursor.moveToFirst())
                            strSegmentName = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
            } catch (Exception e) {
                PLog.e("SegmentName", e, 0);
            }

        } catch (Exception e) {
            PLog.e("SegmentName", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return strSegmentName;
    }

    public String getFBFSegmentName(int activitySegmentId) {

        String strSegmentName = "";
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            String strQuery = "Select ActivitySegmentName from FBFActivitySegmentMaster where ActivitySegmentId =" + activitySegmentId;
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            try {
                if (cursor != null)
                    if (cursor.getCount() > 0)
                        if (cursor.moveToFirst())
                            strSegmentName = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
            } catch (Exception e) {
                PLog.e("SegmentName", e, 0);
            }

        } catch (Exception e) {
            PLog.e("SegmentName", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return strSegmentName;
    }

    public String getFBFActivityResolveStatus(long fbfPrimaryId, int activitySegmentId) {
        String strSegmentName = "";
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            // The id is compared with TransId as quoted text, so it matches a stored string form
            // of the long, such as '42'. Only the first row's ResolvedStatus is returned.
            String strQuery = "Select ResolvedStatus from FBFActivityResolveTrack where TransId ='" + fbfPrimaryId + "'";
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            try {
                if (cursor != null)
                    if (cursor.getCount() > 0)
                        if (cursor.moveToFirst())
                            strSegmentName = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
            } catch (Exception e) {
                PLog.e("SegmentName", e, 0);
            }

        } catch (Exception e) {
            PLog.e("SegmentName", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return strSegmentName;
    }

    public String getTSTSegmentName(int activitySegmentId) {
        String strSegmentName = "";
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            String strQuery = "Select ActivitySegmentName from TSTActivitySegmentMaster where ActivitySegmentId =" + activitySegmentId;
            cursor = sqliteDatabase.rawQuery(strQuery, null);
            try {
                if (cursor != null)
                    if (cursor.getCount() > 0)
                        if (cursor.moveToFirst())
                            strSegmentName = cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value());
            } catch (Exception e) {
                PLog.e("SegmentName", e, 0);
            }

        } catch (Exception e) {
            PLog.e("SegmentName", e);
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }
        return strSegmentName;
    }

    // ---- from GetDataFromDB.17.java

	
	/**
	 * Get SegmentType for the selected Segment
	 * 
	 * @param segmentId
	 * @return
	 */
	public int getSegmentType(int segmentId) {
		Cursor cursor = null;
		// Returns 0 when no segment row matches or the read fails.
		int segmentType = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();

			cursor = sqliteDatabase
					.rawQuery(
							"Select ActivitySegmentTypeId from ActivitySegmentMaster where ActivitySegmentId ="
									+ segmentId, null);

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						segmentType = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return segmentType;
	}

	public int getTSTSegmentType(int segmentId){
		Cursor cursor = null;
		int segmentType = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase
					.rawQuery(
							"Select ActivitySegmentTypeId from TSTActivitySegmentMaster where ActivitySegmentId ="
									+ segmentId, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						segmentType = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return segmentType;
	}

	/**
	 * Get the value for selected key index
	 * @param dropDownModel
	 * @return
	 */
	public String getDropdownValueKey(AttributeModel dropDownModel) {
		Cursor cursor = null;
		String dropDownValey = "";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			// ConfigurablelookupMaster holds several lookup lists, so rows are also filtered by
			// ItemType equal to the lookup key. The source name is compared case-insensitively.
			if (dropDownModel.getAttributeSource().equalsIgnoreCase(
					"ConfigurablelookupMaster")) {
				// Column and table names come from the model and are concatenated into the SQL,
				// because placeholders can bind only values. Only the values are passed as
				// arguments.
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ? and "
						+ "ItemType = ?", new String[] {
						String.valueOf(dropDownModel.getAttributeValue()),
						String.valueOf(dropDownModel.getAttributeLookupKey()) });
			} else {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ?",
						new String[] { String.valueOf(dropDownModel.getAttributeValue()) });
			}

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						// The checks match substrings, so any value field whose name contains one
						// of these words is decrypted. For example, "AltMobile" contains "Mobile"
						// and would be decrypted.
						String valueField = dropDownModel
								.getAttributeValueField();

						// Personal fields are stored encrypted
						if (valueField.contains("RetailerShopName")
								|| valueField.contains("FarmerName")
								|| valueField.contains("ContactName")
								|| valueField.contains("MobileNumber")
								|| valueField.contains("Mobile")) {
							dropDownValey = Encryption
									.decrypt(cursor
											.getString(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
						} else {
							dropDownValey = cursor
									.getString(ConstantDeclarations.Enumaration.mRequestType0
											.value());
						}
					} catch (Exception e) {
						// If the read or decryption fails, the value stays "".
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dropDownValey;
	}

	/**
	 * get default value according to master Master
	 * @param dropDownModel
	 * @return
	 */
	public String getDropdownValueKeyDefault(AttributeModel dropDownModel) {
		Cursor cursor = null;
		String dropDownValey = "";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			if (dropDownModel.getAttributeSource().equalsIgnoreCase(
					"ConfigurablelookupMaster")) {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ? and "
						+ "ItemType = ?", new String[] {
						String.valueOf(dropDownModel.getAttributeDefaultValue()),
						String.valueOf(dropDownModel.getAttributeLookupKey()) });
			} else {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeValueField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeDisplayField() + " = ?",
						new String[] { String.valueOf(dropDownModel.getAttributeDefaultValue()) });
			}

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						// Unlike getDropdownValueKey, the value is returned exactly as stored,
						// with no decryption for personal fields.
						dropDownValey = cursor
								.getString(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dropDownValey;
	}

	/**
	 * get display value according to value
	 * @param dropDownModel
	 * @return
	 */
	public int getDropdownDisplayField(AttributeModel dropDownModel) {
		Cursor cursor = null;
		int dropDownValey = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			if (dropDownModel.getAttributeSource().equalsIgnoreCase(
					"ConfigurablelookupMaster")) {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeDisplayField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeValueField() + " = ? and "
						+ "ItemType = ?", new String[] {
						String.valueOf(dropDownModel.getAttributeValue()),
						String.valueOf(dropDownModel.getAttributeLookupKey()) });
			} else {
				cursor = sqliteDatabase.rawQuery("select "
						+ dropDownModel.getAttributeDisplayField() + " from "
						+ dropDownModel.getAttributeSource() + " where "
						+ dropDownModel.getAttributeValueField() + " = ?",
						new String[] { String.valueOf(dropDownModel.getAttributeValue()) });
			}

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						dropDownValey = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dropDownValey;
	}

	/**
	 * get PictureEvent value
	 * @param eventCS, eventTable, tableCS, key, keyCS, secondarykey
	 * @return
	 */
	public String getPictureEventDisplayField(String eventCS,
			String eventTable, String tableCS, String key, String keyCS,
			String secondarykey) {
		Cursor cursor = null;
		// Returns null rather than "" when no row matches or the query fails.
		String picType = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery("select " + eventCS + " from "
					+ eventTable + " where " + tableCS + " = ? and " + keyCS
					+ " = ?", new String[] { String.valueOf(key),
					String.valueOf(secondarykey) });

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						picType = cursor
								.getString(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("PictureType", e, 0);
					}
				}
			}
		} catch (Exception e) {
			PLog.e("PictureType", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return picType;
	}

	/**
	 * Check if USER is authenticate
	 * @param String pwd
	 * @return boolean
	 */
	public boolean validateUser(String pwd) {
		boolean pwdFlag = false;
		Cursor cursor = null;
		// The stored password is compared in its encrypted, trimmed form. A match requires encrypt
		// to give the same output for the same input as when the value was stored.
		String encryptedPwd = Encryption.encrypt(pwd).trim();
		String query = "select password from pmcUserDetails where password=?";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(query, new String[] { encryptedPwd });
			// The flag becomes true once any row matches the encrypted password.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					if (cursor.getCount() > 0) {
						pwdFlag = true;
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}
		return pwdFlag;
	}

	/**
	 * Count the active attribute mappings for the given activity, key attribute and key value
	 * @param mstId the activity master id
	 * @param atrVal the key attribute value
	 * @param atrKey the key attribute id
	 * @return int count
	 */
	public int getKeyAttributeMappingCount(int mstId,int atrVal, int atrKey) {
		Cursor cursor = null;
		int count = 0;
		String query = null;

		// The ids are ints concatenated straight into the SQL. Only mappings with isActive = 1 are
		// counted.
		query = "select count(0) from ActivityAttributeMappingMaster as aam "
				+ "inner join ActivityKeyAttributesMaster as ak on ak.AttributeKeyMappingId = "
				+ "aam.AttributeKeyMappingId and ak.ActivityMasterId = aam.ActivityMasterId where "
				+ "ak.ActivityMasterId = "
				+ mstId
				+ " and ak.KeyAttributeId =" + atrKey + " and ak.KeyAttributeValue= " + atrVal
				+ " and aam.isActive = 1";
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase
					.rawQuery(query, null);

			// count(0) always yields one row, so 0 here means no active mapping matched, or the
			// query failed.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						count = cursor
								.getInt(ConstantDeclarations.Enumaration.mRequestType0
										.value());
					} catch (Exception e) {
						PLog.e("SegmentName", e, 0);
					}
				}
			}

		} catch (Exception e) {
			PLog.e("SegmentName", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();
		}

		return count;
	}

	/**
	 * Check if any data is available matching the selection criteria
	 * @param processSql
	 * @return
	 * @throws Exception
	 */
	public int getIFContains(String processSql) throws Exception {
		// Unlike the other lookups, errors are rethrown to the caller. The finally block still
		// closes the cursor and the database.
		Cursor cursor = null;
		int count = 0;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(processSql, null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					count = cursor
							.getInt(ConstantDeclarations.Enumaration.mRequestType0
									.value());
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return count;
	}
	
	/**
	 * Get the valuelist array according to selection
	 * @param qry
	 * @return
	 */
	public String[][] getGeoDetailsConditions(String qry) {
		// Stays null if opening or querying fails before the array is created. A query with no
		// rows yields an array with zero rows.
		String[][] lsValue = null;
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase
					.rawQuery(qry, null);
			// Each row gets columnCount plus mRequestType1 slots. The loop below fills only
			// indices up to columnCount - 1, so any extra slots stay null.
			lsValue = new String[cursor.getCount()][cursor.getColumnCount()
					+ ConstantDeclarations.Enumaration.mRequestType1
							.value()];
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// A failure is logged per row and the loop continues with the next row.
						// Cells not yet filled in that row stay null.
						try {
							for (int i = ConstantDeclarations.Enumaration.mRequestType0
									.value(); i <= cursor.getColumnCount() - 1; i++) {
								if (i == cursor.getColumnCount()) {
									lsValue[cursor.getPosition()][i] = "false";
								} else if (i == 0) {
									lsValue[cursor.getPosition()][i] = cursor
											.getString(i);
								} else {
									lsValue[cursor.getPosition()][i] = cursor
											.getString(i);
								}
							}
						} catch (Exception e) {
							PLog.e("getGeoDetailsConditions", e);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("GetDataFromDB", e);
		} finally {
			if (cursor != null)
				cursor.close();
			dbInstance.closeDatabase();

		}
		return lsValue;
	}

    // ---- from GetDataFromDB.18.java


	


	/**
	 * Runs the caller's SQL as given, with no bound arguments. The column each setter reads comes
	 * from Enumaration.mRequestType0 to mRequestType85 via value(), so the query must return its
	 * columns in the order those values expect. A query whose columns are in a different order
	 * fills the wrong fields without any error. A query with too few columns makes every row fail
	 * and be skipped. Returns an empty list, never null, when there are no rows or the query
	 * fails.
	 */
	public List<FarmerMasterSyncModel> getListOfFarmers(String strQuery) {
		// This list is returned in every case. Rows added before a failure are kept.
		List<FarmerMasterSyncModel> tlist = new ArrayList<FarmerMasterSyncModel>();
		Cursor cursor = null;
		try {
			// This open is paired with closeDatabase in the finally block, so each call opens and
			// closes once even when the query throws.
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(strQuery, null);
			// An empty result skips the loop and leaves the list empty. The moveToFirst check
			// keeps the do-while from reading before the first row.
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				do {
					try {
						// A new model for each row, so no field carries over from the previous
						// farmer.
						FarmerMasterSyncModel mFarmer = new FarmerMasterSyncModel();
					    // Every column is read as a string whatever its stored type. A SQL NULL
					    // becomes "", so no field in the model is ever null. The same pattern
					    // repeats for every field below.
					    mFarmer.setFarmerID(cursor.getString(Enumaration.mRequestType0.value()) != null ? cursor
								.getString(Enumaration.mRequestType0.value()) : "");
					    
						mFarmer.setRespondentNo(cursor
								.getString(Enumaration.mRequestType1.value()) != null ? cursor
								.getString(Enumaration.mRequestType1.value()) : "");

						mFarmer.setUniqueId(cursor.getString(Enumaration.mRequestType2.value()) != null ? cursor
								.getString(Enumaration.mRequestType2.value()) : "");

						mFarmer.setFarmerName(cursor
								.getString(Enumaration.mRequestType3.value()) != null ? cursor
								.getString(Enumaration.mRequestType3.value()) : "");

						mFarmer.setCONumber(cursor
								.getString(Enumaration.mRequestType4.value()) != null ? cursor
								.getString(Enumaration.mRequestType4.value()) : "");

						mFarmer.setSWDName(cursor
								.getString(Enumaration.mRequestType5.value()) != null ? cursor
								.getString(Enumaration.mRequestType5.value()) : "");

						mFarmer.setPINCODE(cursor
								.getString(Enumaration.mRequestType6.value()) != null ? cursor
								.getString(Enumaration.mRequestType6.value()) : "");

						mFarmer.setLandMark(cursor
								.getString(Enumaration.mRequestType7.value()) != null ? cursor
								.getString(Enumaration.mRequestType7.value()) : "");

						mFarmer.setEmail(cursor.getString(Enumaration.mRequestType8.value()) != null ? cursor
								.getString(Enumaration.mRequestType8.value()) : "");

						mFarmer.setEducation(cursor.getString(Enumaration.mRequestType9.value()) != null ? cursor
								.getString(Enumaration.mRequestType9.value()) : "");

						mFarmer.setAnnualHouseholdIncome(cursor.getString(Enumaration.mRequestType10.value()) != null ? cursor
								.getString(Enumaration.mRequestType10.value()) : "");

						mFarmer.setFamilyMembersCount(cursor.getString(Enumaration.mRequestType11.value()) != null ? cursor
								.getString(Enumaration.mRequestType11.value()) : "");

						mFarmer.setStateID(cursor.getString(Enumaration.mRequestType12.value()) != null ? cursor
								.getString(Enumaration.mRequestType12.value()) : "");

						mFarmer.setStateName(cursor.getString(Enumaration.mRequestType13.value()) != null ? cursor
								.getString(Enumaration.mRequestType13.value()) : "");

						mFarmer.setDistrictID(cursor.getString(Enumaration.mRequestType14.value()) != null ? cursor
								.getString(Enumaration.mRequestType14.value()) : "");

						mFarmer.setDistrictName(cursor.getString(Enumaration.mRequestType15.value()) != null ? cursor
								.getString(Enumaration.mRequestType15.value()) : "");

						mFarmer.setSurname(cursor.getString(Enumaration.mRequestType16.value()) != null ? cursor.getString(Enumaration.mRequestType16.value()) : "");

						mFarmer.setFarmerSegmentation(cursor.getString(Enumaration.mRequestType17.value()) != null ? cursor.getString(Enumaration.mRequestType17.value()) : "");

						mFarmer.setZoneID(cursor.getString(Enumaration.mRequestType18.value()) != null ? cursor.getString(Enumaration.mRequestType18.value()) : "");

						mFarmer.setRegionID(cursor.getString(Enumaration.mRequestType19.value()) != null ? cursor.getString(Enumaration.mRequestType19.value()) : "");

						mFarmer.setTerritoryId(cursor.getString(Enumaration.mRequestType20.value()) != null ? cursor.getString(Enumaration.mRequestType20.value()) : "");

						mFarmer.setAgeGroupId(cursor.getString(Enumaration.mRequestType21.value()) != null ? cursor.getString(Enumaration.mRequestType21.value()) : "");

						mFarmer.setGender(cursor.getString(Enumaration.mRequestType22.value()) != null ? cursor.getString(Enumaration.mRequestType22.value()) : "");

						mFarmer.setLandline(cursor.getString(Enumaration.mRequestType23.value()) != null ? cursor.getString(Enumaration.mRequestType23.value()) : "");

						mFarmer.setMobile(cursor.getString(Enumaration.mRequestType24.value()) != null ? cursor.getString(Enumaration.mRequestType24.value()) : "");

						mFarmer.setMandalID(cursor.getString(Enumaration.mRequestType25.value()) != null ? cursor.getString(Enumaration.mRequestType25.value()) : "");

						mFarmer.setMandalName(cursor.getString(Enumaration.mRequestType26.value()) != null ? cursor.getString(Enumaration.mRequestType26.value()) : "");

						mFarmer.setLeasedInAcreages(cursor.getString(Enumaration.mRequestType27.value()) != null ? cursor.getString(Enumaration.mRequestType27.value()) : "");

						mFarmer.setLeasedOutAcreages(cursor.getString(Enumaration.mRequestType28.value()) != null ? cursor.getString(Enumaration.mRequestType28.value()) : "");

						mFarmer.setTotalAcreage(cursor.getString(Enumaration.mRequestType29.value()) != null ? cursor.getString(Enumaration.mRequestType29.value()) : "");

						mFarmer.setTotalCultivated(cursor.getString(Enumaration.mRequestType30.value()) != null ? cursor.getString(Enumaration.mRequestType30.value()) : "");

						mFarmer.setFarmersInfluencedCount(cursor.getString(Enumaration.mRequestType31.value()) != null ? cursor.getString(Enumaration.mRequestType31.value()) : "");

						mFarmer.setBrandedCPusage(cursor.getString(Enumaration.mRequestType32.value()) != null ? cursor.getString(Enumaration.mRequestType32.value()) : "");

						mFarmer.setSegment(cursor.getString(Enumaration.mRequestType33.value()) != null ? cursor.getString(Enumaration.mRequestType33.value()) : "");

						mFarmer.setTotalAcreageInfluencedByFarmer(cursor.getString(Enumaration.mRequestType34.value()) != null ? cursor.getString(Enumaration.mRequestType34.value()) : "");

						mFarmer.setPreferredRetailerID(cursor.getString(Enumaration.mRequestType35.value()) != null ? cursor.getString(Enumaration.mRequestType35.value()) : "");

						mFarmer.setLastVisistedDate(cursor.getString(Enumaration.mRequestType36.value()) != null ? cursor.getString(Enumaration.mRequestType36.value()) : "");

						mFarmer.setServerStatus(cursor.getString(Enumaration.mRequestType37.value()) != null ? cursor.getString(Enumaration.mRequestType37.value()) : "");

						mFarmer.setIsActive(cursor.getString(Enumaration.mRequestType38.value()) != null ? cursor.getString(Enumaration.mRequestType38.value()) : "");

						mFarmer.setCreatedBy(cursor.getString(Enumaration.mRequestType39.value()) != null ? cursor.getString(Enumaration.mRequestType39.value()) : "");

						mFarmer.setCreatedDate(cursor.getString(Enumaration.mRequestType40.value()) != null ? cursor.getString(Enumaration.mRequestType40.value()) : "");

						mFarmer.setUpdatedBy(cursor.getString(Enumaration.mRequestType41.value()) != null ? cursor.getString(Enumaration.mRequestType41.value()) : "");

						mFarmer.setUpdatedDate(cursor.getString(Enumaration.mRequestType42.value()) != null ? cursor.getString(Enumaration.mRequestType42.value()) : "");

						mFarmer.setVillageName(cursor.getString(Enumaration.mRequestType43.value()) != null ? cursor.getString(Enumaration.mRequestType43.value()) : "");

						mFarmer.setVisitDescription(cursor.getString(Enumaration.mRequestType44.value()) != null ? cursor.getString(Enumaration.mRequestType44.value()) : "");

						mFarmer.setTotalLandHolding(cursor.getString(Enumaration.mRequestType45.value()) != null ? cursor.getString(Enumaration.mRequestType45.value()) : "");

						mFarmer.setLatitude(cursor.getString(Enumaration.mRequestType46.value()) != null ? cursor.getString(Enumaration.mRequestType46.value()) : "");

						mFarmer.setLongitude(cursor.getString(Enumaration.mRequestType47.value()) != null ? cursor.getString(Enumaration.mRequestType47.value()) : "");

						mFarmer.setTerritoryName(cursor.getString(Enumaration.mRequestType48.value()) != null ? cursor.getString(Enumaration.mRequestType48.value()) : "");

						mFarmer.setAddress1(cursor.getString(Enumaration.mRequestType49.value()) != null ? cursor.getString(Enumaration.mRequestType49.value()) : "");

						mFarmer.setAddress2(cursor.getString(Enumaration.mRequestType50.value()) != null ? cursor.getString(Enumaration.mRequestType50.value()) : "");

						mFarmer.setField1(cursor.getString(Enumaration.mRequestType51.value()) != null ? cursor.getString(Enumaration.mRequestType51.value()) : "");

						mFarmer.setField2(cursor.getString(Enumaration.mRequestType52.value()) != null ? cursor.getString(Enumaration.mRequestType52.value()) : "");

						mFarmer.setField3(cursor.getString(Enumaration.mRequestType53.value()) != null ? cursor.getString(Enumaration.mRequestType53.value()) : "");

						mFarmer.setField4(cursor.getString(Enumaration.mRequestType54.value()) != null ? cursor.getString(Enumaration.mRequestType54.value()) : "");

						mFarmer.setFatherName(cursor.getString(Enumaration.mRequestType55.value()) != null ? cursor.getString(Enumaration.mRequestType55.value()) : "");

						mFarmer.setPP(cursor.getString(Enumaration.mRequestType56.value()) != null ? cursor.getString(Enumaration.mRequestType56.value()) : "");

						mFarmer.setProgressiveScore(cursor.getString(Enumaration.mRequestType57.value()) != null ? cursor.getString(Enumaration.mRequestType57.value()) : "");

						mFarmer.setLeasedInLandAreaInLocalUnits(cursor.getString(Enumaration.mRequestType58.value()) != null ? cursor.getString(Enumaration.mRequestType58.value()) : "");

						mFarmer.setLeasedOutLandAreaInLocalUnits(cursor.getString(Enumaration.mRequestType59.value()) != null ? cursor.getString(Enumaration.mRequestType59.value()) : "");

						mFarmer.setOwnedLandCultivatedInLocalUnits(cursor.getString(Enumaration.mRequestType60.value()) != null ? cursor.getString(Enumaration.mRequestType60.value()) : "");

						mFarmer.setLandMeasureUnitLeasedInLand(cursor.getString(Enumaration.mRequestType61.value()) != null ? cursor.getString(Enumaration.mRequestType61.value()) : "");

						mFarmer.setLandMeasureUnitLeasedOutLand(cursor.getString(Enumaration.mRequestType62.value()) != null ? cursor.getString(Enumaration.mRequestType62.value()) : "");

						mFarmer.setLandMeasureUnitOwnedLandCultivated(cursor.getString(Enumaration.mRequestType63.value()) != null ? cursor.getString(Enumaration.mRequestType63.value()) : "");

						mFarmer.setTotalLandCultivatedInLocalUnits(cursor.getString(Enumaration.mRequestType64.value()) != null ? cursor.getString(Enumaration.mRequestType64.value()) : "");

						mFarmer.setMarketId(cursor.getString(Enumaration.mRequestType65.value()) != null ? cursor.getString(Enumaration.mRequestType65.value()) : "");

						mFarmer.setSocialStatus(cursor.getString(Enumaration.mRequestType66.value()) != null ? cursor.getString(Enumaration.mRequestType66.value()) : "");

						mFarmer.setIrrigatedland(cursor.getString(Enumaration.mRequestType67.value()) != null ? cursor.getString(Enumaration.mRequestType67.value()) : "");
						mFarmer.setRainfedland(cursor.getString(Enumaration.mRequestType68.value()) != null ? cursor.getString(Enumaration.mRequestType68.value()) : "");
						mFarmer.setPreferredRetailerID2(cursor.getString(Enumaration.mRequestType69.value()) != null ? cursor.getString(Enumaration.mRequestType69.value()) : "");
						mFarmer.setIsNew(cursor.getString(Enumaration.mRequestType70.value()) != null ? cursor.getString(Enumaration.mRequestType70.value()) : "");
						mFarmer.setIsCompleted(cursor.getString(Enumaration.mRequestType71.value()) != null ? cursor.getString(Enumaration.mRequestType71.value()) : "");
						mFarmer.setPdaid(cursor.getString(Enumaration.mRequestType72.value()) != null ? cursor.getString(Enumaration.mRequestType72.value()) : "");
						mFarmer.setStatus(cursor.getString(Enumaration.mRequestType73.value()) != null ? cursor.getString(Enumaration.mRequestType73.value()) : "");
						mFarmer.setFarmerTypeId(cursor.getString(Enumaration.mRequestType74.value()) != null ? cursor.getString(Enumaration.mRequestType74.value()) : "");
						mFarmer.setTypeofFarmer(cursor.getString(Enumaration.mRequestType75.value()) != null ? cursor.getString(Enumaration.mRequestType75.value()) : "");
						mFarmer.setVillageId(cursor.getString(Enumaration.mRequestType76.value()) != null ? cursor.getString(Enumaration.mRequestType76.value()) : "");
						mFarmer.setServerupdatedstatus(cursor.getString(Enumaration.mRequestType77.value()) != null ? cursor.getString(Enumaration.mRequestType77.value()) : "");
						mFarmer.setAge(cursor.getString(Enumaration.mRequestType78.value()) != null ? cursor.getString(Enumaration.mRequestType78.value()) : "");
						mFarmer.setAdharRawData(cursor.getString(Enumaration.mRequestType79.value()) != null ? cursor.getString(Enumaration.mRequestType79.value()) : "");
						mFarmer.setAudiencefarmer(cursor.getString(Enumaration.mRequestType80.value()) != null ? cursor.getString(Enumaration.mRequestType80.value()) : "");
						mFarmer.setHasProfileImage(cursor.getString(Enumaration.mRequestType81.value()) != null ? cursor.getString(Enumaration.mRequestType81.value()) : "");
						mFarmer.setGPSTimeStamp(cursor.getString(Enumaration.mRequestType82.value()) != null ? cursor.getString(Enumaration.mRequestType82.value()) : "");
						mFarmer.setSanitized(cursor.getString(Enumaration.mRequestType83.value()) != null ? cursor.getString(Enumaration.mRequestType83.value()) : "");
						mFarmer.setColumn3(cursor.getString(Enumaration.mRequestType84.value()) != null ? cursor.getString(Enumaration.mRequestType84.value()) : "");
						// This is the last column read, so the query needs at least as many
						// columns as the highest value() used here.
						mFarmer.setColumn5(cursor.getString(Enumaration.mRequestType85.value()) != null ? cursor.getString(Enumaration.mRequestType85.value()) : "");

						// The row is added only after all the setters above succeed. A row that
						// throws partway is never added half-filled.
						tlist.add(mFarmer);
					} catch (Exception e) {
						// a row that fails to read is logged and skipped
						PLog.e("FarmerMaster", e, 0);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// A failure outside a single row, such as bad SQL or a failed open, ends the loop. The
			// caller gets only the rows read so far, and the failure shows only in the log.
			PLog.e("GetDataFromDB", e);
		} finally {
			// The cursor is closed before the database is closed, so it is not left pointing at a
			// closed handle. The null check covers a failure before rawQuery returned.
			if (cursor != null) {
				cursor.close();
			}
			// Runs after every call, whether it succeeds, returns empty or throws, to keep the
			// pairing with openDatabase.
			dbInstance.closeDatabase();
		}
		return tlist;
	}

    // ---- from GetDataFromDB.19.java


    // Reads every dealer row of the given query into DealerMaster objects; a row that fails is logged and skipped.
    public List<DealerMaster> getListOfDealers(String query) {
        List<DealerMaster> dealerMasterList = new ArrayList<>();
        Cursor cursor = null;
        try {

            // Paired with closeDatabase in the finally block, so each call opens and closes
            // exactly once, whatever happens in between.
            sqliteDatabase = dbInstance.openDatabase();
            // No selection arguments are bound, so every value the query needs must already be
            // written into the query string.
            cursor = sqliteDatabase.rawQuery(query, null);

            // An empty result, or a null cursor, skips the loop and leaves the returned list
            // empty.
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst is needed before the do-while, because the body reads the current
                // row before the first moveToNext.
                if (cursor.moveToFirst()) {
                    do {
                        // This per-row try keeps one bad row from ending the loop. A row that
                        // throws part way through is dropped whole, and the remaining rows are
                        // still read.
                        try {
                            DealerMaster dealers = new DealerMaster();

                            // Each column is read by position, not by name, so the query's SELECT
                            // list must return its columns in the order these Enumaration indexes
                            // expect; if a column is added, removed or reordered in the query,
                            // values shift into the wrong setters without any error.
                            dealers.setContactId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType0.value()) : "");
                            dealers.setCustomerId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType1.value()) : "");
                            dealers.setRetailerCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType2.value()) : "");
                            dealers.setContactCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType3.value()) : "");
                            // Integer columns are not null-checked. What getInt returns for a NULL
                            // column depends on the cursor implementation, so a NULL here may come
                            // back as 0 instead of empty or failing.
                            dealers.setCustomerTypeID(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType4.value()));
                            dealers.setRetailerShopName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType5.value()) : "");
                            dealers.setShopLicenceNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType6.value()) : "");
                            dealers.setMarketName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType7.value()) : "");
                            dealers.setContactName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType8.value()) : "");

                            dealers.setProprietorName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType9.value()) : "");
                            dealers.setSurName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType10.value()) : "");
                            dealers.setMobileNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType11.value()) : "");
                            dealers.setAlternateContact(cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType12.value()) : "");
                            dealers.setBusinessPhone(cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType13.value()) : "");
                            dealers.setpType(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType14.value()));
                            dealers.setLongitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType15.value()) : "");
                            dealers.setLatitude(cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType16.value()) : "");
                            // Boolean.parseBoolean returns true only for the text "true" in any
                            // letter case. A stored "1" or "0", or a NULL column, all give false,
                            // so these flag columns must hold "true" or "false" text to read back
                            // as set.
                            dealers.setIsNew(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType17.value())));
                            dealers.setCompanyId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType18.value()));
                            dealers.setPDAId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType19.value()));
                            dealers.setZoneId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType20.value()));
                            dealers.setRegionId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType21.value()));
                            dealers.setTerritoryId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType22.value()));
                            dealers.setStateId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType23.value()));
                            dealers.setDistrictId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType24.value()));
                            dealers.setMandalId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType25.value()));
                            dealers.setVillageId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType26.value()));

                            dealers.setZoneName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType27.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType27.value()) : "");
                            dealers.setRegionName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType28.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType28.value()) : "");
                            dealers.setTerritoryName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType29.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType29.value()) : "");

                            dealers.setStateName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType30.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType30.value()) : "");
                            dealers.setDistrictName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType31.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType31.value()) : "");
                            dealers.setMandalName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType32.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType32.value()) : "");
                            dealers.setVillageName(cursor.getString(ConstantDeclarations.Enumaration.mRequestType33.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType33.value()) : "");
                            dealers.setVATNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType34.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType34.value()) : "");
                            dealers.setPANNo(cursor.getString(ConstantDeclarations.Enumaration.mRequestType35.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType35.value()) : "");
                            dealers.setBankId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType36.value()));
                            dealers.setBankLocation(cursor.getString(ConstantDeclarations.Enumaration.mRequestType37.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType37.value()) : "");
                            dealers.setBankAddress(cursor.getString(ConstantDeclarations.Enumaration.mRequestType38.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType38.value()) : "");
                            dealers.setAccountNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType39.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType39.value()) : "");
                            dealers.setMICRNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType40.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType40.value()) : "");
                            dealers.setKYCNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType41.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType41.value()) : "");
                            dealers.setIFSCCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType42.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType42.value()) : "");

                            dealers.setAnnualTotalTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType43.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType43.value()) : "");
                            dealers.setCompanyTotalTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType44.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType44.value()) : "");
                            dealers.setSeedsTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType45.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType45.value()) : "");
                            dealers.setPesticideTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType46.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType46.value()) : "");
                            dealers.setFertilizerTOValue(cursor.getString(ConstantDeclarations.Enumaration.mRequestType47.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType47.value()) : "");
                            dealers.setCashPercent(cursor.getString(ConstantDeclarations.Enumaration.mRequestType48.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType48.value()) : "");

                            dealers.setCropWiseRetail(cursor.getString(ConstantDeclarations.Enumaration.mRequestType49.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType49.value()) : "");

                            dealers.setIsOwnedShop(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType50.value())));
                            dealers.setDateofBirth(cursor.getString(ConstantDeclarations.Enumaration.mRequestType51.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType51.value()) : "");
                            dealers.setNewMarket(cursor.getString(ConstantDeclarations.Enumaration.mRequestType52.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType52.value()) : "");
                            dealers.setDistributor1Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType53.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType53.value()) : "");
                            dealers.setDistributor2Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType54.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType54.value()) : "");
                            dealers.setDistributor3Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType55.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType55.value()) : "");
                            dealers.setDistributor4Id(cursor.getString(ConstantDeclarations.Enumaration.mRequestType56.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType56.value()) : "");
                            dealers.setCustomerType(cursor.getString(ConstantDeclarations.Enumaration.mRequestType57.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType57.value()) : "");

                            dealers.setContactsCopyLineId(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType58.value()));

                            dealers.setEmail(cursor.getString(ConstantDeclarations.Enumaration.mRequestType59.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType59.value()) : "");
                            dealers.setFAX(cursor.getString(ConstantDeclarations.Enumaration.mRequestType60.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType60.value()) : "");
                            dealers.setAddress(cursor.getString(ConstantDeclarations.Enumaration.mRequestType61.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType61.value()) : "");
                            dealers.setAddress1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType62.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType62.value()) : "");
                            dealers.setLandmark(cursor.getString(ConstantDeclarations.Enumaration.mRequestType63.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType63.value()) : "");
                            dealers.setPlace(cursor.getString(ConstantDeclarations.Enumaration.mRequestType64.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType64.value()) : "");
                            dealers.setPINCode(cursor.getString(ConstantDeclarations.Enumaration.mRequestType65.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType65.value()) : "");
                            dealers.setRemarks(cursor.getString(ConstantDeclarations.Enumaration.mRequestType66.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType66.value()) : "");
                            dealers.setIsSMSPinRecieved(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType67.value())));
                            // Unlike the other text fields, URId has no null check, so a NULL
                            // column sets null here, not "".
                            dealers.setURId(cursor.getString(ConstantDeclarations.Enumaration.mRequestType68.value()));
                            dealers.setPINNumber(cursor.getString(ConstantDeclarations.Enumaration.mRequestType69.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType69.value()) : "");
                            dealers.setIsActive(cursor.getString(ConstantDeclarations.Enumaration.mRequestType70.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType70.value()) : "");
                            dealers.setServerUpdatedStatus(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType71.value())));

                            dealers.setServiceStatus(Boolean.parseBoolean(cursor.getString(ConstantDeclarations.Enumaration.mRequestType72.value())));
                            dealers.setSyncStatus(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType73.value()));
                            dealers.setRetailerStatus(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType74.value()));
                            dealers.setSourceCreatedby(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType75.value()));
                            dealers.setTransactionDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType76.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType76.value()) : "");
                            dealers.setCreatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType77.value()));
                            dealers.setCreatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType78.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType78.value()) : "");
                            dealers.setUpdatedBy(cursor.getInt(ConstantDeclarations.Enumaration.mRequestType79.value()));
                            dealers.setUpdatedDate(cursor.getString(ConstantDeclarations.Enumaration.mRequestType80.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType80.value()) : "");

                            dealers.setColumn1(cursor.getString(ConstantDeclarations.Enumaration.mRequestType81.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType81.value()) : "");
                            dealers.setColumn2(cursor.getString(ConstantDeclarations.Enumaration.mRequestType82.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType82.value()) : "");
                            dealers.setColumn3(cursor.getString(ConstantDeclarations.Enumaration.mRequestType83.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType83.value()) : "");
                            dealers.setColumn4(cursor.getString(ConstantDeclarations.Enumaration.mRequestType84.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType84.value()) : "");
                            dealers.setColumn5(cursor.getString(ConstantDeclarations.Enumaration.mRequestType85.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType85.value()) : "");
                            dealers.setColumn6(cursor.getString(ConstantDeclarations.Enumaration.mRequestType86.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType86.value()) : "");
                            dealers.setColumn7(cursor.getString(ConstantDeclarations.Enumaration.mRequestType87.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType87.value()) : "");
                            dealers.setColumn8(cursor.getString(ConstantDeclarations.Enumaration.mRequestType88.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType88.value()) : "");
                            dealers.setColumn9(cursor.getString(ConstantDeclarations.Enumaration.mRequestType89.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType89.value()) : "");
                            dealers.setColumn10(cursor.getString(ConstantDeclarations.Enumaration.mRequestType90.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType90.value()) : "");
                            dealers.setColumn11(cursor.getString(ConstantDeclarations.Enumaration.mRequestType91.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType91.value()) : "");
                            dealers.setColumn12(cursor.getString(ConstantDeclarations.Enumaration.mRequestType92.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType92.value()) : "");
                            dealers.setColumn13(cursor.getString(ConstantDeclarations.Enumaration.mRequestType93.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType93.value()) : "");
                            dealers.setColumn14(cursor.getString(ConstantDeclarations.Enumaration.mRequestType94.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType94.value()) : "");
                            dealers.setColumn15(cursor.getString(ConstantDeclarations.Enumaration.mRequestType95.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType95.value()) : "");
                            // StatusReason is read at index 96, between Column15 and Column16, so
                            // the query must place that column there too.
                            dealers.setStatusReason(cursor.getString(ConstantDeclarations.Enumaration.mRequestType96.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType96.value()) : "");
                            dealers.setColumn16(cursor.getString(ConstantDeclarations.Enumaration.mRequestType97.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType97.value()) : "");
                            dealers.setColumn17(cursor.getString(ConstantDeclarations.Enumaration.mRequestType98.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType98.value()) : "");
                            dealers.setColumn18(cursor.getString(ConstantDeclarations.Enumaration.mRequestType99.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType99.value()) : "");
                            dealers.setColumn19(cursor.getString(ConstantDeclarations.Enumaration.mRequestType100.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType100.value()) : "");
                            // Indexes 101 to 103 fill Column39 to Column41. Column20 to Column38
                            // are never set by this method.
                            dealers.setColumn39(cursor.getString(ConstantDeclarations.Enumaration.mRequestType101.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType101.value()) : "");
                            dealers.setColumn40(cursor.getString(ConstantDeclarations.Enumaration.mRequestType102.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType102.value()) : "");
                            dealers.setColumn41(cursor.getString(ConstantDeclarations.Enumaration.mRequestType103.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType103.value()) : "");
                            dealers.setGender(cursor.getString(ConstantDeclarations.Enumaration.mRequestType104.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType104.value()) : "");
                            dealers.setAadharRawData(cursor.getString(ConstantDeclarations.Enumaration.mRequestType105.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType105.value()) : "");
                            dealers.setGPSTimeStamp(cursor.getString(ConstantDeclarations.Enumaration.mRequestType106.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType106.value()) : "");

                            dealers.setHasProfilePicture(cursor.getString(ConstantDeclarations.Enumaration.mRequestType107.value()) != null ? cursor.getString(ConstantDeclarations.Enumaration.mRequestType107.value()) : "");

                            // A row is added only after every field above has been read without an
                            // exception.
                            dealerMasterList.add(dealers);
                        } catch (Exception e) {
                            PLog.e("DealerMaster", e, 0);
                        }

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // A failure outside the per-row try (opening the database, running the query, moving
            // the cursor) is logged and not rethrown. The caller then gets the rows read so far,
            // possibly none, and cannot tell a failure from an empty result.
            PLog.e("GetDataFromDB", e);
        } finally {
            // The cursor is closed before the database, and on every path, including when the
            // query itself failed and cursor is still null.
            if (cursor != null)
                cursor.close();
            // This runs even when openDatabase threw, so closeDatabase is called once for every
            // call to this method.
            dbInstance.closeDatabase();
        }
        // The result is never null. It is an empty list when there are no rows or when reading
        // failed before the first row.
        return dealerMasterList;
    }

    // ---- from GetDataFromDB.20.java


    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public boolean getIsRecordExists(final String sqlSelectQuery)
            throws Exception {
        // Unlike the other readers, exceptions from the query reach the caller here. The finally
        // block still closes the cursor and the database first.
        Cursor cursor = null;
        boolean isRecordExists = false;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            // Becomes true as soon as the query yields at least one row; walking the remaining
            // rows changes nothing.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        isRecordExists = true;
                    } while (cursor.moveToNext());
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return isRecordExists;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public boolean isAssignmentTransactionDoneDetail(
            final String sqlSelectQuery) {
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Returning inside try still runs the finally block, so the cursor and
                        // database get closed. Any exception is swallowed and gives false.
                        return true;
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return false;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public int getTrainingORLive() {
        // -1 means there is no isTrainingORLive row or the read failed. Otherwise this holds the
        // stored itemValue read as an int.
        int trainingORLive = -1;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            if (sqliteDatabase != null) {
                cursor = sqliteDatabase.rawQuery(
                        "SELECT itemValue from ConfigurableLookup where itemKey='isTrainingORLive'",
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        trainingORLive = cursor.getInt(0);
                        PLog.i("GetDataFromDB",
                                "Live Or training flag is :" + trainingORLive);
                    }
                }
            }

        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return trainingORLive;
    }


    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called,
     * before returning value
     */
    public List<TerritoryMaster> getTerritoryDetails(
            final String sqlSelectQuery) {
        List<TerritoryMaster> territoryList = new ArrayList<TerritoryMaster>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that fails to map is logged and skipped, and the other rows are
                        // still returned. An empty or failed query gives an empty list, never
                        // null.
                        try {
                            TerritoryMaster model = new TerritoryMaster();
                            // Columns are read by position, so the SELECT must list territory id,
                            // name, region id and active flag in this order.
                            model.setTerritoryId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            model.setTerritoryName(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType1
                                            .value()));
                            model.setRegionId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType2
                                            .value()));
                            model.setIsActive(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));

                            territoryList.add(model);

                        } catch (Exception e) {
                            PLog.e("FarmerCropMapping", e, 0);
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

        return territoryList;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public NotifyAssignDisplayModel getNotifyAssignDetails(
            final String sqlSelectQuery) {
        Cursor cursor = null;

        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {

                            NotifyAssignDisplayModel displayAssignNotifyModel = new NotifyAssignDisplayModel();

                            displayAssignNotifyModel
                                    .setActivityMasterName(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType0
                                                    .value()));
                            displayAssignNotifyModel.setPackageName(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType1
                                            .value()));
                            displayAssignNotifyModel
                                    .setActivityAssignmentId(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType2
                                                    .value()));
                            displayAssignNotifyModel
                                    .setActivitySegmentName(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType3
                                                    .value()));
                            // Returns the first row that maps without error. Later rows are
                            // reached only when mapping an earlier one throws. Gives null when
                            // there are no rows or the query fails.
                            return displayAssignNotifyModel;

                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet", e, 0);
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

        return null;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public List<RulesConfig> getRulesConfigurations(
            final String sqlSelectQuery) {
        List<RulesConfig> rulesConfigList = new ArrayList<RulesConfig>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // A row that fails to map is logged and skipped. An empty or failed query
                        // gives an empty list, never null.
                        try {
                            RulesConfig model = new RulesConfig();
                            // Read by position, so the SELECT must return the rule, attribute id
                            // and vAttrId columns in this order.
                            model.setRule(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            model.setAttributeId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType1
                                            .value()));
                            model.setvAttrId(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType2
                                            .value()));

                            rulesConfigList.add(model);

                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet", e, 0);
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

        return rulesConfigList;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public int checkIfTableIsEmptyOrNot() {
        Boolean flag = false;
        // Callers also see 0 after any exception below, so 0 does not by itself prove a closed
        // EndDate.
        int return_value = 0;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(
                    "Select * from FoTrackerHeader Order By TrackId DESC Limit 1",
                    null);
            // Result codes are 1 when FoTrackerHeader has no rows, and 2 when the newest row by
            // TrackId has an empty EndDate. They are 0 when that EndDate is non-empty or when the
            // query fails. A NULL EndDate makes equals throw, and the catch then leaves 0.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String endDate = cursor.getString(cursor
                        .getColumnIndexOrThrow("EndDate"));
                if (endDate.equals("")) {
                    return_value = 2;
                }
            } else {
                return_value = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return return_value;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public String getDayFromDB() {
        Cursor cursor = null;
        String cursor_value = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(
                    "Select * from FoTrackerHeader Order By TrackId DESC Limit 1",
                    null);
            // cursor_value stays null when the table has no rows or the read fails, and the method
            // then returns null.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    cursor_value = cursor.getString(cursor
                            .getColumnIndexOrThrow("StartDate"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        // This runs after the database is closed and works only on the StartDate string copied out
        // above. The stored value must match this pattern. DateFormat then keeps only the day of
        // month as two digits, so day 5 gives "05".
        SimpleDateFormat curFormater = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        Date dateObj = null;
        try {
            if (cursor_value != null) {
                dateObj = curFormater.parse(cursor_value);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dateObj == null) {
            return null;
        }

        return String.valueOf(DateFormat.format("dd", dateObj));
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public boolean checkIfEndDateIsEmpty() {
        Boolean flag = false;
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(
                    "Select * from FoTrackerHeader Order By TrackId DESC Limit 1",
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Gives true only when the newest row by TrackId has an empty EndDate. No
                    // rows, a non-empty EndDate, a NULL EndDate (caught below) and query errors
                    // all give false.
                    String endDate = cursor.getString(cursor
                            .getColumnIndexOrThrow("EndDate"));
                    if (endDate.equals("")) {
                        flag = true;
                    }
                }
            } 
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }
        return flag;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public TerritotyFarmerMaster getTerritoryFarmereDetails(
            final String sqlSelectQuery) {
        // One model is filled in place for every row, so with several rows the last row's values
        // win. With no rows, an unfilled model comes back, never null.
        TerritotyFarmerMaster model = new TerritotyFarmerMaster();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Read by position, so the SELECT must return farmer id, name, mobile,
                            // territory and village in this order.
                            model.setFarmerID(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            // Name and mobile are stored encrypted and decrypted here, while
                            // territory and village are read as stored. If a decrypt throws,
                            // setters already run for that row keep their values and the rest keep
                            // the previous row's or the defaults.
                            model.setFarmerName(Encryption
                                    .decrypt(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType1
                                                    .value())));
                            model.setMobile(Encryption.decrypt(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType2
                                            .value())));
                            model.setTerritory(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));
                            model.setVillage(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType4
                                            .value()));

                        } catch (Exception e) {
                            PLog.e(
                                    "Getting Territoty Faremer details :: ", e);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Getting Territoty Faremer details :: ", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return model;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public TerritotyFarmerMaster getSearchFarmereDetails(
            final String sqlSelectQuery) {
        // One model is filled in place for every row, so the last row wins. With no rows, an
        // unfilled model is returned, never null. This differs from the territory reader only by
        // the extra RespondentNo column.
        TerritotyFarmerMaster model = new TerritotyFarmerMaster();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Read by position, so the SELECT must return farmer id, name, mobile,
                            // territory, village and respondent number in this order.
                            model.setFarmerID(cursor
                                    .getInt(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            model.setFarmerName(Encryption
                                    .decrypt(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType1
                                                    .value())));
                            model.setMobile(Encryption.decrypt(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType2
                                            .value())));
                            model.setTerritory(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));
                            model.setVillage(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType4
                                            .value()));
                            model.setRespondentNo(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType5
                                            .value()));

                        } catch (Exception e) {
                            PLog.e(
                                    "Getting Territoty Faremer details :: ", e);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Getting Territoty Faremer details :: ", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return model;
    }

    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called before
     * returning value
     */
    public TerritotyDealerMaster getTerritoryDealerDetails(
            final String sqlSelectQuery) {
        // One model is reused across rows, so the last row's values win. With no rows, an unfilled
        // model is returned, never null.
        TerritotyDealerMaster model = new TerritotyDealerMaster();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // Read by position, so the SELECT must return contact id, shop name,
                            // mobile, territory and village in this order.
                            model.setContactId(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType0
                                            .value()));
                            // Shop name and mobile number are decrypted; contact id, territory and
                            // village are read as stored.
                            model.setRetailerShopName(Encryption
                                    .decrypt(cursor
                                            .getString(ConstantDeclarations.Enumaration.mRequestType1
                                                    .value())));
                            model.setMobileNumber(Encryption.decrypt(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType2
                                            .value())));
                            model.setTerritory(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType3
                                            .value()));
                            model.setVillage(cursor
                                    .getString(ConstantDeclarations.Enumaration.mRequestType4
                                            .value()));

                        } catch (Exception e) {
                            PLog.e("Getting Territoty Dealer details :: ", e);
                        }
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            PLog.e("Getting Territoty Dealer details :: ", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return model;
    }

    /**
     * make sure database is closed at the end of the transaction
     * 
     */
    public void loadFarmerMaster(Context context) {

        final String sqlSelectQuery = "SELECT * from FarmerMaster";

        ((PMCApplication) context.getApplicationContext()).farmersList = new ArrayList<Map<String, String>>();
        Cursor cursor = null;
        try {

            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnCount = cursor.getColumnCount();
                    do {
                        String value = null;
                        String columnName;
                        Map<String, String> map = new HashMap<String, String>();
                        for (int i = 0; i < columnCount; i++) {

                            value = cursor.getString(i);
                            columnName = cursor.getColumnName(i);
                            // Matching is by substring, so any column whose name contains Mobile,
                            // FarmerName or Landline is decrypted, not only those exact names.
                            if (columnName.contains("Mobile")
                                    || columnName.contains("FarmerName")
                                    || columnName.contains("Landline")) {
                                value = Encryption.decrypt(value);
                            }

                            // Each row map is keyed by column name. If the query returns two
                            // columns with the same name, the later one overwrites the earlier.
                            map.put(columnName, value);
                        }

                        ((PMCApplication) context.getApplicationContext()).farmersList
                                .add(map);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

    }

    /**
     * Returns the DetailCount column of the last row of the query result.
     */
    public int getAttendanceDetailsForDate(final String sqlSelectQuery) {
        Cursor cursor = null;
        int count = 0;
        try {
            sqliteDatabase = dbInstance.openDatabase();

            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Overwritten on every row, so only the last row's DetailCount survives.
                        // Gives 0 when there are no rows or an error occurs.
                        count = cursor.getInt(cursor.getColumnIndex("DetailCount"));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            PLog.e("GetDataFromDB", e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbInstance.closeDatabase();
        }

        return count;
    }


    /**
     * db is closed. Make Sure dbInstance.closeDatabase() is called, before
     * returning value
     */
    public HashMap<String, List<AttendanceItem>> getApprovalsList(final String sqlSelectQuery, boolean isGroupedByName) {
        HashMap<String, List<AttendanceItem>> approvalItems = new HashMap<>();
        Cursor cursor = null;
        try {
            sqliteDatabase = dbInstance.openDatabase();
            cursor = sqliteDatabase.rawQuery(sqlSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            // A fresh list is made for every row but is stored only when its key
                            // is new; otherwise the row joins the existing group.
                            List<AttendanceItem> approvalList = new ArrayList<>();
                            AttendanceItem model = new AttendanceItem();

                            model.setTransID(cursor.getString(cursor.getColumnIndex("TransId")));
                            model.setTitle(cursor.getString(cursor.getColumnIndex("FOUserName")));
                            model.setDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
                            model.setDistance(cursor.getString(cursor.getColumnIndex("FoTravel")));
                            model.setNighthalt(cursor.getString(cursor.getColumnIndex("FoNightHalt")));

                            // Rows are grouped by FOUserName when isGroupedByName is true and by
                            // AttendanceDate otherwise. HashMap keeps no key order, but rows
                            // inside each group stay in query order.
                            String key = isGroupedByName ? model.getTitle(): model.getDate();


                            if (approvalItems.containsKey(key)) {
                                approvalItems.get(key).add(model);
                            } else {
                                approvalList.add(model);
                                approvalItems.put(key, approvalList);
                            }


                        } catch (Exception e) {
                            PLog.e("NotifyAssignmentDet", e, 0);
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

        return approvalItems;
    }

    // ---- from GetDataFromDB.21.java


	/**
	 * Retrieve IMEI Numbers from local DataBase, joined by a comma when the
	 * second one is set
	 * 
	 * @return IMEINumber
	 */
	public String getIMEIData() {
		String IMEINumber1 = "", IMEINumber2 = "", IMEINumber = "";
		Cursor imeiCursor = null;
		try {
			// The cursor comes from DataBaseHandler.getInstance(), while the finally block
			// releases the database through dbInstance.
			imeiCursor = DataBaseHandler.getInstance().openDatabase()
					.rawQuery(
							"Select IMEINumber1, IMEINumber2 from IMEINumbersMaster",
							null);
			if (imeiCursor != null && imeiCursor.moveToFirst()) {
				// When the table holds several rows, each pass overwrites both values, so only the
				// last row's numbers are used.
				do {
					IMEINumber1 = imeiCursor.getString(imeiCursor
							.getColumnIndex("IMEINumber1"));
					IMEINumber2 = imeiCursor.getString(imeiCursor
							.getColumnIndex("IMEINumber2"));
				} while (imeiCursor.moveToNext());
			}
		} catch (Exception ex) {
			// The failure is logged and printed, then the method still builds a result from
			// whatever was read before the exception.
			PLog.e("GetDataFromDB", ex);
			ex.printStackTrace();
		} finally {
			if (imeiCursor != null)
				imeiCursor.close();
			dbInstance.closeDatabase();
		}
		// TextUtils.isEmpty treats null and "" alike, so a missing second number gives just the
		// first. For example, "A" and "B" give "A,B", while "A" and null give "A". With no rows,
		// or a failure before any read, the result is "".
		if (!TextUtils.isEmpty(IMEINumber2)) {
			IMEINumber = IMEINumber1 + "," + IMEINumber2;
		} else {
			// If IMEINumber1 is null here, null is returned. If only IMEINumber2 is set, string
			// concatenation yields "null," followed by that value.
			IMEINumber = IMEINumber1;
		}
		return IMEINumber;
	}

	/**
	 * Get PMC TST Assignment Activity Details
	 * 
	 * @param pmcTSTAssignmentActivityQuery
	 *            the pmc tst assignment activity query
	 * @return List of PMCTSTAssignmentActivityDetails
	 */
	public List<PMCTSTAssignmentActivityDetails> getPMCTSTAssignmentActivityDetails(
			String pmcTSTAssignmentActivityQuery) {
		List<PMCTSTAssignmentActivityDetails> pmcTSTAssignmentActivityDetails = new ArrayList<PMCTSTAssignmentActivityDetails>();
		Cursor pmcTSTAssignmentActivityDetailsCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			pmcTSTAssignmentActivityDetailsCursor = sqliteDatabase.rawQuery(
					pmcTSTAssignmentActivityQuery, null);

			if (pmcTSTAssignmentActivityDetailsCursor != null
					&& pmcTSTAssignmentActivityDetailsCursor.getCount() > 0) {
				if (pmcTSTAssignmentActivityDetailsCursor.moveToFirst()) {
					do {
						// Each row has its own try block, so a row that throws is logged and left
						// out while the rest are still read. The returned list can therefore be
						// shorter than the cursor's row count.
						try {
							PMCTSTAssignmentActivityDetails pmcTSTAssignmentActivity = new PMCTSTAssignmentActivityDetails();
							// Columns are read by position, not by name, so the SELECT in the
							// passed query must list its columns in exactly the order given by the
							// mRequestType constants. A reordered or shorter SELECT either fills
							// the wrong fields or makes the row fail.
							pmcTSTAssignmentActivity
									.setDetailsID(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
							pmcTSTAssignmentActivity
									.setActivitySegmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType1
													.value()));
							pmcTSTAssignmentActivity
									.setActivityMasterId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType2
													.value()));
							pmcTSTAssignmentActivity
									.setAttributeValue(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType3
													.value()));
							pmcTSTAssignmentActivity
									.setIsDone(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType4
													.value()));
							pmcTSTAssignmentActivity
									.setCreatedBy(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType5
													.value()));
							pmcTSTAssignmentActivity
									.setCreateddate(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType6
													.value()));
							pmcTSTAssignmentActivity
									.setUpdatedBy(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType7
													.value()));
							pmcTSTAssignmentActivity
									.setUpdatedDate(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType8
													.value()));
							pmcTSTAssignmentActivity
									.setIsPlanned(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType9
													.value()));
							pmcTSTAssignmentActivity
									.setPdaId(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType10
													.value()));
							pmcTSTAssignmentActivity
									.setNotdoneRemark(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType11
													.value()));
							pmcTSTAssignmentActivity
									.setActivitySegmentValue(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType12
													.value()));
							pmcTSTAssignmentActivity
									.setActivityAssignmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType13
													.value()));
							pmcTSTAssignmentActivity
									.setActivityAttributeId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType14
													.value()));
							pmcTSTAssignmentActivity
									.setActivitySegmentName(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType15
													.value()));
							// The transaction id is read as a long, unlike the other numeric ids.
							// Narrowing it to getInt would cut off values beyond the int range.
							pmcTSTAssignmentActivity
									.setTransId(pmcTSTAssignmentActivityDetailsCursor
											.getLong(ConstantDeclarations.Enumaration.mRequestType16
													.value()));
							pmcTSTAssignmentActivity
									.setPairId(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType17
													.value()));
							pmcTSTAssignmentActivity
									.setIsTransactionDone(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType18
													.value()));
							pmcTSTAssignmentActivity
									.setActivityExecutionSegmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType19
													.value()));
							pmcTSTAssignmentActivity
									.setActivityExecutionSegmentValue(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType20
													.value()));
							pmcTSTAssignmentActivity
									.setExecutionDate(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType21
													.value()));
							pmcTSTAssignmentActivity
									.setAttributeId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType22
													.value()));
							pmcTSTAssignmentActivity
									.setAssignmentId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType23
													.value()));
							pmcTSTAssignmentActivity
									.setChildLevelId(pmcTSTAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType24
													.value()));
							pmcTSTAssignmentActivity
									.setTerritoryId(pmcTSTAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType25
													.value()));

							pmcTSTAssignmentActivityDetails
									.add(pmcTSTAssignmentActivity);
						} catch (Exception e) {
							// The tag and the trailing 0 match the other row-level catches, so a
							// failure in any reader's row loop is logged under the same tag.
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (pmcTSTAssignmentActivityDetailsCursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			// The cursor is closed before the database is released. The finally block runs on
			// success, on a logged failure and when no rows come back.
			if (pmcTSTAssignmentActivityDetailsCursor != null) {
				pmcTSTAssignmentActivityDetailsCursor.close();
			}
			dbInstance.closeDatabase();
		}
		return pmcTSTAssignmentActivityDetails;
	}

	/**
	 * Get PMC Expense Assignment Activity Details
	 * 
	 * @param pmcExpenseAssignmentActivityQuery
	 *            the pmc expense assignment activity query
	 * @return List of ExpensesAssignmentActivityDetailsModel
	 */
	public List<ExpensesAssignmentActivityDetailsModel> getpmcExpenseAssignmentActivityDetails(
			String pmcExpenseAssignmentActivityQuery) {
		List<ExpensesAssignmentActivityDetailsModel> pmcExpenseAssignmentActivityDetails = new ArrayList<ExpensesAssignmentActivityDetailsModel>();
		Cursor pmcExpenseAssignmentActivityDetailsCursor = null;
		try {
			// The query string runs as given with no bound arguments. Any values in it must
			// already be embedded by the caller.
			sqliteDatabase = dbInstance.openDatabase();
			pmcExpenseAssignmentActivityDetailsCursor = sqliteDatabase
					.rawQuery(pmcExpenseAssignmentActivityQuery, null);

			if (pmcExpenseAssignmentActivityDetailsCursor != null
					&& pmcExpenseAssignmentActivityDetailsCursor.getCount() > 0) {
				if (pmcExpenseAssignmentActivityDetailsCursor.moveToFirst()) {
					do {
						try {
							ExpensesAssignmentActivityDetailsModel pmcExpenseAssignmentActivity = new ExpensesAssignmentActivityDetailsModel();
							// Same positional layout as the TST reader for the first block of
							// fields. The query must also supply the three extra columns read at
							// the end, at the positions given by mRequestType26 to mRequestType28.
							pmcExpenseAssignmentActivity
									.setDetailsID(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
							pmcExpenseAssignmentActivity
									.setActivitySegmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType1
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityMasterId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType2
													.value()));
							pmcExpenseAssignmentActivity
									.setAttributeValue(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType3
													.value()));
							pmcExpenseAssignmentActivity
									.setIsDone(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType4
													.value()));
							pmcExpenseAssignmentActivity
									.setCreatedBy(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType5
													.value()));
							pmcExpenseAssignmentActivity
									.setCreateddate(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType6
													.value()));
							pmcExpenseAssignmentActivity
									.setUpdatedBy(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType7
													.value()));
							pmcExpenseAssignmentActivity
									.setUpdatedDate(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType8
													.value()));
							pmcExpenseAssignmentActivity
									.setIsPlanned(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType9
													.value()));
							pmcExpenseAssignmentActivity
									.setPdaId(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType10
													.value()));
							pmcExpenseAssignmentActivity
									.setNotdoneRemark(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType11
													.value()));
							pmcExpenseAssignmentActivity
									.setActivitySegmentValue(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType12
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityAssignmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType13
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityAttributeId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType14
													.value()));
							pmcExpenseAssignmentActivity
									.setActivitySegmentName(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType15
													.value()));
							pmcExpenseAssignmentActivity
									.setTransId(pmcExpenseAssignmentActivityDetailsCursor
											.getLong(ConstantDeclarations.Enumaration.mRequestType16
													.value()));

							pmcExpenseAssignmentActivity
									.setPairId(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType17
													.value()));
							pmcExpenseAssignmentActivity
									.setIsTransactionDone(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType18
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityExecutionSegmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType19
													.value()));
							pmcExpenseAssignmentActivity
									.setActivityExecutionSegmentValue(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType20
													.value()));
							pmcExpenseAssignmentActivity
									.setExecutionDate(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType21
													.value()));

							pmcExpenseAssignmentActivity
									.setAttributeId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType22
													.value()));
							pmcExpenseAssignmentActivity
									.setAssignmentId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType23
													.value()));
							pmcExpenseAssignmentActivity
									.setChildLevelId(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType24
													.value()));
							pmcExpenseAssignmentActivity
									.setTerritoryId(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType25
													.value()));
							// These three fields exist only in the expense layout. A query written
							// for the TST or feedback readers lacks them, so every row would fail
							// and be skipped.
							pmcExpenseAssignmentActivity
									.setParentActivityAssignmentID(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType26
													.value()));
							pmcExpenseAssignmentActivity
									.setParentActivityTransID(pmcExpenseAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType27
													.value()));
							pmcExpenseAssignmentActivity
									.setIsExpensesSubmited(pmcExpenseAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType28
													.value()));

							pmcExpenseAssignmentActivityDetails
									.add(pmcExpenseAssignmentActivity);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (pmcExpenseAssignmentActivityDetailsCursor
							.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (pmcExpenseAssignmentActivityDetailsCursor != null) {
				pmcExpenseAssignmentActivityDetailsCursor.close();
			}
			// The database is released after every call, so callers must not keep using a handle
			// taken from sqliteDatabase once this method returns.
			dbInstance.closeDatabase();
		}
		return pmcExpenseAssignmentActivityDetails;

	}

	/**
	 * Gets the pMCFBF Assignment Activity Details
	 * 
	 * @param pmcFBFAssignmentActivityQuery
	 *            the pmc fbf assignment activity query
	 * @return the pMCFBF Assignment Activity Details
	 */
	public List<FeedbackAssignmentActivityDetailsModel> getPMCFBFAssignmentActivityDetails(
			String pmcFBFAssignmentActivityQuery) {
		List<FeedbackAssignmentActivityDetailsModel> pmcFBFAssignmentActivityDetails = new ArrayList<FeedbackAssignmentActivityDetailsModel>();
		Cursor pmcFBFAssignmentActivityDetailsCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			pmcFBFAssignmentActivityDetailsCursor = sqliteDatabase.rawQuery(
					pmcFBFAssignmentActivityQuery, null);

			if (pmcFBFAssignmentActivityDetailsCursor != null
					&& pmcFBFAssignmentActivityDetailsCursor.getCount() > 0) {
				if (pmcFBFAssignmentActivityDetailsCursor.moveToFirst()) {
					do {
						try {
							FeedbackAssignmentActivityDetailsModel pmcFBFAssignmentActivity = new FeedbackAssignmentActivityDetailsModel();
							// The feedback layout matches the TST layout column for column. A
							// query built for one fits the other, but not the expense reader.
							pmcFBFAssignmentActivity
									.setDetailsID(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType0
													.value()));
							pmcFBFAssignmentActivity
									.setActivitySegmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType1
													.value()));
							pmcFBFAssignmentActivity
									.setActivityMasterId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType2
													.value()));
							pmcFBFAssignmentActivity
									.setAttributeValue(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType3
													.value()));
							pmcFBFAssignmentActivity
									.setIsDone(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType4
													.value()));
							pmcFBFAssignmentActivity
									.setCreatedBy(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType5
													.value()));
							pmcFBFAssignmentActivity
									.setCreateddate(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType6
													.value()));
							pmcFBFAssignmentActivity
									.setUpdatedBy(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType7
													.value()));
							pmcFBFAssignmentActivity
									.setUpdatedDate(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType8
													.value()));
							pmcFBFAssignmentActivity
									.setIsPlanned(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType9
													.value()));
							pmcFBFAssignmentActivity
									.setPdaId(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType10
													.value()));
							pmcFBFAssignmentActivity
									.setNotdoneRemark(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType11
													.value()));
							pmcFBFAssignmentActivity
									.setActivitySegmentValue(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType12
													.value()));
							pmcFBFAssignmentActivity
									.setActivityAssignmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType13
													.value()));
							pmcFBFAssignmentActivity
									.setActivityAttributeId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType14
													.value()));
							pmcFBFAssignmentActivity
									.setActivitySegmentName(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType15
													.value()));
							pmcFBFAssignmentActivity
									.setTransId(pmcFBFAssignmentActivityDetailsCursor
											.getLong(ConstantDeclarations.Enumaration.mRequestType16
													.value()));
							pmcFBFAssignmentActivity
									.setPairId(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType17
													.value()));
							pmcFBFAssignmentActivity
									.setIsTransactionDone(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType18
													.value()));
							pmcFBFAssignmentActivity
									.setActivityExecutionSegmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType19
													.value()));
							pmcFBFAssignmentActivity
									.setActivityExecutionSegmentValue(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType20
													.value()));
							pmcFBFAssignmentActivity
									.setExecutionDate(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType21
													.value()));
							pmcFBFAssignmentActivity
									.setAttributeId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType22
													.value()));
							pmcFBFAssignmentActivity
									.setAssignmentId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType23
													.value()));
							pmcFBFAssignmentActivity
									.setChildLevelId(pmcFBFAssignmentActivityDetailsCursor
											.getString(ConstantDeclarations.Enumaration.mRequestType24
													.value()));
							pmcFBFAssignmentActivity
									.setTerritoryId(pmcFBFAssignmentActivityDetailsCursor
											.getInt(ConstantDeclarations.Enumaration.mRequestType25
													.value()));

							pmcFBFAssignmentActivityDetails
									.add(pmcFBFAssignmentActivity);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (pmcFBFAssignmentActivityDetailsCursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (pmcFBFAssignmentActivityDetailsCursor != null) {
				pmcFBFAssignmentActivityDetailsCursor.close();
			}
			dbInstance.closeDatabase();
		}
		return pmcFBFAssignmentActivityDetails;
	}

	/**
	 * Runs the image query and walks through its rows; no details are read,
	 * so the returned list stays empty
	 * 
	 * @param ActualImageQuery
	 *            the actual image query
	 * @return List of Image Details
	 */
	public List<ImageDetails> getImageDetailsForCompress(String ActualImageQuery) {
		List<ImageDetails> listImageDetail = new ArrayList<ImageDetails>();
		Cursor imageDetailsCursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			imageDetailsCursor = sqliteDatabase.rawQuery(ActualImageQuery,
					null);

			if (imageDetailsCursor != null && imageDetailsCursor.getCount() > 0) {
				if (imageDetailsCursor.moveToFirst()) {
					while (imageDetailsCursor.moveToNext()) {
					}
				}
			}
		} catch (Exception e2) {
			// Only the message is logged here, whereas the other readers pass the whole exception
			// to PLog.
			PLog.e("Getting Image details", e2.getMessage());
		} finally {
			// The cursor and the database are released even though nothing is read from the rows.
			if (imageDetailsCursor != null) {
				imageDetailsCursor.close();
			}
			dbInstance.closeDatabase();
		}
		return listImageDetail;
	}

	/**
	 * Execute raw query update image.
	 * 
	 * @param query
	 *            the query
	 * @param database
	 *            the database
	 * @throws Exception
	 *             the exception
	 */
	public synchronized void executeRawQueryUpdateImage(String query,
			SQLiteDatabase database) throws Exception {
		// This method neither opens nor closes the database. The caller owns the passed handle and
		// its lifetime, and a null handle makes the call do nothing.
		try {
			if (database != null) {
				database.execSQL(query);
			}
		} catch (Exception e) {
			PLog.e("GetDataFromDB", e, 0);
		}
	}

	/**
	 * Execute raw query in database video.
	 * 
	 * @param pQuery
	 *            the query
	 * @return an empty string
	 * @throws Exception
	 *             the exception
	 */
	public synchronized String executeRawQueryInDBVideo(String pQuery)
			throws Exception {
		// Unlike executeRawQueryUpdateImage, this method opens and releases the database itself.
		// It rethrows any failure, after the finally block has released the database.
		try {
			SQLiteDatabase database = dbInstance.openDatabase();
			sqliteDatabase = database;
			if (database != null) {
				database.execSQL(pQuery);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			dbInstance.closeDatabase();
		}
		// The return value is always the empty string when no exception is thrown.
		return "";

	}

	/**
	 * Get Dealer Multiple Attribute details
	 * 
	 * @param dealerAttQuery
	 *            the dealer att query
	 * @return List of RetailerMultiAttributeDetails
	 */
	public List<RetailerMultiAttributeDetails> getDealerMultiAttributeDetails(
			String dealerAttQuery) {
		List<RetailerMultiAttributeDetails> dealerMultiAttributeDetailses = new ArrayList<RetailerMultiAttributeDetails>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(dealerAttQuery, null);

			// The getCount check skips moveToFirst on an empty result, leaving the returned list
			// empty rather than null.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							RetailerMultiAttributeDetails dealerMultiAttributeDetails = new RetailerMultiAttributeDetails();
							// These columns are looked up by name, so their order in the SELECT
							// does not matter. A column missing from the query gives index -1,
							// reading it throws, and the row is skipped by the catch below.
							dealerMultiAttributeDetails.setLineId(cursor
									.getString(cursor.getColumnIndex("LineId")));
							dealerMultiAttributeDetails
									.setContactID(cursor.getString(cursor
											.getColumnIndex("ContactID")));
							dealerMultiAttributeDetails
									.setColumnMappingId(cursor.getString(cursor
											.getColumnIndex("ColumnMappingId")));
							dealerMultiAttributeDetails
									.setAttributeValue(cursor.getString(cursor
											.getColumnIndex("AttributeValue")));
							dealerMultiAttributeDetails
									.setAttributeTypeName(cursor
											.getString(cursor
													.getColumnIndex("AttributeTypeName")));
							dealerMultiAttributeDetails.setPdaId(cursor
									.getString(cursor.getColumnIndex("PdaId")));
							// All audit fields, including the user ids, are read as strings here,
							// whereas the assignment readers read CreatedBy and UpdatedBy as ints.
							dealerMultiAttributeDetails
									.setCreatedBy(cursor.getString(cursor
											.getColumnIndex("CreatedBy")));
							dealerMultiAttributeDetails
									.setCreatedDate(cursor.getString(cursor
											.getColumnIndex("CreatedDate")));
							dealerMultiAttributeDetails
									.setUpdatedBy(cursor.getString(cursor
											.getColumnIndex("UpdatedBy")));
							dealerMultiAttributeDetails
									.setUpdatedDate(cursor.getString(cursor
											.getColumnIndex("UpdatedDate")));

							dealerMultiAttributeDetailses
									.add(dealerMultiAttributeDetails);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			// Errors from opening the database or running the query are logged, not thrown. The
			// caller cannot tell a failure from a result with no rows.
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return dealerMultiAttributeDetailses;

	}

	/**
	 * Get Farmer Multiple Attribute details
	 * 
	 * @param farmerAttQuery
	 *            the farmer att query
	 * @return List of FarmerMultiAttributeDetails
	 */
	public List<FarmerMultiAttributeDetails> getFarmerMultiAttributeDetails(
			String farmerAttQuery) {
		List<FarmerMultiAttributeDetails> farmerMultiAttributeDetailses = new ArrayList<FarmerMultiAttributeDetails>();
		Cursor cursor = null;
		try {
			sqliteDatabase = dbInstance.openDatabase();
			cursor = sqliteDatabase.rawQuery(farmerAttQuery, null);

			// An empty result or a failed query both end with an empty list. The two cases can
			// only be told apart through the log.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						try {
							FarmerMultiAttributeDetails farmerMultiAttributeDetails = new FarmerMultiAttributeDetails();
							// Same name-based mapping as the dealer reader, plus FarmerId and
							// RespondentNo. The query must return every named column for a row to
							// be kept.
							farmerMultiAttributeDetails.setLineId(cursor
									.getString(cursor.getColumnIndex("LineId")));
							farmerMultiAttributeDetails
									.setFarmerId(cursor.getString(cursor
											.getColumnIndex("FarmerId")));
							farmerMultiAttributeDetails
									.setRespondentNo(cursor.getString(cursor
											.getColumnIndex("RespondentNo")));
							farmerMultiAttributeDetails
									.setColumnMappingId(cursor.getString(cursor
											.getColumnIndex("ColumnMappingId")));
							farmerMultiAttributeDetails
									.setAttributeValue(cursor.getString(cursor
											.getColumnIndex("AttributeValue")));
							farmerMultiAttributeDetails
									.setAttributeTypeName(cursor
											.getString(cursor
													.getColumnIndex("AttributeTypeName")));
							farmerMultiAttributeDetails.setPdaId(cursor
									.getString(cursor.getColumnIndex("PdaId")));
							farmerMultiAttributeDetails
									.setCreatedBy(cursor.getString(cursor
											.getColumnIndex("CreatedBy")));
							farmerMultiAttributeDetails
									.setCreatedDate(cursor.getString(cursor
											.getColumnIndex("CreatedDate")));
							farmerMultiAttributeDetails
									.setUpdatedBy(cursor.getString(cursor
											.getColumnIndex("UpdatedBy")));
							farmerMultiAttributeDetails
									.setUpdatedDate(cursor.getString(cursor
											.getColumnIndex("UpdatedDate")));

							farmerMultiAttributeDetailses
									.add(farmerMultiAttributeDetails);
						} catch (Exception e) {
							PLog.e("PMCAssignmentActivityDetails", e, 0);
						}
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			PLog.e("PMC Assignment Activity Details", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbInstance.closeDatabase();
		}
		return farmerMultiAttributeDetailses;

	}

    // ---- from GetDataFromDB.22.java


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
