/*
 * Walks the splash screen's branches. A first open goes through the policy dialog and the
 * three-page guide to the main screen, and declining the policy closes the splash. Later opens run
 * a countdown that can be skipped, cancelled by leaving, or carried on after an interrupted
 * permission request. openedBefore marks the app as opened already, and most later-open tests also
 * grant the three permissions first.
 */
package com.melvario.postgraduate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melvario.host.AppHost;
import com.melvario.postgraduate.ui.activity.GuideActivity;
import com.melvario.postgraduate.ui.activity.MainActivity;
import com.melvario.postgraduate.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppHost.server();
        AppHost.reset();
    }

    /**
     * commit writes synchronously, so the flag is stored before the splash reads it.
     */
    private static void openedBefore() {
        PreferenceManager.getDefaultSharedPreferences(AppHost.app()).edit()
                .putBoolean("keyIsFirstOpen", false).commit();
    }

    @Test
    public void firstOpenGoesFromThePolicyThroughTheGuideToMain() {
        Activity splash = AppHost.launch();
        DialogFragment policy = AppHost.dialogOf((FragmentActivity) splash);
        assertNotNull(policy);
        policy.getDialog().findViewById(R.id.mBtPolicyAgree).performClick();
        GuideActivity guide = AppHost.followTo(GuideActivity.class, 5000);
        ViewPager pager = guide.findViewById(R.id.mVpGuide);
        View enter = guide.findViewById(R.id.mBtGuideNext);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // The enter button stays hidden on the middle page and appears only on the last, at index
        // 2.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        AppHost.followTo(MainActivity.class, 3000);
    }

    @Test
    public void decliningThePolicyClosesTheApp() {
        Activity splash = AppHost.launch();
        AppHost.dialogOf((FragmentActivity) splash).getDialog().findViewById(R.id.mBtPolicyDisagree).performClick();
        // After four idle seconds nothing may have been started, and the splash must be finishing.
        AppHost.idle(4000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void laterOpenWaitsForTheCountdownThenGoesStraightToMain() {
        openedBefore();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity splash = AppHost.launch();
        assertNull(AppHost.dialogOf((FragmentActivity) splash));
        // Bounds the countdown: nothing is started at 2000 ms, and the main screen is started by
        // 3500 ms in total.
        AppHost.idle(2000);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        AppHost.idle(1500);
        assertEquals(MainActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingDuringTheCountdownOpensNothing() {
        openedBefore();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back and destroy come before the countdown ends; 3500 ms later, when main would have
        // started, nothing may have been.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        AppHost.idle(3500);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void anInterruptedPermissionRequestWaitsForTheCountdown() {
        openedBefore();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A result with empty arrays is what a request cut short delivers; the splash must neither
        // start main at once nor give up, but start it when the countdown ends.
        splash.get().onRequestPermissionsResult(0x111, new String[0], new int[0]);
        assertNull(AppHost.nextStarted(0));
        AppHost.idle(3500);
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(0).getComponent().getClassName());
    }

    @Test
    public void skipLeavesTheSplashAtOnce() {
        openedBefore();
        Activity splash = AppHost.launch();
        // Skip must start main with no idle time at all.
        splash.findViewById(R.id.mTvSplashJump).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
