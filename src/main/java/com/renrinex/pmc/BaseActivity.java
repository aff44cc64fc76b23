package com.renrinex.pmc;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;

/**
 * Abstract class for all activities
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Declaration of a controls
     */
    private LinearLayout llNotiifcation;

    /**
     * Life cycle method, called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity, including while it is in the background.
        // Every live subclass instance receives the same "SyncStatus" broadcast; only the first shows it.
        LocalBroadcastManager.getInstance(this).registerReceiver(reciever, new IntentFilter("SyncStatus"));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reciever);
        super.onDestroy();
    }

    /**
     * The broadcast last shown: LocalBroadcastManager hands the same Intent to every receiver.
     */
    private static Intent lastShownStatus;

    /**
     * Shows sync status broadcasts as a custom toast
     */
    private BroadcastReceiver reciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == lastShownStatus) {
                return;
            }
            lastShownStatus = intent;
            try {
                // A missing "Message" or "title" extra appears as the text "null" in the
                // concatenation below.
                String msg = intent.getStringExtra("Message");
                String title = intent.getStringExtra("title");
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.custom_toast,
                        (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView text = (TextView) layout.findViewById(R.id.text);
                text.setText(title + "\n" + msg);

                // Uses the application context so the toast does not depend on this activity's
                // window.
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * life cycle methods, when the activity is Resumed state
     */
    @Override
    protected void onResume() {

        /**
         * If the database file does not exist in the data directory then an
         * alert is shown, whose OK button closes the application.
         */

        super.onResume();
        // Runs on every resume of every subclass. A missing database file under the data directory
        // forces the re-registration alert, while an exception during the check shows nothing.
        try {
            File file = FileUtils.getDataDir(PMCApplication.getContext());
            boolean fileCheck = new File(file.getAbsolutePath(), ConstantDeclarations.getInstance().getDatabasePath()).exists();
            if (!fileCheck) {
                showAlert("Important files got deleted. Kindly register again.");
            }
        } catch (Exception ex) { }
    }

    /**
     * This method is to show display the alert message for force registration.
     * @param message give the string message.
     */
    private void showAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so OK is the only way out, and OK exits the app and removes it from
        // recents.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        ExitActivity.exitApplicationAnRemoveFromRecent(BaseActivity.this);
                    }
                });
        AlertDialog alert = builder.show();
        // Larger text is applied only on tablets, to the dialog after it is shown.
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    /**
     * turns on custom display of notifications
     *
     * @param type    specifies type of the notification
     * @param message specifies and displays message
     */
    protected abstract void displayNotification(String type, String message);

    /**
     * This method called when the low memory in the device during the
     * application running mode.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs the event; no memory is released here.
        PLog.location("Navigation", "onLowMemory********************* ",
                "BaseActivity", UtilDeclarations.getDateTime());
    }


}
