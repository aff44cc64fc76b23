package com.renrinex.pmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import backend.PmcBackend;
import com.renrinex.pmc.common.ConstantsPMC;
import com.renrinex.pmc.database.DataBaseHandler;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the expenses and attendance tests share. */
final class I10Support {
    private I10Support() {
    }

    /** Until the sign-in fixture lands: the user database as the stand-in hands it out, for this user. */
    static void signedIn(PmcBackend b, int user, int pda) throws Exception {
        File f = new File(DataBaseHandler.datapath);
        f.getParentFile().mkdirs();
        java.lang.reflect.Method m = b.getStore().getClass().getDeclaredMethod("userDatabase");
        m.setAccessible(true);
        Files.write(f.toPath(), (byte[]) m.invoke(b.getStore()));
        SQLiteDatabase db = DataBaseHandler.getInstance().openDatabase();
        ContentValues v = new ContentValues();
        v.put("userId", user);
        v.put("pdaID", pda);
        v.put("roleid", user == 101 ? 1 : 2);
        db.insert("pmcUserDetails", null, v);
        DataBaseHandler.getInstance().closeDatabase();
        ConstantsPMC.getInstance().setUserId("" + user);
        ConstantsPMC.getInstance().setDeviceID("" + pda);
    }

    /** The stand-in's store, as the company's people change it at the server (PmcStore.query/update). */
    static Object store(PmcBackend b, String method, String sql, Object... args) throws Exception {
        java.lang.reflect.Method m = b.getStore().getClass().getDeclaredMethod(method, String.class, Object[].class);
        m.setAccessible(true);
        return m.invoke(b.getStore(), sql, args);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    static <T> T first(View root, Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        collect(root, type, out);
        if (out.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
        return out.get(0);
    }

    /** The phone's camera app: answers the capture intent by writing a JPEG to EXTRA_OUTPUT's file. */
    static void installCamera() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        android.content.IntentFilter filter = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    /** In PictureReporting: tap the picture, let the camera app take it, save. */
    static void takePhoto(Intent pictureIntent, Class<? extends Activity> screen) throws Exception {
        installCamera();
        Activity pr = Robolectric.buildActivity(screen, pictureIntent).setup().get();
        while (shadowOf(pr).getNextStartedActivityForResult() != null) {
            // earlier screens' starts
        }
        pr.findViewById(R.id.img_preview).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult cam = shadowOf(pr).getNextStartedActivityForResult();
        if (cam == null) throw new AssertionError("no camera started");
        File out = (File) field(pr, "imageFile");
        out.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        shadowOf(pr).receiveResult(cam.intent, Activity.RESULT_OK, null);
        pr.findViewById(R.id.btnpicturesave).performClick();
        waitFor(pr::isFinishing);
    }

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
