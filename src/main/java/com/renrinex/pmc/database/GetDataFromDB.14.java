package com.renrinex.pmc.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.PLog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads query results from the local database into display lists. Each list method takes a
 * complete SQL string from the caller and runs it without bind arguments. Name, mobile, contact
 * and shop columns are decrypted before they are returned.
 */
public class GetDataFromDB {

    /**
     * Shared by all instances and overwritten by each method that calls openDatabase.
     * getTotalFarmersCount uses the database passed in by its caller instead.
     */
    private static SQLiteDatabase sqliteDatabase;
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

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
                            if(cursor.getColumnName(i).contains(keyword)){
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
                            if (cursor.getColumnName(i).contains(keyword)) {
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

}
