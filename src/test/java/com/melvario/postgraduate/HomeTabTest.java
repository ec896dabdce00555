package com.melvario.postgraduate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.libprovider.ui.widget.NoDataView;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;
import com.melvario.postgraduate.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;
    private TabLayout tabs;
    private RecyclerView hot;

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.reset();
        main = MainScreenTest.openMain();
        tabs = main.findViewById(R.id.mTlHome);
        hot = main.findViewById(R.id.mRvHotList);
        // Up to 8000 ms; a home that never loads fails here in setUp rather than inside a test.
        assertTrue(AppHost.waitUntil(() -> tabs.getTabCount() > 0 && hot.getAdapter().getItemCount() > 0, 8000));
    }

    @Test
    public void showsTheServersHomeWithTheFirstTabsHotCourses() {
        RecyclerView quick = main.findViewById(R.id.mRvHomeQuickList);
        assertEquals(4, quick.getAdapter().getItemCount());
        assertEquals(5, tabs.getTabCount());
        String screen = AppHost.screenText(main);
        assertTrue(screen, screen.contains("备考规划") && screen.contains("高等数学基础班") && screen.contains("政治"));
    }

    @Test
    public void aTabWithoutCoursesShowsNoData() {
        // The fifth tab, at index 4, has no courses on the server, so the hot list must empty and
        // show a NoDataView as its empty layout.
        tabs.getTabAt(4).select();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) hot.getAdapter();
        assertTrue(AppHost.waitUntil(() -> adapter.getData().isEmpty(), 5000));
        assertTrue(adapter.getEmptyLayout().getChildAt(0) instanceof NoDataView);
    }

    @Test
    public void aQuickEntryOpensItsCourse() {
        RecyclerView quick = main.findViewById(R.id.mRvHomeQuickList);
        // Position 1 of the quick list is the entry for course "101".
        quick.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = AppHost.nextStarted(3000);
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("cid"));
    }

    @Test
    public void aFailureShowsNoNetworkAndRetryReloadsWithoutDoublingTabs() {
        View noNetwork = main.findViewById(R.id.mNnvHome);
        // Posting on this bus key stands in for a failed request; retry must hide the no-network
        // view at once, and after the reload there must still be 5 tabs, not 10.
        LiveEventBus.get("ACTION_OK_HTTP_ON_FAILURE").post(0);
        AppHost.idle(50);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        View retry = noNetwork.findViewById(com.melvario.libprovider.R.id.mBtAgain);
        assertNotNull(retry);
        retry.performClick();
        assertEquals(View.GONE, noNetwork.getVisibility());
        AppHost.idle(1500);
        assertEquals(5, tabs.getTabCount());
    }
}
