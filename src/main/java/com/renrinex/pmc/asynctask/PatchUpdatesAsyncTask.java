/*
 * Fetches a list of SQL patch statements for this device from the PMC service, runs each one
 * against the local SQLite database, and reports back which ones ran. doInBackground posts the
 * device id, parses the JSON reply, and executes the queries in order, collecting the ids of those
 * that succeeded. onPostExecute runs on the UI thread: it sends those ids to a second service
 * method on a plain thread and shows a toast. The fields error, successQueryIds and tokenRetried
 * carry state from the background step to the post step, and across the single token retry.
 */
package com.renrinex.pmc.asynctask;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.PatchUpdateQueryModel;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.SendDetailsForRetailersModel;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class PatchUpdatesAsyncTask extends AsyncTask<Void, Void, String> {

	private Context context;
	private Exception error = null;
	private boolean progressBarRequired;
	/**
	 * Ids of the queries that executed without throwing, in reply order; filled in the background
	 * and read in onPostExecute to acknowledge them to the server.
	 */
	private List<String> successQueryIds;
	// An "Invalid Token" reply refreshes the token and resends the request once per run; a second
	// refusal is not retried.
	private boolean tokenRetried = false;
	/**
	 * Shared by every instance of this task; doInBackground opens it, and its finally block closes
	 * it on every path out of the method.
	 */
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	private static final String TAG = "Patch Update";

	public PatchUpdatesAsyncTask(Context mContext, Boolean showProgressbar) {
		successQueryIds = new ArrayList<String>();
		this.context = mContext;
		progressBarRequired = showProgressbar;
	}

	@Override
	protected void onPreExecute() {
		if (progressBarRequired) {
			UtilDeclarations.showProgressDialog(context);
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {

		String result = null;
		List<PatchUpdateQueryModel> qryModel = new ArrayList<PatchUpdateQueryModel>();
		try {

			SendDetailsForRetailersModel sndModel;
			sndModel = new SendDetailsForRetailersModel();
			Gson gson = new Gson();
			sndModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			String sendData = gson.toJson(sndModel);

			WebService mWebService = WebService.getInstance();
			String response;
			response = mWebService.sendRequestwithToken(sendData, ConstantsPMC
					.getInstance().getUrlPMCService(
							ConstantsPMC.getInstance().getIsTrainingORLive())
					+ "/" + ConstantsPMC.getInstance().getMethodDMLPatches(),
					ConstantsPMC.getInstance().getWcfToken());

			Gson gsonstr = new Gson();
			ResponseModel modelResponse = gsonstr.fromJson(new StringReader(response),
					ResponseModel.class);

			String data = (String) modelResponse.getData();
			String status = modelResponse.getStatus();
			// Only AUTHORISED with non-empty data runs patches. AUTHORISED with null or empty
			// data, or any other status, leaves result null, so onPostExecute shows a toast only
			// if an exception was recorded.
			if (status.equals("AUTHORISED")) {
				// getData() is tested first so that a null payload short-circuits before
				// data.isEmpty() could throw.
				if (modelResponse.getData() != null
						&& !data.isEmpty()) {

					Type type = new TypeToken<List<PatchUpdateQueryModel>>() {
					}.getType();

					qryModel = (List<PatchUpdateQueryModel>) gson.fromJson(
							new StringReader(data), type);

					SQLiteDatabase database = dbInstance
							.openDatabase();

					if (qryModel != null && qryModel.size() > 0) {
						for (int i = 0; i < qryModel.size(); i++) {

							// Each query has its own try, so one failure does not stop the rest.
							// With three queries where the second throws, ids one and three are
							// still recorded and acknowledged, and result holds the failure
							// message.
							try {

								GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(qryModel.get(i).getStrQuery(), database);
								successQueryIds.add(qryModel.get(i).getQueryId() + "");

							} catch (Exception e) {

								result = context.getResources().getString(R.string.pmc_val_exe_patch_update);
								error = e;
								PLog.e(TAG, e);
							}
						}
					} else {
						result = context.getResources().getString(R.string.pmc_val_empty_patch_update);
					}

					// No failure message was set, so every query ran
					if (result == null || result.length() < 1) {
						result = context.getResources().getString(R.string.pmc_val_patch_update_done);
					}
				}

			} else if (status.equals("UNAUTHORISED")) {
				// The retry calls doInBackground again on this same instance through reflection,
				// after StartGetToken returns. tokenRetried is already true inside the nested
				// call, so a second Invalid Token reply ends there. The nested call's result, ids
				// and error all land on this instance.
				if (modelResponse.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
					tokenRetried = true;
					/*
					 * The token is invalid: request a new one
					 */
					new GetToken(context, 2).StartGetToken();
					Class cls = Class
							.forName("com.renrinex.pmc.asynctask.PatchUpdatesAsyncTask");
					Method method = cls.getDeclaredMethod("doInBackground", Void[].class);
					method.setAccessible(true);
					result = (String) method.invoke(this, (Object) params);
				}
			}

		} catch (ClientProtocolException e) {
			error = e;
			PLog.e(TAG, e);
		} catch (IOException e) {
			error = e;
			PLog.e(TAG, e);
		} catch (Exception e) {
			error = e;
			PLog.e(TAG, e);
		} finally {
			try {
				dbInstance.closeDatabase();
			} catch (Exception e) {
				error = e;
				PLog.e(TAG, e);
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (progressBarRequired) {
			UtilDeclarations.dismissProgressDialog();
		}
		// The ids are acknowledged on a new thread because onPostExecute runs on the main thread,
		// where Android refuses network calls. Failures there are only logged and do not change
		// the toast.
		if (successQueryIds != null && successQueryIds.size() > 0) {

			final SendDetailsForRetailersModel sndModel;
			sndModel = new SendDetailsForRetailersModel();
			final Gson gson = new Gson();
			sndModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			sndModel.setQueryIDs(successQueryIds);
			
			final String requestJson = gson.toJson(sndModel);
			final WebService webServices = WebService.getInstance();
			
			Thread threadSendPatches = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						webServices.sendRequestwithToken(
								requestJson, ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())
								+ "/" + ConstantsPMC.getInstance().getMethodUpdateDMLPatch(),
								ConstantsPMC.getInstance().getWcfToken());
					} catch (ClientProtocolException e) {
						PLog.e(TAG, e);
					} catch (IOException e) {
						PLog.e(TAG, e);
					} catch (Exception e) {
						PLog.e(TAG, e);
					}
				}
			});
			threadSendPatches.start();
		}

		// A non-null result always wins over error, so a partial run shows the patch failure
		// message even though error also holds the exception.
		if (result != null) {
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		} else {

			if (error != null) {
				// The checks run from most to least specific; ClientProtocolException extends
				// IOException, so its branch must come first. Each message has the tag appended.
				if (error instanceof ClientProtocolException) {
					Toast.makeText(context, context.getResources().getString(R.string.pmc_val_getting_resp) + TAG,Toast.LENGTH_SHORT).show();
					PLog.e(TAG, error);
				} else if (error instanceof IOException) {
					Toast.makeText(context, context.getResources().getString(R.string.pmc_val_receive_resp) + TAG,Toast.LENGTH_SHORT).show();
					PLog.e(TAG, error);
				} else {
					Toast.makeText(context, context.getResources().getString(R.string.pmc_label_unknown_error) + TAG,Toast.LENGTH_SHORT).show();
					PLog.e(TAG, error);
				}
			}
		}
	}

}
