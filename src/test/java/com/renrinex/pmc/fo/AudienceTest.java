package com.renrinex.pmc.fo;

import com.renrinex.pmc.BackendTest;
import com.renrinex.pmc.RealTabHost;
import com.renrinex.pmc.ShadowSdkSandboxActivityAuthority;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.sync.MasterSync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An audience attribute (display type 4, with child attributes) on the to-do visit's form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSdkSandboxActivityAuthority.class, RealTabHost.Host.class, RealTabHost.Spec.class})
public class AudienceTest extends BackendTest {

    // Every step here writes to the backend's store before sign-in and the sync, so the device
    // downloads the changed masters and the copied assignment row rather than finding them
    // locally.
    @Before
    public void setUp() throws Exception {
        // the company adds an audience attribute to the assigned activity: farmers picked by its source query,
        // each with two child attributes (the farmer, a mandatory feedback); the masters and the assignment come down with the sync
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (4,'Audience','TextBoxN',4,0,'','','',1,'Audience',0,'0','9999','','','','','0','',''),(5,'Farmer','TextBox',20,0,'','','',1,'Farmer',4,'0','0','','','','','0','',''),(6,'Feedback','TextBox',100,0,'','','',1,'Feedback',4,'0','0','','','','','0','','')");
        // Attribute 4 is mapped with DisplayType '4' and controlsequence 4, which makes it the
        // fourth field on the form. Its SourceQuery lists only active farmers. Children 5 and 6
        // name 4 as their ParentAttributeId; 5 is the first child and 6 is mandatory, so the set
        // screen cannot finish while the feedback is empty.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (4,0,1,1,1,0,'',4,'4',0,'0','0','0','SELECT RespondentNo,FarmerName,Mobile,VillageName,Sanitized,UpdatedDate,Latitude,Longitude FROM FarmerMaster WHERE isActive=''True''','0','0'),(5,0,1,1,1,4,'',1,'1',0,'0','0','0','','0','1'),(6,1,1,1,1,4,'',2,'1',0,'0','0','0','','0','0')");
        // Copies each assignment row that mentions 70013, with "AttributeId":3 rewritten to 4 and
        // 70013 to 70014, so the assignment also carries an entry for the new audience attribute.
        backend.getStore().update("INSERT INTO srv_Assignment (Collection,PdaId,Row) SELECT Collection,PdaId,replace(replace(Row,'\"AttributeId\":3,','\"AttributeId\":4,'),'70013','70014') FROM srv_Assignment WHERE Row LIKE '%70013%'");
        // A newer UpdatedOn on these two tables is what makes the master sync take them again. A
        // test that changes them later has to set a still later value.
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2030-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        // the farmers' registered places: farmer 1 where the officer will stand, farmer 4 some 80 km away
        backend.getStore().update("UPDATE FarmerMaster SET Latitude=17.47, Longitude=78.48 WHERE RespondentNo=1");
        // Clones farmer 1 as farmer 4, keeping every other column, with the place 17.9, 79.1. That
        // is about 0.43° of latitude and 0.62° of longitude from farmer 1, some 80 km, far outside
        // a 1 km radius.
        backend.getStore().update("INSERT INTO FarmerMaster (FarmerID,RespondentNo,FarmerName,Mobile,TypeofFarmer,TerritoryId,TerritoryName,StateID,StateName,DistrictID,DistrictName,MandalID,MandalName,villageId,VillageName,Status,isActive,serverupdatedstatus,CreatedDate,Latitude,Longitude)"
                + " SELECT 4,4,FarmerName,Mobile,TypeofFarmer,TerritoryId,TerritoryName,StateID,StateName,DistrictID,DistrictName,MandalID,MandalName,villageId,VillageName,Status,isActive,serverupdatedstatus,CreatedDate,17.9,79.1 FROM FarmerMaster WHERE RespondentNo=1");
        // The sign-in comes before the sync because the sync runs for the signed-in officer's
        // device.
        PmcTestSupport.signIn(backend);
        new MasterSync(app, false).startMasterSync(false);
    }

    // Walks the whole audience flow: count and plus on the form, one farmer checked in the picker,
    // and the farmer's details filled and saved.
    @Test
    public void j32_audienceFarmersPickedFromTheVisitForm() throws Exception {
        // openVisit returns a controller; get() gives the built FarmerFormActivity.
        FarmerFormActivity visit = ToDoVisitTest.openVisit(app).get();
        TabHost tabs = visit.findViewById(R.id.tabhost);
        // The attribute fields are inflated into ll_infalter inside the current tab. Four children
        // means the audience field was added after the three seeded ones, in controlsequence
        // order.
        ViewGroup fields = tabs.getCurrentView().findViewById(R.id.ll_infalter);
        assertEquals(4, fields.getChildCount());
        ViewGroup audience = (ViewGroup) fields.getChildAt(3);
        View plus = null;
        // The audience row holds the count EditText and the plus Button. The count is set to 1
        // before the click, since the click reads it.
        for (int i = 0; i < audience.getChildCount(); i++)
            if (audience.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) audience.getChildAt(i)).setText("1");
            else if (audience.getChildAt(i) instanceof android.widget.Button) plus = audience.getChildAt(i);
        plus.performClick();
        // getNextStartedActivity returns and removes the oldest intent the visit started, so the
        // later call at the details step sees only what came after the picker.
        Intent pick = shadowOf(visit).getNextStartedActivity();
        assertEquals(AudianceFarmerSelectionList.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the recorded intent so that it gets the extras the form put in
        // it.
        AudianceFarmerSelectionList picker = Robolectric.buildActivity(AudianceFarmerSelectionList.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView farmers = picker.findViewById(R.id.list);
        // The farmer list loads off the main thread; this waits until the adapter exists and has
        // at least one row.
        PmcTestSupport.waitFor(() -> farmers.getAdapter() != null && farmers.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its child views only when laid out, so measuring and laying it
        // out with a fixed size makes getChildAt(0) the first farmer's row.
        farmers.measure(0, 0);
        farmers.layout(0, 0, 480, 2000);
        ((android.widget.CheckBox) farmers.getChildAt(0).findViewById(R.id.cbSelectFarmer)).setChecked(true);
        // Submitting with one farmer checked sends the pick back to the visit form.
        picker.findViewById(R.id.btn_submit).performClick();
        // Runs what the submit posted to the main looper, so the form has started the details
        // screen before the next intent is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent details = shadowOf(visit).getNextStartedActivity();
        // the picked farmers come back to the form by the "FARMERS_Result" broadcast; it opens their details
        assertEquals(AudianceChildAttributeActivity.class.getName(), details.getComponent().getClassName());
        // FarmersData maps each picked farmer. One entry matches the single checkbox ticked in the
        // picker.
        assertEquals(1, ((java.util.Map<?, ?>) details.getSerializableExtra("FarmersData")).size());
        AudianceChildAttributeActivity perFarmer = Robolectric.buildActivity(AudianceChildAttributeActivity.class, details).setup().get();
        // Lets the details screen finish building its child attribute fields before they are
        // collected.
        PmcTestSupport.idle();
        java.util.List<android.widget.EditText> entries = new java.util.ArrayList<>();
        // collect gathers the EditTexts in view order, so index 0 is child attribute 5, the
        // farmer, and index 1 is child 6, the feedback.
        collect(perFarmer.findViewById(R.id.villageviewLayout), entries);
        assertEquals("3", entries.get(0).getText().toString());     // the picked farmer fills the first child attribute
        entries.get(1).setText("Liked the demo");
        // The finish button saves only when the mandatory feedback is filled. isFinishing below is
        // the sign that the save went through.
        perFarmer.findViewById(R.id.BtnFinish_noofvillages).performClick();
        PmcTestSupport.idle();
        assertTrue(perFarmer.isFinishing());
        // The stored values are read back from the device database, not from the backend.
        com.renrinex.pmc.database.GetDataFromDB db = com.renrinex.pmc.database.GetDataFromDB.getInstance();
        // group_concat joins the values ordered by AttributeId, so 5 comes before 6. The PairId
        // prefix 4.1. picks the set under parent 4 and excludes any other set's rows.
        assertEquals("3|Liked the demo", db.getStringValue("select group_concat(attributeValue,'|') from (select attributeValue from pmcassignmentactivitydetails"
                + " where ActivityAssignmentId=7001 and AttributeId in (5,6) and PairId like '4.1.%' order by AttributeId)"));
    }

    /** The visit form's audience set: its count typed and its plus tapped, which opens the picker. */
    private AudianceFarmerSelectionList openAudiencePicker() throws Exception {
        // Same steps as the first test up to the plus tap, with no checks along the way. It is
        // shared by the tests that only need the open picker.
        FarmerFormActivity visit = ToDoVisitTest.openVisit(app).get();
        ViewGroup audience = (ViewGroup) ((ViewGroup) ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView().findViewById(R.id.ll_infalter)).getChildAt(3);
        for (int i = 0; i < audience.getChildCount(); i++)
            if (audience.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) audience.getChildAt(i)).setText("1");
            else if (audience.getChildAt(i) instanceof android.widget.Button) audience.getChildAt(i).performClick();
        // The started intent is used without checking its class; the first test already asserts
        // that it names the picker.
        AudianceFarmerSelectionList picker = Robolectric.buildActivity(AudianceFarmerSelectionList.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        return picker;
    }

    // With both farmers placed, a 1 km radius first lists both (nothing is filtered until a fix
    // arrives), then only farmer 1. Clear must restore the unfiltered count.
    @Test
    public void j32_clearAfterARadiusFilterListsEveryRecordAgain() throws Exception {
        AudianceFarmerSelectionList picker = openAudiencePicker();
        androidx.recyclerview.widget.RecyclerView farmers = picker.findViewById(R.id.list);
        PmcTestSupport.waitFor(() -> farmers.getAdapter() != null && farmers.getAdapter().getItemCount() > 0);
        // The unfiltered count is kept so Clear can be compared with it. It includes any footer
        // row the adapter adds.
        int all = farmers.getAdapter().getItemCount();
        ((android.widget.EditText) picker.findViewById(R.id.ed_RadiusSearch)).setText("1");
        // The go button applies the radius typed just before it.
        picker.findViewById(R.id.farmer_lsit_goBtn).performClick();
        PmcTestSupport.waitFor(() -> farmers.getAdapter().getItemCount() == 3);   // the two farmers with a place, and the footer
        SelfAssignFeedbackTest.gpsFix(picker);                               // the officer stands at farmer 1's place
        assertEquals(2, farmers.getAdapter().getItemCount());               // within 1 km: farmer 1 only
        // Clear must drop the radius filter entirely, not just narrow back to the last result.
        picker.findViewById(R.id.farmer_lsit_ClearBtn).performClick();
        PmcTestSupport.waitFor(() -> farmers.getAdapter().getItemCount() == all);
    }

    /** Retailers picked by a source query while the farmers outnumber the threshold: a keyword search goes to the database and lists the retailer it names. */
    @Test
    public void j32_retailerKeywordSearchAboveTheThresholdListsTheMatch() throws Exception {
        com.renrinex.pmc.database.GetDataFromDB db = com.renrinex.pmc.database.GetDataFromDB.getInstance();
        db.executeRawQueryInDB("UPDATE ConfigurablelookupMaster SET itemValue='1' WHERE ItemKey='FarmersThreshold'");   // two farmers, more than the threshold
        // The audience now lists retailers (customer type 2 in DealerMaster) instead of farmers.
        // The update goes to the device database directly, so no sync is needed.
        db.executeRawQueryInDB("UPDATE ActivityAttributeMappingMaster SET SourceQuery='SELECT ContactId,RetailerShopName,MobileNumber,Latitude,Longitude FROM DealerMaster WHERE CustomerTypeID=2' WHERE AttributeId=4");
        AudianceFarmerSelectionList picker = openAudiencePicker();
        androidx.recyclerview.widget.RecyclerView retailers = picker.findViewById(R.id.list);
        PmcTestSupport.waitFor(() -> retailers.getAdapter() != null && retailers.getAdapter().getItemCount() > 0);
        // Shop names are stored encrypted in DealerMaster, so the expected name is decrypted
        // first. Its first three characters are typed as the keyword.
        String shop = com.renrinex.pmc.utils.Encryption.decrypt(db.getStringValue("SELECT RetailerShopName FROM DealerMaster WHERE ContactId=11"));
        ((android.widget.EditText) picker.findViewById(R.id.searchkeyword)).setText(shop.substring(0, 3));
        picker.findViewById(R.id.searchbtn).performClick();
        // The search is treated as done once the search button is enabled again.
        PmcTestSupport.waitFor(() -> picker.findViewById(R.id.searchbtn).isEnabled());
        assertEquals(2, retailers.getAdapter().getItemCount());   // the retailer and the footer
        // Layout is forced so the first row's view exists to be read.
        retailers.measure(0, 0);
        retailers.layout(0, 0, 480, 2000);
        // The list shows the shop name in upper case, so the expectation is upper-cased too.
        assertEquals(shop.toUpperCase(), ((android.widget.TextView) retailers.getChildAt(0).findViewById(R.id.tv_textview_display)).getText().toString());
    }

    /** A set (display type 2) with a product, a distributor and a quantity after them saves: one set is no duplicate of itself. */
    @Test
    public void j32_productAndDistributorSetIsSaved() throws Exception {
        // Parent 11, Orders, has three children: a product dropdown from BrandMaster with default
        // value '1', a distributor dropdown from CompanyMaster with default '2', and a numeric
        // quantity.
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (11,'Orders','TextBoxN',4,0,'','','',1,'Orders',0,'0','9999','','','','','0','',''),"
                + "(566,'Product','Dropdown',0,0,'BrandMaster','BrandName','BrandID',1,'Product',11,'0','0','','','','1','0','',''),(584,'Distributor','Dropdown',0,0,'CompanyMaster','CompanyName','CompanyId',1,'Distributor',11,'0','0','','','','2','0','',''),(10,'Quantity','TextBoxN',4,0,'','','',1,'Quantity',11,'0','0','','','','','0','','')");
        // The parent takes DisplayType '2' and controlsequence 5, so it becomes the fifth field,
        // after the audience at position four.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (11,0,1,1,1,0,'',5,'2',0,'0','0','0','','0','0'),"
                + "(566,0,1,1,1,11,'',1,'1',0,'0','0','0','','0','1'),(584,0,1,1,1,11,'',2,'1',0,'0','0','0','','0','0'),(10,0,1,1,1,11,'',3,'1',0,'0','0','0','','0','0')");
        // This date is later than the one setUp wrote, so the second sync below sees the tables as
        // changed once more.
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2031-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        FarmerFormActivity visit = ToDoVisitTest.openVisit(app).get();
        ViewGroup fields = ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView().findViewById(R.id.ll_infalter);
        // Five fields confirm that the Orders set arrived with the second sync.
        assertEquals(5, fields.getChildCount());
        ViewGroup orders = (ViewGroup) fields.getChildAt(4);
        for (int i = 0; i < orders.getChildCount(); i++)
            if (orders.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) orders.getChildAt(i)).setText("1");
            else if (orders.getChildAt(i) instanceof android.widget.Button) orders.getChildAt(i).performClick();
        // A display type 2 set opens AudianceChildAttributeActivity, the same screen the audience
        // details use.
        AudianceChildAttributeActivity set = Robolectric.buildActivity(AudianceChildAttributeActivity.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        PmcTestSupport.idle();
        java.util.List<android.widget.EditText> entries = new java.util.ArrayList<>();
        collect(set.findViewById(R.id.villageviewLayout), entries);
        assertEquals("Sulphur WG", entries.get(0).getText().toString());   // the product's default
        assertEquals("Competitor", entries.get(1).getText().toString());   // the distributor's default
        // Only the quantity is typed; the two dropdowns keep their defaults.
        entries.get(2).setText("5");
        set.findViewById(R.id.BtnFinish_noofvillages).performClick();
        PmcTestSupport.idle();
        assertTrue(set.isFinishing());
        // Ordered by AttributeId: 10 is the quantity, 5; 566 is the product, saved as its value 1
        // though it shows "Sulphur WG"; 584 is the distributor, saved as 2, shown as "Competitor".
        assertEquals("5|1|2", com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue("select group_concat(attributeValue,'|') from (select attributeValue from pmcassignmentactivitydetails"
                + " where ActivityAssignmentId=7001 and AttributeId in (10,566,584) and PairId like '11.1.%' order by AttributeId)"));
    }

    /** The picker started for villages opens on its search list and shows its walkthrough. */
    @Test
    public void j32_villagePickerOpensOnItsList() throws Exception {
        // Started directly with the village type and the self-assignment flag, without going
        // through a visit form.
        AudianceFarmerSelectionList picker = Robolectric.buildActivity(AudianceFarmerSelectionList.class, new Intent(app, AudianceFarmerSelectionList.class)
                .putExtra("farmerType", "Village").putExtra("FromSelfAssignment", true)).setup().get();
        // Advances the main looper's clock two seconds, so tasks the picker posted with a delay of
        // up to that run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The walkthrough is a ShowcaseView found anywhere in the window's view tree.
        assertNotNull(PmcTestSupport.find(picker.getWindow().getDecorView(), com.github.amlcurran.showcaseview.ShowcaseView.class));
    }

    /** A set of a Latitude and a Longitude (display types 1, 2 and 5 each open their own set screen; 5 builds its one set from the source query): its Get button fills both from the GPS fix. */
    @Test
    public void j36_setsGetButtonFillsItsLocation() throws Exception {
        // Parent 12, Place, has two text children, Latitude (20) and Longitude (21).
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (12,'Place','TextBoxN',4,0,'','','',1,'Place',0,'0','9999','','','','','0','',''),"
                + "(20,'Latitude','TextBox',20,0,'','','',1,'Latitude',12,'0','0','','','','','0','',''),(21,'Longitude','TextBox',20,0,'','','',1,'Longitude',12,'0','0','','','','','0','','')");
        // The source query returns one row, 1 and 'One'; the doubled quotes are the SQL escape for
        // a quote inside the string. It is used only when the display type is 5.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (12,0,1,1,1,0,'',5,'1',0,'0','0','0','SELECT 1,''One''','1','0'),"
                + "(20,0,1,1,1,12,'',1,'1',0,'0','0','0','','0','0'),(21,0,1,1,1,12,'',2,'1',0,'0','0','0','','0','0')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2031-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        // The same form is reopened once for each display type, with only the mapping's
        // DisplayType changed between passes.
        for (String type : new String[]{"1", "2", "5"}) {
            // Changed in the device database, so no sync is needed between passes.
            com.renrinex.pmc.database.GetDataFromDB.getInstance().executeRawQueryInDB("UPDATE ActivityAttributeMappingMaster SET DisplayType='" + type + "' WHERE AttributeId=12");
            FarmerFormActivity visit = ToDoVisitTest.openVisit(app).get();
            ViewGroup place = (ViewGroup) ((ViewGroup) ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView().findViewById(R.id.ll_infalter)).getChildAt(4);
            for (int i = 0; i < place.getChildCount(); i++)
                if (place.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) place.getChildAt(i)).setText("1");
                else if (place.getChildAt(i) instanceof android.widget.Button) place.getChildAt(i).performClick();
            Intent opened = shadowOf(visit).getNextStartedActivity();
            // Display type 5 opens AudianceChildAttributeActivity_Demo; types 1 and 2 open
            // AudianceChildAttributeActivity. Building the wrong class would ignore the recorded
            // intent's target.
            android.app.Activity set = type.equals("5") ? Robolectric.buildActivity(AudianceChildAttributeActivity_Demo.class, opened).setup().get()
                    : Robolectric.buildActivity(AudianceChildAttributeActivity.class, opened).setup().get();
            PmcTestSupport.idle();
            java.util.List<android.widget.EditText> entries = new java.util.ArrayList<>();
            collect(set.findViewById(R.id.villageviewLayout), entries);
            // The longitude entry's grandparent is the row holding the location fields. Its last
            // child holds the Get button.
            ViewGroup location = (ViewGroup) entries.get(1).getParent().getParent();
            PmcTestSupport.find(location.getChildAt(location.getChildCount() - 1), android.widget.Button.class).performClick();
            // The fix is at farmer 1's place from setUp, 17.47, 78.48, which is what both entries
            // must show.
            SelfAssignFeedbackTest.gpsFix(set);
            // The message names the display type, so a failure shows which pass broke.
            assertEquals("display type " + type, "17.47|78.48", entries.get(0).getText() + "|" + entries.get(1).getText());
        }
    }

    /** The set levels: a level opened after stepping back from another shows its own attributes. */
    @Test
    public void j37_setLevelOpenedAfterSteppingBackShowsItsOwn() throws Exception {
        // Opened directly with parent 4 and display type 1, made visible so the level fragments
        // can be shown.
        AudianceChildAttributeActivity levels = Robolectric.buildActivity(AudianceChildAttributeActivity.class, new Intent(app, AudianceChildAttributeActivity.class)
                .putExtra("ParentAttributeId", 4).putExtra("DISPLAYTYPE", "1")).setup().visible().get();
        levels.addOrDeleteTab(1, 5, 1, "4.1.5");   // a set's own children open a level, which is saved and left
        PmcTestSupport.idle();
        // The all-zero call with an empty pair id is the step back out of the level just opened.
        levels.addOrDeleteTab(0, 0, 0, "");
        PmcTestSupport.idle();
        levels.addOrDeleteTab(1, 6, 1, "4.1.6");   // then another set's
        PmcTestSupport.idle();
        // The fragment in realTabContent must carry the second level's parent, 6, not the 5 of the
        // level left earlier.
        assertEquals(6, levels.getSupportFragmentManager().findFragmentById(R.id.realTabContent).getArguments().getInt("ParentAttributeId"));
    }

    /** The set screen of the survey and activity forms (ChildAttributeActivity): a number typed in a set's numeric field with no maximum (0) stays and saves. */
    @Test
    public void j32_setNumberWithNoMaximumSaves() throws Exception {
        // Parent 14 has one numeric child, 15, whose MaxValue is '0', meaning no maximum.
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (14,'Plots','TextBoxN',4,0,'','','',1,'Plots',0,'0','9999','','','','','0','',''),"
                + "(15,'Bags','TextBoxN',4,0,'','','',1,'Bags',14,'0','0','','','','','0','','')");
        // The child is mandatory, so the finish below succeeds only if the typed number stayed in
        // the field.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (14,0,1,1,1,0,'',5,'1',0,'0','0','0','','0','0'),"
                + "(15,1,1,1,1,14,'',1,'1',0,'0','0','0','','0','1')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2031-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        // ChildAttributeActivity is started directly with the extras the forms pass: farmer 1,
        // activity 1, parent 14, assignment 7001, display type 1 and a count of one set.
        ChildAttributeActivity set = Robolectric.buildActivity(ChildAttributeActivity.class, new Intent(app, ChildAttributeActivity.class)
                .putExtra(com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getKEYFARMERID(), "1").putExtra(com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getKEYACTIVITYID(), 1)
                .putExtra("ParentAttributeId", 14).putExtra("ActivityAssignmentId", 7001).putExtra("DISPLAYTYPE", "1").putExtra("Count", 1)).setup().get();
        PmcTestSupport.idle();
        java.util.List<android.widget.EditText> entries = new java.util.ArrayList<>();
        collect(set.findViewById(R.id.villageviewLayout), entries);
        // 12 is above the maximum of 0. It must stay, because 0 stands for no limit.
        entries.get(0).setText("12");
        assertEquals("12", entries.get(0).getText().toString());
        set.findViewById(R.id.BtnFinish_noofvillages).performClick();
        PmcTestSupport.idle();
        assertTrue(set.isFinishing());
        // One value is expected, since there is one set under parent 14.
        assertEquals("12", com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue("select group_concat(attributeValue,'|') from pmcassignmentactivitydetails"
                + " where ActivityAssignmentId=7001 and AttributeId=15 and PairId like '14.1.%'"));
    }

    /** A set screen whose sets each take one row of the source query in their first field, a dropdown (display type 5): a set added past those rows picks its own and saves. */
    @Test
    public void j38_setAddedPastTheSourceRowsSaves() throws Exception {
        // Parent 13 has a product dropdown (566, default value '1') and a quantity (10).
        backend.getStore().update("INSERT INTO AttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,AttributeSource,AttributeDisplayField,AttributeValueField,isActive,AttributeName,parentId,MinValue,MaxValue,ValidationType,ValidationExpression,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition) VALUES (13,'Treatments','TextBoxN',4,0,'','','',1,'Treatments',0,'0','9999','','','','','0','',''),"
                + "(566,'Product','Dropdown',0,0,'BrandMaster','BrandName','BrandID',1,'Product',13,'0','0','','','','1','0','',''),(10,'Quantity','TextBoxN',4,0,'','','',1,'Quantity',13,'0','0','','','','','0','','')");
        // Display type '5' with a one-row source query, 2 and 'Plot': the first set takes that
        // row's 2 in its product dropdown.
        backend.getStore().update("INSERT INTO ActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,AttributeKeyMappingId,controlsequence,DisplayType,IsReadOnly,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,SourceQuery,DisplayRows,isFirstChild) VALUES (13,0,1,1,1,0,'',5,'5',0,'0','0','0','SELECT 2,''Plot''','1','0'),"
                + "(566,0,1,1,1,13,'',1,'1',0,'0','0','0','','0','1'),(10,0,1,1,1,13,'',2,'1',0,'0','0','0','','0','0')");
        backend.getStore().update("UPDATE MasterVersionTrackingSystem SET UpdatedOn='2031-01-01 00:00:00' WHERE TableName IN ('AttributeMaster','ActivityAttributeMappingMaster')");
        new MasterSync(app, false).startMasterSync(false);
        FarmerFormActivity visit = ToDoVisitTest.openVisit(app).get();
        ViewGroup treatments = (ViewGroup) ((ViewGroup) ((TabHost) visit.findViewById(R.id.tabhost)).getCurrentView().findViewById(R.id.ll_infalter)).getChildAt(4);
        for (int i = 0; i < treatments.getChildCount(); i++)
            if (treatments.getChildAt(i) instanceof android.widget.EditText) ((android.widget.EditText) treatments.getChildAt(i)).setText("1");
            else if (treatments.getChildAt(i) instanceof android.widget.Button) treatments.getChildAt(i).performClick();
        // Display type 5 opens AudianceChildAttributeActivity_Demo.
        AudianceChildAttributeActivity_Demo set = Robolectric.buildActivity(AudianceChildAttributeActivity_Demo.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        PmcTestSupport.idle();
        set.findViewById(R.id.BtnAdd_noofvillages).performClick();   // a second set, past the query's one row
        java.util.List<android.widget.EditText> entries = new java.util.ArrayList<>();
        collect(set.findViewById(R.id.villageviewLayout), entries);
        // Quantity fields are found by their ATTRIBUTEID_SET tag of 10. The first gets 5 and the
        // second 7, and the count proves that the added set has its own quantity.
        int quantity = 0;
        for (android.widget.EditText entry : entries)
            if (Integer.valueOf(10).equals(entry.getTag(R.string.ATTRIBUTEID_SET))) entry.setText(++quantity == 1 ? "5" : "7");
        assertEquals(2, quantity);
        set.findViewById(R.id.BtnFinish_noofvillages).performClick();
        PmcTestSupport.idle();
        assertTrue(set.isFinishing());
        // Read in PairId order: the first set saves quantity 5 and the query row's product 2, and
        // the added set saves quantity 7 and the product's default, 1.
        assertEquals("5|2|7|1", com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue("select group_concat(attributeValue,'|') from (select attributeValue from pmcassignmentactivitydetails"
                + " where ActivityAssignmentId=7001 and AttributeId in (10,566) and PairId like '13.%' order by PairId)"));
    }

    // Depth-first, in child order, so the list follows the on-screen order of the fields.
    // Non-EditText views are searched but not added.
    private static void collect(View v, java.util.List<android.widget.EditText> out) {
        if (v instanceof android.widget.EditText) out.add((android.widget.EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
