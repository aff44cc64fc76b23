/*
 * Lists the records of one segment, filtered as the user types, and routes a pick according to the
 * mode. onCreate finds the segment's table and loads its rows into allRecords. filter keeps
 * shownRecords and the adapter in the same order, so a tapped position maps to its record. In
 * assignment mode a pick goes back to the caller; in testimonial mode it opens the testimonial
 * form directly. Otherwise it opens ListSelectionActivity, whose result comes back to
 * onActivityResult and goes to SelfAssignActivity.openActivityForm with the stored selectedId.
 */
package com.renrinex.pmc.fo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrinex.pmc.BaseActivity;
import com.renrinex.pmc.R;
import com.renrinex.pmc.common.Queries;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.model.CustomListDisplayModel;
import com.renrinex.pmc.utils.ConstantDeclarations;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.SharedPrefManager;
import com.renrinex.pmc.utils.UtilDeclarations;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the records of a customer type other than farmer, retailer and distributor (e.g. villages),
 * read from the segment's reference table. A pick is returned to the caller in assignment mode,
 * otherwise the activity is chosen and its form opened as in SelfAssignActivity.
 */
public class SelfAssignDetailsActivity extends BaseActivity {

    /**
     * Request code for the activity list; only this code is handled on return.
     */
    private static final int GETACTIVITY = 2;
    private int segmentId, isFromAssignment, isFromTestimonial, isFromFeedBack;
    /**
     * Every loaded record, filled once in onCreate.
     */
    private final List<CustomListDisplayModel> allRecords = new ArrayList<>();
    /**
     * Records matching the current search, kept index for index with the adapter's labels.
     */
    private final List<CustomListDisplayModel> shownRecords = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Id of the last tapped record, kept for the activity result that arrives later.
     */
    private String selectedId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assign_details);
        Intent intent = getIntent();
        // A missing segmentId gives 0.
        segmentId = intent.getIntExtra("segmentId", 0);
        isFromAssignment = intent.getIntExtra("isFromAssignment", 0);
        isFromTestimonial = intent.getIntExtra("isFromTestimonial", 0);
        isFromFeedBack = intent.getIntExtra("isFromFeedBack", 0);
        CustomActionBar.initActionBar(this, GetDataFromDB.getInstance().getSegmentName(segmentId)
                + "(" + UtilDeclarations.getApplicationVersion(this) + ")");

        String query = recordsQuery();
        // With no known table the list stays empty and the no-data label shows.
        if (query != null) {
            allRecords.addAll(GetDataFromDB.getInstance().getSelfAssignmentListOfPersons(query));
        }
        findViewById(R.id.tv_self_assign_details_nodata).setVisibility(allRecords.isEmpty() ? View.VISIBLE : View.GONE);
        ListView lvRecords = (ListView) findViewById(R.id.lv_self_assign_details);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvRecords.setAdapter(adapter);
        // An empty key matches every label, so this first pass shows all records.
        filter("");
        lvRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shownRecords, which filter rebuilds together with the adapter.
                onRecordSelected(shownRecords.get(position));
            }
        });
        ((EditText) findViewById(R.id.edt_self_assign_details_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering reruns on each keystroke over the full list.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Id, name, two details and the position of each record of the segment's reference table. */
    private String recordsQuery() {
        // The table name is field1 of the segment whose type id equals segmentId. If several
        // segments match, the last one wins. If none matches, the initial value stays and matches
        // no table below.
        String table = "";
        for (CustomListDisplayModel segment : GetDataFromDB.getInstance().getCustomTypeList(
                Queries.getInstance().getSegmentData(SharedPrefManager.getPMCLanguage(this)))) {
            if (String.valueOf(segmentId).equals(segment.getTypeId())) {
                table = segment.getField1();
            }
        }
        // Table names are compared case-insensitively. Each query yields six columns, with id and
        // name first and unused columns as empty text.
        if ("VillageMaster".equalsIgnoreCase(table)) {
            return "select vm.VillageID, vm.VillageName, mm.MandalName, '', '', '' from VillageMaster vm"
                    + " left join MandalMaster mm on vm.MandalID = mm.MandalId";
        } else if ("FarmerMaster".equalsIgnoreCase(table)) {
            return "select RespondentNo, FarmerName, Mobile, '', '', '' from FarmerMaster";
        } else if ("DealerMaster".equalsIgnoreCase(table)) {
            return "select ContactId, ContactName, RetailerShopName, MobileNumber, '', '' from DealerMaster";
        }
        return null;
    }

    private void filter(String text) {
        // Matching is a case-insensitive substring test over the visible label, in the default
        // locale.
        String key = text.toLowerCase(Locale.getDefault());
        shownRecords.clear();
        // Both lists are cleared and refilled in the same loop so their positions stay aligned.
        adapter.clear();
        for (CustomListDisplayModel record : allRecords) {
            // The label is the name plus field1 in parentheses when field1 is non-empty. For
            // example, a village Rampur in mandal North shows as "Rampur (North)", and the search
            // "north" finds it.
            String label = record.getTypeName() + (record.getField1() == null || record.getField1().isEmpty() ? "" : " (" + record.getField1() + ")");
            if (label.toLowerCase(Locale.getDefault()).contains(key)) {
                shownRecords.add(record);
                adapter.add(label);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onRecordSelected(CustomListDisplayModel record) {
        selectedId = record.getTypeId();
        // Assignment mode hands the record back and closes this screen without choosing an
        // activity.
        if (isFromAssignment == 1) {
            Intent result = new Intent();
            result.putExtra("FarmerId", selectedId);
            result.putExtra("SegmentId", segmentId);
            result.putExtra("FarmerName", record.getTypeName());
            setResult(RESULT_OK, result);
            finish();
        } else if (isFromTestimonial == 111) {
            Intent intent = new Intent(this, SAAttributeActivityCopy.class);
            intent.putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), selectedId);
            intent.putExtra("SEGMENTID", segmentId);
            intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(),
                    Queries.getInstance().getActivtiesListBySegment(segmentId));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ListSelectionActivity.class);
            intent.putExtra("FarmerId", selectedId);
            intent.putExtra("segmentId", segmentId);
            // isFrom is true only in feedback mode, which also switches to the feedback activity
            // query.
            intent.putExtra("isFrom", isFromFeedBack == 222);
            intent.putExtra(ConstantDeclarations.getInstance().getKEYSELECTIONQUERY(), isFromFeedBack == 222
                    ? Queries.getInstance().getFBFActivtiesListBySegment(segmentId)
                    : Queries.getInstance().getActivtiesListBySegment(segmentId));
            startActivityForResult(intent, GETACTIVITY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GETACTIVITY && resultCode == RESULT_OK && data != null) {
            // The form opens for the stored selectedId with this screen's mode flags.
            SelfAssignActivity.openActivityForm(this, selectedId, segmentId,
                    data.getStringArrayExtra(ConstantDeclarations.getInstance().getKEYSELECTION()), isFromFeedBack, isFromTestimonial);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void displayNotification(String title, String message) {
        Crouton.showText(this, title + "\n" + message, Style.ALERT);
    }
}
