/*
 * Zips the app's SQLite database file, uploads it as a multipart form to the database upload URL
 * with the web API token, and records the outcome in flags that onPostExecute reads on the UI
 * thread. A JSON reply whose first object has Status "Success" sets dbUploadStatus. A plain
 * Unauthorized or Unauthorised reply requests a new token and sets dbUploadUnauthorised without
 * resending. When the task is built for a remote flush, a successful upload then deletes the local
 * database folder and the app cache.
 */
package com.renrinex.pmc.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.FileZipping;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPmcDbAsynctask extends AsyncTask<String, Void, Void> {

	private Context context;
	private Exception error = null;
	private boolean progressBarRequired;
	/**
	 * All three flags default to false. isRemortDataFlush is set only by the three-argument
	 * constructor, so the two-argument form never deletes local data.
	 */
	boolean dbUploadStatus,isRemortDataFlush,dbUploadUnauthorised;
	private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
	private static final String TAG = "SendPmcDb";

	public SendPmcDbAsynctask(Context mContext, Boolean showProgressbar) {
		this.context = mContext;
		progressBarRequired = showProgressbar;
	}

	public SendPmcDbAsynctask(Context mContext, Boolean showProgressbar,
			Boolean isRemortData) {
		this.context = mContext;
		progressBarRequired = showProgressbar;
		this.isRemortDataFlush = isRemortData;
	}

	@Override
	protected Void doInBackground(String... params) {
		WebService mWebService = WebService.getInstance();
		try {

			String strWebApiToken = ConstantsPMC.getInstance()
					.getWebApiToken();

			/**
			 * Compress the database file
			 * */
			FileZipping mFileZipping = new FileZipping(
					context.getApplicationContext());
			// The name is the device id, then the value of UtilDeclarations.getImageFiledate(),
			// then "_LOG.zip", placed under the root folder of the data directory.
			File strOutputFile = new File(
					FileUtils.getDataDir(PMCApplication.getContext())
							.getAbsolutePath()
							+ "/"
							+ ConstantDeclarations.getInstance()
									.getRootFolderName()
							+ "/"
							+ ConstantsPMC.getInstance().getDeviceID()
									.toString()
							+ "_"
							+ UtilDeclarations.getImageFiledate() + "_LOG.zip");

			mFileZipping.zip_File(DataBaseHandler.datapath, strOutputFile.getAbsolutePath());

			File outputFile = new File(strOutputFile.getAbsolutePath());
			try {

				MultipartEntity entity = new MultipartEntity();
				FileBody fileBody = new FileBody(outputFile);
				entity.addPart("pdadb", fileBody);

				String response;
				String url = ConstantsPMC.getInstance().getDBUploadURL();
				response = mWebService.sendRequestMultipartwithWebApiToken(
						entity, url, strWebApiToken);

				// A null response leaves both flags false, so onPostExecute does nothing.
				if (response != null) {
					if (!response.equalsIgnoreCase("Unauthorized")
							&& !response.equalsIgnoreCase("Unauthorised")) {
						JSONArray jsonArray;
						JSONObject objJsonUpdate = null;
						try {
							jsonArray = new JSONArray(response);
							// Only the first element of the reply array is read. A missing Status,
							// any value other than Success (ignoring case), or malformed JSON
							// leaves dbUploadStatus false; the JSON case is also logged.
							objJsonUpdate = jsonArray.getJSONObject(0);
							if (objJsonUpdate.has("Status")) {
								String result = objJsonUpdate.getString(
										"Status").toString();
								if (result.equalsIgnoreCase("Success")) {
									dbUploadStatus = true;
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
							PLog.e(TAG, e);
						}
					} else {
						// The upload is not resent here; the token refresh only prepares a later
						// run, and the user is told to retry.
						new GetToken(null, 1).StartGetToken();
						dbUploadUnauthorised = true;
					}
				}

				// The zip is removed once the upload call has returned, whatever the reply was.
				// The database file itself is left alone unless the flush below runs.
				new File(strOutputFile.getAbsolutePath()).delete();
				
			} catch (Exception e) {
				PLog.e(TAG, e);
			}

		} catch (Exception e) {
			PLog.e(TAG, e);
		}

		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (dbUploadUnauthorised) {
			Toast.makeText(context, "Db upload failed. Re-try",
					Toast.LENGTH_SHORT).show();
		}

		// Deleting needs both flush mode and a confirmed Success, so a failed or unauthorised
		// upload keeps the local database folder.
		if (isRemortDataFlush && dbUploadStatus) {

			File folder = new File(FileUtils.getDataDir(
					PMCApplication.getContext()).getAbsolutePath()
					+ ConstantDeclarations.getInstance().getDatabaseFolder());

			UtilDeclarations.deleteDir(folder);
			UtilDeclarations.deleteCache(context);

		}
	}

}
