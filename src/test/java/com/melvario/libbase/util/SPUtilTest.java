package com.melvario.libbase.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvario.host.AppHost;
import com.melvario.host.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {
    @Before
    public void setUp() {
        AppHost.reset();
        Robolectric.buildActivity(HostActivity.class).setup();
    }

    @Test
    public void aStoredTokenMeansLoggedIn() {
        SPUtil.INSTANCE.setUserId("token-1");
        assertTrue(SPUtil.INSTANCE.isLoggedIn());
        SPUtil.INSTANCE.setUserId("");
        assertFalse(SPUtil.INSTANCE.isLoggedIn());
    }

    @Test
    public void clearingLogsOutButKeepsFirstOpenDone() {
        assertTrue(SPUtil.INSTANCE.isFirstOpen());
        SPUtil.INSTANCE.setUserId("token-1");
        SPUtil.INSTANCE.clearAll();
        assertFalse(SPUtil.INSTANCE.isLoggedIn());
        assertFalse(SPUtil.INSTANCE.isFirstOpen());
    }
}
