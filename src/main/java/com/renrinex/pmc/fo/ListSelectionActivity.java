/*
 * Shows a searchable list of FieldTypes entries. The entries come either from a hard-coded label
 * set chosen by a type code in the intent, or from a database query string passed in the intent.
 * onCreate loads the language configuration and sets the action bar title. init then reads the
 * launch extras, setData builds the list and the ListSelectionAdapter (which receives those
 * extras), and setListeners wires the search box to the adapter's filter. The Up button returns
 * RESULT_OK with an empty two-string selection, and the system back button is ignored.
 */
package com.renrinex.pmc.fo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.adapter.ListSelectionAdapter;
import com.renrinex.pmc.common.Astat;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.FieldTypes;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.LabelUtils;
import com.renrinex.pmc.utils.PLog;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class ListSelectionActivity  extends BaseActivity{

    // Log tag
    private static final String TAG = "ListSelectionActivity";

    private EditText edtSearch;
    private ListView lvcounties;
    /**
     * Names of the loaded entries, added in the same order as arrFiledTypes.
     */
    private List<String> arrStrings;
    private List<FieldTypes> arrFiledTypes;
    private ListSelectionAdapter adapter;
    private LinearLayout nodata;
    private Context context;
    private String strQuery;
    /**
     * The "0" default is replaced in init by getStringExtra, which yields null when the FarmerId
     * extra is absent.
     */
    private String farmerId = "0";
    private int segmentID = 0;
    /**
     * Passed to the adapter together with fromDisc. A missing key reads as false.
     */
    boolean isFromFeedback;
    private String deviationMsg;
    private String teritoryName;
   boolean fromDisc = false;
    
    /**
     * Opened from the "PMCTheme" preferences file in onCreate.
     */
    SharedPreferences preferences;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("PMCTheme", MODE_PRIVATE);
        setContentView(R.layout.countries);
        context = ListSelectionActivity.this;
        // Language configuration is loaded before any label lookups, such as the title built on
        // the next line.
        ConstantsPMC.getInstance().getLanguageConfigurations(context);
        // The title is the select-activity label followed by the application version in
        // parentheses.
        CustomActionBar.initActionBar(this,GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectActivityText())+"("+UtilDeclarations.getApplicationVersion(context)+")");
        // The order matters. init binds the views and reads the extras that setData hands to the
        // adapter, and setListeners comes last because its search watcher filters through that
        // adapter.
        init();
        setData();
        setListeners();
    }

    private void init() {
        lvcounties = (ListView) findViewById(R.id.lvcountries);
        edtSearch = (EditText) findViewById(R.id.et_search_edit_list);
        edtSearch.setHint(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_searchHereText()));
        nodata = (LinearLayout) findViewById(R.id.nodata);
        Intent intent = getIntent();
        farmerId = intent.getStringExtra("FarmerId");
        // Requires the intent to carry an extras bundle. Missing boolean keys read as false.
        isFromFeedback = intent.getExtras().getBoolean("isFrom");
        fromDisc = intent.getExtras().getBoolean("fromDisc");
        // segmentID stays 0 unless the intent supplies segmentId.
        if (intent.hasExtra("segmentId")) {
            segmentID = intent.getIntExtra("segmentId", 0);
        }

        // deviationMsg and teritoryName fall back to empty strings when their keys are absent.
        if (intent.hasExtra("deviationMsg")) {
            deviationMsg = intent.getExtras().getString("deviationMsg");
        } else {
            deviationMsg = "";
        }

        if (intent.hasExtra("teritoryName")) {
            teritoryName = intent.getExtras().getString("teritoryName");
        } else {
            teritoryName = "";
        }
        
    }

    /**
     * Configures a custom blue header: the subtitle is hidden and the top title is set to the
     * select-activity label.
     */
    private void setActionBar() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setCustomView(R.layout.header_actionbar);
        ColorDrawable c = new ColorDrawable(getResources().getColor(R.color.actionbar_blue));
        getSupportActionBar().setBackgroundDrawable(c);
        TextView tv_title_top = (TextView) findViewById(R.id.tv_title_header_actionbar);
        TextView tv_title_bottom = (TextView) findViewById(R.id.tv_subtitle_header_actionbar);
        tv_title_bottom.setVisibility(View.GONE);
        tv_title_top.setText(GetDataFromDB.getInstance().getValue(LabelUtils.getInstance().getPmc_selectActivityText()));
    }

    @Override
    protected void displayNotification(String errorMessage, String notificationType) {

        String message = notificationType+"\n"+errorMessage;

            Crouton.showText(this,
                    message,Style.ALERT);
    }

    private void setData() {
        Intent intent = getIntent();
        strQuery = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY());

        // True selects a built-in list chosen by type code; false runs the query string read
        // above.
        boolean hasItems = intent.getExtras().getBoolean(Astat.KEY_STATIC_LIST);


        arrStrings = new ArrayList<String>();
        arrFiledTypes = new ArrayList<FieldTypes>();

        if(hasItems){

            // The type code picks a fixed label array in getStaticData. An unhandled code yields
            // an empty list.
            int type = intent.getExtras().getInt(Astat.KEY_STATIC_LIST_TYPE);

            arrFiledTypes = getStaticData(type);

        }else{

            try {
                // A failing query is logged, and arrFiledTypes keeps the empty list created above,
                // so the no-data branch below is taken.
                arrFiledTypes = GetDataFromDB.getInstance().getFiledDetails(strQuery);
            } catch (Exception e) {

                PLog.e(TAG, e);

            }
        }


        // A non-empty list gets the adapter. Search is hidden for five or fewer entries: for
        // example, code 52's three labels show no search box, while code 50's nine labels do.
        if (arrFiledTypes != null && arrFiledTypes.size() > 0) {

            for (int i = 0; i < arrFiledTypes.size(); i++) {

                arrStrings.add(arrFiledTypes.get(i).getName());
            }

            adapter = new ListSelectionAdapter(this, arrFiledTypes,farmerId,segmentID, isFromFeedback, fromDisc,deviationMsg,teritoryName);
            lvcounties.setAdapter(adapter);
            nodata.setVisibility(View.GONE);
            if (arrFiledTypes.size() <= 5) {
                edtSearch.setVisibility(View.GONE);
            }
        } else {
            // With no entries, the list and search box are hidden, the no-data view is shown, and
            // no adapter is created.
            lvcounties.setVisibility(View.GONE);
            edtSearch.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }
    }

    private void setListeners() {

        lvcounties.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        });


        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    // The try block also catches the case where no adapter exists for an empty
                    // list, although the search field is hidden then.
                    adapter.getFilter().filter(s.toString());
                    if (edtSearch.getText().toString().length() == 0) {

                        // Clearing the search text replaces the adapter's static mDuplicate list
                        // with a new empty one.
                        ListSelectionAdapter.mDuplicate = new ArrayList<FieldTypes>();
                    }
                } catch (Exception e) {
                    PLog.e(TAG, e);
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, the event is consumed only when UtilDeclarations.isOutOfBounds reports
        // true. Every other touch returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (UtilDeclarations.isOutOfBounds(event,
                    this)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    //static list
    private List<FieldTypes> getStaticData(int type){

        List<FieldTypes> arrFiledTypes = new ArrayList<FieldTypes>();

        switch (type){
            case 52:

                String[] whType = { "NBHC", "Owner", "Third party" };

                arrFiledTypes = getSamplingData(whType);


                break;

            case 50:

                String[] dPointName = { "100 gm", "250 gm", "500 gm", "600 gm", "650 gm", "1 kg", "1.2 kg", "5 kg", "10 kg"};

                arrFiledTypes = getSamplingData(dPointName);


                break;

            case 51:

                String[] samplingPoints = { "NBHC", "Procom", "Barrower", "Third party" };

                arrFiledTypes = getSamplingData(samplingPoints);

                break;

            case 58:

                String[] quantityType = { "CM", "SP", "Normal" };

                arrFiledTypes = getSamplingData(quantityType);

                break;

            case 63:

                String[] dsn = { "DO1001", "DO1002", "DO1003" };

                arrFiledTypes = getSamplingData(dsn);

                break;

            case 62:

                String[] warehouseNum = { "10111001", "10111002", "10111003" };

                arrFiledTypes = getSamplingData(warehouseNum);

                break;

            case 56:

                String[] deliveryOrTransfer = { "Fresh deposit", "Pre stacked", "CAD transfer" };

                arrFiledTypes = getSamplingData(deliveryOrTransfer);

                break;

            case 57:

                String[] professionalTransfer = { "Exchange delivery", "Professional warehousing" };

                arrFiledTypes = getSamplingData(professionalTransfer);

                break;

            case 53:

                String[] CBP = { "Attached", "Not attaced" };

                arrFiledTypes = getSamplingData(CBP);

                break;


            case 55:

                String[] value = { "Yes", "No"};

                arrFiledTypes = getSamplingData(value);

                break;

        }


        return arrFiledTypes ;
    }

    /**
     * Ids are 1-based positions in the array: for {"Yes", "No"}, Yes gets id 1 and No gets id 2.
     */
    private List<FieldTypes> getSamplingData(String[] items){

        List<FieldTypes> arrFiledTypes = new ArrayList<FieldTypes>();

        for(int i=0; i<items.length; i++){

            FieldTypes obj = new FieldTypes();

            obj.setId(i+1);
            obj.setName(items[i]);

            arrFiledTypes.add(obj);


        }

        return arrFiledTypes;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:

                // Up still reports RESULT_OK, but with an empty id and name pair under
                // KEY_LIST_SELECTION, so callers must treat two empty strings as no selection.
                Intent dataIntent = new Intent();

                String [] arr = {"",""};

                dataIntent.putExtra(Astat.KEY_LIST_SELECTION, arr);
                setResult(RESULT_OK, dataIntent);
                finish();

                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty, so the system back button does nothing and the Up button is the only exit path.
     */
    @Override
    public void onBackPressed() {


    }
   


}
