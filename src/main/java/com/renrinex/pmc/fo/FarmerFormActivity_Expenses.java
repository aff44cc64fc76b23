package com.renrinex.pmc.fo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.AssignmentActivityDetailsModel;
import com.renrinex.pmc.utils.ConstantDeclarations;

import java.util.Calendar;

/**
 * Expense claim of an activity (or a TA&DA claim of its own): hosts AttributesActivity_Expenses
 * and, on submit, writes the claim under a new transaction id to pmcExpenseAssignmentActivityDetails
 * and pmcExpenseAssignmentVisit, linked to the parent activity, and marks the parent's expenses
 * as submitted. A claim is submitted once; there is no draft.
 */
public class FarmerFormActivity_Expenses extends SAAttributeActivity {

    /** Transaction id of the activity the expense belongs to (0 for an own claim). */
    private long parentTransId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnDraft.setVisibility(View.GONE);
        btnComplete.setText(R.string.submit);
    }

    @Override
    protected void readExtras(Intent intent) {
        farmerID = intent.getStringExtra(ConstantDeclarations.getInstance().getKEYFARMERID());
        if (farmerID == null) {
            farmerID = "";
        }
        activityId = intent.getIntExtra(ConstantDeclarations.getInstance().getKEYACTIVITYID(), 0);
        activityName = intent.getStringExtra("ACTIVITYNAME");
        segmentId = intent.getIntExtra("SEGMENTID", 0);
        assignmentId = intent.getIntExtra("AssignmentId", 0);
        activityAssignmentId = intent.getIntExtra("ActivityAssignmentId", 0);
        packageId = intent.getIntExtra("PackageId", 0);
        parentTransId = intent.getLongExtra("TRANSID", 0);
        assignmentDetails = intent.getExtras() == null ? null
                : (AssignmentActivityDetailsModel) intent.getExtras().getParcelable("MODELCLASS");
        transId = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected Class<?> attributesScreen() {
        return AttributesActivity_Expenses.class;
    }

    @Override
    protected void collectAttributes() {
        AttributesActivity_Expenses.methodToGetData(this);
    }

    @Override
    protected boolean isReadyToComplete() {
        return AttributesActivity_Expenses.gettingImageCountMessage(this);
    }

    @Override
    protected void saveData(boolean complete) throws Exception {
        InsertDataIntoDB.insertExpensesFarmerActivityDetailsUpdate(listAttributes, farmerID, activityId, 1, 1, assignmentId,
                segmentId, transId, 1, activityAssignmentId, assignmentDetails, packageId, "", activityAssignmentId, parentTransId);
        InsertDataIntoDB.insertExpenseAssignmentVisistDetails(assignmentId, farmerID, etRemarks.getText().toString(), latitude,
                longitude, activityAssignmentId, transId, "false", "", gpsTimeStamp);
        if (activityAssignmentId != 0 || parentTransId != 0) {
            InsertDataIntoDB.UpdateExpenseSubmitStatusDetails(activityAssignmentId, parentTransId, 1);
        }
    }
}
