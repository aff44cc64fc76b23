/*
 * Fetches an authentication token from a remote service and stores it in the local database,
 * choosing one of two request formats by the integer passed to the constructor. Type 1 reads the
 * stored username and password, posts them as a URL-encoded form with grant_type=password, and
 * saves the access_token field of the JSON reply. Type 2 serializes username, password and mobile
 * to JSON with Gson, posts it to a service URL built from ConstantsPMC, and saves the reply text
 * after turning quote characters into spaces and trimming the ends. Any other type sends nothing.
 * GetTokenAsync runs the same work on a background thread, and each successful save is followed by
 * ConstantsPMC.reset().
 */
package com.renrinex.pmc.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class GetToken {

    private Context context;
    /**
     * Selects the branch taken in StartGetToken, either 1 or 2; it is set only by the constructor.
     */
    private int tokenttype = 0;

    public GetToken(Context c, int i) {
        context = c;
        tokenttype = i;
    }

    /**
     * Holds the last exception caught by the outer handlers in StartGetToken; a later successful
     * run does not clear it.
     */
    private Exception error = null;

    /**
     * This is a non-static inner class, so it is created from a GetToken instance (outer.new
     * GetTokenAsync()) and uses that instance's token type.
     */
    public class GetTokenAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            StartGetToken();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Runs synchronously on the calling thread and waits for the reply from sendRequest;
     * GetTokenAsync calls it from doInBackground to keep it off the main thread.
     */
    public void StartGetToken() {
        String username;
        String password;
        String strResult = "";

        WebService webService = WebService.getInstance();

        if (tokenttype == 1) {
            try {

                username = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().GetUsernameQuery());
                password = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPasswordQuery());
                password.getBytes("UTF-8");
                // The username and the password are both URL-encoded for the form body.
                String encodedpassword = URLEncoder.encode(password, "UTF-8");
                // Example: the password a&b becomes a%26b, so an ampersand or equals sign in a
                // credential cannot split the form fields; spaces become +.
                String param = "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + encodedpassword + "&grant_type=password";
                strResult = webService.sendRequest(param, ConstantsPMC.getInstance().getTokenUrl());
                // A null reply, or one of five characters or fewer, is ignored and the stored
                // token stays unchanged.
                if (strResult != null && strResult.length() > 5) {
                    strResult.replace("\"", "");
                    try {

                        // Throws if the reply is not a JSON object or has no access_token string;
                        // the inner catch then logs the error and reset() is skipped.
                        JSONObject jobj = new JSONObject(strResult);
                        String WebApiToken = jobj.getString("access_token");
                        GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().updateWebToken(WebApiToken));
                        ConstantsPMC.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                        PLog.e("Web Api Token", e.toString(), "Update login time", UtilDeclarations.getDateTime());
                    }

                }
            } catch (ClientProtocolException e) {
                // ClientProtocolException is a subclass of IOException, so it must be caught
                // first; all three handlers record the exception and log it the same way.
                error = e;
                PLog.e("AutoAppPatchAsync", e);
            } catch (IOException e) {
                error = e;
                PLog.e("AutoAppPatchAsync", e);
            } catch (Exception e) {
                error = e;
                PLog.e("AutoAppPatchAsync", e);
            }
        } else if (tokenttype == 2) {
            try {
                username = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().GetUsernameQuery());
                password = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getPasswordQuery());
                String mobile = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getMobileQuery());


                TokenModel tModel = new TokenModel();
                tModel.setUserName(username);
                tModel.setPassword(password);
                tModel.setMobile(mobile);


                // Gson writes the field names Mobile, UserName and Password as the JSON keys.
                String inputAsJson = new Gson().toJson(tModel);
                // The base URL depends on the training-or-live setting, and the method name is
                // appended after a slash.
                String methodURl = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodgetToken();
                strResult = webService.sendRequest(inputAsJson, methodURl);

                if (strResult != null && strResult.length() > 5) {

                    // Example: the reply "abc123xyz", including its quotes, becomes  abc123xyz
                    // and trim() leaves abc123xyz; quotes inside the text become spaces that trim
                    // does not remove.
                    strResult = strResult.replace('\"', ' ');
                    strResult = strResult.trim();

                    try {
                        GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().updateWcfToken(strResult));
                        ConstantsPMC.reset();
                    } catch (Exception e) {
                        e.printStackTrace();
                        PLog.e("WCF Token", e.toString(), "Update login time", UtilDeclarations.getDateTime());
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


        }
    }

    /**
     * Request body for type 2; renaming its fields changes the JSON keys that are sent.
     */
    public class TokenModel {

        private String Mobile;
        private String UserName;
        private String Password;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }


    }


}
