package com.renrinex.pmc.fo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import backend.PmcBackend;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.sync.MasterSync;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabHost.NoSandbox.class})
public class ToDoVisitTest {

    private PmcBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = PmcTestSupport.startBackend();
        app = PmcTestSupport.prepareDevice();
        File db = new File(DataBaseHandler.datapath);
        db.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.getBaseUrl() + "db/pmc.sqlite").openStream();
             FileOutputStream out = new FileOutputStream(db)) {
            in.transferTo(out);
        }
        SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
        d.execSQL("INSERT INTO pmcUserDetails(lineId,userId,userName,password,firstName,mobile,pdauser,pdaID,active,roleid) VALUES (1,101,'EMP1001','P+qfkXaBlCmZiyw7I+ENwg==','FO','9000000001','1',5001,'Y',1)");
        d.close();
        new com.renrinex.pmc.sync.GetToken(app, 2).StartGetToken();
        long t = System.currentTimeMillis();
        new MasterSync(app, false).startMasterSync(false);
        System.out.println("mastersync ms " + (System.currentTimeMillis() - t));
        System.out.println("DBG " + com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue("select count(*)||'/'||group_concat(isplanned||','||isActive||','||location1||','||istransactiondone||','||activitymasterid) from pmcassignmentactivitydetails"));
        System.out.println("DBG " + com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue("select group_concat(ActivityMasterId||','||isActive) from activitymaster"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void j30_toDoListShowsAssignedActivity() throws Exception {
        Intent i = new Intent(app, ToDoActivity.class).putExtra("IsFrom", "ToDo");
        ToDoActivity a = Robolectric.buildActivity(ToDoActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        ListView lv = a.mFragments[0].getView().findViewById(com.renrinex.pmc.R.id.lv_village_list);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(com.renrinex.pmc.R.id.ll_view_template_village_names).performClick();
        Intent sel = shadowOf(a).getNextStartedActivity();
        assertEquals(FarmerSelectionActivity.class.getName(), sel.getComponent().getClassName());
        FarmerSelectionActivity fs = Robolectric.buildActivity(FarmerSelectionActivity.class, sel).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = fs.findViewById(com.renrinex.pmc.R.id.lv_list_header);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(0, 0); rv.layout(0, 0, 480, 2000);
        rv.getChildAt(0).findViewById(com.renrinex.pmc.R.id.CustomerTypeMainLayout).performClick();
        Intent form = shadowOf(fs).getNextStartedActivity();
        assertEquals(FarmerFormActivity.class.getName(), form.getComponent().getClassName());
        Object at = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        org.robolectric.util.ReflectionHelpers.setField(at, "mSystemContext", app.getBaseContext());
        FarmerFormActivity ff = Robolectric.buildActivity(FarmerFormActivity.class, form).setup().get();
        android.widget.TabHost th = ff.findViewById(com.renrinex.pmc.R.id.tabhost);
        System.out.println("DBG tab " + th.getCurrentTab() + " of " + th.getTabWidget().getTabCount() + " view " + th.getCurrentView());
        dump(th.getCurrentView(), "DBG ");
    }

    static void dump(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (RuntimeException e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " #" + id + (v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : ""));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
