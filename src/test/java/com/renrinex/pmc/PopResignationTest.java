package com.renrinex.pmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.packageofpractice.activity.PackageOfPracticeActivity;
import com.renrinex.pmc.packageofpractice.activity.WebviewActivity;
import com.renrinex.pmc.packageofpractice.utility.FileDownloadService;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import java.io.File;
import java.io.InputStream;
import android.widget.ListView;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.service.SyncDataService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/** Package-of-practice guides offline, staff resignation and its status. */
@RunWith(RobolectricTestRunner.class)
public class PopResignationTest extends SignedInTest {


    /**
     * Opens the field's popup by clicking the field, then takes the dialog shown last as that
     * popup. It builds the row at `row` from the list's adapter and sends it a lone ACTION_UP. The
     * main looper is then idled, so anything the row's touch handling posts has run before the
     * caller reads the field back.
     */
    private static void pick(Activity a, int fieldId, int row) {
        a.findViewById(fieldId).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The list is searched for in the popup's whole decor view, because the dialog's layout
        // wraps the ListView in other views.
        ListView list = findList(popup.getWindow().getDecorView());
        android.view.View cell = list.getAdapter().getView(row, null, list);
        long t = android.os.SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; both times
        // are the same instant and the touch lands at (1, 1) inside the row.
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the view tree depth first and returns the first ListView it meets, or null when the
     * tree holds none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /**
     * Reads one value straight from the app's database file at DataBaseHandler.datapath: the first
     * column of the first row, or null when the query gives no row. Try-with-resources closes both
     * the cursor and the connection, even when the query throws. SQL errors reach the test,
     * whereas PmcTestSupport.sql turns them into null.
     */
    private static String appDb(String sql) {
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Robolectric's download manager reports a size of 0 where Android reports -1 (unknown) until the download
     * starts, and its cursor answers getInt for the status alone; Android's answers it for the sizes too.
     */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        /**
         * The request is recorded by the base shadow first; only then is its total size set to -1,
         * so the app sees an unknown size for a download that has not started.
         */
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            shadowOf(request).setTotalSize(-1);
            return id;
        }

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The four columns the app reads; each row of the base cursor is copied into a
            // MatrixCursor, which answers getInt and getLong for any of them.
            String[] cols = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR};
            MatrixCursor rows = new MatrixCursor(cols);
            try (Cursor c = super.query(query)) {
                // Rows are copied in the order the base shadow gives them, and the base cursor is
                // closed once copied.
                while (c.moveToNext())
                    rows.addRow(new Object[]{c.getLong(c.getColumnIndex(cols[0])), c.getInt(c.getColumnIndex(cols[1])),
                            c.getLong(c.getColumnIndex(cols[2])), c.getLong(c.getColumnIndex(cols[3]))});
            }
            return rows;
        }
    }

    /** The user opens the first crop category (Cereals); its crop list. */
    private static RecyclerView openCereals(Activity pop) {
        // The activity must be laid out (built with visible()), or the recycler has no child at
        // index 0. After the category's label is clicked, the looper is idled so the row can open.
        // The crop list is then looked up inside that same row.
        RecyclerView categories = pop.findViewById(R.id.crop_category_list);
        categories.getChildAt(0).findViewById(R.id.tv_nav_items).performClick();
        ShadowLooper.idleMainLooper();
        return categories.getChildAt(0).findViewById(R.id.recycler_view_individual);
    }

    /** The user taps the first crop (Paddy) and confirms its download. */
    private static void confirmPaddyDownload(RecyclerView crops) {
        // The first crop row is tapped, and the positive button of the AppCompat alert it shows is
        // pressed. The looper is then idled so the download request the confirmation starts is
        // queued before the caller looks for it.
        crops.getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Follows one crop guide from the library download, through the crop download, to the guide
     * page that loads from local files and a dialog raised by the page's script bridge.
     */
    @Test
    @Config(shadows = {Downloads.class})
    public void j55_downloadACropGuideAndReadItOffline() throws Exception {
        // visible() attaches the window, so the recycler views lay out the rows that the helpers
        // click.
        Activity pop = Robolectric.buildActivity(PackageOfPracticeActivity.class, new Intent()).setup().visible().get();
        // the library (shared css and every crop's pages) comes down through FileDownloadService
        Intent library = PmcTestSupport.startedService(FileDownloadService.class);
        assertNotNull(library);
        // (Robolectric's ResultReceiver answers on the sending thread, so the service's work runs on the main thread here)
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class, library).create().get();
        java.lang.reflect.Method work = FileDownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        work.invoke(service, library);
        File extract = com.renrinex.pmc.packageofpractice.utility.FileUtils.getDataDir(pop, "ExtractLoc");
        // Both the extracted stylesheet and the stored library path must exist before the library
        // counts as installed; waitFor gives up after its 20-second limit.
        PmcTestSupport.waitFor(() -> new File(extract, "css/pop.css").exists() && appDb("SELECT LocalHTMLZIPURL FROM POPMaster WHERE Type='library'") != null);
        assertEquals(extract.getAbsolutePath(), appDb("SELECT LocalHTMLZIPURL FROM POPMaster WHERE Type='library'"));

        // the user opens Cereals and taps Paddy, confirms the download
        PmcTestSupport.idle();
        RecyclerView crops = openCereals(pop);
        confirmPaddyDownload(crops);

        // the phone's download manager fetches the guide from the stand-in
        DownloadManager dm = pop.getSystemService(DownloadManager.class);
        // The app records the download manager's ID for the crop in DownLoadFileDetails (ContentID
        // 1); parsing it back to a long finds the request the shadow kept.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(
                Long.parseLong(appDb("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=1"))));
        assertEquals(backend.getBaseUrl() + "files/pop/paddy.zip", request.getUri().toString());
        try (InputStream in = new java.net.URL(request.getUri().toString()).openStream()) {
            File saved = new File(request.getDestination().getPath());
            saved.getParentFile().mkdirs();
            java.nio.file.Files.copy(in, saved.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            request.setTotalSize(saved.length());
            request.setBytesSoFar(saved.length());
        }
        // Only after the file is in place is the status set to successful; the app then unpacks it
        // and sets POPID 1's DeviceVersionNo to 1.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        PmcTestSupport.waitFor(() -> "1".equals(appDb("SELECT DeviceVersionNo FROM POPMaster WHERE POPID=1")));

        // The crop activity then opens the guide in WebviewActivity with an intent that names the
        // page to load.
        Intent read = PmcTestSupport.nextStarted(pop);
        assertEquals(WebviewActivity.class.getName(), read.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(WebviewActivity.class, read).setup().get();
        String url = shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file://" + extract.getAbsolutePath() + "/paddy/index.html", url);
        assertTrue(new File(url.substring(7)).exists());

        // the page's script warns of an unsaved month plan; the bridge runs off the UI thread
        WebviewActivity.WebAppInterface bridge = (WebviewActivity.WebAppInterface) shadowOf((WebView) guide.findViewById(R.id.webview)).getJavascriptInterface("Android");
        // A separate thread, joined before the looper is idled, stands in for the thread the
        // bridge is called on; the dialog exists only once the main looper has run what the bridge
        // posted.
        Thread script = new Thread(() -> bridge.saverequiredfordistributor(true));
        script.start();
        script.join();
        ShadowLooper.idleMainLooper();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals("Month plan has not be saved.", ((android.widget.TextView) warning.findViewById(android.R.id.message)).getText().toString());
    }

    /** A crop download that fails no longer blocks the crop; the user's next tap downloads it again. */
    @Test
    @Config(shadows = {Downloads.class})
    public void j55_failedCropDownloadCanBeStartedAgain() throws Exception {
        // Same opening as the download test, but the library service is not run; only the crop
        // download's failure path is exercised.
        Activity pop = Robolectric.buildActivity(PackageOfPracticeActivity.class, new Intent()).setup().visible().get();
        PmcTestSupport.idle();
        RecyclerView crops = openCereals(pop);
        confirmPaddyDownload(crops);
        String first = appDb("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=1");
        DownloadManager dm = pop.getSystemService(DownloadManager.class);
        // A failed status on the recorded request should lead the app to delete its
        // DownLoadFileDetails row, which is waited for.
        shadowOf(shadowOf(dm).getRequest(Long.parseLong(first))).setStatus(DownloadManager.STATUS_FAILED);
        PmcTestSupport.waitFor(() -> appDb("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=1") == null);

        // The second confirmation on the same crop list must enqueue a new request, so a new,
        // different download ID is stored.
        confirmPaddyDownload(crops);
        String second = appDb("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=1");
        assertNotNull(second);
        assertNotEquals(first, second);
    }

    /** A crop guide whose archive arrives broken is not recorded as downloaded, and the crop can be fetched again. */
    @Test
    public void j55_brokenCropArchiveIsNotRecorded() throws Exception {
        // Sets up a finished download with no screen open: a DownLoadFileDetails entry with
        // download ID 77 for paddy.zip, and a file of that name that holds HTML text rather than a
        // zip archive.
        Context app = RuntimeEnvironment.getApplication();
        new CategoryDAO(app).InsertDownloadDetails("77", "paddy.zip", 1, 2);
        java.nio.file.Files.write(new File(app.getExternalFilesDir(null), "paddy.zip").toPath(), "<html>Service unavailable</html>".getBytes());
        // The download ID goes in as a long (77L), the type DownloadManager.EXTRA_DOWNLOAD_ID
        // carries, so the receiver finds the entry.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 77L));
        PmcTestSupport.idle();
        // Neither a local guide path nor the download entry remains, so the crop is not marked
        // downloaded and can be downloaded again.
        assertNull(appDb("SELECT LocalHTMLZIPURL FROM POPMaster WHERE POPID=1"));
        assertNull(appDb("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=1"));
    }

    /**
     * Fills the resignation form through its popups and date picker, saves it, uploads it with the
     * data sync service, rejects it on the server and reads the rejection back on the status tab.
     */
    @Test
    public void j59_recordResignationThenSeeItsStatus() throws Exception {
        Activity form = Robolectric.buildActivity(ResignationActivity.class, new Intent()).setup().get();
        // Row 0 of the name popup and row 1 of the reason popup; the saved row is later matched on
        // faname 'Kiran Kumar'.
        pick(form, R.id.etFaname, 0);
        pick(form, R.id.etReason, 1);
        ((EditText) form.findViewById(R.id.etDescription)).setText("Leaving for higher studies");
        // The date field opens a framework AlertDialog (a date picker); its positive button
        // accepts the date shown.
        form.findViewById(R.id.etLastWorkingDay).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The reason is read back from the field, because the text put there comes from the
        // popup's data and the database query must match it exactly.
        String reason = ((EditText) form.findViewById(R.id.etReason)).getText().toString();
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        assertEquals("5003", appDb("SELECT pdaid FROM ResignedUsers WHERE faname='Kiran Kumar' AND reason='" + reason + "'"));

        // The saved record stays marked as not sent ("false") until the sync service runs.
        assertEquals("false", appDb("SELECT ServerUpdatedStatus FROM ResignedUsers WHERE pdaid=5003"));
        // The save asked Android to start SyncDataService; runService runs that service until it
        // stops itself, uploading the record.
        PmcTestSupport.runService(PmcTestSupport.startedService(SyncDataService.class), SyncDataService.class);

        // the server keeps the uploaded record, pending, under the device that sent it; the supervisor rejects it there
        String id = appDb("SELECT ID FROM ResignedUsers WHERE pdaid=5003");
        java.util.Map<String, Object> kept = backend.getStore().first("SELECT resignationstatus FROM srv_Resignation WHERE Id=? AND PdaId=5001", id);
        assertNotNull(kept);
        assertEquals(0, ((Number) kept.get("resignationstatus")).intValue());
        // Status 2 here, shown as "Rejected" on the status tab below, with a reviewer name and
        // date for the app to fetch.
        backend.getStore().update("UPDATE srv_Resignation SET resignationstatus=2, reviewedbyname='Suresh Reddy', reviweddate='05-01-2026' WHERE Id=?", id);

        // the status tab asks the server for its record of the user's resignation
        Activity status = Robolectric.buildActivity(ResignationActivity.class, new Intent()).setup().get();
        status.findViewById(R.id.tvTab2).performClick();
        final android.view.View spinner = status.findViewById(R.id.pbSvDataRefresh);
        // The refresh spinner is hidden once the server's answer has been handled.
        PmcTestSupport.waitFor(() -> spinner.getVisibility() != android.view.View.VISIBLE);
        assertEquals("Rejected", ((EditText) status.findViewById(R.id.etStatus)).getText().toString());
        assertEquals("Suresh Reddy", ((EditText) status.findViewById(R.id.etReviewdByName)).getText().toString());
        // The fetched status is also written back to the local record.
        assertEquals("2", appDb("SELECT resignationstatus FROM ResignedUsers WHERE ID=" + id));
    }

    @Test
    public void j59_statusIsFetchedAfterTheServerForgetsTheToken() throws Exception {
        // A local resignation with ID 9 and a server record for it (status 2); deleting srv_Token
        // makes the server refuse the token the app holds.
        com.renrinex.pmc.database.GetDataFromDB.getInstance().executeRawQueryInDB("INSERT INTO ResignedUsers (ID, pdaid, resignationstatus) VALUES (9, 5003, 0)");
        backend.getStore().update("INSERT INTO srv_Resignation VALUES (9, 5001, 2, 'Suresh Reddy', '05-01-2026')");
        backend.getStore().update("DELETE FROM srv_Token");
        Activity status = Robolectric.buildActivity(ResignationActivity.class, new Intent()).setup().get();
        status.findViewById(R.id.tvTab2).performClick();
        final android.view.View spinner = status.findViewById(R.id.pbSvDataRefresh);
        PmcTestSupport.waitFor(() -> spinner.getVisibility() != android.view.View.VISIBLE);
        // "Rejected" shows only if the app fetched a new token after the refusal and asked again.
        assertEquals("Rejected", ((EditText) status.findViewById(R.id.etStatus)).getText().toString());
    }

    @Test
    public void j59_statusWhoseNewTokenIsRefusedTooAsksForItOncePerRefresh() throws Exception {
        // the server forgets each token as it gives it out, so the refreshed token is refused too
        backend.getStore().update("DELETE FROM srv_Token");
        // Each token the server issues adds a row to `issued` and is removed at once by the
        // trigger, so every token the app gets is refused on use.
        backend.getStore().update("CREATE TABLE issued (n)");
        backend.getStore().update("CREATE TRIGGER forget AFTER INSERT ON srv_Token BEGIN INSERT INTO issued VALUES (1); DELETE FROM srv_Token; END");
        Activity status = Robolectric.buildActivity(ResignationActivity.class, new Intent()).setup().get();
        // The spinner is looked up before the tab is opened, so both waits below watch the same
        // view.
        final android.view.View spinner = status.findViewById(R.id.pbSvDataRefresh);
        status.findViewById(R.id.tvTab2).performClick();
        PmcTestSupport.waitFor(() -> spinner.getVisibility() != android.view.View.VISIBLE);
        // A second load of the status, through the refresh button, after the tab's first load has
        // finished.
        status.findViewById(R.id.ivRefresh).performClick();
        PmcTestSupport.waitFor(() -> spinner.getVisibility() != android.view.View.VISIBLE);
        // Two loads, two issued tokens: each load asked for one new token and did not ask again
        // when that token was refused too.
        assertEquals(2, backend.getStore().query("SELECT n FROM issued").size());
    }
}
