/*
 * Exercises the villages tile (segment 4) under Robolectric: the list opens without an add button
 * but with the search walkthrough overlay, and it shows the seeded village. Opening that village
 * starts AddFarmer with farmerType "Village". The test renames the village, saves, and reads
 * FarmerMaster directly to confirm that the one village row now carries the new, encrypted name.
 */
package com.renrinex.pmc.registration;

import com.renrinex.pmc.SignedInTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.fragments.AddFarmer;
import com.renrinex.pmc.utils.Encryption;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The villages tile: the village list, a village draft edited. */
@RunWith(RobolectricTestRunner.class)
public class VillageRecordsTest extends SignedInTest {


    @Test
    public void j26_villageFoundInListAndEdited() throws Exception {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), DraftList.class);
        tile.putExtra("farmerType", "Village");
        tile.putExtra("segmentId", 4);
        DraftList list = Robolectric.buildActivity(DraftList.class, tile).setup().visible().get();
        RegistrationScreens.idle();
        // Villages can only be edited from this list, because the add button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.fab).getVisibility());
        assertTrue("search walkthrough shown", showcase(list.getWindow().getDecorView()));

        ViewPager pages = list.findViewById(R.id.main_vp);
        // Laying out the page's RecyclerView at a fixed size binds its rows, so their texts can be
        // read and the first card clicked.
        RecyclerView rows = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1200);
        assertTrue(RegistrationScreens.texts(rows).toUpperCase().contains("ALWAL VILLAGE"));
        rows.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("Village", open.getStringExtra("farmerType"));
        AddFarmer edit = Robolectric.buildActivity(AddFarmer.class, open).setup().get();
        RegistrationScreens.idle();
        EditText name = RegistrationScreens.dynamicFields(edit).get(0);
        assertEquals("Alwal Village", name.getText().toString());
        name.setText("Alwal Village East");
        edit.findViewById(R.id.btn_save).performClick();
        RegistrationScreens.idle();
        // TypeofFarmer '4' matches the tile's segmentId; a count of 1 shows the save changed the
        // existing village rather than adding a second.
        List<String> row = RegistrationScreens.row("SELECT FarmerName, count(*) FROM FarmerMaster WHERE TypeofFarmer='4'");
        assertEquals("Alwal Village East", Encryption.decrypt(row.get(0)).trim());
        assertEquals("1", row.get(1));
    }

    /** The walkthrough overlay (ShowcaseView) over the list. */
    private static boolean showcase(View v) {
        // A ShowcaseView decides only its own branch: a hidden one returns false, and the search
        // goes on through the remaining siblings.
        if (v instanceof com.github.amlcurran.showcaseview.ShowcaseView) return v.getVisibility() == View.VISIBLE;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (showcase(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
