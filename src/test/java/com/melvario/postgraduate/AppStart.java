package com.melvario.postgraduate;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.melvario.host.AppHost;
import com.melvario.postgraduate.ui.activity.GuideActivity;
import com.melvario.postgraduate.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README), not a test: the app's first run as a new user has it, under
 * Robolectric. It accepts the policy, allows permissions, pages through the guide, and prints each
 * screen reached with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println(AppHost.screenText(activity));
    }

    @Test
    public void start() {
        System.out.println("server stand-in at " + AppHost.server().baseUrl());
        Activity splash = AppHost.launch();
        print(splash);
        DialogFragment policy = AppHost.dialogOf((FragmentActivity) splash);
        if (policy != null) {
            policy.getDialog().findViewById(R.id.mBtPolicyAgree).performClick();
        }
        AppHost.idle(1000);
        print(splash);
        Activity next = AppHost.followTo(Activity.class, 5000);
        if (next instanceof GuideActivity) {
            ViewPager pager = next.findViewById(R.id.mVpGuide);
            for (int page = 0; page < 3; page++) {
                pager.setCurrentItem(page);
                AppHost.idle(300);
                print(next);
            }
            View enter = next.findViewById(R.id.mBtGuideNext);
            enter.performClick();
            next = AppHost.followTo(MainActivity.class, 5000);
        }
        AppHost.idle(2000);
        print(next);
    }
}
