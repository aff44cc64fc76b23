/*
 * Lets the user replace their password. onCreate reads the stored password from the local database
 * and decrypts it. The submit handler checks the three fields against that value and posts the
 * encrypted old and new passwords as JSON to the server's change-password method. On a "Success"
 * reply, onChangePasswordSuccess saves the new password locally, overwrites the content sync time
 * and opens LoginActivity. When started with the ISFromRegistration extra, the screen also shows a
 * prompt and uploads the Firebase token, and its home button wipes local data and goes back to
 * registration.
 */
package com.renrinex.pmc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.model.NotificationKeyModel;
import com.renrinex.pmc.model.SendChangePasswordRequest;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Log tag handed to PLog.
     */
    private static final String TAG = "ChangePasswordActivity";
    private Context context;
    EditText et_new_password, et_cnfm_password, et_cur_password;
    TextView tv_cur_password,tv_new_password,tv_cnfm_password;
    Button btn_submit, btn_cancel;
    String str_cur_password, str_cnfm_password, str_new_password;
    private WebView webView;
    private SendRequestToServerAsync sendRequest;
    /**
     * Decrypted stored password loaded in onCreate. It stays null if the read or decrypt throws,
     * and then no typed text can match it in the submit checks.
     */
    private String passward;
    /**
     * When true, the next change-password reply is ignored and the flag is set back to false.
     */
    private boolean isRequestCancelled = false;
    /**
     * Read from the ISFromRegistration extra; it decides whether the prompt appears, whether the
     * token is uploaded and what the home button does.
     */
    private boolean isFromRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword);

        String version = "(" + UtilDeclarations.getApplicationVersion(this) + ")";
        String title = "Change Password " + version;
        CustomActionBar.initActionBar(this, title);

        context = this;
        et_cur_password = (EditText) findViewById(R.id.etcurrentpassword);
        et_new_password = (EditText) findViewById(R.id.etnewpassword);
        et_cnfm_password = (EditText) findViewById(R.id.etretypepasswrd);
        tv_cur_password = (TextView) findViewById(R.id.tvCurrentPassword);
        // The label adds "/OTP" to tell the user the first field also takes a one-time code.
        tv_cur_password.setText(getResources().getString(R.string.strcurrentpassword)+"/OTP");
        tv_new_password = (TextView) findViewById(R.id.tvNewPassword);
        tv_cnfm_password = (TextView) findViewById(R.id.tvConfirmPassword);
        btn_submit = (Button) findViewById(R.id.btchangepasswordsbmit);
        btn_cancel = (Button) findViewById(R.id.btchangepasswoedcancel);

        try {
            // Any exception here is only logged, so the screen still opens with passward left
            // null.
            passward = Encryption.decrypt(GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getGetPasswordFromUserDetails()));
        }
        catch (Exception e) {
            PLog.e(TAG, e);
        }

        // Cancel only empties the three fields; the screen stays open.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_cur_password.setText("");
                et_new_password.setText("");
                et_cnfm_password.setText("");
            }
        });

        // The ISFromRegistration flag marks the registration flow: an alert asks for the shared password.

        if (getIntent().getExtras() != null) {
            // getBoolean gives false when the extra is absent, so a launch with other extras
            // counts as a normal password change.
            isFromRegistration = getIntent().getExtras().getBoolean("ISFromRegistration");
            if (isFromRegistration == true) {
                showAlert("Please enter the password shared to you.", 0);
            }
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checks run in order, and the first one that fails shows its toast and stops.
                    // They are: current field empty, current field not equal to the stored
                    // password ignoring case, new or confirm shorter than 4 after trimming, and
                    // new differing from confirm. Length is checked on trimmed text but equality
                    // on raw text, e.g. "abcd " and "abcd" pass the length check yet fail the
                    // match.
                    if (et_cur_password.getText().toString().trim().length() == 0) {

                        Toast.makeText(getApplicationContext(),
                                getString(R.string.plscurrentpasswpd)+"/OTP", Toast.LENGTH_LONG)
                                .show();
                    } else if (!et_cur_password.getText().toString().equalsIgnoreCase(passward)) {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.plsvalidcurrentpasswpd)+"/OTP",
                                Toast.LENGTH_LONG).show();
                    } else if (et_new_password.getText().toString().trim().length() < 4) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.plsnewpasswpd),
                                Toast.LENGTH_LONG).show();
                    } else if (et_cnfm_password.getText().toString().trim().length() < 4) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.plsconfirmpasswpd),
                                Toast.LENGTH_LONG).show();
                    }

                    else if(!et_new_password.getText().toString().equals(et_cnfm_password.getText().toString()))
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.plsnewconfirmpasswpd),
                                Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Connectivity is checked here and again in sendChangePasswordRequest.
                        if (UtilDeclarations.isOnline(context)) {
                            SendChangePasswordRequest sendChangePasswordRequestRequestModel = new SendChangePasswordRequest();
                            // The device ID string is parsed to an int. A non-numeric ID throws,
                            // the outer catch only prints it, and no request is sent.
                            sendChangePasswordRequestRequestModel.setPdaid(Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
                            // The old password is encrypted from the stored value, not from the
                            // typed text, so a case-different entry still sends the stored form.
                            sendChangePasswordRequestRequestModel.setOldPassword(Encryption.encrypt(passward));
                            sendChangePasswordRequestRequestModel.setNewPassword(Encryption.encrypt(et_new_password.getText().toString()));

                            Gson gson = new Gson();
                            String json = gson.toJson(sendChangePasswordRequestRequestModel);
                            sendChangePasswordRequest(json);
                        } else {

                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.no_internet_msg), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        if (isFromRegistration) {
            sendNotificationIdtoServer();
        }
    }

    /**
     * Send request to server
     *
     * @param requestJsonString     json string to be sent
     *
     */

    private void sendChangePasswordRequest(String requestJsonString) {

        String _url = "";
        if (UtilDeclarations.isOnline(this)) {

            // URL is the service base for the training-or-live setting, a slash, then the
            // change-password method name.
            _url = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getChangePassword();

            // The reply goes to onChangePasswordSuccess.
            sendRequest = new SendRequestToServerAsync(context, onChangePasswordSuccess,
                    requestJsonString, _url, true);

            // Runs asynchronously, so this method returns before any reply arrives.
            sendRequest.execute();
        } else {

            Toast.makeText(getApplicationContext(),
                    R.string.no_internet_msg, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Error set: server-error toast. Null or 5 characters or fewer: failure toast. Text containing
     * "Success": local save. Text containing "PasswordMisMatch": that toast. Longer text with
     * neither word shows nothing.
     */
    private OnCompleteListener onChangePasswordSuccess = new OnCompleteListener() {
        @Override
        public void onComplete(String result, Exception error) {
            if (!isRequestCancelled) {
                if (error == null) {

                    if (result != null && result.length() > 5) {
                        if (result.contains("Success")) {
                            try {
                                Date date = Calendar.getInstance().getTime();
                                DateFormat dateFormat = DateFormat.getDateInstance();
                                String strSyncDate = dateFormat.format(date);
                                // The new password is read from the field when the reply arrives
                                // and stored with encryptRemovenewLine, not with the encrypt call
                                // used for the request.
                                boolean isChange = GetDataFromDB.getInstance().executeRawQuery(Queries.getInstance().getUpdatePasword(Encryption.encryptRemovenewLine(et_new_password.getText().toString()))
                                );
                                // If the update returns false, no message appears and the screen
                                // stays open.
                                if (isChange) {

                                    // Overwrites the stored content sync time with a fixed value
                                    // before the user is sent to log in.
                                    SharedPrefManager.putString(ChangePasswordActivity.this, ConstantDeclarations.getInstance().getKeyContentSyncTime(), "01-01-2000 00:00:00.000");
                                    Toast.makeText(ChangePasswordActivity.this,
                                            "Password Changed Successfully.", Toast.LENGTH_LONG)
                                            .show();
                                    // Opens the login screen and closes this one, so Back does not
                                    // return here.
                                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (result.contains("PasswordMisMatch")) {
                            Toast.makeText(getApplicationContext(),
                                    "PasswordMisMatch", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Failed to Update New Password!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Some Error Occured at Server Side!", Toast.LENGTH_LONG).show();
                }
            } else {
                isRequestCancelled = false;
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button gets handling; every item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            try {
                // In the registration flow, leaving by home discards local state. It resets the
                // sync time, deletes the database folder under the app data directory, clears the
                // cache and restarts registration. Exceptions are swallowed.
                if(isFromRegistration == true)
                {
                    SharedPrefManager.putString(ChangePasswordActivity.this, ConstantDeclarations.getInstance().getKeyContentSyncTime(), "01-01-2000 00:00:00.000");
                    File path = new File(FileUtils.getDataDir(context).getAbsolutePath() + ConstantDeclarations.getInstance().getDatabaseFolder());
                    UtilDeclarations.deleteDir(path);
                    UtilDeclarations.deleteCache(this);
                    startActivity(new Intent(this,RegistrationActivity.class));
                }
            } catch (Exception ignored) {
            }
            // Closes the screen on home even if the cleanup above threw.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a message that cannot be cancelled, with one button whose label is read from the
     * database.
     */
    private void showAlert(String strMsg, final int event)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(strMsg)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();

                    }
                });
        // show() builds and displays the dialog; the tablet text change comes after because it
        // needs the shown dialog.
        final AlertDialog alert = builder.show();

        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }
    /**
     * Back does nothing, so submit success or the home button are the only ways off this screen.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Posts the device ID and the Firebase token to the notification-key method. Nothing is sent
     * when the token is null or empty.
     */
    private void sendNotificationIdtoServer() {
        // Firebase notification token
        String NotificationKey = FirebaseInstanceId.getInstance().getToken();
        if(NotificationKey != null && !NotificationKey.equals("")) {
            NotificationKeyModel notificationKeyModel = new NotificationKeyModel();
            notificationKeyModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());
            notificationKeyModel.setFCMKey(NotificationKey);
            Gson gson = new Gson();
            String json = gson.toJson(notificationKeyModel);
            try {
                String _url = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodGetNotificationKey();
                sendRequest = new SendRequestToServerAsync(context, onNotificationKeySendSuccess, json, _url, false);
                sendRequest.execute();
            } catch (Exception e) {
                // A failure building or starting the request is only logged.
                PLog.e("Notification ", e.toString(), "sendNotificationIdtoServer", "");
            }
        }
    }
    /**
     * Empty handler, so the token upload's result and any error are dropped.
     */
    private OnCompleteListener onNotificationKeySendSuccess = new OnCompleteListener() {
        @Override
        public void onComplete(String result, Exception error) {
        }
    };

}
