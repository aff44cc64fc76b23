/*
 * Drives the farmer disclaimer screen under Robolectric against the signed-in test database. It
 * stores one farmer, then opens the screen with that farmer's id and village id as extras. It
 * checks that cancelling the inactive prompt leaves the row alone. It then checks that confirming
 * the prompt marks the farmer inactive and visited, finishes the screen and starts the sync
 * screen.
 */
package com.renrinex.pmc.fo;

import com.renrinex.pmc.SignedInTest;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.InsertDataIntoDB;
import com.renrinex.pmc.model.FarmerDetails;
import com.renrinex.pmc.utils.ConstantDeclarations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The farmer disclaimer (legacy farmer list; nothing in the app starts it now). */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest extends SignedInTest {

    @Test
    public void j39_farmerMarkedInactiveFromTheDisclaimer() throws Exception {
        // The farmer id 901 and village id 31 set here must match the extras passed to the screen
        // and the where clauses of the queries below, or the lookups find no row.
        FarmerDetails farmer = new FarmerDetails();
        farmer.setFarmerId(901);
        farmer.setFarmerName("Ramulu");
        farmer.setMobile("9876543210");
        farmer.setLandline("");
        farmer.setVillageID(31);
        InsertDataIntoDB.insertFarmerRecordSave(farmer);

        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, new Intent(app, DisclaimerActivity.class)
                .putExtra(ConstantDeclarations.getInstance().getKEYFARMERID(), 901)
                .putExtra(ConstantDeclarations.getInstance().getKEYVILLAGEID(), 31)).setup().get();
        disclaimer.findViewById(R.id.btn_inactive_farmer_other_details).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();            // cancel: nothing changes
        // isActive is still null, not false, so a count of 1 shows that the cancel wrote nothing
        // to the row.
        assertEquals("1", PmcTestSupport.sql("select count(*) from pmcFarmerDetails where farmerId=901 and isActive is null"));
        disclaimer.findViewById(R.id.btn_inactive_farmer_other_details).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted to the main looper before the row is read back.
        ShadowLooper.idleMainLooper();
        // Both flags are joined with '|' so that one query and one string comparison check
        // isActive became false and isVisited true together.
        assertEquals("false|true", PmcTestSupport.sql("select isActive || '|' || isVisited from pmcFarmerDetails where farmerId=901"));
        assertTrue(disclaimer.isFinishing());
        // online: the data sync screen sends the change
        assertEquals(com.renrinex.pmc.SyncPMC.class.getName(), shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName());
    }
}
