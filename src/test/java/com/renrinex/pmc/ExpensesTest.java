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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Expenses: the TA&DA claim, the list with its approval status, the claim's PDF. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class ExpensesTest extends SignedInTest {

    /** The expenses tile (31) as HomePageGridAdapter opens it. */
    private ToDoActivity openExpenses() throws Exception {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ToDoActivity.class).putExtra("IsFrom", "ExpensesToDo");
        ToDoActivity a = Robolectric.buildActivity(ToDoActivity.class, i).setup().get();
        // Idling lets the list's queued work run before the test reads it.
        PmcTestSupport.idle();
        return a;
    }

    /** "TA&DA submission" in the expenses list opens the claim form with the bill-photo attributes. */
    private FarmerFormActivity_Expenses openClaim(ToDoActivity list) throws Exception {
        list.findViewById(R.id.btn_addExpense).performClick();
        // The form is built from the very intent the list started, so it gets the extras the list
        // put on it.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FarmerFormActivity_Expenses.class.getName(), next.getComponent().getClassName());
        FarmerFormActivity_Expenses form = Robolectric.buildActivity(FarmerFormActivity_Expenses.class, next).setup().get();
        PmcTestSupport.idle();
        return form;
    }

    private static List<EditText> fields(View root) {
        List<EditText> out = new ArrayList<>();
        ExpensesAttendanceSupport.collect(root, EditText.class, out);
        return out;
    }

    /** A claim of 40 km and 350 with the amount's bill photo, submitted from the expenses list; its TransId. */
    private long submitClaim(ToDoActivity list) throws Exception {
        FarmerFormActivity_Expenses form = openClaim(list);
        View host = form.findViewById(R.id.fl_attribute_host);
        List<EditText> f = fields(host);
        // The form shows exactly two text fields, in order: distance and amount, saved later under
        // attributes 61 and 62.
        assertEquals(2, f.size());
        f.get(0).setText("40");   // distance (km), no bill needed
        f.get(1).setText("350");  // amount
        List<Button> cameras = new ArrayList<>();
        ExpensesAttendanceSupport.collect(host, Button.class, cameras);
        // Only the amount has a camera button, since distance needs no bill.
        assertEquals(1, cameras.size());  // the amount's bill photo
        cameras.get(0).performClick();
        // The photo screen is started from the activity that hosts the fields, so that activity's
        // started-activity queue is read.
        Activity hosted = (Activity) f.get(1).getContext();
        Intent photoIntent = shadowOf(hosted).getNextStartedActivity();
        assertEquals(PictureReporting_Expenses.class.getName(), photoIntent.getComponent().getClassName());
        ExpensesAttendanceSupport.takePhoto(photoIntent, PictureReporting_Expenses.class);

        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        PmcTestSupport.idle();
        assertTrue(form.isFinishing());
        // The TransId is taken from the amount row: activity 1567, attribute 62, value 350.
        return Long.parseLong(value("select TransId from pmcExpenseAssignmentActivityDetails"
                + " where ActivityMasterId=1567 and AttributeId=62 and attributeValue='350'"));
    }

    /**
     * The checked exception is rethrown as an AssertionError carrying the SQL, so lambdas passed
     * to waitFor can call this.
     */
    static String value(String sql) {
        try {
            return GetDataFromDB.getInstance().getStringValue(sql);
        } catch (Exception e) {
            throw new AssertionError(sql, e);
        }
    }

    @Test
    public void j41_submitsTravelExpenseWithBillPhoto() throws Exception {
        // The saved claim keeps distance 40 under attribute 61 and stays unsent ("false"). It has
        // one visit row and one bill image for attribute 62.
        long transId = submitClaim(openExpenses());
        assertEquals("40", value("select attributeValue from pmcExpenseAssignmentActivityDetails where AttributeId=61 and TransId=" + transId));
        assertEquals("false", value("select serverUpdatedStatus from pmcExpenseAssignmentActivityDetails where AttributeId=62 and TransId=" + transId));
        assertEquals("1", value("select count(0) from pmcExpenseAssignmentVisit where TransactionId=" + transId));
        assertEquals("1", value("select count(0) from ActivityImageDetails where AttributeId=62 and IdTransid=" + transId));
    }

    /** An amount with paise still needs its bill photo: the claim is not submitted without it. */
    @Test
    public void j40_claimWithDecimalAmountNeedsItsBillPhoto() throws Exception {
        // Without a photo, the decimal amount still triggers the photo check. The form stays open,
        // shows the toast, and saves no rows.
        FarmerFormActivity_Expenses form = openClaim(openExpenses());
        List<EditText> f = fields(form.findViewById(R.id.fl_attribute_host));
        f.get(0).setText("40");
        f.get(1).setText("350.50");
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        PmcTestSupport.idle();
        assertFalse(form.isFinishing());
        assertEquals("Please Take photo Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("select count(0) from pmcExpenseAssignmentActivityDetails"));
    }

    /** A checkbox attribute of the claim ticked before submitting is saved ticked. */
    @Test
    public void j40_claimSavesItsTickedCheckbox() throws Exception {
        GetDataFromDB db = GetDataFromDB.getInstance();
        // Attribute 63 is added as a checkbox on activity 1567 at sequence 3. The amount is made
        // optional so the claim can complete without amount or photo.
        db.executeRawQueryInDB("INSERT INTO ExpenseAttributeMaster (AttributeId,DisplayNameMobile,ControlType,MaxLength,MinLength,MinValue,MaxValue,ValidationType,ValidationExpression,"
                + "AttributeSource,AttributeDisplayField,AttributeValueField,AttributeLookupKey,AttributeDefaultValue,isKeyAttribute,DynamicColumn,DynamicCondition)"
                + " VALUES (63,'Shared vehicle','Checkbox','0','0','','','','','','','','','','0','','')");
        db.executeRawQueryInDB("INSERT INTO ExpenseActivityAttributeMappingMaster (AttributeId,isMandatoryMobile,ActivityMasterId,isActive,isRequiredMobile,ParentAttributeId,"
                + "AttributeKeyMappingId,controlsequence,FilterAttributeId1,FilterAttributeId2,FilterAttributeId3,DisplayType,IsReadOnly,SourceQuery,DisplayRows)"
                + " VALUES (63,0,1567,1,1,0,'',3,'0','0','0','1','0','','0')");
        db.executeRawQueryInDB("UPDATE ExpenseActivityAttributeMappingMaster SET isMandatoryMobile=0 WHERE AttributeId=62");
        FarmerFormActivity_Expenses form = openClaim(openExpenses());
        // The first visible CheckBox in the form is the new attribute. Once ticked, its value is
        // saved as "true".
        ExpensesAttendanceSupport.first(form.findViewById(R.id.fl_attribute_host), com.rey.material.widget.CheckBox.class).performClick();
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        PmcTestSupport.idle();
        assertTrue(form.isFinishing());
        assertEquals("true", value("select attributeValue from pmcExpenseAssignmentActivityDetails where AttributeId=63"));
    }

    @Test
    public void claimWithoutItsAmountIsRefused() throws Exception {
        // Only distance is filled, so the missing amount keeps the form open and saves nothing.
        FarmerFormActivity_Expenses form = openClaim(openExpenses());
        fields(form.findViewById(R.id.fl_attribute_host)).get(0).setText("40");
        form.findViewById(R.id.btn_attribute_host_complete).performClick();
        PmcTestSupport.idle();
        assertFalse(form.isFinishing());
        assertEquals("0", value("select count(0) from pmcExpenseAssignmentActivityDetails"));
    }

    @Test
    public void j40_listsClaimWithApprovalStatusFromServer() throws Exception {
        long transId = submitClaim(openExpenses());
        // the supervisor approves the claim at the server
        ExpensesAttendanceSupport.store(backend, "update", "INSERT INTO srv_ExpenseApproval VALUES (?,'1','102')", transId);

        ToDoActivity list = openExpenses();
        RecyclerView rv = list.findViewById(R.id.lv_listRecycle);
        assertEquals(1, rv.getAdapter().getItemCount());
        PmcTestSupport.waitFor(() -> "1".equals(value("select isApproved from pmcExpenseAssignmentActivityDetails where AttributeId=62 and TransId=" + transId)));
        assertEquals("102", value("select ApprovedBy from pmcExpenseAssignmentActivityDetails where AttributeId=62 and TransId=" + transId));
    }

    @Test
    public void j42_opensClaimPdf() throws Exception {
        long transId = submitClaim(openExpenses());
        ToDoActivity list = openExpenses();
        RecyclerView rv = list.findViewById(R.id.lv_listRecycle);
        // Measuring and laying out at 720 by 1280 makes the RecyclerView create its rows. Without
        // it, getChildAt(0) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        View pdfIcon = rv.getChildAt(0).findViewById(R.id.iv_status_farmer_namess);
        assertEquals(View.VISIBLE, pdfIcon.getVisibility());
        pdfIcon.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportViewActivity.class.getName(), next.getComponent().getClassName());
        // The started report gets the claim URL, which ends with GetFAActivityDetails and the
        // TransId.
        assertTrue(next.getStringExtra("ExpensesUrl").endsWith("/GetFAActivityDetails/" + transId));
        ReportViewActivity report = Robolectric.buildActivity(ReportViewActivity.class, next).setup().get();
        PmcTestSupport.idle();
        android.webkit.WebView web = ExpensesAttendanceSupport.first(report.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView loads a document-viewer address whose url parameter is the claim URL encoded
        // by Uri.encode.
        assertTrue(url, url.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=" + android.net.Uri.encode(next.getStringExtra("ExpensesUrl"))));
        // the document the viewer is pointed at: the claim's PDF from the server
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(next.getStringExtra("ExpensesUrl")).openConnection();
        // Fetching the claim URL directly must answer 200 with content type application/pdf.
        assertEquals(200, c.getResponseCode());
        assertEquals("application/pdf", c.getContentType());
    }
}
