/*
 * Gathers row counts from the local database for six tables and posts them to the server's
 * table-summary method as one JSON document. Each run rebuilds the list and resolves the device ID
 * into pdaId. It then fills one count entry per table through setCountInList, and sendDataToServer
 * serializes the list wrapped in SendCountDataModel and sends it with the stored token. The server
 * reply is only logged.
 */
package com.renrinex.pmc.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.DataCountModel;
import com.renrinex.pmc.utils.PLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataUpdateService extends IntentService {
	private static final String TAG = "DataUpdateService";
	Bundle bundle;
	private ResultReceiver receiver;
	private String callbackActivity;
	List<DataCountModel> dataCountList;
	private int pdaId;

	public DataUpdateService() {
		super("DataUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Holds the instance lock for the whole run, since the helper methods read dataCountList
		// and pdaId from fields rather than parameters.
		synchronized (this) {
			dataCountList = new ArrayList<DataCountModel>();
			try {
				// A device ID that is missing or not an integer gives pdaId 0; for example an ID
				// of "abc" fails parseInt and lands in the catch.
				pdaId = Integer.parseInt(ConstantsPMC.getInstance().getDeviceID());
			} catch (Exception e) {
				pdaId = 0;
			}
			
			// With pdaId 0 no counts are gathered, yet sendDataToServer still runs and posts an
			// empty list.
			if (pdaId != 0) {
				setCountInList("Assignments");
				setCountInList("Farmer");
				setCountInList("Retailer");
				setCountInList("FarmerCrop");
				setCountInList("DealerCrop");
				setCountInList("DealerCompany");
			}

			sendDataToServer();
		}
	}

	private void sendDataToServer() {

		try {
			String res;
			String token = ConstantsPMC.getInstance().getWcfToken();

			SendCountDataModel dataModel = new SendCountDataModel();
			dataModel.setDataCountList(dataCountList);

			String url = ConstantsPMC.getInstance().getUrlPMCService(
					ConstantsPMC.getInstance().getIsTrainingORLive())
					+ "/"
					+ ConstantsPMC.getInstance().getMethodSyncTableSummary();
			 Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			 // The JSON has a single top-level key, dataCountList, taken from the wrapper's field
			 // name; each entry carries whatever fields DataCountModel declares.
			 String jsonString = gson.toJson(dataModel);

			WebService webService = WebService.getInstance();
			res = webService.sendRequestwithToken(jsonString, url, token);

			if (res != null && !res.equals("")) {
				res.equalsIgnoreCase("Success");
			}
			Log.i(TAG, "" + jsonString);
			Log.i(TAG, "" + res);
		} catch (Exception e) {
			PLog.e(TAG, e, 0);
		}
	}

	/**
	 * Builds the count entry for the given table and adds it to dataCountList.
	 */
	private void setCountInList(String tableName) {
		// Each call adds exactly one entry; a name outside the six branches below still adds an
		// entry with nothing set on it.
		DataCountModel dataCountModel = new DataCountModel();
		if (tableName.equalsIgnoreCase("Assignments")) {
			dataCountModel.setPdaId(pdaId);
			dataCountModel.setTableName("Assignments");
			// If the count query throws, the count keeps whatever value a new model starts with,
			// and the log date is still stamped below.
			try {
				dataCountModel.setCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getPlannedPendingActivities()));
			} catch (Exception e) {
				e.printStackTrace();
				PLog.e(TAG, e.toString());
			}
			// The log date is the device's local time in Date.toString form, not a fixed pattern.
			dataCountModel.setLogDate(Calendar.getInstance().getTime()
					.toString());

		} else if (tableName.equalsIgnoreCase("Farmer")) {
			dataCountModel.setPdaId(pdaId);
			dataCountModel.setTableName("Farmer");
			try {
				dataCountModel.setCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalFarmersToSend()));
				// Farmer and Retailer also report a draft count; both queries share one try, so a
				// failure in the first skips the draft query too.
				dataCountModel.setDraftCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalDraftFarmersToSend()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dataCountModel.setLogDate(Calendar.getInstance().getTime()
					.toString());

		} else if (tableName.equalsIgnoreCase("Retailer")) {
			dataCountModel.setPdaId(pdaId);
			dataCountModel.setTableName("Retailer");
			try {
				dataCountModel.setCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalDealers()));
				dataCountModel.setDraftCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalDraftDealers()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			dataCountModel.setLogDate(Calendar.getInstance().getTime()
					.toString());
		} else if (tableName.equalsIgnoreCase("FarmerCrop")) {
			dataCountModel.setPdaId(pdaId);
			dataCountModel.setTableName("FarmerCrop");
			try {
				dataCountModel.setCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalFarmerCropDetails()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dataCountModel.setLogDate(Calendar.getInstance().getTime()
					.toString());
		} else if (tableName.equalsIgnoreCase("DealerCrop")) {
			dataCountModel.setPdaId(pdaId);
			dataCountModel.setTableName("DealerCrop");
			try {
				dataCountModel.setCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalDealerCropDetails()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dataCountModel.setLogDate(Calendar.getInstance().getTime()
					.toString());
		} else if (tableName.equalsIgnoreCase("DealerCompany")) {
			dataCountModel.setPdaId(pdaId);
			dataCountModel.setTableName("DealerCompany");
			try {
				dataCountModel.setCount(GetDataFromDB.getInstance().getIntValue(Queries
						.getInstance().getTotalDealerCompanyDetails()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dataCountModel.setLogDate(Calendar.getInstance().getTime()
					.toString());
		}
		dataCountList.add(dataCountModel);
	}

	/**
	 * Wrapper that gives the serialized list its top-level dataCountList key.
	 */
	private class SendCountDataModel {
		private List<DataCountModel> dataCountList;

		public List<DataCountModel> getDataCountList() {
			return dataCountList;
		}

		public void setDataCountList(List<DataCountModel> dataCountList) {
			this.dataCountList = dataCountList;
		}

	}
}
