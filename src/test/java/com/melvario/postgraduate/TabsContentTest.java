package com.melvario.postgraduate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;
import com.melvario.modulecourse.data.model.CoursePagePageModel;
import com.melvario.postgraduate.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Course, Learn and Mine tabs' content from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TabsContentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.reset();
    }


    /**
     * Every list checked here uses a BaseQuickAdapter, whose getData holds the loaded items.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The Course tab's list once its first page of 10 has loaded. */
    private RecyclerView courseTab() {
        main = MainScreenTest.openMain();
        main.findViewById(R.id.nav_course).performClick();
        AppHost.idle(100);
        RecyclerView courses = main.findViewById(R.id.mRvCourse);
        // Exactly 10 items marks the first page; fewer or more fails the wait after 8000 ms.
        assertTrue(AppHost.waitUntil(() -> data(courses).size() == 10, 8000));
        return courses;
    }

    @Test
    public void courseTabPagesWithLoadMore() {
        RecyclerView courses = courseTab();
        ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        assertTrue(AppHost.waitUntil(() -> data(courses).size() > 10, 5000));
    }

    @Test
    public void courseTabSortsByPriceFromTheFilterBar() {
        RecyclerView courses = courseTab();
        main.findViewById(R.id.mTvViewCourseCategorySort).performClick();
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        // No window lays out the popup's list here, and findViewHolderForAdapterPosition gives
        // null without a layout, so the list is measured at 720 px wide and at most 1280 high,
        // then laid out by hand.
        RecyclerView sorts = (RecyclerView) popup.getContentView();
        sorts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        sorts.layout(0, 0, 720, sorts.getMeasuredHeight());
        // Position 3 is the ascending-price sort, which the filter bar's new label confirms.
        sorts.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("价格从低到高", ((TextView) main.findViewById(R.id.mTvViewCourseCategorySort)).getText().toString());
        // Passes once the list is non-empty and no price is higher than the next one, e.g. 0, 99,
        // 199.5.
        assertTrue(AppHost.waitUntil(() -> {
            List<?> shown = data(courses);
            if (shown.isEmpty()) {
                return false;
            }
            for (int i = 1; i < shown.size(); i++) {
                if (price(shown.get(i - 1)) > price(shown.get(i))) {
                    return false;
                }
            }
            return true;
        }, 5000));
    }

    /**
     * A null real price counts as 0, and a non-numeric one throws NumberFormatException.
     */
    private static float price(Object item) {
        String real = ((CoursePagePageModel) item).getRealPrice();
        return real == null ? 0 : Float.parseFloat(real);
    }

    @Test
    public void learnTabListsTheSignedInUsersCourses() {
        AppHost.signIn();
        main = MainScreenTest.openMain();
        main.findViewById(R.id.nav_learn).performClick();
        AppHost.idle(100);
        RecyclerView bought = main.findViewById(com.melvario.modulecourse.R.id.mRvFragmentStudy);
        // The signed-in account has exactly two courses, checked both by list size and by their
        // names on screen.
        assertTrue(AppHost.waitUntil(() -> data(bought).size() == 2, 8000));
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("高等数学基础班") && screen.contains("英语一词汇突破"));

        // another account, with no courses, signs in; the tab shown again lists none of the first's
        String phone = "13700000001";
        AppHost.post("app/sendRegistrationCodeNew", null, "{\"phone\":\"" + phone + "\"}");
        AppHost.post("app/phoneRegistration", null, "{\"phone\":\"" + phone + "\",\"verificationCode\":\""
                + AppHost.server().lastSmsCode(phone) + "\",\"password\":\"pw123456\"}");
        SPUtil.INSTANCE.setUserId(AppHost.server().tokenFor(phone));
        // Leaving Learn and coming back makes the tab load again for the new user.
        main.findViewById(R.id.nav_home).performClick();
        AppHost.idle(100);
        main.findViewById(R.id.nav_learn).performClick();
        assertTrue(AppHost.waitUntil(() -> data(bought).isEmpty(), 8000));
        assertFalse(AppHost.screenText(main).contains("高等数学基础班"));
    }

    @Test
    public void mineHeaderInvitesSignInUntilSignedIn() {
        main = MainScreenTest.openMain();
        main.findViewById(R.id.nav_mine).performClick();
        AppHost.idle(100);
        // Two idles, 100 then 200 ms, give the header time to show the invitation.
        AppHost.idle(200);
        assertTrue(AppHost.screenText(main).contains("立即登录/注册"));
        AppHost.signIn();
        main.findViewById(R.id.nav_home).performClick();
        AppHost.idle(100);
        main.findViewById(R.id.nav_mine).performClick();
        AppHost.idle(100);
        // After signing in, the tabs are switched and the screen is left and resumed; within 5000
        // ms the invitation must be gone.
        AppHost.leaveAndReturn(main);
        assertTrue(AppHost.waitUntil(() -> !AppHost.screenText(main).contains("立即登录/注册"), 5000));
    }
}
