package com.renrinex.pmc.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.AudianceChildAttributeActivity;
import com.renrinex.pmc.fo.AudianceFarmerSelectionList;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.OnCompleteListener;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.DashboardListModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.CompressHelper;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PjpActivity_new extends BaseActivity
        implements View.OnClickListener, CropChanger, ValidatorInterface {



    private void addDynamicLayoutVillageDetails(int rowcount, int actId, LinearLayout contentLayout) {
        String value = "";
        AttributeModel objActivityCopy = new AttributeModel();
        try {
            // Attributes are loaded for this farmer, activity and actId.
            AlertlistAttributes = GetDataFromDB.getInstance().getPMCActivityAttributes(Queries.getInstance()
                    .getSelectedAttributeQueryUpdate(farmerId, activityId, actId));

            // When no attributes are found, no rows are built. If the query throws instead, the
            // loop below runs with whatever AlertlistAttributes held before.
            if (AlertlistAttributes.size() <= 0) {
                Toast.makeText(getApplicationContext(), GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_noAttribsAvailToastSA()), Toast.LENGTH_SHORT).show();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            PLog.e("AttributesActivity", e);
        }

        for (int i = 0; i < rowcount; i++) {
            LinearLayout mainLayout = new LinearLayout(context);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setGravity(Gravity.CENTER_VERTICAL);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.background_color));
            // This drawable replaces the background color set on the line above.
            mainLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_layout_back));
            mainLayout.setPadding(0, 0, 0, 10);

            // Every row gets the same id, so a lookup by that id finds only the first row.
            mainLayout.setId(layoutId);

            TextView rowCode = new TextView(context);
            rowCode.setTextColor(Color.DKGRAY);
            // Set labels are 1-based, so rowcount 3 gives "Set 1" to "Set 3".
            rowCode.setText("Set " + (i + 1));
            mainLayout.addView(rowCode);
            for (int j = 0; j < AlertlistAttributes.size(); j++) {
                objAttribute = AlertlistAttributes.get(j);

                if (childValuelistAttributes.size() > 0) {

                    if (objActivityCopy.getAttributeValue() != null && !objActivityCopy.getAttributeValue().equalsIgnoreCase("")) {
                        value = objActivityCopy.getAttributeValue();
                    } else {
                        value = "";
                    }
                }

                addOperationsDynamicLayout(objAttribute.getAttributeName(), objAttribute.getControlType(),
                        objAttribute.getAttributeId(), value, objAttribute, mainLayout, true);

            }
            // BELOW CODE IS USED FOR PADDING BETWEEN CHILD ROWS
            LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom margin of 10 separates consecutive sets.
            mainLayoutParams.setMargins(0, 0, 0, 10);
            contentLayout.addView(mainLayout, mainLayoutParams);
        }
    }

    /* Opens the child attribute screen to add village details */
    private void showAddVillageDetailsDialog(EditText result, String parntAttr, String displayType, AttributeModel objAtt, HashMap<String, DashboardListModel> FarmersData) {

        Intent intentFarmersList = new Intent(context, AudianceChildAttributeActivity.class);
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intentFarmersList.putExtra("SEGMENTID", segmentId);
        intentFarmersList.putExtra("ISSELFASSIGN", isSelfassign);
        intentFarmersList.putExtra("ParentAttributeId", Integer.parseInt(parntAttr));
        intentFarmersList.putExtra("AssignmentId", assignmentID);
        intentFarmersList.putExtra("ActivityAssignmentId", activityAssignmentId);
        intentFarmersList.putExtra("TRANSID", transId);
        intentFarmersList.putExtra("DISPLAYTYPE", displayType);
        intentFarmersList.putExtra("FarmersData", FarmersData);
        intentFarmersList.putExtra("FromSelfAssignment", true);
        intentFarmersList.putExtra("farmerType", "Farmer");
        if (getIntent().hasExtra("ActivityShortCode")) {

            intentFarmersList.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        try {
            // The "Count" extra is an int when the text parses and otherwise the raw String under
            // the same key. The receiving screen must accept either type.
            int Count = Integer.parseInt(result.getText().toString());
            intentFarmersList.putExtra("Count", Count);
        } catch (Exception e) {
            intentFarmersList.putExtra("Count", result.getText().toString());
        }
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        // Request code 3 identifies this result. CLEAR_TOP together with REORDER_TO_FRONT reuses
        // an existing instance of the child screen rather than stacking a new one.
        startActivityForResult(intentFarmersList.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 3);

    }

    /**
     * Each element is copied with the AttributeModel copy constructor and the order is kept. A
     * null list throws.
     */
    public static List<AttributeModel> cloneList(List<AttributeModel> list) {
        List<AttributeModel> clonedList = new ArrayList<>(list.size());
        for (AttributeModel model : list) {
            clonedList.add(new AttributeModel(model));
        }
        return clonedList;
    }

    /**
     * These static fields are shared by all instances and outlive a recreated activity.
     */
    private static List<EditText> mEntryArrIds;
    private static int activityId;
    private List<AttributeModel> AlertlistAttributes;
    private AttributeModel objAttribute;
    private AutoCompleteTextView mAutoCompleteTextView;
    private AutoCompleteTextView mAutoCompleteTextViewN;

    /**
     * Only mAutoCompleteTextView receives the adapter. Both views write their second part into the
     * same result field. The progress dialog is dismissed once the adapter is set.
     */
    private void setAutoCompleteAdapter(ArrayList<String> list, final EditText result, int Pos) {
        ArrayAdapter adapter = new ArrayAdapter(PjpActivity_new.this,
                R.layout.layout_dropdown, list);
        mAutoCompleteTextView.setAdapter(adapter);
        UtilDeclarations.dismissProgressDialog();

        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each dropdown item is split on "-". The first part is shown in the text view and
                // the second goes into result. An item with no "-" throws when val[1] is read. Any
                // parts after the second are dropped.
                String val[] = parent.getItemAtPosition(position).toString().split("-");
                mAutoCompleteTextView.setText(val[0].trim());
                mAutoCompleteTextView.setSelection(mAutoCompleteTextView.getText().length());
                result.setText(val[1].trim());

            }
        });
        mAutoCompleteTextViewN.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String val[] = parent.getItemAtPosition(position).toString().split("-");
                mAutoCompleteTextViewN.setText(val[0].trim());
                mAutoCompleteTextViewN.setSelection(mAutoCompleteTextViewN.getText().length());
                result.setText(val[1].trim());
            }
        });
    }

    private Context context;
    private String farmerId;
    private TextView btnnotDone;
    private int isSelfassign, isPlanned;
    private long transId;
    private int assignmentID, activityAssignmentId, ismba, segmentId;
    public List<BrandsModel> brandsList;

    private static List<AttributeModel> listAttributes;
    private static List<EditText> mEntryArr;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The event is consumed only for a press that UtilDeclarations.isOutOfBounds reports;
        // every other event is returned unhandled.
        return ev.getAction() == MotionEvent.ACTION_DOWN && UtilDeclarations.isOutOfBounds(ev, PjpActivity_new.this);
    }

    @Override
    public void onValidate(boolean isValid) {

        // mEntryArr and listAttributes are parallel by index, so listAttributes must be at least
        // as long as mEntryArr. An exception on one field is logged and validation moves on to the
        // next field.
        for (int i = 0; i < mEntryArr.size(); i++) {
            boolean isIndividualValid = true;
            AttributeModel objModel = listAttributes.get(i);
            try {
                if (objModel.getIsMandatory() == 1) {
                    // An empty mandatory field gets an error but keeps isIndividualValid true. It
                    // can never reach the clearing step because that step is in the else branch.
                    if (mEntryArr.get(i).getText().toString().trim().length() == 0) {
                        mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_enterTheToast()) + " " + objModel.getAttributeName());
                    } else {

                        // For mandatory fields the minimum length is checked on the trimmed text.
                        // The optional branch below checks the untrimmed text.
                        if (objModel.getMinLength() != 0 && mEntryArr.get(i).getText().toString().trim().length() < objModel.getMinLength()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + objModel.getAttributeName() + " - " + objModel.getMinLength());
                            isIndividualValid = false;
                        }

                        if (objModel.getControlType().equals("TextBoxND")) {
                            try {
                                Float.parseFloat(mEntryArr.get(i).getText().toString());
                            } catch (Exception e) {
                            }
                        }

                        if (objModel.getControlType().equalsIgnoreCase("TextBoxN") || objModel.getControlType().equalsIgnoreCase("TextBoxND")) {
                            if (objModel.getMinValue() != 0) {
                                // Integer.parseInt runs on the untrimmed text. Decimal input or
                                // surrounding spaces throw, which skips the rest of this field's
                                // checks and leaves its previous error in place. A minimum of 0
                                // disables the check.
                                int controlValue = Integer.parseInt(mEntryArr.get(i).getText().toString().trim().length() > 0 ? mEntryArr.get(i).getText().toString() : "0");
                                if (controlValue < objModel.getMinValue()) {
                                    mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + objModel.getAttributeName() + " - " + objModel.getMinValue());
                                    isIndividualValid = false;
                                }

                            }
                        }
                        // The error is cleared only when every check above passed. A failing check
                        // keeps the last message set.
                        if (isIndividualValid) {
                            mEntryArr.get(i).setError(null);

                        }
                    }
                } else {
                    // An empty optional field is not checked at all, and any earlier error on it
                    // stays visible.
                    if (mEntryArr.get(i).getText().toString().trim().length() != 0) {
                        if (objModel.getMinLength() != 0 && mEntryArr.get(i).getText().toString().length() < objModel.getMinLength()) {
                            mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumLengthFor()) + " " + objModel.getAttributeName() + " - " + objModel.getMinLength());
                            isIndividualValid = false;
                        }

                        if (objModel.getControlType().equals("TextBoxND")) {
                            try {
                                Float.parseFloat(mEntryArr.get(i).getText().toString());
                            } catch (Exception e) {
                            }
                        }

                        if (objModel.getControlType().equalsIgnoreCase("TextBoxN") || objModel.getControlType().equalsIgnoreCase("TextBoxND")) {
                            if (objModel.getMinValue() != 0) {
                                int controlValue = Integer.parseInt(mEntryArr.get(i).getText().toString().trim().length() > 0 ? mEntryArr.get(i).getText().toString() : "0");
                                if (controlValue < objModel.getMinValue()) {
                                    mEntryArr.get(i).setError(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_minimumValueFor()) + " " + objModel.getAttributeName() + " - " + objModel.getMinValue());
                                    isIndividualValid = false;
                                }

                            }
                        }
                        if (isIndividualValid) {
                            mEntryArr.get(i).setError(null);

                        }
                    }
                }
            } catch (Exception e) {
                PLog.e("AttributesActivity-Validation", e);
            }
        }

    }

    private int findModelPosition(List<AttributeModel> listType, AttributeModel model) {
        int position = 0;
        for (int i = 0; i < listType.size(); i++) {
            // Attributes are matched by id only, and the first match wins.
            if (listType.get(i).getAttributeId() == model.getAttributeId()) {
                position = i;
                break;
            }
        }
        // 0 is returned both for a match at index 0 and for no match, so callers cannot tell the
        // two apart.
        return position;
    }

    private List<AttributeModel> childValuelistAttributes;
    private int datePos;

    private void getFarmersList(final EditText result, final String parntAttr, final String displayType, AttributeModel objAtt) {
        Intent intentFarmersList = new Intent(context, AudianceFarmerSelectionList.class);
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), farmerId);
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKeyIsMba(), ismba);
        intentFarmersList.putExtra("SEGMENTID", segmentId);
        intentFarmersList.putExtra("ISSELFASSIGN", isSelfassign);
        intentFarmersList.putExtra("ParentAttributeId", Integer.parseInt(parntAttr));
        intentFarmersList.putExtra("AssignmentId", assignmentID);
        intentFarmersList.putExtra("ActivityAssignmentId", activityAssignmentId);
        intentFarmersList.putExtra("TRANSID", transId);
        intentFarmersList.putExtra("DISPLAYTYPE", displayType);
        intentFarmersList.putExtra("FromSelfAssignment", true);
        intentFarmersList.putExtra("farmerType", "Farmer");
        intentFarmersList.putExtra("SourceQry", objAtt.getSourceQuery());
        if (getIntent().hasExtra("ActivityShortCode")) {

            intentFarmersList.putExtra("ActivityShortCode", getIntent().getExtras().getString("ActivityShortCode"));
        }
        try {
            int Count = Integer.parseInt(result.getText().toString());
            intentFarmersList.putExtra("Count", Count);
        } catch (Exception e) {
            intentFarmersList.putExtra("Count", result.getText().toString());
        }
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), activityId);
        intentFarmersList.putExtra(ConstantDeclarations.getInstance().getKEYISPLANNED(), isPlanned);
        // Request code 1001 identifies the farmer selection result.
        startActivityForResult(intentFarmersList, 1001);

    }

    private void showAlertDialog(String zeronumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so only OK closes it.
        builder.setMessage(zeronumber)
                .setCancelable(false)
                .setPositiveButton(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_okText()),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        });
        AlertDialog alert = builder.show();
        // On tablets the dialog text is enlarged after show(), once the dialog views exist.
        if (UtilDeclarations.isTablet(this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }

    }

    private List<ImageView> mImageviews;

    /**
     * The result holds the ids of attributes whose filter slot 1, 2 or 3 equals filterAttribute,
     * in listAttributes order. An exception partway through returns the ids collected so far.
     */
    private List<Integer> filterAttributesByFilterAttribute(int filterAttribute) {
        List<Integer> clearFilterAttrList = new ArrayList<>();
        try {
            for (AttributeModel model : listAttributes) {
                if (model.getFilterAttribute1() == filterAttribute || model.getFilterAttribute2() == filterAttribute
                        || model.getFilterAttribute3() == filterAttribute) {
                    clearFilterAttrList.add(model.getAttributeId());
                }
            }
        } catch (Exception e) {
            PLog.e("AttributesActivity", e, 0);
        }
        return clearFilterAttrList;
    }

    private void setEditableFalse(EditText mEntryTexts) {

        mEntryTexts.setFocusable(false);
        mEntryTexts.setClickable(false);
        mEntryTexts.setEnabled(false);
        mEntryTexts.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_disable));
    }

    private void checkImagesInDBandDelete() {
        List<ImageDetails> listImages = new ArrayList<ImageDetails>();

        for (ImageDetails objImageDetails : listImages) {
            try {
                GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().getDeleteImageActDetails(
                        objImageDetails.getImageId()));
            } catch (Exception e) {
                PLog.e("AttributesActivity", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mImageviews must be set before the first resume. Every view gets the same picture from
        // imageDetails, decoded at full size. If the file is absent, the views are left unchanged.
        for (ImageView image : mImageviews) {
            if (imageDetails != null) {

                File file = new File(imageDetails.getPicturePath());
                if (file.exists()) {
                    Bitmap decodedImage = BitmapFactory.decodeFile(file.getAbsolutePath());
                    image.setImageBitmap(decodedImage);
                }

            }
        }
    }


    /**
     * The discard is written to the database before the parent is notified with "2". The parent
     * must implement OnCompleteListener; otherwise the cast fails and the failure is only logged.
     */
    private void doDiscardOperation() {

        try {
            GetDataFromDB.getInstance().executeRawQueryInDB(Queries.getInstance().updateDiscardForActivities(activityId, farmerId, activityAssignmentId));
            try {
                ((OnCompleteListener) getParent()).onComplete("2", null);
            } catch (Exception e) {
                PLog.e("AttributesActivity", e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            PLog.e("AttributesActivity", e);
        }

        // selectedItems is cleared only under the null check on selectedItemIds, so it must be
        // non-null whenever selectedItemIds is.
        if (Items.selectedItemIds != null) {
            Items.selectedItemIds.clear();
            Items.selectedItems.clear();
        }
        Items.areItemsExist = false;
        if (brandsList != null) {
            brandsList.clear();
        }
        // The button is re-enabled even if the discard query failed.
        btnnotDone.setEnabled(true);
    }

    private File imageFile;
    private String image1Path;
    private ImageDetails imageDetails;

    /**
     * The file name is "PMC" + hectareTxt + request code + ".JPEG", so a repeat capture with the
     * same values overwrites the earlier file.
     */
    private void captureImage(int caputureImageCode, String hectareTxt) {
        CompressHelper compressHelperObj = new CompressHelper();
        File compressLoaction = compressHelperObj.getCompressLoaction(this);
        imageFile = new File(compressLoaction + File.separator +
                "PMC" + hectareTxt + caputureImageCode + ".JPEG");
        // Only request code 101 records its path in image1Path.
        if (caputureImageCode == 101) {
            image1Path = imageFile.getAbsolutePath();
        }
        Intent cameraImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        Uri mOutputUri = FileProvider.getUriForFile(PjpActivity_new.this, "com.renrinex.pmcsulphurmills.provider", imageFile);
        cameraImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);

        // On API 21 and below, the write grant is attached through ClipData with explicit flags.
        // Without a grant, the camera app cannot write to the content URI.
        if (Build.VERSION.SDK_INT <= 21) {
            ClipData clip = ClipData.newRawUri("", mOutputUri);
            cameraImageIntent.setClipData(clip);
            cameraImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cameraImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        startActivityForResult(cameraImageIntent, caputureImageCode);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

            case R.id.btnClear:

                // mEntryArr, mEntryArrIds and listAttributes are cleared together by index, so
                // they must be the same length.
                for (int i = 0; i < mEntryArr.size(); i++) {

                    mEntryArr.get(i).setText("");
                    mEntryArrIds.get(i).setText("");
                    listAttributes.get(i).setAttributeValue("");


                }
                break;

            case R.id.btnSave:

                // The confirmation with code 1 appears only when isValidData(true) returns true.
                if (isValidData(true)) {
                    showAlertCancel(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_pjpVistitDone()), 1);
                }
                break;


            default:
                break;
        }


    }

    private int layoutId = 0;

    private void showNoInternetDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = builder
                .setMessage(title)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }
                        }).show();
        if (UtilDeclarations.isTablet(PjpActivity_new.this)) {
            UtilDeclarations.makeTabletDialogTextlarge(alert);
        }

    }

    private long defaultMinDate;

    private long defaultMaxDate;


    @Override
    protected void onPrepareDialog(int id, Dialog alert) {

        switch (id) {
            case 0:

                final DatePickerDialog dateDdialog = (DatePickerDialog) alert;
                // Any failure here leaves the picker limits as they were and is silently
                // swallowed. That includes a datePos outside mEntryArr and a tag that is not an
                // integer.
                try {

                    Date cDate = new Date();
                    EditText mEntryText = mEntryArr.get(datePos);

                    // The tag is used only when it is present and non-empty and is not the Integer
                    // -1. Otherwise the default minimum applies. A tag stored as the String "-1"
                    // does not match equals(-1), so it is parsed and used as an offset.
                    if (mEntryText != null && mEntryText.getTag(R.string.MIN_DAYS) != null && !mEntryText.getTag(R.string.MIN_DAYS).toString().isEmpty()
                            && !mEntryText.getTag(R.string.MIN_DAYS).equals(-1)) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(cDate);
                        // The earliest selectable day is today minus (MIN_DAYS - 1). For example,
                        // MIN_DAYS 3 opens the picker two days back, so three days count including
                        // today.
                        calendar.add(Calendar.DATE, -Integer.parseInt(mEntryText.getTag(R.string.MIN_DAYS).toString()) + 1);
                        long milis = calendar.getTime().getTime();
                        dateDdialog.getDatePicker().setMinDate(milis);
                    } else {
                        dateDdialog.getDatePicker().setMinDate(defaultMinDate);
                    }

                    if (mEntryText != null && mEntryText.getTag(R.string.MAX_DAYS) != null && !mEntryText.getTag(R.string.MAX_DAYS).toString().isEmpty()
                            && !mEntryText.getTag(R.string.MAX_DAYS).equals(-1)) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(cDate);
                        // The latest selectable day is today plus (MAX_DAYS + 1). For example,
                        // MAX_DAYS 5 sets the limit six days ahead.
                        calendar.add(Calendar.DATE, Integer.parseInt(mEntryText.getTag(R.string.MAX_DAYS).toString()) + 1);
                        long milis = calendar.getTime().getTime();
                        dateDdialog.getDatePicker().setMaxDate(milis);
                    } else {
                        dateDdialog.getDatePicker().setMaxDate(defaultMaxDate);
                    }
                } catch (Exception e) {
                }

                break;

            default:
                break;
        }
    }

}
