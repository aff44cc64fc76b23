package com.renrinex.pmc.fragments;
import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.fo.SAAttributeActivity;
import com.renrinex.pmc.fo.SAAttributeActivity_FBF;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.DealerMaster;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.RetailerMultiAttributeDetails;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * This activity used to add Retailer and Distributor
 * * call captureImage  function to capture the image of farmer
 * * call dataInsertion function used to insert the retailer details into database
 */

public class AddRetailer extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnCropItemClickListener {

    /**
     * This list is static and shared by every instance. During a save, each id in it becomes a
     * delete of that crop mapping for the current contactID.
     */
    public static List<Integer> deletedCropIds;
    //region Variables
    LocationUtils mLocationUtils;
    private static DataBaseHandler dbInstance = DataBaseHandler.getInstance();
    private String tag = "AddRetailer";
    private HashMap<Integer, Integer> hAttributes = null;
    int pdaId;
    private Context context;
    private ArrayList<String> imagelist;
    private int typeOfCustomer;
    private ArrayList<RetailerMultiAttributeDetails> retailerMultiAttributeDetails;
    private TextView tvLatitude, tvLongitude;
    private String imagePath;
    private String contactID = null;
    private int segmentID;
    private DealerMaster dealerMaster;
    ArrayList<EditText> geoDetailsET = new ArrayList<>();
    private int status;
    private GetDataFromDB getDataFromDB;
    private int retailerCount;
    private String farmerID;
    private List<ImageDetails> images;

    private List<DealerCropMapping> listDealerCrops;
    private String aadharRawData;
    private ArrayList<EditText> mEntryArr;
    private ArrayList<EditText> mEntryArrIds;
    private ArrayList<DynamicFields> attributesArry = null;
    private String GPSTImeStamp;
    private String validationFailedMsg;
    /**
     * This is compared case-insensitively with "Retailer" and "Distributor". Any other value
     * leaves the reference type and the customer type id unset.
     */
    private static String farmerType;

    //endregion

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnScanAdhar:

                // The scan only starts when the camera permission is already granted. Otherwise
                // the permission is requested with code 100.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            100);

                } else {
                    IntentIntegrator integrator = new IntentIntegrator(this);
                    // Only QR codes are accepted by the scanner.
                    integrator.setDesiredBarcodeFormats("QR_CODE");
                    integrator.setPrompt("Scan a Aadharcard QR Code");
                    integrator.setCameraId(0);
                    integrator.setBeepEnabled(true);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.initiateScan();
                }
                break;


            case R.id.btn_get_latlong_retailer_personal_details:
                fetchLocation();
                break;
            case R.id.btn_save:
                //region Save Button
                status = 1;
                boolean isDataValid = validation();
                if (isDataValid) {
                    try {
                        // Image server-status updates run before validation can block anything
                        // else. A failure here is only logged, and the save still goes ahead.
                        for (int i = 0; i < images.size(); i++) {
                            InsertDataIntoDB.UpdateImageServerStatus(images.get(i).getImageId());
                        }
                    } catch (Exception ex) {
                        PLog.e(tag, ex, 0);
                    }
                    // When the "SAME" marker is set, one field is copied into another before the
                    // save starts, so the copied value is what gets stored. Key 102 applies to
                    // retailers (type 2) and copies position 86 into 87. Key 136 applies to
                    // distributors (type 3) and copies 122 into 123. hAttributes turns these keys
                    // into positions in the entry lists.
                    if (hAttributes.get(102) != null) {

                        if (mEntryArrIds.get(hAttributes.get(102)) != null &&
                                typeOfCustomer == 2) {
                            if (!TextUtils.isEmpty(mEntryArrIds.get(hAttributes.get(102)).getText().toString())) {
                                if (mEntryArrIds.get(hAttributes.get(102)).getText().toString().equalsIgnoreCase("SAME")) {
                                    mEntryArr.get(hAttributes.get(87)).setText(mEntryArr.get(hAttributes.get(86)).getText());
                                }
                            }

                        }
                    }
                    if (hAttributes.get(136) != null) {
                        if (mEntryArrIds.get(hAttributes.get(136)) != null &&
                                typeOfCustomer == 3) {
                            if (!TextUtils.isEmpty(mEntryArrIds.get(hAttributes.get(136)).getText().toString())) {
                                if (mEntryArrIds.get(hAttributes.get(136)).getText().toString().equalsIgnoreCase("SAME")) {
                                    mEntryArr.get(hAttributes.get(123)).setText(mEntryArr.get(hAttributes.get(122)).getText());
                                }
                            }

                        }
                    }
                    // The database writes run in DataInsertion after the field copies above.
                    new DataInsertion(AddRetailer.this).execute();

                } else {
                    // The specific message is cleared after it is shown, so a later failure
                    // without its own message falls back to the generic validation label.
                    if (validationFailedMsg.length() > 0) {
                        Toast.makeText(getApplicationContext(), validationFailedMsg, Toast.LENGTH_LONG).show();
                        validationFailedMsg = "";
                    } else {
                        Toast.makeText(getApplicationContext(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_validationToast()), Toast.LENGTH_LONG).show();
                    }
                }
                //endregion

                break;

            case R.id.img_retailer_image_other_details_main:
                // A capture is allowed while up to four paths are listed, so the list can reach
                // five.
                if (imagelist.size() <= 4) {
                    captureImage(101L);
                } else {
                    Toast.makeText(getApplication(), getDataFromDB.getValue(LabelUtils.getInstance().getPmc_maxImagesToast()), Toast.LENGTH_LONG).show();
                }
                break;


            default:
                break;
        }
    }

    /**
     * The geocoded address goes into every entry whose attribute columnId equals the looked-up
     * address column. A zero lookup or an empty address leaves the fields untouched. The GPS
     * timestamp is set first, so it is kept even if the lookup that follows fails.
     */
    private void bindAddress(Location location) {
        //region Binding Address

        String address = UtilDeclarations.getAddressWithLatLong(context, location.getLatitude(),
                location.getLongitude());

        try {
            dealerMaster.setGPSTimeStamp(UtilDeclarations.getLongToDate(location.getTime()));
            long retaileraddressId = 0;


            if (farmerType.equalsIgnoreCase("Retailer")) {
                retaileraddressId = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("retailerGoogleAddress"));
            } else if (farmerType.equalsIgnoreCase("Distributor")) {
                retaileraddressId = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValue("distributorGoogleAddress"));
            }


            if (retaileraddressId != 0 && !address.isEmpty()) {
                for (int i = 0; i < attributesArry.size(); i++) {
                    if (attributesArry.get(i).getColumnId() == retaileraddressId) {
                        mEntryArr.get(i).setText(address);
                    }
                }


            }
        } catch (IOException ignored) {
            Log.e("AddRetailer", "Impossible to connect to Geocoder", ignored);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //endregion
    }

    private String getLocationTime( double lat, double log) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(log);
        return UtilDeclarations.getLongToDate(location.getTime());
    }

    ArrayList<TextView> geoDetailsTV = new ArrayList<>();

    /**
     * The picture screen reads its calling context from ConstantsPMC, so that context is set
     * before the screen starts. The image is linked through contactID and farmerID, and its
     * reference type comes from the customer type.
     */
    private void captureImage(long imageId) {

        PLog.location("Navigation", "Image Capture Start", "AddRetailer", UtilDeclarations.getDateTime());

        new CompressHelper().getCompressLoaction(AddRetailer.this);
        ConstantsPMC.getInstance().setPictureReportingContext(AddRetailer.this);
        Intent pictureIntent = new Intent(context, PictureReporting.class);
        pictureIntent.putExtra("activityId", 0);
        pictureIntent.putExtra("assignmentId", 0);
        long referenceType = 0;
        try {
            if (farmerType.equalsIgnoreCase("Retailer")) {
                referenceType = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValueForImage("Retailer"));
                pictureIntent.putExtra("setReferenceType", referenceType);
            } else if (farmerType.equalsIgnoreCase("Distributor")) {
                referenceType = GetDataFromDB.getInstance().getLookupValue(Queries.getInstance().getItemValueForImage("Distributors"));
                pictureIntent.putExtra("setReferenceType", referenceType);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            PLog.e(tag, ex);
        }

        pictureIntent.putExtra("setReferenceID", contactID);
        pictureIntent.putExtra("attributeId", 0);
        pictureIntent.putExtra("farmerId", farmerID);
        pictureIntent.putExtra("imageId", imageId);
        startActivity(pictureIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Scanner results are handled here and never reach the base class. Every other request
        // code goes to super first and then to the switch below.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            try {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    String scanData = scanResult.getContents();
                    scanResult.getFormatName();
                    // Null or empty contents mean the scan was cancelled, and no data is
                    // processed.
                    if (scanData != null && !scanData.isEmpty()) {
                        processScannedData(scanData);
                    } else {
                        Toast.makeText(getApplicationContext(), "Scan Cancelled", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No scan data received!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, " Please enter manually", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // GPS settings request
                case 1:
                    if (resultCode == RESULT_OK) {
                        fetchLocation();
                    } else {
                        if (resultCode == RESULT_CANCELED) {
                            mLocationUtils.showDialog(this, "GPSNotTurnedOn");

                        }
                    }

                    break;
                case 2:
                    if (resultCode != RESULT_CANCELED && data != null) {
                        // The "isfrom" flag is read from the extras before the selection array is
                        // checked.
                        Bundle bun = data.getExtras();
                        boolean val = bun.getBoolean("isfrom");
                        if (data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()) != null) {
                            String[] activityArray = data.getExtras().getStringArray(ConstantDeclarations.getInstance().getKEYSELECTION());
                            if (activityArray != null) {
                                try {
                                    // An empty first entry finishes the screen.
                                    if (activityArray[0].length() == 0) {
                                        finish();
                                    }
                                } catch (Exception ex) {

                                }
                            }
                            String fmrID = data.getStringExtra("FarmerId");

                            // The same transaction id is used for every attribute row inserted
                            // below and is passed on as TRANSID, so the next screen works on the
                            // same set of rows.
                            final long transID = Calendar.getInstance().getTimeInMillis();

                            try {

                                ArrayList<ContentValues> customerAttrDetailsArry = new ArrayList<>();
                                if (activityArray != null) {
                                    String activityId = activityArray[0];


                                    List<String> listOfAttributes = GetDataFromDB.getInstance().getList(Queries.getInstance().getListOfAttributesUpdate(activityId));
                                    if (listOfAttributes != null && listOfAttributes.size() > 0) {
                                        for (String item : listOfAttributes
                                                ) {
                                            // Each attribute insert has its own try, so one failed
                                            // row does not stop the others.
                                            try {
                                                // insert each attribute of the selected activity for the customer
                                                InsertDataIntoDB.insertCustomerAttributeDetails(
                                                        fmrID, activityId, item, segmentID,
                                                        0, transID, 1
                                                );
                                            } catch (Exception ex) {
                                                PLog.e(tag, ex);
                                            }
                                        }
                                    }

                                }

                            } catch (Exception ex) {
                                PLog.e(tag, ex);
                            }

                            // The "isfrom" flag picks the FBF attribute screen. The other screen
                            // also receives ISSELFASSIGN = 1.
                            if (val) {
                                Intent intentSAAttributeActivity = new Intent(AddRetailer.this, SAAttributeActivity_FBF.class);
                                intentSAAttributeActivity.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), fmrID);
                                intentSAAttributeActivity.putExtra("ACTIVITYID",
                                        Integer.parseInt(activityArray[0]));
                                intentSAAttributeActivity.putExtra("ACTIVITYNAME", activityArray[1]);
                                intentSAAttributeActivity.putExtra("SEGMENTID", segmentID);
                                intentSAAttributeActivity.putExtra("TRANSID", transID);
                                intentSAAttributeActivity.putExtra("ASSIGNMENTID", 0);
                                intentSAAttributeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                // CLEAR_TOP with REORDER_TO_FRONT brings an existing instance
                                // forward, and finish() takes this screen off the stack.
                                startActivity(intentSAAttributeActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            } else {
                                Intent intentSAAttributeActivity = new Intent(AddRetailer.this, SAAttributeActivity.class);
                                intentSAAttributeActivity.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), fmrID);
                                intentSAAttributeActivity.putExtra("ACTIVITYID",
                                        Integer.parseInt(activityArray[0]));
                                intentSAAttributeActivity.putExtra("ACTIVITYNAME", activityArray[1]);
                                intentSAAttributeActivity.putExtra("SEGMENTID", segmentID);
                                intentSAAttributeActivity.putExtra("ISSELFASSIGN", 1);
                                intentSAAttributeActivity.putExtra("TRANSID", transID);
                                intentSAAttributeActivity.putExtra("ASSIGNMENTID", 0);
                                intentSAAttributeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intentSAAttributeActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        }
                    }
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {

                        PLog.location("Navigation", "Image Capture End", "AddRetailer", UtilDeclarations.getDateTime());
                        // On a successful result for request 101, the current imagePath is
                        // appended and the list is redrawn.
                        imagelist.add(imagePath);
                        setAdapter();
                    }


                    break;

            }
        }


    }

    /**
     * Each multiselect field keeps its labels comma-separated in mEntryArr and the matching ids in
     * the same order in mEntryArrIds, and they are paired by position. For example, "Urea,DAP"
     * with "4,7" gives the rows (4, Urea) and (7, DAP). If the label list is shorter than the id
     * list, the loop throws, and the outer catch skips every remaining attribute.
     */
    private void dataInsertMultiAttributeValues() {
        try {
            for (int i = 0; i < attributesArry.size(); i++) {
                // The list is recreated for every attribute, so each insert call carries only the
                // rows of one column.
                retailerMultiAttributeDetails = new ArrayList<>();
                if (attributesArry.get(i).getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                    if (mEntryArr.get(i).getText() == null || mEntryArr.get(i).getText().length() <= 0) {
                        continue;
                    }
                    String[] selectedValues = mEntryArr.get(i).getText().toString().split(",");
                    //region Getting Selected multidropdownvalue columnId's
                    String[] selectedCOlumnIds = mEntryArrIds.get(i).getText().toString().split(",");
                    //endregion
                    if (selectedCOlumnIds != null && selectedCOlumnIds.length > 0) {
                        RetailerMultiAttributeDetails eachData;

                        //region Deleting Old records
                        String deleteRetailerMultiAttributeData = Queries.getInstance().deleteRetailerMultiAttributeData(contactID,
                                attributesArry.get(i).getColumnId());
                        // Old rows for this contact and column are deleted before the current
                        // selection is inserted, so a save replaces the selection instead of
                        // adding duplicates. A blank field is skipped earlier, so its stored rows
                        // stay as they were.
                        getDataFromDB.executeRawQuery(deleteRetailerMultiAttributeData);
                        //endregion
                        for (int j = 0; j < selectedCOlumnIds.length; j++) {
                            eachData = new RetailerMultiAttributeDetails("", contactID, (attributesArry.get(i).getColumnId()) + "",
                                    selectedCOlumnIds[j], selectedValues[j], dealerMaster.getPDAId() + "", "", "", "", "");
                            retailerMultiAttributeDetails.add(eachData);
                        }
                    }

                    if (retailerMultiAttributeDetails != null && retailerMultiAttributeDetails.size() > 0) {
                        InsertDataIntoDB.insertDealerMultiAttributeDetails(retailerMultiAttributeDetails);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            PLog.e(tag, ex);
        }
    }

    /**
     * This method used to insert the dealer details to the data base
     */
    private void dataInsertion() {
        DealerMaster d_master = new DealerMaster();
        d_master.setGPSTimeStamp(GPSTImeStamp);
        if (d_master.getPDAId() == 0) {
            // gettingPdaid is expected to fill pdaId, which is copied into the record further
            // down.
            gettingPdaid();

        }
        d_master.setContactId(contactID);
        // A blank id is stored as 0. A non-blank value must parse as an int.
        if (geoDetailsTV.get(0).getText().toString().trim().length() > 0) {
            d_master.setStateId(Integer.parseInt(geoDetailsTV.get(0).getText().toString()));
        } else {
            d_master.setStateId(0);
        }
        if (geoDetailsTV.get(1).getText().toString().trim().length() > 0) {
            d_master.setDistrictId(Integer.parseInt(geoDetailsTV.get(1).getText().toString()));
        } else {
            d_master.setDistrictId(0);
        }
        if (geoDetailsTV.get(2).getText().toString().trim().length() > 0) {
            d_master.setMandalId(Integer.parseInt(geoDetailsTV.get(2).getText().toString()));
        } else {
            d_master.setMandalId(0);
        }
        if (geoDetailsTV.get(3).getText().toString().trim().length() > 0) {
            d_master.setVillageId(Integer.parseInt(geoDetailsTV.get(3).getText().toString()));
        } else {
            d_master.setVillageId(0);
        }

        if (status == 1) {
            d_master.setColumn3("1");
        }
        d_master.setPDAId(pdaId);

        d_master.setStateName(geoDetailsET.get(0).getText().toString());
        d_master.setDistrictName(geoDetailsET.get(1).getText().toString());
        d_master.setMandalName(geoDetailsET.get(2).getText().toString());
        d_master.setVillageName(geoDetailsET.get(3).getText().toString());
        d_master.setLatitude(tvLatitude.getText().toString());
        d_master.setLongitude(tvLongitude.getText().toString());

        d_master.setServerUpdatedStatus(false);
        d_master.setStatusReason(Integer.toString(status));

        d_master.setIsNew(true);
        if (farmerType.equalsIgnoreCase("Retailer")) {
            d_master.setCustomerTypeID(2);
        } else if (farmerType.equalsIgnoreCase("Distributor")) {
            d_master.setCustomerTypeID(3);
        }
        d_master.setIsActive("True");
        d_master.setAadharRawData(aadharRawData);

        // Status 1 always marks a profile picture. With status 0, the flag is set if the database
        // already records one or if any attached image has event type 4. Otherwise it is left
        // unset.
        if (status == 1) {
            d_master.setHasProfilePicture("1");
            d_master.setColumn3("1");
        } else if (status == 0) {

            try {
                String image = getDataFromDB.getSingleValue(Queries.getInstance().getIsRetailerProfilePicCapturd(contactID));
                if (image != null && image.equals("1")) {
                    d_master.setHasProfilePicture("1");
                } else {
                    for (int k = 0; k < images.size(); k++)

                    {
                        if (images.get(k).getEventTypeId() == 4) {
                            d_master.setHasProfilePicture("1");

                        }
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {


            // An existing row for contactID means an update, and none means an insert. Either way
            // the same entry and id lists are passed.
            retailerCount = getDataFromDB.getcount(Queries.getInstance().gettingRetailerCount(contactID));
            if (retailerCount > 0) {
                InsertDataIntoDB.updateRetailerDetails(d_master, attributesArry, mEntryArr, contactID, 0, mEntryArrIds);
            } else {
                InsertDataIntoDB.insertRetailerDetails(d_master, attributesArry, mEntryArr, mEntryArrIds);
            }
        } catch (Exception e) {
            PLog.e(tag, e);
            e.printStackTrace();
        }
        // Each crop mapping is inserted on its own, so one failure is logged and the rest are
        // still written.
        for (DealerCropMapping listCrops : listDealerCrops
                ) {
            try {
                InsertDataIntoDB.insertCropSelectionDetails(listCrops);
            } catch (Exception ex) {
                PLog.e(tag, ex);
            }
        }

        try {
            // All crop-mapping deletes share one opened database. The finally block closes it even
            // if a delete throws.
            SQLiteDatabase sqLiteDatabase = dbInstance.openDatabase();
            for (int deleteCropMappingID : deletedCropIds) {
                GetDataFromDB.getInstance().executeRawQueryOnDBInLoop(Queries.getInstance().deleteDealerCropDataByMappingId(contactID, deleteCropMappingID), sqLiteDatabase);
            }
        } catch (Exception ex) {
            PLog.e("AddRetailer", ex);
        } finally {
            dbInstance.closeDatabase();
        }
    }

    //region To check entered value numeric or decimal
    //To check the string value entered in the editText is numeric.
    public static boolean isNumeric(String string) {
        try {
            int number = Integer.parseInt(string);
        } catch (NumberFormatException ex) {
            PLog.e("AddRetailer", ex);
            return false;
        }
        return true;
    }

    //To check the string value entered in the editText is decimal.
    public static boolean isDecimal(String string) {
        Double result;
        try {
            result = Double.valueOf(Double.parseDouble(string));
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;


    }
    //endregion
}
