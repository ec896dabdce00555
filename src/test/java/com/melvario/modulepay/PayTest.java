/*
 * Tests the pay module's checkout screens under Robolectric: course checkout with address,
 * coupons, bundle offers and instalments, plus the pay agent for existing orders, book checkout
 * and the WeChat result entry. Each test signs in through PayKit and sets the Alipay result to
 * null, which the tests show ends in an unpaid answer. A test that wants success sets "9000"
 * before tapping pay, and tearDown clears it again so the next test does not inherit it. Results
 * are checked on screen, through toasts and totals, and on the server, by reading the newest order
 * through PayKit.order.
 */
package com.melvario.modulepay;

import static com.melvario.modulepay.PayKit.events;
import static com.melvario.modulepay.PayKit.order;
import static com.melvario.modulepay.PayKit.shows;
import static com.melvario.modulepay.PayKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.modulepay.ui.activity.MyOrderPayAgentActivity;
import com.melvario.modulepay.ui.activity.PayOrderActivity;
import com.melvario.modulepay.ui.activity.SelectCouponActivity;
import com.melvario.modulepay.ui.activity.ShopPayOrderActivity;
import com.melvario.modulepay.ui.activity.WXPayEntryActivity;
import com.melvario.moduleuser.ui.activity.MyAddressActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() {
        PayKit.signIn();
        PayTask.setResultStatus(null);
    }

    @After
    public void tearDown() {
        PayTask.setResultStatus(null);
    }

    /** The checkout as the course detail opens it. */
    private static Postcard checkout(String cid, String name, float price, boolean lecture) {
        // With hasLecture true the checkout requires a delivery address before paying, as the
        // first test shows. The tests that pass false pay without one.
        return ARouter.getInstance().build("/modulePay/payOrder").withString("name", name)
                .withString("imgUrl", "").withString("cid", cid).withString("type", "0")
                .withFloat("realPrice", price).withBoolean("hasLecture", lecture);
    }

    private static PayOrderActivity open(Postcard postcard) {
        postcard.navigation();
        return AppHost.followTo(PayOrderActivity.class, 5000);
    }

    private static boolean toasted(String text) {
        return AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** The address list's answer when the user picks address 701. */
    private static void pickAddress() {
        ArrayMap<String, Object> picked = new ArrayMap<>();
        picked.put("addressId", 701);
        picked.put("name", "考研学员");
        picked.put("phone", "13800138000");
        picked.put("address", "北京市 北京市 海淀区");
        picked.put("addtional", "学院路1号");
        // Posts the map on the event key the address list answers with, so the open checkout takes
        // the address without the address screen running.
        LiveEventBus.get("ACTION_RESULT_SELECT_ADDRESS").post(picked);
    }

    /**
     * Checks the saving the picker shows before confirming. Idling after the picker closes lets
     * the checkout apply the coupon before any total is read.
     */
    private static void pickCoupon(PayOrderActivity pay, String name, String saving) {
        tap(pay, "优惠券");
        SelectCouponActivity select = AppHost.followTo(SelectCouponActivity.class, 5000);
        tap(select, name);
        assertTrue(shows(select, "可节省￥" + saving));
        tap(select, "确定");
        assertTrue(select.isFinishing());
        AppHost.idle(100);
    }

    @Test
    public void courseCheckoutWithAddressAndCouponPays() {
        // Subscribing before the payment catches what the checkout posts on success. Exactly one
        // value, 0, must arrive.
        List<Object> refresh = events("ACTION_REFRESH_CONCERN_COURSE_DATA");
        PayOrderActivity pay = open(checkout("102", "高等数学强化班", 299f, true));
        assertTrue(shows(pay, "合计：￥299.0"));
        tap(pay, "立即支付");
        // Paying before an address is chosen only toasts.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        tap(pay, "收货地址");
        Intent address = AppHost.nextStarted(2000);
        assertEquals(MyAddressActivity.class.getName(), address.getComponent().getClassName());
        // The address list opens in pick mode, and pickAddress then answers for it.
        assertTrue(address.getBooleanExtra("isSelectAddress", false));
        pickAddress();
        assertTrue(shows(pay, "考研学员 13800138000 北京市 北京市 海淀区学院路1号"));

        // a rate coupon: 20% off 299
        pickCoupon(pay, "数学课程八折", "59.80");
        // 299 minus the 59.80 saving gives 239.20, and the server stores the same two amounts.
        assertTrue(shows(pay, "合计：￥239.20"));

        PayTask.setResultStatus("9000");
        tap(pay, "立即支付");
        assertTrue(toasted("支付成功"));
        assertTrue(pay.isFinishing());
        assertEquals(Arrays.asList((Object) 0), refresh);
        JsonObject o = order(PayKit.newestOrderId());
        assertEquals(239.2f, o.get("realPrice").getAsFloat(), 0.001f);
        assertEquals(59.8f, o.get("couponValue").getAsFloat(), 0.001f);
        assertTrue(o.get("address").getAsString().contains("学院路1号"));
    }

    @Test
    public void valueCouponLowersTotalAndUnpaidAlipayLeavesOrderUnpaid() {
        PayOrderActivity pay = open(checkout("103", "线性代数精讲", 149f, false));
        pickCoupon(pay, "满100减20", "20.00");
        // 149 minus 20 gives 129. With the null Alipay result, the screen stays open and the order
        // stays at status 0.
        assertTrue(shows(pay, "合计：￥129.00"));
        tap(pay, "立即支付");
        assertTrue(toasted("支付失败"));
        assertTrue(!pay.isFinishing());
        JsonObject o = order(PayKit.newestOrderId());
        assertEquals(129f, o.get("realPrice").getAsFloat(), 0.001f);
        assertEquals(20f, o.get("couponValue").getAsFloat(), 0.001f);
        assertEquals(0, o.get("status").getAsInt());
    }

    @Test
    public void bundleDiscountInstalmentsAndWeChat() {
        // One more course at 149 and an offer of 50 off two courses give 299 + 149 - 50 = 398.
        List<Map<String, String>> other = Arrays.asList(Map.of("id", "104", "type", "0", "name", "概率论与数理统计",
                "imageUrl", "", "realPrice", "149.0"));
        List<Map<String, Object>> acts = Arrays.asList(Map.of("count", 2, "price", 50));
        PayOrderActivity pay = open(checkout("102", "高等数学强化班", 299f, true)
                .withObject("activityOtherCourse", other).withObject("activityList", acts)
                .withInt("addressId", 701).withString("addressName", "考研学员").withString("addressPhone", "13800138000")
                .withString("addressAddress", "北京市").withString("addressAddtional", "学院路1号"));
        assertTrue(shows(pay, "概率论与数理统计"));
        assertTrue(shows(pay, "满2门，减50.0元"));
        assertTrue(shows(pay, "合计：￥398.00"));
        // The address passed in the extras is shown as the default one.
        assertTrue(shows(pay, "【默认】考研学员"));

        // a coupon that can't be combined with an offer is refused; one that can comes off 398
        tap(pay, "优惠券");
        SelectCouponActivity select = AppHost.followTo(SelectCouponActivity.class, 5000);
        tap(select, "数学课程八折");
        // With the offer in place, the rate coupon is refused. The value coupon is taken, and 398
        // - 20 = 378.
        assertTrue(toasted("该优惠券不可用"));
        tap(select, "满100减20");
        tap(select, "确定");
        assertTrue(shows(pay, "合计：￥378.00"));

        tap(pay, "花呗分期");
        // 378 with a 2.3% fee of 8.69 over 3 periods
        assertTrue(shows(pay, "¥128.9 X 3"));
        assertTrue(shows(pay, "手续费¥2.9/期"));
        // Choosing six periods does not change the amounts the server stores, checked below.
        tap(pay, "X 6");
        tap(pay, "立即支付");
        assertTrue(toasted("支付失败"));
        JsonObject o = order(PayKit.newestOrderId());
        assertEquals(378f, o.get("realPrice").getAsFloat(), 0.001f);
        assertEquals(50f, o.get("activityValue").getAsFloat(), 0.001f);
        assertEquals(20f, o.get("couponValue").getAsFloat(), 0.001f);
        assertEquals(2, o.getAsJsonArray("courseList").size());

        // Clears earlier toasts so only a toast from the WeChat attempt can match.
        ShadowToast.reset();
        tap(pay, "微信支付");
        tap(pay, "立即支付");
        // WeChat is not installed in this environment, so the checkout toasts instead of paying.
        assertTrue(toasted("需要先安装微信"));
    }

    @Test
    public void otherCoursesWithoutActivityListOpen() {
        List<Map<String, String>> other = Arrays.asList(Map.of("id", "104", "type", "0", "name", "概率论与数理统计",
                "imageUrl", "", "realPrice", "149.0"));
        PayOrderActivity pay = open(checkout("103", "线性代数精讲", 149f, false).withObject("activityOtherCourse", other));
        // Without an activity list the offer line shows a discount of 0.0, and the total is the
        // plain sum 149 + 149.
        assertTrue(shows(pay, "满2门，减0.0元"));
        assertTrue(shows(pay, "合计：￥298.00"));
    }

    @Test
    public void freeOrderIsPaidWithoutPaymentCall() {
        // a paid course added to the free one makes an order to pay
        List<Map<String, String>> other = Arrays.asList(Map.of("id", "104", "type", "0", "name", "概率论与数理统计",
                "imageUrl", "", "realPrice", "149.0"));
        PayOrderActivity bundle = open(checkout("105", "数学真题精讲", 0f, false).withObject("activityOtherCourse", other));
        tap(bundle, "立即支付");
        // The bundle still has 149 to pay, so the null Alipay result fails it.
        assertTrue(toasted("支付失败"));
        // the Alipay stand-in answers unpaid: success here means no payment was asked for
        PayOrderActivity pay = open(checkout("105", "数学真题精讲", 0f, false));
        tap(pay, "立即支付");
        assertTrue(toasted("支付成功"));
        assertTrue(pay.isFinishing());
        // The server reports status 3 for the free order once it is paid.
        assertEquals(3, order(PayKit.newestOrderId()).get("status").getAsInt());
    }

    /**
     * Creates an unpaid order on the server. payType decides how the pay agent later tries to pay
     * it.
     */
    private static String unpaidOrder(String cid, int payType) {
        JsonObject r = PayKit.call("app/pay/aliPay", "{\"referenceId\":\"" + cid + "\",\"referenceType\":\"0\",\"payType\":"
                + payType + ",\"courseList\":[]}");
        return r.get("orderId").getAsString();
    }

    private static MyOrderPayAgentActivity payAgent(String orderId) {
        ARouter.getInstance().build("/modulePay/myOrderPayAgent").withString("orderId", orderId)
                .withInt("referenceType", 0).navigation();
        return AppHost.followTo(MyOrderPayAgentActivity.class, 5000);
    }

    @Test
    public void payAgentPaysAnUnpaidOrderWithTheServersAnswer() {
        PayTask.setResultStatus("9000");
        // payType 1 goes through Alipay, where "9000" succeeds. payType 0 goes through WeChat and
        // ends at its not-installed toast.
        MyOrderPayAgentActivity agent = payAgent(unpaidOrder("107", 1));
        assertTrue(toasted("支付成功"));
        assertTrue(agent.isFinishing());

        agent = payAgent(unpaidOrder("108", 0));
        assertTrue(toasted("需要先安装微信"));

        String cancelled = unpaidOrder("110", 1);
        // Cancels the order first, so the agent toasts and finishes without trying to pay.
        PayKit.call("app/pay/cancel", "{\"orderId\":\"" + cancelled + "\",\"cancelMem\":\"0\"}");
        agent = payAgent(cancelled);
        assertTrue(toasted("订单已取消"));
        MyOrderPayAgentActivity closing = agent;
        assertTrue(AppHost.waitUntil(closing::isFinishing, 3000));
    }

    private static ShopPayOrderActivity shop(String bookId, int addressId, String price, String postage) {
        // Price and postage are passed as strings. An addressId of -1 stands for no chosen
        // address, as the later test shows.
        ARouter.getInstance().build("/modulePay/shopPayOrder").withString("shopId", bookId)
                .withString("name", "考研英语核心词汇").withString("realPrice", price).withString("imgUrl", "")
                .withString("expressCost", postage).withInt("addressId", addressId)
                .withString("addressShow", "考研学员 13800138000 北京市 学院路1号").navigation();
        return AppHost.followTo(ShopPayOrderActivity.class, 5000);
    }

    @Test
    public void bookCheckoutSavesTheOrder() {
        ShopPayOrderActivity shop = shop("302", 701, "45", "10");
        assertTrue(shows(shop, "【默认】考研学员"));
        // 45 plus postage of 10 gives 55. After tapping +, two books give 90 + 10 = 100.
        assertTrue(shows(shop, "合计：¥55.0"));
        pickAddress();
        tap(shop, "+");
        assertTrue(shows(shop, "合计：¥100.0"));
        // the chosen address stays shown when the quantity changes
        assertTrue(shows(shop, "考研学员 13800138000 北京市 北京市 海淀区 学院路1号"));
        assertFalse(AppHost.screenText(shop).contains("【默认】"));
        findEdit(shop).setText("请用顺丰");
        tap(shop, "立即支付");
        assertTrue(toasted("支付失败"));
        JsonObject o = order(PayKit.newestOrderId());
        // Book orders have referenceType 3. realPrice holds only the goods (45 × 2 = 90), and the
        // postage is kept apart in distributionFee.
        assertEquals(3, o.get("referenceType").getAsInt());
        assertEquals(2, o.getAsJsonArray("courseList").get(0).getAsJsonObject().get("num").getAsInt());
        assertEquals(90f, o.get("realPrice").getAsFloat(), 0.001f);
        assertEquals(10f, o.get("distributionFee").getAsFloat(), 0.001f);
        assertTrue(o.get("address").getAsString().contains("学院路1号"));
        assertEquals("请用顺丰", o.get("remark").getAsString());
        // a decimal price times the quantity is summed exactly
        ShopPayOrderActivity three = shop("301", 701, "19.9", "0");
        tap(three, "+");
        tap(three, "+");
        // 19.9 × 3 must show as exactly 59.7 after two taps on +.
        assertTrue(shows(three, "合计：¥59.7"));
    }

    private static EditText findEdit(android.app.Activity a) {
        // Breadth-first search from the decor view that returns the first EditText met and fails
        // if the window has none.
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof EditText) {
                return (EditText) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    todo.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no message field");
    }

    @Test
    public void bookCheckoutRefusesWithoutAddressAndEndsTheSpinnerOnFailure() {
        // With address id -1, paying only toasts.
        ShopPayOrderActivity shop = shop("302", -1, "45", "10");
        tap(shop, "立即支付");
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // Book 999 makes the server answer with an error toast. The loading dialog must then be
        // gone.
        shop = shop("999", 701, "45", "10");
        tap(shop, "立即支付");
        assertTrue(toasted("图书不存在"));
        ShopPayOrderActivity s = shop;
        assertTrue(AppHost.waitUntil(() -> AppHost.dialogOf(s) == null, 3000));
    }

    @Test
    public void weChatResultIsPassedOnFromTheSdksEntry() {
        Intent entry = new Intent().setComponent(new ComponentName(AppHost.app(),
                AppHost.app().getPackageName() + ".wxapi.WXPayEntryActivity"));
        // The entry must resolve under the package's wxapi name, where the WeChat SDK looks for
        // it.
        assertNotNull(AppHost.app().getPackageManager().resolveActivity(entry, 0));
        List<Object> results = events("ACTION_WX_PAY");
        // Every result code finishes the entry. Only 0 posts true on ACTION_WX_PAY, while -1 and
        // -2 post false.
        for (int code : new int[] {0, -1, -2}) {
            WXPayEntryActivity a = org.robolectric.Robolectric.buildActivity(WXPayEntryActivity.class, entry).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = code;
            a.onResp(resp);
            AppHost.idle(50);
            assertTrue(a.isFinishing());
        }
        assertEquals(Arrays.asList((Object) true, false, false), results);
    }
}
