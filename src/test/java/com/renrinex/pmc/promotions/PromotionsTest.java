/*
 * Exercises the promotions screens against a BackendTest server. Most tests first call home(),
 * which signs in, syncs and waits until the server has received the post-sync status upload, so
 * the content, category and lookup tables are filled before any promotions screen is built.
 * Screens are chained by reading the intent each one started from its shadow and building the next
 * activity from that intent. Results are read back from the app database through value(). Two
 * shadows replace device behaviour Robolectric lacks, a DownloadManager cursor readable in every
 * column and a VideoView that plays only once prepared, while systemDownload acts as the download
 * service.
 */
package com.renrinex.pmc.promotions;

import com.renrinex.pmc.BackendTest;
import static com.renrinex.pmc.PmcTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;
import com.renrinex.pmc.promotions.activity.CustomVideoView;
import com.renrinex.pmc.promotions.activity.VideoActivity;
import com.renrinex.pmc.promotions.activity.MainActivity;
import com.renrinex.pmc.promotions.activity.SampleTestActivity;
import com.renrinex.pmc.promotions.activity.DownloadsActivity;
import com.renrinex.pmc.promotions.activity.TestReportsActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import org.robolectric.shadows.ShadowDownloadManager;
import android.database.sqlite.SQLiteDatabase;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.promotions.activity.ContentDetailsActivity;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import com.sun.net.httpserver.HttpServer;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.pmc.MainHomePageActivity;
import com.renrinex.pmc.PmcTestSupport;
import com.renrinex.pmc.home.HomeSupport;
import com.renrinex.pmc.R;
import com.renrinex.pmc.promotions.activity.DisplayContentsActivity;
import com.renrinex.pmc.promotions.activity.DisplayContentsActivity2;
import com.renrinex.pmc.promotions.activity.FilterActivity2;
import com.renrinex.pmc.promotions.activity.FilterActivityNew;
import com.renrinex.pmc.promotions.activity.ContentCategoryDetailsActivity;
import com.renrinex.pmc.promotions.activity.DownloadsFragment;
import com.renrinex.pmc.promotions.models.ContentMaster;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Promotions: marketing material from the home tile, content details, the promotions home and downloads. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends BackendTest {

    /** Signs in, syncs (promotions content comes with it) and returns the home page. */
    private MainHomePageActivity home() throws Exception {
        // signIn returns the intent that login would build. Building the home page from it and
        // idling runs its startup work before the sync menu item is clicked.
        Intent intent = PmcTestSupport.signIn(backend);
        MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class, intent).setup().visible().get();
        PmcTestSupport.idle();
        shadowOf(home).clickMenuItem(R.id.sync_data_village);
        // The sync ends with an UpdateStatusAfterMasterSync upload, so a row of that kind on the
        // backend marks the master sync as finished.
        waitFor(() -> !backend.getStore().query("SELECT 1 FROM srv_Upload WHERE Kind='UpdateStatusAfterMasterSync'").isEmpty());
        return home;
    }

    /**
     * A new user's walk: the marketing-material tile, filter by a category, open the item, download it
     * (from the stand-in), mark it a favourite, share it and play it.
     */
    @Test
    @Config(shadows = {PromotionsTest.ShadowPreparedVideoView.class, PromotionsTest.ShadowPhoneDownloadManager.class})
    public void j51_j52_filterMarketingMaterialThenDownloadFavouriteSharePlay() throws Exception {
        MainHomePageActivity home = home();
        HomeSupport.tile(home, "Marketing Material").performClick();
        Intent filterIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(FilterActivity2.class.getName(), filterIntent.getComponent().getClassName());
        FilterActivity2 filter = Robolectric.buildActivity(FilterActivity2.class, filterIntent).setup().visible().get();
        RecyclerView categories = filter.findViewById(R.id.rv_list_of_categories);
        // The categories load in the background. The layout afterwards gives every row a view, so
        // getChildAt(0) is the first group.
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        HomeSupport.layout(categories);
        // applying with nothing chosen is refused
        filter.findViewById(R.id.tv_apply_filter).performClick();
        assertEquals("Nothing you have selected", ShadowToast.getTextOfLatestToast());
        // the "Marketing Material" group lists its sub-categories; pick "Field videos"
        categories.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = PmcTestSupport.find(picker.getWindow().getDecorView(), ListView.class);
        assertEquals("Brochures", options.getAdapter().getItem(0));
        assertEquals("Field videos", options.getAdapter().getItem(1));
        // Row 1 is the second option. The OK button then commits that choice to the group before
        // apply reads it.
        options.performItemClick(options.getChildAt(1), 1, 1);
        button(picker, "OK").performClick();
        filter.findViewById(R.id.tv_apply_filter).performClick();
        Intent display = shadowOf(filter).getNextStartedActivity();
        assertEquals(DisplayContentsActivity2.class.getName(), display.getComponent().getClassName());
        assertEquals(1, display.getIntExtra("ContextId", 0));
        DisplayContentsActivity2 contents = Robolectric.buildActivity(DisplayContentsActivity2.class, display).setup().visible().get();
        RecyclerView items = contents.findViewById(R.id.rvContents);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        HomeSupport.layout(items);
        // only the video of that category (the brochure is in "Brochures")
        assertEquals(1, items.getAdapter().getItemCount());
        View card = items.getChildAt(0);
        assertEquals("Sulphur WG field demo", ((TextView) card.findViewById(R.id.tvCropName)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.llRightView).getVisibility());

        // the details screen of the tapped card
        card.findViewById(R.id.ivThumbnail1).performClick();
        Context app = RuntimeEnvironment.getApplication();
        Intent detailsIntent = shadowOf((Application) app).getNextStartedActivity();
        ContentDetailsActivity details = Robolectric.buildActivity(ContentDetailsActivity.class, detailsIntent).setup().visible().get();
        assertEquals("Sulphur WG field demo", ((TextView) details.findViewById(R.id.tvcrop)).getText().toString());
        // Before the download the brand line reads "Not Downloaded." and share is hidden; both
        // change once the file is stored.
        assertEquals("Not Downloaded.", ((TextView) details.findViewById(R.id.tvbrand)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.ivShare).getVisibility());
        // download: queued with the phone's download service, with the URL that the promotions sync stored
        details.findViewById(R.id.ivDownloads).performClick();
        assertEquals("Download started.", ShadowToast.getTextOfLatestToast());
        // The app records the DownloadManager id in DownLoadFileDetails. That id fetches the
        // queued request from the shadow service, whose URI must be the backend base URL plus the
        // content path.
        long id = Long.parseLong(value("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=3"));
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(backend.getBaseUrl() + "files/content/demo.mp4", shadowOf(request).getUri().toString());
        // systemDownload copies the file and broadcasts completion. Idling lets the app's
        // completion handling store the device location and clear the DownloadID row, which value
        // then reads as null.
        systemDownload(request, id);
        PmcTestSupport.idle();
        File local = new File(value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=3"));
        assertEquals("stand-in video demo.mp4", new String(Files.readAllBytes(local.toPath())));
        assertEquals("Downloaded,Available in local", ((TextView) details.findViewById(R.id.tvbrand)).getText().toString());
        assertEquals(null, value("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=3"));
        // favourite
        details.findViewById(R.id.idFavourite).performClick();
        assertEquals("1", value("SELECT ISFavourite FROM ContentFaourites WHERE ContentId=3"));
        // share: the downloaded file through the app's file provider
        assertEquals(View.VISIBLE, details.findViewById(R.id.ivShare).getVisibility());
        details.findViewById(R.id.ivShare).performClick();
        // Share goes through a chooser, so the ACTION_SEND intent is the EXTRA_INTENT inside the
        // intent that was started. Its stream URI must use the file provider authority.
        Intent send = shadowOf((Application) app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("com.renrinex.pmcsulphurmills.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // play the local file to its end: watched, and the time logged
        details.findViewById(R.id.ivThumnailDetails).performClick();
        Intent play = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(local.getPath(), play.getStringExtra("path"));
        // Only setup runs, so the video view is created without layout. Its shadow is extracted to
        // drive prepare and completion by hand.
        ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, play).setup();
        CustomVideoView view = video.get().findViewById(R.id.VideoView);
        ShadowPreparedVideoView player = Shadow.extract(view);
        assertEquals(local.getPath(), player.getVideoPath());
        // prepared() sets the shadow's flag and fires the prepared listener, so isPlaying can turn
        // true and the activity's wait loop ends. Completion then finishes the activity and sets
        // WatchStatus to 1.
        player.prepared();
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.get().isFinishing());
        assertEquals("1", value("SELECT WatchStatus FROM ContentMaster WHERE ContentId=3"));
        // DISTINCT with ORDER BY in the subquery gives each logged action once, in alphabetical
        // order, so repeated DURATION or VIEWED rows leave the string unchanged.
        assertEquals("DETAILS,DOWNLOADED,DURATION,FAVOURITE,SHARED,VIEWED",
                value("SELECT group_concat(Action) FROM (SELECT DISTINCT Action FROM UsageDetails WHERE ContentId=3 ORDER BY Action)"));
    }

    /** A list of categories longer than the screen, scrolled to its end and back: the chosen sub-category shows on its own group only. */
    @Test
    public void j51_filterSelectionStaysOnItsGroupWhenScrolled() throws Exception {
        MainHomePageActivity home = home();
        // Adds ten top-level groups (ids 10 to 19, parent 0), each with one child (ids 110 to
        // 119). The wait below expects 12 rows, the ten added plus two already present, which
        // makes the list longer than the screen.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        for (int group = 10; group < 20; group++) {
            db.execSQL("INSERT INTO CategoryMaster (CategoryId,IsActive,CategoryName,ParentCategoryID,Sequence) VALUES (?,1,?,0,?)", new Object[]{group, "Group " + group, group});
            db.execSQL("INSERT INTO CategoryMaster (CategoryId,IsActive,CategoryName,ParentCategoryID,Sequence) VALUES (?,1,?,?,1)", new Object[]{group + 100, "Item " + group, group});
        }
        db.close();
        HomeSupport.tile(home, "Marketing Material").performClick();
        FilterActivity2 filter = Robolectric.buildActivity(FilterActivity2.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        RecyclerView categories = filter.findViewById(R.id.rv_list_of_categories);
        waitFor(() -> categories.getAdapter().getItemCount() == 12);
        // Idling after the count settles lets the adapter bind its rows, so getChildAt(0) is
        // adapter position 0.
        PmcTestSupport.idle();
        categories.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = PmcTestSupport.find(picker.getWindow().getDecorView(), ListView.class);
        options.performItemClick(options.getChildAt(1), 1, 1);
        button(picker, "OK").performClick();
        // Scrolling to the last row and back recycles row views. Every row bound again must show
        // the choice only at adapter position 0 and an empty label everywhere else.
        categories.scrollToPosition(11);
        PmcTestSupport.idle();
        categories.scrollToPosition(0);
        PmcTestSupport.idle();
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            assertEquals(categories.getChildAdapterPosition(row) == 0 ? "Field videos" : "",
                    ((TextView) row.findViewById(R.id.tv_category)).getText().toString());
        }
    }

    /** The promotions home (not reached from the launcher graph): its list, a download from a row, the downloads and test-report screens. */
    @Test
    public void j53_promotionsHomeDownloadsAndTestReports() throws Exception {
        home();
        // Built with no intent; the screen reads the content that home() synced.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.rv_list_of_promotions);
        // Waits for exactly two rows before layout, so that every row has a view to search.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        HomeSupport.layout(list);
        View brochure = null;
        // The null check skips rows that have no tv_content_name view. If no row matches, brochure
        // stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_content_name);
            if (name != null && name.getText().toString().equals("Sulphur WG brochure")) brochure = list.getChildAt(i);
        }
        // download the brochure from its row: fetched from the stand-in into the media folder
        brochure.findViewById(R.id.download).performClick();
        // The row's download runs in the background and ends by storing ContentDeviceLocation, so
        // the test waits until that column is set.
        waitFor(() -> value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=1") != null);
        File pdf = new File(value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=1"));
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
        // its name opens the file in a PDF viewer, through the app's file provider
        brochure.findViewById(R.id.file_name).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("com.renrinex.pmc.fileprovider", viewer.getData().getAuthority());
        // downloads: the brochure only
        main.findViewById(R.id.ll_downloads).performClick();
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        RecyclerView downloaded = downloads.findViewById(R.id.rv_list_of_downloads);
        waitFor(() -> downloaded.getAdapter() != null && downloaded.getAdapter().getItemCount() > 0);
        HomeSupport.layout(downloaded);
        assertEquals(1, downloaded.getAdapter().getItemCount());
        assertEquals("Sulphur WG brochure", ((TextView) downloaded.getChildAt(0).findViewById(R.id.tv_content_name)).getText().toString());
        // test reports: each item with its watch and test status
        main.findViewById(R.id.ll_reports).performClick();
        // After setup alone the adapter already holds both rows, so the count is read without
        // layout.
        TestReportsActivity reports = Robolectric.buildActivity(TestReportsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = reports.findViewById(R.id.lv_test_reports);
        assertEquals(2, rows.getAdapter().getCount());
        // Each row is a map with name and status keys, compared through its toString.
        assertEquals("{name=Sulphur WG brochure, status=Watched: No Test: Pending}", rows.getAdapter().getItem(0).toString());
    }

    /**
     * The promotions screens that no tile opens: the filter's clear drops the chosen content types, the
     * content list shows its context's videos, the downloads page lists each downloaded item under its
     * type, and a download's progress stops being watched once its screen is closed.
     */
    @Test
    @Config(shadows = PromotionsTest.ShadowPhoneDownloadManager.class)
    public void j51_j53_filterClearContentListDownloadsByTypeAndClosedDownloadScreen() throws Exception {
        home();
        // chosen "Videos", cleared, then chosen "PDF": only the PDF type is applied
        FilterActivityNew filter = Robolectric.buildActivity(FilterActivityNew.class).setup().get();
        ViewGroup chips = filter.findViewById(R.id.contentTypeChipsLayout);
        chips.getChildAt(0).performClick();
        filter.findViewById(R.id.close).performClick();
        chips.getChildAt(2).performClick();
        filter.findViewById(R.id.tv_apply_filter).performClick();
        assertEquals("(7)", shadowOf(filter).getResultIntent().getStringExtra("contentType"));
        // the content list: the field demo, context 1's only video
        RecyclerView items = Robolectric.buildActivity(ContentCategoryDetailsActivity.class).setup().get().findViewById(R.id.rvContents);
        waitFor(() -> items.getAdapter() != null);
        assertEquals(1, items.getAdapter().getItemCount());
        // its download is still running when the details screen is closed: nothing keeps polling it
        ArrayList<ContentMaster> video = new CategoryDAO(app).getAllPromotionContents(null, "(1)", 1, false);
        ActivityController<ContentDetailsActivity> details = Robolectric.buildActivity(ContentDetailsActivity.class,
                new Intent().putExtra("ContentList", video).putExtra("Position", 0)).setup();
        details.get().findViewById(R.id.ivDownloads).performClick();
        // The download is queued, then the screen is taken through pause, stop and destroy. The
        // wait passes only once no live thread has the class name DownloadProgressCounter, so a
        // poller left running times the test out.
        details.pause().stop().destroy();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName().equals("DownloadProgressCounter")));
        // downloads: the field demo under videos, the brochure under PDF
        File local = new File(app.getFilesDir(), "downloaded");
        Files.write(local.toPath(), new byte[1]);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE ContentMaster SET ContentDeviceLocation = ? WHERE ContentId IN (1, 3)", new Object[]{local.getPath()});
        db.close();
        // The fragment reads ContextId from its arguments. commitNow on a bare FragmentActivity
        // creates its view at once.
        DownloadsFragment downloads = new DownloadsFragment();
        Bundle args = new Bundle();
        args.putInt("ContextId", 1);
        downloads.setArguments(args);
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, downloads).commitNow();
        // rv_pdf having an adapter is taken as the sign that the lists are set. Expected counts:
        // videos 1, images 0, html 0, pdf 1.
        waitFor(() -> ((RecyclerView) downloads.getView().findViewById(R.id.rv_pdf)).getAdapter() != null);
        int[] lists = {R.id.rv_Videos, R.id.rv_images, R.id.rv_html, R.id.rv_pdf}, counts = {1, 0, 0, 1};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(counts[i], ((RecyclerView) downloads.getView().findViewById(lists[i])).getAdapter().getItemCount());
        }
    }

    @Test
    public void j51_downloadRefusedWithLessFreeSpaceThanTheServersMegabytes() throws Exception {
        home();
        // the server asks for twice the megabytes that the phone has free
        long freeMb = app.getFilesDir().getUsableSpace() / (1024 * 1024);
        com.renrinex.pmc.database.GetDataFromDB.getInstance().executeRawQueryInDB("INSERT INTO ConfigurablelookupMaster (ItemId,ItemKey,itemValue,itemType,IsActive) VALUES (9401,'FreeSpaceRequiredForDC','" + 2 * freeMb + "','number','True')");
        ArrayList<ContentMaster> video = new CategoryDAO(app).getAllPromotionContents(null, "(1)", 1, false);
        ContentDetailsActivity details = Robolectric.buildActivity(ContentDetailsActivity.class,
                new Intent().putExtra("ContentList", video).putExtra("Position", 0)).setup().visible().get();
        details.findViewById(R.id.ivDownloads).performClick();
        // The refusal shows a dialog whose message is the configured free-space label's value, and
        // no DownloadID is recorded for content 3.
        assertEquals(com.renrinex.pmc.database.GetDataFromDB.getInstance().getValue(com.renrinex.pmc.utils.LabelUtils.getInstance().getPmc_free_space_alert()),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, value("SELECT DownloadID FROM DownLoadFileDetails WHERE ContentID=3"));
    }

    /** The test of a watched video (its row's "test"): the quiz of that video, for this device. */
    @Test
    public void j53_sampleTestLoadsTheQuizOfItsVideo() throws Exception {
        PmcTestSupport.signIn(backend);
        // The extra key vedioId carries content 3. The WebView must load the quiz URL with quizid
        // 3 and the PdaId that CategoryDAO returns.
        SampleTestActivity test = Robolectric.buildActivity(SampleTestActivity.class, new Intent().putExtra("vedioId", 3)).setup().get();
        String url = shadowOf((WebView) test.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/quiz/attempt-quiz?quizid=3&PdaId=" + new CategoryDAO(test).getPdaId()));
    }

    /**
     * Downloads started from two rows of the promotions home (a PDF and a video) are still running when the
     * user types a search that matches nothing; each file is then stored for the item whose button was tapped.
     */
    @Test
    public void j53_searchWhileDownloadsRunStoresEachFileForItsItem() throws Exception {
        home();
        // the files come from a server that answers only when told to, so both downloads outlast the search
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back later through
        // getAddress().getPort().
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without an executor, HttpServer runs handlers on the thread that start() creates. The
        // cached pool lets both blocked requests wait at the same time.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", x -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "%PDF-1.4 slow".getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        slow.start();
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READWRITE);
            // Rewrites each stored server URL from the backend base to this server's address,
            // keeping the path, so the row downloads reach the blocking handler.
            db.execSQL("UPDATE ContentMaster SET ContentServerLocation = replace(ContentServerLocation, ?, ?)",
                    new Object[]{backend.getBaseUrl(), "http://127.0.0.1:" + slow.getAddress().getPort() + "/"});
            db.close();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            RecyclerView list = main.findViewById(R.id.rv_list_of_promotions);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            HomeSupport.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).findViewById(R.id.download).performClick();
            android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
            search.expandActionView();
            ((android.widget.SearchView) search.getActionView()).setQuery("leaflet", false);
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            // Releases both blocked responses. The wait then needs both ContentDeviceLocation
            // values to be set.
            answer.countDown();
            waitFor(() -> value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=1") != null
                    && value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=3") != null);
            // Each path must end with its own item's file name, brochure.pdf for 1 and demo.mp4
            // for 3, and not the other's.
            assertTrue(value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=1").endsWith("/brochure.pdf"));
            assertTrue(value("SELECT ContentDeviceLocation FROM ContentMaster WHERE ContentId=3").endsWith("/demo.mp4"));
        } finally {
            // Runs even when an assertion fails; stop(0) shuts the server down without waiting for
            // exchanges to finish.
            slow.stop(0);
        }
    }

    /** Closing the promotions home and its content screen leaves no "TestStatus" listener holding them. */
    @Test
    public void j53_closedPromotionsScreensKeepNoTestStatusListener() throws Exception {
        PmcTestSupport.signIn(backend);
        // Each screen runs its full lifecycle through destroy, and idling then flushes any pending
        // work before the check.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(DisplayContentsActivity.class).setup().pause().stop().destroy();
        PmcTestSupport.idle();
        // sendBroadcast returns false when no receiver is registered for the action, so a listener
        // left behind by either screen fails the test.
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("TestStatus")));
    }

    /**
     * The phone's download service as the app reads it: status and sizes in every column type (Robolectric's cursor
     * answers getInt only for the status), the total -1 until it is known.
     */
    @Implements(DownloadManager.class)
    public static class ShadowPhoneDownloadManager extends ShadowDownloadManager {
        /**
         * Copies the shadow's cursor into a MatrixCursor, which answers every getter in every
         * column. Id, status and bytes so far are kept as they are.
         */
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            String[] columns = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR};
            MatrixCursor rows = new MatrixCursor(columns);
            try (Cursor c = super.query(query)) {
                while (c.moveToNext()) {
                    int status = c.getInt(c.getColumnIndex(columns[1]));
                    long total = c.getLong(c.getColumnIndex(columns[2]));
                    // The total is kept when the download succeeded or when it is above zero, and
                    // is -1 otherwise. For example, a running download with total 0 reports -1,
                    // while a successful one of 0 bytes keeps 0.
                    rows.addRow(new Object[]{c.getLong(c.getColumnIndex(columns[0])), status,
                            status == DownloadManager.STATUS_SUCCESSFUL || total > 0 ? total : -1, c.getLong(c.getColumnIndex(columns[3]))});
                }
            }
            return rows;
        }
    }

    /**
     * VideoView as on a phone: it reports playing only once its media is prepared (Robolectric's shadow says so
     * right after start(), on which VideoActivity's wait loop would never end).
     */
    @Implements(VideoView.class)
    public static class ShadowPreparedVideoView extends ShadowVideoView {
        /**
         * Set only by prepared(); until then isPlaying returns false whatever the parent shadow
         * reports.
         */
        private boolean prepared;

        @Implementation
        protected boolean isPlaying() {
            return prepared && super.isPlaying();
        }

        void prepared() {
            prepared = true;
            getOnPreparedListener().onPrepared(new MediaPlayer());
        }
    }

    /** The phone's download service: fetches the queued URL into the app's external files (a device's working directory is "/"), then broadcasts completion. */
    static void systemDownload(DownloadManager.Request request, long id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The file takes the name of the request's destination but is placed under the app's
        // external files directory; a destination ending in demo.mp4 writes demo.mp4 there.
        File target = new File(app.getExternalFilesDir(null), new File(shadowOf(request).getDestination().getPath()).getName());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Total and bytes so far are both the file length and the status is successful, so the
        // app's query sees a finished download before the broadcast reaches it.
        shadowOf(request).setTotalSize(target.length());
        shadowOf(request).setBytesSoFar(target.length());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the same id the app recorded when it queued the
        // request.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /**
     * Opens the database read-only for each call and closes it afterwards. Returns the first
     * column of the first row as a string, or null when there is no row or the value is NULL.
     */
    static String value(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DataBaseHandler.datapath, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /**
     * The label is matched ignoring case, so "OK" also finds "Ok". The first match in depth-first
     * order is returned.
     */
    static Button button(Dialog d, String text) {
        java.util.List<Button> all = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        for (Button b : all) if (b.getText().toString().equalsIgnoreCase(text)) return b;
        throw new AssertionError("no button " + text);
    }

    /**
     * Walks the tree depth first, adding a parent before its children. A Button that is also a
     * ViewGroup is added and then searched as well.
     */
    static void collect(View v, java.util.List<Button> out) {
        if (v instanceof Button) out.add((Button) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
