package com.renrinex.pmc.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.PmcBackend;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.registration.DraftList;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private PmcBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        PmcTestSupport.prepareDevice();
        signInStopgap();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Until PmcTestSupport.signIn lands: the user DB from the stand-in plus the rows activation writes. */
    private void signInStopgap() throws Exception {
        File f = new File(DataBaseHandler.datapath);
        f.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.getBaseUrl() + "db/5001/pmc.sqlite").openStream()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO pmcUserDetails(lineId,userId,userName,password,firstName,mobile,pdauser,pdaID,active,city,roleid,address3,NotificationStatus)"
                + " VALUES (1,101,'EMP1001','1234','Ravi Kumar','1.0','1',5001,'Y','11',1,'Telangana-Hyderabad','1')");
        db.execSQL("INSERT INTO pmcUserRolemapping(FunctionId,RoleId) SELECT FunctionId,1 FROM FxFunctionsMaster");
        db.close();
    }

    private MainHomePageActivity home() {
        MainHomePageActivity a = Robolectric.buildActivity(MainHomePageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void j15_tilesFromRoleFunctionsOpenTheirScreens() {
        MainHomePageActivity a = home();
        RecyclerView grid = a.findViewById(R.id.rvHomePageGrids);
        assertNotNull(grid.getAdapter());
        assertTrue(grid.getAdapter().getItemCount() > 10);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 5000);
        for (int i = 0; i < grid.getChildCount(); i++) { View c = grid.getChildAt(i);
            System.out.println("TILE " + ((TextView) c.findViewById(R.id.title)).getText() + " | " + ((TextView) c.findViewById(R.id.description)).getText() + "=" + ((TextView) c.findViewById(R.id.count)).getText()+ " | " + ((TextView) c.findViewById(R.id.description1)).getText() + "=" + ((TextView) c.findViewById(R.id.count1)).getText()+ " | " + ((TextView) c.findViewById(R.id.description2)).getText() + "=" + ((TextView) c.findViewById(R.id.count2)).getText()); }
        View first = grid.getLayoutManager().findViewByPosition(0);
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DraftList.class.getName(), next.getComponent().getClassName());
        assertEquals("Farmer", next.getStringExtra("farmerType"));
    }
}
