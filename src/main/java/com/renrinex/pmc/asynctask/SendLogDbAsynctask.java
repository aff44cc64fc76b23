/*
 * Zips the log database file into the app data folder and posts the zip as the multipart part
 * "pdadb" with the web API token, then deletes the zip whether or not the upload worked. An
 * Unauthorized or Unauthorised reply starts a token refresh; any other reply must be a JSON array
 * whose first object has Status Success, or it is logged. Every failure ends in a log entry, and
 * nothing is reported back to the caller.
 */
package com.renrinex.pmc.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.LogDataBaseHandler;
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

/**
 * Uploads the log database, zipped, to the DB upload API (the server's UPLOADLOGDB patch
 * command); the sibling of SendPmcDbAsynctask for the main database.
 */
public class SendLogDbAsynctask extends AsyncTask<String, Void, Void> {

	private Context context;
	private boolean progressBarRequired;
	private static final String TAG = "SendLogDb";

	public SendLogDbAsynctask(Context mContext, Boolean showProgressbar) {
		this.context = mContext;
		progressBarRequired = showProgressbar;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			// The zip name joins the device id, a date stamp and _DEBUGLOG.zip, under the root
			// folder of the data directory.
			File outputFile = new File(FileUtils.getDataDir(PMCApplication.getContext()).getAbsolutePath()
					+ "/" + ConstantDeclarations.getInstance().getRootFolderName() + "/"
					+ ConstantsPMC.getInstance().getDeviceID() + "_" + UtilDeclarations.getImageFiledate() + "_DEBUGLOG.zip");
			new FileZipping(context.getApplicationContext()).zip_File(LogDataBaseHandler.datapath, outputFile.getAbsolutePath());
			try {
				MultipartEntity entity = new MultipartEntity();
				entity.addPart("pdadb", new FileBody(outputFile));
				String response = WebService.getInstance().sendRequestMultipartwithWebApiToken(entity,
						ConstantsPMC.getInstance().getDBUploadURL(), ConstantsPMC.getInstance().getWebApiToken());
				if (response != null) {
					if (response.equalsIgnoreCase("Unauthorized") || response.equalsIgnoreCase("Unauthorised")) {
						// A token refresh is started, but the upload isn't retried in this run.
						new GetToken(null, 1).StartGetToken();
					} else if (!"Success".equalsIgnoreCase(new JSONArray(response).getJSONObject(0).optString("Status"))) {
						PLog.e(TAG, "Log DB upload not acknowledged: " + response);
					}
				}
			} finally {
				// finally removes the zip on every outcome, a thrown upload error included, so
				// zips don't pile up in the data folder.
				outputFile.delete();
			}
		} catch (Exception e) {
			PLog.e(TAG, e);
		}
		return null;
	}
}
