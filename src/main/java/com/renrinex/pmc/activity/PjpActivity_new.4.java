package com.renrinex.pmc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrinex.imaterialdesign.widget.CheckBox;
import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Items;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.PictureReporting;
import com.renrinex.pmc.interfaces.CropChanger;
import com.renrinex.pmc.interfaces.ValidatorInterface;
import com.renrinex.pmc.model.AttributeModel;
import com.renrinex.pmc.model.BrandsModel;
import com.renrinex.pmc.model.ImageDetails;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class PjpActivity_new extends BaseActivity implements View.OnClickListener,CropChanger,ValidatorInterface{
	private static int activityId;
	private static List<AttributeModel> listAttributes;
	private static List<EditText> mEntryArr;
	private static List<EditText> mEntryArrIds;
	private int activityAssignmentId;
	private int assignmentID;
	private Context context;
	private String cropId, dos, farmerId, from;
	private GetDataFromDB getDataFromDB;
	private ImageDetails imageDetails;
	private ImageView imageView;
	boolean isApproved;
	private int isSelfassign;
	private EditText lastSelectedView;
	private AttributeModel lastSelectedattributeModel;
	private String lastSelectedid;
	private Button locationBtn;
	private LinearLayout locationLayout;
	private View locationView;
	private AutoCompleteTextView mAutoCompleteTextView, mAutoCompleteTextViewN;
	private EditText mEntryEdt;
	private List<ImageView> mImageviews;
	private List<TextView> mattributesnamesArr;
	private Queries queries;
	private RatingBar ratingBar;
	private ArrayList<Integer> ruleAttributeIds;
	private long transId;
	private int layoutId = 0;
	private int mForOperations,mForDates,mForTime,mRating;
	private int locationFlag;
	private Map<Integer, EditText> mapEntryEdit;
	private Map<Integer, Integer> mapEntryEditIds;
	private EditText mDatetext,mTimeText;
	private int countVillage;
	public List<BrandsModel> brandsList;
	private ArrayList<String> namesList;
	View.OnClickListener operationListener;
	View.OnClickListener operationListenerMultiSelect;
	View.OnClickListener datesListener;
	View.OnClickListener timesListener;

	/**
	 * Limits a plain digit field by testing the text already in the field, before the new input is
	 * applied.
	 */
	class NumericDigitsInputFilter implements InputFilter {
		Pattern mPattern;
		public NumericDigitsInputFilter(int maxLength) {
			if(maxLength > 0) {
				// With maxLength 5 the pattern is [0-9]{0,4}. A field holding 4 digits still
				// accepts a keystroke, and one holding 5 rejects any further input.
				mPattern = Pattern.compile("[0-9]{0," + (maxLength-1) + "}");
			}else{
				// A non-positive maxLength falls back to the same check as maxLength 10.
				mPattern = Pattern.compile("[0-9]{0,9}");
			}
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches()){
				// Returning "" drops the inserted text. Deletions still go through, because their
				// replacement is already empty.
				return "";
			}
			// null keeps the input exactly as typed.
			return null;
		}
	}
	/**
	 * The same check on the current text, here capping the integer digits and the digits after the
	 * point.
	 */
	class  DecimalDigitsInputFilter implements InputFilter {
		Pattern mPattern;
		public DecimalDigitsInputFilter(int length,int decimalLength) {
			// With (4,2), "12.3" matches, so a second decimal digit can still be typed. "12.34" no
			// longer matches and blocks further input.
			mPattern = Pattern.compile("[0-9]{0," + length + "}+((\\.[0-9]{0,"
					+ (decimalLength-1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			Matcher matcher = mPattern.matcher(dest);
			if (!matcher.matches()){
				return "";
			}
			return null;
		}}

	// Builds one form row (label plus input control) for the given attribute and adds it to mainparent.
	public void addOperationsDynamicLayout(String labelName,
			String controlType, int attributeId, String attributeValue,
			AttributeModel attributeModel, LinearLayout mainparent,
			boolean isTopOptionalAttribute) {
		mForOperations++;
		mForDates++;
		mForTime++;
		mRating++;
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lp.setMargins(10, 4, 10, 0);
		ll.setLayoutParams(lp);
		ll.setPadding(0, 0, 0, 4);
		// The first row gets id 0, because layoutId is only advanced at the end of this method.
		ll.setId(layoutId);
		TextView attributeName = new TextView(context);
		attributeName.setTextColor(Color.DKGRAY);
		attributeName.setText(labelName);

		if(attributeModel.getIsMandatory()==1){
			attributeName.setText(
					Html.fromHtml(labelName + "<font color='#ff0000'>*</font>"));
		}

		// Cleared for every row, so a control type that never creates mEntryEdt does not carry
		// over the previous row's field.
		mEntryEdt = null;

		// Allows only letters, digits, '.', ' ' and ','
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start,int end, Spanned dest, int dstart, int dend) {
				// An empty source is a deletion, and null leaves it untouched.
				if (start < end) {
					char firstChar = source.charAt(start);
					if (!Character.isLetterOrDigit(firstChar) && !Character.toString(firstChar).equals(".") && !Character.toString(firstChar).equals(" ") && !Character.toString(firstChar).equals(","))
						return "";
					return source;
				}
				return null;
			}
		};

		// Hidden holder for the selected ids of dropdown values
		EditText mEntry2 = new EditText(context);
		EditText mEntry = null;
		CheckBox chkbox = null;
		if (controlType.equalsIgnoreCase("Dropdown")) {//dropdown(select one)
			mEntry = new EditText(context);
			mEntry.setTag(attributeId);
			mEntry.setId(mForOperations);
			// The dimension is read in pixels and divided by density because setTextSize takes
			// scaled units. For example, 24 px at density 2.0 gives 12.
			mEntry.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntry.setBackgroundResource(R.drawable.card_layout_back);
			mEntry.setOnClickListener(operationListener);
			// Not focusable, so a tap reaches the click listener instead of opening the keyboard.
			mEntry.setFocusable(false);
			mEntry.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER);
			mEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.drop_16_gray, 0);
			if (attributeModel.getAttributeId() == 1) {
				try {
					if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
						// cropId is read by every later DatePicker row for the dos lookup, so the
						// crop row must be built before them.
						cropId = attributeModel.getAttributeValue();
						String cropName = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getCropNameQuery(attributeModel.getAttributeValue()));
						if (cropName != null) {
							mEntry.setText(cropName);
							mEntry2.setText(attributeModel.getAttributeValue());
						} else {
							mEntry.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
						}
					} else {
						mEntry.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
					}
				}catch(Exception e){
					PLog.e("AttributesActivity", e);
				}
			} else if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
				mEntry2.setText(attributeModel.getAttributeValue());
			} else {
				mEntry.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
			}
			if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
				mEntry.setText(getDataFromDB.getDropdownValueKey(attributeModel));
			} else if(attributeModel.getAttributeDefaultValue()!=null && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("")){
				mEntry.setText(getDataFromDB.getDropdownValueKeyDefault(attributeModel));
			}else{
				mEntry.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectOneDropDownTitle()));
			}

			long minlen = attributeModel.getMinValue();
			long maxLen = attributeModel.getMaxValue();
			mEntry.addTextChangedListener(new CustomTextWatcher(mEntry, minlen, maxLen, attributeModel));
		}else if(controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			//Multi Select dropdown
			mEntry = new EditText(context);
			mEntry.setSingleLine(false);
			mEntry.setTag(attributeId);
			mEntry.setId(mForOperations);
			mEntry.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntry.setBackgroundResource(R.drawable.card_layout_back);
			mEntry.setFocusable(false);
			mEntry.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER);
			mEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.drop_16_gray, 0);
			mEntry.setOnClickListener(operationListenerMultiSelect);
			// For 688 the farmer's brands are loaded and every one is marked selected. The first
			// brand id becomes the attribute value, so the block below shows the whole list.
			if (attributeId == 688) {
				StringBuilder cdd = new StringBuilder();
				cdd.append("'").append(farmerId).append("'");
				try {
					brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().gettingYesorNoDropdownValuesDynamicWithSourceQry(attributeModel.getSourceQuery(), attributeModel.getAttributeValueField(), attributeModel.getAttributeDisplayField(), cdd.toString(), "", "", attributeModel.getAttributeSource(), farmerId, activityId, activityAssignmentId, attributeModel.getAttributeId(), "", transId));

					if (brandsList != null && brandsList.size() > 0) {
						//setting the first brand as default
						attributeModel.setAttributeValue(brandsList.get(0).getBrandId());
						for (int i = 0; i < brandsList.size(); i++) {
							brandsList.get(i).setBrandSelected(brandsList.get(i).getBrandId());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			try {
				String value="";
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					// Other ids reload the list from activity data, and VillageMaster sources use
					// their own query.
					if(attributeId!=688) {
						try {
							if(!TextUtils.isEmpty(attributeModel.getAttributeSource()) && attributeModel.getAttributeSource().equalsIgnoreCase("VillageMaster")){
								brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQryPJPForVillages(String.valueOf(activityId), attributeModel, activityAssignmentId, transId));
							} else {
								brandsList = GetDataFromDB.getInstance().getFarmerAssociatedBrands(Queries.getInstance().getActivityAssociatedDataQryPJP(String.valueOf(activityId), attributeModel, activityAssignmentId, transId));
							}
						} catch (Exception e) {
							PLog.e("AttributesActivity", e);
						}
					}
					StringBuilder builder = new StringBuilder();
					StringBuilder buildervalue = new StringBuilder();
					int chkselected = 0;
					// Brands A (id 5) and B (id 9), both selected, give the text "A,B" and the
					// hidden ids "5,9".
					for (int i = 0; i < brandsList.size(); i++) {
						if (brandsList.get(i).getBrandSelected() != null) {
							// These shared lists are appended to and not cleared in this method,
							// so they collect the selections of every multiselect row built.
							Items.selectedItemIds.add(brandsList.get(i).getBrandId());
							Items.selectedItems.add(brandsList.get(i).getBrandName());
							if (chkselected > 0) {
								builder.append(",");
								buildervalue.append(",");
							}
							builder.append(brandsList.get(i).getBrandName());
							buildervalue.append(brandsList.get(i).getBrandId());
							chkselected++;
						}
					}
					value = builder.toString();
					if (value != null) {
						mEntry.setText(value);
						mEntry2.setText(buildervalue);
					} else {
						mEntry.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
					}
				} else {
					mEntry.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectText()));
				}
			}catch(Exception e){
				PLog.e("AttributesActivity", e);
			}

		}else if (controlType.equalsIgnoreCase("DatePicker")) {
			mDatetext = new EditText(context);
			mDatetext.setTag(attributeId);
			mDatetext.setId(mForDates);
			mDatetext.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mDatetext.setSingleLine(true);
			mDatetext.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER);
			mDatetext.setBackgroundResource(R.drawable.card_layout_back);
			mDatetext.setOnClickListener(datesListener);
			mDatetext.setFocusable(false);
			try{
				// A crop id of "0" counts as no crop, and the dos lookup is skipped.
				if(cropId != null && cropId.trim().length() > 0 && !cropId.equalsIgnoreCase("0")) {
					dos = GetDataFromDB.getInstance().getStringValue(Queries.getInstance().getDOSQuery(farmerId, cropId));
				}
				// A dos found in the database takes precedence over the saved attribute value.
				if (dos != null && dos.trim().length() > 0) {
					mDatetext.setText(dos);
				} else {
					if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
						mDatetext.setText(attributeModel.getAttributeValue());
					} else {
						mDatetext.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectDateText()));
					}
				}
			}catch(Exception e){
				PLog.e("Attribute",e);
			}
			// A validation expression of "1" on a date row fills an empty field with today's date.
			if(mDatetext.getText().toString().isEmpty()){
				if(attributeModel.getValidationExpression()!=null && attributeModel.getValidationExpression().equalsIgnoreCase("1")) {
					mDatetext.setText(UtilDeclarations.getDateInDDMMYYYY());
				}
			}

			// -1 means no bound, and only positive limits replace it. Keyed tags are stored apart
			// from the plain tag, so the attribute id set above is kept.
			mDatetext.setTag(R.string.MIN_DAYS,-1);
			mDatetext.setTag(R.string.MAX_DAYS,-1);
			if(attributeModel.getMinValue()>0){
				mDatetext.setTag(R.string.MIN_DAYS,attributeModel.getMinValue());
			}
			if(attributeModel.getMaxValue()>0){
				mDatetext.setTag(R.string.MAX_DAYS,attributeModel.getMaxValue());
			}

		}else if (controlType.equalsIgnoreCase("TimePicker")) {
			mTimeText = new EditText(context);
			mTimeText.setTag(attributeId);
			mTimeText.setId(mForTime);
			mTimeText.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mTimeText.setSingleLine(true);
			mTimeText.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER);
			mTimeText.setBackgroundResource(R.drawable.card_layout_back);
			mTimeText.setOnClickListener(timesListener);
			mTimeText.setFocusable(false);
			if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
				mTimeText.setText(attributeModel.getAttributeValue());
			} else {
				mTimeText.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectTimeText()));
			}
		}
		else if (controlType.equalsIgnoreCase("TextArea")) {// text area
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER);
			mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(250)});
			long minlen = attributeModel.getMinValue();
			long maxLen = attributeModel.getMaxValue();
			mEntryEdt.addTextChangedListener(
					new CustomTextWatcher(mEntryEdt, minlen, maxLen, attributeModel));
			// A default other than "0" or "" only ever becomes the hint, while a non-empty saved
			// value becomes the text. With no real default, the saved value is set as it is.
			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(attributeModel.getAttributeValue());
				} else {
					mEntryEdt.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mEntryEdt.setText(attributeModel.getAttributeValue());
			}
		}
		else if (controlType.equalsIgnoreCase("TextBoxN")) {// numbers //

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEntryEdt.setFilters(new InputFilter[]{new NumericDigitsInputFilter(attributeModel.getMaxLength())});

			long minlen = attributeModel.getMinValue();
			long maxLen = attributeModel.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minlen, maxLen, attributeModel));

			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(attributeModel.getAttributeValue());
				} else {
					mEntryEdt.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mEntryEdt.setText(attributeModel.getAttributeValue());
			}
		}
		else if (controlType.equalsIgnoreCase("AutoCompleteTextBox")) {

			mAutoCompleteTextView = new AutoCompleteTextView(context);
			mAutoCompleteTextView.setSingleLine(false);
			mAutoCompleteTextView.setTag(attributeId);
			mAutoCompleteTextView.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mAutoCompleteTextView.setBackgroundResource(R.drawable.card_layout_back);
			mAutoCompleteTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			mAutoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);
			mAutoCompleteTextView.setHint(attributeModel.getAttributeDefaultValue());
			mAutoCompleteTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mAutoCompleteTextView.setText(attributeModel.getAttributeValue());
				} else {
					mAutoCompleteTextView.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mAutoCompleteTextView.setText(attributeModel.getAttributeValue());
			}


			// Each change is checked against the validation expression of the last
			// AutoCompleteTextBox attribute in listAttributes. Text that no longer matches is
			// replaced by the text captured before the change.
			TextWatcher textWatcher = new TextWatcher() {
				String beforetext = "";

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					beforetext = s.toString();
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String newText = s.toString();
					AttributeModel aModel = null;
					for (int i = 0; i < listAttributes.size(); i++) {
						if (listAttributes.get(i).getControlType().equalsIgnoreCase("AutoCompleteTextBox")) {
							aModel = listAttributes.get(i);
							EditText otherEdittext = mEntryArr.get(mapEntryEditIds.get(aModel.getFilterAttribute2()));
						}

					}
					// Empty text skips the check, so the field can always be cleared.
					if (newText.length() > 0) {
						String equationExp = aModel.getValidationExpression().trim();
						if (!TextUtils.isEmpty(equationExp)) {
							Pattern pattern = Pattern.compile(equationExp);
							Matcher matcher = pattern.matcher(s.toString().trim());
							boolean matchFound = matcher.matches();
							if (!matchFound) {
								// This setText fires the watcher again, now with the earlier text.
								mAutoCompleteTextView.setText(beforetext);
							}
						}
					}
				}
			};

			mAutoCompleteTextView.addTextChangedListener(textWatcher);

			mAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// Action 1 is ACTION_UP. Suggestions are reloaded from the source query on
					// every tap.
					if(motionEvent.getAction()==1){
						try {
							mAutoCompleteTextView.setCursorVisible(true);
							namesList = (ArrayList<String>) GetDataFromDB.getInstance().getList(attributeModel.getSourceQuery());
							if (namesList != null && namesList.size() > 0) {
								setAutoCompleteAdapter(namesList,(EditText)view,attributeModel.getAttributeId());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Returning false lets the view's normal touch handling run as well.
					return false;
				}
			});

		}
		else if (controlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {

			mAutoCompleteTextViewN = new AutoCompleteTextView(context);
			mAutoCompleteTextViewN.setSingleLine(false);
			mAutoCompleteTextViewN.setTag(attributeId);
			mAutoCompleteTextViewN.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mAutoCompleteTextViewN.setBackgroundResource(R.drawable.card_layout_back);
			mAutoCompleteTextViewN.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			mAutoCompleteTextViewN.setInputType(InputType.TYPE_CLASS_NUMBER);
			mAutoCompleteTextViewN.setHint(attributeModel.getAttributeDefaultValue());
			mAutoCompleteTextViewN.setFilters(new InputFilter[]{new NumericDigitsInputFilter(attributeModel.getMaxLength())});

			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mAutoCompleteTextViewN.setText(attributeModel.getAttributeValue());
				} else {
					mAutoCompleteTextViewN.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mAutoCompleteTextViewN.setText(attributeModel.getAttributeValue());
			}

			mAutoCompleteTextViewN.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					if(motionEvent.getAction()==1){
						try {
							mAutoCompleteTextViewN.setCursorVisible(true);
							namesList = (ArrayList<String>) GetDataFromDB.getInstance().getList(attributeModel.getSourceQuery());
							if (namesList != null && namesList.size() > 0) {
								setAutoCompleteAdapter(namesList,(EditText)view,attributeModel.getAttributeId());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return false;
				}
			});

		}
		else if (controlType.equalsIgnoreCase("Rating")) {//Rating bar as temporary edittext and original as ratingbar.

			// This hidden EditText stands in for the rating bar in mEntryArr and mapEntryEdit.
			mEntryEdt = new EditText(context);
			// The indicator style is used for looks only, and setIsIndicator(false) below keeps it
			// clickable.
			ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleIndicator);
			ratingBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ratingBar.setNumStars(5);
			ratingBar.setStepSize(1);
			ratingBar.setTag(attributeId);
			ratingBar.setIsIndicator(false);
			ratingBar.setId(mRating);
			ratingBar.setBackgroundResource(R.drawable.card_layout_back_rating);
			ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating,
											boolean fromUser) {
					try {
						EditText editText = mEntryArr.get(ratingBar.getId());
						// Zero stars is stored as empty text, and any other rating as its
						// whole-star count, so 3.0 becomes "3".
						editText.setText(((int)ratingBar.getRating()!=0)?""+(int)ratingBar.getRating():"");
					}catch(Exception e){

					}
				}
			});
			if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
				// The saved value is parsed as a float and applied to both the bar and its text
				// mirror.
				ratingBar.setRating(Float.valueOf(attributeModel.getAttributeValue()));
				mEntryEdt.setText(attributeModel.getAttributeValue());
			}
		}

		else if (controlType.equalsIgnoreCase("TextBoxND")) {// decimal numbers //

			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(false);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Allows up to two digits after the decimal point.
			mEntryEdt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(attributeModel.getMaxLength(),2)});

			long minlen = attributeModel.getMinValue();
			long maxLen = attributeModel.getMaxValue();
			mEntryEdt.addTextChangedListener(new CustomTextWatcher(mEntryEdt, minlen, maxLen, attributeModel));

			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(attributeModel.getAttributeValue());
				} else {
					mEntryEdt.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mEntryEdt.setText(attributeModel.getAttributeValue());
			}
		}
		else if (controlType.equalsIgnoreCase("TextBox")) {// text box
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER);
			mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(attributeModel.getMaxLength())});
			long minlen = attributeModel.getMinValue();
			long maxLen = attributeModel.getMaxValue();
			mEntryEdt.addTextChangedListener(
					new CustomTextWatcher(mEntryEdt, minlen, maxLen, attributeModel));
			mEntryEdt.setInputType(InputType.TYPE_CLASS_TEXT);


			// Attributes 20 and 21 form the location pair, and the flag counts how many of the
			// pair have been built.
			if(attributeId==21 || attributeId==20){
				locationFlag++;
			}

			// A saved budget cannot be edited again.
			if (attributeModel.getAttributeName().equalsIgnoreCase("Budget (INR)") && attributeModel.getAttributeValue()!=null&& attributeModel.getAttributeValue().trim().length()>0) {
				setEditableFalse(mEntryEdt);
			}


			if (attributeModel.getAttributeName().equalsIgnoreCase("Latitude")){
				// The name replaces the attribute-id tag on coordinate fields.
				mEntryEdt.setTag("Latitude");
				setEditableFalse(mEntryEdt);
			} else if (attributeModel.getAttributeName().equalsIgnoreCase("Longitude")) {
				mEntryEdt.setTag("Longitude");
				setEditableFalse(mEntryEdt);
			}

			// These filters replace the ones set above. Coordinates get only the decimal filter,
			// and other text boxes a fixed 30-character cap.
			if(attributeModel.getAttributeName().equalsIgnoreCase("Latitude")||
					attributeModel.getAttributeName().equalsIgnoreCase("Longitude")){
				InputFilter[] filterArry = new InputFilter[1];
				// Up to six decimal places, for example "17.385044" for a coordinate.
				filterArry[0] = new DecimalDigitsInputFilter(4,6);
				mEntryEdt.setFilters(filterArry);
			}else{
				mEntryEdt.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
			}
			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(attributeModel.getAttributeValue());
				} else {
					mEntryEdt.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mEntryEdt.setText(attributeModel.getAttributeValue());
			}
		} else if (controlType.equalsIgnoreCase("NumberBox")) {// number
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER);
			mEntryEdt.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// Restricts typed characters to digits and '.', on top of the numeric input type.
			mEntryEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
			mEntryEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attributeModel.getMaxLength())});
			long minlen = attributeModel.getMinValue();
			long maxLen = attributeModel.getMaxValue();
			mEntryEdt.addTextChangedListener(
					new CustomTextWatcher(mEntryEdt, minlen, maxLen, attributeModel));
			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(attributeModel.getAttributeValue());
				} else {
					mEntryEdt.setHint(attributeModel.getAttributeDefaultValue());
				}
			}  else {
				mEntryEdt.setText(attributeModel.getAttributeValue());
			}
		} else if (controlType.equalsIgnoreCase("Label")) {// label
			mEntryEdt = new EditText(context);
			mEntryEdt.setSingleLine(true);
			mEntryEdt.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_12)/getResources().getDisplayMetrics().density);
			mEntryEdt.setTag(attributeId);
			mEntryEdt.setBackgroundResource(R.drawable.card_layout_back);
			mEntryEdt.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER);
			// Labels are shown but never take input.
			mEntryEdt.setEnabled(false);
			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("0") && !attributeModel.getAttributeDefaultValue().equalsIgnoreCase("") ) {
				if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0) {
					mEntryEdt.setText(attributeModel.getAttributeValue());
				} else {
					mEntryEdt.setHint(attributeModel.getAttributeDefaultValue());
				}
			} else if (attributeModel.getAttributeValue() != null && attributeModel.getAttributeValue().trim().length() != 0 && !attributeModel.getAttributeValue().equalsIgnoreCase("NA")) {
				mEntryEdt.setText(attributeValue);
			}else{
				// INVISIBLE still keeps the field's space, so the row layout stays aligned.
				mEntryEdt.setVisibility(View.INVISIBLE);
			}
		}
		else if (controlType.equalsIgnoreCase("Checkbox")) {
			chkbox = new CheckBox(context);
			chkbox.setTag(attributeId);
			chkbox.setId(mForOperations);
			chkbox.setGravity(Gravity.CENTER_HORIZONTAL);
			// When the default is "True", the saved value is not applied and the widget keeps its
			// own initial state.
			if(!attributeModel.getAttributeDefaultValue().equalsIgnoreCase("True")) {
				if (attributeModel.getAttributeValue().equalsIgnoreCase("True")) {
					chkbox.setChecked(true);
				} else {
					chkbox.setChecked(false);
				}
			}
			chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				}
			});

		}else if (controlType.equalsIgnoreCase("image")) {
			imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.cam);
			imageView.setTag(attributeId);
			imageView.setPadding(0, 10, 0, 10);
			if(imageDetails!=null){
				String filePath = imageDetails.getPicturePath();
				File imgFile = new  File(filePath);
				if(imgFile.exists()){
					Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
					imageView.setImageBitmap(myBitmap);
				}
			}
			// Every image row's view is kept in mImageviews.
			mImageviews.add(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The picture screen gets the ids it needs to store the picture for this
					// attribute.
					Intent intent = new Intent(context,PictureReporting.class);
					intent.putExtra("activityId",activityId);
					intent.putExtra("assignmentId",assignmentID);
					intent.putExtra("attributeId",attributeId);
					intent.putExtra("farmerId",farmerId);
					startActivity(intent);
				}
			});
		}
		TextView emptyText = new TextView(context);
		LinearLayout.LayoutParams hiddenTextParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams emptyTextParams = new LinearLayout.LayoutParams(0, 0);
		LinearLayout.LayoutParams nameText;
		LinearLayout.LayoutParams editTextLayoutParams;
		LinearLayout.LayoutParams editTextRateLyParams;
		LinearLayout.LayoutParams textAreaParams;
		LinearLayout.LayoutParams btnParams;


		// A non-zero count of child attributes changes the weights and adds the plus button
		// further down.
		int isChildAttributeExists = getDataFromDB.getChildAttributeCountValue(queries.getChildAttributeCount(attributeId, activityId));
		if(isChildAttributeExists!=0){
			nameText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 100,0.45f);
			nameText.gravity = Gravity.CENTER;
			editTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.6f);
			editTextRateLyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.5f);
			editTextRateLyParams.leftMargin=10;
			btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,0.9F);
			btnParams.gravity = Gravity.TOP;
			textAreaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 100,0.5f);
			textAreaParams.leftMargin=10;
		}else {
			nameText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 100,0.45f);
			nameText.gravity = Gravity.CENTER;
			editTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.5f);
			editTextRateLyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.5f);
			editTextRateLyParams.leftMargin=10;
			textAreaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 100,0.4f);
			textAreaParams.leftMargin=10;
			btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// The label shares the weighted params of the input, so both halves of the row scale
		// together.
		attributeName.setLayoutParams(editTextLayoutParams);
		// Zero size keeps the id holder in the row without showing it.
		mEntry2.setLayoutParams(hiddenTextParams);
		emptyText.setLayoutParams(emptyTextParams);
		if (controlType.equalsIgnoreCase("NumberBox")) {
			mEntryEdt.setLayoutParams(editTextRateLyParams);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			mEntry.setLayoutParams(editTextRateLyParams);
		} else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			mEntry.setLayoutParams(editTextRateLyParams);
		}else  if (controlType.equalsIgnoreCase("TextBox")) {
			mEntryEdt.setLayoutParams(editTextRateLyParams);
		} else if (controlType.equalsIgnoreCase("DatePicker")) {
			mDatetext.setLayoutParams(editTextRateLyParams);
		}else if (controlType.equalsIgnoreCase("TimePicker")) {
			mTimeText.setLayoutParams(editTextRateLyParams);
		}
		else if (controlType.equalsIgnoreCase("Label")) {
			mEntryEdt.setLayoutParams(editTextRateLyParams);
		}else if (controlType.equalsIgnoreCase("image")) {
			imageView.setLayoutParams(nameText);
		}else if (controlType.equalsIgnoreCase("TextArea")) {
			mEntryEdt.setLayoutParams(textAreaParams);
		}else if (controlType.equalsIgnoreCase("TextBoxN")) {
			mEntryEdt.setLayoutParams(editTextRateLyParams);
		}else if (controlType.equalsIgnoreCase("AutoCompleteTextBox")) {
			mAutoCompleteTextView.setLayoutParams(editTextRateLyParams);
		}
		else if (controlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
			mAutoCompleteTextViewN.setLayoutParams(editTextRateLyParams);
		}else if (controlType.equalsIgnoreCase("TextBoxND")) {
			mEntryEdt.setLayoutParams(editTextRateLyParams);
		}else if (controlType.equalsIgnoreCase("Rating")) {
			ratingBar.setLayoutParams(btnParams);
		}else if (controlType.equalsIgnoreCase("Checkbox")) {
			chkbox.setLayoutParams(editTextRateLyParams);
		}
		ll.addView(attributeName);
		if (controlType.equalsIgnoreCase("NumberBox")) {
			ll.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			ll.addView(mEntry);
		} else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			ll.addView(mEntry);
		} else if (controlType.equalsIgnoreCase("TextBox")) {
			ll.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("DatePicker")) {
			ll.addView(mDatetext);
		}else if (controlType.equalsIgnoreCase("TimePicker")) {
			ll.addView(mTimeText);
		}else if (controlType.equalsIgnoreCase("Label")) {
			ll.addView(mEntryEdt);
		}else if (controlType.equalsIgnoreCase("image")) {
			ll.addView(imageView);
		}else if (controlType.equalsIgnoreCase("TextArea")) {
			ll.addView(mEntryEdt);
		}else if (controlType.equalsIgnoreCase("TextBoxN")) {
			ll.addView(mEntryEdt);
		}else if (controlType.equalsIgnoreCase("AutoCompleteTextBox")) {
			ll.addView(mAutoCompleteTextView);
		}else if (controlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
			ll.addView(mAutoCompleteTextViewN);
		}else if (controlType.equalsIgnoreCase("Rating")) {
			ll.addView(ratingBar);
		}else if (controlType.equalsIgnoreCase("TextBoxND")) {
			ll.addView(mEntryEdt);
		} else if (controlType.equalsIgnoreCase("Checkbox")) {
			ll.addView(chkbox);

		}

		// Child 1 is the input control at this point. These checks must run before the plus button
		// is inserted at that index. Read-only attributes are locked only when the row is not
		// self-assigned.
		if(isSelfassign ==0){
			if(ll.getChildAt(1)!=null && ll.getChildAt(1) instanceof EditText){
				if (attributeModel.getIsReadOnly() == 1) {
					setEditableFalse((EditText) ll.getChildAt(1));
				}
			}
		}
		// Expense views and approved entries lock the input whatever the other flags say.
		if( !TextUtils.isEmpty(from) && from.equalsIgnoreCase("Expenses")){
			setEditableFalse((EditText) ll.getChildAt(1));
		}
		if(isApproved){
			setEditableFalse((EditText) ll.getChildAt(1));
		}
		if (isChildAttributeExists != 0) {
			Button addButton = new Button(this);
			addButton.setTextSize(22);
			addButton.setTag(attributeId);
			addButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_plus));
			addButton.setLayoutParams(btnParams);
			// The plus button takes index 1 and moves the input to index 2.
			if (ll.getChildAt(1) != null) {
				View vFirstView = ll.getChildAt(1);
				ll.removeViewAt(1);
				ll.addView(addButton);
				ll.addView(vFirstView);
			} else {
				ll.addView(addButton);
			}
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					final LinearLayout ll = (LinearLayout) view.getParent();

					// The first EditText in the row is the input. It is remembered for when the
					// dialog returns.
					for(int i=0; i<ll.getChildCount(); i++) {
						View v = ll.getChildAt(i);
						if (v instanceof EditText) {
							final EditText fileNameEditText = (EditText)v;
							lastSelectedView = fileNameEditText;
							lastSelectedid = view.getTag().toString();
							lastSelectedattributeModel = attributeModel;
							countVillage = 0;

							try {
								String sValues = getDataFromDB.getSingleValue(Queries.getInstance().getPairIDSA(transId + "", activityId + "", attributeModel.getAttributeId()));
								if(sValues!=null && sValues.length()>0)
									countVillage = Integer.parseInt(sValues.split("\\.")[1]);
							}catch (Exception e){
								e.printStackTrace();
							}

							// Display type "4" with no count yet starts from the farmer list.
							// Every other case opens the village details dialog.
							if(attributeModel.getDisplayType()!=null && attributeModel.getDisplayType().equals("4") && countVillage==0 ) {
								getFarmersList(fileNameEditText, view.getTag().toString(), attributeModel.getDisplayType(), attributeModel);
							}else {
								showAddVillageDetailsDialog(fileNameEditText, view.getTag().toString(), attributeModel.getDisplayType(), attributeModel, null);
							}
							break;
						}
					}

				}
			});
		}
		// The first location row opens a vertical block that is not yet added to mainparent. The
		// second row adds itself and a button row, then attaches the block. Any row built while
		// the flag is 1 starts a new block, so attributes 20 and 21 must be built back to back.
		if(locationFlag==1){
			locationLayout = new LinearLayout(context);
			locationLayout.setOrientation(LinearLayout.VERTICAL);
			locationLayout.addView(ll);
		}else if(locationFlag==2){
			locationLayout.addView(ll);
			LinearLayout ll1 = new LinearLayout(context);
			ll1.setOrientation(LinearLayout.HORIZONTAL);
			ll1.setGravity(Gravity.CENTER_VERTICAL);
			ll1.setId(layoutId);
			TextView txtName = new TextView(context);
			txtName.setTextColor(Color.DKGRAY);
			txtName.setVisibility(View.INVISIBLE);
			ll1.addView(txtName,editTextLayoutParams);

			locationBtn = new Button(context);
			locationBtn.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_getButton()));
			locationBtn.setTag(labelName);
			locationBtn.setGravity(Gravity.CENTER);
			locationBtn.setTextColor(Color.WHITE);
			locationBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_btn));
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f);
			lp2.leftMargin=10;
			ll1.addView(locationBtn,lp2);

			locationLayout.addView(ll1);
			mainparent.addView(locationLayout);
			// Reset so that a later pair starts a fresh block.
			locationFlag=0;
			locationBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					locationView = view;
					findCurrentLocation();
				}
			});
		}else{
			// A rule of type "Visibility" only hides the row. It is still registered in the lists
			// below.
			if(ruleAttributeIds!=null && ruleAttributeIds.size()>0 && ruleAttributeIds.contains(attributeId)){
				try {
					String type = getDataFromDB.getStringValue(Queries.getInstance().getVisibilityType(activityId, attributeId));
					if(type!=null && type.equalsIgnoreCase("Visibility")) {
						ll.setVisibility(View.GONE);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			mainparent.addView(ll);
		}



		// Exactly one entry per row goes into these two lists, so their indexes line up with each
		// other.
		mattributesnamesArr.add(attributeName);
		mEntryArrIds.add(mEntry2);
		// Maps each attribute to its row number, which is also the id of its dropdown or checkbox
		// view.
		mapEntryEditIds.put(attributeId, mForOperations);

		if (controlType.equalsIgnoreCase("NumberBox")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}

		if (controlType.equalsIgnoreCase("TextBox")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (controlType.equalsIgnoreCase("TextArea")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (controlType.equalsIgnoreCase("TextBoxND")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}else if (controlType.equalsIgnoreCase("TextBoxN")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}else if (controlType.equalsIgnoreCase("AutoCompleteTextBox")) {
			mEntryArr.add(mAutoCompleteTextView);
			mapEntryEdit.put(attributeId, mAutoCompleteTextView);
		}else if (controlType.equalsIgnoreCase("AutoCompleteTextBoxN")) {
			mEntryArr.add(mAutoCompleteTextViewN);
			mapEntryEdit.put(attributeId, mAutoCompleteTextViewN);
		}else if (controlType.equalsIgnoreCase("Rating")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		} else if (controlType.equalsIgnoreCase("DropDown")) {
			mEntryArr.add(mEntry);
			mapEntryEdit.put(attributeId, mEntry);
		}else if (controlType.equalsIgnoreCase("Multiselect Dropdown")) {
			mEntryArr.add(mEntry);
			mapEntryEdit.put(attributeId, mEntry);
		} else if (controlType.equalsIgnoreCase("DatePicker")) {
			mEntryArr.add(mDatetext);
			mapEntryEdit.put(attributeId, mDatetext);
		}else if (controlType.equalsIgnoreCase("timePicker")) {
			mEntryArr.add(mTimeText);
			mapEntryEdit.put(attributeId, mTimeText);
		}else if (controlType.equalsIgnoreCase("Label")) {
			mEntryArr.add(mEntryEdt);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}else if (controlType.equalsIgnoreCase("Checkbox")) {
			// The checkbox is mirrored by an EditText holding "true" or "false" as it was when the
			// row was built.
			EditText chckdata = new EditText(context);
			chckdata.setText(chkbox.isChecked()+"");
			mEntryArr.add(chckdata);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}else if (controlType.equalsIgnoreCase("image")) {
			EditText tempMandText = new EditText(context);
			// The "NA" placeholder gives the image row a slot in mEntryArr.
			tempMandText.setText("NA");
			mEntryArr.add(tempMandText);
			mapEntryEdit.put(attributeId, mEntryEdt);
		}


		// Advanced last, so every view built in this call shares the same layoutId.
		layoutId++;

	}

}
