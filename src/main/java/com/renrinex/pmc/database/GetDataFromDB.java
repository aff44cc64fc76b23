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

}
