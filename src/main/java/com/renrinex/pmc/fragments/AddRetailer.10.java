package com.renrinex.pmc.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fo.SAAttributeActivityCopy;
import com.renrinex.pmc.interfaces.OnCropItemClickListener;
import com.renrinex.pmc.model.DynamicFields;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.SendDataServiceUtil;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form screen for adding a retailer or distributor. It applies attribute-driven show/hide rules,
 * auto-fills geography from a pincode, and saves either after validation (DataSaveTask) or
 * directly (DataInsertion).
 */
public class AddRetailer extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        OnCropItemClickListener {
    private String tag = "AddRetailer";

    private Context context;
    private String contactID = null;
    private int isFromTransaction;

    public boolean isFromSelfAssignment;
    public boolean isFromTestimonal;
    public boolean isFromFeedBack;
    public boolean isFromSurvey;

    private List<ImageDetails> images;
    private AlertDialog dialog;
    private TextView dialogMsgTxtview;


    private GetDataFromDB getDataFromDB;

    private ArrayList<EditText> mEntryArrIds;
    /**
     * Maps an attribute id to its index in mEntryArrIds. Hidden fields are cleared through this
     * map.
     */
    private HashMap<Integer,Integer> hAttributes = null;

    private int segmentID;
    private LinearLayout mAddDynamicLinear;
    private static String farmerType;

    private ArrayList<Integer> ruleAttributeIds ;
    private int ruleID;
    private LinearLayout mAddDynamicLinearForOthers;
    /**
     * Indices 0 to 3 hold state, district, mandal and village, in the order the pincode lookup
     * fills them.
     */
    ArrayList<TextView> geoDetailsTV = new ArrayList<TextView>();
    ArrayList<EditText> geoDetailsET = new ArrayList<EditText>();
    /**
     * Ids of dependent attributes that are currently hidden. Shown ids are removed and hidden ids
     * are added once.
     */
    private ArrayList<Integer> visibiltyGoneIds ;
    private int sdtvValue;

    /* Custom Edittext watcher*/
    private class CustomTextWatcher implements TextWatcher {
        private String beforetext;
        private EditText editText;
        private DynamicFields obj;
       /**
        * One watcher per dynamic field. obj supplies the control type and column id that choose
        * which rules run.
        */
       private CustomTextWatcher(EditText filEditText,DynamicFields obje){
            this.editText = filEditText;
           this.obj = obje;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
           this.beforetext = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit clears the error shown on this field.
            editText.setError(null) ;
            // Show/hide rules apply only to dropdown fields, and only when the current rule has
            // dependent attributes. Any exception in this block is printed and ends the rule pass,
            // but the pincode lookup below still runs.
            if(obj.getControlType().equalsIgnoreCase("Dropdown") && ruleAttributeIds != null && ruleAttributeIds.size() > 0){

                try {
                    int parentAttrId = getDataFromDB.getIntValue(Queries
                            .getInstance().getParentAttributeId(ruleID, obj.getColumnId()));
                    // Rules are applied only when this field is the parent attribute of the rule.
                    if(parentAttrId > 0 && parentAttrId == obj.getColumnId()){
                        for(int i=0;i<ruleAttributeIds.size();i++){

                            int parentvalueid = getDataFromDB.getIntValue(Queries
                                    .getInstance().getRuleParentAttrValueId(ruleID, obj.getColumnId(), ruleAttributeIds.get(i)));
                            String itemkey = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getItemKeyByConfigId(parentvalueid));
                            // The dropdown's text is compared with the item key of the rule's
                            // parent value, ignoring case. On a match, the dependent attribute is
                            // shown only if the operation is "Visibility". On no match, it is
                            // always hidden.
                            if(!TextUtils.isEmpty(itemkey) && itemkey.equalsIgnoreCase(editText.getText().toString())){

                                String messageText = getDataFromDB.getStringValue(Queries
                                        .getInstance().getOperationType(ruleID, (obj.getColumnId()), parentvalueid));
                                int visibiltyId = ruleAttributeIds.get(i);
                                if(messageText != null && messageText.equalsIgnoreCase("Visibility")){

                                    int length = mAddDynamicLinear.getChildCount();
                                    for(int k=0;k<length;k++){
                                        View view = mAddDynamicLinear.getChildAt(k);
                                        // A row matches when its child at index 1 carries a
                                        // VISIBILITY_ID tag equal to the dependent attribute id.
                                        // Every child of the container is cast to LinearLayout, so
                                        // a child of another type throws and skips the remaining
                                        // rows and attributes.
                                        if(((LinearLayout) view).getChildAt(1) != null && ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && ((int)((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID)) == visibiltyId ){
                                            mAddDynamicLinear.getChildAt(k).setVisibility(View.VISIBLE);
                                            if(visibiltyGoneIds.contains(visibiltyId)){
                                                // Integer.valueOf makes this remove by value.
                                                // List.remove(int) would remove by position instead.
                                                visibiltyGoneIds.remove(Integer.valueOf(visibiltyId));
                                            }

                                        }
                                    }

                                    int length2 = mAddDynamicLinearForOthers.getChildCount();
                                    for(int k=0;k<length2;k++){
                                        View view = mAddDynamicLinearForOthers.getChildAt(k);
                                        if(((LinearLayout) view).getChildAt(1) != null && ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && ((int)((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID)) == visibiltyId ){
                                            mAddDynamicLinearForOthers.getChildAt(k).setVisibility(View.VISIBLE);
                                            if(visibiltyGoneIds.contains(visibiltyId)){
                                                visibiltyGoneIds.remove(Integer.valueOf(visibiltyId));
                                            }

                                        }
                                    }

                                }
                            }else {
                                // Hiding also clears the value, so a hidden field keeps no stale
                                // entry.
                                int visibiltyId = ruleAttributeIds.get(i);
                                int length = mAddDynamicLinear.getChildCount();
                                for(int k=0;k<length;k++){
                                    View view = mAddDynamicLinear.getChildAt(k);
                                    if(((LinearLayout) view).getChildAt(1) != null && ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && ((int)((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID)) == visibiltyId ){
                                        mAddDynamicLinear.getChildAt(k).setVisibility(View.GONE);
                                        // The id is added once, so visibiltyGoneIds holds no
                                        // duplicates. The entry is cleared through hAttributes
                                        // only on the first hide. A missing mapping or bad index
                                        // is swallowed.
                                        if(!visibiltyGoneIds.contains(visibiltyId)){
                                            visibiltyGoneIds.add(visibiltyId);
                                            try{
                                                mEntryArrIds.get(hAttributes.get(visibiltyId)).setText("");
                                            }catch(Exception e){

                                            }
                                        }
                                        // The row's own EditText is cleared on every hide, even
                                        // when the id was already in the gone list.
                                        try {
                                            LinearLayout linText = ((LinearLayout) mAddDynamicLinear.getChildAt(k));
                                            if(linText.getChildAt(1) != null){
                                                if(linText.getChildAt(1) instanceof EditText){
                                                    ((EditText)linText.getChildAt(1)).setText("");

                                                }
                                            }

                                        }
                                        catch (Exception e){
                                        }

                                    }
                                }

                                // The same show/hide pass runs over the second container, so a
                                // dependent field is found in either layout.
                                int length2 = mAddDynamicLinearForOthers.getChildCount();
                                for(int k=0;k<length2;k++){
                                    View view = mAddDynamicLinearForOthers.getChildAt(k);
                                    if(((LinearLayout) view).getChildAt(1) != null && ((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID) != null && ((int)((LinearLayout) view).getChildAt(1).getTag(R.string.VISIBILITY_ID)) == visibiltyId ){
                                        mAddDynamicLinearForOthers.getChildAt(k).setVisibility(View.GONE);
                                        if(!visibiltyGoneIds.contains(visibiltyId)){
                                            visibiltyGoneIds.add(visibiltyId);
                                            try{
                                                mEntryArrIds.get(hAttributes.get(visibiltyId)).setText("");
                                            }catch(Exception e){

                                            }
                                        }
                                        try {
                                            LinearLayout linText = ((LinearLayout) mAddDynamicLinearForOthers.getChildAt(k));
                                            if(linText.getChildAt(1) != null){
                                                if(linText.getChildAt(1) instanceof EditText){
                                                    ((EditText)linText.getChildAt(1)).setText("");

                                                }
                                            }

                                        }
                                        catch (Exception e){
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

            // Pincode lookup: auto-fill state, district, mandal and village when each is unique
            try{
                // Pincode auto-fill runs only for column 89 and only when sdtvValue is 1. Shorter
                // input does nothing.
                if(obj.getColumnId() == 89 && sdtvValue == 1){
                    if(editText.getText().toString().length()>= 6){

                        // All four geo levels are cleared first, so an earlier lookup leaves
                        // nothing behind when the new pincode matches fewer levels.
                        geoDetailsTV.get(0).setText("");
                        geoDetailsET.get(0).setText("");
                        geoDetailsET.get(0).setTag(R.string.ENTRYID_SET,"");
                        geoDetailsTV.get(1).setText("");
                        geoDetailsET.get(1).setText("");
                        geoDetailsET.get(1).setTag(R.string.ENTRYID_SET,"");
                        geoDetailsTV.get(2).setText("");
                        geoDetailsET.get(2).setText("");
                        geoDetailsET.get(2).setTag(R.string.ENTRYID_SET,"");
                        geoDetailsTV.get(3).setText("");
                        geoDetailsET.get(3).setText("");
                        geoDetailsET.get(3).setTag(R.string.ENTRYID_SET,"");
                        String mPincode = editText.getText().toString();
                        if(GetDataFromDB.getInstance().getcount(Queries.getInstance().gettingPincodeCount(mPincode)) > 0){
                            String st_dataArray[][] =  GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingStatesWithPincode(mPincode));

                            // Each level is filled only when its query returns exactly one row.
                            // Zero or several rows stop the cascade and leave that level and all
                            // lower levels empty. Column 0 goes to the TextView; column 1 goes to
                            // the EditText and its ENTRYID_SET tag.
                            if(st_dataArray != null && st_dataArray.length == 1){
                                geoDetailsTV.get(0).setText(st_dataArray[0][0]);
                                geoDetailsET.get(0).setText(st_dataArray[0][1]);
                                geoDetailsET.get(0).setTag(R.string.ENTRYID_SET,""+st_dataArray[0][1]);

                                // The district query uses the state text just set, and each lower
                                // level likewise uses the level above. The order state, district,
                                // mandal, village must stay.
                                String d_dataArray[][] =  GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingDistrictsWithPincode(geoDetailsTV.get(0).getText().toString(),mPincode));
                                if(d_dataArray != null && d_dataArray.length == 1){
                                    geoDetailsTV.get(1).setText(d_dataArray[0][0]);
                                    geoDetailsET.get(1).setText(d_dataArray[0][1]);
                                    geoDetailsET.get(1).setTag(R.string.ENTRYID_SET,""+d_dataArray[0][1]);

                                    String m_dataArray[][] =  GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettingMandalsWithPincode(mPincode,geoDetailsTV.get(1).getText().toString()));

                                    if(m_dataArray != null && m_dataArray.length == 1){
                                        geoDetailsTV.get(2).setText(m_dataArray[0][0]);
                                        geoDetailsET.get(2).setText(m_dataArray[0][1]);
                                        geoDetailsET.get(2).setTag(R.string.ENTRYID_SET,""+m_dataArray[0][1]);

                                        String v_dataArray[][] =  GetDataFromDB.getInstance().getlotdata(Queries.getInstance().gettinVillagesWithPincode(mPincode,geoDetailsTV.get(2).getText().toString()));

                                        if(v_dataArray != null && v_dataArray.length == 1){
                                            geoDetailsTV.get(3).setText(v_dataArray[0][0]);
                                            geoDetailsET.get(3).setText(v_dataArray[0][1]);
                                            geoDetailsET.get(3).setTag(R.string.ENTRYID_SET, "" + v_dataArray[0][1]);
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }

    class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        /**
         * With digitsBeforeZero = 5 and digitsAfterZero = 3, the pattern allows up to 5 digits,
         * then optionally a dot and up to 2 digits. The (digitsAfterZero - 1) makes the decimal
         * count one less than the argument. The empty alternative and the bare "." alternative
         * also match.
         */
        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {

            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero)
                    + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The pattern is tested against dest, the field's content before this edit. Returning
            // "" drops the incoming characters; returning null keeps them as typed.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }



    private class DataSaveTask extends AsyncTask<Void, String, Boolean> {
        boolean isSaveSuccess = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            createProgressDialog("Please wait while performing validations...");
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Validation runs on the background thread, before any write. When it fails, nothing
            // is saved.
            boolean validationStatus = validation();
            if (validationStatus) {
                publishProgress("Saving data..");
                try {
                    // Image statuses are updated before the record is inserted. An exception
                    // anywhere in this try marks the save as failed, but writes already made stay.
                    for (int i = 0; i < images.size(); i++) {
                        InsertDataIntoDB.UpdateImageServerStatus(images.get(i)
                                .getImageId());
                    }
                    dataInsertion();
                    dataInsertMultiAttributeValues();
                }catch (Exception e){
                    isSaveSuccess = false;
                }
            }
            // The returned value is the validation result, not the save result. onPostExecute
            // reads isSaveSuccess separately to tell a failed save from a failed validation.
            return validationStatus;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            dialogMsgTxtview.setText(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                Toast.makeText(getApplicationContext(),
                        getDataFromDB.getValue(LabelUtils.getInstance()
                                .getPmc_validationToast()), Toast.LENGTH_LONG)
                        .show();
            } else {
                if(isSaveSuccess){
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    Toast.makeText(
                            getApplicationContext(),
                            getDataFromDB.getValue(LabelUtils.getInstance()
                                    .getPmc_dataSavedSuccessfullyDialog()),
                            Toast.LENGTH_SHORT).show();
                    if (isFromTransaction == 1) {
                        finish();
                    } else {
                        Intent in1 = new Intent(AddRetailer.this,
                                DraftList.class);
                        // farmerType must be non-null here. Only "Retailer" and "Distributor" add
                        // the extra; any other value opens DraftList without it.
                        if(farmerType.equalsIgnoreCase("Retailer")){
                            in1.putExtra("farmerType", "Retailer");
                        }
                        else if(farmerType.equalsIgnoreCase("Distributor")){
                            in1.putExtra("farmerType", "Distributor");
                        }
                        // CLEAR_TOP returns to an existing DraftList instead of stacking a new
                        // one.
                        in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in1);

                        finish();
                    }
                    // The sync service is started only when online and not already running.
                    if (UtilDeclarations.isOnline(context)) {
                        if (!UtilDeclarations.isServiceRunning(
                                getApplicationContext(),
                                SyncDataService.class)) {
                            Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT);
                            SendDataServiceUtil ssu = new SendDataServiceUtil(AddRetailer.this);
                            ssu.startService();
                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Error! while saving data, try again",Toast.LENGTH_LONG)
                            .show();
                }

            }
        }
    }

    private class DataInsertion extends AsyncTask<Void, Void, Void> {
        private Context _mContext;
        private ProgressDialog _mDialog;

        /**
         * The progress dialog is shown from the constructor, so this task must be created on the
         * UI thread with an Activity context.
         */
        public DataInsertion(Context context) {
            this._mContext = context;
            this._mDialog = ProgressDialog.show(_mContext, "", getDataFromDB.getValue(LabelUtils.getInstance().getPmc_pwDataSaving()));
            this._mDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                dataInsertion();
                dataInsertMultiAttributeValues();
            } catch (Exception e) {
                PLog.e(tag, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // Dismissing is skipped while the activity is finishing.
            if(this._mDialog != null && this._mDialog.isShowing() && !AddRetailer.this.isFinishing()) {
                this._mDialog.dismiss();
            }
            Toast.makeText(
                    getApplicationContext(),
                    getDataFromDB.getValue(LabelUtils.getInstance()
                            .getPmc_dataSavedSuccessfullyDialog()),
                    Toast.LENGTH_SHORT).show();

            // Only the first true flag decides the next screen, checked in this order:
            // self-assignment, testimonial, feedback, survey. With none set, the flow falls back
            // to the transaction/draft rule.
            if (isFromSelfAssignment) {
                Intent getAttributeListForSelfAssignment = new Intent(context,
                        ListSelectionActivity.class);
                getAttributeListForSelfAssignment.putExtra("FarmerId",
                        contactID);
                getAttributeListForSelfAssignment.putExtra(ConstantDeclarations.
                        getInstance().getKEYSELECTIONQUERY(),
                        Queries.getInstance().getActivtiesListBySegment(
                                segmentID));
                ((Activity) context).startActivityForResult(
                        getAttributeListForSelfAssignment, 2);
            } else if (isFromTestimonal) {
                Intent getAttributeListForSelfAssignment = new Intent(context,
                        SAAttributeActivityCopy.class);
                getAttributeListForSelfAssignment.putExtra(
                        ConstantDeclarations.getInstance().getKEYFARMERID(),
                        contactID);

                getAttributeListForSelfAssignment.putExtra(ConstantDeclarations
                                .getInstance().getKEYSELECTIONQUERY(),
                        Queries.getInstance().getActivtiesListBySegment(
                                segmentID));
                getAttributeListForSelfAssignment.putExtra("SEGMENTID",
                        segmentID);
                startActivity(getAttributeListForSelfAssignment);
                finish();
            } else if (isFromFeedBack) {
                Intent getAttributeListForSelfAssignment = new Intent(context,
                        ListSelectionActivity.class);
                getAttributeListForSelfAssignment.putExtra(
                        ConstantDeclarations.getInstance().getKEYFARMERID(),
                        contactID);

                getAttributeListForSelfAssignment.putExtra(ConstantDeclarations
                                .getInstance().getKEYSELECTIONQUERY(),
                        Queries.getInstance().getFBFActivtiesListBySegment(
                                segmentID));
                getAttributeListForSelfAssignment.putExtra("SEGMENTID",
                        segmentID);
                getAttributeListForSelfAssignment.putExtra("isFrom", isFromFeedBack);
                ((Activity) context).startActivityForResult(
                        getAttributeListForSelfAssignment, 2);

            } else if (isFromSurvey) {
                // For a survey, the new contact id and segment go back to the caller as RESULT_OK
                // instead of opening another screen.
                Intent data = new Intent();
                data.putExtra(
                        ConstantDeclarations.getInstance().getKEYFARMERID(),
                        contactID);
                data.putExtra("SEGMENTID", segmentID);
                data.putExtra("isFrom", isFromSurvey);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                if (isFromTransaction == 1) {
                    finish();
                } else {
                    Intent in1 = new Intent(AddRetailer.this, DraftList.class);
                    if(farmerType.equalsIgnoreCase("Retailer")){
                        in1.putExtra("farmerType", "Retailer");
                    }
                    else if(farmerType.equalsIgnoreCase("Distributor")){
                        in1.putExtra("farmerType", "Distributor");
                    }
                    in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in1);
                    finish();
                }
            }
            if (UtilDeclarations.isOnline(context)) {
                if (!UtilDeclarations.isServiceRunning(getApplicationContext(),
                        SyncDataService.class)) {
                    Toast.makeText(getBaseContext(), "Service initiated", Toast.LENGTH_SHORT);
                    SendDataServiceUtil ssu = new SendDataServiceUtil(AddRetailer.this);
                    ssu.startService();
                }
            }
        }
    }

}
