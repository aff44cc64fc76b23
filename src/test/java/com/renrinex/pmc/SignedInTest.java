package com.renrinex.pmc;

import backend.PmcBackend;
import org.junit.After;
import org.junit.Before;

/** A test that starts with the backend stand-in running and the field officer signed in (PmcTestSupport.signIn). */
public abstract class SignedInTest {
    protected PmcBackend backend;

    @Before
    public void signIn() throws Exception {
        backend = PmcTestSupport.startBackend();
        PmcTestSupport.prepareDevice();
        PmcTestSupport.signIn(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
