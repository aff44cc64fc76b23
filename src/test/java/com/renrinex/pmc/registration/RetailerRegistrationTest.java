package com.renrinex.pmc.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import backend.PmcBackend;
import com.google.zxing.integration.android.IntentIntegrator;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.fragments.AddRetailer;
import com.renrinex.pmc.utils.Encryption;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J24-J25: the retailers tile: register a retailer with hybrids and the Aadhaar QR, find it, edit it; GST and mandatory fields. */
@RunWith(RobolectricTestRunner.class)
public class RetailerRegistrationTest {

    private static final String AADHAAR_QR = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"999999990019\""
            + " name=\"Venkat Reddy\" gender=\"M\" yob=\"1980\" co=\"S/O Rami Reddy\" pc=\"500010\" dob=\"01/01/1980\"/>";

    private PmcBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        PmcTestSupport.prepareDevice();
        PmcTestSupport.signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void j25_registersRetailerWithHybridsAndAadhaar() throws Exception {
        AddRetailer form = RegistrationScreens.openAddRetailer("Retailer", "9876500001");
        List<EditText> fields = RegistrationScreens.dynamicFields(form);
        assertEquals("9876500001", fields.get(2).getText().toString());
        fields.get(0).setText("Balaji Seeds");
        fields.get(3).setText("36ABCDE1234F1Z5");
        scanAadhaar(form);
        assertEquals("Venkat Reddy", fields.get(1).getText().toString());
        RegistrationScreens.pickDealerGeography(form);
        addHybrid(form, "Sulphur WG", "120");
        addHybrid(form, "Rival S", "40");
        form.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();

        List<String> row = RegistrationScreens.row("SELECT ContactId, ContactName, VATNo, VillageName, CustomerTypeID, AadharRawData FROM DealerMaster WHERE RetailerShopName=?",
                Encryption.encrypt("Balaji Seeds").trim());
        assertNotNull("retailer saved", row);
        assertEquals("Venkat Reddy", Encryption.decrypt(row.get(1)).trim());
        assertEquals("36ABCDE1234F1Z5", row.get(2));
        assertEquals("Alwal", row.get(3));
        assertEquals("2", row.get(4));
        assertEquals(AADHAAR_QR, row.get(5));
        assertEquals(2, RegistrationScreens.count("SELECT count(*) FROM DealerCropMapping WHERE ContactId=?", row.get(0)));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(DraftList.class.getName(), next.getComponent().getClassName());
    }

    /** The scan button opens zxing's scanner; its result (the Aadhaar QR) comes back to the form. */
    private static void scanAadhaar(Activity form) throws Exception {
        form.findViewById(R.id.btnScanAdhar).performClick();
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.getComponent().getClassName());
        Intent result = new Intent().putExtra("SCAN_RESULT", AADHAAR_QR).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, result);
        RegistrationScreens.idle();
    }

    private static void addHybrid(AddRetailer form, String hybrid, String sales) throws Exception {
        RegistrationScreens.touch(form.findViewById(R.id.btn_add_company_dealer_sales));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.et_company_alert).performClick();
        RegistrationScreens.pickInPopup(hybrid);
        ((EditText) d.findViewById(R.id.et_company_discription_alert)).setText(sales);
        d.findViewById(R.id.btn_save_company_alert).performClick();
        RegistrationScreens.idle();
    }
}
