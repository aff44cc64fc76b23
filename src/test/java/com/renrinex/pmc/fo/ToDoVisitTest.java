/*
 * Robolectric tests that walk a signed-in user from the to-do list's single assigned activity,
 * through farmer selection, to the visit form, and then check that form's attribute fields,
 * validation, draft saving, completion, photos and videos. The master sync in setUp fills the
 * local database before each test. Tests that need extra attributes first change rows in the
 * inherited backend store and then run the sync again. openVisit builds each screen in turn from
 * the intent the previous screen started, because Robolectric records started activities but does
 * not launch them. Results are checked through views, toasts, dialogs and queries on the local and
 * backend databases.
 */
package com.renrinex.pmc.fo;

import com.renrinex.pmc.SignedInTest;
import com.renrinex.pmc.RealTabHost;
import com.renrinex.pmc.ShadowSdkSandboxActivityAuthority;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.service.SyncDataService;
import com.renrinex.pmc.sync.MasterSync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The to-do list and an assigned visit with its attribute form, from the to-do tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSdkSandboxActivityAuthority.class, RealTabHost.Host.class, RealTabHost.Spec.class})
public class ToDoVisitTest extends SignedInTest {

    // Controller of the visit form opened by the last openAssignedVisit call, null before the
    // first. Tests call pause().resume() on it after a photo or video screen so the form reloads
    // what was saved.
    private org.robolectric.android.controller.ActivityController<FarmerFormActivity> visitScreen;

    // Runs before every test, so each test begins with the assignment (ActivityAssignmentId 7001
    // in the queries below) already in the local database.
    @Before
    public void setUp() throws Exception {
        // the home page's "sync now": the assignments come down with the master sync
        new MasterSync(app, false).startMasterSync(false);
    }

    /** To-do tile -> Activity tab -> the activity -> its assigned farmer: the visit form opens. */
    private FarmerFormActivity openAssignedVisit() throws Exception {
        // The controller is kept rather than only the activity, so tests can drive the form's
        // lifecycle later.
        visitScreen = openVisit(app);
        return visitScreen.get();
    }

    // Static and given only the Application, so it uses no instance state. It asserts that the
    // first to-do tab lists exactly one activity, opens it, asserts a single farmer, and returns
    // the visit form's controller after setup().
    static org.robolectric.android.controller.ActivityController<FarmerFormActivity> openVisit(Application app) throws Exception {
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class,
                new Intent(app, ToDoActivity.class).putExtra("IsFrom", "ToDo")).setup().get();
        ListView activities = todo.mFragments[0].getView().findViewById(R.id.lv_village_list);
        assertEquals(1, activities.getAdapter().getCount());
        View row = activities.getAdapter().getView(0, null, activities);
        // Before the visit, this row field reads "1". After the completed visit in j31_j33 it
        // reads "0", while tv_pd_template_village_names reads "1".
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_tbv_template_village_names)).getText().toString());
        row.findViewById(R.id.ll_view_template_village_names).performClick();
        // getNextStartedActivity hands back and consumes the intent the row click started. The
        // farmer screen is then built from it by hand.
        Intent selection = shadowOf(todo).getNextStartedActivity();
        FarmerSelectionActivity farmers = Robolectric.buildActivity(FarmerSelectionActivity.class, selection).setup().get();
        RecyclerView list = farmers.findViewById(R.id.lv_list_header);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.CustomerTypeMainLayout).performClick();
        Intent form = shadowOf(farmers).getNextStartedActivity();
        assertEquals(FarmerFormActivity.class.getName(), form.getComponent().getClassName());
        // TabHost starts the activity tab through a LocalActivityManager, which needs the system context
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        // This must come before the form is built, since setup() creates the tabs and so starts
        // the activity tab.
        ReflectionHelpers.setField(thread, "mSystemContext", app.getBaseContext());
        // setup() runs create, start and resume and then returns the controller.
        return Robolectric.buildActivity(FarmerFormActivity.class, form).setup();
    }

    @Test
    public void j30_toDoListLeadsToTheAssignedFarmer() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        TabHost tabs = visit.findViewById(R.id.tabhost);
        // Four tabs. Other tests switch to index 3, the last tab, before finishing the visit.
        assertEquals(4, tabs.getTabWidget().getTabCount());
    }

    @Test
    public void j31_attributeFormFromTheDatabaseRefusesAnEmptyMandatoryAttribute() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        TabHost tabs = visit.findViewById(R.id.tabhost);
        // Right after opening, the current tab is the activity tab. Each child of ll_infalter is
        // one attribute row, with the label at index 0 and the input at index 1.
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        assertEquals(3, fields.getChildCount());   // Remarks, Crop*, No. of farmers* (ActivityAttributeMappingMaster)
        ((ViewGroup) fields.getChildAt(1)).getChildAt(1).performClick();   // Crop: pick from the list
        // The crop choices appear in the newest dialog, so the ListView is looked up in that
        // dialog's decor view.
        ListView crops = PmcTestSupport.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The row view comes from getView rather than from the list's own children, so it is
        // tapped by sending it a single ACTION_UP touch event at (0, 0). The ListView's item-click
        // path is not used.
        crops.getAdapter().getView(0, null, crops)
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // Taking the first entry puts "Chilli" into the Crop field.
        assertEquals("Chilli", ((EditText) ((ViewGroup) fields.getChildAt(1)).getChildAt(1)).getText().toString());
        // The activity tab passes its field values on only when the current tab changes, so
        // switching tabs before the finish button is needed.
        tabs.setCurrentTab(3);                    // finish: the activity tab hands its fields over
        visit.findViewById(R.id.btn_visit_farmer_other_details).performClick();
        // The visit is refused: a toast appears and no confirmation dialog opens.
        assertEquals("Please fill in all required fields correctly", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull("no confirmation while No. of farmers is empty", ShadowAlertDialog.getLatestAlertDialog());
        // group_concat(distinct …) gives "0" only when every detail row of the assignment still
        // has isTransactionDone 0. A mix of done and not-done rows would give "0,1".
        assertEquals("0", GetDataFromDB.getInstance().getStringValue(
                "select group_concat(distinct isTransactionDone) from pmcassignmentactivitydetails where ActivityAssignmentId=7001"));
    }

    /** An activity shown as a dynamic table without child-table attributes: the info icon leaves the visit open. */
    @Test
    public void j31_dynamicTableInfoIconWithoutChildTables() throws Exception {
        // The change goes into the local database after setUp's sync and before the form opens,
        // because the form reads DisplayType when it is built.
        GetDataFromDB.getInstance().executeRawQueryInDB("UPDATE ActivityMaster SET DisplayType='3' WHERE ActivityMasterId=1");
        FarmerFormActivity visit = openAssignedVisit();
        View tab = ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView();
        tab.findViewById(R.id.iv_info).performClick();
        // isFinishing() is false, so the info icon did not close the visit.
        assertFalse(visit.isFinishing());
    }

    /** On an activity shown as a dynamic table, finishing an empty visit marks its empty mandatory Crop on the visit form. */
    @Test
    public void j31_dynamicTableVisitMarksItsEmptyMandatoryField() throws Exception {
        GetDataFromDB.getInstance().executeRawQueryInDB("UPDATE ActivityMaster SET DisplayType='3' WHERE ActivityMasterId=1");
        FarmerFormActivity visit = openAssignedVisit();
        TabHost tabs = visit.findViewById(R.id.tabhost);
        // fields is read before switching tabs, so it still refers to the activity tab's rows once
        // tab 3 is current.
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        tabs.setCurrentTab(3);
        visit.findViewById(R.id.btn_visit_farmer_other_details).performClick();
        // In this display type the Crop error sits on the row at index 2. The form opened without
        // the DisplayType change holds Crop at index 1.
        assertEquals("Please enter Crop", String.valueOf(PmcTestSupport.find(fields.getChildAt(2), EditText.class).getError()));
    }

    /** A checkbox attribute ticked on the visit form is saved ticked with the draft, on each form the activity's display type picks. */
    @Test
    public void j31_tickedCheckboxAttributeSavedWithTheDraft() throws Exception {
        // Adds a Checkbox attribute, id 14, on the backend side. It reaches the phone only through
        // the master sync below.
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (14,'Demo shown','Checkbox',0,0,'','','',1,'DemoShown',0,'0','0','','','','','0','','')");
        // Maps attribute 14 to activity 1 as not mandatory, with controlsequence 4.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (14,0,1,1,1,0,'',4,'1',0,'0','0','0','','0','0')");
        // Both master tables are marked as updated with a later timestamp before the sync is
        // rerun. This is what brings the new rows into the local database.
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2030-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        // The same check runs once for each display type "1", "2" and "3", each with a freshly
        // opened visit.
        for (String type : new String[]{"1", "2", "3"}) {
            GetDataFromDB db = GetDataFromDB.getInstance();
            db.executeRawQueryInDB("UPDATE ActivityMaster SET DisplayType='" + type + "' WHERE ActivityMasterId=1");
            // Clears the value saved by the previous loop pass. Without this, a "true" left over
            // from an earlier type would let this pass succeed without saving anything.
            db.executeRawQueryInDB("DELETE FROM pmcassignmentactivitydetails WHERE AttributeId=14");
            // Each pass replaces visitScreen with a new visit form.
            FarmerFormActivity visit = openAssignedVisit();
            TabHost tabs = visit.findViewById(R.id.tabhost);
            // Ticks the first material CheckBox found in the activity tab.
            PmcTestSupport.find(tabs.getCurrentView(), com.rey.material.widget.CheckBox.class).performClick();
            tabs.setCurrentTab(3);
            // Saving a draft through the options menu is what writes the attribute value. A ticked
            // checkbox is stored as "true".
            shadowOf(visit).clickMenuItem(R.id.item_add_draft);
            assertEquals("display type " + type, "true", db.getStringValue(
                    "select attributeValue from pmcassignmentactivitydetails where ActivityAssignmentId=7001 and AttributeId=14"));
        }
    }

    /** An auto-complete attribute on the visit form (no second filter attribute) takes the typed text. */
    @Test
    public void j31_autoCompleteAttributeTakesTypedText() throws Exception {
        // Attribute 9 is an AutoCompleteTextBox with MaxLength 50.
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (9,'Variety','AutoCompleteTextBox',50,0,'','','',1,'Variety',0,'0','0','','','','','0','','')");
        // Its mapping has FilterAttributeId2 '0' and takes its choices from a SourceQuery on
        // CropMaster.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (9,0,1,1,1,0,'',4,'1',0,'0','0','0','SELECT cropName FROM CropMaster','0','0')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2030-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        FarmerFormActivity visit = openAssignedVisit();
        ViewGroup fields = ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView().findViewById(R.id.ll_infalter);
        // The new attribute adds a fourth row, at index 3, after the three rows of j31.
        assertEquals(4, fields.getChildCount());
        EditText variety = (EditText) ((ViewGroup) fields.getChildAt(3)).getChildAt(1);
        // The input is checked for type before typing, since the other attributes use plain
        // EditText inputs.
        assertTrue(variety instanceof android.widget.AutoCompleteTextView);
        variety.setText("Bt");
        assertEquals("Bt", variety.getText().toString());
    }

    /** Crop as a key attribute: picking Chilli brings its dependent attribute onto the visit form. */
    @Test
    public void j31_keyAttributeChoiceShowsItsDependentAttribute() throws Exception {
        // Makes the existing Crop attribute (id 2) a key attribute.
        backend.getStore().update("UPDATE AttributeMaster SET isKeyAttribute='1' WHERE AttributeId=2");
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (12,'Chilli acres','TextBoxN',4,0,'','','',1,'ChilliAcres',0,'0','0','','','','','0','','')");
        // Attribute 12 is mapped with AttributeKeyMappingId '1', which links it to the key row
        // inserted next.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (12,0,1,1,1,0,'1',4,'1',0,'0','0','0','','0','0')");
        // Key row 1 makes attribute 12 depend on attribute 2 having the value '3'.
        backend.getStore().update("INSERT INTO ActivityKeyAttributesMaster (AttributeKeyMappingId,ActivityMasterId,KeyAttributeId,KeyAttributeValue) VALUES (1,1,2,'3')");   // Crop = Chilli
        // ActivityKeyAttributesMaster has no version row yet, so one is inserted rather than
        // updated. Without it, the sync would not be told about this table.
        backend.getStore().update("INSERT INTO MasterVersionTrackingSystem (TableName,UpdatedOn) VALUES ('ActivityKeyAttributesMaster','2030-01-01 00:00:00')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2030-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        FarmerFormActivity visit = openAssignedVisit();
        ViewGroup fields = ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView().findViewById(R.id.ll_infalter);
        // Before the pick, only the usual three rows show, so the dependent attribute starts
        // hidden.
        assertEquals(3, fields.getChildCount());
        ((ViewGroup) fields.getChildAt(1)).getChildAt(1).performClick();   // Crop: pick Chilli
        pickFirst();
        assertEquals("Chilli", ((EditText) ((ViewGroup) fields.getChildAt(1)).getChildAt(1)).getText().toString());
        // Choosing Chilli adds a fourth row, whose label is checked next.
        assertEquals(4, fields.getChildCount());
        assertEquals("Chilli acres", ((android.widget.TextView) ((ViewGroup) fields.getChildAt(3)).getChildAt(0)).getText().toString());
    }

    @Test
    public void j31_j33_visitCompletedWithPhotoLeavesTheToDoList() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        TabHost tabs = visit.findViewById(R.id.tabhost);
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        ((ViewGroup) fields.getChildAt(1)).getChildAt(1).performClick();
        pickFirst();                                                        // Crop: Chilli
        ((EditText) ((ViewGroup) fields.getChildAt(2)).getChildAt(1)).setText("12");   // No. of farmers
        tabs.setCurrentTab(3);
        // Territory, latitude/longitude and the GPS fix are filled in on the last tab before
        // finishing. The fix comes from SelfAssignFeedbackTest's helper.
        visit.findViewById(R.id.txtSelectTerritory).performClick();        // customer tab: territory
        pickFirst();
        visit.findViewById(R.id.btn_get_latlong_farmer_personal_detailss).performClick();
        SelfAssignFeedbackTest.gpsFix(visit);
        visit.findViewById(R.id.fab).performClick();                       // a photo, mandatory for this activity
        // The camera screen is handled by the shared takePhoto helper, which is given the
        // PictureReporting class and the intent the fab started.
        com.renrinex.pmc.ExpensesAttendanceSupport.takePhoto(shadowOf(visit).getNextStartedActivity(), PictureReporting.class);
        // Pause and resume make the form pick up the photo saved while it was in the background.
        visitScreen.pause().resume();
        visit.findViewById(R.id.btn_visit_farmer_other_details).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("visit complete asks for confirmation", confirm);
        // Confirming completes the visit. Idling the main looper then runs the work the
        // confirmation posted.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // Completion sends the user to the home page.
        assertEquals(MainHomePageActivityName, shadowOf(visit).getNextStartedActivity().getComponent().getClassName());
        GetDataFromDB db = GetDataFromDB.getInstance();
        // Every detail row of assignment 7001 is now done.
        assertEquals("1", db.getStringValue("select group_concat(distinct isTransactionDone) from pmcassignmentactivitydetails where ActivityAssignmentId=7001"));
        assertEquals("12", db.getStringValue("select attributeValue from pmcassignmentactivitydetails where ActivityAssignmentId=7001 and AttributeId=3"));
        // Exactly one photo, ContentTypeId '1', is stored under reference '7001'.
        assertEquals("1", db.getStringValue("select count(*) from ActivityImageDetails where ReferenceID='7001' and ContentTypeId='1'"));
        // The to-do list is built again from the database to check its counts after completion.
        ToDoActivity todo = Robolectric.buildActivity(ToDoActivity.class,
                new Intent(app, ToDoActivity.class).putExtra("IsFrom", "ToDo")).setup().get();
        ListView activities = todo.mFragments[0].getView().findViewById(R.id.lv_village_list);
        View row = activities.getAdapter().getView(0, null, activities);
        // nothing left to visit; the done visit waits for the data sync
        assertEquals("0", ((android.widget.TextView) row.findViewById(R.id.tv_tbv_template_village_names)).getText().toString());
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_pd_template_village_names)).getText().toString());
        // the upload (started on completion) sends the visit under its id; acknowledged, the next sync leaves it
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);
        PmcTestSupport.runService(new Intent(app, SyncDataService.class), SyncDataService.class);
        String sent = String.valueOf(backend.getStore().first("select group_concat(cast(Body as text)) as b from srv_Upload where Kind='RefreshData'").get("b"));
        // Counts occurrences of the key as pieces minus one. A body holding {"VisitId":1,…} once
        // splits into 2 pieces, giving 1. So the visit is sent a single time across both syncs.
        assertEquals(1, sent.split("\"VisitId\":").length - 1);
        assertTrue(sent.contains("\"VisitId\":1,"));
        // The acknowledged upload sets serverUpdatedStatus to "true" on the visit row.
        assertEquals("true", db.getStringValue("select serverUpdatedStatus from pmcAssignmentVisit where activityAssignmentId=7001"));
    }

    @Test
    public void j33_visitGoesOnAfterAPhotoFromThePictureIcon() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        visit.findViewById(R.id.imageViewPicture).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picture = shadowOf(visit).getNextStartedActivityForResult();
        // The picture icon starts its screen for a result with request code 101.
        assertEquals(101, picture.requestCode);
        com.renrinex.pmc.ExpensesAttendanceSupport.takePhoto(picture.intent, PictureReporting.class);
        shadowOf(visit).receiveResult(picture.intent, 101, new Intent());   // back on the visit
        visitScreen.pause().resume();
        assertFalse(visit.isFinishing());
        // The count spans all references, not only '7001', and expects exactly one photo.
        assertEquals("1", GetDataFromDB.getInstance().getStringValue("select count(*) from ActivityImageDetails where ContentTypeId='1'"));
    }

    @Test
    public void j34_videoAttachedToTheVisit() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        // Registers an activity that accepts ACTION_VIDEO_CAPTURE with CATEGORY_DEFAULT, so the
        // capture intent resolves to a recorder. j34_videoPreviewWithoutARecorderKeepsTheScreen
        // leaves this out and sees nothing started.
        android.content.ComponentName recorder = new android.content.ComponentName("com.example.camera", "com.example.camera.Video");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(recorder);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(recorder, filter);
        visit.findViewById(R.id.fab2).performClick();
        // fab2 opens the video screen. It is built from the intent the visit form started.
        com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2 video = Robolectric.buildActivity(
                com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        video.findViewById(R.id.img_preview).performClick();                // record
        org.robolectric.shadows.ShadowActivity.IntentForResult rec = shadowOf(video).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, rec.intent.getAction());
        // A small file is written into the cache directory, and the recorder's result points at it
        // through a file Uri.
        java.io.File clip = new java.io.File(app.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        shadowOf(video).receiveResult(rec.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        video.findViewById(R.id.btnpicturesave).performClick();
        // The save finishes the video screen, and the test waits until it is finishing.
        PmcTestSupport.waitFor(video::isFinishing);
        // Advances the main looper by three seconds so delayed posts made during the save run
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        // The stored path is the clip's own path, under a content type other than the photo type
        // '1'.
        assertEquals(clip.getAbsolutePath(), GetDataFromDB.getInstance().getStringValue(
                "select PicturePath from ActivityImageDetails where ReferenceID='7001' and ContentTypeId<>'1'"));
        // get() blocks until WorkManager returns the work tagged "Sync". Exactly one of those
        // items must also carry the compression worker's class name as a tag.
        assertEquals("the compression is queued", 1, androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("Sync").get().stream()
                .filter(w -> w.getTags().contains(com.renrinex.pmc.backgroundtask.VideoCompressionWorkManager.class.getName())).count());
        visitScreen.pause().resume();                                        // back on the visit: the video is listed
        // Once the form resumes, the videos section becomes visible.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.videos).getVisibility());
    }

    /** A phone without a video recorder: tapping the preview starts nothing and the video screen stays. */
    @Test
    public void j34_videoPreviewWithoutARecorderKeepsTheScreen() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        visit.findViewById(R.id.fab2).performClick();
        com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2 video = Robolectric.buildActivity(
                com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        video.findViewById(R.id.img_preview).performClick();
        // No recorder is registered here, so the preview tap starts no activity.
        assertNull(shadowOf(video).getNextStartedActivity());
        assertFalse(video.isFinishing());
    }

    /** A video picked from the phone is saved, and reopened its subject can be edited. */
    @Test
    public void j34_pickedVideoIsSavedAndItsSubjectUpdated() throws Exception {
        FarmerFormActivity visit = openAssignedVisit();
        visit.findViewById(R.id.fab2).performClick();
        Intent opened = shadowOf(visit).getNextStartedActivity();
        com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2 video = Robolectric.buildActivity(
                com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2.class, opened).setup().get();
        video.findViewById(R.id.btnSlectAndCompress).performClick();         // select file
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(video).getNextStartedActivityForResult();
        // A content Uri is built through the app's FileProvider for a file in the files directory.
        android.net.Uri picked = androidx.core.content.FileProvider.getUriForFile(app, "com.renrinex.pmcsulphurmills.provider",
                new java.io.File(app.getFilesDir(), "clip.mp4"));
        // The shadow content resolver serves these bytes for that Uri, so the screen can read the
        // picked video.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        shadowOf(video).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        video.findViewById(R.id.btnpicturesave).performClick();
        PmcTestSupport.waitFor(video::isFinishing);
        GetDataFromDB db = GetDataFromDB.getInstance();
        // The saved path points into the cache directory, not at the files-directory file the Uri
        // was built from. The saved row uses ContentTypeId '2'.
        assertEquals(new java.io.File(app.getCacheDir(), "clip.mp4").getAbsolutePath(),
                db.getStringValue("select PicturePath from ActivityImageDetails where ReferenceID='7001' and ContentTypeId='2'"));

        // The saved row's ImageId is passed back to the video screen as the "imageId" extra to
        // open it for editing.
        long imageId = Long.parseLong(db.getStringValue("select ImageId from ActivityImageDetails where ReferenceID='7001' and ContentTypeId='2'"));
        com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2 again = Robolectric.buildActivity(
                com.renrinex.pmc.promotions.activity.VideoCapureActivityCopy2.class, new Intent(opened).putExtra("imageId", imageId)).setup().get();
        ((EditText) again.findViewById(R.id.edtsubject)).setText("Demo plot");
        // With an imageId, the save button updates the existing row's SubJect instead of adding a
        // row.
        again.findViewById(R.id.btnpicturesave).performClick();              // update
        assertEquals("Demo plot", db.getStringValue("select SubJect from ActivityImageDetails where ImageId=" + imageId));
    }

    // Compared with the class name of the intent started after a completed visit.
    private static final String MainHomePageActivityName = com.renrinex.pmc.MainHomePageActivity.class.getName();

    /** Taps the first row of the list popup on top. */
    private static void pickFirst() {
        // Same mechanism as the crop pick in j31: find the ListView in the newest dialog and send
        // one ACTION_UP event to its first row, built through getView.
        ListView list = PmcTestSupport.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.getAdapter().getView(0, null, list)
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
