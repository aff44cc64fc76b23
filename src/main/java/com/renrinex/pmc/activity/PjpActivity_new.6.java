package com.renrinex.pmc.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.interfaces.AttributeEventListener;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnLocationFoundListener;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.locationprovider.FetchLocation;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.LocationInfo;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.CompressListener;
import com.renrinex.pmc.utils.ImageCompressionAsyncTask;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.LocationUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PjpActivity_new extends BaseActivity implements View.OnClickListener, CropChanger, ValidatorInterface {

    private String lastSelectedid;
    /**
     * These static fields are shared by every instance, so the static methods methodToGetData and
     * setFieldDataEmpty can reach them.
     */
    private static int activityId;
    private int segmentId;
    private long transId;
    private int mDay;
    private int mMonth;
    private int mYear;
    private int datePos;
    private long defaultMinDate, defaultMaxDate;
    private String mFiledStr, dos, farmerId;
    private String updateDOS;
    private EditText mDatetext;
    
    private static List<AttributeModel> listAttributes;
    private static List<EditText> mEntryArrIds, mEntryArr;
    private Context context;

    private LocationUtils mLocationUtils;
    private View locationView;
    private static WebView webView;
    WebAppInterface webAppInterface;
    
    CompressListener listener;
    private File imageFile;
    
    private AttributeModel lastSelectedattributeModel;
    private EditText lastSelectedView;

    private TimePickerDialog.OnTimeSetListener mTimeSetListener;

    private DatePickerDialog.OnDateSetListener mDateSetListener;


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:  // ACTIVITY_DATE:
                DatePickerDialog pickerDateDialog;
                pickerDateDialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                // Any failure in here leaves the picker with its default range, and the dialog is
                // still returned. Examples are datePos outside mEntryArr or a tag that is not a
                // whole number.
                try {
                    // The picker's own bounds are recorded before the per-field limits below
                    // replace them.
                    this.defaultMinDate = pickerDateDialog.getDatePicker().getMinDate();
                    this.defaultMaxDate = pickerDateDialog.getDatePicker().getMaxDate();

                    Date today = new Date();

                    // datePos decides which field's MIN_DAYS and MAX_DAYS tags limit this picker.
                    // It must point into mEntryArr.
                    EditText selectedEdit = mEntryArr.get(datePos);

                    // The lower bound is applied only when the field carries a MIN_DAYS tag that
                    // is non-empty and not the Integer -1. Otherwise the picker keeps its own
                    // minimum.
                    if (null != selectedEdit && null != selectedEdit.getTag(R.string.MIN_DAYS)
                            && !selectedEdit.getTag(R.string.MIN_DAYS).toString().isEmpty()
                            && !selectedEdit.getTag(R.string.MIN_DAYS).equals(-1)) {

                        Calendar c = Calendar.getInstance();
                        c.setTime(today);
                        // The earliest selectable day is today minus (MIN_DAYS - 1), so today
                        // counts as one of the allowed days. For example, MIN_DAYS 3 allows today
                        // and the two days before it.
                        c.add(Calendar.DAY_OF_MONTH, -((Integer.parseInt(selectedEdit.getTag(R.string.MIN_DAYS).toString())) - 1));

                        Date minDate = c.getTime();
                        long minDateMilis = minDate.getTime();

                        pickerDateDialog.getDatePicker().setMinDate(minDateMilis);
                    }

                    if (null != selectedEdit && null != selectedEdit.getTag(R.string.MAX_DAYS)
                            && !selectedEdit.getTag(R.string.MAX_DAYS).toString().isEmpty()
                            && !selectedEdit.getTag(R.string.MAX_DAYS).equals(-1)) {

                        Calendar c = Calendar.getInstance();
                        c.setTime(today);
                        // The latest selectable day is today plus (MAX_DAYS + 1). For example,
                        // MAX_DAYS 3 sets the picker's maximum four days ahead.
                        c.add(Calendar.DAY_OF_MONTH, (Integer.parseInt(selectedEdit.getTag(R.string.MAX_DAYS).toString())) + 1);

                        Date maxDate = c.getTime();
                        long maxDateMilis = maxDate.getTime();

                        pickerDateDialog.getDatePicker().setMaxDate(maxDateMilis);
                    }
                } catch (Exception ex) {
                }
                return pickerDateDialog;
            case 1: //ACTIVITY_TIME:
                // The time picker opens one hour after the current hour and uses the 12-hour
                // layout.
                return new TimePickerDialog(
                        this, mTimeSetListener, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1,
                        Calendar.getInstance().get(Calendar.MINUTE), false);
        }
        return null;
    }

    private void setDate(int pos) {
        String dateSelectStr = mFiledStr;
        TextView textView = mEntryArr.get(pos);

        Date d1 = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            d1 = formatter.parse(mFiledStr);
        } catch (ParseException e) {
            PLog.e("AttributesActivity", e);
        }

        textView.setText(dateSelectStr);
        // updateDOS keeps the last date text written into a field by the picker.
        updateDOS = dateSelectStr;
    }

    private void updateDisplay() {
        // The text is built without zero padding, and the month is 0-based, hence the +1. For
        // example, mDay 5 and mMonth 2 give "5-3-" followed by the year.
        mFiledStr = new StringBuffer().append(mDay).append("-")
                .append(mMonth + 1).append("-").append(mYear).toString();

        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // A parse failure is only logged; the unpadded text is still shown by setDate.
        try {
            date = formatter.parse(mFiledStr);

        } catch (ParseException e) {
            PLog.e("AttributesActivity", e);
        }

        setDate(datePos);

    }

    @Override
    public void onCropchangeListener(int id) {
        // An id of 0 leaves the date field untouched.
        if (id != 0) {
            try {
                dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, Integer.toString(id)));
                // Only a non-blank stored date overwrites mDatetext. A null field is skipped.
                if (dos != null && dos.trim().length() > 0) {
                    if(mDatetext != null) {
                        mDatetext.setText(dos);
                    }
                }
            } catch (Exception a) {
                PLog.e("AttributesActivity", a);
            }
        }
    }

    /**
     * onRequestPermissionsResult reacts only to this request code.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i("AttributesActivity", "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // An empty result means the request was cancelled. Nothing is retried.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i("AttributesActivity", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                findCurrentLocation();
            } else {
                // Permission denied.
                mLocationUtils.showDialog(PjpActivity_new.this, "PermissionDenied");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns from the location settings prompt. OK retries the location fetch,
        // and cancel shows the GPS dialog.
        if (requestCode == 1) {
            switch (resultCode) {
                // If the user clicked the "OK" button, begin the Address fetch.
                case RESULT_OK: {
                    findCurrentLocation();
                    break;
                }

                case RESULT_CANCELED: {
                    mLocationUtils.showDialog(this, "GPSNotTurnedOn");
                    break;
                }


            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // The FarmersList map is used only if an attribute was selected before that screen
                // was launched.
                if (null != lastSelectedattributeModel) {
                    Bundle bundle = data.getExtras();
                    HashMap list = (HashMap) bundle.get("FarmersList");
                    showAddVillageDetailsDialog(lastSelectedView, lastSelectedid, lastSelectedattributeModel.getDisplayType(), lastSelectedattributeModel, list);
                }
            }

        } else {

            if (resultCode == RESULT_OK) {
                // Request code 100 comes from promptSpeechInput. The first recognised phrase goes
                // into the field touched last.
                if (requestCode == 100) {
                    if (resultCode == RESULT_OK && null != data) {
                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if(speachText != null) {
                            speachText.setText(result.get(0));
                        }
                    }
                } else if (requestCode == 101) {
                    // Request code 101 compresses the file at imageFile, so imageFile must be set
                    // before that activity starts.
                    new ImageCompressionAsyncTask(context,
                            listener).execute(imageFile
                            .getAbsolutePath());
                }
            }
        }
    }
    
    private void findCurrentLocation() {
        // Without permission a request is made instead. When code 34 is granted,
        // onRequestPermissionsResult calls this method again.
        if (!mLocationUtils.checkPermissions(this)) {
            mLocationUtils.requestPermissions(this);
        } else {
            try {
                new FetchLocation(this, true, new OnLocationFoundListener() {
                    // Only the LocationInfo callback fills the fields. The other location callback
                    // and a timeout do nothing.
                    @Override
                    public void onLocationFound(LocationInfo location) {
                        onLocFound(location);
                    }

                    @Override
                    public void onLocationFound(Location mLastLocation) {

                    }

                    @Override
                    public void onTimerTimeOut() {

                    }
                }, "AttributesActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * Called when the location has been found.
     *
     * @param mLastLocation - holds lat and long.
     */

    public void onLocFound(LocationInfo mLastLocation) {
        // locationView must be a field tagged Latitude or Longitude. It is cleared at the end, so
        // each fetch serves one tapped field.
        if (locationView.getTag().equals("Latitude")
                || locationView.getTag().equals("Longitude")) {
            // This climbs from the field through its row to the form container, then scans every
            // row for the coordinate fields.
            ViewGroup rv = (ViewGroup) ((ViewGroup) locationView.getParent()).getParent();
            for (int i = 0; i < rv.getChildCount(); i++) {
                View attributenode = rv.getChildAt(i);
                if (attributenode instanceof LinearLayout) {
                    LinearLayout attribute = (LinearLayout) attributenode;

                    // Only the first EditText of each row is checked
                    for (int j = 0; j < attribute.getChildCount(); j++) {
                        View child = attribute.getChildAt(j);
                        if (child instanceof EditText) {
                            EditText editBox = (EditText) child;
                            if (editBox.getTag().equals("Latitude")) {
                                editBox.setText(mLastLocation.getLatitude() + "");
                            } else if (editBox.getTag().equals("Longitude")) {
                                editBox.setText(" " + mLastLocation.getLongitude());
                            }
                            break;
                        }
                    }
                }
            }
        }
        locationView = null;
    }

    /**
     * Returns orgnlItem only when no item in the list has the same attribute id, and null when one
     * is already present. The list is copied under the activity's lock before scanning.
     */
    protected AttributeModel performFiltering(List<AttributeModel> listViewAtributes, String typedValue, AttributeModel orgnlItem) {
        List<AttributeModel> sList = new ArrayList<AttributeModel>();
        List<AttributeModel> orginalList = new ArrayList<AttributeModel>();

        synchronized (PjpActivity_new.this) {
            orginalList.addAll(listViewAtributes);
        }
        boolean basicDetailsExists = false;
        for (AttributeModel item : orginalList) {
            if (item.getAttributeId() == orgnlItem.getAttributeId()) {
                basicDetailsExists = true;
            }

        }
        if (!basicDetailsExists) {
            return orgnlItem;
        } else {

            return null;
        }


    }

    /**
     * For activity 1555 the page is asked to run checkValidation() before the data is handed over.
     * evaluateJavascript is used from KitKat on, and a javascript: URL before it.
     */
    public static void methodToGetData(Context context) {

        if (activityId == 1555) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("checkValidation();", null);
            } else {
                webView.loadUrl("javascript:checkValidation();");
            }
        }
        ((AttributeEventListener) context).GetData(
                PjpActivity_new.listAttributes, PjpActivity_new.mEntryArr,
                PjpActivity_new.mEntryArrIds);

    }


    private EditText speachText;

    private void promptSpeechInput() {
        Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Whenever Voice icon is clicked, user can speak and result will be stored
     **/
    private void setOnTouchListener(final EditText editText) {

        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // speachText is set on every touch, so a speech result lands in the most recently
                // touched field.
                speachText = editText;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a finger lift within the right-hand drawable's width of the field's
                    // right edge starts voice input. Index 2 is the right drawable, so one must be
                    // set.
                    if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) {
                        promptSpeechInput();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters mReceiver from the LocalBroadcastManager when the activity is destroyed.
        LocalBroadcastManager.getInstance(PjpActivity_new.this).unregisterReceiver(mReceiver);
    }

    /**
     * An out-of-range pos is ignored. From a broadcast, the matching id field gets "m" as well as
     * the value field being cleared.
     */
    public static void setFieldDataEmpty(int pos, boolean fromBroadCast) {
        try {
            mEntryArr.get(pos).setText("");
            if (fromBroadCast) {
                mEntryArrIds.get(pos).setText("m");
            }
        } catch (Exception e) {

        }
    }

    BroadcastReceiver mReceiver;

    private void loadData() {
       
        if (UtilDeclarations.isOnline(PjpActivity_new.this)) {
            webView.setWebChromeClient(new WebChromeClient() {
                private ProgressDialog mProgress;

                @Override
                public void onProgressChanged(WebView view,
                                              int progress) {


                    // The progress dialog is created on the first progress callback and shown only
                    // if the activity is not finishing.
                    if (this.mProgress == null) {
                        this.mProgress = new ProgressDialog(PjpActivity_new.this);
                        if (!isFinishing())
                            this.mProgress.show();
                    }
                    this.mProgress.setMessage("Loading ");
                    // At 100 the dialog is dismissed and dropped, so the next page load creates a
                    // fresh one.
                    if (progress == 100) {

                        if (this.mProgress != null && this.mProgress.isShowing()
                                && !isFinishing()) {
                            this.mProgress.dismiss();
                        }
                        this.mProgress = null;
                    }
                }

            });
            webView.setWebViewClient(new WebViewClient() {
                private int running = 0;

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {


                    // A load error broadcasts the same status as the offline OK button, so the
                    // visit can go on without the page.
                    sendWebPageLoadStatus(true);
                    super.onReceivedError(view, request, error);
                }

            });

            // JavaScript and the "Android" bridge are set up before loadUrl, so the page can call
            // them as soon as it loads.
            webView.getSettings().setJavaScriptEnabled(true);

            webAppInterface = new WebAppInterface(PjpActivity_new.this
                    .getApplicationContext());
            webView.addJavascriptInterface(webAppInterface, "Android");

            // The URL is the base for the activity, then farmerId, then pdaid and transId as query
            // values. Any other activityId loads nothing.
            if (activityId == 1386) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlDistributorVisit()
                        + farmerId + "?pdaid=" + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            } else if (activityId == 1383) {
                webView.loadUrl(
                        ConstantsPMC.getInstance().getWebViewUrlRetailerVisit()
                                + farmerId + "?pdaid="
                                + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            } else if (activityId == 1555) {
                webView.loadUrl(ConstantsPMC.getInstance().getWebViewUrlPOG()
                        + farmerId + "?pdaid=" + ConstantsPMC.getInstance().getDeviceID() + "&transId=" + transId);
            }
        } else {
            // Offline: the view is hidden, stopped, stepped back and blanked, so no earlier page
            // stays visible behind the dialog.
            webView.setVisibility(View.GONE);
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }
            if (webView.canGoBack()) {
                webView.goBack();
            }
            webView.loadUrl("about:blank");

            final AlertDialog alertDialog = new AlertDialog.Builder(
                    PjpActivity_new.this).create();

            alertDialog.setTitle("Error");
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage("You are not connected to internet! "
                    + "\nClick on OK, to continue and complete the visit.");
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Retry",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry runs the whole check again, so a new dialog appears if the
                            // device is still offline.
                            loadData();
                            dialog.dismiss();

                        }
                    });

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            sendWebPageLoadStatus(true);
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Sends a local "DataSaved" broadcast whose IsDisplayOthersTab extra carries isYes.
     */
    private void sendWebPageLoadStatus(boolean isYes) {
        Intent intent = new Intent("DataSaved");
        intent.putExtra("IsDisplayOthersTab", isYes);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void saveDataIntoDataBase(final int clickedBtnId) {
        // Only button id 1 saves; any other id does nothing.
        if (clickedBtnId == 1) {
            try {
                prepareAttributeData();

                // Earlier rows for this user, activity and transId are deleted before inserting,
                // so saving again replaces them rather than adding duplicates. The insert still
                // runs on an empty list.
                if (PjpActivity_new.listAttributes.size() != 0)
                    GetDataFromDB.getInstance().executeRawQueryInDB(
                            Queries.getInstance().deleteFarmerDetailsActivitySelfAssignPJp(
                                    ConstantsPMC.getInstance().getUserId(), activityId,
                                    transId));

                try {
                    InsertDataIntoDB.insertPJPDetailsUpdate(PjpActivity_new.listAttributes,
                            ConstantsPMC.getInstance().getUserId(), activityId, 0,
                            1, 0, segmentId, transId, 1, 0, null, 0, "");
                } catch (Exception e) {
                    PLog.e("AttributesActivity", e);
                }
                try {
                    if (PjpActivity_new.listAttributes.size() != 0) {
                        // Each quarter code removes records of its paired code: 2102 and 2104
                        // remove each other, and so do 2103 and 2105. A null value throws here and
                        // ends the loop, and the exception is caught below.
                        for (int i = 0; i < PjpActivity_new.listAttributes.size(); i++) {
                            String value = listAttributes.get(i).getAttributeValue();
                            if (value.equalsIgnoreCase("2102")) {

                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecord("2104"));
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecordPerminent("Q3(October - December)"));

                            } else if (value.equalsIgnoreCase("2103")) {

                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecord("2105"));
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecordPerminent("Q4(January - March)"));

                            } else if (value.equalsIgnoreCase("2104")) {

                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecord("2102"));
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecordPerminent("Q1(April - June)"));

                            } else if (value.equalsIgnoreCase("2105")) {

                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecord("2103"));
                                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().deleteQuarterRecordPerminent("Q2(July - September)"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                	// The sync service starts only when online and not already running.
                	if (UtilDeclarations.isOnline(context) && !UtilDeclarations
                			.isServiceRunning(getApplicationContext(), SyncDataService.class)) {
                		Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT);
                		new SendDataServiceUtil(PjpActivity_new.this).startService();
                	}
                	try {
                		InsertDataIntoDB.insertLog4Trace("ActivityTimeDetails", "",
                				"", "", "SA End --"
                				+ UtilDeclarations.getDateTime(), false);
                	} catch (Exception e) {
                	}
					Intent intent = new Intent(PjpActivity_new.this, MainHomePageActivity.class);
					// Clearing the task means Back from the home screen cannot return to this
					// saved form.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
                } catch (Exception ex) {
                    PLog.e("PJP", ex);
                }

            } catch (Exception e) {
                PLog.e("PJP", e);
            }

        }
    }

    /**
     * This method show simple alert with an "OK" button.
     */
    private void showAlert(final String alertStr) {

        AlertDialog.Builder builder = new AlertDialog.Builder(PjpActivity_new.this);

        builder.setMessage(alertStr)
                .setCancelable(false)
                .setPositiveButton(
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });

        AlertDialog alertDialog = builder.show();

        // Tablet text is enlarged after show(), on the dialog that show() returned.
        if (UtilDeclarations.isTablet(PjpActivity_new.this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alertDialog);
        }
    }

}
