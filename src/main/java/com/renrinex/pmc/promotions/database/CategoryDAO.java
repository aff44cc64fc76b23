/*
 * Reads and writes the promotions content store in the SQLite database supplied by
 * DataBaseHandler.getInstance(): configuration lookups, the category tree, search suggestions,
 * content lists, favourite and download records, and usage logs. Most methods follow one pattern:
 * dbHandler.openDatabase(), then a raw query or a ContentValues write, then the cursor is closed
 * and dbHandler.closeDatabase() is called, so the handler's open and close calls stay paired
 * within the method. The content-list readers turn each result row into a ContentMaster. For each
 * row they then run a second query on the same open database to attach that content's active
 * category names and its deepest mapped category id. Several readers take a whole SQL string from
 * the caller and rely on the result carrying the exact column names they read. State shared across
 * calls on one instance is the date formatter, the contentId field written while reading
 * promotions, and the cached UsageId.
 */
package com.renrinex.pmc.promotions.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.text.TextUtils;
import android.util.Log;

import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.promotions.models.CategoryMaster;
import com.renrinex.pmc.promotions.models.ContentMaster;
import com.renrinex.pmc.promotions.models.ContentTypeMaster;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CategoryDAO {

    private static final String TAG = "CategoryDAO";
    /**
     * Shared handler from DataBaseHandler.getInstance(). Methods here call openDatabase() on it
     * before touching the database and closeDatabase() afterwards instead of holding a database
     * reference of their own.
     */
    public DataBaseHandler dbHandler;
    SQLiteDatabase sqLite;
    Context cont;
    /**
     * Parses ActiveStartDate and ActiveEndDate text in getAllPromotionContents. The text must be a
     * four-digit year, month and day, a literal T, then 24-hour hours, minutes and seconds, with
     * no zone or fraction. One formatter instance serves every call made on this DAO.
     */
    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Written for every row read by getAllPromotionContents and used to build that row's category
     * query. After the method returns it still holds the ContentId of the last row mapped.
     */
    int contentId;

    /**
     * Only stores the context and fetches the handler singleton. No database is opened until a
     * method runs.
     */
    public CategoryDAO(Context cont) {
        this.cont = cont;
        dbHandler = DataBaseHandler.getInstance();
    }

    /**
     * Returns ItemValue from the first ConfigurablelookupMaster row whose ItemType is 'VideoUrl',
     * or null when no such row exists.
     */
    public String getContentServerLocation() {
        String location = null;
        String query = "Select ItemValue from ConfigurablelookupMaster where ItemType='VideoUrl'";

        SQLiteDatabase db = dbHandler.openDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // moveToFirst() is false on an empty result, so location stays null and the caller
        // receives null rather than an empty string.
        if (cursor != null && cursor.moveToFirst()) {
            location = cursor.getString(cursor.getColumnIndexOrThrow("ItemValue"));
        }
        if (cursor != null)
            cursor.close();
        // Releases this method's openDatabase() call so the handler's open and close calls remain
        // balanced.
        dbHandler.closeDatabase();
        return location;
    }

    /**
     * Runs any caller-supplied SELECT and returns column 0 of the first row as a string. The
     * result is null when there are no rows, and also when anything throws, because the catch
     * block discards the exception.
     */
    public String getSingleValue(String query) {
        Cursor cursor = null;
        String result = null;
        try {
            SQLiteDatabase db = dbHandler.openDatabase();
            cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Reads by position rather than by name, so the first selected column is returned
                // whatever it is called. For a query such as select count(*) ..., a count of 3
                // comes back as the string "3".
                result = cursor.getString(0);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
            // Runs in finally, so the database is closed on the success path and after a swallowed
            // exception alike.
            dbHandler.closeDatabase();
        }
        return result;

    }

    /**
     * Same shape as getContentServerLocation but matches on ItemKey = 'CMBaseURL' rather than
     * ItemType. It returns null when no row matches.
     */
    public String getBaseUrlForVideos() {

        String location = null;
        String query = "Select ItemValue from ConfigurablelookupMaster where ItemKey='CMBaseURL'";
        SQLiteDatabase db = dbHandler.openDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            location = cursor.getString(cursor.getColumnIndexOrThrow("ItemValue"));
        }
        if (cursor != null)
            cursor.close();
        dbHandler.closeDatabase();
        return location;
    }

    /**
     * Lists the active direct children of parentCategoryID, each carrying how many active children
     * it has in turn. Children with more sub-categories come first, and ties are ordered by
     * Sequence ascending.
     */
    public ArrayList<CategoryMaster> getCategorySelection(int parentCategoryID) {
        Cursor cursor = null;
        ArrayList<CategoryMaster> promotionCategories = new ArrayList<CategoryMaster>();
        // The correlated subquery counts active rows whose ParentCategoryID equals the outer row's
        // CategoryId. For example, children A (Sequence 2, 3 children), B (Sequence 1, 0 children)
        // and C (Sequence 3, 3 children) come back as A, C, B. parentCategoryID is an int, so the
        // concatenation always yields a numeric literal.
        String query = "SELECT cm.*," + "(select count(*) from CategoryMaster where ParentCategoryID=cm.CategoryId and IsActive=1) as childcount FROM CategoryMaster cm where ParentCategoryID=" + parentCategoryID + " and IsActive=1  order by childcount desc,Sequence asc";
        SQLiteDatabase db = dbHandler.openDatabase();

        try {
            cursor = db.rawQuery(query, null);
            // An empty result leaves the list empty rather than null, so callers can iterate it
            // directly.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CategoryMaster category = new CategoryMaster();
                    category.setCategoryId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("CategoryId")));
                    category.setCategoryName(cursor.getString(cursor
                            .getColumnIndexOrThrow("CategoryName")));
                    category.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    category.setParentCategoryID(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ParentCategoryID")));
                    category.setSequence(cursor.getInt(cursor
                            .getColumnIndexOrThrow("Sequence")));
                    category.setChildCount(cursor.getInt(cursor
                            .getColumnIndexOrThrow("childcount")));
                    category.setIsActive(cursor.getInt(cursor
                            .getColumnIndexOrThrow("IsActive")));
                    promotionCategories.add(category);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return promotionCategories;
    }

    /**
     * Collects the names of categories whose parentCategoryID is not 0. IsActive is not checked
     * here, so inactive categories are included too.
     */
    public ArrayList<String> getSuggestionsList() {
        Cursor cursor = null;
        ArrayList<String> searchList = new ArrayList<String>();
        SQLiteDatabase db = dbHandler.openDatabase();
        String query = "select CategoryName from CategoryMaster where parentCategoryID!=0";
        try {
            cursor = db.rawQuery(query, null);


            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                    // contains() keeps only the first occurrence of each name in cursor order.
                    // Each check is a linear scan of the list built so far.
                    if (!(searchList.contains(categoryName)))
                        searchList.add(categoryName);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

            if (db != null)
                dbHandler.closeDatabase();
        }
        return searchList;
    }

    /**
     * Fetch the distinct SearchKeys
     *
     * @return list of Keys
     */
    public ArrayList<String> getSearckKeysSuggestionsList(int contextId) {
        // Each SearchKeys value is a '#'-separated list. It is split, empty pieces are dropped,
        // and each key is kept once in first-seen order. For example, "sale#offer##sale" splits to
        // sale, offer, empty, sale and yields sale and offer.
        Cursor cursor = null;
        ArrayList<String> searchList = new ArrayList<String>();
        // Rows whose SearchKeys is empty are excluded. NULL values are excluded as well, because
        // NULL <> '' is not true in SQLite, so split() never sees a null.
        String query = "select SearchKeys from ContentMaster where SearchKeys <> ''   and ContextId = " + contextId;

        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String categoryName = cursor.getString(cursor
                            .getColumnIndex("SearchKeys"));
                    // String.split drops trailing empty strings but keeps leading and middle ones.
                    // The isEmpty check below filters those out.
                    String[] keysList = categoryName.split("#");
                    for (int j = 0; j < keysList.length; j++) {
                        if (!keysList[j].isEmpty()) {
                            if (!(searchList.contains(keysList[j]))) {
                                searchList.add(keysList[j]);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                dbHandler.closeDatabase();
            }
        }
        return searchList;
    }

    /**
     * Returns every ContentName in the given context with duplicates kept. There is no IsActive
     * filter and no ORDER BY, so order is whatever SQLite returns.
     */
    public ArrayList<String> getContentNamesSuggestionsList(int contextId) {
        Cursor cursor = null;
        ArrayList<String> searchList = new ArrayList<String>();
        String query = "select ContentName from ContentMaster where ContextId = " + contextId;

        SQLiteDatabase db = dbHandler.openDatabase();

        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String categoryName = cursor.getString(cursor
                            .getColumnIndex("ContentName"));
                    searchList.add(categoryName);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return searchList;
    }

    /**
     * Builds the promotions list for context contextId. contextID and ContTypeFilter are pasted
     * after IN, so each must be a parenthesised SQL list such as "(4,7)". contextID narrows on
     * content id, and ContTypeFilter narrows on ContentType. When both are null the plain
     * ContentMaster query is used instead of the join.
     */
    public ArrayList<ContentMaster> getAllPromotionContents(String contextID, String ContTypeFilter, int contextId, boolean isconcatQuery) {
        Cursor cursor = null;
        ArrayList<ContentMaster> contentMasters = new ArrayList<ContentMaster>();
        StringBuilder queryString = new StringBuilder();
        Log.e("getAllPromotionContents", contextID+"----"+ContTypeFilter);
        // The join branch is taken when either filter is non-null, even an empty string. With both
        // empty, none of the three IN clauses is added, and the result is the joined set for the
        // context with no further narrowing.
        if (contextID!=null || ContTypeFilter!=null) {
            queryString.append("SELECT cm.*  from ContentMaster cm ");
            // These inner joins drop any content with no row in ContentCategoryMapping, or whose
            // ContentType has no ContentTypeMaster row. Category activity is not checked at this
            // stage.
            queryString.append("INNER JOIN ContentCategoryMapping ccm on cm.ContentId =ccm.ContentId ");
            queryString.append("INNER JOIN CategoryMaster cat on ccm.CategoryId=cat.CategoryId ");
            queryString.append("INNER JOIN ContentTypeMaster ctm on cm.ContentType=ctm.ContentTypeId ");
            // Content activity is compared with the text 'true' here, while CategoryMaster rows
            // elsewhere are compared with the integer 1.
            queryString.append("where cm.IsActive='true' and cm.ContextId = "+contextId+" ");
            // Exactly one of the three clauses applies, chosen by which filter strings are
            // non-empty. The trailing spaces keep the following group by separated from the
            // inserted list.
            if(!TextUtils.isEmpty(contextID) && TextUtils.isEmpty(ContTypeFilter))
                queryString.append("and  cm.contentid in "+ contextID);
            else if (!TextUtils.isEmpty(ContTypeFilter) && TextUtils.isEmpty(contextID))
                queryString.append("and cm.ContentType in "+ ContTypeFilter+" ");
            else if(!TextUtils.isEmpty(ContTypeFilter) && !TextUtils.isEmpty(contextID))
                queryString.append("and  cm.contentid in "+ contextID + " and cm.ContentType in "+ ContTypeFilter+" ");
            // A content mapped to several categories produces one joined row per mapping. Grouping
            // by ContentId collapses them, so three mappings give one result row, listed newest
            // CreatedDate first.
            queryString.append("group by cm.ContentId order by  cm.CreatedDate desc");
        } else {
            queryString.append("SELECT * from ContentMaster where IsActive='true' and ContextId = "+contextId+" order by CreatedDate desc /*and (ActiveStartDate= '' or ActiveStartDate<=strftime('%Y-%m-%d %H:%M:%f','now')) and */");
            // The 15-row cap applies only to this unfiltered branch. In the join branch,
            // isconcatQuery has no effect.
            if (isconcatQuery)
                queryString.append(" limit 15");
        }

        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            // Each row is mapped below by column name through getColumnIndexOrThrow. Both query
            // forms select cm.* or *, so every ContentMaster column is present.
            cursor = db.rawQuery(queryString.toString(), null);
            Log.d("CursorCount", String.valueOf(cursor.getCount()));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentMaster contentMaster = new ContentMaster();
                    contentMaster.setMasterSyncLineId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("MasterSyncLineId")));
                    contentMaster.setContentId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentId")));
                    contentMaster.setContentName(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentName")));
                    contentMaster.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    contentMaster.setLanguageId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("LanguageId")));
                    contentMaster.setContentType(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentType")));
                    contentMaster.setThumbNail(cursor.getString(cursor
                            .getColumnIndexOrThrow("ThumbNail")));
                    contentMaster
                            .setContentServerLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentServerLocation")));

                    contentMaster
                            .setContentDeviceLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentDeviceLocation")));

                    contentMaster.setContentData(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentData")));
                    contentMaster.setCreatedBy(cursor.getInt(cursor
                            .getColumnIndexOrThrow("CreatedBy")));
                    contentMaster.setUpdatedBy(cursor.getInt(cursor
                            .getColumnIndexOrThrow("UpdatedBy")));
                    contentMaster.setCreatedDate(cursor.getString(cursor
                            .getColumnIndexOrThrow("CreatedDate")));
                    contentMaster.setUpdatedDate(cursor.getString(cursor
                            .getColumnIndexOrThrow("UpdatedDate")));
                    contentMaster.setWatchStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("WatchStatus")));
                    contentMaster.setTestStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("TestStatus")));
                    contentMaster.setIsDeleted(cursor.getInt(cursor
                            .getColumnIndexOrThrow("IsDeleted")));
                    contentMaster.setIsSharable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsSharable")));
                    contentMaster.setIsBanner(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsBanner")));
                    contentMaster.setIsDownloadable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsDownloadable")));
                    contentMaster.setSearchKeys(cursor.getString(cursor
                            .getColumnIndexOrThrow("SearchKeys")));
                    contentMaster.setLocalThumbnail(cursor.getString(cursor
                            .getColumnIndexOrThrow("LocalThumbnail")));

                    // Copies the row's ContentId into the instance field, and that field is
                    // concatenated into the category query below.
                    contentId = cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentId"));

                    // TextUtils.isEmpty is true for null as well as "". A missing start date
                    // becomes new Date(0), the epoch, so callers always receive a Date object.
                    if (TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("ActiveStartDate")))) {
                        contentMaster.setActiveStartDate(new Date(0));
                    } else {
                        // Text in any other layout makes ft.parse throw ParseException. The outer
                        // catch then stops the whole loop, and the list keeps only the rows added
                        // before it.
                        contentMaster.setActiveStartDate(ft.parse(cursor.getString(cursor.getColumnIndexOrThrow("ActiveStartDate"))));
                    }

                    // Mirrors the start-date logic with the branches swapped. An empty or null
                    // ActiveEndDate also becomes the epoch.
                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("ActiveEndDate")))) {
                        contentMaster.setActiveEndDate(ft.parse(cursor.getString(cursor.getColumnIndexOrThrow("ActiveEndDate"))));
                    } else {
                        contentMaster.setActiveEndDate(new Date(0));
                    }

                    // A second query runs on the same open database while the outer cursor is
                    // still positioned. It returns this content's mapped categories, keeping only
                    // active ones.
                    Cursor categoryCursor = db.rawQuery("select cm.CategoryId,cm.CategoryName,cm.ParentCategoryID from CategoryMaster cm inner join ContentCategoryMapping ccm ON ccm.CategoryId=cm.CategoryId where ccm.ContentId=" + contentId + "    and cm.isActive=1", null);

                    ArrayList<String> Categories = new ArrayList<>();
                    ArrayList<Integer> CategoryIds = new ArrayList<>();
                    ArrayList<Integer> ParentIds = new ArrayList<>();
                    // Any failure while reading the categories is caught here. The content is
                    // still added with whatever categories were read, and the outer loop
                    // continues.
                    try {
                        if (categoryCursor != null) {
                            if (categoryCursor.moveToFirst()) {
                                do {
                                    CategoryIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("CategoryId")));
                                    Categories.add(categoryCursor.getString(categoryCursor
                                            .getColumnIndexOrThrow("CategoryName")));
                                    ParentIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("ParentCategoryID")));
                                } while (categoryCursor.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (categoryCursor != null)
                            categoryCursor.close();
                    }
                    // Chooses a mapped category that is not the parent of another mapped category,
                    // meaning the deepest one. For mappings (10, parent 0) and (25, parent 10),
                    // ParentIds is [0, 10], so 10 is skipped and ParentCatId becomes 25. If
                    // several qualify, the last in cursor order wins. If none qualify, the value
                    // is never set.
                    if (CategoryIds.size() > 0) {
                        for (int i = 0; i < CategoryIds.size(); i++) {
                            if (!(ParentIds.contains(CategoryIds.get(i)))) {
                                contentMaster.setParentCatId(CategoryIds.get(i));
                            }
                        }
                    }
                    // Names are stored in cursor order, one per active mapped category, and are
                    // not deduplicated.
                    contentMaster.setCategoryDetails(Categories);
                    contentMasters.add(contentMaster);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Exceptions from the outer loop, including date parse errors, are printed. The rows
            // already added are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return contentMasters;
    }

    /**
     * Runs the caller's query, which must return every column named below. A missing column
     * throws, and the method returns only the rows mapped before that point. Rows get the same
     * category lookup as the promotions list, but only content whose downloaded file is present on
     * the device is kept.
     */
    public ArrayList<ContentMaster> getAllDownloadsContents(String queryString) {
        Cursor cursor = null;
        ArrayList<ContentMaster> contentMasters = new ArrayList<ContentMaster>();
        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            cursor = db.rawQuery(queryString, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentMaster contentMaster = new ContentMaster();
                    contentMaster.setContentId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentId")));
                    contentMaster.setContentName(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentName")));
                    contentMaster.setContentData(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentData")));
                    contentMaster.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    contentMaster
                            .setContentDeviceLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentDeviceLocation")));
                    contentMaster
                            .setContentServerLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentServerLocation")));
                    contentMaster.setContentType(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentType")));
                    contentMaster.setLanguageId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("LanguageId")));
                    contentMaster.setThumbNail(cursor.getString(cursor
                            .getColumnIndexOrThrow("ThumbNail")));
                    contentMaster.setIsDeleted(cursor.getInt(cursor
                            .getColumnIndexOrThrow("IsDeleted")));
                    contentMaster.setIsSharable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsSharable")));
                    contentMaster.setIsBanner(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsBanner")));
                    contentMaster.setIsDownloadable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsDownloadable")));
                    contentMaster.setSearchKeys(cursor.getString(cursor
                            .getColumnIndexOrThrow("SearchKeys")));
                    contentMaster.setLocalThumbnail(cursor.getString(cursor
                            .getColumnIndexOrThrow("LocalThumbnail")));
                    contentMaster.setCreatedDate(cursor.getString(cursor
                            .getColumnIndexOrThrow("CreatedDate")));

                    // Per-row category query, identical to the one in getAllPromotionContents
                    // apart from taking the id from the mapped object.
                    Cursor categoryCursor = db.rawQuery("select cm.CategoryId,cm.CategoryName,cm.ParentCategoryID from CategoryMaster cm inner join ContentCategoryMapping ccm ON ccm.CategoryId=cm.CategoryId where ccm.ContentId=" + contentMaster.getContentId() + " and cm.isActive=1", null);

                    ArrayList<String> Categories = new ArrayList<>();
                    ArrayList<Integer> CategoryIds = new ArrayList<>();
                    ArrayList<Integer> ParentIds = new ArrayList<>();
                    try {
                        if (categoryCursor != null) {
                            if (categoryCursor.moveToFirst()) {
                                do {
                                    CategoryIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("CategoryId")));
                                    Categories.add(categoryCursor.getString(categoryCursor
                                            .getColumnIndexOrThrow("CategoryName")));
                                    ParentIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("ParentCategoryID")));
                                } while (categoryCursor.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (categoryCursor != null)
                            categoryCursor.close();
                    }
                    contentMaster.setCategoryDetails(Categories);
                    // Same deepest-category rule as in getAllPromotionContents: the last mapped id
                    // that no other mapped category names as its parent becomes ParentCatId.
                    if (CategoryIds.size() > 0) {
                        for (int i = 0; i < CategoryIds.size(); i++) {
                            if (!(ParentIds.contains(CategoryIds.get(i)))) {
                                contentMaster.setParentCatId(CategoryIds.get(i));
                            }
                        }
                    }
                    // Rows with an empty or null ContentDeviceLocation are dropped, as are rows
                    // whose path no longer exists as a file. The category lookup above still ran
                    // for those rows.
                    if (!TextUtils.isEmpty(contentMaster
                            .getContentDeviceLocation())) {
                        if (new File(contentMaster.getContentDeviceLocation())
                                .exists())
                            contentMasters.add(contentMaster);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return contentMasters;
    }

    /**
     * Like getContents, but the caller's query must also return an ISFavourite column. Every row
     * is kept, with no file-existence check.
     */
    public ArrayList<ContentMaster> getFavouriteContents(String queryString) {
        Cursor cursor = null;
        ArrayList<ContentMaster> contentMasters = new ArrayList<ContentMaster>();
        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            cursor = db.rawQuery(queryString, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentMaster contentMaster = new ContentMaster();
                    contentMaster.setContentId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentId")));
                    contentMaster.setContentName(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentName")));
                    contentMaster.setContentData(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentData")));
                    contentMaster.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    contentMaster
                            .setContentDeviceLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentDeviceLocation")));
                    contentMaster
                            .setContentServerLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentServerLocation")));
                    contentMaster.setContentType(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentType")));
                    contentMaster.setLanguageId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("LanguageId")));
                    contentMaster.setThumbNail(cursor.getString(cursor
                            .getColumnIndexOrThrow("ThumbNail")));
                    // ISFavourite is read as an integer. Its absence from the query makes
                    // getColumnIndexOrThrow throw, and the method then returns only the rows
                    // mapped so far.
                    contentMaster.setFavouriteStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ISFavourite")));
                    contentMaster.setCreatedDate(cursor.getString(cursor
                            .getColumnIndexOrThrow("CreatedDate")));
                    contentMaster.setIsDeleted(cursor.getInt(cursor
                            .getColumnIndexOrThrow("IsDeleted")));
                    contentMaster.setIsSharable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsSharable")));
                    contentMaster.setIsBanner(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsBanner")));
                    contentMaster.setIsDownloadable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsDownloadable")));
                    contentMaster.setSearchKeys(cursor.getString(cursor
                            .getColumnIndexOrThrow("SearchKeys")));
                    contentMaster.setLocalThumbnail(cursor.getString(cursor
                            .getColumnIndexOrThrow("LocalThumbnail")));

                    // Same per-content category lookup as the other readers. Only active
                    // categories mapped to this ContentId are returned.
                    Cursor categoryCursor = db.rawQuery("select cm.CategoryId,cm.CategoryName,cm.ParentCategoryID from CategoryMaster cm inner join ContentCategoryMapping ccm ON ccm.CategoryId=cm.CategoryId where ccm.ContentId=" + contentMaster.getContentId() + " and cm.isActive=1", null);

                    ArrayList<String> Categories = new ArrayList<>();
                    ArrayList<Integer> CategoryIds = new ArrayList<>();
                    ArrayList<Integer> ParentIds = new ArrayList<>();
                    try {
                        if (categoryCursor != null) {
                            if (categoryCursor.moveToFirst()) {
                                do {
                                    CategoryIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("CategoryId")));
                                    Categories.add(categoryCursor.getString(categoryCursor
                                            .getColumnIndexOrThrow("CategoryName")));
                                    ParentIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("ParentCategoryID")));
                                } while (categoryCursor.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (categoryCursor != null)
                            categoryCursor.close();
                    }
                    contentMaster.setCategoryDetails(Categories);
                    // Picks the deepest mapped category by the same rule used above. The last id
                    // that is not another row's ParentCategoryID wins.
                    if (CategoryIds.size() > 0) {
                        for (int i = 0; i < CategoryIds.size(); i++) {
                            if (!(ParentIds.contains(CategoryIds.get(i)))) {
                                contentMaster.setParentCatId(CategoryIds.get(i));
                            }
                        }
                    }
                    contentMasters.add(contentMaster);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return contentMasters;

    }

    /**
     * Maps, looks up categories and filters exactly as getAllDownloadsContents does. The caller's
     * query must supply the same columns, and only content whose ContentDeviceLocation file exists
     * is returned.
     */
    public ArrayList<ContentMaster> getCategorywiseDownloadsContents(String queryString) {
        Cursor cursor = null;
        ArrayList<ContentMaster> contentMasters = new ArrayList<ContentMaster>();
        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            cursor = db.rawQuery(queryString, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentMaster contentMaster = new ContentMaster();
                    contentMaster.setContentId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentId")));
                    contentMaster.setContentName(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentName")));
                    contentMaster.setContentData(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentData")));
                    contentMaster.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    contentMaster
                            .setContentDeviceLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentDeviceLocation")));
                    contentMaster
                            .setContentServerLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentServerLocation")));
                    contentMaster.setContentType(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentType")));
                    contentMaster.setLanguageId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("LanguageId")));
                    contentMaster.setThumbNail(cursor.getString(cursor
                            .getColumnIndexOrThrow("ThumbNail")));
                    contentMaster.setIsDeleted(cursor.getInt(cursor
                            .getColumnIndexOrThrow("IsDeleted")));
                    contentMaster.setIsSharable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsSharable")));
                    contentMaster.setIsBanner(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsBanner")));
                    contentMaster.setIsDownloadable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsDownloadable")));
                    contentMaster.setSearchKeys(cursor.getString(cursor
                            .getColumnIndexOrThrow("SearchKeys")));
                    contentMaster.setLocalThumbnail(cursor.getString(cursor
                            .getColumnIndexOrThrow("LocalThumbnail")));
                    contentMaster.setCreatedDate(cursor.getString(cursor
                            .getColumnIndexOrThrow("CreatedDate")));

                    // Per-content active-category query, run while the outer cursor is still open
                    // on the same database.
                    Cursor categoryCursor = db.rawQuery("select cm.CategoryId,cm.CategoryName,cm.ParentCategoryID from CategoryMaster cm inner join ContentCategoryMapping ccm ON ccm.CategoryId=cm.CategoryId where ccm.ContentId=" + contentMaster.getContentId() + " and cm.isActive=1", null);

                    ArrayList<String> Categories = new ArrayList<>();
                    ArrayList<Integer> CategoryIds = new ArrayList<>();
                    ArrayList<Integer> ParentIds = new ArrayList<>();
                    try {
                        if (categoryCursor != null) {
                            if (categoryCursor.moveToFirst()) {
                                do {
                                    CategoryIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("CategoryId")));
                                    Categories.add(categoryCursor.getString(categoryCursor
                                            .getColumnIndexOrThrow("CategoryName")));
                                    ParentIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("ParentCategoryID")));
                                } while (categoryCursor.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (categoryCursor != null)
                            categoryCursor.close();
                    }
                    contentMaster.setCategoryDetails(Categories);
                    // Deepest-category selection, identical to the other readers: a mapped id
                    // absent from ParentIds becomes ParentCatId, and the last such id wins.
                    if (CategoryIds.size() > 0) {
                        for (int i = 0; i < CategoryIds.size(); i++) {
                            if (!(ParentIds.contains(CategoryIds.get(i)))) {
                                contentMaster.setParentCatId(CategoryIds.get(i));
                            }
                        }
                    }
                    // Keeps the row only when a device path is recorded and File.exists() confirms
                    // it. Content that was deleted from storage therefore disappears from this
                    // list.
                    if (!TextUtils.isEmpty(contentMaster
                            .getContentDeviceLocation())) {
                        if (new File(contentMaster.getContentDeviceLocation())
                                .exists())
                            contentMasters.add(contentMaster);
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return contentMasters;
    }

    /**
     * General reader for a caller-built query. It maps the same columns as the download readers
     * and attaches categories, but adds every row regardless of local files.
     */
    public ArrayList<ContentMaster> getContents(String queryString) {
        Cursor cursor = null;
        ArrayList<ContentMaster> contentMasters = new ArrayList<ContentMaster>();
        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            cursor = db.rawQuery(queryString, null);
            // Logs the query at debug level after it has been accepted. A query that fails to
            // compile throws from rawQuery before this line runs.
            Log.d("Query",queryString);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentMaster contentMaster = new ContentMaster();
                    contentMaster.setContentId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentId")));
                    contentMaster.setContentName(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentName")));
                    contentMaster.setContentData(cursor.getString(cursor
                            .getColumnIndexOrThrow("ContentData")));
                    contentMaster.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    contentMaster
                            .setContentDeviceLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentDeviceLocation")));
                    contentMaster
                            .setContentServerLocation(cursor.getString(cursor
                                    .getColumnIndexOrThrow("ContentServerLocation")));
                    contentMaster.setContentType(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentType")));
                    contentMaster.setLanguageId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("LanguageId")));
                    contentMaster.setThumbNail(cursor.getString(cursor
                            .getColumnIndexOrThrow("ThumbNail")));
                    contentMaster.setIsDeleted(cursor.getInt(cursor
                            .getColumnIndexOrThrow("IsDeleted")));
                    contentMaster.setIsSharable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsSharable")));
                    contentMaster.setIsBanner(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsBanner")));
                    contentMaster.setIsDownloadable(cursor.getString(cursor
                            .getColumnIndexOrThrow("IsDownloadable")));
                    contentMaster.setSearchKeys(cursor.getString(cursor
                            .getColumnIndexOrThrow("SearchKeys")));
                    contentMaster.setLocalThumbnail(cursor.getString(cursor
                            .getColumnIndexOrThrow("LocalThumbnail")));
                    contentMaster.setCreatedDate(cursor.getString(cursor
                            .getColumnIndexOrThrow("CreatedDate")));


                    // Same per-content active-category lookup as the other list readers.
                    Cursor categoryCursor = db.rawQuery("select cm.CategoryId,cm.CategoryName,cm.ParentCategoryID from CategoryMaster cm inner join ContentCategoryMapping ccm ON ccm.CategoryId=cm.CategoryId where ccm.ContentId=" + contentMaster.getContentId() + " and cm.isActive=1", null);

                    ArrayList<String> Categories = new ArrayList<>();
                    ArrayList<Integer> CategoryIds = new ArrayList<>();
                    ArrayList<Integer> ParentIds = new ArrayList<>();
                    try {
                        if (categoryCursor != null) {
                            if (categoryCursor.moveToFirst()) {
                                do {
                                    CategoryIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("CategoryId")));
                                    Categories.add(categoryCursor.getString(categoryCursor
                                            .getColumnIndexOrThrow("CategoryName")));
                                    ParentIds.add(categoryCursor.getInt(categoryCursor
                                            .getColumnIndexOrThrow("ParentCategoryID")));
                                } while (categoryCursor.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (categoryCursor != null)
                            categoryCursor.close();
                    }
                    contentMaster.setCategoryDetails(Categories);
                    // Deepest-category rule again: when mappings (10, parent 0) and (25, parent
                    // 10) exist, ParentCatId ends up as 25.
                    if (CategoryIds.size() > 0) {
                        for (int i = 0; i < CategoryIds.size(); i++) {
                            if (!(ParentIds.contains(CategoryIds.get(i)))) {
                                contentMaster.setParentCatId(CategoryIds.get(i));
                            }
                        }
                    }

                    contentMasters.add(contentMaster);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return contentMasters;
    }


    /**
     * Lists active content types, where activity is the text 'true' in the isactive column. Rows
     * are in table order.
     */
    public ArrayList<ContentTypeMaster> getContentTypeMasters() {
        Cursor cursor = null;
        ArrayList<ContentTypeMaster> contentTypes = new ArrayList<ContentTypeMaster>();
        String query = "select * from ContentTypeMaster where isactive ='true'";

        SQLiteDatabase db = dbHandler.openDatabase();

        try {
            cursor = db.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentTypeMaster contentTypeMaster = new ContentTypeMaster();
                    contentTypeMaster.setContentTypeId(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ContentTypeId")));
                    // The type's display name comes from the ContentType column of
                    // ContentTypeMaster, not from a column named after the name field.
                    contentTypeMaster.setContentTypeName(cursor
                            .getString(cursor
                                    .getColumnIndexOrThrow("ContentType")));
                    contentTypeMaster.setDescription(cursor.getString(cursor
                            .getColumnIndexOrThrow("Description")));
                    contentTypes.add(contentTypeMaster);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                dbHandler.closeDatabase();
        }
        return contentTypes;
    }

    /**
     * Records where a content item's file lives on the device. There is no try block here, so an
     * exception from update() propagates to the caller.
     */
    public void updateContent(int contentId, String locationname) {
        SQLiteDatabase db = dbHandler.openDatabase();
        ContentValues values = new ContentValues();
        values.put("ContentDeviceLocation", locationname);
        // The id is passed as a bound argument. When no row has this ContentId, nothing changes
        // and no row is inserted.
        db.update("ContentMaster", values, "ContentId = ?",
                new String[]{String.valueOf(contentId)});
        dbHandler.closeDatabase();
    }

    /**
     * Applies any caller-built column map to the ContentMaster row with this ContentId. Errors are
     * printed and swallowed, and the finally block closes the database on both paths.
     */
    public void updateContentMaster(int contentId, ContentValues contentValues) {
        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            db.update("ContentMaster", contentValues, "ContentId = ?",
                    new String[]{String.valueOf(contentId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            dbHandler.closeDatabase();
        }
    }

    /**
     * Runs a statement through execSQL, for statements that return no rows. Any exception is
     * printed and swallowed, so the caller gets no signal of failure.
     */
    public void executeQuery(String query) {
        SQLiteDatabase db = dbHandler.openDatabase();
        try {
            db.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            dbHandler.closeDatabase();
        }

    }

    /**
     * The tablName argument is used as the column name inside ContentMaster, and watchStatus is
     * its new value. For example, ("WatchStatus", 12, 1) sets WatchStatus to 1 on ContentId 12.
     */
    public void updateWatchStatus(String tablName, int contentId,
                                  int watchStatus) {
        SQLiteDatabase db = dbHandler.openDatabase();
        ContentValues values = new ContentValues();
        values.put(tablName, watchStatus);
        db.update("ContentMaster", values, "ContentId = ?",
                new String[]{String.valueOf(contentId)});
        dbHandler.closeDatabase();
    }

    /**
     * Upserts a favourites row: tablName is the column to write and watchStatus its value. The
     * method counts existing rows for contentId, updates them when there are any, and otherwise
     * inserts a new row. serverUpdatedStatus is set to the text "false" on both paths.
     */
    public void updatFavouriteStatus(String tablName, int contentId,
                                     int watchStatus) {
        try {
            ContentValues values = new ContentValues();
            values.put(tablName, watchStatus);
            values.put("serverUpdatedStatus", "false");
            SQLiteDatabase db = dbHandler.openDatabase();

            // Starts at 0 so that an empty cursor, or one that cannot move to its first row, leads
            // to the insert path.
            int countSequence = 0;
            String countQuery = "select Count(*) from ContentFaourites where ContentId="
                    + contentId;
            Cursor countCursor = db.rawQuery(countQuery, null);
            if (countCursor != null && countCursor.moveToFirst()) {
                countSequence = countCursor.getInt(0);
            }
            if (countCursor != null)
                countCursor.close();
            // Every row already holding this ContentId is updated. Duplicates, if present, all
            // receive the same values.
            if (countSequence > 0) {
                db.update("ContentFaourites", values,
                        "ContentId = ?", new String[]{String.valueOf(contentId)});
            } else {
                // ContentId is added only for the insert. The update path already selects rows by
                // ContentId through its where clause.
                values.put("ContentId", contentId);
                db.insert("ContentFaourites", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHandler.closeDatabase();
        }
    }

    /**
     * Appends one row linking a download id and file path to a content id and type. Nothing checks
     * for an existing row, so repeated calls add repeated rows unless the table constrains them.
     */
    public void InsertDownloadDetails(String id, String path, int contentId, int type) {
        try {
            ContentValues values = new ContentValues();
            values.put("DownloadID", id);
            values.put("FilePath", path);
            values.put("ContentID", contentId);
            values.put("Type", type);

            SQLiteDatabase db = dbHandler.openDatabase();
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing.
            // That return value is discarded here.
            db.insert("DownLoadFileDetails", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHandler.closeDatabase();
        }
    }

    /**
     * Appends one UsageDetails row describing an action on content. SyncStatus is always stored as
     * 0, and UsageDateTime is taken from UtilDeclarations.getDateTimeForLogs() at the moment of
     * insertion.
     */
    public void insertContentLog(int contentId, int categoryId, int pda_id,
                                 int user_id, String usageDateTime, boolean isAvailableOffline,
                                 boolean syncStatus, int moduleTypeId, String action,
                                 int actionValue, int primary_key_id, String primary_key_column) {

        ContentValues usageValues = new ContentValues();
        usageValues.put("ContentId", contentId);
        usageValues.put("CategoryID", categoryId);
        usageValues.put("UserId", user_id);
        usageValues.put("PdaId", pda_id);
        usageValues.put("SyncStatus", 0);

        usageValues.put("UsageDateTime", UtilDeclarations.getDateTimeForLogs());
        // Stores the boolean as the integer 1 or 0.
        if (isAvailableOffline) {
            usageValues.put("IsAvailableOffline", 1);
        } else {
            usageValues.put("IsAvailableOffline", 0);
        }
        usageValues.put("CreatedBy", "");
        // CreatedDate and UpdatedDate hold Date.toString() text. That layout differs from the
        // yyyy-MM-dd'T'HH:mm:ss pattern that ft parses elsewhere.
        usageValues.put("CreatedDate", Calendar.getInstance().getTime() + "");

        usageValues.put("UpdatedBy", "");
        usageValues.put("UpdatedDate", Calendar.getInstance().getTime() + "");
        usageValues.put("ModuleTypeId", moduleTypeId);
        usageValues.put("Action", action);
        usageValues.put("ActionValue", actionValue);
        usageValues.put("PrimaryKeyId", primary_key_id);
        // The column name is written as spelled here and must match the table's column exactly.
        usageValues.put("PrimaryKeyCoulmn", primary_key_column);
        SQLiteDatabase database = dbHandler.openDatabase();
        try {
            // result is the new row id, or -1 when the insert failed.
            long result = database.insert("UsageDetails", null, usageValues);
            Log.d("resulkt", String.valueOf(result));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ErrorWHileInserting", String.valueOf(e));
        }
        // Sits outside the try, so it runs after both a successful insert and a caught exception.
        dbHandler.closeDatabase();
    }

    /**
     * Execute the Raw Query
     *
     * @param myDatabase
     * @param sql
     * @throws Exception
     */
    public synchronized void execute_RawQuery_inDB(SQLiteDatabase myDatabase, String sql)
            throws Exception {
        // Executes on a database the caller supplies, without opening or closing anything through
        // dbHandler. Disk I/O and read-only errors are logged and swallowed. Any other exception
        // is logged and rethrown wrapped in a plain Exception. Because the method is synchronized,
        // calls through this method on the same DAO instance run one at a time.
        try {
            myDatabase.execSQL(sql);
        } catch (SQLiteDiskIOException e) {
            Log.v("error", e.getMessage());
        } catch (SQLiteReadOnlyDatabaseException e) {
            Log.v("error", e.getMessage());
        } catch (Exception e) {
            Log.v("error", e.getMessage());
            throw new Exception(e);
        }
    }

    /**
     * Caches the highest UsageId that getUsageIdNumber read. When the table is empty that method
     * returns this cached value, which is 0 before any successful read.
     */
    private int UsageId;

    /**
     * Reads the newest usage row, meaning the largest UsageId. This is typically the row that
     * insertContentLog just added, and its id is returned.
     */
    public int getUsageIdNumber() {
        SQLiteDatabase database = dbHandler.openDatabase();
        String query = "SELECT * FROM UsageDetails ORDER BY UsageId DESC LIMIT 1 ";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            UsageId = cursor.getInt(cursor
                    .getColumnIndexOrThrow("UsageId"));
        }

        if (cursor != null)
            cursor.close();
        dbHandler.closeDatabase();
        return UsageId;
    }


    /**
     * Stores a watch duration on the newest UsageDetails row. Duration arrives in milliseconds and
     * is converted to whole seconds by integer division, so 2999 becomes 2 and 999 becomes 0.
     */
    public void updateContentLog(int contentId, int categoryId, int pda_id,
                                 int user_id, String usageDateTime, boolean isAvailableOffline,
                                 boolean syncStatus, int Duration) {

        int calculatedDuration = Duration / 1000;
        SQLiteDatabase database = dbHandler.openDatabase();
        // A local variable that shadows the UsageId field, so the cached value is not changed. It
        // stays 0 when the table is empty, and the update then targets rows with UsageId 0.
        int UsageId = 0;
        String query = "SELECT * FROM UsageDetails ORDER BY UsageId DESC LIMIT 1 ";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            UsageId = cursor.getInt(cursor
                    .getColumnIndexOrThrow("UsageId"));
        }
        // Only Duration is written, on the row selected by the UsageId read above.
        ContentValues usageValues = new ContentValues();

        // Calculated Duration
        usageValues.put("Duration", calculatedDuration);
        // updated UsageDetails table from the usageValues.
        database.update("UsageDetails", usageValues, "UsageId=" + UsageId, null);
        dbHandler.closeDatabase();
        if (cursor != null)
            cursor.close();
    }

    /**
     * Returns pdaID from the first pmcUserDetails row as a decimal string, so 1043 becomes "1043".
     * The result is null when the table is empty. Without an ORDER BY, the first row is whichever
     * SQLite returns.
     */
    public String getPdaId() {
        String pdaId = null;
        SQLiteDatabase db = dbHandler.openDatabase();
        String query1 = "SELECT pdaID FROM pmcUserDetails limit 1";
        Cursor cursor = db.rawQuery(query1, null);
        if (cursor != null && cursor.moveToFirst()) {
            int pda_id = cursor.getInt(cursor
                    .getColumnIndexOrThrow("pdaID"));
            pdaId = String.valueOf(pda_id);
        }
        dbHandler.closeDatabase();
        if (cursor != null)
            cursor.close();
        return pdaId;
    }

    /**
     * Returns userId from the first pmcUserDetails row, or 0 when the table has no rows.
     */
    public int getUserId() {
        int userId = 0;
        SQLiteDatabase db = dbHandler.openDatabase();
        String query1 = "SELECT userId FROM pmcUserDetails limit 1";
        Cursor cursor = db.rawQuery(query1, null);
        if (cursor != null && cursor.moveToFirst()) {
            userId = cursor.getInt(cursor
                    .getColumnIndexOrThrow("userId"));
        }
        dbHandler.closeDatabase();
        if (cursor != null)
            cursor.close();
        return userId;
    }

}
