/*
 * Walks the field officer's work flows screen by screen under Robolectric: self-assigning an
 * activity to a farmer or retailer, carrying out a planned survey, raising and resolving
 * complaints, and stepping through child-attribute levels. Each test builds one activity and acts
 * on its views. It then takes the intent that activity started from its shadow and builds the next
 * activity from it. Where a screen was started for a result, the test hands that result back with
 * receiveResult. The static helpers drive the main looper, tap views, pick rows in list popups and
 * confirm alerts. The tests end by reading the app's SQLite file directly to check what was
 * stored, and several first run a master sync so that assignments exist before the lists open.
 */
package com.renrinex.pmc.fo;

import com.renrinex.pmc.SignedInTest;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.RealTabHost;
import com.renrinex.pmc.ShadowSdkSandboxActivityAuthority;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.registration.DraftList;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Self-assigned work, surveys, feedback and complaint resolution. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp", shadows = {ShadowSdkSandboxActivityAuthority.class, RealTabHost.Host.class, RealTabHost.Spec.class})
public class SelfAssignFeedbackTest extends SignedInTest {

    // Advances the paused main looper by ms of virtual time, running every task posted or delayed
    // within that span; no real time passes.
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the app's background tasks finish and their results reach the screen. */
    static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms looper time plus a 50 ms real sleep give about 2 s of looper
        // time and 1 s of wall time. The sleep lets work on other threads post its results, and
        // the next idle runs them. Work that needs longer than this is not waited for.
        for (int i = 0; i < 20; i++) {
            idle(100);
            Thread.sleep(50);
        }
    }

    /** A finger tap on the view (RippleView answers touches, not clicks). */
    static void tap(View v) {
        // Both events share the down time t, and the up event is stamped 50 ms later, so the pair
        // reads as one short press at point (5, 5) in the view's own coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The 500 ms idle lets delayed work posted by the touch run before the caller looks for a
        // started activity.
        idle(500);
    }

    // Searches only the rows the RecyclerView has laid out as children, matching a substring of
    // the tv_textview_display text. A row not laid out is not found, and the search then fails
    // with an AssertionError.
    static View rowWithText(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView tv = row.findViewById(R.id.tv_textview_display);
            if (tv != null && tv.getText().toString().contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** The entry field of the hosted attribute form's row i. */
    static android.widget.EditText field(ViewGroup rows, int i) {
        // Returns the first direct EditText child of row i; an EditText nested deeper inside the
        // row is not seen. Rows are counted from 0 in their order in the container.
        ViewGroup row = (ViewGroup) rows.getChildAt(i);
        for (int k = 0; k < row.getChildCount(); k++)
            if (row.getChildAt(k) instanceof android.widget.EditText) return (android.widget.EditText) row.getChildAt(k);
        throw new AssertionError("no entry in row " + i);
    }

    /** Touches the row named NAME in the list popup on top. */
    static void pick(String name) {
        // Takes the most recently shown dialog, so the popup must have been opened by the click
        // just before this call.
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView lv = PmcTestSupport.find(popup.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no convert view rather than taken from
            // the ListView's children, so rows not yet laid out are still found. The match on
            // tvratingtext is exact, not a substring.
            View row = lv.getAdapter().getView(i, null, lv);
            if (((TextView) row.findViewById(R.id.tvratingtext)).getText().toString().equals(name)) {
                // The row is tapped with touch events rather than clicked through the ListView's
                // item-click path.
                tap(row);
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    // Returns column 0 of the first row as text, or null when the query yields no rows;
    // try-with-resources closes the cursor in both cases.
    static String single(SQLiteDatabase db, String sql) {
        try (android.database.Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The phone's GPS reports a position (Bowenpally). */
    static void gpsFix(Activity a) {
        // The fix carries a 5 m accuracy, the current wall time and the current elapsed realtime,
        // so it reads as fresh by either clock.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.47);
        fix.setLongitude(78.48);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow LocationManager delivers the fix, and the 100 ms idle then lets callbacks
        // posted to the main looper run.
        shadowOf((android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(100);
    }

    /** Confirms the alert on top. */
    static void clickYes() {
        // Uses the latest AlertDialog, so call this right after the action that raised the prompt;
        // with no alert shown the lookup returns null and getButton throws.
        android.app.AlertDialog ad = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ad.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    // Like single, but reads an int and returns -1 instead of null when no row comes back, so a
    // missing result stays distinct from a count of 0.
    static int count(SQLiteDatabase db, String sql) {
        try (android.database.Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void j35_selfAssignsActivityForFarmer() throws Exception {
        // The screen is made visible so its RecyclerView lays out the segment rows that
        // rowWithText searches.
        SelfAssignActivity home = Robolectric.buildActivity(SelfAssignActivity.class,
                new Intent(app, SelfAssignActivity.class)).setup().visible().get();
        RecyclerView rv = home.findViewById(R.id.rv_self_assign_segments);
        // The Farmer segment is tapped on its ripple view with touch events, and the list it opens
        // is started for a result.
        tap(rowWithText(rv, "Farmer").findViewById(R.id.rippleview));
        ShadowActivity.IntentForResult toList = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DraftList.class.getName(), toList.intent.getComponent().getClassName());
        // Robolectric does not run a started activity on its own, so the test builds DraftList
        // from the captured intent and settles while its farmer list loads.
        DraftList list = Robolectric.buildActivity(DraftList.class, toList.intent).setup().visible().get();
        settle();
        RecyclerView farmers = list.findViewById(R.id.list);
        // Clicks the first farmer card; the visit query at the end expects this farmer to have id
        // 1.
        farmers.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent toActivities = shadowOf(list).getNextStartedActivity();
        assertEquals(ListSelectionActivity.class.getName(), toActivities.getComponent().getClassName());
        // The activity picker for the chosen farmer must offer Farmer Meeting as its first entry.
        ListSelectionActivity pick = Robolectric.buildActivity(ListSelectionActivity.class, toActivities).setup().visible().get();
        android.widget.ListView lv = pick.findViewById(R.id.lvcountries);
        View first = lv.getAdapter().getView(0, null, lv);
        assertTrue(((TextView) first.findViewById(R.id.items_more_selections)).getText().toString().contains("Farmer Meeting"));
        // Clicking the row sets a result and finishes the picker. That result is then passed to
        // DraftList by hand, since Robolectric does not deliver it.
        first.performClick();
        assertTrue(pick.isFinishing());
        shadowOf(list).receiveResult(toActivities, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent toForm = shadowOf(list).getNextStartedActivity();
        assertEquals(SAAttributeActivity.class.getName(), toForm.getComponent().getClassName());
        SAAttributeActivity form = Robolectric.buildActivity(SAAttributeActivity.class, toForm).setup().visible().get();
        settle();
        // The attribute form is the first child of fl_attribute_host, and its rows sit in
        // ll_infalter. As the stored ids show, row 0 holds attribute 1 (text), row 1 holds
        // attribute 2 (crop pick) and row 2 holds attribute 3 (count).
        ViewGroup fields = ((ViewGroup) form.findViewById(R.id.fl_attribute_host)).getChildAt(0).findViewById(R.id.ll_infalter);
        field(fields, 0).setText("Met ten farmers");
        field(fields, 2).setText("10");
        // This first completion runs with the crop row still empty, so the form must stay open. It
        // finishes only after Cotton is picked.
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        idle(100);
        assertFalse("the mandatory crop is missing", form.isFinishing());
        field(fields, 1).performClick();
        pick("Cotton");
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        idle(100);
        assertTrue(form.isFinishing());
        // The TRANSID extra given to the form keys both the stored attribute rows and the visit
        // row; a missing extra falls back to 0, which matches nothing.
        long transId = toForm.getLongExtra("TRANSID", 0);
        // Opens the database file read-only, straight from DataBaseHandler.datapath, so the test
        // sees exactly what the form committed.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        try (android.database.Cursor c = db.rawQuery("SELECT AttributeId, attributeValue FROM pmcAssignmentActivityDetails"
                + " WHERE TransId = ? AND ActivityMasterId = 1 AND ActivitySegmentValue = '1' ORDER BY AttributeId", new String[]{"" + transId})) {
            StringBuilder got = new StringBuilder();
            while (c.moveToNext()) got.append(c.getInt(0)).append('=').append(c.getString(1)).append(';');
            // Cotton is stored as 2, not by its name. Rows ordered by AttributeId concatenate to
            // 1=Met ten farmers;2=2;3=10; with a trailing semicolon.
            assertEquals("1=Met ten farmers;2=2;3=10;", got.toString());
        }
        // Exactly one visit row must exist for this transaction and farmer 1.
        assertEquals(1, count(db, "SELECT count(*) FROM pmcAssignmentVisit WHERE TransactionId = " + transId + " AND farmerId = 1"));
        db.close();
    }

    @Test
    public void j35_ordersTileTakesRetailerOrder() throws Exception {
        // The home page's Orders tile opens the same self-assign screen. There, rowWithText throws
        // unless both a Distributor and a Retailer segment are listed.
        com.renrinex.pmc.MainHomePageActivity main = Robolectric.buildActivity(com.renrinex.pmc.MainHomePageActivity.class, fromLogin).setup().visible().get();
        idle(100);
        com.renrinex.pmc.home.HomeSupport.tile(main, "Orders").performClick();
        SelfAssignActivity home = Robolectric.buildActivity(SelfAssignActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView rv = home.findViewById(R.id.rv_self_assign_segments);
        rowWithText(rv, "Distributor");
        tap(rowWithText(rv, "Retailer").findViewById(R.id.rippleview));
        DraftList list = Robolectric.buildActivity(DraftList.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().visible().get();
        settle();
        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent toActivities = shadowOf(list).getNextStartedActivity();
        ListSelectionActivity pick = Robolectric.buildActivity(ListSelectionActivity.class, toActivities).setup().visible().get();
        android.widget.ListView lv = pick.findViewById(R.id.lvcountries);
        // For the retailer, Order Booking must be the first activity offered.
        View order = lv.getAdapter().getView(0, null, lv);
        assertTrue(((TextView) order.findViewById(R.id.items_more_selections)).getText().toString().contains("Order Booking"));
        order.performClick();
        shadowOf(list).receiveResult(toActivities, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent toForm = shadowOf(list).getNextStartedActivity();
        SAAttributeActivity form = Robolectric.buildActivity(SAAttributeActivity.class, toForm).setup().visible().get();
        settle();
        ViewGroup fields = ((ViewGroup) form.findViewById(R.id.fl_attribute_host)).getChildAt(0).findViewById(R.id.ll_infalter);
        field(fields, 0).performClick();
        // The picked product lands in attribute 7 as 1, and the quantity 25 lands in attribute 8.
        pick("Sulphur WG");
        field(fields, 1).setText("25");
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        idle(100);
        assertTrue(form.isFinishing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        // The inner ORDER BY AttributeId sets the order in which group_concat joins the rows. The
        // prefix 2 is the segment id taken from the grouped rows of activity 5, which gives
        // 2:7=1;8=25.
        assertEquals("2:7=1;8=25", single(db, "SELECT ActivitySegmentId||':'||group_concat(AttributeId||'='||attributeValue, ';') FROM (SELECT * FROM"
                + " pmcAssignmentActivityDetails WHERE TransId = " + toForm.getLongExtra("TRANSID", 0) + " AND ActivityMasterId = 5 ORDER BY AttributeId)"));
        db.close();
    }

    /** Survey tile -> the planned survey -> its farmer, picked from the list: the survey form opens. */
    private SurveyActivity openPlannedSurvey() throws Exception {
        // With IsFrom set to Survey, the To Do screen lists planned surveys in its first fragment,
        // and the first row must read Crop Survey.
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class,
                new Intent(app, ToDoActivity.class).putExtra("IsFrom", "Survey")).setup().visible().get();
        android.widget.ListView surveys = todo.mFragments[0].getView().findViewById(R.id.lv_village_list);
        // The row is built from the adapter, and its inner layout is clicked rather than the list
        // item itself.
        View row = surveys.getAdapter().getView(0, null, surveys);
        assertEquals("Crop Survey", ((TextView) row.findViewById(R.id.tv_village_name_template_village_names)).getText().toString());
        row.findViewById(R.id.ll_view_template_village_names).performClick();
        FarmerSelectionActivity farmers = Robolectric.buildActivity(FarmerSelectionActivity.class,
                shadowOf(todo).getNextStartedActivity()).setup().visible().get();
        RecyclerView assigned = farmers.findViewById(R.id.lv_list_header);
        // Choosing the assigned entry starts DraftList for a result with FromSurvey set to true.
        assigned.getChildAt(0).findViewById(R.id.CustomerTypeMainLayout).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(farmers).getNextStartedActivityForResult();
        assertTrue(toList.intent.getBooleanExtra("FromSurvey", false));
        DraftList list = Robolectric.buildActivity(DraftList.class, toList.intent).setup().visible().get();
        settle();
        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.cardview).performClick();
        // In this mode a card click ends the list with a result instead of opening the activity
        // picker.
        assertTrue(list.isFinishing());
        shadowOf(farmers).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Intent toSurvey = shadowOf(farmers).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), toSurvey.getComponent().getClassName());
        // Before SurveyActivity is built, the current ActivityThread's mSystemContext is set by
        // reflection to the application's base context.
        Object thread = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        org.robolectric.util.ReflectionHelpers.setField(thread, "mSystemContext", app.getBaseContext());
        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, toSurvey).setup().visible().get();
        settle();
        return survey;
    }

    /** The survey form filled in, 2.5 acres of Cotton, and its second tab open. */
    private static void fillSurvey(SurveyActivity survey) {
        // Fills the first tab: row 1 gets the area 2.5 and row 0 gets Cotton from its popup. It
        // then moves to the second tab, where the tests press the finish controls.
        android.widget.TabHost tabs = survey.findViewById(R.id.tabhost);
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        field(fields, 1).setText("2.5");
        field(fields, 0).performClick();
        pick("Cotton");
        tabs.setCurrentTab(1);
    }

    @Test
    public void j36_carriesOutPlannedSurvey() throws Exception {
        // The sync runs first so that the planned survey assignment 7101 exists before the To Do
        // list loads.
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);   // the survey assignment comes down
        SurveyActivity survey = openPlannedSurvey();
        fillSurvey(survey);
        // The fix is simulated after the location button is pressed. Its latitude 17.47 is what
        // the visit row is checked for.
        survey.findViewById(R.id.btn_get_latlong_farmer_personal_detailss).performClick();
        gpsFix(survey);
        survey.findViewById(R.id.txtSelectTerritory).performClick();
        pick("Hyderabad");
        // Finishing raises a confirmation; the form finishes only after clickYes accepts it.
        survey.findViewById(R.id.btn_visit_farmer_other_details).performClick();
        idle(100);
        clickYes();
        assertTrue(survey.isFinishing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        // Both survey attributes of assignment 7101 are stored with isTransactionDone 1: crop 31
        // as 2 and area 32 as 2.5, ordered by id.
        assertEquals("31=2:1;32=2.5:1", single(db, "SELECT group_concat(AttributeId||'='||attributeValue||':'||isTransactionDone, ';')"
                + " FROM (SELECT * FROM pmcSurveyAssignmentActivityDetails WHERE ActivityAssignmentId = 7101 ORDER BY AttributeId)"));
        // latitude is compared as the text 17.47, which is the value gpsFix reported.
        assertEquals(1, count(db, "SELECT count(*) FROM pmcSurveyAssignmentVisit WHERE farmerId = 1 AND latitude = '17.47'"));
        db.close();
    }

    /** An area with a fraction below the attribute's minimum value is refused with the validation message. */
    @Test
    public void j36_surveyRefusesAnAreaBelowItsMinimum() throws Exception {
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);
        // Raising attribute 32's MinValue to 3 after the sync puts the 2.5 acres from fillSurvey
        // below the minimum, so the finish must be refused with the validation toast.
        com.renrinex.pmc.database.GetDataFromDB.getInstance().executeRawQueryInDB("UPDATE SurveyAttributeMaster SET MinValue='3' WHERE AttributeId=32");
        SurveyActivity survey = openPlannedSurvey();
        fillSurvey(survey);
        survey.findViewById(R.id.btn_visit_farmer_other_details).performClick();
        idle(100);
        assertEquals("Please fill in all required fields correctly", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Finishing a survey without its mandatory crop marks the crop field on the survey form. */
    @Test
    public void j36_surveyMarksItsEmptyMandatoryField() throws Exception {
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);
        SurveyActivity survey = openPlannedSurvey();
        android.widget.TabHost tabs = survey.findViewById(R.id.tabhost);
        // Only the area in row 1 is filled; crop row 0 stays empty, and after the finish attempt
        // its EditText must carry an error.
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        field(fields, 1).setText("2.5");
        tabs.setCurrentTab(1);
        survey.findViewById(R.id.btn_visit_farmer_other_details).performClick();
        idle(100);
        assertNotNull(field(fields, 0).getError());
    }

    /** A checkbox attribute ticked on the survey form is saved ticked with the draft. */
    @Test
    public void j36_surveyFormSavesTheTickedCheckbox() throws Exception {
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        // Adds attribute 33 as a Checkbox control and maps it to activity 21 at control sequence
        // 3, with mandatory 0 and required 1. The inserts follow the sync and precede the screen,
        // so the form built next includes the box.
        db.execSQL("INSERT INTO SurveyAttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,MinValue,MaxValue,ValidationType,ValidationExpression,"
                + "AttributeSource,AttributeDisplayField,AttributeValueField,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition)"
                + " VALUES (33,'Irrigated','Checkbox','0','0','','','','','','','','','','0','','')");
        db.execSQL("INSERT INTO SurveyActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,"
                + "controlsequence,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,DisplayType,IsReadOnly,SourceQuery,DisplayRows) VALUES (33,0,21,1,1,0,'',3,'0','0','0','1','0','','0')");
        SurveyActivity survey = openPlannedSurvey();
        android.widget.TabHost tabs = survey.findViewById(R.id.tabhost);
        // Ticks the CheckBox that PmcTestSupport.find locates under the first tab's view.
        PmcTestSupport.find(tabs.getCurrentView(), com.rey.material.widget.CheckBox.class).performClick();
        tabs.setCurrentTab(1);
        // The draft menu item, not the finish button, is what saves the form here; a ticked box is
        // stored as the text true.
        shadowOf(survey).clickMenuItem(R.id.item_add_draft);
        assertEquals("true", single(db, "SELECT attributeValue FROM pmcSurveyAssignmentActivityDetails WHERE ActivityAssignmentId = 7101 AND AttributeId = 33"));
        db.close();
    }

    /** Backing out of the add form that a survey's farmer list opened returns to that list. */
    @Test
    public void j36_backFromSurveyAddFormKeepsTheFarmerList() throws Exception {
        // DraftList is started directly in survey mode for segment 1 farmers, without going
        // through a planned survey.
        DraftList list = Robolectric.buildActivity(DraftList.class, new Intent(app, DraftList.class).putExtra("farmerType", "Farmer")
                .putExtra("segmentId", 1).putExtra("FromSurvey", true)).setup().visible().get();
        list.findViewById(R.id.fab).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ask.findViewById(R.id.etMobileNumber)).setText("9876501234");
        ask.findViewById(R.id.btn_search_alert).performClick();
        clickYes();
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();

        // Returning RESULT_CANCELED with no data must leave the list open rather than finishing
        // it.
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_CANCELED, null);

        assertFalse(list.isFinishing());
    }

    /** The planned survey's farmer list finds the assignment by the survey name that its row shows. */
    @Test
    public void j36_findsPlannedSurveyByItsShownName() throws Exception {
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);   // the survey assignment comes down
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class,
                new Intent(app, ToDoActivity.class).putExtra("IsFrom", "Survey")).setup().visible().get();
        android.widget.ListView surveys = todo.mFragments[0].getView().findViewById(R.id.lv_village_list);
        surveys.getAdapter().getView(0, null, surveys).findViewById(R.id.ll_view_template_village_names).performClick();
        FarmerSelectionActivity farmers = Robolectric.buildActivity(FarmerSelectionActivity.class,
                shadowOf(todo).getNextStartedActivity()).setup().visible().get();
        RecyclerView assigned = farmers.findViewById(R.id.lv_list_header);
        // The assigned row shows the survey's name. The lower-case query below must still match
        // it, which leaves exactly one item.
        assertEquals("Crop Survey", ((TextView) assigned.getChildAt(0).findViewById(R.id.textCustomerActivityName)).getText().toString());
        android.view.MenuItem searchItem = ((androidx.appcompat.widget.Toolbar) farmers.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_only);
        // The action view is expanded first so its SearchView is available for the query. With
        // submit set to false, setQuery goes through the text-change listener only.
        searchItem.expandActionView();
        ((androidx.appcompat.widget.SearchView) searchItem.getActionView()).setQuery("crop survey", false);
        settle();
        assertEquals(1, assigned.getAdapter().getItemCount());
    }

    /** The Complaints screen, as its home tile opens it. */
    private ToDoActivityCopy openComplaints() throws Exception {
        // The extras IsFrom set to FeedBack and Title set to Complaints select the complaints
        // mode, and settle lets the list load.
        ToDoActivityCopy todo = Robolectric.buildActivity(ToDoActivityCopy.class, new Intent(app, ToDoActivityCopy.class)
                .putExtra("IsFrom", "FeedBack").putExtra("Title", "Complaints")).setup().visible().get();
        settle();
        return todo;
    }

    @Test
    public void j37_raisesComplaint() throws Exception {
        ToDoActivityCopy todo = openComplaints();
        // The add button leads to the segment screen, and the Farmer segment there opens DraftList
        // with FromFeedBack set.
        todo.findViewById(R.id.fab_todo_feedback).performClick();
        Intent toSegments = shadowOf(todo).getNextStartedActivity();
        SelfAssignActivity home = Robolectric.buildActivity(SelfAssignActivity.class, toSegments).setup().visible().get();
        tap(rowWithText(home.findViewById(R.id.rv_self_assign_segments), "Farmer").findViewById(R.id.rippleview));
        Intent toList = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(toList.getBooleanExtra("FromFeedBack", false));
        DraftList list = Robolectric.buildActivity(DraftList.class, toList).setup().visible().get();
        settle();
        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent toActivities = shadowOf(list).getNextStartedActivity();
        ListSelectionActivity pick = Robolectric.buildActivity(ListSelectionActivity.class, toActivities).setup().visible().get();
        android.widget.ListView lv = pick.findViewById(R.id.lvcountries);
        lv.getAdapter().getView(1, null, lv).performClick(); // "Service Feedback": no photo required
        shadowOf(list).receiveResult(toActivities, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Intent toForm = shadowOf(list).getNextStartedActivity();
        // In feedback mode the list opens SAAttributeActivity_FBF instead of the self-assign form.
        assertEquals(SAAttributeActivity_FBF.class.getName(), toForm.getComponent().getClassName());
        SAAttributeActivity_FBF form = Robolectric.buildActivity(SAAttributeActivity_FBF.class, toForm).setup().visible().get();
        settle();
        android.widget.TabHost tabs = form.findViewById(R.id.tabhost);
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        // Row 0 takes free text, stored as attribute 51 of activity 42. Row 1 takes the product
        // picked from its popup.
        field(fields, 0).setText("Customer asks for a demo visit");
        field(fields, 1).performClick();
        pick("Sulphur WG");
        // The second tab is opened by clicking its tab view. Location, territory and finish then
        // use the _copy controls on that tab.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle(100);
        form.findViewById(R.id.btn_get_latlong_farmer_personal_detailss_copy).performClick();
        gpsFix(form);
        form.findViewById(R.id.txtSelectTerritory_copy).performClick();
        pick("Hyderabad");
        form.findViewById(R.id.btn_visit_farmer_other_details_copy).performClick();
        idle(100);
        clickYes();
        assertTrue(form.isFinishing());
        long transId = toForm.getLongExtra("TRANSID", 0);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("Customer asks for a demo visit", single(db, "SELECT attributeValue FROM pmcFBFAssignmentActivityDetails"
                + " WHERE TransId = " + transId + " AND ActivityMasterId = 42 AND AttributeId = 51"));
        // One visit row must exist for the new complaint's transaction.
        assertEquals(1, count(db, "SELECT count(*) FROM pmcFBFAssignmentVisit WHERE TransactionId = " + transId));
        db.close();
    }

    /** A checkbox attribute ticked on a new complaint's form is saved ticked with the draft. */
    @Test
    public void j37_complaintFormSavesTheTickedCheckbox() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        // Adds attribute 53 as a Checkbox and maps it to activity 42, the activity picked at index
        // 1 below, so the new complaint form built later includes it.
        db.execSQL("INSERT INTO FBFAttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,MinValue,MaxValue,ValidationType,ValidationExpression,"
                + "AttributeSource,AttributeDisplayField,AttributeValueField,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition)"
                + " VALUES (53,'Customer present','Checkbox','0','0','','','','','','','','','','0','','')");
        db.execSQL("INSERT INTO FBFActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,"
                + "controlsequence,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,DisplayType,IsReadOnly,SourceQuery,DisplayRows) VALUES (53,0,42,1,1,0,'',3,'0','0','0','1','0','','0')");
        ToDoActivityCopy todo = openComplaints();
        todo.findViewById(R.id.fab_todo_feedback).performClick();
        SelfAssignActivity home = Robolectric.buildActivity(SelfAssignActivity.class, shadowOf(todo).getNextStartedActivity()).setup().visible().get();
        tap(rowWithText(home.findViewById(R.id.rv_self_assign_segments), "Farmer").findViewById(R.id.rippleview));
        DraftList list = Robolectric.buildActivity(DraftList.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().visible().get();
        settle();
        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent toActivities = shadowOf(list).getNextStartedActivity();
        ListSelectionActivity pick = Robolectric.buildActivity(ListSelectionActivity.class, toActivities).setup().visible().get();
        android.widget.ListView lv = pick.findViewById(R.id.lvcountries);
        lv.getAdapter().getView(1, null, lv).performClick();
        shadowOf(list).receiveResult(toActivities, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        SAAttributeActivity_FBF form = Robolectric.buildActivity(SAAttributeActivity_FBF.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        settle();
        android.widget.TabHost tabs = form.findViewById(R.id.tabhost);
        PmcTestSupport.find(tabs.getCurrentView(), com.rey.material.widget.CheckBox.class).performClick();
        tabs.setCurrentTab(1);
        shadowOf(form).clickMenuItem(R.id.item_add_draft);
        // Filters only on AttributeId 53, with no TransId. The draft save must have stored the box
        // as true.
        assertEquals("true", single(db, "SELECT attributeValue FROM pmcFBFAssignmentActivityDetails WHERE AttributeId = 53"));
        db.close();
    }

    @Test
    public void j38_resolvesAssignedComplaint() throws Exception {
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);   // the assigned complaint comes down
        ToDoActivityCopy todo = openComplaints();
        android.widget.ListView complaints = todo.findViewById(R.id.lv_village_list);
        View row = complaints.getAdapter().getView(0, null, complaints);
        // The synced complaint must be the first row, named Product Complaint.
        assertEquals("Product Complaint", ((TextView) row.findViewById(R.id.tv_village_name_template_village_names)).getText().toString());
        row.findViewById(R.id.ll_view_template_village_names).performClick();
        FarmerSelectionActivity farmers = Robolectric.buildActivity(FarmerSelectionActivity.class,
                shadowOf(todo).getNextStartedActivity()).setup().visible().get();
        View complaint = ((RecyclerView) farmers.findViewById(R.id.lv_list_header)).getChildAt(0);
        assertEquals("still open: it may be forwarded", View.VISIBLE, complaint.findViewById(R.id.btn_forward).getVisibility());
        complaint.findViewById(R.id.CustomerTypeMainLayout).performClick();
        Intent toForm = shadowOf(farmers).getNextStartedActivity();
        // An assigned complaint opens the resolution form, whose first tab already shows the
        // stored complaint text.
        assertEquals(SAAttributeActivity_FBF_Resolution.class.getName(), toForm.getComponent().getClassName());
        SAAttributeActivity_FBF_Resolution form = Robolectric.buildActivity(SAAttributeActivity_FBF_Resolution.class, toForm).setup().visible().get();
        settle();
        android.widget.TabHost tabs = form.findViewById(R.id.tabhost);
        assertEquals("Seed germination is poor", field(tabs.getCurrentView().findViewById(R.id.ll_infalter), 0).getText().toString());
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        idle(100);
        form.findViewById(R.id.btn_visit_farmer_other_details_fbf).performClick();
        // With the remarks empty, the first finish must be refused; the form closes only after
        // remarks are typed and finish is pressed again.
        assertFalse("remarks are required", form.isFinishing());
        ((android.widget.EditText) form.findViewById(R.id.et_discription_farmer_other_details_fbff_resolution)).setText("Replaced the seed lot");
        form.findViewById(R.id.btn_visit_farmer_other_details_fbf).performClick();
        idle(100);
        assertTrue(form.isFinishing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        // The resolve track row for the complaint's TransId must record resolver 101, status 1 and
        // the typed remarks.
        assertEquals("101,1,Replaced the seed lot", single(db, "SELECT ResolvedBy||','||ResolvedStatus||','||ResolveRemarks"
                + " FROM FBFActivityResolveTrack WHERE TransId = '50021700000000001'"));
        // group_concat over DISTINCT isDone yields 3 only when every detail row of the transaction
        // has isDone 3.
        assertEquals("3", single(db, "SELECT group_concat(DISTINCT isDone) FROM pmcFBFAssignmentActivityDetails WHERE TransId = 50021700000000001"));
        db.close();
    }

    /** A resolution whose write fails is not shown as resolved: the form stays open and says so. */
    @Test
    public void j38_failedResolutionKeepsTheForm() throws Exception {
        FarmerSelectionActivity farmers = openAssignedComplaintCustomers();
        ((RecyclerView) farmers.findViewById(R.id.lv_list_header)).getChildAt(0).findViewById(R.id.CustomerTypeMainLayout).performClick();
        SAAttributeActivity_FBF_Resolution form = Robolectric.buildActivity(SAAttributeActivity_FBF_Resolution.class,
                shadowOf(farmers).getNextStartedActivity()).setup().visible().get();
        settle();
        // The failing write is set up only after the form has loaded and settled, so it affects
        // the finish and not the load. The form must then stay open and show the storage toast.
        com.renrinex.pmc.registration.RegistrationScreens.failWrites("UPDATE ON pmcFBFAssignmentActivityDetails");
        ((android.widget.TabHost) form.findViewById(R.id.tabhost)).setCurrentTab(1);
        ((android.widget.EditText) form.findViewById(R.id.et_discription_farmer_other_details_fbff_resolution)).setText("Replaced the seed lot");
        form.findViewById(R.id.btn_visit_farmer_other_details_fbf).performClick();
        idle(100);
        assertFalse(form.isFinishing());
        assertEquals("Unable to store the activity details", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The assigned complaint, synced down, opened from the Complaints list: its customers. */
    private FarmerSelectionActivity openAssignedComplaintCustomers() throws Exception {
        // Sync, complaints list and the click on the first row's inner layout repeat the path of
        // j38_resolvesAssignedComplaint, ending on the customer list.
        new com.renrinex.pmc.sync.MasterSync(app, false).startMasterSync(false);   // the assigned complaint comes down
        ToDoActivityCopy todo = openComplaints();
        android.widget.ListView complaints = todo.findViewById(R.id.lv_village_list);
        complaints.getAdapter().getView(0, null, complaints).findViewById(R.id.ll_view_template_village_names).performClick();
        FarmerSelectionActivity farmers = Robolectric.buildActivity(FarmerSelectionActivity.class,
                shadowOf(todo).getNextStartedActivity()).setup().visible().get();
        return farmers;
    }

    /** The complaint's customer has a stored last visit: the resolution form opens and builds its rows. */
    @Test
    public void j38_resolutionShowsTheCustomersLastVisit() throws Exception {
        FarmerSelectionActivity farmers = openAssignedComplaintCustomers();
        ((RecyclerView) farmers.findViewById(R.id.lv_list_header)).getChildAt(0).findViewById(R.id.CustomerTypeMainLayout).performClick();
        Intent toForm = shadowOf(farmers).getNextStartedActivity();
        // The last-visit row is inserted after the intent is captured and before the form is
        // built. It is keyed by that intent's farmer id, read as a String extra, and its
        // ACTIVITYID extra, so the form finds the row while it builds.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO pmcLastVisitDetails (lastVisitDate, ActivitySegmentvalue, activityName, visitDescription, AttributeName,"
                + " AttributeValue, ActivityAssignmentId, FOName) VALUES ('2024-05-02', ?, 'Product Complaint', 'Checked the plot', 'Complaint',"
                + " 'Seed germination is poor', ?, 'Ravi')", new Object[]{toForm.getStringExtra(
                com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getKEYFARMERID()), toForm.getIntExtra("ACTIVITYID", 0)});
        db.close();
        SAAttributeActivity_FBF_Resolution form = Robolectric.buildActivity(SAAttributeActivity_FBF_Resolution.class, toForm).setup().visible().get();
        // With a last visit stored, ll_list_alert is hidden. The last row of llLastvisitBody holds
        // the attribute value in its second child.
        assertEquals(View.GONE, form.findViewById(R.id.ll_list_alert).getVisibility());
        ViewGroup lastVisit = form.findViewById(R.id.llLastvisitBody);
        assertEquals("Seed germination is poor", ((TextView) ((ViewGroup) lastVisit.getChildAt(lastVisit.getChildCount() - 1)).getChildAt(1)).getText().toString());
    }

    @Test
    public void j38_searchFindsComplaintByItsActivity() throws Exception {
        FarmerSelectionActivity farmers = openAssignedComplaintCustomers();
        RecyclerView list = farmers.findViewById(R.id.lv_list_header);
        // Here the search is opened by clicking the search_only view, and the SearchView is then
        // looked up anywhere in the window.
        farmers.findViewById(R.id.search_only).performClick();
        androidx.appcompat.widget.SearchView search = PmcTestSupport.find(farmers.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
        search.setQuery("product complaint", false);
        settle();
        assertEquals("the complaint is found by its activity's name", 1, list.getAdapter().getItemCount());
        // Clearing the query must restore the full list, which also holds just the one complaint.
        search.setQuery("", false);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The complaint form on its resolution tab keeps the resolution typed and the SMS choice ticked. */
    @Test
    public void j38_complaintFormStoresTheResolution() throws Exception {
        FarmerSelectionActivity farmers = openAssignedComplaintCustomers();
        ((RecyclerView) farmers.findViewById(R.id.lv_list_header)).getChildAt(0).findViewById(R.id.CustomerTypeMainLayout).performClick();
        // setClass redirects the resolution intent to SAAttributeActivity_FBF, so the plain
        // complaint form runs on the same complaint's extras.
        Intent toForm = shadowOf(farmers).getNextStartedActivity().setClass(app, SAAttributeActivity_FBF.class);
        SAAttributeActivity_FBF form = Robolectric.buildActivity(SAAttributeActivity_FBF.class, toForm).setup().visible().get();
        settle();
        ((android.widget.TabHost) form.findViewById(R.id.tabhost)).setCurrentTab(1);
        ((android.widget.EditText) form.findViewById(R.id.et_discription_farmer_other_details_fbff_resolution)).setText("Replaced the seed lot");
        ((android.widget.CheckBox) form.findViewById(R.id.checkbox_sms_exicutor)).setChecked(true);
        form.findViewById(R.id.btn_visit_farmer_other_details_fbf).performClick();
        // No idle comes before this check, so the form must finish within the click itself.
        assertTrue(form.isFinishing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, count(db, "SELECT count(*) FROM FBFActivityResolveTrack WHERE TransId = '50021700000000001'"
                + " AND ResolveRemarks = 'Replaced the seed lot' AND IsSMSRequired = '1'"));
        db.close();
    }

    /** The child-attribute levels: a level opened after stepping back from another shows its own attributes. */
    @Test
    public void j37_childLevelOpenedAfterSteppingBackShowsItsOwn() throws Exception {
        // The levels screen starts under parent attribute 4, with DISPLAYTYPE passed as the String
        // 1.
        ChildAttributeActivity levels = Robolectric.buildActivity(ChildAttributeActivity.class, new Intent(app, ChildAttributeActivity.class)
                .putExtra("ParentAttributeId", 4).putExtra("DISPLAYTYPE", "1")).setup().visible().get();
        levels.addOrDeleteTab(1, 5, 1, "4.1.5");   // a child set's own children open a level, which is saved and left
        idle(100);
        // The all-zero call with an empty path is the step back taken between the two levels.
        levels.addOrDeleteTab(0, 0, 0, "");
        idle(100);
        levels.addOrDeleteTab(1, 6, 1, "4.1.6");   // then another set's
        idle(100);
        // The fragment in realTabContent must belong to parent 6, opened last, not to the level
        // for 5 opened before the step back.
        androidx.fragment.app.Fragment shown = levels.getSupportFragmentManager().findFragmentById(R.id.realTabContent);
        assertEquals(6, shown.getArguments().getInt("ParentAttributeId"));
    }
}
