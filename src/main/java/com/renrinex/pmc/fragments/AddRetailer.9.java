package com.renrinex.pmc.fragments;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.GridImageAdapter;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.DealerCropMapping;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.model.TerritotyDealerMaster;
import com.renrinex.pmc.utils.Encryption;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AddRetailer extends BaseActivity implements View.OnClickListener, View.OnTouchListener, OnCropItemClickListener {
    private Context context;
    private TextView tvLatitude, tvLongitude;

    private LinearLayout mAddDynamicLinearForOthers;
    private GridImageAdapter imageAdapter;
    private List<ImageDetails> images;
    private ArrayList<String> imagelist;
    private GridView gridView;
    private List<DealerCropMapping> listDealerCrops;
    private int typeOfCustomer;
    private HashMap<Integer, Integer> hAttributes = null;
    private ArrayList<DynamicFields> attributesArry = null;
    private String contactID = null;
    private ArrayList<Integer> ruleAttributeIds;
    private ArrayList<EditText> mEntryArr;
    private ArrayList<EditText> mEntryArrIds;
    private LinearLayout mAddDynamicLinear;
    private int ruleID;

    private String aadharRawData;
    private String GPSTImeStamp;

    private TextView dialogMsgTxtview;
    private AlertDialog dialog;
    private GetDataFromDB getDataFromDB;

    private ArrayList<Integer> visibiltyGoneIds;

    private BroadcastReceiver message;
    LocationUtils mLocationUtils;



    /**
     * Builds a non-cancelable progress dialog but does not show it; callers show and dismiss it
     * through the dialog field.
     */
    private void createProgressDialog(String msg) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        LayoutInflater infalter = getLayoutInflater();
        View dialogLayout = infalter.inflate(R.layout.progress_bar, null);
        dialogMsgTxtview = dialogLayout.findViewById(R.id.msg);
        dialogMsgTxtview.setText(msg);
        mBuilder.setView(dialogLayout);
        dialog = mBuilder.create();
        dialog.setCancelable(false);
    }

    /**
     * Posts to the UI thread so this can be called from background work.
     */
    private void setText(final EditText editText, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText(text);
            }
        });
    }

    /**
     * Runs on the UI thread; the view is made focusable first so requestFocus can move to it and
     * show the error.
     */
    private void setError(final TextView editText, final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setError(errMsg);
                editText.requestFocus();
            }
        });
    }

    /**
     * Posts the toast to the UI thread so it can be called from any thread.
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Disables focus, clicks and input together and swaps to the disabled background so the field
     * looks and acts read-only.
     */
    private void setEditableFalse(EditText editText) {
        editText.setFocusable(false);
        editText.setClickable(false);
        editText.setEnabled(false);
        editText.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.card_layout_back_desable));
    }

    @Override
    protected void onResume() {
        super.onResume();

        PLog.location("Navigation", "onResume()", "AddRetailer", UtilDeclarations.getDateTime());
        setAdapter();
        // Drops focus left over from before the pause so no field grabs input on return.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the local receiver before teardown so it no longer receives broadcasts once
        // the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(message);
        super.onDestroy();
        PLog.location("Navigation", "onDestroy", "AddRetailer", UtilDeclarations.getDateTime());
    }

    private void setAdapter() {
        // Reloads images on every resume so pictures added on another screen appear when the user
        // returns.
        images = getDataFromDB.getImageDetailsList(Queries.getInstance().getImageDetailsQry_Assignment(contactID));
        if (images.size() > 0) {
            imageAdapter = new GridImageAdapter(this, images, imagelist);
            // Clearing the adapter first makes the grid drop the views it built from the previous
            // list before the new one is attached.
            gridView.setAdapter(null);

            gridView.setAdapter(imageAdapter);
            gridView.setVisibility(View.VISIBLE);

        } else {
            // With no images the grid is hidden instead of showing an empty area.
            gridView.setVisibility(View.GONE);
        }
    }
    /**
     * The last mapping that matches both ids wins; the result is "" when nothing matches.
     */
    public String filterfromlistCrops(String contactId, int cropId) {
        String cropSales = "";
        for (DealerCropMapping obj : listDealerCrops) {
            if (obj.getCropId() == cropId && obj.getContactId().equals(contactId)) {
                cropSales = String.valueOf(obj.getCropSales());
            }
        }
        return cropSales;
    }

    protected void processScannedData(String scanData) {
        try {
            // The raw scan text is kept as given. A null scanData throws here and is swallowed by
            // the final catch, leaving every field unfilled.
            if (!scanData.isEmpty() && scanData.length() > 0) {
                aadharRawData = scanData;
            } else {
                aadharRawData = "";
            }
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

            xpp.setInput(new StringReader(scanData));
            int eventType = xpp.getEventType();

            // Walks the whole document and only acts on PrintLetterBarcodeData start tags, so the
            // fields are filled once per such element.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {

                } else if (eventType == XmlPullParser.START_TAG) {
                    if ("PrintLetterBarcodeData".equals(xpp.getName())) {
                        // Maps each attribute's column id to its position in the entry list
                        HashMap<Integer, Integer> hIdPosition = new HashMap<Integer, Integer>();
                        // If two attributes share a column id, the later index overwrites the
                        // earlier one, so only the last of them gets filled.
                        for (int i = 0; i < attributesArry.size(); i++) {
                            hIdPosition.put(attributesArry.get(i).getColumnId(), i);
                        }


                        //Adhar Number
                        EditText adharNumberEditText;
                        int pos;
                        String adharNumber = xpp.getAttributeValue(null, "uid");
                        String itemFormIDString = getDataFromDB.getSingleValue(Queries.getInstance().getItemValueFromConfigurableLookup("RetailerAdharNumber"));
                        if (itemFormIDString != null && itemFormIDString.length() > 0) {
                            // The configured id must be a column of attributesArry. Otherwise
                            // get() returns null, unboxing it into pos throws, and the outer catch
                            // stops filling every field after this one.
                            pos = hIdPosition.get(Integer.parseInt(itemFormIDString));
                            adharNumberEditText = mEntryArr.get(pos);
                            adharNumberEditText.setText(adharNumber);
                        }
                        //Adhar Name
                        EditText adharNameEditText;
                        String adharName = xpp.getAttributeValue(null, "name");
                        String itemAdharName = getDataFromDB.getSingleValue(Queries.getInstance().getItemValueFromConfigurableLookup("RetailerAdharName"));
                        if (itemAdharName != null && itemAdharName.length() > 0) {
                            pos = hIdPosition.get(Integer.parseInt(itemAdharName));
                            adharNameEditText = mEntryArr.get(pos);
                            adharNameEditText.setText(adharName);
                        }

                        //Adhar DOB
                        EditText adharDobEditText;
                        String adharDOB = xpp.getAttributeValue(null, "dob");
                        String itemAdharDOB = getDataFromDB.getSingleValue(Queries.getInstance().getItemValueFromConfigurableLookup("RetailerAdharDOB"));
                        if (itemAdharDOB != null && itemAdharDOB.length() > 0) {
                            pos = hIdPosition.get(Integer.parseInt(itemAdharDOB));
                            adharDobEditText = mEntryArr.get(pos);
                            adharDobEditText.setText(adharDOB);
                        }

                        //Adhar Father
                        EditText adharFatherNameEditText;
                        String adharFatherName = xpp.getAttributeValue(null, "co");
                        if (adharFatherName != null && adharFatherName.contains("S/O")) {
                            // Every "S/O" is stripped but the spacing around it is kept, for
                            // example "S/O ABC" becomes " ABC". Without that prefix the value is
                            // used as given, including null.
                            adharFatherName = adharFatherName.replaceAll("S/O", "");
                        }
                        String itemAdharFatherName = getDataFromDB.getSingleValue(Queries.getInstance().getItemValueFromConfigurableLookup("RetailerAdharFather"));
                        // Each field is filled only when its configurable lookup returns a
                        // non-empty id; fields with no configured id are skipped.
                        if (itemAdharFatherName != null && itemAdharFatherName.length() > 0) {
                            pos = hIdPosition.get(Integer.parseInt(itemAdharFatherName));
                            adharFatherNameEditText = mEntryArr.get(pos);
                            adharFatherNameEditText.setText(adharFatherName);
                        }

                       //Adhar Pincode
                        EditText adharPincodeEditText;
                        String adharPincode = xpp.getAttributeValue(null, "pc");
                        String itemAdharPincode = getDataFromDB.getSingleValue(Queries.getInstance().getItemValueFromConfigurableLookup("RetailerAdharPincode"));
                        if (itemAdharPincode != null && itemAdharPincode.length() > 0) {
                            pos = hIdPosition.get(Integer.parseInt(itemAdharPincode));
                            adharPincodeEditText = mEntryArr.get(pos);
                            adharPincodeEditText.setText(adharPincode);
                        }
                    }
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showMobileSearchDialog() {
        final Dialog dialogLand = new Dialog(AddRetailer.this);
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_mobile_search);
        final EditText etMobile = dialogLand.findViewById(R.id.etMobileNumber);
        Button btnCancel = dialogLand.findViewById(R.id.btn_cancel_alert);
        Button btnSearch = dialogLand.findViewById(R.id.btn_search_alert);
        dialogLand.setCanceledOnTouchOutside(false);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UtilDeclarations.hideInputKeyboard(AddRetailer.this);
                if (isValidMobileNumber(etMobile.getText().toString())) {
                    checkFarmerInTerritory(etMobile.getText().toString());
                    // The dialog is only dismissed after a valid number; otherwise it stays open
                    // with the error shown on the input.
                    dialogLand.dismiss();
                } else {
                    etMobile.setError("Please enter 10 digit mobile number");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UtilDeclarations.hideInputKeyboard(AddRetailer.this);
                dialogLand.dismiss();
            }
        });
        // A transparent window background lets the layout's own background and shape show; the
        // width is stretched to the screen.
        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLand.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(false);
        dialogLand.setCanceledOnTouchOutside(false);
        dialogLand.show();
        // Gravity is applied after show(), once the window is live.
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    public void checkFarmerInTerritory(String mobileNumber) {
        try {
            // The territory queries match on the encrypted number, while isMobileNumExists is
            // given the plain one.
            String encryptMobile = Encryption.encryptRemovenewLine(mobileNumber);
            boolean isMobileExixts;

            isMobileExixts = getDataFromDB.isMobileNumExists(Queries.getInstance().isMobileExistsForRetailer(contactID, typeOfCustomer), mobileNumber);
            TerritotyDealerMaster tmi = getDataFromDB.getTerritoryDealerDetails(Queries.getInstance().getTerritoryRetailerQry(encryptMobile));
            // A contact id of "0" from the territory lookup shows that record directly. Any other
            // id shows details only if the number is already registered for this contactID and
            // customer type.
            if (tmi.getContactId().equals("0")) {
                showDetailsDialog(tmi);
            } else {
                if (isMobileExixts) {
                    TerritotyDealerMaster tmiRetailer = getDataFromDB.getTerritoryDealerDetails(Queries.getInstance().getTerritoryRetailerQry1(encryptMobile));
                    showDetailsDialog(tmiRetailer);
                } else {
                    showNoDataAvailableDialog("No Retailer data found.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoDataAvailableDialog("No Retailer data found.");
        }
    }

    private void showNoDataAvailableDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();

        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }

    private void showDetailsDialog(final TerritotyDealerMaster tmi) {
        // Non-cancelable: the only way to close it is the OK button.
        final Dialog dialogLand = new Dialog(AddRetailer.this);
        dialogLand.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLand.setContentView(R.layout.alert_farmer_mobile_details);
        final TextView tvFarmerName = dialogLand.findViewById(R.id.tvFarmerName);
        ImageView imgFarmerProfile = dialogLand.findViewById(R.id.imgFarmerProfile);
        Button btnCancel = dialogLand.findViewById(R.id.btn_ok_alert);
        tvFarmerName.setText(getResources().getString(R.string.pmc_reg_retailer_name)+"   : " + tmi.getRetailerShopName() + "\n\n" +
                getResources().getString(R.string.pmc_reg_mobile_no)+" : " + tmi.getMobileNumber() + "\n\n" +
                "Market Name" + "    : " + tmi.getTerritory() + "\n\n" +
                "Village Name" + "     : " + tmi.getVillage());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialogLand.dismiss();
            }
        });
        dialogLand.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLand.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogLand.setCancelable(false);
        dialogLand.setCanceledOnTouchOutside(false);
        dialogLand.show();
        // Centered after show(), the same as the search dialog.
        dialogLand.getWindow().setGravity(Gravity.CENTER);
    }

    private boolean isValidMobileNumber(String mobileInput) {
        // Only the length is checked: exactly 10 characters passes, for example "9876543210", and
        // 9 or 11 do not.
        return !mobileInput.isEmpty() && mobileInput.length() == 10;
    }

    @Override
    public void onCropListItemClick(int position) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("AddRetailer", "onRequestPermissionResult");
        // Only results for request code 34 are handled; any other code is ignored.
        if (requestCode == 34) {
            // An empty result array means the request was interrupted, so neither the location
            // fetch nor the denial dialog runs.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i("AddRetailer", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                fetchLocation();
            } else {
                // Permission denied.
                mLocationUtils.showDialog(AddRetailer.this, "PermissionDenied");
            }
        }
    }

    private void fetchLocation() {
        // Without permission this only requests it; the fetch itself happens again from
        // onRequestPermissionsResult once the permission is granted.
        if (!mLocationUtils.checkPermissions(AddRetailer.this)) {
            mLocationUtils.requestPermissions(AddRetailer.this);
        } else {
            try {
                new FetchLocation(this, true,
                        new OnLocationFoundListener() {

                            @Override
                            public void onLocationFound(LocationInfo locationInfo) {
                                // Fills the latitude and longitude fields. The other
                                // onLocationFound overload, which receives a raw Location, handles
                                // the address and timestamp.
                                tvLatitude.setText(locationInfo.getLatitude() + "");
                                tvLongitude.setText(locationInfo.getLongitude() + "");
                            }

                            @Override
                            public void onTimerTimeOut() {

                            }

                            @Override
                            public void onLocationFound(Location location) {
                                bindAddress(location);
                                // The timestamp comes from the location fix's own time, not from
                                // the device clock at the moment of the callback.
                                GPSTImeStamp = UtilDeclarations.getLongToDate(location.getTime());
                            }
                        }, "AddRetailer");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void makeParentChildVisibility(DynamicFields dynamicFields) {
        // Parent/child rules are only evaluated when this rule has attributes; a null or empty
        // list skips the whole lookup.
        if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
            int parentAttributeId;
            int attributeDataId;
            try {
                parentAttributeId = getDataFromDB.getIntValue(Queries.getInstance().getParentAttributeIdDraft(ruleID, dynamicFields.getColumnId()));
                // A parent id of 0 or less means the field has no parent rule, so its visibility
                // is left unchanged.
                if (parentAttributeId > 0) {
                    attributeDataId = getDataFromDB.getIntValue(Queries.getInstance().getRuleParentAttrValueId(ruleID, parentAttributeId));

                    // The parent's current value is read as an integer from its entry in
                    // mEntryArrIds, located through hAttributes (attribute id to index). If the
                    // text is not numeric, or the parent has no entry, the exception is caught
                    // below and the field stays as it was.
                    if (attributeDataId == Integer.parseInt(mEntryArrIds.get(hAttributes.get(parentAttributeId)).getText().toString())) {
                        String operation = getDataFromDB.getStringValue(Queries.getInstance().getOperationType(ruleID, parentAttributeId, Integer.parseInt(mEntryArrIds.get(hAttributes.get(parentAttributeId)).getText().toString())));
                        if (operation != null) {
                            if (operation.equalsIgnoreCase("Visibility")) {
                                // The field's row may sit in either container, so both are scanned
                                // and every matching row is made visible.
                                int mCount = mAddDynamicLinear.getChildCount();
                                View view;
                                LinearLayout layout;
                                for (int i = 0; i < mCount; i++) {
                                    view = mAddDynamicLinear.getChildAt(i);
                                    // Every child of the container must be a LinearLayout; any
                                    // other view type makes the cast throw and ends the scan
                                    // through the outer catch.
                                    layout = (LinearLayout) view;
                                    // The field's column id is read from the tag of the row's
                                    // second child. The comparison boxes the int to Integer, so it
                                    // only matches when the tag was stored as an Integer, not as a
                                    // String.
                                    if (layout.getChildAt(1) != null && layout.getChildAt(1).getTag().equals(dynamicFields.getColumnId())) {
                                        mAddDynamicLinear.getChildAt(i).setVisibility(View.VISIBLE);
                                        if (visibiltyGoneIds.contains(dynamicFields.getColumnId())) {
                                            // remove(Integer.valueOf(...)) removes the column id
                                            // by value. Passing a plain int would pick the
                                            // List.remove(int index) overload and drop whatever
                                            // entry sits at that position.
                                            visibiltyGoneIds.remove(Integer.valueOf(dynamicFields.getColumnId()));
                                        }
                                    }
                                }
                                mCount = mAddDynamicLinearForOthers.getChildCount();
                                View viewOthers;
                                LinearLayout layoutOthers;
                                for (int i = 0; i < mCount; i++) {
                                    viewOthers = mAddDynamicLinearForOthers.getChildAt(i);
                                    layoutOthers = (LinearLayout) viewOthers;
                                    if (layoutOthers.getChildAt(1) != null && layoutOthers.getChildAt(1).getTag().equals(dynamicFields.getColumnId())) {
                                        mAddDynamicLinearForOthers.getChildAt(i).setVisibility(View.VISIBLE);
                                        if (visibiltyGoneIds.contains(dynamicFields.getColumnId())) {
                                            visibiltyGoneIds.remove(Integer.valueOf(dynamicFields.getColumnId()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    private void showAlert(final String message) {
        // Uses the stored context; the button label is looked up from the database at the time the
        // alert is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okDiscardDialog()), new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.show();

        if (UtilDeclarations.isTablet(this))
            UtilDeclarations.makeTabletDialogTextlarge(alert);
    }


    @Override
    public void onBackPressed() {
    }

}
