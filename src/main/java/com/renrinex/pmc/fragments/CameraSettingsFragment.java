/*
 * Settings screen whose switch turns the custom camera on or off. onCreateView runs
 * initialization, getData and setData in that order: the first check of the switch happens before
 * the stored cameraOptions value is loaded, so setData repeats it once the value is known, and the
 * switch is on when that value is 2 or the shared-preference flag reads "True", its default.
 * Toggling writes 2 or 1 through a database query, stores "True" or "False" in the preference and
 * shows a toast. The fragment also holds a routine that reports a notification flag to the PMC web
 * service and a toolbar-title builder for training or live mode.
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

public class CameraSettingsFragment  extends Fragment {
	private Context con;
	
	/**
	 * userNotifyStatus is the last notification state the server accepted; notifStatus is the one
	 * most recently requested, and a refused request copies the former back into the latter.
	 */
	private boolean userNotifyStatus = true, notifStatus;
	private View rootView;
	
	private Switch switchNotification,switchTicker;
	private Button saveButton;
	private ProgressDialog progressDialog;
	private String  urlString;
	private String response;
	/**
	 * Stays 0 until getData loads it, and also if that lookup fails.
	 */
	private int cameraSwitchValue;
	// An "Invalid Token" reply refreshes the token and resends the request once per call; a second
	// refusal is not retried.
	private boolean tokenRetried = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		con = inflater.getContext();
		rootView = inflater.inflate(R.layout.fragment_camera_settings, container, false);
			initialization();
			getData();
			setData();

		return rootView;
	}

	private void initialization() {
		switchNotification = (Switch) rootView.findViewById(R.id.switch1);
		switchTicker = (Switch) rootView.findViewById(R.id.switchTicker);
		saveButton = (Button) rootView.findViewById(R.id.buttonSaveChange);

		String mIsTicketsVisible = SharedPrefManager.getString(getActivity().getApplicationContext(),ConstantDeclarations.getInstance().getKeyTicketVisibility(), "True");
		// cameraSwitchValue is still 0 here, so only the preference decides; the switch is set
		// before the listener is attached, so no write happens.
		if(cameraSwitchValue==2 || mIsTicketsVisible.equalsIgnoreCase("True")) {
			switchTicker.setChecked(true);
		}else{
			switchTicker.setChecked(false);
		}

		switchTicker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// Records the new state as the requested one that sendNotificationStatus later
				// confirms or rolls back.
				notifStatus = b;
				try{

				if (b) {
					// The database keeps 2 for on and 1 for off, matching the value 2 that setData
					// treats as enabled.
					GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateCameraSwitchStatus(2));
					SharedPrefManager.putString(getActivity().getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility(), "True");
					Toast.makeText(con,"Custom Camera Enabled..",Toast.LENGTH_SHORT).show();
				}
				else if (!b) {
					GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateCameraSwitchStatus(1));
					SharedPrefManager.putString(getActivity().getApplicationContext(), ConstantDeclarations.getInstance().getKeyTicketVisibility(), "False");
					Toast.makeText(con,"Custom Camera Disabled..",Toast.LENGTH_SHORT).show();

				}} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	private void getData() {
		try {
			cameraSwitchValue = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getItemValueFromConfigurableLookup("cameraOptions"));
		} catch (Exception e) {
			// A failed read leaves cameraSwitchValue at 0, so only the preference decides the
			// switch.
			userNotifyStatus = true;
			e.printStackTrace();
		}
	}

	private void setData() {
		String mIsTicketsVisible = SharedPrefManager.getString(getActivity().getApplicationContext(),ConstantDeclarations.getInstance().getKeyTicketVisibility(), "True");
		// The listener is attached by now, so if this changes the switch it fires and writes the
		// new state to the database and preference; that happens only when the stored value is 2
		// while the preference reads "False".
		if (cameraSwitchValue == 2 || mIsTicketsVisible.equalsIgnoreCase("True")) {
			switchTicker.setChecked(true);
		}else {
			switchTicker.setChecked(false);
		}
	}

	/**
	 * Sends the enabled flag with the token. On "Success" the flag is stored locally. On "Failed",
	 * empty data or UNAUTHORISED the switch returns to the last confirmed state, except a first "Invalid
	 * Token", which fetches a new token and retries this method once by reflection on this fragment.
	 */
	private void sendNotificationStatus(boolean isNotification) {
		Log.i("Notification Status", switchNotification.isSelected() +"");
		try {
			NotificationStatusModel notificationStatusModel  = new NotificationStatusModel();
			Gson gson =  new Gson();
			notificationStatusModel.setPDAID(ConstantsPMC.getInstance().getDeviceID());

			// The server receives 1 for enabled and 0 for disabled.
			notificationStatusModel.setIsEnabled(isNotification ? 1 : 0);
			String jsonRequest = gson.toJson(notificationStatusModel);
			String header = ConstantsPMC.getInstance().getWcfToken();

			// The base address depends on the training or live setting; the method name is
			// appended after a slash.
			urlString = ConstantsPMC.getInstance().getUrlPMCService( ConstantsPMC.getInstance().getIsTrainingORLive())
					+ "/"+ConstantsPMC.getInstance().getMethodSendNotificationEnabledStatus();
			response = WebService.getInstance().sendRequestwithToken(jsonRequest, urlString,header);
			ResponseModel responseModel = gson.fromJson(new StringReader(response),ResponseModel.class);
			// From here on response holds the extracted data rather than the raw reply.
			response = (String) responseModel.getData();
			if (responseModel.getStatus().equals("AUTHORISED")) {
				if ((responseModel.getData() != null) && !response.isEmpty()) {

					if (response.contains("Success")) {

						GetDataFromDB.getInstance().executeRawQueryInDB(
								Queries.getInstance().updateNotificationstatus(notificationStatusModel.getIsEnabled()));
						// Only a "Success" reply moves the confirmed state forward; a reply with
						// neither "Success" nor "Failed" changes nothing.
						userNotifyStatus = notifStatus;

					}
					//if failed set old status
					else if (response.contains("Failed")){
						switchNotification.setChecked(userNotifyStatus);
						notifStatus = userNotifyStatus;
					}
				}
				else {
					switchNotification.setChecked(userNotifyStatus);
					notifStatus = userNotifyStatus;
				}
			}
			else if (responseModel.getStatus().equals("UNAUTHORISED")) {
				// tokenRetried is raised before the nested call so that call cannot retry again,
				// and lowered after it so the next separate call may.
				if (responseModel.getStatusMessage().equals("Invalid Token") && !tokenRetried) {
					tokenRetried = true;
					new GetToken(getActivity(), 2).StartGetToken();
					Class<?> clazz = Class.forName("com.renrinex.pmc.fragments.CameraSettingsFragment");
					Method method = clazz.getDeclaredMethod("sendNotificationStatus", boolean.class);
					method.setAccessible(true); // if you want to be able to access a private method
					method.invoke(this, isNotification);
					tokenRetried = false;
				} else {
					switchNotification.setChecked(userNotifyStatus);
					notifStatus = userNotifyStatus;
				}
			}
		} catch (Exception e) {
			// Logs with the last response text, which, depending on where the failure happened,
			// may be the raw reply or the extracted data.
			PLog.e("Settingsfragment", e.toString(), "sendNotificationStatus", response);
		}
		// Runs after both the normal and the error path, so a progress dialog that is showing gets
		// closed either way.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}



	private void setCustomActionBar(){

		// A value of 2 gets the Live title; any other value gets the Training title.
		if (ConstantsPMC.getInstance().getIsTrainingORLive() != 2){

				// Without a stored label the fixed text "Camera Settings" is used; otherwise the
				// label follows a leading space. Both forms append the app version, and con must
				// be an AppCompatActivity for the cast.
				if(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText())==null){
					CustomActionBar.initActionBar((AppCompatActivity) con, "Camera Settings (Training - " + UtilDeclarations.getApplicationVersion(con) + ")");
				}else{
					CustomActionBar.initActionBar((AppCompatActivity) con,
							" " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText())
									+ " (Training " + UtilDeclarations.getApplicationVersion(con) + " )");
				}
			}else{
				if(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText())==null){
					CustomActionBar.initActionBar((AppCompatActivity) con, "Camera Settings ( Live " + UtilDeclarations.getApplicationVersion(con) + ")");
				}else{
					CustomActionBar.initActionBar((AppCompatActivity) con,
							" " + GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_settingsToolbarText())
									+ " (Live " + UtilDeclarations.getApplicationVersion(con) + " )");
				}
			}
	}
}
