/*
 * Uploads rows from the local log database to the server's debug-trace method and then prunes old
 * logs. onHandleIntent checks the log database and connectivity, reads whether log upload is
 * enabled, and calls syncDataToServer. That method picks a single batch send below 200 rows or a
 * batch loop at 200 or more. Each accepted submit deletes the acknowledged rows and starts the
 * next round, and one invalid-token reply per run triggers a token refresh and a restart. Whether
 * or not anything was sent, logs older than the configured day count are then deleted.
 */
package com.renrinex.pmc.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.GetDataFromDBLog;
import com.renrinex.pmc.database.LogDataBaseHandler;
import com.renrinex.pmc.fragments.HomePageFragment;
import com.renrinex.pmc.model.Logger;
import com.renrinex.pmc.model.RefreshAcknowledge;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.SyncDebugTraceLogger;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class LogDataSyncService extends IntentService {
	private static final String TAG = "LogDataSyncService";
	Bundle bundle;
	private ResultReceiver receiver;
	private String callbackActivity;
	private List<Logger> loggerList = new ArrayList<>();
	private int errLogsCount = 0;
	private boolean syncStatus = true;
	/**
	 * Upload happens only when the settings query returns exactly 1; a failed query leaves the
	 * value from before.
	 */
	private int isEnabled = 0;
	// a token refresh retries the upload once per run
	private boolean tokenRetried = false;

	public LogDataSyncService() {
		super("LogDataSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		synchronized (this) {
			Log.i(TAG, "onHandleIntent");
			if (LogDataBaseHandler.getInstance().checkDataBase()) {
				receiver = intent.getParcelableExtra("receiver");
				if (intent.hasExtra("callbackActivity")) {
					callbackActivity = intent.getStringExtra("callbackActivity");
				}
				Log.i(TAG, "callbackActivity--" + callbackActivity);
				if (UtilDeclarations.isOnline(getApplicationContext())) {
					if (receiver != null) {
						// Result code 0 tells the caller the work has started; this service sends
						// no completion code.
						receiver.send(0, Bundle.EMPTY);
					}
					try {
						isEnabled = GetDataFromDB.getInstance().getcount(Queries
								.getInstance().getDebugLogSyncStatus());
					} catch (Exception e) {
						PLog.e(TAG, e, 0);
					}
					// Reset before each run so each intent gets its own single token retry.
					tokenRetried = false;
					if (isEnabled == 1)
						syncDataToServer();
					deleteOldLogs();
					// The refresh action on the home screen is turned off once the run ends, if
					// that fragment is active.
					if (((PMCApplication) getApplication())
							.isHomeFragmentActive())
						HomePageFragment.setRefreshActionButtonState(false);
				}
			}
		}
	}

	private void deleteOldLogs() {
		try {
			int dayCount = GetDataFromDB.getInstance().getcount(Queries
					.getInstance().getDeleteLogTime());
			SimpleDateFormat sdfDate = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			// The cutoff is now minus dayCount days; for example, a count of 7 deletes logs
			// stamped before the same clock time a week ago, and a count of 0 uses the current
			// moment.
			cal.add(Calendar.DATE, -dayCount);
			String deleteTime = sdfDate.format(cal.getTime());
			GetDataFromDBLog.getInstance().executeRawQueryInDB(Queries
					.getInstance().getDeleteLogQuery(deleteTime));
		} catch (Exception e) {
			PLog.e(TAG, e, 0);
		}
	}

	private void syncDataToServer() {
		try {
			// errLogsCount is read once here, and syncTransactionDataToServer later uses it to
			// choose the path, including on the rounds started after each delete.
			errLogsCount = GetDataFromDBLog.getInstance().getLogsCount();
			if (errLogsCount > 0) {
				syncTransactionDataToServer(true);
			}


		} catch (Exception e) {
			syncStatus = false;
			e.printStackTrace();
		}

	}

	private void syncTransactionDataToServer(boolean master) {

		String URL;
		SyncDebugTraceLogger syncTranData = new SyncDebugTraceLogger();
		if (master)
			try {
				// Below 200 rows one batch is fetched and sent; at 200 or more the batched loop in
				// sendTableByTableDataToServer takes over. With master false nothing happens.
				if (errLogsCount < 200) {
					prepareLogsData();
					syncTranData.setDebugLogger(loggerList);
					URL = ConstantsPMC.getInstance()
							.getUrlPMCService(
									ConstantsPMC.getInstance()
											.getIsTrainingORLive())
							+ "/"
							+ ConstantsPMC.getInstance()
							.getMethodSyncDebugTraceLogger();
					submitDataToServer(URL, syncTranData);
				} else {
					sendTableByTableDataToServer("logger");
				}
			} catch (Exception e) {
				PLog.e(TAG, e, 0);
			}
	}

	private void prepareLogsData() throws Exception {
		loggerList = GetDataFromDBLog.getInstance().getLogData(
				Queries.getInstance().getSelectLoggerDetails_By1000());

	}

	private void submitDataToServer(String urlPMCService,
			SyncDebugTraceLogger syncTranData) {
		ResponseModel responseModel;
		String res;
		JSONObject responseObject;
		try {
			String token = ConstantsPMC.getInstance().getWcfToken();

			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			String jsonString = gson.toJson(syncTranData);

			WebService webService = WebService.getInstance();
			res = webService.sendRequestwithToken(jsonString, urlPMCService, token);

			// A null or empty reply leaves the rows in the database for a later run.
			if (res != null && !res.equals("")) {
				Reader r = new StringReader(res);
				Gson gson1 = new Gson();
				responseModel = gson1.fromJson(r,
						ResponseModel.class);
				responseObject = new JSONObject(res);

				String message = responseModel.getStatus();
				// Only the exact status AUTHORISED counts as success; the acknowledged IDs are
				// taken from the raw "data" field of the same reply.
				boolean isAuthorized = message.equals("AUTHORISED") ? true
						: false;

				if (isAuthorized) {
					if (responseModel.getData() != null
							&& !responseObject.getString("data").isEmpty()) {
						deleteDataAfterResponse(responseObject.getString("data"));
					}
				} else {
					// A new token is requested, once per run, only for UNAUTHORISED with the exact
					// message "Invalid Token". Any other status leaves the rows in place for a later run.
					if (responseModel.getStatus().equals("UNAUTHORISED")
							&& responseModel.getStatusMessage().equals(
									"Invalid Token") && !tokenRetried) {
						tokenRetried = true;
						GetToken getToken = new GetToken(null, 2);
						getToken.StartGetToken();
						// Restarting from syncDataToServer re-reads the row count after the new
						// token is fetched.
						syncDataToServer();

					}
				}

			}
			Log.i(TAG, "" + jsonString);
			Log.i(TAG, "" + res);
		} catch (Exception e) {
			syncStatus = false;
			PLog.e(TAG, e, 0);
		}
	}

	private void sendTableByTableDataToServer(String tableName)
			throws Exception {
		String URL;
		SyncDebugTraceLogger syncTranData = new SyncDebugTraceLogger();
		List<Logger> dataList;
		if (tableName.equalsIgnoreCase("logger")) {
			URL = ConstantsPMC.getInstance().getUrlPMCService(
					ConstantsPMC.getInstance().getIsTrainingORLive())
					+ "/"
					+ ConstantsPMC.getInstance().getMethodSyncDebugTraceLogger();
			// The loop ends when a fetch returns null or no rows, or when a submit leaves the
			// row count undiminished, so the same rows are not fetched and sent again.
			do {
				dataList = GetDataFromDBLog.getInstance().getLogData(
						Queries.getInstance().getSelectLoggerDetails_By1000());
				if (dataList != null && dataList.size() > 0) {
					int countBefore = GetDataFromDBLog.getInstance().getLogsCount();
					syncTranData.setDebugLogger(dataList);
					submitDataToServer(URL, syncTranData);
					// For example, 1500 rows before and 1500 after means nothing was acknowledged,
					// so the loop stops.
					if (GetDataFromDBLog.getInstance().getLogsCount() >= countBefore)
						dataList = null;
				} else
					dataList = null;
			} while (dataList != null && dataList.size() > 0);
		} 
	}

	// delete after success response
	private void deleteDataAfterResponse(String data) {
		try {
			Reader re = new StringReader(data);
			Gson gson = new Gson();
			RefreshAcknowledge refreshAcknowledge = gson.fromJson(re,
					RefreshAcknowledge.class);
			boolean isSyncError = false;

			// The acknowledgement's ID list is passed to a delete on the Logger table keyed by id;
			// an absent or empty list counts as an error and stops the chain.
			if (!(refreshAcknowledge.getDebugTraceLogList() == null || refreshAcknowledge
					.getDebugTraceLogList().equalsIgnoreCase("")))
				GetDataFromDBLog.getInstance().executeRawQueryInDB(
						Queries.getInstance().getDeleteDetailsbyID(
								refreshAcknowledge.getDebugTraceLogList(),
								"Logger", "id"));
			else
				isSyncError = true;

			if (!isSyncError) {
				// Loads the next batch and re-enters syncTransactionDataToServer, so uploading
				// continues as a chain of nested calls after each accepted submit.
				prepareLogsData();
				syncTransactionDataToServer(true);
			}

		} catch (Exception e) {
			PLog.e(TAG, e, 0);
			syncStatus = false;
		}

	}

}
