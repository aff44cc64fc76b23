package com.renrinex.pmc;

import android.app.Application;
import backend.PmcBackend;
import org.junit.After;
import org.junit.Before;

/** A test that starts with the backend stand-in running on this machine and a freshly installed app (PmcTestSupport). */
public abstract class BackendTest {
    protected PmcBackend backend;
    protected Application app;

    @Before
    public void startBackendOnFreshDevice() throws Exception {
        backend = PmcTestSupport.startBackend();
        app = PmcTestSupport.prepareDevice();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
