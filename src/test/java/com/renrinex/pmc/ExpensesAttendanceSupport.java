/*
 * Static helpers for the expenses and attendance tests. They sign in through the app's screens,
 * call a MasterSync download method and the backend store's methods by reflection, and find
 * visible views of a given type in a view tree. They also fake a camera app for the photo screens:
 * takePhoto uses installCamera to register a handler for the capture intent, and field to find the
 * file the photo screen expects.
 */
package com.renrinex.pmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import backend.PmcBackend;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the expenses and attendance tests share. */
public final class ExpensesAttendanceSupport {
    private ExpensesAttendanceSupport() {
    }

    /**
     * PmcTestSupport.signIn for the seeded supervisor (9000000002, same password): registration,
     * database download, password set and login, through the app's screens.
     */
    static void signInAs(String mobile) throws Exception {
        // Each PmcTestSupport.nextStarted hands the intent the previous screen started to the next
        // screen. This chains registration, splash, change password and login in the order the app
        // opens them.
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((android.widget.EditText) registration.findViewById(R.id.et_mobile_registration)).setText(mobile);
        registration.findViewById(R.id.btn_submit_registration).performClick();
        Intent splash = PmcTestSupport.nextStarted(registration);
        Intent changePassword = PmcTestSupport.nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get());
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, changePassword).setup().get();
        // Dialogs the change-password screen shows on opening are closed before the fields are
        // filled.
        PmcTestSupport.dismissDialogs();
        // The current, new and retyped password fields all get the same test password.
        for (int id : new int[]{R.id.etcurrentpassword, R.id.etnewpassword, R.id.etretypepasswrd})
            ((android.widget.EditText) change.findViewById(id)).setText(PmcTestSupport.PASSWORD);
        change.findViewById(R.id.btchangepasswordsbmit).performClick();
        // LoginActivity.launchHome opens no home page for role 2: the login is done once the WCF token is kept
        Activity login = Robolectric.buildActivity(LoginActivity.class, PmcTestSupport.nextStarted(change)).setup().get();
        // Login's startup work is let run, and its dialogs are closed, before the PIN is typed.
        PmcTestSupport.idle();
        PmcTestSupport.dismissDialogs();
        ((com.rey.material.widget.EditText) login.findViewById(R.id.et_pin_login)).setText(PmcTestSupport.PASSWORD);
        login.findViewById(R.id.btn_submit_login).performClick();
        // The wait ends once a non-empty wcfToken is stored. A query that throws, for example
        // before the table exists, counts as not done yet, so polling continues.
        PmcTestSupport.waitFor(() -> {
            try {
                String t = com.renrinex.pmc.database.GetDataFromDB.getInstance().getStringValue(
                        "SELECT itemValue FROM ConfigurableLookup where itemKey = 'wcfToken'");
                return t != null && !t.isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** MasterSync's assignment download (GetSegmentationDetailsGeneric) with the login's token, as the home screen's sync runs it. */
    static void downloadAssignments() throws Exception {
        // getDeclared lookups plus setAccessible let the test build a MasterSync and call the
        // method whatever their access. A failure inside the method arrives wrapped in
        // InvocationTargetException.
        Class<?> cls = Class.forName("com.renrinex.pmc.sync.MasterSync");
        java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
        c.setAccessible(true);
        java.lang.reflect.Method m = cls.getDeclaredMethod("getPMCFarmerDetailsFromServer");
        m.setAccessible(true);
        m.invoke(c.newInstance());
    }

    /** The stand-in's store, as the company's people change it at the server (PmcStore.query/update). */
    static Object store(PmcBackend b, String method, String sql, Object... args) throws Exception {
        // The store method is found by name with a (String, Object[]) signature, which is how a
        // varargs method is compiled. args is passed as that one array parameter.
        java.lang.reflect.Method m = b.getStore().getClass().getDeclaredMethod(method, String.class, Object[].class);
        m.setAccessible(true);
        return m.invoke(b.getStore(), sql, args);
    }

    /**
     * Walks the tree depth-first, parent before children, adding only views that are themselves
     * VISIBLE. Children of an invisible or gone group are still visited and can be added.
     */
    static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /**
     * Returns the first match in collect's order, and fails the test with AssertionError when
     * there is none.
     */
    static <T> T first(View root, Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        collect(root, type, out);
        if (out.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return out.get(0);
    }

    /** The phone's camera app: answers the capture intent by writing a JPEG to EXTRA_OUTPUT's file. */
    static void installCamera() throws Exception {
        // a new process: FileProvider's cached roots name an earlier test's folders
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The static sCache map is emptied, so later FileProvider calls resolve their roots again.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // An activity with an IMAGE_CAPTURE filter in the DEFAULT category lets an implicit
        // capture intent resolve. addActivityIfNotPresent keeps repeated installs harmless.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        android.content.IntentFilter filter = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    /** In PictureReporting: tap the picture, let the camera app take it, save. */
    public static void takePhoto(Intent pictureIntent, Class<? extends Activity> screen) throws Exception {
        // installCamera runs before the screen is built, so the photo screen finds a camera app.
        installCamera();
        Activity pr = Robolectric.buildActivity(screen, pictureIntent).setup().get();
        // The loop empties the for-result queue, so the next entry read is the camera started by
        // the tap below.
        while (shadowOf(pr).getNextStartedActivityForResult() != null) {
            // earlier screens' starts
        }
        pr.findViewById(R.id.img_preview).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult cam = shadowOf(pr).getNextStartedActivityForResult();
        if (cam == null) throw new AssertionError("no camera started");
        // The photo is written to the file held in the screen's imageFile field, creating its
        // folder first.
        File out = (File) field(pr, "imageFile");
        out.getParentFile().mkdirs();
        // A small 64 by 48 bitmap is saved as JPEG at quality 90, giving the screen a real image
        // to read back.
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        // RESULT_OK with null data is delivered, as a camera that wrote to a given output file
        // returns. The save tap then has to finish the screen before the wait ends.
        shadowOf(pr).receiveResult(cam.intent, Activity.RESULT_OK, null);
        pr.findViewById(R.id.btnpicturesave).performClick();
        PmcTestSupport.waitFor(pr::isFinishing);
    }

    /**
     * getDeclaredField only sees one class's own fields, so the search climbs superclasses. It
     * throws NoSuchFieldException when no class declares the name.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
