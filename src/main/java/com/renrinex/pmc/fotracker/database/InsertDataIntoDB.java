/*
 * Writes the tracker's local SQLite rows. insertFirstDayFOTrackerHeader opens a per-day
 * FoTrackerHeader row, insertCoordinates adds GPS points to FoTrackerDetails under the TrackId
 * returned by the track-id query, and updateCloseDayFOTrackerHeader closes the header found by
 * that same query. User, role-mapping and territory rows are built as SQL text, with quoted values
 * passed through escapeSql, and run through GetDataFromDB. After an upload, updateFoTrackerDetails
 * and updateErrorLoggerDetails parse the server's id list and flag those rows as synced. The
 * methods that open the shared handler always close it in a finally block, even when an exception
 * escapes.
 */
package com.renrinex.pmc.fotracker.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InsertDataIntoDB {
    /**
     * One handler, fetched when the class loads, is shared by every method here. Each openDatabase
     * call below is paired with closeDatabase in a finally block.
     */
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    public static void insertFirstDayFOTrackerHeader(String current_date) throws Exception {

        try {
            SQLiteDatabase db = dbInstance.openDatabase();

            if(db!=null){
                ContentValues foTrackerheaderValues=new ContentValues();
                // The device's PdaId comes back as text and is parsed to int twice below. A
                // missing or non-numeric value throws NumberFormatException, which is rethrown
                // after the database is closed.
                String userId = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());

                // UserId is a second lookup keyed by the parsed PdaId, and its result must also
                // parse as an integer.
                foTrackerheaderValues.put("UserId",Integer.parseInt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getUseridFoeUserDetails(Integer.parseInt(userId)))));
                foTrackerheaderValues.put("PdaId",Integer.parseInt(userId));
                foTrackerheaderValues.put("StartDate",current_date);
                foTrackerheaderValues.put("CreatedDate",current_date);
                foTrackerheaderValues.put("UpdatedDate",current_date);
                // IsProcessed and SyncStatus start at 0; updateFoTrackerDetails sets columns of
                // these names to 1 on the table it is given.
                foTrackerheaderValues.put("IsProcessed",0);
                foTrackerheaderValues.put("SyncStatus",0);

                db.insert("FoTrackerHeader",null,foTrackerheaderValues);

            }


        } catch (Exception e) {
            throw e;
        } finally {
            dbInstance.closeDatabase();
        }

    }

    /**
     * Synchronized on the class, so concurrent calls of this method run one at a time; the other
     * static methods here do not take that lock.
     */
    public static synchronized void insertUserDetails(GetUserDetailsModel user, String simNumber) throws Exception {

        try {

            String query;
            // Columns are matched by position. lineId is fixed at 1 and pdauser at '1', the SIM
            // number goes into mobile, and the user id fills userId, createdBy and updatedBy
            // unquoted. The territory id goes into city, the user type into roleid and the geo
            // display name into address3. A quote in a value, such as O'Neil, reaches SQL as
            // 'O''Neil'.
            query = "INSERT INTO pmcUserDetails(lineId, userId, userName, password, firstName, mobile,pdauser ," +
                    "pdaID,active,createdBy,createdDate,updatedBy,updatedDate,city,roleid,address3,NotificationStatus) " +
                    "values(1,"+user.getUserid()+",'" + escapeSql(user.getUsername())+"','"+escapeSql(user.getPassword())+"','"+escapeSql(user.getFirstName())+"','"+escapeSql(simNumber)+"','1','"+escapeSql(user.getDeviceid())+"','"+escapeSql(user.getActive())+"'," +
                    ""+user.getUserid()+"" +
                    ", '" + UtilDeclarations.getDateTime() + "', " +user.getUserid() + "" +
                    "," +
                    " '" + UtilDeclarations.getDateTime() + "','"+escapeSql(user.getTerritoryID())+"','"+escapeSql(user.getUserType())+"','"+escapeSql(user.getGeoDisplayName())+"','"+escapeSql(user.getNotificationStatus())+"')";

            // Exceptions from running the statement reach the caller unchanged; no database handle
            // is opened here, so nothing needs closing.
            GetDataFromDB.getInstance().executeRawQueryInDB(query);

        } catch (Exception e) {
            throw e;

        }
    }

    public static void insertUserRoleMapping(GetUserDetailsModel user)throws Exception {

        try {

            String query;
            // One INSERT runs per role mapping, in list order. If one fails, the rows already
            // inserted stay and the exception propagates. An empty list inserts nothing, and a
            // null list throws NullPointerException.
            for(int i=0;i<user.getUserrolemapping().size();i++) {

                // RoleId and FunctionId are concatenated unquoted, and getDateTime is called
                // separately for CreatedDate and UpdatedDate.
                query = "insert into pmcUserRolemapping(RoleId,FunctionId,CreatedDate,UpdatedDate)values(" + user.getUserrolemapping().get(i).getRoleId() + "," + user.getUserrolemapping().get(i).getFunctionId() + ",'"+UtilDeclarations.getDateTime()+"','"+UtilDeclarations.getDateTime()+"')";
                GetDataFromDB.getInstance().executeRawQueryInDB(query);

            }

        } catch (Exception e) {
            throw e;

        }
    }

    public static void insertTerritoryList(GetUserDetailsModel user) throws Exception{

        try {

            String query;
            // Same pattern as the role mappings: one INSERT per territory, with territoryId
            // unquoted and the other three values quoted and escaped.
            for(int i=0;i<user.getTerritoryList().size();i++) {

                query = "insert into TerritoryMaster(territoryId,territoryName,regionId,IsActive) values(" + user.getTerritoryList().get(i).getTerritoryId() + ",'" + escapeSql(user.getTerritoryList().get(i).getTerritoryName()) + "','"+escapeSql(user.getTerritoryList().get(i).getRegionId())+"','"+escapeSql(user.getTerritoryList().get(i).getIsActive())+"')";
                GetDataFromDB.getInstance().executeRawQueryInDB(query);

            }

        } catch (Exception e) {
            throw e;

        }
    }

    public static void updateCloseDayFOTrackerHeader(String current_date,String foDistance,String actualDateTime,String reason) {

        SQLiteDatabase db;
        // The cursor is declared outside the try so finally can close it whether or not the query
        // or update throws.
        Cursor cursor = null;
        try {

            db = dbInstance.openDatabase();
            // The first column of the track-id query picks the header to close; insertCoordinates
            // reads the same query by the column name Max(TrackId).
            cursor = db.rawQuery(Queries.getInstance().getTrackId(), null);
            // Stays 0 when the query returns no row, in which case the update matches only a
            // header whose TrackId is 0.
            int trackId = 0;
            if(cursor != null && cursor.moveToFirst()){
                trackId = cursor.getInt(0);
            }

            if(db!=null){
                ContentValues foTrackerheaderValues=new ContentValues();
                // EndDate, FoDistance (stored as the given text), ActualEndDate and ReasonType are
                // written, and IsProcessed and SyncStatus are reset to 0 even if they were 1.
                foTrackerheaderValues.put("EndDate",current_date);
                foTrackerheaderValues.put("IsProcessed",0);
                foTrackerheaderValues.put("FoDistance",foDistance);
                foTrackerheaderValues.put("ActualEndDate",actualDateTime);
                foTrackerheaderValues.put("ReasonType",reason);
                foTrackerheaderValues.put("SyncStatus",0);

                // Only the row with that TrackId changes; StartDate and the other opening columns
                // keep their values.
                db.update("FoTrackerHeader",foTrackerheaderValues,"TrackId = "+trackId,null);

            }

        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null)
                cursor.close();
            dbInstance.closeDatabase();
        }

    }

    public static void insertCoordinates(Double lat,Double longi,String currentDateTime)throws Exception{

        SQLiteDatabase db;
        Cursor trackIdCursor = null;

        try {

            db = dbInstance.openDatabase();
            trackIdCursor = db.rawQuery(Queries.getInstance().getTrackId(), null);
            int trackId = 0;
            if(trackIdCursor != null && trackIdCursor.moveToFirst()){
                // getColumnIndex returns -1 when no column is named exactly Max(TrackId), and
                // getInt(-1) then throws; the exception is rethrown after the cursor and database
                // close. With no row, trackId stays 0.
                trackId = trackIdCursor.getInt(trackIdCursor.getColumnIndex("Max(TrackId)"));
            }

            if(db!=null){
                ContentValues foTrackerheaderValues=new ContentValues();
                foTrackerheaderValues.put("Latitude",lat);
                foTrackerheaderValues.put("Longitude",longi);
                // PdaId is stored as the text returned by the lookup, not parsed to int as in
                // insertFirstDayFOTrackerHeader.
                foTrackerheaderValues.put("PdaId",GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId()));
                // CreatedDate and UpdatedDate come from the clock at insert time, while StartDate
                // keeps the caller's currentDateTime; CreatedBy and UpdatedBy are a single space.
                foTrackerheaderValues.put("CreatedDate", UtilDeclarations.getDateTime());
                foTrackerheaderValues.put("UpdatedDate",UtilDeclarations.getDateTime());
                foTrackerheaderValues.put("CreatedBy"," ");
                foTrackerheaderValues.put("UpdatedBy"," ");
                foTrackerheaderValues.put("StartDate",currentDateTime);
                foTrackerheaderValues.put("TrackId",trackId);
                foTrackerheaderValues.put("SyncStatus",0);
                foTrackerheaderValues.put("IsProcessed",0);

                // insert returns the new row id, or -1 on failure without throwing, so the logged
                // value is the only sign of a failed insert.
                long recordCount = db.insert("FoTrackerDetails", null, foTrackerheaderValues);

                Log.d("InsertCoordinates", String.valueOf(recordCount));
            }

        }catch (Exception e){
            throw e;
        }finally {
            if (trackIdCursor != null)
                trackIdCursor.close();
            dbInstance.closeDatabase();
        }
    }

    /**
     * Errors are printed and swallowed rather than thrown, unlike the insert methods. table_name
     * and primary_key name the table and key column to update.
     */
    public static void updateFoTrackerDetails(String table_name,String server_response,String primary_key) {


        try {
            GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPdaId());

            SQLiteDatabase db = dbInstance.openDatabase();

            ContentValues foTrackerheaderValues=new ContentValues();
            foTrackerheaderValues.put("IsProcessed",1);
            foTrackerheaderValues.put("SyncStatus",1);

            // The response is read as a bracketed id list. For example, ["12","15"] becomes
            // "12","15", splits on commas, and loses its double quotes, so rows 12 and 15 get
            // IsProcessed and SyncStatus set to 1.
            server_response = server_response.replaceAll("\\[|\\]","");
            List<String> ids = new ArrayList<>(Arrays.asList(server_response.split(",")));
            Log.d("kists",""+ids.toString());
            for(int val=0;val<ids.size();val++){
                try {
                    Log.i("details",""+ids.get(val));

                    // Each id is parsed on its own. A piece that fails is printed and skipped
                    // while the rest still update: for example " 15" with a space after the comma,
                    // or the single empty piece from an empty response.
                    int ins_id = Integer.parseInt(ids.get(val).replaceAll("\"",""));
                    Log.d("detailsid",""+ins_id);
                    db.update(table_name, foTrackerheaderValues, primary_key+" = " + ins_id, null);

                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }

        } catch (Exception e) {
            // A null server_response lands here as a NullPointerException before any row changes.
            e.printStackTrace();

        } finally {
            dbInstance.closeDatabase();
        }
    }

    public static void updateErrorLoggerDetails(String table_name,String server_response,String primary_key) {

        try {

            SQLiteDatabase db = dbInstance.openDatabase();

            ContentValues foTrackerheaderValues=new ContentValues();
            // Only ServerStatus is set to 1. Ids are parsed from server_response as in
            // updateFoTrackerDetails, so [3,4] updates rows 3 and 4.
            foTrackerheaderValues.put("ServerStatus",1);

            long result = 0;
            server_response = server_response.replaceAll("\\[|\\]","");
            List<String> ids = new ArrayList<>(Arrays.asList(server_response.split(",")));

            Log.i("test","ErrorLogger list :::::::::::::: " + ids.toString());
            for(int val=0;val<ids.size();val++){
                try {
                    Log.i("Id :::::::::",""+ids.get(val));

                    int ins_id = Integer.parseInt(ids.get(val).replaceAll("\"",""));
                    Log.d("Id :::::::::",""+ins_id);
                    // result holds the number of rows updated for this id, 0 when no row has that
                    // key, and is logged for each id.
                    result = db.update(table_name, foTrackerheaderValues, primary_key+" = " + ins_id, null);
                    Log.i("test","updated :::::::::::  "+result);

                } catch (Exception ie) {
                    ie.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            dbInstance.closeDatabase();
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal.
    private static String escapeSql(Object value) {
        // String.valueOf turns null into the text null, so a null field is stored as 'null' inside
        // the quotes rather than as SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }
}
