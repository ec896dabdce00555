/*
 * Tests the order screens under Robolectric: the order list tabs, order detail, evaluation and
 * favourites. PayKit signs in before each test and posts requests to the server directly to create
 * orders or favourites. Each test seeds what it needs through those calls and opens a screen by
 * ARouter path. It then finds and taps views by their text and checks both the screen and the
 * server's answer. Where a case needs server state that no request can set, such as an off-sale
 * product, the test writes a private field by reflection and restores it in finally.
 */
package com.melvario.moduleorder;

import static com.melvario.modulepay.PayKit.call;
import static com.melvario.modulepay.PayKit.order;
import static com.melvario.modulepay.PayKit.shows;
import static com.melvario.modulepay.PayKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.melvario.host.AppHost;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;
import com.melvario.moduleorder.data.model.MyOrderContentModel;
import com.melvario.moduleorder.ui.activity.MyCollectActivity;
import com.melvario.moduleorder.ui.activity.MyOrderActivity;
import com.melvario.moduleorder.ui.activity.MyOrderDetailActivity;
import com.melvario.moduleorder.ui.activity.ReportEvalActivity;
import com.melvario.modulepay.PayKit;
import com.melvario.modulepay.ui.activity.MyOrderPayAgentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        PayKit.signIn();
    }

    /**
     * Creates an Alipay order for one course with an empty course list and returns the server's
     * order id. The order is left unpaid, which is why the list shows it with a remaining-time
     * countdown.
     */
    private static String newOrder(String cid) {
        return call("app/pay/aliPay", "{\"referenceId\":\"" + cid + "\",\"referenceType\":\"0\",\"payType\":1,\"courseList\":[]}")
                .get("orderId").getAsString();
    }

    /**
     * selectTab sets the tab the list opens on. Here tab 0 lists both unpaid and evaluable orders,
     * tab 1 the unpaid order being cancelled, and tab 3 the paid and shipped order.
     */
    private static MyOrderActivity orders(int tab) {
        ARouter.getInstance().build("/moduleOrder/myOrder").withInt("selectTab", tab).navigation();
        return AppHost.followTo(MyOrderActivity.class, 5000);
    }

    /**
     * Polls for up to five seconds and compares only the latest toast, because the toast comes
     * after the server reply.
     */
    private static boolean toasted(String text) {
        return AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void cancelledOrderLeavesTheUnpaidTab() {
        String id = newOrder("111");
        MyOrderActivity list = orders(1);
        assertTrue(shows(list, "毛中特重点梳理"));
        assertTrue(shows(list, "剩余时间"));
        tap(list, "取消订单");
        // The cancel dialog's decor view is the root searched for the reason option and the
        // confirm button.
        android.view.View dialog = AppHost.dialogOf(list).getDialog().getWindow().getDecorView();
        // Confirming with no reason chosen only toasts. Choosing a reason first lets the second
        // confirm cancel the order.
        PayKit.tapIn(dialog, "确定", list);
        assertEquals("请选择取消订单原因", ShadowToast.getTextOfLatestToast());
        PayKit.byText(dialog, "其他原因").performClick();
        PayKit.tapIn(dialog, "确定", list);
        // After the cancel, the server reports status 6 for the order, and its row then leaves the
        // unpaid tab.
        assertTrue(AppHost.waitUntil(() -> order(id).get("status").getAsInt() == 6, 5000));
        assertTrue(AppHost.waitUntil(() -> !AppHost.screenText(list).contains("毛中特重点梳理"), 5000));
    }

    @Test
    public void payOpensThePayAgentAndEvaluationIsSavedAndShown() {
        String unpaid = newOrder("110");
        String done = newOrder("109");
        MyOrderActivity list = orders(0);
        assertTrue(shows(list, "英语二翻译技巧"));
        tap(list, "立即付款");
        Intent pay = AppHost.nextStarted(3000);
        assertEquals(MyOrderPayAgentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderId"));

        tap(list, "立即评价");
        Intent evalIntent = AppHost.nextStarted(3000);
        assertEquals(done, evalIntent.getStringExtra("orderId"));
        // Starts the evaluation from the captured intent so the test holds the activity and can
        // later pass its result back to the list.
        ReportEvalActivity eval = (ReportEvalActivity) AppHost.start(evalIntent);
        tap(eval, "提交评价");
        // Empty text is refused and the screen stays open. Text with a rating of 4 is accepted,
        // and the screen finishes.
        assertTrue(toasted("请输入评价内容"));
        assertFalse(eval.isFinishing());
        ((EditText) eval.findViewById(R.id.mEtReportEval)).setText("讲得清楚");
        ((RatingBar) eval.findViewById(R.id.mRbReportEval)).setRating(4);
        tap(eval, "提交评价");
        assertTrue(toasted("评价成功"));
        assertTrue(eval.isFinishing());
        // The saved text must appear in the server's comment page for course 109.
        assertTrue(call("app/comment/page", "{\"cid\":\"109\",\"ctype\":0,\"page\":0}").toString().contains("讲得清楚"));
        // Hands the evaluation's result intent to the list as an activity result, which switches
        // the row to its evaluated state.
        shadowOf(list).receiveResult(evalIntent, Activity.RESULT_OK, shadowOf(eval).getResultIntent());
        assertTrue(shows(list, "已评价"));
        // Started with no order id extra, the evaluation screen answers the submit with an error
        // toast.
        ReportEvalActivity bare = (ReportEvalActivity) AppHost.start(new Intent(AppHost.app(), ReportEvalActivity.class));
        ((EditText) bare.findViewById(R.id.mEtReportEval)).setText("讲得清楚");
        tap(bare, "提交评价");
        assertTrue(toasted("出现点错误"));
    }

    @Test
    public void myOrdersRefreshLoadMoreAndCountDown() throws Exception {
        // The order for 111 is made before the ten for 110. With ten rows to a page, it is the
        // eleventh newest and stays off the first page.
        newOrder("111");
        for (int i = 0; i < 10; i++) {
            newOrder("110");
        }
        MyOrderActivity list = orders(0);
        assertTrue(shows(list, "马原核心考点"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.mRvMyOrder)).getAdapter();
        assertEquals(10, adapter.getData().size());
        assertFalse(AppHost.screenText(list).contains("毛中特重点梳理"));

        // The remaining-time label must change within four seconds, which shows the countdown is
        // ticking.
        String left = PayKit.byText(list.getWindow().getDecorView(), "剩余时间").getText().toString();
        assertTrue(AppHost.waitUntil(() -> !left.equals(
                PayKit.byText(list.getWindow().getDecorView(), "剩余时间").getText().toString()), 4000));

        newOrder("108");
        SwipeRefreshLayout swipe = list.findViewById(R.id.mSrvMyOrder);
        // Reads SwipeRefreshLayout's private mListener and calls it, which runs the list's refresh
        // without a swipe gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // After the refresh, the new 108 order is shown and the first page still holds ten rows.
        assertTrue(shows(list, "英语二写作模板"));
        assertEquals(10, adapter.getData().size());

        // There are twelve orders now, so loading the next page adds the last two. The oldest, for
        // 111, lands at index 11, and the status ends at End.
        adapter.getLoadMoreModule().loadMoreToLoading();
        assertTrue(AppHost.waitUntil(() -> adapter.getData().size() == 12, 5000));
        assertEquals("毛中特重点梳理", ((MyOrderContentModel) adapter.getData().get(11)).getReferenceName());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void orderDetailCopiesTrackingOpensTrackingPageAndCustomerService() {
        // This order carries delivery address fields, which the detail screen must show.
        call("app/pay/aliPay", "{\"referenceId\":\"102\",\"referenceType\":\"0\",\"payType\":1,\"courseList\":[],"
                + "\"addressId\":1,\"addressName\":\"张三\",\"addressPhone\":\"13900000000\",\"addressVal\":\"北京市海淀区\"}");
        String id = PayKit.newestOrderId();
        // Marks the order paid and ships it with a courier name, tracking number and courier code,
        // which gives the detail its tracking line.
        assertTrue(AppHost.server().markPaid(id));
        assertTrue(AppHost.server().ship(id, "顺丰速运", "SF1234567890", "SF"));
        MyOrderActivity list = orders(3);
        tap(list, "高等数学强化班");
        MyOrderDetailActivity detail = AppHost.followTo(MyOrderDetailActivity.class, 5000);
        // The detail joins courier name and tracking number with two spaces.
        assertTrue(shows(detail, "顺丰速运  SF1234567890"));
        assertTrue(shows(detail, "北京市海淀区"));
        assertTrue(shows(detail, "订单状态: 已完成"));
        assertTrue(shows(detail, "支付宝"));

        tap(detail, "复制");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts only the tracking number on the clipboard, not the courier name.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(detail, "顺丰速运");
        Intent web = AppHost.nextStarted(3000);
        assertEquals("com.melvario.moduleweb.ui.activity.WebActivity", web.getComponent().getClassName());
        // The tracking page URL carries the number as mailNo and the courier code as cpCode.
        assertTrue(web.getStringExtra("DATA_WEB_URL").contains("mailNo=SF1234567890&cpCode=SF"));

        tap(detail, "客服");
        assertEquals("com.melvario.modulemessage.ui.activity.CustomerServiceAgentActivity",
                AppHost.nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void orderDetailShowsItemsAndOpensTheirRoutes() {
        newOrder("104");
        MyOrderActivity list = orders(0);
        tap(list, "概率论与数理统计");
        MyOrderDetailActivity detail = AppHost.followTo(MyOrderDetailActivity.class, 5000);
        assertTrue(shows(detail, "概率论与数理统计"));
        // 149 is the price the detail shows for course 104.
        assertTrue(shows(detail, "149"));
        tap(detail, "概率论与数理统计");
        Intent course = AppHost.nextStarted(3000);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("104", course.getStringExtra("cid"));
    }

    @Test
    public void bookOrderDetailPaysGoodsPlusPostage() {
        // Saves a book order for three of book 301 with postage 8, paid by Alipay.
        call("app/shop/order/save", "{\"bookRequestList\":[{\"bookId\":301,\"num\":3}],\"addressId\":\"701\","
                + "\"expressCost\":\"8\",\"remark\":\"\",\"payType\":1}");
        tap(orders(0), "考研数学真题集");
        MyOrderDetailActivity detail = AppHost.followTo(MyOrderDetailActivity.class, 5000);
        TextView paid = detail.findViewById(R.id.mTvMyOrderDetailShouldRealPrice);
        // Prices arrive with the server reply, so the test waits for the paid field before reading
        // any price. The goods total of 177 plus postage of 8 gives the 185 paid.
        assertTrue(AppHost.waitUntil(() -> paid.getText().length() > 0, 5000));
        assertEquals("￥177.0", ((TextView) detail.findViewById(R.id.mTvMyOrderDetailTotalPrice)).getText().toString());
        assertEquals("￥8.0", ((TextView) detail.findViewById(R.id.mTvMyOrderDetailDistributionFee)).getText().toString());
        assertEquals("￥185.0", paid.getText().toString());
    }

    @Test
    public void favouritesOpenOnSaleItemsAndRemoveOnLongPress() throws Exception {
        // Adds both courses to the server's favourites. The product entry for 104 is then set off
        // sale and set back on sale in finally.
        call("app/student/collectIos", "{\"cid\":\"103\",\"type\":0,\"isCollect\":1}");
        call("app/student/collectIos", "{\"cid\":\"104\",\"type\":0,\"isCollect\":1}");
        Object state = field(AppHost.server(), "state");
        Object product = ((java.util.Map<?, ?>) field(state, "products")).get("c104");
        java.lang.reflect.Field onSale = product.getClass().getDeclaredField("onSale");
        onSale.setAccessible(true);
        onSale.setInt(product, 0);
        try {
            ARouter.getInstance().build("/moduleOrder/myCollect").navigation();
            MyCollectActivity list = AppHost.followTo(MyCollectActivity.class, 5000);
            assertTrue(shows(list, "概率论与数理统计"));
            tap(list, "概率论与数理统计");
            // Tapping an off-sale favourite only toasts, and no activity starts within 300 ms.
            assertEquals("该课程已下架", ShadowToast.getTextOfLatestToast());
            assertNull(AppHost.nextStarted(300));
            tap(list, "线性代数精讲");
            Intent course = AppHost.nextStarted(3000);
            assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
            assertEquals("103", course.getStringExtra("cid"));

            android.view.View row = PayKit.byText(list.getWindow().getDecorView(), "线性代数精讲");
            // Climbs from the matched text view to its nearest long-clickable ancestor, the row
            // that takes the long press.
            while (!row.isLongClickable()) {
                row = (android.view.View) row.getParent();
            }
            row.performLongClick();
            // Lets the confirmation dialog show before ShadowDialog's latest dialog is read.
            AppHost.idle(100);
            androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(PayKit.byText(ask.getWindow().getDecorView(), "要取消收藏") != null);
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The removal must reach both the server's favourite list and the screen.
            assertTrue(AppHost.waitUntil(() -> !call("app/student/collect/list", "{\"page\":0}").toString().contains("线性代数精讲"), 5000));
            assertTrue(AppHost.waitUntil(() -> !AppHost.screenText(list).contains("线性代数精讲"), 5000));
        } finally {
            onSale.setInt(product, 1);
        }
    }

    @Test
    public void noFavouritesShowTheNoDataView() {
        ARouter.getInstance().build("/moduleOrder/myCollect").navigation();
        MyCollectActivity list = AppHost.followTo(MyCollectActivity.class, 5000);
        // With no favourites for this user, the no-data view must become visible.
        assertTrue(AppHost.waitUntil(() -> list.findViewById(R.id.mNdvMyCollect).getVisibility() == android.view.View.VISIBLE, 5000));
    }

    /**
     * Reads a private field by reflection. getDeclaredField searches only the owner's own class,
     * not its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
