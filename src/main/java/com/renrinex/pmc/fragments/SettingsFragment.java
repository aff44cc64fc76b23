/*
 * Shows a notification switch and a ticker switch on a settings screen. The ticker switch writes
 * "True" or "False" to shared preferences on every toggle. The notification switch only updates
 * notifStatus; saving sends that value to the server on a new thread. The server's reply commits
 * the value to the DB and userNotifyStatus, reverts the switch through revertNotificationSwitch,
 * or retries once after a token refresh. On creation the stored state is read from a DB row count
 * and applied to the switch.
 */
package com.renrinex.pmc.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renrinex.pmc.R;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.NotificationStatusModel;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Method;

public class SettingsFragment extends Fragment {
	private Switch switchNotification, switchTicker;
	private View rootView;
	private Button saveButton;
	private ProgressDialog progressDialog;
	/**
	 * The notification switch's current, unsaved value, written by its listener and by
	 * revertNotificationSwitch.
	 */
	private boolean notifStatus;
	/**
	 * The last committed notification state, loaded by getData and updated only after a "Success"
	 * reply.
	 */
	private boolean userNotifyStatus = true; // allow notification initially.
	private Context con;
	private String response, urlString;
	// An "Invalid Token" reply refreshes the token and resends the request once per run (each
	// save); a second refusal is not retried.
	private boolean tokenRetried = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		con = inflater.getContext();
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		initialization();
		getData();
		// setData runs after the listener is attached, so a checked change it causes also updates
		// notifStatus and shows a toast.
		setData();
		return rootView;
	}

	private void initialization() {
		switchNotification = (Switch) rootView.findViewById(R.id.switch1);
		switchTicker = (Switch) rootView.findViewById(R.id.switchTicker);
		saveButton = (Button) rootView.findViewById(R.id.buttonSaveChange);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Parses as (!notifStatus) == userNotifyStatus, which is true when the two differ;
				// for example true and false give false == false, so the save is sent.
				if(!notifStatus == userNotifyStatus){
					if (progressDialog == null || !progressDialog.isShowing())
						progressDialog = ProgressDialog.show(getContext(), null, "Sending data to server, Please wait..");
					tokenRetried = false;
					// The network call runs off the main thread and gets the value notifStatus
					// holds when run() starts.
					new Thread(new Runnable() {
						@Override
						public void run() {
							sendNotificationStatus(notifStatus);
						}
					}).start();
				}
				else {
					Toast.makeText(con, "No changes are made", Toast.LENGTH_SHORT).show();
				}
			}
		});

		switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean B) {
				notifStatus = B;
				if(B)
					Toast.makeText(con, "Notifications Enabled..", Toast.LENGTH_SHORT).show();
				else if(!B){
					Toast.makeText(con, "Notification Disabled..", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// A missing key defaults to "True"; the switch is set before its listener is attached, so
		// loading neither rewrites the preference nor shows a toast.
		String ticketStatus = SharedPrefManager.getString(getActivity().getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility(), "True");
		// Only "False", in any case, turns the ticker off; any other stored text counts as on.
		if(ticketStatus.equalsIgnoreCase("False")){
			switchTicker.setChecked(false);
		}
		else {
			switchTicker.setChecked(true);
		}
		switchTicker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean B) {
				if(B){
					SharedPrefManager.putString(getActivity().getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility() , "True");
					Toast.makeText(con, "Ticker Enabled..", Toast.LENGTH_SHORT).show();
				}
				else if(!B){
					SharedPrefManager.putString(getActivity().getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility() , "False");
					Toast.makeText(con, "Ticker Disabled..", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void getData(){
		try {
			int count = GetDataFromDB.getInstance().getcount(Queries.getInstance().getNotificationStatus());
			// Any matching row means enabled; a failed query leaves the default of enabled.
			userNotifyStatus = (count == 0 ? false : true);
		} 
		catch (Exception e) {
			userNotifyStatus = true;
			e.printStackTrace();
		}
	}

	private void setData() {
		switchNotification.setChecked(userNotifyStatus);
	}

	private void sendNotificationStatus(boolean value){
		Log.i("Notification Status", ""+switchNotification.isSelected());
		try{
			// The server receives the flag as 1 or 0.
			int isEnabled = (value ? 1 : 0);
			NotificationStatusModel model = new NotificationStatusModel();
			Gson gSon = new Gson();
			model.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			model.setIsEnabled(isEnabled);
			String request = gSon.toJson(model);
			String token = ConstantsPMC.getInstance().getWcfToken();
			urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSendNotificationEnabledStatus();
			response = WebService.getInstance().sendRequestwithToken(request, urlString, token);
			ResponseModel resMsg = gSon.fromJson(new StringReader(response),ResponseModel.class);
			// The data field is cast to String; a non-string value throws here and goes to the
			// catch block.
			response = (String) resMsg.getData();
			
			if(resMsg.getStatus().equals("AUTHORISED")){
				// The null check comes first, so null data reverts the switch instead of throwing
				// on isEmpty.
				if(resMsg.getData()!=null && !response.isEmpty()){
					// "Success" commits the change to the DB and to userNotifyStatus. "Failed",
					// empty data or UNAUTHORISED revert the switch, except a first "Invalid Token",
					// which retries. Any other text leaves both states unchanged.
					if(response.contains("Success")){
						// The DB is updated with the same 1 or 0 that was sent.
						GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateNotificationstatus(model.getIsEnabled()));
						userNotifyStatus = notifStatus;
					}
					else if(response.contains("Failed"))
					{
						revertNotificationSwitch();
					}
				}
				else{
					revertNotificationSwitch();
				}
			}
			else if(resMsg.getStatus().equals("UNAUTHORISED")){
				// Any other UNAUTHORISED message, or a second "Invalid Token", reverts the switch.
				if(!resMsg.getStatusMessage().equals("Invalid Token") || tokenRetried){
					revertNotificationSwitch();
				}else{
					tokenRetried = true;
					new GetToken(getActivity(), 2).StartGetToken();
					// Retry through reflection after refreshing the token
					Class<?> dynamicClass = Class.forName("com.renrinex.pmc.fragments.SettingsFragment");
					Method method = dynamicClass.getDeclaredMethod("sendNotificationStatus", boolean.class);
					method.setAccessible(true);
					// The retry runs on the same thread and dismisses the dialog itself, so the
					// later check here finds it already closed.
					method.invoke(this, value);
				}

			}
		}
		catch(Exception e){
			// On an exception the switch is neither committed nor reverted, so it keeps showing
			// the unsaved value.
			PLog.e("Settingsfragment", e.toString(),"sendNotificationStatus",response);
		}
		// The dialog is dismissed after success, failure or exception.
		if(progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	private void revertNotificationSwitch(){
		// Posted to the switch so setChecked runs on the UI thread, since this is called from the
		// worker thread.
		switchNotification.post(new Runnable() {
			@Override
			public void run() {
				switchNotification.setChecked(userNotifyStatus);
				// Set directly as well, because setChecked fires the listener only when the
				// checked state actually changes.
				notifStatus = userNotifyStatus;
			}
		});
	}

	private void setCustomActionBar(){
		// Mode 2 is labelled Live; any other mode is labelled Training.
		if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2) {
			// A null toolbar label falls back to the fixed "Settings" text, still followed by the
			// mode and app version.
			if(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText()) == null){ // In case tablabels data is null
				CustomActionBar.initActionBar((AppCompatActivity) con, "Settings (Training - " + UtilDeclarations.getApplicationVersion(con) + ")");
			}
			else {
				CustomActionBar.initActionBar((AppCompatActivity) con, " "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText())+" (Training "+ UtilDeclarations.getApplicationVersion(con) +" )");
			}
		} 
		else 
		{
			if(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText()) == null){
				CustomActionBar.initActionBar((AppCompatActivity) con, "Settings ( Live " + UtilDeclarations.getApplicationVersion(con) + ")");
			}
			else {
				CustomActionBar.initActionBar((AppCompatActivity) con, " "+GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText())+" (Live "+ UtilDeclarations.getApplicationVersion(con) +" )");
			}
		}
	}


}
