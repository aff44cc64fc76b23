/*
 * Sends one request off the main thread and reports the reply text and any exception to a
 * listener. With the constructor that takes a body string, doInBackground sends that body. With
 * the other constructor the body is null, so sendGetRequest is called with the URL alone. An
 * optional progress dialog opens before the work and closes after it.
 */
package com.renrinex.pmc.fotracker.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.utils.UtilDeclarations;

public class SendRequestToServerAsync extends AsyncTask<Void, Void, String> {

    private String object;
    private String URL;
    private Context context;
    private OnCompleteListener oncompletelistener;
    private boolean progressBarRequired;
    private Exception error = null;

    public SendRequestToServerAsync(Context context, OnCompleteListener oncompletelistener
            , String object, String URL, Boolean progressBarRequired) {
        this.object = object;
        this.URL = URL;
        this.context = context;
        this.oncompletelistener = oncompletelistener;
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        this.progressBarRequired = progressBarRequired;
    }

    public SendRequestToServerAsync(Context context, OnCompleteListener oncompletelistener, String url,
                                    Boolean progressBarRequired) {
        this.context = context;
        this.object = null;
        this.URL = url;
        this.oncompletelistener = oncompletelistener;
        this.progressBarRequired = progressBarRequired;
    }

    @Override
    protected void onPreExecute() {
        if (progressBarRequired)
            UtilDeclarations.showProgressDialog(context);
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... nothings) {
        WebService webServiceInstance = WebService.getInstance();
        String response = null;
        try {
            if (object != null) {
                // A URL containing ActivatePMC is sent through sendRequestWithoutGzip, and any
                // other body goes through sendRequest.
                if (URL.contains("ActivatePMC")) {
                    response = webServiceInstance.sendRequestWithoutGzip(object, URL);
                } else {
                    response = webServiceInstance.sendRequest(object, URL);
                }
            } else {
                response = webServiceInstance.sendGetRequest(URL);
            }

        } catch (Exception e) {
            // The exception is kept for onPostExecute instead of being rethrown, and response
            // stays null, so the listener gets null plus the error.
            error = e;
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // Closes the dialog only when onPreExecute opened one, and does so before the listener
        // runs.
        if (progressBarRequired)
            UtilDeclarations.dismissProgressDialog();
        oncompletelistener.onComplete(response, error);
    }
}
