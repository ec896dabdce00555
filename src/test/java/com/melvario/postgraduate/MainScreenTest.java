/*
 * Checks the main screen's shell: bottom-tab switching, also after a recreation, the sign-in gate
 * on Learn, tab choice from a new intent's select_page extra, the back-twice exit, the clearing of
 * stored viewing progress on logout, and the crash handler. openMain and shown are also used by
 * the home and tab-content tests, which open the main screen the same way.
 */
package com.melvario.postgraduate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.modulecourse.data.db.CourseDatabaseProvider;
import com.melvario.modulecourse.data.db.LookProgressDao;
import com.melvario.modulecourse.data.model.LookProgressModel;
import com.melvario.modulecourse.ui.fragment.CourseFragment;
import com.melvario.moduleuser.ui.activity.LoginAccountActivity;
import com.melvario.moduleuser.ui.fragment.MineFragment;
import com.melvario.postgraduate.ui.activity.MainActivity;
import com.melvario.postgraduate.ui.fragment.HomeFragment;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;
    private BottomNavigationView nav;

    /** Opens the main screen by its route, as the login and settings screens do. */
    static MainActivity openMain() {
        ARouter.getInstance().build("/moduleApp/main").navigation();
        return AppHost.followTo(MainActivity.class, 5000);
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null if none is visible;
     * it does not check that only one is, which is why the recreation step counts them.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.reset();
        main = openMain();
        nav = main.findViewById(R.id.mBnvMain);
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.nav_course).performClick();
        AppHost.idle(100);
        assertTrue(shown(main) instanceof CourseFragment);
        main.findViewById(R.id.nav_mine).performClick();
        AppHost.idle(100);
        assertTrue(shown(main) instanceof MineFragment);
        assertEquals(R.id.nav_mine, nav.getSelectedItemId());
        // After a recreation the restored tabs are reused, so only the chosen one shows.
        MainActivity again = (MainActivity) AppHost.recreate(main);
        again.findViewById(R.id.nav_course).performClick();
        AppHost.idle(100);
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        assertTrue(shown(again) instanceof CourseFragment);
    }

    @Test
    public void learnTabNeedsSignInAndOtherwiseOpensLogin() {
        // Nothing here signs in, so Learn must start the login screen and leave Home both selected
        // and shown.
        main.findViewById(R.id.nav_learn).performClick();
        AppHost.idle(100);
        Intent login = AppHost.nextStarted(3000);
        assertEquals(LoginAccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(R.id.nav_home, nav.getSelectedItemId());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void selectPageOfANewIntentPicksTheTab() {
        // The route is recorded as a started intent and handed to the open screen as a new intent;
        // select_page 3 must select the Mine item.
        ARouter.getInstance().build("/moduleApp/main").withInt("select_page", 3).navigation();
        AppHost.newIntent(main, AppHost.nextStarted(3000));
        assertEquals(R.id.nav_mine, nav.getSelectedItemId());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        // The first back press only warns. After a real 2100 ms sleep, past the two-second window,
        // the next press counts as a first one again, and only the third, right after it,
        // finishes.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Room refuses queries on the main thread, so the test reads and writes from another one. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Each call makes a new single-thread executor; get blocks until the work ends and wraps
        // any failure in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void logoutClearsTheStoredViewingProgress() throws Exception {
        LookProgressDao dao = CourseDatabaseProvider.INSTANCE.getDatabase().lookProgressDao();
        offMain(() -> {
            dao.insert(new LookProgressModel(7L, 30, "101", "0", 1L));
            return null;
        });
        // The logout event must empty the table; offMain declares Exception, so the check rethrows
        // it as an unchecked one and the wait fails with it.
        LiveEventBus.get("ACTION_APP_LOGOUT").post(0);
        assertTrue(AppHost.waitUntil(() -> {
            try {
                return offMain(dao::getAll).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 5000));
    }

    @Test
    public void startsBuglysCrashHandler() {
        // Passes only if the default uncaught-exception handler's class is from the
        // com.tencent.bugly package.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
    }
}
