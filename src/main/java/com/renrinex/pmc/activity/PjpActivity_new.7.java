package com.renrinex.pmc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.AttributesActivity;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PjpActivity_new extends BaseActivity implements View.OnClickListener, CropChanger,ValidatorInterface {
    private ArrayList<Integer> ruleAttributeIds;
    private List<TextView> mattributesnamesArr;
    /**
     * Visible entry fields in listAttributes order, with mEntryArrIds holding the parallel id
     * fields. Both are static, so every instance of this activity shares them.
     */
    private static List<EditText> mEntryArr;
    private static List<EditText> mEntryArrIds;
    private Context context;

    private String farmerId;
    private LinearLayout mAddDynamicLinear;
    private int mForOperations, mForDates, mForTime, mRating;

    private Map<Integer, EditText> mapEntryEdit;

    private static List<AttributeModel> listAttributes;
    private AttributeModel objAttribute;

    private GetDataFromDB getDataFromDB;
    private Map<Integer, Integer> mapEntryEditIds;

    boolean isApproved;
    private static int activityId;
    private long transId;

    private int activityAssignmentId;

    @Override
    protected void displayNotification(String title, String message) {
    }

    /**
     * Copies each entry's value into its AttributeModel and expands each multiselect value into
     * one model per selected id.
     */
    private void prepareAttributeData() {
        List<Integer> idMultiSelectDropdownFilter_coulmns_arr = new ArrayList<Integer>();

        // listAttributes, mEntryArr and mEntryArrIds are read by the same index, so they must stay
        // aligned row for row.
        for (int i = 0; i < mEntryArr.size(); i++) {

            AttributeModel objAttribute = listAttributes.get(i);

            Log.e("test", (objAttribute.getIsMandatory() == 1 && mEntryArr.get(i).getText().toString().equalsIgnoreCase("")) + "");
            if (objAttribute.getIsMandatory() == 1) {
                if (mEntryArr.get(i).getText().toString().equalsIgnoreCase("")) {
                }
            }


            if (objAttribute.getControlType().equalsIgnoreCase("Dropdown")){
                // A dropdown stores the id held in the parallel mEntryArrIds field, not the
                // visible text.
                objAttribute.setAttributeValue(mEntryArrIds.get(i).getText().toString());
            }else if (objAttribute.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                objAttribute.setAttributeValue(mEntryArrIds.get(i).getText().toString());
                // "".split(",") returns one empty element, so an empty selection still yields one
                // entry with an empty value. The appended entries lie past index mEntryArr.size()
                // - 1, so this loop never visits them.
                String[] arr = mEntryArrIds.get(i).getText().toString().split(",");
                if(arr!=null && arr.length > 0){
                    idMultiSelectDropdownFilter_coulmns_arr.add(objAttribute.getAttributeId());

                    // one entry per selected value
                    for(int j = 0; j < arr.length; j++){
                        AttributeModel model = new AttributeModel();
                        model.setAttributeId(objAttribute.getAttributeId());
                        model.setAttributeValue(arr[j]);
                        listAttributes.add(model);
                    }
                }
            } else {
                if (mEntryArr.get(i).getText().toString().equalsIgnoreCase("")) {
                    objAttribute.setAttributeValue("");
                } else {
                    objAttribute.setAttributeValue(mEntryArr.get(i).getText()
                            .toString());
                }

            }

        }

        // drop the original multiselect entries, the split values replace them
        if(idMultiSelectDropdownFilter_coulmns_arr.size() > 0) {
            // One iterator serves every collected id and is never reset, so each id's scan resumes
            // where the previous one stopped. This still removes the original rows, because the
            // ids were collected in list order and the originals sit before the appended split
            // entries. Example: ids [5, 9] remove the first 5, then the scan continues to the
            // first 9.
            Iterator<AttributeModel> itr = listAttributes.iterator();

            for (int k = 0; k < idMultiSelectDropdownFilter_coulmns_arr.size(); k++) {
                while (itr.hasNext()) {
                    AttributeModel element = itr.next();
                    if (element != null) {
                        if (element.getAttributeId() == idMultiSelectDropdownFilter_coulmns_arr.get(k)) {
                            itr.remove();
                            break;
                        }
                    }


                }
            }
        }
    }


    /**
     * The dialog can't be cancelled, so OK is the only way out, and OK also closes the activity.
     * The message is shown in red through HTML.
     */
    private void showErrorAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PjpActivity_new.this);
        builder.setMessage(
                Html.fromHtml("<font color='#ff0000'>" + message + "</font>"))
                .setCancelable(false)
                .setPositiveButton(
                        GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                PjpActivity_new.this.finish();
                            }
                        });
        AlertDialog alert = builder.show();
        if (UtilDeclarations.isTablet(PjpActivity_new.this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }

    private void showAlertCancel(String message, final int action) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(message).setCancelable(false).setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // 0 closes the screen
                // 1 saves the data
                dialog.dismiss();
                switch (action) {
                    case 0:
                        PjpActivity_new.this.finish();
                        break;

                    case 1:
                        saveDataIntoDataBase(1);
                        break;

                    // Any action other than 0 or 1 only closes the dialog.
                    default:
                        break;
                }

            }
        }).setNegativeButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_cancelDialogButtonText()), new DialogInterface.OnClickListener() {
            // Cancel needs no code, because AlertDialog buttons dismiss the dialog on their own.
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alert = builder1.show();
        // larger dialog text on tablets
        if (UtilDeclarations.isTablet(PjpActivity_new.this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }
    }


    /**
     * Checks every entry against its attribute's mandatory flag, minimum length, numeric format
     * and minimum value. All rows are checked even after one fails, and any failure returns false.
     */
    private boolean isValidData(boolean isTostShowed) {
        // Returns false before any check when either list is missing.
        if (mEntryArr == null || listAttributes == null)
            return false;

        boolean isValid = true;

        for (int i = 0; i < mEntryArr.size(); i++) {

            AttributeModel objAttribute = listAttributes.get(i);
            // An exception in one row is logged and the loop moves on; it leaves isValid as it
            // was.
            try {

                if (objAttribute.getIsMandatory() == 1) { // Mandatory Case
                    // A mandatory value that is empty makes the data invalid
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        isValid = false;
                        continue;
                    }
                    // Length is measured on the untrimmed text, while the emptiness check above
                    // uses the trimmed text.
                    if (objAttribute.getMinLength() != 0 && mEntryArr.get(i).getText().length() < objAttribute.getMinLength()) {
                        isValid = false;
                    }
                    if (objAttribute.getControlType().equals("TextBoxND")) {
                        try {
                            // TextBoxND must parse as a float; a parse failure marks the row
                            // invalid.
                            Float.parseFloat(mEntryArr.get(i).getText().toString());
                        } catch (Exception e) {
                            isValid = false;
                        }
                    }
                    if (objAttribute.getControlType().equalsIgnoreCase("TextBoxN") || objAttribute.getControlType().equalsIgnoreCase("TextBoxND")) {
                        if (objAttribute.getMinValue() != 0) {
                            String yourNumber = "0";
                            if (mEntryArr.get(i).getText().toString().trim().length() > 0)
                                yourNumber = mEntryArr.get(i).getText().toString();
                            if (Integer.parseInt(yourNumber) < objAttribute.getMinValue()) {
                                isValid = false;
                            }

                        }

                    }

                } else {

                    // Non mandatory case
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        // An empty optional field skips every check and stays valid.
                        continue;
                    }
                    if (objAttribute.getMinLength() != 0
                            && mEntryArr.get(i).getText().length() < objAttribute
                            .getMinLength()) {
                        isValid = false;

                    }
                    if (objAttribute.getControlType().equals("TextBoxND")) {
                        try {
                            Float.parseFloat(mEntryArr.get(i).getText()
                                    .toString());
                        } catch (Exception e) {
                            isValid = false;
                        }

                    }
                    if (objAttribute.getControlType().equalsIgnoreCase("TextBoxN")
                            || objAttribute.getControlType().equalsIgnoreCase(
                            "TextBoxND")) {
                        if (objAttribute.getMinValue() != 0) {
                            String yourNumber = "0";
                            if (mEntryArr.get(i).getText().toString().trim()
                                    .length() > 0)
                                yourNumber = mEntryArr.get(i).getText()
                                        .toString();
                            if (Integer.parseInt(yourNumber) < objAttribute
                                    .getMinValue()) {
                                isValid = false;
                            }
                        }

                    }
                }
            } catch (Exception e) {
                PLog.e("AttributesActivity", e);
            }
        }// end of loop
        // Only when the flag is set and the data is invalid does this notify
        // AttributesActivity.ctx through ValidatorInterface and show the validation toast. A
        // failed cast is only logged.
        if (!isValid&&isTostShowed) {
            try {
                ((ValidatorInterface) AttributesActivity.ctx).onValidate(true);
            } catch (Exception e) {
                PLog.e("AttributesActivity", e);

            }
            Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_validationToast()), Toast.LENGTH_SHORT).show();
        }

        return isValid;

    }





    /**
     * Runs loadAttributes(0) off the main thread; no result is passed back.
     */
    private class loadDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            loadAttributes(0);
            return null;
        }
    }


    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public WebAppInterface(Context c) {
            mContext = c;
        }

        @android.webkit.JavascriptInterface
        public void saverequired(boolean isDataSaved) {

            // A true flag passes false to sendWebPageLoadStatus and warns that the data is
            // unsaved.
            if (isDataSaved) {
                sendWebPageLoadStatus(false);
                AlertDialog alertDialog = new AlertDialog.Builder(PjpActivity_new.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("Data has not be saved.\nClick Preview&Save button to save the data.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                alertDialog.show();
            }

        }

        @android.webkit.JavascriptInterface
        public void saverequiredfordistributor(boolean isDataSaved) {
            if (isDataSaved) {
                sendWebPageLoadStatus(false);
                AlertDialog alertDialog = new AlertDialog.Builder(PjpActivity_new.this).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage("Month plan has not be saved.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                alertDialog.show();
            }
        }

        @android.webkit.JavascriptInterface
        public void dataSaved(boolean isDataSaved) {

        }


        @android.webkit.JavascriptInterface
        public void moveToVistCompleatepage(boolean isTrue) {
            // Always passes true, whatever isTrue holds.
            sendWebPageLoadStatus(true);
        }
    }

    private class CustomTextWatcher implements TextWatcher {

        private EditText editText;
        private long maxvalue;
        private long minValue;
        private AttributeModel obj;
        private String beforetext;

        private CustomTextWatcher(EditText editText, long minvalue,
                                  long maxvalue1, AttributeModel object) {

            this.editText = editText;
            this.maxvalue = maxvalue1;
            this.minValue = minvalue;
            this.obj = object;

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Kept so afterTextChanged can restore the text when an edit is rejected.
            beforetext = s.toString();

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears any error shown on the field before the new value is checked.
            editText.setError(null);
            if (obj.getControlType().equalsIgnoreCase("Dropdown")) {
                try {
                    String isApprove = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getPjpApproval(s.toString()));

                    // Approval accepts "True" in any case or "1". It hides linearId and shows
                    // txtApproveId with the selected text.
                    if (!TextUtils.isEmpty(isApprove) && (isApprove.equalsIgnoreCase("True") || isApprove.equals("1"))) {
                        isApproved = true;
                        findViewById(R.id.linearId).setVisibility(View.GONE);
                        TextView textViewPjpApprove = (TextView) findViewById(R.id.txtApproveId);
                        textViewPjpApprove.setVisibility(View.VISIBLE);
                        textViewPjpApprove.setText(s.toString() + " PJP is Approved");

                    }
                    // mapEntryEditIds maps an attribute id to its row index, which picks the
                    // matching hidden id field.
                    String tranId = GetDataFromDB.getInstance().getSingleValue(Queries.getInstance().getPmcPjpTranId(mEntryArrIds.get(mapEntryEditIds.get(obj.getAttributeId())).getText().toString()));
                    // A stored transaction for the selected id rebuilds the screen from scratch.
                    // Every list, map and view is emptied and the counters go back to -1 before
                    // setData() reloads.
                    if (tranId != null && tranId.length() > 0) {
                        transId = Long.parseLong(tranId);
                        mAddDynamicLinear.removeAllViews();
                        mEntryArr.clear();
                        mEntryArrIds.clear();
                        listAttributes.clear();
                        mForOperations=-1;
                        mForDates=-1;
                        mForTime=-1;
                        mRating=-1;
                        mapEntryEdit.clear();
                        mapEntryEditIds.clear();
                        setData();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (obj.getIsKeyAttribute() == 1) {
                    obj.setAttributeValue(s.toString());
                    // A value of "0" or an empty value counts as no selection and skips the key
                    // attribute handling.
                    if (!obj.getAttributeValue().equalsIgnoreCase("0") && !obj.getAttributeValue().equalsIgnoreCase("")) {


                        int isKeyAttributeExistForThisActivity = getDataFromDB.getKeyAttributeId(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId());
                        // A non-zero id means this activity has key-specific attributes. Rows
                        // matching the full key list are removed, then the rows for this value are
                        // appended and laid out.
                        if (isKeyAttributeExistForThisActivity != 0) {
                            try {
                                List<AttributeModel> attributeList_2 = new ArrayList<>();

                                List<AttributeModel> keyListCamparisionValue = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));
                                List<AttributeModel> removeListValue = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance().getPMCActivityKeyAttributes_All(activityId, getDataFromDB.getDropdownDisplayField(obj), obj.getAttributeId()));

                                for (AttributeModel mdl : listAttributes) {
                                    AttributeModel item = performFiltering(removeListValue, "", mdl);
                                    if (item != null) {
                                        attributeList_2.add(item);
                                    }
                                }
                                if (attributeList_2.size() > 0) {
                                    for (AttributeModel model : attributeList_2) {

                                        // Each removal is applied at the same position to the
                                        // model list, the layout, the name labels and both field
                                        // lists, which keeps the parallel lists aligned.
                                        // mForOperations drops by one per removed row. The
                                        // position is looked up again each time because earlier
                                        // removals shift the indexes.
                                        int position = findModelPosition(listAttributes, model);
                                        listAttributes.remove(position);
                                        mAddDynamicLinear.removeViewAt(position);
                                        mForOperations--;
                                        mattributesnamesArr.remove(position);
                                        mEntryArrIds.remove(position);
                                        mEntryArr.remove(position);
                                    }
                                }

                                for (AttributeModel mdl : keyListCamparisionValue) {
                                    listAttributes.add(mdl);
                                    addOperationsDynamicLayout(mdl.getAttributeName(), mdl.getControlType(), mdl.getAttributeId(), mdl.getAttributeValue(), mdl, mAddDynamicLinear, false);

                                }
                            } catch (Exception ex) {
                                PLog.e("AttributesActivity", ex);
                            }

                        } else {

                            // Without key-specific attributes, only rows matching the updated
                            // activity query are removed, and nothing is added.
                            try {
                                List<AttributeModel> attributeList_2 = new ArrayList<>();

                                String QUERY_START = Queries.getInstance().getPMCActivityAttributeQueryUpdated(farmerId, activityId, activityAssignmentId, transId);
                                List<AttributeModel> removeListValue = GetDataFromDB.getInstance().getPMCActivityAttributes(QUERY_START);

                                for (AttributeModel mdl : listAttributes) {
                                    AttributeModel item = performFiltering(removeListValue, "", mdl);
                                    if (item != null) {
                                        attributeList_2.add(item);
                                    }
                                }
                                if (attributeList_2.size() > 0) {
                                    for (AttributeModel model : attributeList_2) {

                                        int position = findModelPosition(listAttributes, model);
                                        listAttributes.remove(position);
                                        mAddDynamicLinear.removeViewAt(position);
                                        mForOperations--;
                                        mattributesnamesArr.remove(position);
                                        mEntryArrIds.remove(position);
                                        mEntryArr.remove(position);
                                    }
                                }
                            } catch (Exception ex) {
                                PLog.e("AttributesActivity", ex);
                            }

                        }

                    }
                }
                List<Integer> listAttributeItems = filterAttributesByFilterAttribute(obj.getAttributeId());
                // Rows that filterAttributesByFilterAttribute returns for this attribute have both
                // their visible field and their id field cleared whenever this selection changes.
                if (listAttributeItems.size() > 0) {
                    for (Integer atrId : listAttributeItems) {
                        mEntryArr.get(mapEntryEditIds.get(atrId)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(atrId)).setText("");


                    }
                }
                //To hide the Alternate Field
                if (ruleAttributeIds != null && ruleAttributeIds.size() > 0) {
                    try {
                        String typ = getDataFromDB.getStringValue(Queries.getInstance().getVisibilityType(activityId, objAttribute.getAttributeId()));
                        if (typ != null && typ.equalsIgnoreCase("Visibility")) {
                            int position = findModelPosition(listAttributes, objAttribute);
                            mAddDynamicLinear.getChildAt(position).setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (obj.getControlType().equalsIgnoreCase("Multiselect Dropdown")) {
                List<Integer> listAttributeItems = filterAttributesByFilterAttribute(obj.getAttributeId());
                if (listAttributeItems.size() > 0) {
                    for (Integer atrId : listAttributeItems) {
                        mEntryArr.get(mapEntryEditIds.get(atrId)).setText("");
                        mEntryArrIds.get(mapEntryEditIds.get(atrId)).setText("");


                    }
                }

            } else if (obj.getControlType().equalsIgnoreCase("TextBoxN")
                    || obj.getControlType().equalsIgnoreCase("TextBoxND")) {

                // Empty text and a lone "." pass as input in progress. Any value above maxvalue is
                // replaced by the text held before the edit. With maxvalue 100, typing "1005"
                // restores "100". setText runs the watcher again, and the restored text passes,
                // which ends the repeat.
                if (!s.toString().equalsIgnoreCase("")
                        && !s.toString().equalsIgnoreCase(".")
                        && Float.parseFloat(s.toString()) > maxvalue) {

                    editText.setText(beforetext);

                }

            } else if (obj.getControlType().equalsIgnoreCase("TextBox")) {

                if (s.toString().length() > 0) {
                    String validator = obj.getValidationExpression().trim();

                    if (!TextUtils.isEmpty(validator)) {
                        Pattern p = Pattern.compile(validator);

                        // The expression must match the whole trimmed text. On a mismatch the
                        // earlier text is restored and the cursor moves to the end.
                        if (!p.matcher(s.toString().trim()).matches()) {
                            editText.setText(beforetext);
                            editText.setSelection(editText.getText().length());
                        }
                    }

                }
            }

        }


        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity, and returning true marks the item as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class NumericDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public NumericDigitsInputFilter(int digit) {
            if (digit > 0) {
                mPattern = Pattern.compile("[0-9]{0," + (digit - 1) + "}");
            } else {
                // A digit count of zero or less falls back to nine existing digits, so ten fit in
                // the field.
                mPattern = Pattern.compile("[0-9]{0," + (9) + "}");
            }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Only the text already in the field (dest) is tested, not the text the edit would
            // produce. Returning null keeps the typed input and returning "" drops it. A deletion
            // has an empty source, so dropping it still deletes. With digit 5 the pattern is
            // [0-9]{0,4}: "1234" matches, so a fifth digit is accepted; then "12345" fails and
            // further typing is ignored.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }

    }
    class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digit1, int digit2) {
            // The pattern has three alternatives. The first is up to digit1 digits with an
            // optional dot and up to digit2 - 1 decimals. The second is the empty string between
            // the two bars. The third is a lone dot. The + after the digit count makes that count
            // possessive.
            mPattern = Pattern.compile("[0-9]{0," + (digit1)
                    + "}+((\\.[0-9]{0," + (digit2 - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // As in the numeric filter, the existing text is tested, so each limit lets one more
            // character in than the pattern shows. With digit1 5 and digit2 2, "123.4" matches, so
            // "123.45" can be typed, and after that input stops. "12345" also matches, so a sixth
            // integer digit still gets in.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";

            return null;
        }

    }
}
