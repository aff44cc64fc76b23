/*
 * Lets the user pick a state and then a district from popup lists, then downloads that area's data
 * in the background and stores it locally. The download button checks both selections and
 * connectivity, then starts SDTSync, whose background step calls getGeoDetails. getGeoDetails
 * posts the ids and device id to the service, stores the returned payload through InsertDataIntoDB
 * and, when that yields an acknowledgement list, calls sendAcktoServer. Both requests share
 * isSyncing, which onPostExecute reads to pick the failure or success toast before replacing this
 * screen with the home page. Both also share tokenRetried, which caps the token-refresh retry.
 */
package com.renrinex.pmc.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrinex.pmc.R;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.ListPopupOne;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.GetGeography;
import com.renrinex.pmc.model.ResponseModel;
import com.renrinex.pmc.model.SDTV;
import com.renrinex.pmc.model.SendAckSdtv;
import com.renrinex.pmc.sync.GetToken;
import com.renrinex.pmc.utils.CustomProgressDialog;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FunctionalStateFragment extends Fragment implements View.OnClickListener {
	private EditText edtState, edtDistrict;
	protected final static String TAG = "FunctionalStateFragment";
	private Button btnDownload;
	private Context context;
	private SendAckSdtv objAck;
	/**
	 * Holds the last raw reply from either request; getGeoDetails logs it when parsing fails.
	 */
	private String response;
	/**
	 * Starts true, and each failed step in getGeoDetails or sendAcktoServer sets it false;
	 * SDTSync.onPostExecute reads it to choose the toast.
	 */
	private boolean isSyncing = true;
	// An "Invalid Token" reply refreshes the token and sends the request again once per fragment
	// instance; a second refusal fails the sync.
	private boolean tokenRetried = false;
	public WebService webServices;
	/**
	 * Rebuilt by each request from the service base URL for the training or live mode plus the
	 * method name, so it holds whichever endpoint was called last.
	 */
	private String urlString;
	/**
	 * These hidden views carry the selected numeric ids; each is handed to ListPopupOne along with
	 * the field that was tapped, and later parsed with Integer.parseInt.
	 */
	private TextView tvStateid, tvDistrictid;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = inflater.getContext();
		rootView = inflater.inflate(R.layout.activity_functionlstate, container, false);
		edtState = (EditText) rootView.findViewById(R.id.et_state);
		edtDistrict = (EditText) rootView.findViewById(R.id.et_district);
		btnDownload = (Button) rootView.findViewById(R.id.btn_download);
		tvStateid = (TextView) rootView.findViewById(R.id.tv_stateid);
		tvDistrictid = (TextView) rootView.findViewById(R.id.tv_districtid);
		bindlabels();
		context = inflater.getContext();
		edtState.setOnClickListener(this);
		edtDistrict.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		// Added after the views are bound, so a state change clears the district fields from then
		// on.
		edtState.addTextChangedListener(stateChanged);
		webServices = WebService.getInstance();
		objAck = new SendAckSdtv();
		return rootView;
	}


	private void bindlabels() {
		// Each label is looked up in the local DB by a key from LabelUtils, so the texts come from
		// stored data rather than resources.
		edtState.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateText()));
		edtDistrict.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtText()));
		btnDownload.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_downloadFunStateButtonText()));
	}

	// Clears the selected district whenever the state changes
	private final TextWatcher stateChanged = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable arg0) {
			// Runs on any state text change, including a new pick from the popup, so a district id
			// from the previous state is never sent or used to filter the district list.
			edtDistrict.setText("");
			tvDistrictid.setText("");
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_state:
			// The state list comes from the states query; the clicked field and tvStateid are
			// passed so the popup can fill in the name and id.
			ListPopupOne lpop = new ListPopupOne(context,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" " +GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_stateText()), Queries.getInstance().gettingStates(), v,tvStateid);
			lpop.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			lpop.show();
			// Set after show() so the keyboard stays hidden while the list is open over the
			// EditText.
			lpop.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			break;
		case R.id.et_district:
			// The district query is built from the state id, so without a state only a toast is
			// shown.
			if(tvStateid.getText().toString().length()!=0){
				ListPopupOne lpop1 = new ListPopupOne(context,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText())+" " +GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_districtText()),Queries.getInstance().gettingDistricts(tvStateid.getText().toString()), v,tvDistrictid);
				lpop1.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				lpop1.show();
				lpop1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
			else{
				Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseSelectStateToastInFS()), Toast.LENGTH_SHORT).show();
			}
			break;
		
		case R.id.btn_download:
			// Checks run in order: state, then district, then connectivity; only when all pass
			// does SDTSync start.
			if(tvStateid.getText().toString().length()==0){
				Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseSelectStateToastInFS()), Toast.LENGTH_SHORT).show();
			}
			else if(tvDistrictid.getText().toString().length()==0){
				String value = GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pleaseSelectDistrictToastInFS());
				// Falls back to a fixed English text when the label lookup returns null or empty.
				Toast.makeText(context, TextUtils.isEmpty(value)?"Please select district":value , Toast.LENGTH_SHORT).show();
			}
			else if(UtilDeclarations.isOnline(context)){
				new SDTSync().execute();
			}
			else{
				// When offline, the alert's try-again button starts SDTSync without rechecking
				// connectivity.
				showAlert(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_CannotSyncAlertText()));
			}
			break;
		}
	}


	/**
	 * Runs on SDTSync's worker thread; any exception, including NumberFormatException from a
	 * non-numeric id, ends in the catch block with isSyncing false.
	 */
	private void getGeoDetails(){
		try {
			GetGeography objGeo = new GetGeography();
			Gson gson = new Gson();
			objGeo.setStateId(Integer.parseInt(tvStateid.getText().toString()));
			// An empty district id is sent as 0.
			if(tvDistrictid.getText().toString().length()!=0)
				objGeo.setDistrictId(Integer.parseInt(tvDistrictid.getText().toString()));
			else
				objGeo.setDistrictId(0);
			// PDAID is set only when a device id is stored; otherwise the field keeps
			// GetGeography's default.
			if(ConstantsPMC.getInstance().getDeviceID().length()!=0)
				objGeo.setPDAID(Integer.parseInt(ConstantsPMC.getInstance().getDeviceID()));
			String request = gson.toJson(objGeo);
			String token = ConstantsPMC.getInstance().getWcfToken();
			urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSTDV();
			response = webServices.sendRequestwithToken(request, urlString, token);
			// The reply is parsed twice: Gson reads status fields into ResponseModel, and
			// JSONObject reads "data" as a raw string.
			ResponseModel resMsg = gson.fromJson(new StringReader(response),ResponseModel.class);
			JSONObject responseingjsonObject = new JSONObject(response);
			
			if(resMsg.getStatus().equals("AUTHORISED")){
				// Data of 10 characters or fewer counts as empty; for example "[]" (length 2) sets
				// isSyncing false. A missing "data" key makes getString throw, which the catch
				// handles.
				if(responseingjsonObject.getString("data")!=null && responseingjsonObject.getString("data").length()>10){
					SDTV objRsp = gson.fromJson(new StringReader(responseingjsonObject.getString("data")), SDTV.class);
					// insertDtdv stores the payload and returns the acknowledgement object that
					// replaces objAck.
					objAck= InsertDataIntoDB.insertDtdv(objRsp, objAck);
					// The ack is sent only when the ack list's string form is non-empty.
					if(objAck!=null && objAck.getAckList().toString().length()>0){
						sendAcktoServer();
					}
				}
				else
					isSyncing = false;
			}
			else if(resMsg.getStatus().equals("UNAUTHORISED") && resMsg.getStatusMessage().equals("Invalid Token") && !tokenRetried){
				tokenRetried = true;
				new GetToken(context, 2).StartGetToken();
				// Retry through reflection on this fragment after refreshing the token; the retry
				// sets isSyncing for this run
				Class<?> dynamicClass = Class.forName("com.renrinex.pmc.fragments.FunctionalStateFragment");
				Method method = dynamicClass.getDeclaredMethod("getGeoDetails");
				method.setAccessible(true);
				// The retry runs on the same worker thread and sets isSyncing itself; its
				// exceptions stay inside its own catch block.
				method.invoke(this);
			}
			else
				isSyncing = false;
		} 
		catch (Exception e) {
			isSyncing = false;
			PLog.e(TAG,e.toString(),"getGeoDetails",response);
		}
	}

	/**
	 * Posts objAck, stamped with the device id, to the acknowledgement endpoint, reusing the
	 * shared response and urlString fields.
	 */
	private void sendAcktoServer(){
		try {
			Gson gson = new Gson();
			objAck.setPDAID(ConstantsPMC.getInstance().getDeviceID().toString());
			String request = gson.toJson(objAck);
			urlString = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive()) + "/" + ConstantsPMC.getInstance().getMethodSTDAck();
			String token = ConstantsPMC.getInstance().getWcfToken();
			response = webServices.sendRequestwithToken(request, urlString, token);
			ResponseModel resMsg = gson.fromJson(new StringReader(response),ResponseModel.class);
			JSONObject responseingjsonObject = new JSONObject(response);
			
			if(resMsg.getStatus().equals("AUTHORISED")){
				// Data of 3 characters or fewer sets isSyncing false.
				if(responseingjsonObject.getString("data")!=null && responseingjsonObject.getString("data").length()>3){
					// A reply without the success text from resources shows the invalid-ack toast
					// but leaves isSyncing true, so onPostExecute still shows the success toast.
					if(!responseingjsonObject.getString("data").contains(getResources().getString(R.string.success_message)))
						getActivity().runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_invalidACKinFS()), Toast.LENGTH_LONG).show();
							}
						});
				}
				else
					isSyncing = false;
			}
			else if(resMsg.getStatus().equals("UNAUTHORISED") && resMsg.getStatusMessage().equals("Invalid Token") && !tokenRetried){
				tokenRetried = true;
				new GetToken(context, 2).StartGetToken();
				// Retry through reflection on this fragment after refreshing the token; the retry
				// sets isSyncing for this run
				Class<?> dynamicClass = Class.forName("com.renrinex.pmc.fragments.FunctionalStateFragment");
				Method method = dynamicClass.getDeclaredMethod("sendAcktoServer");
				method.setAccessible(true);
				method.invoke(this);
			}
			else
				isSyncing = false;
		}
		catch(Exception e){
			isSyncing = false;
			PLog.e(TAG,e);
		}
	}

	/**
	 * onPreExecute shows the progress dialog on the UI thread, doInBackground runs the requests,
	 * and onPostExecute reports the result and navigates away.
	 */
	private class SDTSync extends AsyncTask<Void, String, Void> {
		private CustomProgressDialog customProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customProgressDialog = new CustomProgressDialog(context, CustomProgressDialog.progressbarType.COUNT_BAR, "GetMasterSyncData");
			customProgressDialog.showDialog(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_checkForNewMasterSyncPW()));
		}

		@Override
		protected Void doInBackground(Void... voids) {
			getGeoDetails();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customProgressDialog.dismiss();
			if (!isSyncing) {
				Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_recWrongRespFS()), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_successInsertMasterData()), Toast.LENGTH_LONG).show();
			}
			// The home page replaces this fragment whether the sync succeeded or failed.
			getFragmentManager().beginTransaction().replace(R.id.container, new HomePageFragment()).commit();
		}
	}
	/**
	 * The alert cannot be cancelled, so the user must pick a button. The positive button only
	 * dismisses; the negative one runs the download (SDTSync) again.
	 */
	private void showAlert(final String msg){
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
		alertbox.setMessage(msg).setCancelable(false)
		.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()),  
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					} }).setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_tryAgainDialogButtonText()),  
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							arg0.dismiss();
							new SDTSync().execute();
						}} );
		// On tablets the shown dialog's text is enlarged; otherwise it is shown as built.
		if (UtilDeclarations.isTablet(getActivity()))  
			UtilDeclarations.makeTabletDialogTextlarge(alertbox.show());  
		else  
			alertbox.show();
	}
}
