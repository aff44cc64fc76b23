package com.renrinex.pmc;

import android.content.Intent;
import org.junit.Before;

/** A test that starts with the field officer signed in (PmcTestSupport.signIn); fromLogin opens the home page. */
public abstract class SignedInTest extends BackendTest {
    protected Intent fromLogin;

    @Before
    public void signIn() throws Exception {
        fromLogin = PmcTestSupport.signIn(backend);
    }
}
