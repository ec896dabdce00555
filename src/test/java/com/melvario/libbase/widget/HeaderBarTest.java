package com.melvario.libbase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View;

import com.melvario.host.AppHost;
import com.melvario.host.HostActivity;
import com.melvario.libbase.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderBarTest {
    private HostActivity activity;

    @Before
    public void setUp() {
        AppHost.reset();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void readsItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "我的订单")
                .addAttribute(R.attr.rightText, "保存")
                .addAttribute(R.attr.isShowBack, "false")
                .build();
        HeaderBar bar = new HeaderBar(activity, attrs);
        assertEquals("我的订单", bar.getTitleTextView().getText().toString());
        assertEquals("保存", bar.getRightTextView().getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.mIvBack).getVisibility());
    }

    @Test
    public void backFinishesTheActivityUnlessTheHandlerTakesIt() {
        HeaderBar bar = new HeaderBar(activity);
        bar.setBackClickMethod(() -> true);
        bar.findViewById(R.id.mIvBack).performClick();
        assertFalse(activity.isFinishing());
        bar.setBackClickMethod(() -> false);
        bar.findViewById(R.id.mIvBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
