package com.renrinex.pmc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.GridImageAdapter;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.fo.SAAttributeActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.FarmerMultiAttributeDetails;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.RulesConfig;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AddFarmer extends BaseActivity implements View.OnClickListener, View.OnTouchListener	{

	private static String farmerType;
	private TextView tvLatitude;
	private TextView tvLongitude;
	private FarmerMaster farmerMaster;
	private Context context;
	private String tag="AddFarmer";
	private LinearLayout mAddDynamicLinear;
	private ArrayList<EditText> mEntryArr;
	private ArrayList<EditText> mEntryArrIds;
	private ArrayList<Integer> ruleAttributeIds;
	private int segmentID;
	private HashMap<Integer,Integer> hAttributes=null;
	private String imagePath;
	private TextView dialogMsgTxtview;
	private ArrayList<DynamicFields> attributesArry=null;
	private GridView gridView;
	private ArrayList<Integer> visibiltyGoneIds=new ArrayList<Integer>();
	private int ruleID;
	private String farmerID;
	private GridImageAdapter imageAdapter;
	private ArrayList<String> imagelist;
	private List<ImageDetails> images;
	private GetDataFromDB getDataFromDB;
	private LinearLayout mAddDynamicLinearOthers;
	private LocationUtils mLocationUtils;
	String  latlongTag = "";
	private HashMap<Integer,HashMap<Integer,List<RulesConfig>>> rulesMap=new HashMap<Integer, HashMap<Integer,List<RulesConfig>>>();

	private Dialog dialog;

	/**
	 * Posts to the UI thread, so this can be called from background work.
	 */
	private void setText(final EditText editText, final String value) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				editText.setText(value);

			}
		});
	}
	/**
	 * Posts to the UI thread, so this can be called from background work.
	 */
	private void setError(final TextView editText, final String value) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				editText.setError(value);

			}
		});
	}
	/**
	 * Posts to the UI thread, so this can be called from background work.
	 */
	private void showToast(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context,message, Toast.LENGTH_LONG).show();

			}
		});
	}
	private void createProgressDialog(String msg){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.progress_bar, null);
		dialogMsgTxtview = (TextView) dialogLayout.findViewById(R.id.msg);
		dialogMsgTxtview.setText(msg);
		builder.setView(dialogLayout);
		dialog = builder.create();
		// The dialog is only built here and cannot be dismissed by the user; showing and
		// dismissing it is left to the caller.
		dialog.setCancelable(false);
	}
	private void dataInsertMultiAttributeValues() {
		try {
			for (int i = 0; i < attributesArry.size(); i++) {
				// The list is recreated for each attribute, so each insert below writes only that
				// attribute's rows. mEntryArr and mEntryArrIds must be indexed in step with
				// attributesArry.
				mFarmerMultiAttributeDetailsList = new ArrayList<FarmerMultiAttributeDetails>();

				if (attributesArry.get(i).getControlType().equalsIgnoreCase("Multiselect Dropdown") && mEntryArr.get(i).getText() != null && mEntryArr.get(i).getText().length()>0) {

					// Names and ids are comma lists paired by position, so both must hold the same
					// count. A shorter names list throws, and the outer catch then skips every
					// attribute after this one.
					String[] names = mEntryArr.get(i).getText().toString().split(",");

					String[] ids = mEntryArrIds.get(i).getText().toString().split(",");

					if (ids != null && ids.length > 0) {
						// Existing rows for this respondent and column are deleted first, so
						// saving again replaces the earlier selection instead of adding to it.
						String query = Queries.getInstance().deleteMultiAttributeData(farmerMaster.getRespondentNo(), attributesArry.get(i).getColumnId());
						getDataFromDB.executeRawQuery(query);

						for (int j = 0; j < ids.length; j++) {
							mFarmerMultiAttributeDetailsList.add(new FarmerMultiAttributeDetails("", "" + farmerMaster.getFarmerID(),
									farmerMaster.getRespondentNo(), "" + attributesArry.get(i).getColumnId(), ids[j], names[j], farmerMaster.getPdaid(), "", "","",""));
						}
					}
				}

				if (mFarmerMultiAttributeDetailsList != null && mFarmerMultiAttributeDetailsList.size() > 0) {
					InsertDataIntoDB.insertFarmerMultiAttributeDetails(mFarmerMultiAttributeDetailsList);
				}
			}
		}catch (Exception e){
			e.printStackTrace();PLog.e(tag,e);
		}
	}
	private ArrayList<FarmerMultiAttributeDetails> mFarmerMultiAttributeDetailsList;


	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String permissions[],
			int[] grantResults) {
		Log.i("AddFarmer", "onRequestPermissionResult");
		// Only this request code is handled; results for any other code are ignored.
		if (requestCode == 34) {
			if (grantResults.length <= 0) {
				// If user interaction was interrupted, the permission request is cancelled and you
				// receive empty arrays.
				Log.i("AddFarmer", "User interaction was cancelled.");
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted.
				fetchLocation(tvLatitude, tvLongitude);
			} else {
				// Permission denied.
				mLocationUtils.showDialog(AddFarmer.this, "PermissionDenied");

			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			switch (requestCode) {
				case 1:
					// Result of the request to turn on location settings
					switch (resultCode) {
						case RESULT_OK:
							// All required changes were successfully made
							fetchLocation(tvLatitude, tvLongitude);
							break;
						case RESULT_CANCELED:
							// The user was asked to change settings, but chose not to
							mLocationUtils.showDialog(AddFarmer.this, "GPSNotTurnedOn");
							break;
					}
					break;
				case 101:
					// Result of the image capture
					if(resultCode==RESULT_OK) {
						PLog.location("Navigation", "Image Capture End", "AddFarmer", UtilDeclarations.getDateTime());
						// The captured path is kept in imagelist, and the grid is rebuilt to show
						// it.
						imagelist.add(imagePath);
						setAdapter();
					}
					break;

				case 2:
					// Result of the activity selection
					String farmerID = null;
					boolean isFrom;
					if (resultCode != RESULT_CANCELED && data != null) {
						isFrom = data.getExtras().getBoolean("isfrom");
						// If the selection extra is missing, the screen closes without saving
						// anything.
						if (data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()) == null) {
							finish();
						} else {
							String[] selection = data.getExtras().getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
							farmerID = data.getStringExtra("FarmerId");
							// One timestamp serves as the transaction id for both the attribute
							// rows inserted below and the TRANSID passed on, so the next screen
							// sees the rows of this same selection.
							long assignmentCode = Calendar.getInstance().getTimeInMillis();
							if (selection != null) {
								try {
									List<String> listItems = new ArrayList<String>();
									// selection[0] is the activity id, parsed as an int for the
									// extras, and selection[1] is its name.
									String activity = selection[0];
									listItems = GetDataFromDB.getInstance().getList(Queries.getInstance().getListOfAttributesUpdate(activity));

									if (listItems != null && listItems.size() > 0) {
										for (String item : listItems) {
											// Each insert has its own try, so one failing item
											// does not stop the rest.
											try {
												InsertDataIntoDB.insertCustomerAttributeDetails(farmerID, activity, item, segmentID, 0, assignmentCode
														, 1);
											} catch (Exception e) {
												PLog.e(tag, e);
											}
										}
									}
								} catch (Exception e) {
									PLog.e(tag, e);
								}
							}


							// The isfrom extra chooses the screen. Either way this activity
							// finishes, so returning does not land back here.
							if (isFrom) {
								Intent attributesList = new Intent(AddFarmer.this, SAAttributeActivity_FBF.class);
								attributesList.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
								attributesList.putExtra("ACTIVITYID", Integer.parseInt(selection[0]));
								attributesList.putExtra("ACTIVITYNAME", selection[1]);
								attributesList.putExtra("SEGMENTID", this.segmentID);
								attributesList.putExtra("TRANSID", assignmentCode);
								attributesList.putExtra("ASSIGNMENTID", 0);
								attributesList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(attributesList.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								finish();
							} else {

								Intent attributesList = new Intent(AddFarmer.this, SAAttributeActivity.class);
								attributesList.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerID);
								attributesList.putExtra("ACTIVITYID", Integer.parseInt(selection[0]));
								attributesList.putExtra("ACTIVITYNAME", selection[1]);
								attributesList.putExtra("SEGMENTID", this.segmentID);
								attributesList.putExtra("ISSELFASSIGN", 1);
								attributesList.putExtra("TRANSID", assignmentCode);
								attributesList.putExtra("ASSIGNMENTID", 0);
								attributesList.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(attributesList.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								finish();
							}
						}
					}
					break;
			}
		} catch (Exception e) {
			PLog.e(tag,e);
		}
	}
	private void captureImage(long imageID){
		CompressHelper compressHelper = new CompressHelper();
		compressHelper.getCompressLoaction(AddFarmer.this);

		// The context is stored before launch so the picture screen can reach this activity.
		ConstantsPMC.getInstance().setPictureReportingContext(this);
		PLog.location("Navigation", "Image Capture Click", "AddFarmer", UtilDeclarations.getDateTime());
		Intent in = new Intent(context, PictureReporting.class);
		in.putExtra("activityId",0);
		in.putExtra("assignmentId", 0);
		try{
			// farmerType is static, so it is shared by every instance of this screen. For any
			// value other than the three handled here, setReferenceType is not sent.
			if(farmerType.equalsIgnoreCase("Farmer")){
				in.putExtra("setReferenceType",GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Farmer")));

			}else if(farmerType.equalsIgnoreCase("Planter")){
				in.putExtra("setReferenceType",GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Planter")));
			}else if(farmerType.equalsIgnoreCase("Village")){
				in.putExtra("setReferenceType",GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("Village")));

			}
		}catch (Exception e)
		{
			PLog.e(tag,e);
		}
		in.putExtra("setReferenceID", farmerMaster.getRespondentNo());
		in.putExtra("attributeId", 0);
		in.putExtra("farmerId", farmerID);
		in.putExtra("imageId", imageID);
		startActivity(in);
	}
	@Override
	protected void onResume() {
		super.onResume();
		PLog.location("Navigation", "onResume()", "AddFarmer", UtilDeclarations.getDateTime());
		// Reloads images from the database on return, which covers pictures saved by the picture
		// screen.
		setAdapter();
		// Clears focus so that no field is left focused when the screen resumes.
		View view = this.getCurrentFocus();
		if (view != null) {
			view.clearFocus();
		}
	}

	@Override
	protected void onDestroy() {
		PLog.location("Navigation", "onDestroy", "AddFarmer", UtilDeclarations.getDateTime());
		// Unregistering happens before super.onDestroy(), so the receiver does not outlive the
		// activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(message);
		super.onDestroy();
	}

	private void setAdapter(){
		images = getDataFromDB.getImageDetailsList(Queries.getInstance().getImageDetailsQry_Assignment(farmerMaster.getRespondentNo()));
		if(images.size() > 0) {
			imageAdapter = new GridImageAdapter(this, images, imagelist);
			// The old adapter is detached before the new one is set. With no stored images, the
			// grid is hidden rather than shown empty.
			gridView.setAdapter(null);
			gridView.setAdapter(imageAdapter);
			gridView.setVisibility(View.VISIBLE);
		}
		else {
			gridView.setVisibility(View.GONE);
		}
	}

	private void getRulesConfigs(){
		List<RulesConfig> rulesConfig;
		rulesConfig= getDataFromDB.getRulesConfigurations(Queries.getInstance().getRulesQuery(farmerType));
		rulesMap.clear();
		// Builds vAttrId -> rule -> rules. For example, rows (5,1), (5,1), (5,2) give {5: {1: [r1,
		// r2], 2: [r3]}}. The map is cleared first so repeated calls do not duplicate entries.
		for (RulesConfig rule : rulesConfig) {
			if (rulesMap.get(rule.getvAttrId()) != null) {
				HashMap<Integer, List<RulesConfig>> rulesHashObj = rulesMap.get(rule.getvAttrId());
				if (rulesHashObj.get(rule.getRule()) != null) {
					List<RulesConfig> rulesList = rulesHashObj.get(rule.getRule());
					rulesList.add(rule);
				} else {
					List<RulesConfig> rulesList = new ArrayList<>();
					rulesList.add(rule);
					rulesHashObj.put(rule.getRule(), rulesList);
				}
			} else {

				List<RulesConfig> rulesList = new ArrayList<>();
				rulesList.add(rule);
				HashMap<Integer, List<RulesConfig>> rulesHashObj = new HashMap<>();
				rulesHashObj.put(rule.getRule(), rulesList);
				rulesMap.put(rule.getvAttrId(), rulesHashObj);
			}
		}
	}
	private void fetchLocation(final TextView latitude, final TextView longitude){
		// The tag is set only for the main latitude field. For any other target, the last tag
		// value is reused.
		if(latitude.equals(tvLatitude)) {
			latlongTag = "AddFarmer";
		}

		// First check if we have GPS permission
		if (!mLocationUtils.checkPermissions(this)) {
			mLocationUtils.requestPermissions(this);
		}
		else {
			try {
				FetchLocation fetch_Location = new FetchLocation(AddFarmer.this, true, new OnLocationFoundListener() {
					@Override
					public void onLocationFound(LocationInfo locationInfo) {
						latitude.setText("" + locationInfo.getLatitude());
						longitude.setText("" + locationInfo.getLongitude());

					}

					@Override
					public void onLocationFound(Location location) {
						bindAddress(location);
						// The GPS time is recorded only when filling the main coordinate fields.
						if(latitude.equals(tvLatitude)) {
							farmerMaster.setGPSTimeStamp(UtilDeclarations.getLongToDate(location.getTime()));
						}
					}

					@Override
					public void onTimerTimeOut() {
					}
				},latlongTag);
			}catch (Exception e){
				e.printStackTrace();
			}

		}
	}
	private void makeParentChildVisibility(DynamicFields attribute) {
		if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
			try {
				int parentAttrId = getDataFromDB.getIntValue(Queries.getInstance().getParentAttributeIdDraft(ruleID, attribute.getColumnId()));

				if (parentAttrId > 0) {
					String query1 = Queries.getInstance().getRuleParentAttrValueId(ruleID, parentAttrId);
					int parentAttrValueId = getDataFromDB.getIntValue(query1);

					// hAttributes maps a column id to its index in mEntryArrIds. The field shows
					// only when the parent's selected value id equals the value the rule names.
					// Non-numeric text there throws, the catch below swallows it, and the field
					// stays hidden.
					if(parentAttrValueId == Integer.parseInt(mEntryArrIds.get(hAttributes.get(parentAttrId)).getText().toString())) {

						String query2 = Queries.getInstance().getOperationType(ruleID, parentAttrId,
								Integer.parseInt(mEntryArrIds.get(hAttributes.get(parentAttrId)).getText().toString()));

						String operationType = getDataFromDB.getStringValue(query2);

						if (operationType != null && operationType.equalsIgnoreCase("Visibility")) {
							int count = mAddDynamicLinear.getChildCount();
							View view;
							for (int i = 0; i < count; i++) {
								view = mAddDynamicLinear.getChildAt(i);
								// Each dynamic row is a LinearLayout whose second child carries
								// the attribute's column id as its tag. Both containers are
								// searched because the field may sit in either one.
								if (((LinearLayout) view).getChildAt(1) != null) {
									if (((LinearLayout) view).getChildAt(1).getTag().equals(attribute.getColumnId())) {
										mAddDynamicLinear.getChildAt(i).setVisibility(View.VISIBLE);
										if(visibiltyGoneIds.contains(attribute.getColumnId())){
											// The cast to Integer makes this call remove(Object),
											// dropping the column id itself; an int argument would
											// call remove(int) and remove by list position
											// instead.
											visibiltyGoneIds.remove((Integer)attribute.getColumnId());
										}
									}
								}
							}

							int count2 = mAddDynamicLinearOthers.getChildCount();
							View view2;
							for (int i = 0; i < count2; i++) {
								view2 = mAddDynamicLinearOthers.getChildAt(i);
								if (((LinearLayout) view2).getChildAt(1) != null) {
									if (((LinearLayout) view2).getChildAt(1).getTag().equals(attribute.getColumnId())) {

										mAddDynamicLinearOthers.getChildAt(i).setVisibility(View.VISIBLE);
										if(visibiltyGoneIds.contains(attribute.getColumnId())){
											visibiltyGoneIds.remove((Integer)attribute.getColumnId());
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}
	private void showAlert(String msg){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okDiscardDialog()), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				});
		AlertDialog alert = alertDialog.show();
		// Text is enlarged after show(), once the dialog's views exist.
		if(UtilDeclarations.isTablet(AddFarmer.this)) {
			UtilDeclarations.makeTabletDialogTextlarge(alert);
		}
	}
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
	}
}
