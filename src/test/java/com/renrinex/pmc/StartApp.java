package com.renrinex.pmc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.PmcBackend;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app": `mvn -B test -Dtest=StartApp [-Dactivity=LoginActivity]` (not picked up by a plain
 * `mvn test`: its name does not end in Test). With the backend stand-in listening on this machine, it
 * builds the manifest's launcher activity as Android would, with the permissions that a user grants
 * (or, named, another screen after the seeded field officer has signed in), prints its view tree and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        PmcBackend backend = PmcTestSupport.startBackend();
        try {
            Application app = PmcTestSupport.prepareDevice();
            String name = System.getProperty("activity");
            // another screen is reached as a user reaches it: registered and signed in first
            if (name != null) PmcTestSupport.signIn(backend);
            Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name.contains(".") ? name : "com.renrinex.pmc." + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + cls.getName());
            dump(root, "");
            System.out.println("screenshot: " + savePng(root, "start").getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() > 0) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = ""; }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Renders a view tree to target/screenshots/NAME.png (real drawing in NATIVE graphics mode). */
    static File savePng(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
