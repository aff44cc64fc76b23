/*
 * Wraps the launch intent once and copies the expense attribute id under the key the parent reads.
 * After the parent's own save, it stamps the claim's transaction id onto the matching photo rows.
 * The attribute id, reference id and transaction id are all read back from that same wrapped
 * intent.
 */
package com.renrinex.pmc.fo;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.utils.CustomActionBar;
import com.renrinex.pmc.utils.PLog;

/**
 * PictureReporting for an expense attribute (bill photo): the photo is stored for the attribute
 * sent as "AttributeID" and tagged with the claim's transaction id ("IdTransid"), which
 * AttributesActivity_Expenses counts per attribute.
 */
public class PictureReporting_Expenses extends PictureReporting {

    private static final String TAG = "PictureReporting_Expenses";
    private Intent expenseIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String attributeName = getIntent().getStringExtra("AttributeName");
        if (!TextUtils.isEmpty(attributeName)) {
            // The action bar title is replaced only when a name was sent. Otherwise the parent's
            // title stays.
            CustomActionBar.initActionBar(this, attributeName);
        }
    }

    /** The caller sends the expense attribute as "AttributeID"; PictureReporting reads "attributeId". */
    @Override
    public Intent getIntent() {
        // Built once and cached, so every getIntent call, including the parent's, sees the same
        // copy with the added key, while the launch intent itself stays unchanged.
        if (expenseIntent == null) {
            expenseIntent = new Intent(super.getIntent());
            if (expenseIntent.hasExtra("AttributeID")) {
                expenseIntent.putExtra("attributeId", expenseIntent.getIntExtra("AttributeID", 0));
            }
        }
        return expenseIntent;
    }

    @Override
    public boolean checkinsertdata() {
        // The parent's result is returned as it is, whether or not the tagging below succeeds.
        boolean saved = super.checkinsertdata();
        Intent intent = getIntent();
        String referenceId = intent.getStringExtra("setReferenceID");
        // Without a reference id the photo rows cannot be found, so nothing is tagged.
        if (referenceId == null) {
            return saved;
        }
        DataBaseHandler dbHandler = DataBaseHandler.getInstance();
        try {
            SQLiteDatabase db = dbHandler.openDatabase();
            ContentValues values = new ContentValues();
            values.put("IdTransid", intent.getLongExtra("IdTransid", 0));
            // Only rows of this reference and attribute whose ServerStatus is 'false' get the
            // transaction id.
            db.update("ActivityImageDetails", values, "ReferenceID = ? AND AttributeId = ? AND ServerStatus = 'false'",
                    new String[]{referenceId, String.valueOf(intent.getIntExtra("attributeId", 0))});
        } catch (Exception e) {
            // A failed update is only logged.
            PLog.e(TAG, e);
        } finally {
            dbHandler.closeDatabase();
        }
        return saved;
    }
}
