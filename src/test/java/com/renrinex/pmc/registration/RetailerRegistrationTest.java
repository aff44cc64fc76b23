/*
 * Drives the retailer registration screens end to end under Robolectric through the shared
 * RegistrationScreens helpers. Each test opens the add form from the retailer tile with a mobile
 * number, fills the dynamic fields by their position, taps Save or Draft, and then reads the app's
 * SQLite database directly to see what was written. Several tests first insert rows into
 * fxCustomerRegistrationConfiguration or related tables before the form opens. The form builds its
 * fields from that configuration, so these rows also shift the field indexes the test uses. Values
 * stored encrypted are matched by encrypting the query argument, and they are decrypted before
 * comparison.
 */
package com.renrinex.pmc.registration;

import com.renrinex.pmc.SignedInTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.Encryption;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The retailers tile: register a retailer with hybrids and the Aadhaar QR, find it, edit it; GST and mandatory fields. */
@RunWith(RobolectricTestRunner.class)
public class RetailerRegistrationTest extends SignedInTest {

    /**
     * Aadhaar QR payload handed back as the scan result; the first test expects the saved row's
     * AadharRawData to equal this exact string and the contact name field to be filled from its
     * name attribute.
     */
    private static final String AADHAAR_QR = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"999999990019\""
            + " name=\"Venkat Reddy\" gender=\"M\" yob=\"1980\" co=\"S/O Rami Reddy\" pc=\"500010\" dob=\"01/01/1980\"/>";


    /**
     * Full save path: shop name, GST and the scanned contact name are entered, two hybrid sales
     * lines are added, and then the local DealerMaster and DealerCropMapping rows are checked
     * before a sync pushes the row to the backend.
     */
    @Test
    public void j25_registersRetailerWithHybridsAndAadhaar() throws Exception {
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500001");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        // Index 2 already holds the mobile number typed in the search dialog, carried into the
        // form; index 0 is the shop name and index 3 the GST number.
        assertEquals("9876500001", fields.get(2).getText().toString());
        fields.get(0).setText("Balaji Seeds");
        fields.get(3).setText("36ABCDE1234F1Z5");
        // The contact name at index 1 is left empty so that only the scan can fill it.
        scanAadhaar(form);
        assertEquals("Venkat Reddy", fields.get(1).getText().toString());
        RegistrationScreens.pickDealerGeography(form);
        addHybrid(form, "Sulphur WG", "120");
        addHybrid(form, "Rival S", "40");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();

        // The shop name is stored encrypted, so the lookup encrypts the plain text and trims it to
        // match the stored value.
        List<String> row = RegistrationScreens.row("SELECT ContactId, ContactName, VATNo, VillageName, CustomerTypeID, AadharRawData FROM DealerMaster WHERE RetailerShopName=?",
                Encryption.encrypt("Balaji Seeds").trim());
        assertNotNull("retailer saved", row);
        assertEquals("Venkat Reddy", Encryption.decrypt(row.get(1)).trim());
        assertEquals("36ABCDE1234F1Z5", row.get(2));
        assertEquals("Alwal", row.get(3));
        // CustomerTypeID is expected to equal the segmentId 2 that openAddRetailer puts on the
        // tile's intent.
        assertEquals("2", row.get(4));
        assertEquals(AADHAAR_QR, row.get(5));
        // One DealerCropMapping row for each addHybrid call above, keyed by the new row's
        // ContactId.
        assertEquals(2, RegistrationScreens.count("SELECT count(*) FROM DealerCropMapping WHERE ContactId=?", row.get(0)));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DraftList.class.getName(), next.getComponent().getClassName());

        // Running the sync service sends the row to the backend; afterwards the backend's store
        // holds the same GST number and the local row's ServerUpdatedStatus reads "true".
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        assertEquals("36ABCDE1234F1Z5", String.valueOf(backend.getStore().first("SELECT VATNo FROM DealerMaster WHERE ContactId=?", row.get(0)).get("VATNo")));
        assertEquals("true", RegistrationScreens.row("SELECT ServerUpdatedStatus FROM DealerMaster WHERE ContactId=?", row.get(0)).get(0));
    }

    /** A retailer added from a self-assignment opens the activity list; leaving it by the up button (no activity chosen) closes the form. */
    @Test
    public void j25_activityListLeftWithoutChoiceClosesSelfAssignedRetailer() throws Exception {
        // FromSelfAssignment makes the save open ListSelectionActivity instead of the draft list.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Retailer");
        tile.putExtra("segmentId", 2);
        tile.putExtra("FromSelfAssignment", true);
        AddRetailer form = RegistrationScreens.openAddRetailer(tile, "9876500007");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(0).setText("Laxmi Seeds");
        fields.get(1).setText("Laxmi Narayana");
        RegistrationScreens.pickDealerGeography(form);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        Intent toList = shadowOf(form).getNextStartedActivity();
        assertEquals(ListSelectionActivity.class.getName(), toList.getComponent().getClassName());
        ListSelectionActivity activities = Robolectric.buildActivity(ListSelectionActivity.class, toList).setup().get();
        // The up button leaves the list without a choice; its result code and intent are then
        // handed to the form with receiveResult, because the two activities are built separately.
        shadowOf(activities).clickMenuItem(android.R.id.home);
        shadowOf(form).receiveResult(toList, shadowOf(activities).getResultCode(), shadowOf(activities).getResultIntent());
        // Finishing with no further started activity means the form neither reopens the list nor
        // goes on to the draft list.
        assertTrue(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * A GST number the form reports as already registered is refused: the error sits on the GST
     * field at index 3 and no DealerMaster row exists for this mobile.
     */
    @Test
    public void j25_gstOfAnotherRetailerRefused() throws Exception {
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500003");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(0).setText("Ganesh Agro");
        fields.get(1).setText("Ganesh");
        fields.get(3).setText("36KISAN1234T1Z2");
        RegistrationScreens.pickDealerGeography(form);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        assertTrue(String.valueOf(fields.get(3).getError()).contains("This GST number is already registered"));
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM DealerMaster WHERE MobileNumber=?", Encryption.encrypt("9876500003").trim()));
    }

    /** The form's own draft button, beside Save, keeps the retailer as a draft and opens the draft list. */
    @Test
    public void j25_draftButtonSavesRetailerDraft() throws Exception {
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500008");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(0).setText("Sai Krishna Agro");
        RegistrationScreens.pickDealerGeography(form);
        form.findViewById(R.id.btn_draft).performClick();
        RegistrationScreens.idle();
        // StatusReason "0" is how the draft row is expected to be marked; the row is found by the
        // encrypted mobile number.
        assertEquals("0", RegistrationScreens.row("SELECT StatusReason FROM DealerMaster WHERE MobileNumber=?", Encryption.encrypt("9876500008").trim()).get(0));
        assertEquals(DraftList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** A retailer row whose write fails is not shown as saved: the save says so, and the form stays open without its saving dialog. */
    @Test
    public void j25_failedWriteKeepsTheForm() throws Exception {
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500010");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(0).setText("Srinivasa Fertilisers");
        fields.get(1).setText("Srinivas");
        RegistrationScreens.pickDealerGeography(form);
        // The trigger is created only after the form is filled, so the form's setup and earlier
        // reads are unaffected and only the DealerMaster insert on save aborts.
        RegistrationScreens.failWrites("INSERT ON DealerMaster");
        // Clears toasts from earlier steps so the latest toast can only come from this save.
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        assertEquals("Error! while saving data, try again", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the saving dialog, so "not showing" means it was dismissed after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    /**
     * Searches the synced retailer list by part of the shop name and by mobile number, opens the
     * match, changes its contact name and saves; the edit must update the same row rather than add
     * one.
     */
    @Test
    public void j24_findsSyncedRetailerByNameAndMobileAndEditsIt() throws Exception {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Retailer");
        tile.putExtra("segmentId", 2);
        // visible() attaches the list's window so the ViewPager page and its RecyclerView get
        // views.
        DraftList list = Robolectric.buildActivity(DraftList.class, tile).setup().visible().get();
        RegistrationScreens.idle();
        ViewPager pages = list.findViewById(R.id.main_vp);
        // instantiateItem returns the fragment for page 0, whose view holds the search box, the
        // search button and the rows.
        View all = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        RecyclerView rows = all.findViewById(R.id.list);
        for (String keyword : new String[] {"kisan", "9200000002"}) {
            ((EditText) all.findViewById(R.id.searchkeyword)).setText(keyword);
            all.findViewById(R.id.searchbtn).performClick();
            RegistrationScreens.idle();
            // Measuring and laying out the RecyclerView at a fixed 720 by 1200 makes it bind its
            // rows, so texts() sees them and getChildAt(0) is the first match.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1200);
            String shown = RegistrationScreens.texts(rows).toUpperCase();
            // Case-insensitive check: each keyword must show the matching retailer and must filter
            // out the other one.
            assertTrue(keyword + ": " + shown, shown.contains("KISAN TRADERS") && !shown.contains("SRI SAI"));
        }
        rows.getChildAt(0).findViewById(R.id.cardview).performClick();
        AddRetailer edit = Robolectric.buildActivity(AddRetailer.class, shadowOf(list).getNextStartedActivity()).setup().get();
        List<EditText> fields = RegistrationScreens.dynamicFields(edit);
        assertEquals("Kisan Traders", fields.get(0).getText().toString());
        fields.get(1).setText("Mahesh Kumar");
        edit.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        List<String> row = RegistrationScreens.row("SELECT ContactName, ContactId, count(*) FROM DealerMaster WHERE MobileNumber=?",
                Encryption.encrypt("9200000002").trim());
        assertEquals("Mahesh Kumar", Encryption.decrypt(row.get(0)).trim());
        // ContactId 11 and a count of 1 show that the existing row was updated in place, not
        // inserted again.
        assertEquals("11", row.get(1));
        assertEquals("1", row.get(2));
    }

    /**
     * With auto-derive off, typing a pincode must leave the already picked state and village
     * unchanged.
     */
    @Test
    public void j25_pincodeKeepsPickedGeographyWhenAutoDeriveIsOff() throws Exception {
        try (android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(
                com.renrinex.pmc.database.DataBaseHandler.datapath, null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            // Adds a non-mandatory six-digit Number pincode field with SequenceId 5, which places
            // it at dynamic field index 4.
            d.execSQL("INSERT INTO fxCustomerRegistrationConfiguration (Tabs,isActive,DBColumnName,DisplayName,ControlType,TableName,Module,ColumnId,isMandatory,ShowInDraft,SourceQuery,SequenceId,ValidationType,ValidationExpression,MaxLength,MinLength,MaxValue,MinValue,DecimalLength,IsTransactionEditable,CreatedBy,ShowInTransaction,RetailerToFarmerMappingID,IsReadOnly)"
                    + " VALUES ('Personal','1','PINCode','Pincode','TextBox','DealerMaster','Dealer',89,'0','0','Number',5,'Number','','6','6','','','',1,'','1',0,'0')");
            // The lookup AUTODeriveSDTVFromPincode set to '0' is the setting this test turns off.
            d.execSQL("INSERT INTO ConfigurablelookupMaster (ItemKey,ItemValue,itemType,IsActive) VALUES ('AUTODeriveSDTVFromPincode','0','Registration','True')");
        }
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500004");
        RegistrationScreens.pickDealerGeography(form);
        // State and village are read from the geography views with ids 0 and 3 after picking, then
        // compared again once the pincode is typed and the looper idles.
        String state = ((android.widget.TextView) form.findViewById(0)).getText().toString();
        String village = ((android.widget.TextView) form.findViewById(3)).getText().toString();
        RegistrationScreens.dynamicFields(form).get(4).setText("500010");
        RegistrationScreens.idle();
        // Guards against a pass where both reads are simply empty.
        assertTrue(state, state.length() > 0);
        assertEquals(state, ((android.widget.TextView) form.findViewById(0)).getText().toString());
        assertEquals(village, ((android.widget.TextView) form.findViewById(3)).getText().toString());
    }

    /**
     * Both errors must come from one save: the empty shop name at index 0 and the nine-character
     * GST number at index 3, and nothing is written for this mobile.
     */
    @Test
    public void j25_emptyShopNameAndMalformedGstRefused() throws Exception {
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500002");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(1).setText("Anil");
        fields.get(3).setText("36ABCDE12");
        RegistrationScreens.pickDealerGeography(form);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        assertNotNull(fields.get(0).getError());
        assertNotNull(fields.get(3).getError());
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM DealerMaster WHERE MobileNumber=?", Encryption.encrypt("9876500002").trim()));
    }

    /** A decimal in a field with a value range (first on the form) still lets the fields after it be checked. */
    @Test
    public void j25_decimalInRangedFieldStillChecksTheFieldsAfterIt() throws Exception {
        // The added mandatory Cash % field has SequenceId 0, so it becomes index 0 and shifts the
        // shop name to 1 and the contact name to 2; its MaxValue is 100 and MinValue 1, so 12.5
        // lies inside the range.
        RegistrationScreens.addFormField("'Personal','1','CashPercent','Cash %','TextBox','DealerMaster','Dealer',60,'1','0','Decimal',0,'','','5','0','100','1','',1,'','0',0,'0'");
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500005");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(0).setText("12.5");
        fields.get(2).setText("Anil");
        RegistrationScreens.pickDealerGeography(form);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // The shop name, now at index 1 and left empty, must still get its error, showing that
        // validation went on past the decimal field.
        assertNotNull(fields.get(1).getError());
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM DealerMaster WHERE MobileNumber=?", Encryption.encrypt("9876500005").trim()));
    }

    /** Two date fields with their own limits: the birth date's picker ends 18 years back, and the visit date's picker, opened next, still offers the last 7 days. */
    @Test
    public void j25_eachDateFieldOpensItsPickerWithItsOwnLimits() throws Exception {
        // Date of Birth carries MaxValue '18' and the next field, Visit Date, carries MinValue
        // '7'; with SequenceIds 5 and 6 they sit at indexes 4 and 5.
        RegistrationScreens.addFormField("'Personal','1','DateofBirth','Date of Birth','Datepicker','DealerMaster','Dealer',64,'0','0','',5,'','','','','18','','',1,'','0',0,'0'");
        RegistrationScreens.addFormField("'Personal','1','NewMarket','Visit Date','Datepicker','DealerMaster','Dealer',65,'0','0','',6,'','','','','','7','',1,'','0',0,'0'");
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500009");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        RegistrationScreens.assertEachDatePickerKeepsItsLimits(fields.get(4), fields.get(5));
    }

    /** A mandatory field that a visibility rule hides until its parent dropdown holds the rule's value does not hold up the save. */
    @Test
    public void j25_mandatoryFieldHiddenByARuleDoesNotBlockTheSave() throws Exception {
        // A Gender dropdown (ColumnId 61) and a mandatory Cash % box (ColumnId 60) at SequenceIds
        // 5 and 6, after the shop and contact names.
        RegistrationScreens.addFormField("'Personal','1','Gender','Gender','DropDown','DealerMaster','Dealer',61,'0','0','',5,'','','10','0','','','',1,'','0',0,'0'");
        RegistrationScreens.addFormField("'Personal','1','CashPercent','Cash %','TextBox','DealerMaster','Dealer',60,'1','0','',6,'','','5','0','','','',1,'','0',0,'0'");
        try (android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(
                com.renrinex.pmc.database.DataBaseHandler.datapath, null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            // Visibility rule: attribute 60 is shown only when attribute 61 holds value id 1;
            // Gender is never picked here, so Cash % stays hidden and empty.
            d.execSQL("INSERT INTO ActivityAttributesRulesConfiguration (AttributeId,OperationType,ParentAttributeId,ParentAttributeValueId,ActivityMasterId,isActive) VALUES (60,'Visibility',61,1,10002,'1')");
        }
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500006");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        fields.get(0).setText("Durga Agencies");
        fields.get(1).setText("Durga Prasad");
        RegistrationScreens.pickDealerGeography(form);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // Exactly one row for this mobile means the hidden mandatory field did not block the save.
        assertEquals(1, RegistrationScreens.count("SELECT count(*) FROM DealerMaster WHERE MobileNumber=?", Encryption.encrypt("9876500006").trim()));
    }

    /** The scan button opens zxing's scanner; its result (the Aadhaar QR) comes back to the form. */
    private static void scanAadhaar(Activity form) throws Exception {
        form.findViewById(R.id.btnScanAdhar).performClick();
        // The scanner is started for a result, so the request intent is taken from the
        // started-for-result record.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras zxing's IntentIntegrator reads when it
        // parses a scan result.
        Intent result = new Intent().putExtra("SCAN_RESULT", AADHAAR_QR).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, result);
        // Idling lets the form process the result before the test reads the contact name.
        RegistrationScreens.idle();
    }

    /**
     * Adds one hybrid sales line through the dealer sales dialog: the dialog opens from a
     * dispatched touch down and up rather than a click, then the hybrid is chosen from the popup
     * list, the sales figure typed and the line saved.
     */
    private static void addHybrid(AddRetailer form, String hybrid, String sales) throws Exception {
        RegistrationScreens.touch(form.findViewById(R.id.btn_add_company_dealer_sales));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.et_company_alert).performClick();
        // pickInPopup throws AssertionError if no popup row shows the hybrid's text.
        RegistrationScreens.pickInPopup(hybrid);
        ((EditText) d.findViewById(R.id.et_company_discription_alert)).setText(sales);
        d.findViewById(R.id.btn_save_company_alert).performClick();
        RegistrationScreens.idle();
    }
}
