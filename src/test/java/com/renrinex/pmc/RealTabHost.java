package com.renrinex.pmc;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Screens whose tabs host other screens (TabHost.setup(LocalActivityManager), TabSpec.setContent(Intent)):
 * Robolectric's own TabHost shadow keeps tabs in a list and never builds their content; these shadows
 * (no @Implementation) let TabHost and TabSpec run their real code.
 */
public final class RealTabHost {
    private RealTabHost() {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
