/*
 * Pulls master content changes since the last sync from a promotions web service and writes each
 * returned row into the local SQLite database as an INSERT OR REPLACE statement. doMasterSync
 * sends the stored sync time and device ID. On an HTTP 200 with a body, it hands the text to
 * onMasterSyncDataReceived, which parses the table-keyed JSON, builds one query per row into
 * arrQueries and runs them in order, stopping at the first failure. Only when every statement
 * succeeds does it store a new sync time and call sendMasterSyncDataAcknowledgement, which posts
 * the success IDs held in tableModel. syncStatus and arrQueries are reset for each payload, while
 * serverlocation and tableModel keep their last values between rows and calls.
 */
package com.renrinex.pmc.promotions.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.models.AckPromotion;
import com.renrinex.pmc.promotions.models.Promotion;
import com.renrinex.pmc.promotions.models.SendPromotionModel;
import com.renrinex.pmc.promotions.models.TableModel;
import com.renrinex.pmc.promotions.retrofit.ApiClient;
import com.renrinex.pmc.promotions.retrofit.ApiInterface;
import com.renrinex.pmc.promotions.retrofit.WebServiceForPromotions;
import com.renrinex.pmc.promotions.utils.NetworkUtils;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MasterSyncService {
    private Context mContext;
    /**
     * Gates both the statement loop and the acknowledgement. It is set false by a failed statement
     * or by any failure while opening or using the database, and reset to true when a payload
     * arrives.
     */
    private boolean syncStatus = true;
    TableClass tableClass = new TableClass();
    TableModel tableModel = new TableModel();
    /**
     * Raw ContentServerLocation value from the most recent row that had one. It is not cleared
     * between rows, so a ContentDeviceLocation column is matched against it even when its own row
     * carried no server location.
     */
    String serverlocation = null;
    private SyncLogModel modelSync;
    /**
     * One SyncLogModel per received row, in server order, recreated for each payload.
     */
    private List<SyncLogModel> arrQueries;
    /**
     * Cleared before each request so the request body carries exactly one Promotion.
     */
    private List<Promotion> promotionmodel = new ArrayList<>();
    private List<AckPromotion> ackpromotionmodel = new ArrayList<>();
    private ApiInterface apiInterface;

    public MasterSyncService(Context context) {
        mContext = context;
        apiInterface = ApiClient.getInterfaceService();
    }

    /**
     * A new task is created on each call because an AsyncTask instance can be executed only once.
     */
    public void callMasterSyncAsyncTask() {
        MasterSyncService.MasterSyncAsyncTask masterSyncAsyncTask = new MasterSyncService.MasterSyncAsyncTask();
        masterSyncAsyncTask.execute();
    }

    public String doMasterSync() {
        if (NetworkUtils.isDataConnected(mContext)) {
            String strParams;
            Promotion promotion = new Promotion();
            // This default is sent as the last sync time until a successful sync has stored one.
            String lastsyncdate = SharedPrefManager.getString(mContext, ConstantDeclarations.getInstance().getKeyContentSyncTime(), "01-01-2000 00:00:00.000");
            promotion.setLastDate(lastsyncdate);
            promotion.setPdaId(new CategoryDAO(mContext).getPdaId());
            SendPromotionModel sendPromotionModel = new SendPromotionModel();
            promotionmodel.clear();
            promotionmodel.add(promotion);
            sendPromotionModel.setPromotion(promotionmodel);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(sendPromotionModel);
            strParams = json.substring(1, json.length() - 1);
            String header = "YOUR_API_TOKEN";
            Call<String> stringCall = apiInterface.getPromotionsData(header, sendPromotionModel);
            try {
                // execute() blocks the calling thread for the whole round trip, which is why this
                // runs inside MasterSyncAsyncTask.
                Response<String> result = stringCall.execute();
                int statuscode = result.code();
                String response = result.body();
                String message = result.message();
                // Only a 200 with a non-empty body is applied. Local content is revoked after the
                // payload is processed, whether or not its statements succeeded, because
                // onMasterSyncDataReceived reports nothing back.
                if (statuscode == HttpURLConnection.HTTP_OK && !TextUtils.isEmpty(response)) {
                    onMasterSyncDataReceived(response);
                    UtilDeclarations.revokeLocalContent(mContext);
                } else
                    return "Error occured";

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached with no data connection, after a successful response, or after a printed
        // exception, so callers cannot tell these cases apart from the return value.
        return null;
    }

    /*********
     * master sync
     **************/

    public void onMasterSyncDataReceived(final String result) {

        arrQueries = new ArrayList<>();
        syncStatus = true;
        Map<String, String> tableCrucialColumn = new HashMap<>();
        tableCrucialColumn.put("CategoryMaster", "CategoryId");
        tableCrucialColumn.put("ContentCategoryMapping", "CCMapping");

        tableCrucialColumn.put("ContentMaster", "ContentId");
        tableCrucialColumn.put("ContentTypeMaster", "ContentTypeId");
        tableCrucialColumn.put("ContentUserMapping", "CUMapping");

        tableCrucialColumn.put("LangauageUserMapping", "LUMappingId");
        tableCrucialColumn.put("LanguageMaster", "LanguageId");


        String data = null;
        Log.i("onMasterSyncDataRec", "--interface called---");
        try {
            // The whole body is URL-decoded before parsing, and "data" is read as a string holding
            // a second JSON document. A parse failure leaves data null, and nothing is applied.
            JSONObject jobj = new JSONObject(URLDecoder.decode(result, "UTF-8"));
            data = jobj.getString("data");
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        if (data != null) {
            try {
                // An empty object, a literal null or an empty string means no changes. Returning
                // here skips the database and the acknowledgement and leaves the sync time
                // unchanged.
                if (data.equalsIgnoreCase("{}"))
                    return;
                if (data.equalsIgnoreCase("null"))
                    return;
                if (data.length() == 0)
                    return;

                JSONObject jObj = new JSONObject(data);
                Iterator<?> iterator = jObj.keys();
                while (iterator.hasNext()) {

                    String tableName = iterator.next().toString();
                    // The table name is taken from after a dot, e.g. key "x.CategoryMasters" gives
                    // "CategoryMasters", cut below to "CategoryMaster". A key with no dot throws,
                    // and the outer catch abandons the whole payload.
                    String[] tempTableName = tableName.split("\\.");
                    JSONArray jArrSync = jObj.getJSONArray(tableName);

                    /** saving in arrQueries. Iterating over each table's data from webService response.  **/
                    for (int i = 0; i < jArrSync.length(); i++) {
                        modelSync = new SyncLogModel();
                        StringBuilder sbQueryMaster = new StringBuilder();
                        StringBuilder sbCol = new StringBuilder();
                        StringBuilder sbVal = new StringBuilder();

                        String tableNm = tempTableName[1].substring(0, tempTableName[1].length() - 1); // drop the last character of the table name
                        modelSync.setTableName(tableNm);
                        // Each row becomes one statement, e.g. row {"CategoryId":"5","Name":"A"}
                        // gives INSERT OR REPLACE INTO
                        // "CategoryMaster"("CategoryId","Name")values('5','A'). Rows that clash on
                        // a unique or primary key are replaced rather than failing.
                        sbQueryMaster.append("INSERT OR REPLACE INTO " + quoteIdentifier(tableNm));

                        sbVal.append("(");
                        sbCol.append("(");

                        JSONObject jObject = jArrSync.getJSONObject(i);
                        Iterator<?> keys = jObject.keys();

                        while (keys.hasNext()) {
                            // a failing column is logged and skipped
                            try {
                                String key = keys.next().toString();
                                key = key.trim();
                                // getString turns numbers and booleans into text, so every value
                                // ends up as a quoted SQL string literal.
                                String value = jObject.getString(key).trim();

                                // Server column names are renamed to the local spelling before
                                // they are used.
                                if (key.equalsIgnoreCase("Seqeunce"))
                                    key = "Sequence";

                                if (key.equalsIgnoreCase("CCMappingId")) {
                                    key = "CCMapping";
                                }
                                if (key.equalsIgnoreCase("ThumbNail")) {
                                    // Thumbnails are stored as full URLs by prefixing the video
                                    // base URL; empty values stay empty.
                                    if (!TextUtils.isEmpty(value))
                                        value = new CategoryDAO(mContext).getBaseUrlForVideos() + value;
                                }
                                /* So here we read the server name of video and then we try to get that name
                                 * from current file saved in device whic is running the app currently and
                                 * if that matches then the local file path will be saved in replace of
                                 * servername & the video can get fetched from device directly
                                 */

                                if (key.equalsIgnoreCase("ContentServerLocation")) {

                                    // The raw value is kept for the device-location match below,
                                    // while the stored column gets the base URL in front.
                                    if (value != null) {
                                        serverlocation = value;
                                        value = new CategoryDAO(mContext).getBaseUrlForVideos() + value;
                                    } else
                                        serverlocation = null;
                                }
                                if (key.equalsIgnoreCase("ContentDeviceLocation")) {

                                    // A file in the media directory whose name contains the last
                                    // path segment of serverlocation replaces the value with its
                                    // local path, e.g. "videos/intro.mp4" matches a file
                                    // containing "intro.mp4". If several files match, the last one
                                    // listed wins, and if none match the server's value is kept.
                                    File[] listOfFiles = new File(UtilDeclarations.getFilesDirectoryPath(mContext) + (UtilDeclarations.mediaDir)).listFiles();

                                    for (File file :
                                            listOfFiles) {
                                        String name = file.getName();
                                        Log.d("filename", "" + name);
                                        Log.d("serverlocation", "" + serverlocation.substring(serverlocation.lastIndexOf("/") + 1));
                                        if (!TextUtils.isEmpty(serverlocation) && name.contains(serverlocation.substring(serverlocation.lastIndexOf("/") + 1))) {
                                            value = UtilDeclarations.getFilesDirectoryPath(mContext) + UtilDeclarations.mediaDir + name;
                                        }
                                    }

                                }

                                // recoverystatus is left out of the insert entirely.
                                if (key.equalsIgnoreCase("recoverystatus")) {
                                    continue;
                                }

                                // MasterSyncLineId is not inserted. It becomes the row's source ID
                                // and marks the row as "Masters", which routes its ID into
                                // SuccessIds for the acknowledgement. A non-numeric value throws
                                // into the per-column catch.
                                if (key.equalsIgnoreCase("MasterSyncLineId")) {
                                    modelSync.setRemarks("Masters");
                                    modelSync.setColumnName(key);
                                    modelSync.setSourceID(Integer.valueOf(value));
                                    continue;
                                }

                                sbCol.append(quoteIdentifier(key) + ",");

                                // A JSON null arrives as the text "null" and is written as an
                                // empty string, not SQL NULL.
                                sbVal.append(quoteLiteral(value.equalsIgnoreCase("null") ? "" : value) + ",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        String cols = sbCol.toString();
                        String values = sbVal.toString();
                        // Drops the trailing comma left by the loop before closing the
                        // parenthesis.
                        cols = cols.substring(0, cols.length() - 1); // remove last ( , ) character
                        cols = cols + ")";
                        values = values.substring(0, values.length() - 1); // remove last ( , ) character
                        values = values + ")";

                        sbQueryMaster.append(cols);
                        sbQueryMaster.append("values");
                        sbQueryMaster.append(values);

                        modelSync.setQuery(sbQueryMaster.toString());
                        arrQueries.add(modelSync);
                        Log.d("", "" + sbQueryMaster.toString());
                    }
                }
                // With no rows there is nothing to apply or acknowledge, so the sync time stays
                // unchanged.
                if (arrQueries.size() <= 0) {
                    syncStatus = true;
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // insert into database using arrQueries generated above
            JSONObject ackObject = null;
            try {
                HashMap<String, Object> hmPackage = new HashMap<>();

                CategoryDAO categoryDAO = new CategoryDAO(mContext);
                // One database connection serves every statement and is closed after the loop.
                SQLiteDatabase database = categoryDAO.dbHandler.openDatabase();

                for (int i = 0; i < arrQueries.size(); i++) {
                    // Once a statement fails, syncStatus is false and the next pass breaks, so
                    // later rows are not applied. Earlier rows are not rolled back here.
                    if (syncStatus) {
                        String stringQuery = arrQueries.get(i).getQuery();
                        // A backslash-backslash-quote sequence is turned into a single quote, the
                        // same replacement quoteIdentifier and quoteLiteral already made.
                        stringQuery = stringQuery.replace("\\\\\"", "'");
                        stringQuery += "";
                        // IDs are grouped before the statement runs: Masters rows go under
                        // "SuccessIds", others under their table name.
                        if (arrQueries.get(i).getRemarks() != null && arrQueries.get(i).getRemarks().equalsIgnoreCase("Masters")) {
                            if (hmPackage.containsKey("SuccessIds")) {
                                ArrayList<Integer> listOfSourceID = (ArrayList<Integer>) hmPackage.get("SuccessIds");
                                listOfSourceID.add(((int) arrQueries.get(i).getSourceID()));
                                hmPackage.put("SuccessIds", listOfSourceID);
                            } else {
                                ArrayList<Integer> listOfSourceID = new ArrayList<>();
                                listOfSourceID.add(((int) arrQueries.get(i).getSourceID()));
                                hmPackage.put("SuccessIds", listOfSourceID);
                            }
                        } else {
                            if (hmPackage.containsKey(arrQueries.get(i).getTableName())) {
                                ArrayList<Integer> listOfSourceID = (ArrayList<Integer>) hmPackage.get(arrQueries.get(i).getTableName());
                                listOfSourceID.add(((int) arrQueries.get(i).getSourceID()));
                                hmPackage.put(arrQueries.get(i).getTableName(), listOfSourceID);
                            } else {
                                ArrayList<Integer> listOfSourceID = new ArrayList<>();
                                listOfSourceID.add(((int) arrQueries.get(i).getSourceID()));
                                hmPackage.put(arrQueries.get(i).getTableName(), listOfSourceID);
                            }
                        }

                        try {
                            categoryDAO.execute_RawQuery_inDB(database, stringQuery);

                        } catch (Exception e) {
                            syncStatus = false;
                            e.printStackTrace();
                        }

                        // success ids of the last collected list, used for the acknowledgement
                        List<Integer> suceedIdsList = new ArrayList<>();
                        // HashMap iteration order decides which list is reported, since only the
                        // last entry visited is kept.
                        for (Map.Entry<String, Object> entry : hmPackage.entrySet()) {
                            suceedIdsList = (List<Integer>) entry.getValue();
                        }
                        // e.g. a list [3, 8] becomes "3, 8".
                        String successIds = suceedIdsList.toString().replace("[", "").replace("]", "");
                        HashMap<String, Object> successFailurePackage = new HashMap<>();
                        successFailurePackage.put("FailureIds", "");
                        successFailurePackage.put("SuccessIds", successIds);
                        // Rebuilt after every statement, so after the loop ackObject and
                        // tableModel hold the IDs as of the last applied row.
                        ackObject = new JSONObject(successFailurePackage);
                        tableModel.setFailureIds("");
                        tableModel.setSuccessIds(successIds);
                    } else {
                        break;
                    }
                } // end for loop

                categoryDAO.dbHandler.closeDatabase();

            } catch (Exception e) {
                syncStatus = false;
                e.printStackTrace();
            }

            // acknowledge
            try {

                // The sync time is advanced and the acknowledgement sent only if every statement
                // succeeded. After a failure, the next request again carries the old sync time.
                if (syncStatus) {
                    // lastsync time
                    SharedPrefManager.putString(mContext, ConstantDeclarations.getInstance().getKeyContentSyncTime(), String.valueOf(UtilDeclarations.getInstance().getDateTime()));
                    sendMasterSyncDataAcknowledgement(ackObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the input unchanged when it does not parse with this pattern; otherwise moves it
     * back one year. Calendar moves a 29 February date to the 28th.
     */
    private String getOneYearLess(String date){

        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date parsed;
        try {
            parsed = formater.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsed);
            //Setting the date to the given date
            cal.add(Calendar.YEAR, -1);
            return String.valueOf(formater.format(cal.getTime()));//Date one year before the given date
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Same as getOneYearLess but one year forward, with the same fallback to the unparsed input.
     */
    private String getOneYearMore(String date){

        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date parsed;
        try {
            parsed = formater.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsed);
            //Setting the date to the given date
            cal.add(Calendar.YEAR, 1);
            return String.valueOf(formater.format(cal.getTime()));//Date one year after the given date
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Wraps a name in double quotes and doubles any inner double quote, e.g. a"b becomes "a""b",
     * so the inner quote stays part of the name.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\\\\\"", "'").replace("\"", "\"\"") + "\"";
    }

    /**
     * Builds a single-quoted SQL literal with inner quotes doubled, e.g. it's becomes 'it''s'.
     */
    private static String quoteLiteral(String value) {
        return "'" + value.replace("\\\\\"", "'").replace("'", "''") + "'";
    }

    /**
     * Case-insensitive mapping: "video/mp4" gives "1", "pdf" gives "7", "htmltext" gives "5", and
     * anything else gives an empty string.
     */
    private String getCorrespondingInt(String mime) {
        if (mime.equalsIgnoreCase("video/mp4")) {
            return String.valueOf(1);
        } else if (mime.equalsIgnoreCase("pdf")) {
            return String.valueOf(7);
        } else if (mime.equalsIgnoreCase("htmltext")) {
            return String.valueOf(5);
        }
        return "";

    }

    /********
     * Acknowledge master sync
     ****************/

    public void sendMasterSyncDataAcknowledgement(JSONObject successFailureListObject) throws JSONException {
        // The argument is only logged. The request body comes from tableModel, which
        // onMasterSyncDataReceived filled with the same success IDs.
        Log.i("Sending acknowledgement", successFailureListObject.toString());
        List<TableModel> modelList = new ArrayList<>();
        modelList.add(tableModel);
        tableClass.setTable(modelList);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Gson names the list after its field, giving {"Table":[...]} holding the single
        // TableModel.
        String json = gson.toJson(tableClass);

        JsonObject jsonObject = new JsonObject();
        try {
            // The serialized document is added as a string property, so it travels as escaped JSON
            // text inside the outer object, next to the device ID under "pdaid".
            jsonObject.addProperty("json", json);
            jsonObject.addProperty("pdaid", new CategoryDAO(mContext).getPdaId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonObjectString = null;
        try {
            jsonObjectString = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base URL is chosen by the training-or-live setting, with the acknowledgement path
        // appended.
        String strWebServiceUrl = ConstantsPMC.getInstance().getUrlPMCCMService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/UpdateStatusAfterMasterSync";

        try {
            String header = "YOUR_API_TOKEN";
            // An IOException is printed and not retried, and the sync time has already been
            // advanced before this call.
            WebServiceForPromotions.getInstance().sendRequestwithToken(jsonObjectString, strWebServiceUrl, header);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void sendSyncToServer(String successFailureList) {
        try {
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.addProperty("json", successFailureList);
                jsonObject.addProperty("pdaId", new CategoryDAO(mContext).getPdaId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String jsonObjectString = null;
            try {
                jsonObjectString = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            syncStatus = false;
        }

    }

    /**
     * Runs doMasterSync on a background thread because it blocks on the network call and writes
     * the database. The other hooks only call their super methods, and the result string is
     * discarded.
     */
    private class MasterSyncAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = doMasterSync();
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }


}
