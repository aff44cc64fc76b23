package com.renrinex.pmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import backend.PmcBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in jobs (issue 3), each from the launcher as a user goes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private PmcBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        PmcTestSupport.prepareDevice();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void j3_logsInToHomeTiles() throws Exception {
        Intent home = PmcTestSupport.signIn(backend);
        assertEquals(MainHomePageActivity.class.getName(), home.getComponent().getClassName());
        MainHomePageActivity main = Robolectric.buildActivity(MainHomePageActivity.class, home).setup().get();
        PmcTestSupport.idle();
        RecyclerView tiles = main.findViewById(R.id.rvHomePageGrids);
        assertTrue(tiles.getAdapter().getItemCount() > 0);
    }
}
