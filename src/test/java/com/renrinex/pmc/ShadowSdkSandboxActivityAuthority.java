package com.renrinex.pmc;

import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Screens that host another screen through LocalActivityManager (the claim form hosting its
 * attribute screen): on API 35 ActivityThread.startActivityNow asks the package manager for the SDK
 * sandbox package, which Robolectric's package manager does not answer. No app intent is an SDK
 * sandbox activity intent.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
