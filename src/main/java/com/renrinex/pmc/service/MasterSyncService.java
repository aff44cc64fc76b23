/*
 * Runs a full master data sync in the background and reports to an optional ResultReceiver.
 * onHandleIntent reads the receiver, caller tag and target-vs-plan flag from the intent. When
 * online it sends code 0 and hands off to doMasterSync; offline it reports the no-internet message
 * instead. updateUIIfNeccessary carries the outcome message back as code 1 and resets the home
 * screen's refresh button.
 */
package com.renrinex.pmc.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.renrinex.pmc.PMCApplication;
import com.renrinex.pmc.R;
import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fragments.HomePageFragment;
import com.renrinex.pmc.model.SendAckList;
import com.renrinex.pmc.model.SendAckListSV;
import com.renrinex.pmc.model.SendSVAckForApproval;
import com.renrinex.pmc.sync.MasterSync;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.util.Calendar;

public class MasterSyncService extends IntentService {
	private String TAG = "SetupPMC";

	private Context context = this;
	private SendRequestToServerAsync sendRequest;
	private SendAckList objAck = new SendAckList();
	private SendAckListSV objAcksv = new SendAckListSV();
	private SendSVAckForApproval objAcksvforApproval = new SendSVAckForApproval();
	Bundle bundle = new Bundle();
	private ResultReceiver receiver;
	private String callbackActivity;
	boolean isTargetVsPlanData;

	public MasterSyncService() {
		super("MasterSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Log.i("MasterSyncService", "onHandleIntent");
		// If the database check fails nothing is reported, not even code 0.
		if (DataBaseHandler.getInstance().checkDataBase()) {
			receiver = intent.getParcelableExtra("receiver");

			if(intent.hasExtra("callbackActivity"))
				callbackActivity  = intent.getStringExtra("callbackActivity");
			
			if(intent.hasExtra("TargetVsPlan"))
				isTargetVsPlanData  = intent.getBooleanExtra("TargetVsPlan",false);

			Log.i(TAG, "callbackActivity--" +callbackActivity);
			if (UtilDeclarations.isOnline(getApplicationContext())) {
				if (receiver != null) {
					receiver.send(0, Bundle.EMPTY);
				}
				doMasterSync(); 
			}else {
				updateUIIfNeccessary(getResources().getString(
						R.string.no_internet_msg));
			}
		}

	}

	
	private void doMasterSync(){
		Log.i("Master sync start Time", Calendar.getInstance().getTime()
				.toString());
		// Connectivity is checked again just before syncing; if it dropped since onHandleIntent,
		// no message is sent.
		if (UtilDeclarations.isOnline(this)){
			if(isTargetVsPlanData){
				// The extra boolean argument selects the target-vs-plan variant of the sync; both
				// variants report "Sync completed" once startMasterSync returns.
				MasterSync objSync = new MasterSync(getApplicationContext(),false,true);
				objSync.startMasterSync(false);
				updateUIIfNeccessary("Sync completed");
			}else{
				MasterSync objSync = new MasterSync(getApplicationContext(),false);
				objSync.startMasterSync(false);
				updateUIIfNeccessary("Sync completed");
			}
		}
		Log.i("Master sync End Time", Calendar.getInstance().getTime()
				.toString());

	}


	private void updateUIIfNeccessary(String message) {

		if (bundle == null)
			bundle = new Bundle();

		Log.i(TAG, "response--" + message);
		// Receivers get code 1 with the message under respMsg and, when the intent supplied one,
		// the caller tag under callbackActivity.
		bundle.putString("respMsg", message);

		if (receiver != null) {
			Log.i(TAG, "sending back ");
			if (callbackActivity != null) {
				bundle.putString("callbackActivity", callbackActivity);
			}
			receiver.send(1, bundle);

		}
		if (((PMCApplication) getApplication()).isHomeFragmentActive())
			HomePageFragment.setRefreshActionButtonState(false);

	}


}
