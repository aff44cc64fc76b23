package com.renrinex.pmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import backend.PmcBackend;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.renrinex.pmc.database.DataBaseHandler;
import com.renrinex.pmc.database.LogDataBaseHandler;
import com.renrinex.pmc.utils.FileUtils;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests and the start command share: the device as a user has it, and the server. */
public final class PmcTestSupport {

    /** The seeded field officer: the mobile number registered with, and the password set (the one the server shares). */
    public static final String MOBILE = "9000000001";
    public static final String PASSWORD = "1234";

    /** App classes whose singletons and cached paths a new process starts without. */
    private static final String[] SINGLETONS = {"common.ConstantsPMC", "common.Queries", "utils.ConstantDeclarations",
            "utils.LabelUtils", "database.GetDataFromDB", "database.GetDataFromDBLog", "asynctask.WebService",
            "fotracker.ConstantDeclarations", "fotracker.LabelUtils", "fotracker.database.Queries",
            "fotracker.database.GetDataFromDB", "promotions.common.Queries", "promotions.utils.Constants",
            "promotions.utils.UtilDeclarations", "promotions.retrofit.WebServiceForPromotions"};

    private PmcTestSupport() {
    }

    /** The phone: mounted storage with its media folders, and the permissions that the user grants. */
    public static Application prepareDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        freshProcess(app);
        // what Android does at process start: the manifest's init providers set up Firebase and WorkManager,
        // then the application starts (its jobs)
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        WorkManager.initialize(app, new Configuration.Builder().build());
        app.onCreate();
        return app;
    }

    /** Starts the backend stand-in on this machine and points the app's server setting at it. */
    public static PmcBackend startBackend() throws Exception {
        PmcBackend backend = new PmcBackend(0);
        backend.start();
        System.setProperty(PmcBackend.SYSTEM_PROPERTY, backend.getBaseUrl());
        return backend;
    }

    /**
     * Brings the app, through its own screens, into the state "registered, user database downloaded,
     * password set, logged in" for the seeded field officer (MOBILE / PASSWORD), and returns the intent
     * that LoginActivity started for MainHomePageActivity: build it to start from the home page.
     * Call after startBackend() and prepareDevice().
     */
    public static Intent signIn(PmcBackend backend) throws Exception {
        Intent home = logIn(register(MOBILE), PASSWORD);
        // login's periodic data, master and log sync workers run once at once and start their services; those are taken
        // off the queue here, so that a test sees the services that its own steps start
        java.util.Set<String> started = new java.util.HashSet<>();
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                if (i.getComponent() != null) started.add(i.getComponent().getClassName());
            return started.containsAll(java.util.Arrays.asList(com.renrinex.pmc.service.SyncDataService.class.getName(),
                    com.renrinex.pmc.service.MasterSyncService.class.getName(), com.renrinex.pmc.service.LogDataSyncService.class.getName()));
        });
        return home;
    }

    /**
     * From the launcher: registers the device with the mobile number, lets the user database download
     * and sets the password (PASSWORD, the one the server shares); returns the LoginActivity intent.
     */
    public static Intent register(String mobile) throws Exception {
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) registration.findViewById(R.id.et_mobile_registration)).setText(mobile);
        registration.findViewById(R.id.btn_submit_registration).performClick();
        Intent splash = nextStarted(registration);
        Intent changePassword = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get());
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, changePassword).setup().get();
        dismissDialogs();
        ((EditText) change.findViewById(R.id.etcurrentpassword)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.etnewpassword)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.etretypepasswrd)).setText(PASSWORD);
        change.findViewById(R.id.btchangepasswordsbmit).performClick();
        return nextStarted(change);
    }

    /** From the login screen (built with the given intent): types the password, submits, returns the home page's intent. */
    public static Intent logIn(Intent login, String password) throws Exception {
        Activity activity = openLogin(login);
        dismissDialogs();
        ((com.rey.material.widget.EditText) activity.findViewById(R.id.et_pin_login)).setText(password);
        activity.findViewById(R.id.btn_submit_login).performClick();
        return nextStarted(activity);
    }

    /** Opens the login screen and waits for its user/IMEI status check with the server to be stored. */
    public static LoginActivity openLogin(Intent login) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        waitFor(() -> sql("select address2 from pmcUserDetails") != null);
        idle();
        return activity;
    }

    /** One value from the app's database (the way the app reads it), or null. */
    public static String sql(String query) {
        try {
            return com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue(query);
        } catch (Exception e) {
            return null;
        }
    }

    /** Waits (running the main looper) until the activity starts another one, and returns its intent. */
    public static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (background tasks and server calls run on their own threads). */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle();
            Thread.sleep(10);
        }
    }

    /** The next service of that type that the app asked Android to start, or null; others started on the way (login's periodic workers start theirs at any time, Play services' own) are passed over. */
    public static Intent startedService(Class<?> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** The first view of that type in the tree under root (depth first), or null. */
    public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Runs a started IntentService as Android would (on its worker thread) until it stops. */
    public static void runService(Intent started, Class<? extends android.app.Service> type) throws Exception {
        org.junit.Assert.assertNotNull("no service started", started);
        org.junit.Assert.assertEquals(type.getName(), started.getComponent().getClassName());
        android.app.Service s = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(s).isStoppedBySelf());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the alerts shown so far (e.g. "Please enter the password shared to you."). */
    public static void dismissDialogs() {
        for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        ShadowAlertDialog.reset();
        idle();
    }

    /**
     * A new install in a new process: Robolectric keeps one class loader for all tests, so the app's
     * singletons and the paths it cached (which name an earlier test's folders) are dropped, and the
     * open database connection is closed.
     */
    private static void freshProcess(Application app) throws Exception {
        // the earlier process's background tasks finish their work before its database is closed
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 15000; tasks.getActiveCount() > 0 && System.currentTimeMillis() < end; )
            Thread.sleep(20);
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName("com.renrinex.pmc." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        String dir = FileUtils.getDataDir(app).getAbsolutePath();
        com.renrinex.pmc.utils.ConstantDeclarations.imeiFilePath = dir + "/.imei.txt";
        com.renrinex.pmc.promotions.utils.UtilDeclarations.mediaPath =
                com.renrinex.pmc.promotions.utils.UtilDeclarations.getFilesDirectoryPath(app) + com.renrinex.pmc.promotions.utils.UtilDeclarations.mediaDir;
        DataBaseHandler.datapath = dir + com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getDatabasePath();
        LogDataBaseHandler.datapath = dir + com.renrinex.pmc.utils.ConstantDeclarations.getInstance().getDatabasePathLOG();
        for (Object handler : new Object[]{DataBaseHandler.getInstance(), LogDataBaseHandler.getInstance()}) {
            Field db = handler.getClass().getDeclaredField("mDatabase");
            db.setAccessible(true);
            SQLiteDatabase open = (SQLiteDatabase) db.get(handler);
            if (open != null && open.isOpen()) open.close();
            db.set(handler, null);
            Field counter = handler.getClass().getDeclaredField("mOpenCounter");
            counter.setAccessible(true);
            ((AtomicInteger) counter.get(null)).set(0);
        }
        for (String f : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field wm = WorkManagerImpl.class.getDeclaredField(f);
            wm.setAccessible(true);
            wm.set(null, null);
        }
        Field jobs = com.evernote.android.job.JobManager.class.getDeclaredField("instance");
        jobs.setAccessible(true);
        jobs.set(null, null);
        FirebaseApp.clearInstancesForTest();
        PMCApplication.activityPaused();
    }
}
