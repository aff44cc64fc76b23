package com.renrinex.pmc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import backend.PmcBackend;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.fo.FarmerFormActivity_Expenses;
import com.renrinex.pmc.fo.PictureReporting_Expenses;
import com.renrinex.pmc.fo.ToDoActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Expenses (J40-J42): the TA&DA claim, the list with its approval status, the claim's PDF. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class ExpensesTest {
    private PmcBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        PmcTestSupport.prepareDevice();
        I10Support.signedIn(backend, 101, 5001);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The expenses tile (31) as HomePageGridAdapter opens it. */
    private ToDoActivity openExpenses() {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ToDoActivity.class).putExtra("IsFrom", "ExpensesToDo");
        ToDoActivity a = Robolectric.buildActivity(ToDoActivity.class, i).setup().get();
        I10Support.idle();
        return a;
    }

    /** "TA&DA submission" in the expenses list opens the claim form with the bill-photo attributes. */
    private FarmerFormActivity_Expenses openClaim(ToDoActivity list) {
        list.findViewById(R.id.btn_addExpense).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FarmerFormActivity_Expenses.class.getName(), next.getComponent().getClassName());
        FarmerFormActivity_Expenses form = Robolectric.buildActivity(FarmerFormActivity_Expenses.class, next).setup().get();
        I10Support.idle();
        return form;
    }

    private static List<EditText> fields(View root) {
        List<EditText> out = new ArrayList<>();
        I10Support.collect(root, EditText.class, out);
        return out;
    }

    @Test
    public void j41_submitsTravelExpenseWithBillPhoto() throws Exception {
        FarmerFormActivity_Expenses form = openClaim(openExpenses());
        View host = form.findViewById(R.id.fl_attribute_host);
        List<EditText> f = fields(host);
        assertEquals(2, f.size());
        f.get(0).setText("40");   // distance (km), no bill needed
        f.get(1).setText("350");  // amount
        // the amount's camera button: the bill photo
        List<Button> buttons = new ArrayList<>();
        I10Support.collect(host, Button.class, buttons);
        buttons.get(buttons.size() - 1).performClick();
        Activity hosted = (Activity) ((View) f.get(1)).getContext();
        Intent photoIntent = shadowOf(hosted).getNextStartedActivity();
        assertEquals(PictureReporting_Expenses.class.getName(), photoIntent.getComponent().getClassName());
        I10Support.takePhoto(photoIntent, PictureReporting_Expenses.class);

        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        I10Support.idle();
        assertTrue(form.isFinishing());
        long transId = Long.parseLong(GetDataFromDB.getInstance().getStringValue(
                "select TransId from pmcExpenseAssignmentActivityDetails where ActivityMasterId=1567 and AttributeId=62 and attributeValue='350'"));
        assertEquals("1", GetDataFromDB.getInstance().getStringValue(
                "select count(0) from pmcExpenseAssignmentVisit where TransactionId=" + transId));
        assertEquals("1", GetDataFromDB.getInstance().getStringValue(
                "select count(0) from ActivityImageDetails where AttributeId=62 and IdTransid=" + transId));
    }
}
