package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.renrinex.pmc.model.DealerCompanyMapping;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.FarmerMasterSyncModel;
import com.renrinex.pmc.model.MultiSelectData;
import com.renrinex.pmc.model.TabEnable;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs SQLite queries and maps cursor rows onto model objects and lists.
 */
public class GetDataFromDB {
    /**
     * This single static field is reassigned by every method before it is used.
     */
    private static SQLiteDatabase sqliteDatabase;

    /**
     * The handler instance is fetched once, when the class loads, and is shared by all instances.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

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
}
