/*
 * Runs device registration against a server and skips it for users already stored locally.
 * onCreate shows a progress dialog and checks runtime permissions, using a shorter list from API
 * 33. When the permissions are held it calls initRegistration at once; otherwise
 * onRequestPermissionsResult decides later. initRegistration binds the views, then
 * launchHomeScreen forwards an existing local user to LoginActivity or ChangePasswordActivity. For
 * a new user, submit validates the mobile number, picks a device identifier, posts a JSON request
 * asynchronously, and getUserDetailsListener opens SplashScreenActivity on success. Dialogs are
 * shown only while mIsActivityRunning is true, which onResume and onPause toggle.
 */
package com.renrinex.pmc;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renrinex.pmc.asynctask.SendRequestToServerAsync;
import com.renrinex.pmc.asynctask.WebService;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.model.ActivateUserDetails;
import com.renrinex.pmc.fotracker.model.GetUserDetailsModel;
import com.renrinex.pmc.model.NotificationKeyModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.FileUtils;
import com.renrinex.pmc.utils.FileZipping;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.RuntimePermissions;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * True only between onResume and onPause. showAlert and showDetailsToUser do nothing while it
	 * is false, so an alert raised by the async callback after the screen is paused is dropped.
	 */
	private boolean mIsActivityRunning = false;
	private EditText etMobile, etEmail, etIMEI;
	private Button btnSubmit;
	private SendRequestToServerAsync sendRequest;
	/**
	 * Minimum accepted length of the mobile field, set to 3 in init. Each validator handles length
	 * 0 separately.
	 */
	private int minLengthMobile;
	private SharedPrefManager sharedPrefManager;
	private Context context;
	private TextView tvVersion;
	private RuntimePermissions runtimePermissions;

	long isExtraColumnRequired = 0;
	private boolean isDataDownloaded = false;
	public File databaseFile;
	public File externalfile = null;
	public File imeiExternalFile = null;
	public File imeiInternalFile = null;
	private static final String TAG = "RegistrationActivity";


	/**
	 * Filled from the server's "data" field in getUserDetailsListener and passed on to
	 * SplashScreenActivity. showDetailsToUser reads it without a null check.
	 */
	private GetUserDetailsModel userDetails;

	/**
	 * Recreated on each launchHomeScreen call; only its heading text is appended there.
	 */
	private StringBuilder dbFileLogDataCreation=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PMCApplication pmcApplication = (PMCApplication) getApplication();

		context = RegistrationActivity.this;
		setContentView(R.layout.registration);
		setCustomActionBar();
		runtimePermissions = new RuntimePermissions(this);
		sharedPrefManager = new SharedPrefManager();


		// Shown before the permission check. launchHomeScreen dismisses it on every path,
		// including its catch, and so does the denied-permission branch.
		UtilDeclarations.showProgressDialog(this);

		// Below API 23, permissions are granted at install, so registration starts at once. From
		// API 33 the list without READ_EXTERNAL_STORAGE is checked. If checkPermissions returns
		// false, starting registration is left to onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			if (Build.VERSION.SDK_INT >= 33){
				if(runtimePermissions.checkPermissions(reqPerms_33)) {
					initRegistration();
				}
			}else {
				if(runtimePermissions.checkPermissions(reqPerms)) {
					initRegistration();
				}
			}
		} else {
			initRegistration();
		}
		Log.d("time111", "Registration" + System.currentTimeMillis());
	}

	/**
	 * Order matters: init binds the views that setLayoutData and setListeners use.
	 * launchHomeScreen runs last because it may start another screen and finish this one.
	 */
	private void initRegistration() {
		ConstantsPMC.reset();

		init();
		setLayoutData();
		setListeners();

		launchHomeScreen();
	}

	/**
	 * True exactly when a file exists at ConstantDeclarations.imeiFilePath.
	 */
	private boolean checkIMEIFileExists(){
		File imeiInSystemDir = new File(ConstantDeclarations.imeiFilePath);
		if (!imeiInSystemDir.exists()) {
			return false;
		}else{
			return true;
		}
	}

	/**
	 * The database file sits under the app data directory. When that file is missing, or it has
	 * zero user rows, the form stays up for registration. Otherwise the stored password-changed
	 * flag picks the next screen. Any exception only dismisses the progress dialog and leaves the
	 * form showing.
	 */
	private void launchHomeScreen() {
		try {
			dbFileLogDataCreation = new StringBuilder();

			databaseFile = new File(FileUtils.getDataDir(RegistrationActivity.this).getAbsolutePath(), ConstantDeclarations.getInstance().getDatabasePath());
			dbFileLogDataCreation.append("** Migration Report Api 30:");

			if (databaseFile.exists()) {
				long loggedinCount = GetDataFromDB.getInstance().getcount(Queries.getInstance().getGetUSerDetailsCount());
				if (loggedinCount == 0) {

					UtilDeclarations.dismissProgressDialog();


				} else {
					UtilDeclarations.dismissProgressDialog();

					String mIsDefaultPasswordChanged = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getGetIsPasswordChanged());

					Intent intent;
					// Only the exact string "1" counts as changed. Null or any other value, such
					// as "0", goes to ChangePasswordActivity with ISFromRegistration set. Extras
					// of the launch intent are forwarded only to LoginActivity.
					if (mIsDefaultPasswordChanged != null && mIsDefaultPasswordChanged.equals("1")) {
						intent = new Intent(RegistrationActivity.this, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						if (getIntent().getExtras() != null) {intent.putExtras(getIntent().getExtras());}
						startActivity(intent);
						finish();
					} else {
						intent = new Intent(this, ChangePasswordActivity.class);
						intent.putExtra("ISFromRegistration", true);
						startActivity(intent);
						finish();
					}

				}
			} else {
				UtilDeclarations.dismissProgressDialog();
			}

		}catch(Exception e){UtilDeclarations.dismissProgressDialog();}
	}

	private void setCustomActionBar() {
		String appVersion = UtilDeclarations.getApplicationVersion(context);
		CustomActionBar.initActionBarNoStatus(this, "Registration" + " (" + appVersion + ")");
	}

	/**
	 * Loads the label strings for the given language id. Any exception is swallowed.
	 */
	private void getLanguageConfigurations(int Langid) {


		try{
		GetDataFromDB.getInstance().getFOLables(Queries.getInstance().getStrings(Langid));
		}catch(Exception e){}
	}

	private void init() {
		// DataBaseHandler state is reset each time registration starts, before any view is bound.
		DataBaseHandler.reset();
		etMobile = (EditText) findViewById(R.id.et_mobile_registration);
		etEmail = (EditText) findViewById(R.id.et_email_registration);
		etIMEI = (EditText) findViewById(R.id.et_imei_registration);
		btnSubmit = (Button) findViewById(R.id.btn_submit_registration);
		tvVersion = (TextView) findViewById(R.id.tv_copyright_login);
		minLengthMobile = 3;
	}

	private void setLayoutData() {
		tvVersion.setText("Version" + " ( " + UtilDeclarations.getApplicationVersion(context) + " )");
		// Length caps are 25 characters for mobile, 50 for email and 20 for IMEI.
		etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
		etEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		etIMEI.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
	}

	/**
	 * Only the mobile field gets a focus listener; the email and IMEI fields have none.
	 */
	private void setListeners() {
		etMobile.setOnFocusChangeListener(this);
		btnSubmit.setOnClickListener(this);
	}

	/**
	 * Adds a live watcher to the mobile field. An empty field, or one at least minLengthMobile
	 * long, clears the error. For example, with a minimum of 3, "12" shows the label-based message
	 * built around 3, while "123" clears it. Each call adds one more watcher.
	 */
	private void checkValidations() {
		etMobile.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 0) {
					etMobile.setError(null);
				} else if (s.toString().length() >= minLengthMobile) {
					etMobile.setError(null);
				} else {
					etMobile.setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_haveToEnterErrorText())
							+ minLengthMobile
							+ GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_charactersInPWError()));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		UtilDeclarations.hideInputKeyboard(context);
		if (v.getId() == R.id.btn_submit_registration) {
			// Validation runs first. Afterwards getError is non-null for an empty or too-short
			// number, so the branch below only sets the same message again and no request is sent.
			setErrorForUserDetails();

			if (etMobile.getError() != null) {
				setErrorForUserDetails();
			} else {
				// Disabled while the request is in flight. The listener re-enables it on every
				// outcome, and the offline branch re-enables it directly.
				btnSubmit.setEnabled(false);
				if (UtilDeclarations.isOnline(context)) {
					getUserDetails();
				} else {
					btnSubmit.setEnabled(true);
					showAlert(" Unable to connect server, Please check your interne connection", 1);
				}
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_mobile_registration:
			if (!hasFocus) {
				if (etMobile.getText().toString().length() == 0) {
					etMobile.setError(null);
				} else if (etMobile.getText().toString().length() >= minLengthMobile) {
					etMobile.setError(null);
				} else {
					etMobile.setError("You have to enter " + minLengthMobile + "characters");
				}
			}
			break;
		}
	}

	/**
	 * Chooses the identifier, fills the activation model and posts it as JSON. A device value of
	 * at least 2 characters, or an existing IMEI file, counts as available. With neither, a value
	 * is generated from the mobile number's digits only, so "+91 98-76" passes "919876", and that
	 * value is saved to the file.
	 */
	private void getUserDetails() {
		ActivateUserDetails activateUserDetails = new ActivateUserDetails();
		String imei = UtilDeclarations.getDeviceIMEIMultiple_NEW(context);

		if ((imei != null && !imei.isEmpty() && imei.length() >= 2) || UtilDeclarations.checkIMEIFileExists()) {

			// A device value longer than 2 is saved when no file exists yet. Whenever the file
			// exists, its stored value replaces the device value. A device value of exactly 2
			// characters with no file is sent unchanged and not saved.
			if (imei != null && !imei.isEmpty() && imei.length()>2 && !UtilDeclarations.checkIMEIFileExists()){
				UtilDeclarations.saveIMEIDetailsInFile(ConstantDeclarations.imeiFilePath, imei, false);
			}
			else if(UtilDeclarations.checkIMEIFileExists()){
				imei = FileZipping.getIMEIFromFile();
			}

		} else {
			// No device IMEI available: derive one from the mobile number and keep it in a file
			final String complete_imei = UtilDeclarations.generateIMEI(etMobile.getText().toString().replaceAll("[^0-9]", ""), context);
			imei = complete_imei;
			UtilDeclarations.saveIMEIDetailsInFile(ConstantDeclarations.imeiFilePath, imei, false);
		}

		Gson gson = new Gson();
		activateUserDetails.setIMEINumber(imei);
		activateUserDetails.setStrMobile(etMobile.getText().toString());
		String serviceName = ConstantsPMC.getInstance().getMethodActivatePMC();
		activateUserDetails.setStatus("NEW");
		// Joins manufacturer, model, total RAM and free data space. Each size is in MB, or "-1" if
		// its lookup threw.
		activateUserDetails.setDeviceModel(Build.MANUFACTURER + "-" + Build.MODEL + "-Total Ram-" + getRamSize()
				+ "- Available space-" + getFreeSpace());
		activateUserDetails.setOSVersion(Build.VERSION.RELEASE + "");

		// Mode defaults to empty, then takes the launch intent's "Mode" extra if present. A stored
		// mode of "Live" overrides both.
		activateUserDetails.setMode("");
		if (getIntent().getExtras() != null) {
			String mode = getIntent().getExtras().getString("Mode");
			if (mode != null)
				activateUserDetails.setMode(mode);
		}
		if (SharedPrefManager.getMode(getApplicationContext()).equals("Live")) {
			activateUserDetails.setMode("Live");
		}
		String jsonString = gson.toJson(activateUserDetails);

		// The URL is getUrlPMCService(2) plus "/" and the activation method name. The result
		// arrives in getUserDetailsListener.
		sendRequest = new SendRequestToServerAsync(context, getUserDetailsListener, jsonString,
				ConstantsPMC.getInstance().getUrlPMCService(2) + "/" + serviceName, true);
		sendRequest.execute();
	}

	/**
	 * Returns total RAM in whole MB by integer division; for example, 3,221,225,472 bytes gives
	 * "3072 MB". Returns "-1" if the lookup throws.
	 */
	private String getRamSize() {
		try {
			ActivityManager actManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			actManager.getMemoryInfo(memInfo);
			long totalMemory = memInfo.totalMem;
			return (totalMemory / (1024 * 1024)) + " MB";
		} catch (Exception e) {
		}
		return "-1";
	}



	/**
	 * Deletes farmer, dealer and territory-mapping rows whose territory is no longer in
	 * TerritoryMaster. Each statement runs on its own. An exception stops the remaining statements
	 * and is only printed.
	 */
	private void deleteTerritoryData(){
		try {
			String queryFarmerCropDetails="delete from FarmerCropDetails where FarmerID NOT in (select FarmerID from FarmerMaster JOIN TerritoryMaster on " +
					"FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";
			String queryFarmerlandDetails="delete from FarmerLandDetails where FarmerID NOT in (select FarmerID from FarmerMaster JOIN TerritoryMaster on " +
					"FarmerMaster.TerritoryId=TerritoryMaster.territoryID)";
			String queryFarmerMaster="delete from FarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
			String queryDealerMaster="delete from DealerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
			String queryPMCTerritoryFarmerMaster="delete from PMCTerritoryFarmerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
			String queryPMCTerritoryDealerMaster="delete from PMCTerritoryDealerMaster where TerritoryId Not in (select territoryID from TerritoryMaster)";
			GetDataFromDB.getInstance().executeRawQuery(queryFarmerCropDetails);
			GetDataFromDB.getInstance().executeRawQuery(queryFarmerlandDetails);
			GetDataFromDB.getInstance().executeRawQuery(queryFarmerMaster);
			GetDataFromDB.getInstance().executeRawQuery(queryDealerMaster);
			GetDataFromDB.getInstance().executeRawQuery(queryPMCTerritoryFarmerMaster);
			GetDataFromDB.getInstance().executeRawQuery(queryPMCTerritoryDealerMaster);

		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Sends the Firebase token together with the device ID to the notification-key endpoint.
	 * Nothing is sent when the token is null or empty. The response is only logged, and errors are
	 * ignored.
	 */
	private void sendNotificationIdtoServer() {
		String token = FirebaseInstanceId.getInstance().getToken();

		if (token != null && !token.equals("")) {
			NotificationKeyModel model = new NotificationKeyModel();
			model.setPDAID(ConstantsPMC.getInstance().getDeviceID());
			model.setFCMKey(token);

			Gson gson = new Gson();
			String request = gson.toJson(model);
			try {
				String url = ConstantsPMC.getInstance().getUrlPMCService(ConstantsPMC.getInstance().getIsTrainingORLive())
						+ "/" + ConstantsPMC.getInstance().getMethodGetNotificationKey();
				String response = WebService.getInstance().sendRequest(request, url);
				if (response != null && !response.isEmpty()) {
					Log.d("RegistrationActivity", "" + response);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Re-enables submit first, so every outcome allows a retry. A null response, or one of 5
	 * characters or fewer, counts as no response. Any status other than the three matched produces
	 * no message.
	 */
	private OnCompleteListener getUserDetailsListener = new OnCompleteListener() {

		@Override
		public void onComplete(String response, Exception exception) {

			btnSubmit.setEnabled(true);
			if (exception == null) {
				if (response != null && response.length() > 5) {
					Log.i("RegistrationActivity", "Response received, length " + response.length());
					try {
						Gson gson = new Gson();
						JSONObject jobject = new JSONObject(response);
						// getString throws when "status" or "data" is missing, which lands in the
						// catch and shows the insertion-failure alert.
						if (jobject.getString("status").equals("AUTHORISED")) {
							if (jobject.getString("data") != null) {
								StringReader sr = new StringReader(jobject.getString("data"));
								userDetails = gson.fromJson(sr, GetUserDetailsModel.class);
								// A user id of 0 inside an AUTHORISED reply means the number is
								// not registered. Any non-zero id opens SplashScreenActivity with
								// the parsed details and the typed number as EmployeeId.
								if (userDetails.getUserid() != 0) {
									Intent intent = new Intent(RegistrationActivity.this, SplashScreenActivity.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("ISFromRegistration", true);
									bundle.putSerializable("UserDetails", userDetails);
									bundle.putString("EmployeeId", etMobile.getText().toString());
									intent.putExtras(bundle);
									startActivity(intent);

									finish();
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											showAlert("This is not a registered mobile number", 1);
											etMobile.setError("This is not a registered mobile number");
										}
									});
								}
							}
						} else if (jobject.getString("status").equals("UNAUTHORISED")) {
							// no alert for an unauthorised response
						} else if (jobject.getString("status").equals("PDA ALREADY MAPPED")) {
							showAlert("User already registered with other device. Please contact admin.",1);
						}

					} catch (Exception e) {
						showAlert("User detaitls inserton failed.", 1);
					}
				} else {
					showAlert("No response received from server", 1);
				}
			} else {
				// An IOException is reported as a server response failure; any other exception is
				// reported as a network failure.
				if (exception instanceof IOException) {
					showAlert("Unable to get response from server", 1);
				} else {
					showAlert("Unable to connect to Network, please check your network connection", 1);

				}
			}
		}
	};

	/**
	 * Stores a display name: the first name, else the username, else the EMPTY constant. It then
	 * shows the username and decrypted password in a full-width dialog that cannot be cancelled.
	 * If decryption throws, the password view stays blank. OK opens LoginActivity with
	 * IsRegistrationSuccess set.
	 */
	private void showDetailsToUser() {

		if (mIsActivityRunning) {

			isDataDownloaded = false;
			String foname = ConstantDeclarations.getInstance().getEMPTY();
			if (userDetails.getFirstName() != null && userDetails.getFirstName().length() > 0) {
				foname = userDetails.getFirstName();
			} else if (userDetails.getUsername() != null && userDetails.getUsername().length() > 0) {
				foname = userDetails.getUsername();
			}
			SharedPrefManager.storeFOName(context, foname);

			final Dialog dialogUserDetails = new Dialog(context);
			dialogUserDetails
					.setTitle(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_userDetailsDialogText()));
			dialogUserDetails.setContentView(R.layout.show_user_details);

			TextView tvUserName = (TextView) dialogUserDetails.findViewById(R.id.tv_disc_user_details1);
			TextView tvpassword = (TextView) dialogUserDetails.findViewById(R.id.tv_disc_user_details2);
			Button btnOK = (Button) dialogUserDetails.findViewById(R.id.btn_user_details);

			tvUserName.setText(userDetails.getUsername());

			String pwd;
			try {
				pwd = Encryption.decrypt(userDetails.getPassword());
				tvpassword.setText(pwd.trim());
			} catch (Exception e) {
			}

			btnOK.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()));
			btnOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialogUserDetails.dismiss();
					Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
					intent.putExtra("IsRegistrationSuccess", true);
					startActivity(intent);
					finish();
				}
			});
			dialogUserDetails.setCancelable(false);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(dialogUserDetails.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogUserDetails.getWindow().setAttributes(params);
			dialogUserDetails.show();
		}
	}

	/**
	 * Used on submit, where an empty field is an error. For example, with a minimum of 3, "" gives
	 * "Enter mobile number", "12" gives "You have to enter 3characters" and "123" clears the
	 * error.
	 */
	private void setErrorForUserDetails() {
		if (etMobile.getText().toString().length() == 0) {
			etMobile.setError("Enter mobile number");
		} else if (etMobile.getText().toString().length() >= minLengthMobile) {
			etMobile.setError(null);
		} else {
			etMobile.setError("You have to enter " + minLengthMobile + "characters");
		}
	}

	/**
	 * Trims the input before matching the platform email pattern. Passing null would throw.
	 */
	private boolean isValidEmail(String email) {
		if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())
			return false;
		return true;
	}

	/**
	 * Accepts lengths 14 to 20 inclusive, so a 15-character value passes and a 13-character value
	 * fails.
	 */
	private boolean isValidIMEI(String imei) {
		if (imei.isEmpty() || imei.length() < 14 || imei.length() > 20)
			return false;
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsActivityRunning = true;
	}

	/**
	 * Free space on the data partition is block size times available blocks, converted to MB by
	 * integer division. For example, 4096-byte blocks times 262,144 blocks gives "1024 MB". From
	 * API 18 the long getters are used; older devices use the int getters.
	 */
	private String getFreeSpace() {
		try {
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			long blockSize;
			long availableBlocks;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				blockSize = statFs.getBlockSizeLong();
				availableBlocks = statFs.getAvailableBlocksLong();
			} else {
				blockSize = statFs.getBlockSize();
				availableBlocks = statFs.getAvailableBlocks();
			}
			return (blockSize * availableBlocks) / (1024 * 1024) + " MB";
		} catch (Exception e) {
		}
		return "-1";
	}

	@Override
	public void onPause() {
		super.onPause();
		mIsActivityRunning = false;
	}

	/**
	 * Does nothing while the activity is not running. An event of 0 finishes the activity when OK
	 * is pressed; the callers here pass 1 or 5, which only dismiss the dialog.
	 */
	private void showAlert(String message, final int event) {
		if (mIsActivityRunning) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(message).setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							if (event == 0)
								finish();
						}
					});
			AlertDialog alert = builder.show();
			if (UtilDeclarations.isTablet(this))
				UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The action-bar home button hides the keyboard and closes the screen. Any other item goes to
	 * the default handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		UtilDeclarations.hideInputKeyboard(context);
		finish();
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/************************
	 * PERMISSIONS
	 ************************/

	String reqPerms[] = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.RECORD_AUDIO,
	};
	/**
	 * Same list as reqPerms but without READ_EXTERNAL_STORAGE; it is used from API 33. The
	 * permission callback looks up entries here by the index of each result.
	 */
	String reqPerms_33[] = {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.RECORD_AUDIO,
	};

	/**
	 * Starts true. Any denied result sets it false, and a granted first result sets it true.
	 */
	private boolean arePermissionsGranted = true;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Log.d(TAG,"Permission callback called-------");
		// Only results for request code 7 with at least one entry are inspected. For other
		// callbacks the flag keeps its current value. Both rationale branches show the same toast
		// and clear the flag.
		if (requestCode == 7 && grantResults.length > 0) {
			for(int i=0; i<permissions.length;i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					if (i == 0) arePermissionsGranted = true;
				} else {
					Log.d(TAG,"Some permissions are not granted ask again ");
					if (Build.VERSION.SDK_INT >= 33){
						if(ActivityCompat.shouldShowRequestPermissionRationale(this, reqPerms_33[i])){
							Toast.makeText(getApplicationContext(),"Permissions are not granted",Toast.LENGTH_SHORT).show();
							arePermissionsGranted = false;
						} else {
							Toast.makeText(getApplicationContext(),"Permissions are not granted",Toast.LENGTH_SHORT).show();
							arePermissionsGranted = false;
						}
					} else {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, reqPerms[i])) {
							Toast.makeText(getApplicationContext(),"Permissions are not granted",Toast.LENGTH_SHORT).show();
							arePermissionsGranted = false;
						} else {
							Toast.makeText(getApplicationContext(),"Permissions are not granted",Toast.LENGTH_SHORT).show();
							arePermissionsGranted = false;
						}
					}
				}
			}
		}
			// Runs for every callback. For example, camera granted but record audio denied leaves
			// the flag false: the progress dialog is dismissed and an alert with event 5 is shown.
			// If all are granted, registration starts.
			if (arePermissionsGranted) {
				initRegistration();
			} else {
				Toast.makeText(getApplicationContext(),"Permissions are not granted",Toast.LENGTH_SHORT).show();
				UtilDeclarations.dismissProgressDialog();
				showAlert("Permissions are not granted",5);
			}
	}
}
