/*
 * Robolectric tests drive the farmer registration screens: each test fills the Add Farmer form
 * through RegistrationScreens helpers, clicks save or draft, waits with
 * RegistrationScreens.idle(), then reads the local SQLite rows back. Name and mobile columns hold
 * encrypted text, so lookups pass the encrypted, trimmed form of the plain value. Some tests
 * insert form-field or rule rows before the form opens, and the indexes into the dynamic fields
 * shift with them. Saved rows are pushed by running SyncDataService and checked in the backend
 * store from SignedInTest. Draft-list tests open DraftList, pick a ViewPager tab, lay out its
 * RecyclerView so rows exist, and read their text.
 */
package com.renrinex.pmc.registration;

import com.renrinex.pmc.home.HomeSupport;
import com.renrinex.pmc.SignedInTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.utils.Encryption;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The farmers tile: register a farmer with crops, find it, edit it; the form's mandatory fields. */
@RunWith(RobolectricTestRunner.class)
public class FarmerRegistrationTest extends SignedInTest {


    /**
     * A farmer saved with two crops lands in FarmerMaster with its village and Status "1", gets
     * one crop row per addCrop call, opens the draft list, and after a sync is on the server and
     * marked as sent.
     */
    @Test
    public void j22_registersFarmerWithTwoCrops() throws Exception {
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543210");
        RegistrationScreens.fillFarmer(form, "Ravi Kumar");
        RegistrationScreens.addCrop(form, "Paddy", "2.5");
        RegistrationScreens.addCrop(form, "Cotton", "1");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();

        // FarmerName is stored encrypted, so the row is found by encrypting the typed name the
        // same way and trimming it to match.
        String name = Encryption.encrypt("Ravi Kumar").trim();
        // The helper returns the first row's columns as strings, in the order selected, or null
        // when nothing matches, which the next assertion checks.
        List<String> row = RegistrationScreens.row("SELECT RespondentNo, Mobile, VillageName, Status FROM FarmerMaster WHERE FarmerName=?", name);
        assertNotNull("farmer saved", row);
        // The mobile is stored encrypted too, so it is decrypted and trimmed before the
        // comparison.
        assertEquals("9876543210", Encryption.decrypt(row.get(1)).trim());
        assertEquals("Alwal", row.get(2));
        // Status "1" marks a completed save; the draft tests expect "0" instead.
        assertEquals("1", row.get(3));
        // The count comes back as text; "2" means exactly one crop row per addCrop call, keyed by
        // the new farmer's RespondentNo.
        assertEquals("2", RegistrationScreens.row("SELECT count(*) FROM FarmerCropDetails WHERE RespondentNo=?", row.get(0)).get(0));
        // Robolectric hands back the next queued started intent and removes it, so this reads the
        // one intent started by the save.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DraftList.class.getName(), next.getComponent().getClassName());

        // The sync service is started and then run in the test thread, so by the next line the
        // backend store holds whatever it sent.
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        // The server copy keeps the mobile encrypted as well, so it is decrypted before comparing
        // with the typed number.
        assertEquals("9876543210", Encryption.decrypt((String) backend.getStore().first("SELECT Mobile FROM FarmerMaster WHERE FarmerName=?", name).get("Mobile")).trim());
        // After the sync the local row's serverupdatedstatus reads "true", the flag the sent and
        // not-sent lists depend on.
        assertEquals("true", RegistrationScreens.row("SELECT serverupdatedstatus FROM FarmerMaster WHERE RespondentNo=?", row.get(0)).get(0));
    }

    /**
     * Opening the form from the Planter tile stores TypeofFarmer "8" locally, and the same value
     * reaches the server after a sync.
     */
    @Test
    public void j22_registersPlanterFromItsTile() throws Exception {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Planter");
        // No mobile is passed here, so the planter's number is typed into dynamic field 1 below
        // instead.
        AddFarmer form = RegistrationScreens.openAddFarmer(tile, null);
        RegistrationScreens.fillFarmer(form, "Lakshmi Estate");
        RegistrationScreens.dynamicFields(form).get(1).setText("9876543214");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();

        String name = Encryption.encrypt("Lakshmi Estate").trim();
        List<String> row = RegistrationScreens.row("SELECT RespondentNo, TypeofFarmer FROM FarmerMaster WHERE FarmerName=?", name);
        // The planter tile's type is stored as "8", where farmers seeded elsewhere use "1".
        assertEquals("8", row.get(1));
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        // The server value may come back as a number, so it is turned into a string before
        // comparing.
        assertEquals("8", String.valueOf(backend.getStore().first("SELECT TypeofFarmer FROM FarmerMaster WHERE FarmerName=?", name).get("TypeofFarmer")));
        assertEquals("true", RegistrationScreens.row("SELECT serverupdatedstatus FROM FarmerMaster WHERE RespondentNo=?", row.get(0)).get(0));
    }

    /** A farmer added from a self-assignment opens the activity list, and the form left behind is not held under the saving dialog. */
    @Test
    public void j22_selfAssignedFarmerSaveClosesItsProgressDialog() throws Exception {
        // The self-assignment extras, segmentId and FromSelfAssignment, change where the form goes
        // after saving.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Farmer");
        tile.putExtra("segmentId", 1);
        tile.putExtra("FromSelfAssignment", true);
        AddFarmer form = RegistrationScreens.openAddFarmer(tile, "9876543221");
        RegistrationScreens.fillFarmer(form, "Srinivas Rao");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // Exactly one row holds this encrypted mobile, so the save neither failed nor ran twice.
        assertEquals(1, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543221").trim()));
        // Unlike the plain tile, this save starts ListSelectionActivity rather than DraftList.
        assertEquals(com.renrinex.pmc.fo.ListSelectionActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The latest shown dialog is the saving dialog; it must be dismissed, not left over the
        // form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A farmer row whose write fails is not shown as saved: the save and the draft both say so, and the form stays open without its saving dialog. */
    @Test
    public void j22_failedWriteKeepsTheForm() throws Exception {
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543224");
        RegistrationScreens.fillFarmer(form, "Prakash Rao");
        // From here on, writes matching this text fail, so both buttons in the loop meet the same
        // failing insert.
        RegistrationScreens.failWrites("INSERT ON FarmerMaster");
        for (int button : new int[] {R.id.btn_save, R.id.btn_draft}) {
            // Earlier toasts are cleared so the check reads the toast raised by this button's
            // click.
            ShadowToast.reset();
            form.findViewById(button).performClick();
            RegistrationScreens.idle();
            assertEquals("Error! while saving data, try again", ShadowToast.getTextOfLatestToast());
            // After a failure the saving dialog must be closed, or the form would stay covered.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // The form is not finishing, so the user can retry without losing what was typed.
        assertFalse(form.isFinishing());
    }

    /**
     * A planter whose mobile is already used by the seeded row with RespondentNo '2' is not saved,
     * and the mobile field shows an error.
     */
    @Test
    public void j22_mobileOfAnotherPlanterRefused() throws Exception {
        // The seeded mobile is decrypted so it can be typed into the form as plain digits.
        String taken = Encryption.decrypt(RegistrationScreens.row("SELECT Mobile FROM FarmerMaster WHERE RespondentNo='2'").get(0)).trim();
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Planter");
        AddFarmer form = RegistrationScreens.openAddFarmer(tile, null);
        RegistrationScreens.fillFarmer(form, "Venkat Estate");
        RegistrationScreens.dynamicFields(form).get(1).setText(taken);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // No row with the new planter's encrypted name exists, so the save stopped at validation.
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE FarmerName=?", Encryption.encrypt("Venkat Estate").trim()));
        assertNotNull(RegistrationScreens.dynamicFields(form).get(1).getError());
    }

    /**
     * An empty name, the first dynamic field on the default form, blocks the save and marks that
     * field with an error.
     */
    @Test
    public void j22_emptyMandatoryNameRefused() throws Exception {
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543211");
        RegistrationScreens.fillFarmer(form, "");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // The lookup uses the mobile passed when opening the form, since the empty name cannot
        // identify the row.
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543211").trim()));
        assertTrue(RegistrationScreens.dynamicFields(form).get(0).getError() != null);
    }

    /** A stray second point in an optional decimal field (first on the form) still lets the fields after it be checked. */
    @Test
    public void j22_badDecimalStillChecksTheFieldsAfterIt() throws Exception {
        // The argument is a comma-separated list of quoted values for one extra form-field row,
        // inserted before the form opens so the form shows it.
        RegistrationScreens.addFormField("'Personal','1','TotalAcreage','Total Acreage','TextBox','FarmerMaster','Farmer',60,'0','0','Decimal',0,'','','5','0','','','2',1,'','0',0,'0'");
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543217");
        RegistrationScreens.fillFarmer(form, "1.2."); // field 0 is the decimal field; the name, field 1, stays empty
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // An error on field 1, the empty name, proves validation went on past the malformed
        // decimal instead of stopping at it.
        assertNotNull(RegistrationScreens.dynamicFields(form).get(1).getError());
        // Nothing is saved under this mobile, since the empty name still blocks the save.
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543217").trim()));
    }

    /** Two date fields with their own limits: the first one's picker ends 18 years back, and the visit date's picker, opened next, still offers the last 7 days. */
    @Test
    public void j22_eachDateFieldOpensItsPickerWithItsOwnLimits() throws Exception {
        // Each row adds one date field; the two carry their limits in different places of the
        // value list.
        RegistrationScreens.addFormField("'Personal','1','Column4','Date of Birth','Datepicker','FarmerMaster','Farmer',64,'0','0','',5,'','','','','18','','',1,'','0',0,'0'");
        RegistrationScreens.addFormField("'Personal','1','LastVisistedDate','Visit Date','Datepicker','FarmerMaster','Farmer',65,'0','0','',6,'','','','','','7','',1,'','0',0,'0'");
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543223");
        // With the two date fields added, they sit at indexes 3 and 4 of the form's dynamic
        // fields.
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        RegistrationScreens.assertEachDatePickerKeepsItsLimits(fields.get(3), fields.get(4));
    }

    /** A mandatory field that a visibility rule hides until its parent dropdown holds the rule's value does not hold up the save. */
    @Test
    public void j22_mandatoryFieldHiddenByARuleDoesNotBlockTheSave() throws Exception {
        RegistrationScreens.addFormField("'Personal','1','Gender','Gender','DropDown','FarmerMaster','Farmer',61,'0','0','',5,'','','10','0','','','',1,'','0',0,'0'");
        RegistrationScreens.addFormField("'Personal','1','TotalAcreage','Total Acreage','TextBox','FarmerMaster','Farmer',60,'1','0','',6,'','','5','0','','','',1,'','0',0,'0'");
        // The app's database file is opened directly; try-with-resources closes it before the form
        // opens and reads the rule.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            // The rule names 60 as the dependent field and 61 as its parent, the same numbers that
            // appear in the two field rows above.
            d.execSQL("INSERT INTO ActivityAttributesRulesConfiguration (AttributeId,OperationType,ParentAttributeId,ParentAttributeValueId,ActivityMasterId,isActive) VALUES (60,'Visibility',61,1,10001,'1')");
        }
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543218");
        RegistrationScreens.fillFarmer(form, "Ramesh Naidu");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // One saved row means the empty mandatory field, still hidden because no parent value was
        // chosen, was skipped by validation.
        assertEquals(1, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE FarmerName=?", Encryption.encrypt("Ramesh Naidu").trim()));
    }

    /** An optional total (first on the form) left empty, with a rule that it equals the sum of another field, still lets the fields after it be checked. */
    @Test
    public void j22_emptyRuleTotalStillChecksTheFieldsAfterIt() throws Exception {
        RegistrationScreens.addFormField("'Personal','1','FamilyMembersCount','Family Members','TextBox','FarmerMaster','Farmer',62,'0','0','Number',0,'','','3','0','','','',1,'','0',0,'0'");
        RegistrationScreens.addFormField("'Personal','1','Column1','Male Members','TextBox','FarmerMaster','Farmer',63,'0','0','Number',5,'','','3','0','','','',1,'','0',0,'0'");
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            // The rule row links 63 and 62, the numbers of the two fields added above, under the
            // Farmer module.
            d.execSQL("INSERT INTO rulesconfiguration (ruleid,atrributeid,validationattributeid,module,isActive) VALUES (1,63,62,'Farmer','1')");
        }
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543219");
        RegistrationScreens.fillFarmer(form, ""); // field 0 is the total; the name, field 1, stays empty
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // An error on the name field shows the checks carried on past the empty total.
        assertNotNull(RegistrationScreens.dynamicFields(form).get(1).getError());
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543219").trim()));
    }

    /** The Farmer tile's list, on its search of all farmers. */
    private static com.renrinex.pmc.fragments.FarmersSearchFragment openFarmerSearch() throws Exception {
        // The extras match the Farmer tile, so DraftList builds the same tabs the home screen
        // would show.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Farmer");
        tile.putExtra("segmentId", 1);
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // views so clicks and layouts work.
        DraftList list = Robolectric.buildActivity(DraftList.class, tile).setup().visible().get();
        RegistrationScreens.idle();
        com.renrinex.pmc.fragments.FarmersSearchFragment all = null;
        // The fragment manager is scanned for the search fragment; if none is found the method
        // returns null, which callers assert against.
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof com.renrinex.pmc.fragments.FarmersSearchFragment) all = (com.renrinex.pmc.fragments.FarmersSearchFragment) f;
        return all;
    }

    /**
     * A farmer saved on the form is found in the Farmer tile's search both by part of its name in
     * lower case and by its full mobile.
     */
    @Test
    public void j21_findsRegisteredFarmerByNameAndMobile() throws Exception {
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543212");
        RegistrationScreens.fillFarmer(form, "Suresh Rao");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();

        com.renrinex.pmc.fragments.FarmersSearchFragment all = openFarmerSearch();
        assertNotNull(all);
        // Each keyword is typed and submitted in turn on the same list, so both must match the
        // saved farmer.
        for (String keyword : new String[] {"suresh", "9876543212"}) {
            ((EditText) all.getView().findViewById(R.id.searchkeyword)).setText(keyword);
            all.getView().findViewById(R.id.searchbtn).performClick();
            RegistrationScreens.idle();
            androidx.recyclerview.widget.RecyclerView rows = all.getView().findViewById(R.id.list);
            // A RecyclerView creates no row views until it is measured and laid out, so a fixed
            // 720 by 1200 pass makes the matching rows exist before their text is read.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1200);
            // Shown text is upper-cased first, so the match does not depend on how the list
            // capitalises names.
            assertTrue(keyword, RegistrationScreens.texts(rows).toUpperCase().contains("SURESH RAO"));
        }
    }

    /** With more farmers than the configured threshold the search runs in the database, where a village name finds its farmers. */
    @Test
    public void j21_findsFarmerByVillageNameAboveThreshold() throws Exception {
        // The expected name comes from a seeded farmer of type '1' in Bowenpally, decrypted for
        // comparison with the shown text.
        String name = Encryption.decrypt(RegistrationScreens.row("SELECT FarmerName FROM FarmerMaster WHERE VillageName='Bowenpally' AND TypeofFarmer='1'").get(0)).trim();
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            // With the threshold at 0, any nonzero number of farmers is above it, so the search
            // takes the database path.
            d.execSQL("UPDATE ConfigurablelookupMaster SET itemValue='0' WHERE ItemKey='FarmersThreshold'");
        }
        com.renrinex.pmc.fragments.FarmersSearchFragment all = openFarmerSearch();
        ((EditText) all.getView().findViewById(R.id.searchkeyword)).setText("bowenpally");
        all.getView().findViewById(R.id.searchbtn).performClick();
        RegistrationScreens.idle();
        androidx.recyclerview.widget.RecyclerView rows = all.getView().findViewById(R.id.list);
        // The list is laid out before its text is read, as the search rows above are.
        HomeSupport.layout(rows);
        assertTrue(RegistrationScreens.texts(rows), RegistrationScreens.texts(rows).toUpperCase().contains(name.toUpperCase()));
    }

    /** A refresh of the draft list while its tabs are open shows each tab its own rows again, with a draft saved meanwhile. */
    @Test
    public void j21_refreshShowsEachTabItsOwnRows() throws Exception {
        // The draft's form started the draft list; that intent is kept to open the list after the
        // other farmer is saved.
        Intent toList = shadowOf(saveDraft("9876543218", "Kiran Naidu")).getNextStartedActivity();
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543219");
        RegistrationScreens.fillFarmer(form, "Ramesh Goud");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        DraftList list = Robolectric.buildActivity(DraftList.class, toList).setup().visible().get();
        androidx.viewpager.widget.ViewPager pages = list.findViewById(R.id.main_vp);
        // Tab 2 is selected before the refresh, so a tab that is not in front must also get its
        // own rows back.
        pages.setCurrentItem(2);
        RegistrationScreens.idle();
        // This draft is saved after the list was built, so it can only appear through the refresh.
        saveDraft("9876543220", "Naveen Rao");

        // The refresh goes through the local broadcast the draft fragments listen for, as a save
        // elsewhere would send it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent(com.renrinex.pmc.fragments.DraftFragment.ACTION_REFRESH_LIST));
        RegistrationScreens.idle();
        // For a page already shown, the pager adapter returns its existing fragment, so these are
        // the live tab views.
        androidx.recyclerview.widget.RecyclerView drafts = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.list);
        androidx.recyclerview.widget.RecyclerView notSent = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView().findViewById(R.id.list);
        HomeSupport.layout(drafts);
        HomeSupport.layout(notSent);
        String shown = RegistrationScreens.texts(drafts).toUpperCase();
        // Tab 1 must hold both drafts and not the completed farmer, whose row has Status "1".
        assertTrue(shown, shown.contains("KIRAN NAIDU") && shown.contains("NAVEEN RAO") && !shown.contains("RAMESH GOUD"));
        shown = RegistrationScreens.texts(notSent).toUpperCase();
        // Tab 2 must hold only the completed farmer, which was never synced here, and neither
        // draft.
        assertTrue(shown, shown.contains("RAMESH GOUD") && !shown.contains("KIRAN NAIDU") && !shown.contains("NAVEEN RAO"));
    }

    /** A farmer with this mobile and name filled in on Add Farmer and saved as a draft; the form, which opens the draft list next. */
    private static AddFarmer saveDraft(String mobile, String name) throws Exception {
        AddFarmer form = RegistrationScreens.openAddFarmer(mobile);
        RegistrationScreens.fillFarmer(form, name);
        // The toolbar's draft menu item is clicked, which the form handles like the draft button.
        shadowOf(form).clickMenuItem(R.id.item_add_draft);
        RegistrationScreens.idle();
        return form;
    }

    /** The form's own draft button, beside Save, keeps the farmer as a draft and opens the draft list. */
    @Test
    public void j23_draftButtonSavesFarmerDraft() throws Exception {
        AddFarmer form = RegistrationScreens.openAddFarmer("9876543222");
        RegistrationScreens.fillFarmer(form, "Kishore Babu");
        form.findViewById(R.id.btn_draft).performClick();
        RegistrationScreens.idle();
        // Status "0" marks a draft, where Save stores "1".
        assertEquals("0", RegistrationScreens.row("SELECT Status FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543222").trim()).get(0));
        assertEquals(DraftList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A draft opened from the draft list loads its saved name, and saving the edit completes that
     * same row rather than adding another.
     */
    @Test
    public void j23_editsFarmerDraftFromDraftList() throws Exception {
        AddFarmer form = saveDraft("9876543213", "Mohan Das");
        List<String> draft = RegistrationScreens.row("SELECT RespondentNo, Status FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543213").trim());
        // The row starts as a draft, so the later "1" proves the edit changed its status.
        assertEquals("0", draft.get(1));

        DraftList list = Robolectric.buildActivity(DraftList.class, shadowOf(form).getNextStartedActivity()).setup().visible().get();
        androidx.viewpager.widget.ViewPager pages = list.findViewById(R.id.main_vp);
        // Tab 1 lists drafts, so the new draft should be its only or first row.
        pages.setCurrentItem(1);
        RegistrationScreens.idle();
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1200);
        assertTrue(RegistrationScreens.texts(rows), RegistrationScreens.texts(rows).toUpperCase().contains("MOHAN DAS"));
        // Tapping the row's card starts the form for that draft, and the next started intent is
        // used to build it.
        rows.getChildAt(0).findViewById(R.id.cardview).performClick();
        AddFarmer edit = Robolectric.buildActivity(AddFarmer.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RegistrationScreens.idle();
        // Field 0 is the name on the default form, so it should be filled with the draft's saved
        // name.
        EditText name = RegistrationScreens.dynamicFields(edit).get(0);
        assertEquals("Mohan Das", name.getText().toString());
        name.setText("Mohan Dass");
        edit.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // The count(*) makes this an aggregate that returns one row; a count of 1 means the edit
        // updated the draft instead of inserting a second farmer.
        List<String> row = RegistrationScreens.row("SELECT RespondentNo, Status, count(*) FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543213").trim());
        // The RespondentNo is unchanged, so the same record was completed.
        assertEquals(draft.get(0), row.get(0));
        assertEquals("1", row.get(1));
        assertEquals("1", row.get(2));
        assertEquals("Mohan Dass", Encryption.decrypt(RegistrationScreens.row("SELECT FarmerName FROM FarmerMaster WHERE RespondentNo=?", row.get(0)).get(0)).trim());
    }

    /** A draft found by the search and deleted stays gone once the search is cleared. */
    @Test
    public void j23_deletedDraftStaysGoneWhenTheSearchIsCleared() throws Exception {
        for (String[] farmer : new String[][] {{"9876543215", "Gopal Rao"}, {"9876543216", "Hari Prasad"}}) {
            // Each draft is saved through its own form; the returned forms are not needed here.
            AddFarmer form = saveDraft(farmer[0], farmer[1]);
        }
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Farmer");
        tile.putExtra("segmentId", 1);
        DraftList list = Robolectric.buildActivity(DraftList.class, tile).setup().visible().get();
        androidx.viewpager.widget.ViewPager pages = list.findViewById(R.id.main_vp);
        pages.setCurrentItem(1);
        RegistrationScreens.idle();
        // The search lives as an action view on the toolbar menu, so it must be expanded before
        // its SearchView exists.
        android.view.MenuItem searchItem = ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_cis);
        searchItem.expandActionView();
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        // Passing false sets the query without submitting it, so the tab filters as if typed.
        search.setQuery("gopal", false);
        RegistrationScreens.idle();
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.list);
        HomeSupport.layout(rows);
        // The check is not upper-cased here, so it expects the row to show the name in capitals.
        assertTrue(RegistrationScreens.texts(rows), RegistrationScreens.texts(rows).contains("GOPAL RAO"));
        // The first row is the only Gopal match; its delete icon opens a confirmation dialog.
        rows.getChildAt(0).findViewById(R.id.deleteRecord).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RegistrationScreens.idle();
        // The draft is gone from the database, not only from the filtered list.
        assertEquals(0, RegistrationScreens.count("SELECT count(*) FROM FarmerMaster WHERE Mobile=?", Encryption.encrypt("9876543215").trim()));

        // Clearing the query makes the tab show its unfiltered list, which must have Hari Prasad
        // and not the deleted draft.
        search.setQuery("", false);
        RegistrationScreens.idle();
        HomeSupport.layout(rows);
        String shown = RegistrationScreens.texts(rows);
        assertFalse(shown, shown.contains("GOPAL RAO"));
        assertTrue(shown, shown.contains("HARI PRASAD"));
    }

    /**
     * After the draft list is recreated on the sent tab, that tab still leaves out a farmer that
     * is only a draft.
     */
    @Test
    public void j23_sentTabStillLeavesDraftOutAfterRotation() throws Exception {
        AddFarmer form = saveDraft("9876543214", "Gopal Reddy");

        // The controller is kept rather than the activity, so the screen can be recreated below.
        org.robolectric.android.controller.ActivityController<DraftList> screen = Robolectric.buildActivity(DraftList.class, shadowOf(form).getNextStartedActivity()).setup().visible();
        androidx.viewpager.widget.ViewPager pages = screen.get().findViewById(R.id.main_vp);
        // Tab 3 is the sent tab, where a draft must not appear.
        pages.setCurrentItem(3);
        RegistrationScreens.idle();
        // recreate() destroys and rebuilds the activity as a configuration change such as rotation
        // would.
        screen.recreate();
        RegistrationScreens.idle();
        // The pager is looked up again, since the old view belonged to the destroyed activity.
        pages = screen.get().findViewById(R.id.main_vp);
        androidx.recyclerview.widget.RecyclerView rows = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 3)).getView().findViewById(R.id.list);
        HomeSupport.layout(rows);
        assertFalse(RegistrationScreens.texts(rows), RegistrationScreens.texts(rows).toUpperCase().contains("GOPAL REDDY"));
    }
}
