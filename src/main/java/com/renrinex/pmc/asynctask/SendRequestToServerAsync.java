/*
 * Runs one HTTP call through WebService off the main thread and hands the raw response and any
 * exception to an OnCompleteListener on the main thread. The constructor chosen decides the
 * method: without a body it sends a GET, and with a body it posts, using the non-gzip variant when
 * the URL contains "ActivatePMC". An optional progress dialog spans the call.
 */
package com.renrinex.pmc.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

public class SendRequestToServerAsync extends AsyncTask<Void, Void, String> {

	/**
	 * object is the request body; when it is null, doInBackground sends a GET.
	 */
	private String object, URL;
	private OnCompleteListener oncompletelistener;
	private Context context;
	private Exception error = null;
	private boolean progressBarRequired;

	public SendRequestToServerAsync(Context context,
			OnCompleteListener oncompletelistener, String URL,
			Boolean progressBarRequired) {
		this.context = context;
		this.object = null;
		this.URL = URL;
		this.oncompletelistener = oncompletelistener;
		this.progressBarRequired = progressBarRequired;
	}

	public SendRequestToServerAsync(Context context,
			OnCompleteListener oncompletelistener, String object, String URL,
			Boolean progressBarRequired) {
		this.object = object;
		this.URL = URL;
		this.context = context;
		this.oncompletelistener = oncompletelistener;
		this.progressBarRequired = progressBarRequired;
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
		String webResponse = null;
		WebService mWebService = WebService.getInstance();
		try {
			if (object != null) {
				if (URL.contains("ActivatePMC")){
					
					webResponse = mWebService.sendRequestWithoutGzip(object,
							URL);
					
				}else{
					webResponse = mWebService.sendRequest(object, URL);
				}
				
			} else {
				webResponse = mWebService.sendGetRequest(URL);
			}

		} catch (Exception e) {
			error = e;
			PLog.e("SendReqToServerAsync", e);
		}
		return webResponse;

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (progressBarRequired) {
			UtilDeclarations.dismissProgressDialog();
		}
		// Called on every run, with a null result and a non-null error when the call threw; the
		// listener must be non-null.
		oncompletelistener.onComplete(result, error);

	}

}
