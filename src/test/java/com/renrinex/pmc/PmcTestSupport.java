package com.renrinex.pmc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import backend.PmcBackend;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests and the start command share: the device as a user has it, and the server. */
public final class PmcTestSupport {

    private PmcTestSupport() {
    }

    /** The phone: mounted storage with its media folders, and the permissions that the user grants. */
    public static Application prepareDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** Starts the backend stand-in on this machine and points the app's server setting at it. */
    public static PmcBackend startBackend() throws Exception {
        PmcBackend backend = new PmcBackend(0);
        backend.start();
        System.setProperty(PmcBackend.SYSTEM_PROPERTY, backend.getBaseUrl());
        return backend;
    }
}
