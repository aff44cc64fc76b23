package com.renrinex.pmc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.FarmerCropMapping;
import com.renrinex.pmc.model.FarmerMaster;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.TerritotyFarmerMaster;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for adding a farmer, planter or village record: captures attributes, location, images
 * and crop mappings, and checks a mobile number against stored records.
 */
public class AddFarmer extends BaseActivity implements OnClickListener, OnTouchListener {
    private String tag = "AddFarmer";
    private Context context;
    ArrayList<TextView> geoDetailsTV = new ArrayList<>();
    ArrayList<EditText> geoDetailsET = new ArrayList<>();
    private ArrayList<DynamicFields> attributesArry = null;
    private GetDataFromDB getDataFromDB;
    private int status;
    private List<ImageDetails> images;
    private ArrayList<String> imagelist;
    private TextView tvLatitude, tvLongitude;
    private ArrayList<EditText> mEntryArr, mEntryArrIds;
    public static List<Integer> deletedCropsIds;

    private List<Integer> modifiedListOfFarmerCrops;
    private List<FarmerCropMapping> listFarmerCrops;
    private FarmerMaster farmerMaster;
    private int typeOfFarmer;
    private String farmerID;
    private static String farmerType;
    private int farmercount;
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();

    /**
     * Asks before leaving. OK finishes the activity without saving, Cancel keeps the user on the
     * form, and back or outside taps cannot dismiss the dialog.
     */
    private void showGoBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setMessage(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_addCustomerGoBackDialog())).setCancelable(false).setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu.
        getMenuInflater().inflate(R.menu.farmer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_farmer_image_other_details:
                // Capture is allowed while four or fewer images exist, so at most five are taken.
                // With five already listed, only the toast is shown.
                if (imagelist.size() <= 4) {
                    captureImage((long) 0);
                } else {
                    Toast.makeText(getApplication(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_maxImagesToast()), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_get_latlong_farmer_personal_details:
                fetchLocation(tvLatitude, tvLongitude);
                break;
            case R.id.btn_save:
                // Status 1 marks a full save; dataInsertion reads it to decide how the profile
                // picture flag is set.
                status = 1;
                new DataSaveTask().execute();
                break;
            default:
                break;
        }
    }

    private void showMobileSearchDialog() {
        final Dialog dialogLand = new Dialog(this);
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_mobile_search);

        final EditText etMobile = (EditText) dialogLand.findViewById(R.id.etMobileNumber);
        Button bCancel = (Button) dialogLand.findViewById(R.id.btn_cancel_alert);
        Button bShow = (Button) dialogLand.findViewById(R.id.btn_search_alert);
        bShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDeclarations.hideInputKeyboard(AddFarmer.this);
                // Only the length is checked: exactly 10 characters passes, and an empty entry
                // fails.
                if (isValidMobileNumber(etMobile.getText().toString())) {
                    checkFarmerInTerritory(etMobile.getText().toString());
                    dialogLand.dismiss();
                } else {
                    etMobile.setError("Please enter 10 digit mobile number");
                }
            }
        });

        bCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDeclarations.hideInputKeyboard(AddFarmer.this);
                dialogLand.dismiss();
            }
        });

        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLand.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(false);
        dialogLand.setCanceledOnTouchOutside(false);
        dialogLand.show();
        // Gravity is applied after show, once the window exists with its final layout.
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Looks up a mobile number in the territory table first and then among farmers. A territory
     * match wins when both exist. Any exception shows the same "no data" dialog.
     */
    public void checkFarmerInTerritory(String mobile) {
        try {
            // Mobile numbers are stored encrypted
            String encryptNumber = Encryption.encrypt(mobile);
            // Stored numbers are compared with the encrypted text, so line breaks in the encrypted
            // output are removed before it goes into a query.
            if (encryptNumber.contains("\n")) {
                encryptNumber = encryptNumber.replace("\n", "");
            }
            boolean isExist = getDataFromDB.isMobileNumExists(Queries.getInstance().isMobileExistsForFarmer(farmerID, typeOfFarmer), mobile);
            getDataFromDB.isMobileNumExists("SELECT Mobile FROM PMCTerritoryFarmerMaster where  Mobile =" + DatabaseUtils.sqlEscapeString(encryptNumber));
            TerritotyFarmerMaster territoryFarmereDetails = getDataFromDB.getTerritoryFarmereDetails(Queries.getInstance().getTerritoryFarmerQry(encryptNumber));
            // A farmer ID of 0 is treated as no territory match.
            if (territoryFarmereDetails.getFarmerID() != 0) {
                showDetailsDialog(territoryFarmereDetails);
            } else if (isExist) {
                TerritotyFarmerMaster farmerDetails = getDataFromDB.getTerritoryFarmereDetails(Queries.getInstance().getTerritoryFarmerQryInFarmerMaster(encryptNumber));
                showDetailsDialog(farmerDetails);
            } else {
                showNoDataAvailableDialog("No Farmer data found.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoDataAvailableDialog("No Farmer data found.");
        }
    }

    private void showNoDataAvailableDialog(String str_message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str_message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.show();
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(dialog);
        }
    }

    private void showDetailsDialog(TerritotyFarmerMaster farmerModel) {
        final Dialog dialogLand = new Dialog(this);
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_farmer_mobile_details);
        TextView tvFarmerName = (TextView) dialogLand.findViewById(R.id.tvFarmerName);
        ImageView imgProfilePic = (ImageView) dialogLand.findViewById(R.id.imgFarmerProfile);
        Button bOk = (Button) dialogLand.findViewById(R.id.btn_ok_alert);

        tvFarmerName.setText(getResources().getString(R.string.pmc_reg_farmer_name) + "   : " + farmerModel.getFarmerName() + "\n\n"
                + getResources().getString(R.string.pmc_reg_mobile_no) + " : " + farmerModel.getMobile() + "\n\n" + "Market Name    : " + farmerModel.getTerritory() + "\n\n"
                + "Village Name     : " + farmerModel.getVillage());
        bOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLand.dismiss();
            }
        });

        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLand.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(false);
        dialogLand.setCanceledOnTouchOutside(false);
        dialogLand.show();
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Accepts exactly 10 characters; the content is not checked.
     */
    private boolean isValidMobileNumber(String mobile) {
        return !(mobile.isEmpty() || mobile.length() != 10);
    }

    /**
     * Writes the geocoded address into the dynamic field whose attribute column matches the
     * configured address lookup. attributesArry and mEntryArr are index-aligned, so index i of one
     * belongs to index i of the other.
     */
    private void bindAddress(Location location) {
        String strAddress = UtilDeclarations.getAddressWithLatLong(context, location.getLatitude(), location.getLongitude());
        try {
            farmerMaster.setGPSTimeStamp(UtilDeclarations.getLongToDate(location.getTime()));
            long columnId = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("farmerGoogleAddress"));
            // A column ID of 0 means no address column is configured, and no field is filled. An
            // empty address leaves the field unchanged.
            if (columnId != 0) {
                if (!strAddress.isEmpty()) {
                    for (int i = 0; i < attributesArry.size(); i++) {
                        if (attributesArry.get(i).getColumnId() == columnId) {
                            mEntryArr.get(i).setText(strAddress);
                        }
                    }
                }
            }
        } catch (IOException e1) {
            Log.e("AddFarmer", "Impossible to connect to Geocoder", e1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus, click and enabled are all turned off so the field can neither be typed in nor tapped.
     * The grey background shows that it is read-only.
     */
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back_desable));
    }

    /**
     * Saves the farmer, its crop mappings and crop deletions. Each step catches its own errors, so
     * a failure in one step does not stop the later ones.
     */
    private void dataInsertion() {

        // With no farmer ID yet, farmeridIncrement runs before anything is written.
        if (farmerID.equals(null) || farmerID.equalsIgnoreCase("") || farmerID.length() == 0) {
            farmeridIncrement();
        }

        if (farmerMaster.getPdaid().trim().length() == 0) {
            gettingPdaid();
        }

        // Geo lists are ordered state, district, mandal, village. The TextViews hold the IDs and
        // the EditTexts hold the names.
        farmerMaster.setStateID(geoDetailsTV.get(0).getText().toString());
        farmerMaster.setDistrictID(geoDetailsTV.get(1).getText().toString());
        farmerMaster.setMandalID(geoDetailsTV.get(2).getText().toString());
        farmerMaster.setVillageId(geoDetailsTV.get(3).getText().toString());

        farmerMaster.setStateName(geoDetailsET.get(0).getText().toString());
        farmerMaster.setDistrictName(geoDetailsET.get(1).getText().toString());
        farmerMaster.setMandalName(geoDetailsET.get(2).getText().toString());
        farmerMaster.setVillageName(geoDetailsET.get(3).getText().toString());

        farmerMaster.setLatitude(tvLatitude.getText().toString());
        farmerMaster.setLongitude(tvLongitude.getText().toString());
        // Every save marks the record as new and not yet synced to the server.
        farmerMaster.setisNew("true");
        farmerMaster.setServerupdatedstatus("false");
        farmerMaster.setPdaid(farmerMaster.getPdaid());
        farmerMaster.setStatus(status);
        // Type codes are Farmer 1, Planter 8 and Village 4. Any other type leaves the codes
        // unchanged. Only farmers get the profile picture flag.
        if(farmerType.equalsIgnoreCase("Farmer")){
            farmerMaster.setTypeofFarmer("1");
            farmerMaster.setFarmerTypeId("1");
            if (status == 1) {
                farmerMaster.setProfilePicCaptured(1);
                farmerMaster.setColumn3(1);
            } else if (status == 0) {
                try {
                    String isProfileSaved = getDataFromDB.getSingleValue(Queries.getInstance().getIsProfilePicCapturd(farmerID));
                    if (isProfileSaved != null && isProfileSaved.equals("1")) {
                        farmerMaster.setProfilePicCaptured(1);
                    } else {
                        for (int i = 0; i < images.size(); i++) {
                            if (images.get(i).getEventTypeId() == 4) {
                                farmerMaster.setProfilePicCaptured(1);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else if(farmerType.equalsIgnoreCase("Planter")){
                farmerMaster.setTypeofFarmer("8");
            farmerMaster.setFarmerTypeId("8");
        }else if(farmerType.equalsIgnoreCase("Village")){
            farmerMaster.setTypeofFarmer("4");
            farmerMaster.setFarmerTypeId("4");
        }
        farmerMaster.setIsActive("True");
        try {
            farmercount = getDataFromDB.getcount(Queries.getInstance().gettingFarmerCount(farmerID));
            // An existing row for this farmer ID is updated; otherwise a new row is inserted.
            if (farmercount > 0) {
                InsertDataIntoDB.updateFarmerDetails(farmerMaster, attributesArry, mEntryArr, farmerID, 0,mEntryArrIds);
            } else {
                InsertDataIntoDB.insertFarmerDetails(farmerMaster, attributesArry, mEntryArr,mEntryArrIds);
            }
        } catch (Exception e) {
            PLog.e(tag, e);
        }

        for (FarmerCropMapping farmerCrop : listFarmerCrops) {
            // A mapping ID of 0 is a new crop row. Existing rows are updated only when their ID is
            // in the modified list, so untouched rows are not rewritten.
            if (farmerCrop.getMappingId() == 0) {//New Records
                try {
                    InsertDataIntoDB.insertCropSelectionDetails(farmerCrop);
                } catch (Exception e) {
                    PLog.e("AddFarmer", e);
                }
            } else {
                if (modifiedListOfFarmerCrops.contains(farmerCrop.getMappingId())) {
                    try {
                        InsertDataIntoDB.updateCropSelectionDetails(farmerCrop);
                    } catch (Exception e) {
                        PLog.e("AddFarmer", e);
                    }
                }
            }
        }
        // Deleted crops are deactivated rather than removed, and flagged as unsynced so the change
        // reaches the server. The finally block closes the database even if an update fails.
        try {
            dbInstance.openDatabase();
            for (int i = 0; i < deletedCropsIds.size(); i++) {
                getDataFromDB.executeRawQuery("Update FarmerCropDetails set IsActive= 0 , serverupdatedstatus ='false'  where RespondentNo =" + DatabaseUtils.sqlEscapeString(farmerID) + " and DetailsID = " + String.valueOf(deletedCropsIds.get(i)));
            }
        } catch (Exception e) {
            PLog.e("AddFarmer", e);
        } finally {
            dbInstance.closeDatabase();
        }
        try {
            // The user ID must parse as an int; otherwise the exception is logged and the crop
            // status is not updated.
            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().UpdateFarmerCropStatus(farmerID, farmerMaster.getPdaid(), Integer.parseInt(ConstantsPMC.getInstance().getUserId().toString())));
        } catch (Exception e) {
            PLog.e("AddFarmer", e);
        }

    }

    private void gettingPdaid() {
        try {
            farmerMaster.setPdaid(getDataFromDB.getSingleValue(Queries.getInstance().geetingPdaid()));
        } catch (Exception e) {
            PLog.e(tag, e);
        }
    }


    /**
     * True only for whole numbers in int range. "12.5", values above 2147483647, and null all
     * return false.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            PLog.e("AddFarmer", e);
            return false;
        }
    }
    /**
     * Accepts anything Double.parseDouble does, including "12.5", "1e3" and "NaN". Null throws
     * NullPointerException, which the broad catch also turns into false.
     */
    public static boolean isDecimal(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
           e.printStackTrace();
            return false;
        }
    }
}
