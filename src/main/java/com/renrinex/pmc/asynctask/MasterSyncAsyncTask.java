/*
 * Runs a master-data sync on a background thread. It reads the local master version rows, sends
 * them as XML inside a JSON body by HTTP POST to a configured service, and turns the JSON reply
 * into SQL statements that it runs against the local SQLite database. The reply is an object keyed
 * by table name, each key holding an array of row objects. Rows for the master version table
 * become UPDATE statements and rows for any other table become INSERT OR REPLACE statements. The
 * returned string is empty when no step reported an error, and onPostExecute shows it as a toast.
 */
package com.renrinex.pmc.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.model.SendModel;
import com.renrinex.pmc.model.SyncErrorLogModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class MasterSyncAsyncTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = "MasterSyncAsyncTask";

    /**
     * Built at the start of doInBackground from the ConstantsPMC service URL for the
     * training-or-live setting plus the master sync method name.
     */
    private String urlString;
    /**
     * Request body produced by Gson from a SendModel that carries the master version XML.
     */
    private String json;

    private Context context;
    private String response;
    /**
     * When true, a progress dialog is shown in onPreExecute and dismissed in onPostExecute.
     */
    private boolean progressBarRequired;

    /**
     * Set only between openDatabase and closeDatabase, and reset to null after each close.
     */
    private SQLiteDatabase database;

    /**
     * These three builders are recreated for every response record, so no text carries over from
     * one statement to the next.
     */
    private StringBuilder sbQueryBuilder;
    private StringBuilder keysBuilder;
    private StringBuilder valuesBuilder;
    /**
     * Collects every generated statement; none run until the whole response has been parsed, so a
     * JSON error thrown during parsing leaves the database untouched.
     */
    private List<SyncErrorLogModel> arrQueries;

    /**
     * Replaced with a new instance for each record, so each list entry keeps its own table,
     * column, source value and query.
     */
    private SyncErrorLogModel modelSync;

    public MasterSyncAsyncTask(Context context, boolean progressBarRequired) {
        this.context = context;
        this.progressBarRequired = progressBarRequired;
        // Init List and SyncErrorLogModel
        arrQueries = new ArrayList<>();
        modelSync = new SyncErrorLogModel();
    }

    @Override
    protected void onPreExecute() {
        // Show ProgressDialog
        if (progressBarRequired)
            UtilDeclarations.showProgressDialog(context);
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Accumulates localized error text; it stays empty when every step succeeds.
        String msg = "";
        // When offline, the task returns the connectivity message without touching the database or
        // the network.
        if (UtilDeclarations.isOnline(context)) {
            // Using try/catch block for Exception
            try {
                try {
                    // The first database phase only builds the request body; the database is
                    // closed in the finally block before the HTTP call, so it is not held open
                    // during network I/O.
                    database = DataBaseHandler.getInstance().openDatabase();

                    // Initializing Url
                    urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())
                            + "/" + ConstantsPMC.getInstance().getMethodMasterSync();

                    // Get master version records for sending to server
                    Cursor cursor = database.rawQuery(Queries.getInstance().getGetMasterversionRecords(), null);
                    // The cursor rows are converted to an XML string tagged with the master
                    // version table name.
                    String xmlTableList = UtilDeclarations.ConvertToXMLFormat(cursor, ConstantDeclarations.getInstance().getTBLMASTERVERSION());

                    // Create Send Model and add list to it
                    SendModel sendModel = new SendModel();

                    // Convert model to JSON
                    Gson gson = new Gson();
                    sendModel.setXmlTableList(xmlTableList);
                    json = gson.toJson(sendModel);

                } catch (Exception e) {
                    // The error text is appended and logged, and execution continues on to the
                    // POST below.
                    msg += context.getResources().getString(R.string.pmc_label_master_sync_error5);
                    PLog.e(TAG, e);
                } finally {
                    DataBaseHandler.getInstance().closeDatabase();
                    database = null;
                }

                // Post json data and get Response
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost post = new HttpPost(urlString);
                post.setEntity(new StringEntity(json));
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");
                // The device IMEI is sent as a custom header next to the JSON content headers.
                post.setHeader("IMEI", UtilDeclarations.getDeviceIMEIMultiple(context));

                InputStream in = null;
                try {
                    HttpResponse httpResponse = httpClient.execute(post);
                    in = httpResponse.getEntity().getContent();
                    // The whole body is read into memory as UTF-8 text.
                    this.response = IOUtils.toString(in, "UTF-8");
                } finally {
                    // The stream and the connection manager are released even when execute or the
                    // read throws; that exception then reaches the outer catch blocks.
                    IOUtils.closeQuietly(in);
                    httpClient.getConnectionManager().shutdown();
                }
                this.response.replace("\\", "");

                // A missing body, or one of three characters or fewer, is reported as no response;
                // for example "{}" has length 2 and gets the no-response message.
                if (response != null && response.length() > 3) {
                    JSONObject object = new JSONObject(this.response);
                    Iterator keys = object.keys();
                    JSONArray jsonArray;

                    // Each value must be a JSON array; otherwise getJSONArray throws and the outer
                    // catch reports the general sync error.
                    while (keys.hasNext()) { // Iterate all Keys(table Names) from object
                        String Tablename = keys.next().toString();
                        jsonArray = object.getJSONArray(Tablename);

                        // Iterate all records for Tablename
                        for (int i = 0; i < jsonArray.length(); i++) {

                            modelSync = new SyncErrorLogModel();
                            sbQueryBuilder = new StringBuilder();
                            keysBuilder = new StringBuilder();
                            valuesBuilder = new StringBuilder();
                            modelSync.setTableName(Tablename);

                            // The table name is compared with the master version table name
                            // ignoring case, and only that table's rows become UPDATE statements.
                            if (Tablename.equalsIgnoreCase(ConstantDeclarations.getInstance().getTBLMASTERVERSION())) { // update
                                sbQueryBuilder.append("UPDATE " + quoteIdentifier(Tablename) + " SET ");

                                JSONObject data = jsonArray.getJSONObject(i);
                                StringBuilder sbSet = new StringBuilder();
                                StringBuilder sbWhere = new StringBuilder();

                                // count starts at 1 and rises with each attribute, so it reaches 3
                                // after two attributes. For {"TableName":"A","Version":"5"} the
                                // flushed text is "TableName" = 'A',"Version" = '5' WHERE
                                // "TableName" = 'A'.
                                int count = 1;
                                // Retrieve data from object
                                Iterator keysIterator = data.keys();
                                while (keysIterator.hasNext()) {
                                    try {
                                        // Get attribute Name
                                        String key = keysIterator.next().toString();
                                        // The TableName attribute, matched ignoring case, supplies
                                        // both the WHERE filter and the source ID for the error
                                        // log.
                                        if (key.equalsIgnoreCase("TableName")) {
                                            ++count;
                                            modelSync.setColumnName(key);
                                            modelSync.setSourceID(data.getString(key));

                                            // Single quotes are doubled so that the value stays
                                            // one SQL string literal, and the column name is
                                            // quoted by quoteIdentifier.
                                            sbSet.append(quoteIdentifier(key) + " = '" + data.getString(key).replace("'", "''") + "'");
                                            sbWhere.append(" WHERE " + quoteIdentifier(key) + " = '" + data.getString(key).replace("'", "''") + "'");
                                        } else {
                                            ++count;
                                            sbSet.append(quoteIdentifier(key) + " = '" + data.getString(key).replace("'", "''") + "'");
                                        }

                                        // The trailing comma is removed by the substring below
                                        // when a pair is flushed.
                                        sbSet.append(",");
                                        // Only a complete pair is appended to the statement. An
                                        // attribute left over after the last full pair stays in
                                        // sbSet and is not appended.
                                        if (count == 3) { // When two attributes are SET into sbSet
                                            String str = sbSet.toString();
                                            String setString = str.substring(0, str.length() - 1);
                                            sbQueryBuilder.append(setString + sbWhere.toString());

                                            // Clear sbSet and sbWhere
                                            sbSet = new StringBuilder();
                                            sbWhere = new StringBuilder();
                                            count = 1;
                                        }
                                    } catch (Exception e) {
                                        // A failure on one attribute is logged, and the loop moves
                                        // on to the next attribute.
                                        PLog.e(TAG, e);
                                    }

                                }

                            } else { // insert or replace
                                // SQLite's INSERT OR REPLACE deletes any row that conflicts on a
                                // unique constraint and inserts the new one.
                                sbQueryBuilder.append("insert or replace into " + quoteIdentifier(Tablename));
                                valuesBuilder.append("(");
                                keysBuilder.append("(");

                                JSONObject data = jsonArray.getJSONObject(i);

                                // Retrieve data from object
                                Iterator keysIterator = data.keys();
                                // Position only advances for attributes read without error
                                int j = 0;
                                while (keysIterator.hasNext()) {
                                    try {
                                        // Get attribute Name
                                        String key = keysIterator.next().toString();

                                        // When j reaches the last index, that attribute's name and
                                        // value are kept for the sync error log.
                                        if (j == data.length() - 1) // Set Error Logger
                                            modelSync.setColumnName(key);

                                        // Make keys and values format
                                        keysBuilder.append(quoteIdentifier(key) + ",");
                                        String value = data.getString(key);
                                        // Every value is written as a quoted text literal; for
                                        // example O'Neil becomes 'O''Neil'.
                                        valuesBuilder.append("'" + value.replace("'", "''") + "',");

                                        if (j == data.length() - 1) // Set Error Logger
                                            modelSync.setSourceID(value);
                                        j++;
                                    } catch (Exception e) {
                                        PLog.e(TAG, e);
                                    }
                                }

                                // Get formatted keys and values in builder
                                String keysString = keysBuilder.toString();
                                String valuesString = valuesBuilder.toString();
                                // Drops the trailing comma and closes the list, so ("A","B",
                                // becomes ("A","B"). A row with no attributes leaves only "(",
                                // which becomes ")", and the resulting statement fails when
                                // executed.
                                keysString = keysString.substring(0, keysString.length() - 1) + ")";
                                valuesString = valuesString.substring(0, valuesString.length() - 1) + ")";

                                // append keys and values in right place
                                sbQueryBuilder.append(keysString);
                                // No spaces are needed around "values" because the parentheses
                                // already separate the tokens.
                                sbQueryBuilder.append("values");
                                sbQueryBuilder.append(valuesString);
                            }

                            // The statement is stored with its log details and is executed only
                            // after parsing finishes.
                            modelSync.setQuery(sbQueryBuilder.toString());
                            arrQueries.add(modelSync);
                            Log.d(TAG, sbQueryBuilder.toString());
                        }
                    }

                    // With no records, the database is not reopened, and msg is returned as it
                    // stands.
                    if (arrQueries.size() == 0)
                        return msg;

                    // Executing queries into database
                    try {
                        database = DataBaseHandler.getInstance().openDatabase();
                        // Each statement runs on its own, so one failure does not stop the
                        // statements after it.
                        for (int i = 0, size = arrQueries.size(); i < size; i++) {
                            try {
                                database.execSQL(arrQueries.get(i).getQuery());
                            } catch (Exception e) {
                                try {
                                    // Single quotes are stripped from the column name, table name
                                    // and query text before the log insert is built; the source ID
                                    // is passed unchanged.
                                    String query = Queries.getInstance().insertIntoSyncErrorLog
                                            (arrQueries.get(i).getColumnName().replaceAll("'", ""), arrQueries.get(i).getSourceID(), arrQueries.get(i).getTableName().replaceAll("'", ""), e, arrQueries.get(i).getQuery().replaceAll("'", ""), ConstantDeclarations.getInstance().getTBLMASTERVERSION());
                                    database.execSQL(query);
                                } catch (Exception e1) {
                                    // If writing the error log itself fails, that failure is only
                                    // logged.
                                    PLog.e(TAG, e1);
                                }
                                // Assignment rather than append, so this message replaces any
                                // earlier error text.
                                msg = context.getResources().getString(R.string.pmc_label_master_sync_error1);
                                PLog.e(TAG, e);
                            }
                        }

                    } catch (Exception e) {
                        // Reached when opening the database fails, since per-statement errors are
                        // caught inside the loop.
                        msg += context.getResources().getString(R.string.pmc_label_master_sync_error2);
                        PLog.e(TAG, e);
                    } finally {
                        DataBaseHandler.getInstance().closeDatabase();
                        database = null;
                    }

                } else {
                    msg += context.getResources().getString(R.string.pmc_label_no_response);
                }
            } catch (NullPointerException e) {
                // A NullPointerException anywhere in the sync gets its own message, separate from
                // other exceptions.
                msg += context.getResources().getString(R.string.pmc_label_master_sync_error4);
                PLog.e(TAG, e);
            } catch (Exception e) {
                msg += context.getResources().getString(R.string.pmc_label_master_sync_error3);
                PLog.e(TAG, e);
            }

        } else {
            // Replaces msg with the connectivity message.
            msg = context.getResources().getString(R.string.pmc_check_internet);
        }
        return msg;
    }

    /**
     * Wraps a name in double quotes and doubles any embedded double quote, so my"tbl becomes
     * "my""tbl".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Dismisses the dialog if one was shown, then shows a short success toast for an empty result;
     * otherwise it shows the error text with follow-up guidance as a long toast.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Dismissing ProgressDialog
        if (progressBarRequired)
            UtilDeclarations.dismissProgressDialog();

        // Show the result of the master sync
        if (s != null && s.length() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.pmc_val_master_sync_done), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(context, s + "\n" + context.getResources().getString(R.string.pmc_val_for_master_sync), Toast.LENGTH_LONG).show();

    }
}
