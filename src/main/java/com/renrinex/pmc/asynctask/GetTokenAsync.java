/*
 * Reads the stored username and password off the UI thread, Base64-encodes the password into a
 * local, and returns null. Any exception is stored in error and logged under the AutoAppPatchAsync
 * tag.
 */
package com.renrinex.pmc.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.utils.PLog;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class GetTokenAsync extends AsyncTask<Void, Void, String> {

	private Context context;
	private Exception error = null;

	public GetTokenAsync(Context context) {

		this.context = context;
	}

	protected String doInBackground(Void... params) {

		WebService webInstance = WebService.getInstance();

		try {

			// Reads the stored credentials; no token request is sent
			String userName = GetDataFromDB.getInstance().getStringValue(
					Queries.getInstance().GetUsernameQuery());
			String password = GetDataFromDB
					.getInstance()
					.getStringValue(
							Queries.getInstance().getPasswordQuery());

			byte[] data = null;

			// getBytes with a charset name can throw UnsupportedEncodingException, an IOException
			// that is caught below.
			data = password.getBytes("UTF-8");
			// Base64.DEFAULT wraps long output into lines and ends it with a newline.
			String base64 = Base64.encodeToString(data, Base64.DEFAULT);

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
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		JSONObject jsonObject;
		// Any exception from parsing result is caught and ignored here.
		try {
			jsonObject = new JSONObject(result);
		} catch (Exception e) {

		}

	}
}
