/*
 * Sends a GET to urlString with the stored WCF token off the UI thread, unwraps the JSON reply,
 * and then either shows a toast or opens this app's store listing. doInBackground hands its
 * outcome to onPostExecute through the returned string and the error field. A non-null error skips
 * all result handling. Afterwards a DbPatch task is started unless the context is a LoginActivity.
 */
package com.renrinex.pmc.asynctask;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.sync.DbPatch;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class AutoAppPatchAsync extends AsyncTask<Void, Void, String> {

	private Context context;
	private String urlString;
	/**
	 * Set on any exception or non-AUTHORISED status; a non-null value makes onPostExecute ignore
	 * the result.
	 */
	private Exception error = null;
	private boolean isPprogressBarRequired;

	public AutoAppPatchAsync(Context context, String url, Boolean isProgressBarRequired) {

		this.context = context;
		urlString = url;
		this.isPprogressBarRequired = isProgressBarRequired;
	}

	protected void onPreExecute() {
		if (isPprogressBarRequired) {
			UtilDeclarations.showProgressDialog(context);
		}
		super.onPreExecute();
	}

	protected String doInBackground(Void... params) {

		WebService webInstance = WebService.getInstance();
		String obj = null;

		try {

			String token = ConstantsPMC.getInstance().getWcfToken();

			obj = webInstance.sendGetRequest(urlString, token);

			// A null response fails this check and is only logged, leaving obj null.
			if (!(obj instanceof String)) {
				PLog.e("APPLICATION_PATCH", error);
			} else {

				// Bodies of four characters or fewer, such as "ok", skip parsing and are returned
				// unchanged.
				if (obj != null && obj.length() > 4) {

					try {
						JSONObject jsonObject = new JSONObject(obj);
						// Only an AUTHORISED status replaces obj with its "data" field; any other
						// status returns the raw JSON body with error set.
						if (jsonObject.getString("status")
								.equals("AUTHORISED")) {
							if (jsonObject.getString("data") != null) {
								obj = jsonObject.getString("data");
							}

						} else {
							if (jsonObject.getString("status")
									.equals("UNAUTHORISED")) {
								// An invalid token also starts a GetToken refresh; error is still
								// set below, so this reply is discarded.
								if (jsonObject
										.getString("statusMessage")
										.equals("Invalid Token")) {
									GetToken tkn = new GetToken(context, 2);
									tkn.StartGetToken();

									error = new Exception();
								}
							}
							error = new Exception();
						}
					} catch (Exception e) {
						error = e;
						PLog.e("AutoAppPatchAsync", e);
					}
				}

			}

		} catch (ClientProtocolException e) {
			error = e;
			PLog.e("AutoAppPatchAsync", e);
		} catch (IOException e) {
			error = e;
			PLog.e("AutoAppPatchAsync", e);
		} catch (Exception e) {
			error = e;
			PLog.e("AutoAppPatchAsync", e);
		}

		return obj;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (isPprogressBarRequired) {
			UtilDeclarations.dismissProgressDialog();
		}
		if (error == null && result != null) {
			// Removes backslashes and double quotes, so a body like \"SameVersion\" becomes
			// SameVersion before matching.
			String objData = result.replace("\\", "");
			objData = objData.replace("\"", "");

			if (objData.trim().equalsIgnoreCase("SameVersion")
					|| objData.trim().equalsIgnoreCase("failed")) {
				Toast.makeText(context, objData, Toast.LENGTH_SHORT).show();
			} else if (objData.contains("Not Authorised")
					|| objData.trim().length() == 0) {
				Toast.makeText(context, objData, Toast.LENGTH_SHORT).show();
			} else {

				String packageName = context.getApplicationContext()
						.getPackageName();

				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + packageName)));
				} catch (ActivityNotFoundException anfe) {

					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ packageName)));
				}
			}
		}
		// Runs even after errors; the match is on the context's toString text.
		if (!context.toString().contains("LoginActivity")) {
			DbPatch dbPatch = new DbPatch(context, true);
			dbPatch.mTask = dbPatch.new DbPatchAsyncTask();
			dbPatch.mTask.execute();
		}
	}
}
