/*
 * Drives the testimonial form under Robolectric. Each test builds AddTestimonial through open with
 * the new-farmer extras, fills the dynamic fields that RegistrationScreens returns in screen
 * order, taps save and then checks FarmerMaster through PmcTestSupport.sql. Names and mobiles are
 * stored encrypted, so each lookup encrypts the plain text and trims it, and each read value is
 * decrypted and trimmed. Some tests add form fields and a rule row before opening, which moves the
 * field indexes the test types into. One test instead follows DraftList into the attribute screen
 * and hands it a result from its activity picker.
 */
package com.renrinex.pmc.promotions;

import com.renrinex.pmc.SignedInTest;
import static com.renrinex.pmc.PmcTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.ShadowSdkSandboxActivityAuthority;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.fo.ListSelectionActivity;
import com.renrinex.pmc.fo.SAAttributeActivityCopy;
import com.renrinex.pmc.fragments.AddTestimonial;
import com.renrinex.pmc.registration.DraftList;
import com.renrinex.pmc.registration.RegistrationScreens;
import com.renrinex.pmc.utils.Encryption;
import com.rey.material.widget.CheckBox;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The testimonial form. Nothing in the app opens it (no tile or list starts AddTestimonial), so it is
 * opened with the extras its twin AddFarmer gets from DraftList for a new farmer (farmerType, isFraom,
 * MobileNumber). The seeded Mobile row is a plain text box here (its "Number" sits in SourceQuery), so it is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTestimonialTest extends SignedInTest {

    /**
     * setup runs create, start and resume; unlike the DraftList and attribute screens in the
     * second test, the returned form is not made visible.
     */
    private static AddTestimonial open(String mobile) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTestimonial.class);
        intent.putExtra("farmerType", "Farmer");
        intent.putExtra("isFraom", "ALL");
        intent.putExtra("MobileNumber", mobile);
        return Robolectric.buildActivity(AddTestimonial.class, intent).setup().get();
    }

    /**
     * With only the seeded form, field 0 is the name and field 1 the mobile; after the save the
     * row must hold the mobile, Status "1", TypeofFarmer "1" and PdaId "5001", and DraftList must
     * be the next activity started.
     */
    @Test
    public void j54_recordsFarmerTestimonial() throws Exception {
        AddTestimonial form = open("9876500001");
        List<EditText> f = RegistrationScreens.dynamicFields(form);
        f.get(0).setText("Lakshmi Devi");
        f.get(1).setText("9876500001");
        form.findViewById(R.id.btn_save).performClick();
        // The save writes in the background, so the test waits until finish() has been called
        // before it queries the table.
        waitFor(form::isFinishing);

        // FarmerName holds encrypted text, so the clause compares against the encrypted name,
        // trimmed in the same way as the values read back.
        String where = "WHERE FarmerName='" + Encryption.encrypt("Lakshmi Devi").trim() + "'";
        assertEquals("9876500001", Encryption.decrypt(PmcTestSupport.sql("SELECT Mobile FROM FarmerMaster " + where)).trim());
        assertEquals("1", PmcTestSupport.sql("SELECT Status FROM FarmerMaster " + where));
        assertEquals("1", PmcTestSupport.sql("SELECT TypeofFarmer FROM FarmerMaster " + where));
        assertEquals("5001", PmcTestSupport.sql("SELECT PdaId FROM FarmerMaster " + where));
        assertEquals(DraftList.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The testimonial's attribute step, from the farmer list that the self-assignment screen opens for testimonials
     * (SelfAssignAdapter's extras): the farmer's activity is picked, the testimonial attributes are filled in, the
     * checkbox ticked, and the completed testimonial is stored.
     */
    @Test
    @Config(shadows = ShadowSdkSandboxActivityAuthority.class)
    public void j54_testimonialAttributesSavedWithTheTickedCheckbox() throws Exception {
        // Only FromTestmonial is true among the three flags, and the card click must then start
        // SAAttributeActivityCopy.
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        toList.putExtra("segmentId", 1);
        toList.putExtra("FromSelfAssignment", false);
        toList.putExtra("FromTestmonial", true);
        toList.putExtra("FromFeedBack", false);
        toList.putExtra("farmerType", "Farmer");
        DraftList list = Robolectric.buildActivity(DraftList.class, toList).setup().visible().get();
        RecyclerView farmers = list.findViewById(R.id.list);
        // The farmer rows load asynchronously; waiting for a child view makes sure that row 0
        // exists before its card is clicked.
        waitFor(() -> farmers.getChildCount() > 0);
        farmers.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent toForm = shadowOf(list).getNextStartedActivity();
        assertEquals(SAAttributeActivityCopy.class.getName(), toForm.getComponent().getClassName());
        SAAttributeActivityCopy form = Robolectric.buildActivity(SAAttributeActivityCopy.class, toForm).setup().visible().get();
        // On create the attribute form starts the activity picker for a result. The test builds
        // the picker from that same intent, clicks its first row, and passes the picker's result
        // intent back through receiveResult, as the system would.
        Intent toActivities = shadowOf(form).getNextStartedActivityForResult().intent;
        ListSelectionActivity pick = Robolectric.buildActivity(ListSelectionActivity.class, toActivities).setup().visible().get();
        ListView activities = pick.findViewById(R.id.lvcountries);
        activities.getAdapter().getView(0, null, activities).performClick();
        shadowOf(form).receiveResult(toActivities, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // Idling lets the form handle the result and inflate the attribute views into
        // fl_attribute_host before they are searched.
        RegistrationScreens.idle();
        View attributes = ((ViewGroup) form.findViewById(R.id.fl_attribute_host)).getChildAt(0);
        PmcTestSupport.find(attributes, EditText.class).setText("The new seed gave a good yield");
        // The checkbox is ticked by a click, not by setChecked, so that the listener the form
        // attached runs.
        PmcTestSupport.find(attributes, CheckBox.class).performClick();
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        RegistrationScreens.idle();
        assertTrue(form.isFinishing());
        // group_concat over the ordered subquery joins AttributeId=value pairs with ';'. With ids
        // 91 and 92 this gives "91=...;92=true". Only rows of activity 1 with isTransactionDone =
        // 1 count.
        assertEquals("91=The new seed gave a good yield;92=true", PmcTestSupport.sql("SELECT group_concat(AttributeId||'='||attributeValue, ';') FROM (SELECT * FROM"
                + " pmcTSTAssignmentActivityDetails WHERE ActivityMasterId = 1 AND isTransactionDone = 1 ORDER BY AttributeId)"));
    }

    /** A farmer row whose write fails is not shown as saved: the final save and the draft both say so and keep the form open. */
    @Test
    public void j54_failedWriteKeepsTheForm() throws Exception {
        AddTestimonial form = open("9876500004");
        List<EditText> f = RegistrationScreens.dynamicFields(form);
        f.get(0).setText("Suresh Babu");
        f.get(1).setText("9876500004");
        // Armed after the fields are filled, so validation passes and the failure comes only from
        // the FarmerMaster insert.
        RegistrationScreens.failWrites("INSERT ON FarmerMaster");
        // Cleared so that the wait below is met only by a toast raised by this save.
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error! while saving data, try again", ShadowToast.getTextOfLatestToast());
        // Once the error toast is up, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        // The draft menu item goes through the same failing insert. It must raise the same toast
        // and leave the activity unfinished.
        shadowOf(form).clickMenuItem(R.id.item_add_draft);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Error! while saving data, try again", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void j54_mobileOfAnotherFarmerRefused() throws Exception {
        // Reads and decrypts the mobile of the seeded farmer with RespondentNo 1, so the new form
        // is opened and filled with a number that FarmerMaster already holds.
        String taken = Encryption.decrypt(PmcTestSupport.sql("SELECT Mobile FROM FarmerMaster WHERE RespondentNo='1'")).trim();
        AddTestimonial form = open(taken);
        List<EditText> f = RegistrationScreens.dynamicFields(form);
        f.get(0).setText("Kavitha Rao");
        f.get(1).setText(taken);
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // The duplicate sets an error on the mobile field. The assertNull below relies on sql
        // giving null when no row matches the new name.
        assertNotNull(f.get(1).getError());
        assertNull(PmcTestSupport.sql("SELECT RespondentNo FROM FarmerMaster WHERE FarmerName='" + Encryption.encrypt("Kavitha Rao").trim() + "'"));
    }

    @Test
    public void j54_emptyMandatoryNameRefused() throws Exception {
        // Nothing is typed, so the mandatory name at field 0 stays empty; save must raise a toast,
        // set an error on that field and store no row for the mobile.
        AddTestimonial form = open("9876500002");
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(RegistrationScreens.dynamicFields(form).get(0).getError());
        assertNull(PmcTestSupport.sql("SELECT RespondentNo FROM FarmerMaster WHERE Mobile='" + Encryption.encrypt("9876500002").trim() + "'"));
    }

    /** The form with an optional total first and a part after the seeded fields, and a rule that the total equals the sum of its part. */
    private static AddTestimonial openWithRuleTotal(String mobile) throws Exception {
        // With these two rows the tests index the total at 0, the name at 1, the mobile at 2 and
        // the part at 4.
        RegistrationScreens.addFormField("'Personal','1','FamilyMembersCount','Family Members','TextBox','FarmerMaster','Farmer',62,'0','0','Number',0,'','','3','0','','','',1,'','0',0,'0'");
        RegistrationScreens.addFormField("'Personal','1','Column1','Male Members','TextBox','FarmerMaster','Farmer',63,'0','0','Number',5,'','','3','0','','','',1,'','0',0,'0'");
        // try-with-resources closes this connection before the activity opens the database. The
        // rule row ties attribute 63 to validation attribute 62 for the Farmer module.
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE)) {
            d.execSQL("INSERT INTO rulesconfiguration (ruleid,atrributeid,validationattributeid,module,isActive) VALUES (1,63,62,'Farmer','1')");
        }
        return open(mobile);
    }

    /** A total that does not equal the sum of its part is refused with the rule's error. */
    @Test
    public void j54_ruleTotalNotMatchingItsPartRefused() throws Exception {
        AddTestimonial form = openWithRuleTotal("9876500005");
        List<EditText> f = RegistrationScreens.dynamicFields(form);
        // Total 5 against a single part of 3: 5 is not 3, so the rule puts "Total count doesnt
        // match" on the total and nothing is stored.
        f.get(0).setText("5");
        f.get(1).setText("Anil Kumar");
        f.get(2).setText("9876500005");
        f.get(4).setText("3");
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Total count doesnt match", String.valueOf(f.get(0).getError()));
        assertNull(PmcTestSupport.sql("SELECT RespondentNo FROM FarmerMaster WHERE FarmerName='" + Encryption.encrypt("Anil Kumar").trim() + "'"));
    }

    /** An optional total left empty still lets the fields after it be checked: the empty mandatory name is refused. */
    @Test
    public void j54_emptyRuleTotalStillChecksTheFieldsAfterIt() throws Exception {
        AddTestimonial form = openWithRuleTotal("9876500006");
        List<EditText> f = RegistrationScreens.dynamicFields(form);
        // Only the mobile is typed. With the optional total empty, validation must go past it and
        // stop at the empty name at index 1.
        f.get(2).setText("9876500006");
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(f.get(1).getError());
        assertNull(PmcTestSupport.sql("SELECT RespondentNo FROM FarmerMaster WHERE Mobile='" + Encryption.encrypt("9876500006").trim() + "'"));
    }

    /** An optional decimal field first on the form: on the final save it is rounded to its decimal length and the fields after it are still checked. */
    @Test
    public void j54_optionalDecimalFieldStillChecksTheFieldsAfterIt() throws Exception {
        // Adds a decimal field at position 0 with a decimal length of 2, which moves the seeded
        // name to index 1.
        RegistrationScreens.addFormField("'Personal','1','TotalAcreage','Total Acreage','TextBox','FarmerMaster','Farmer',60,'0','0','Decimal',0,'','','5','0','','','2',1,'','0',0,'0'");
        AddTestimonial form = open("9876500003");
        List<EditText> f = RegistrationScreens.dynamicFields(form);
        // 2.567 rounded to two decimals is 2.57, and the final save writes that value back into
        // the field.
        f.get(0).setText("2.567");
        ShadowToast.reset();
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("2.57", f.get(0).getText().toString());
        assertNotNull(f.get(1).getError());
        // LIKE '2.5%' matches both the raw and the rounded acreage, so no row may exist in either
        // form.
        assertNull(PmcTestSupport.sql("SELECT RespondentNo FROM FarmerMaster WHERE TotalAcreage LIKE '2.5%'"));
    }
}
