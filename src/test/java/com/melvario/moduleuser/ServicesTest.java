/*
 * Robolectric tests for the user module's service screens: profile editing, addresses, coupons,
 * course-code redemption, feedback, help centre, the version check and the Mine tab. Screens are
 * opened by intent or router path and driven through view text or ids. Results are checked through
 * toasts, started intents, LiveEventBus events, server calls such as profile and post, or server
 * fields read by reflection. Shared helpers confirm the latest AlertDialog, lay out a RecyclerView
 * so its rows exist, and build a picker result pointing at a small PNG in the cache directory.
 */
package com.melvario.moduleuser;

import static com.melvario.host.AppHost.find;
import static com.melvario.host.AppHost.post;
import static com.melvario.moduleuser.UserKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;
import com.melvario.moduleuser.ui.activity.*;
import com.melvario.moduleweb.ui.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * setUp matches AccountTest; tests that need sign-in call signInNew or store the token of the
 * server's seeded phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Before
    public void setUp() {
        AppHost.server();
        AppHost.reset();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking the positive button only queues work; idling lets the dialog's handler run
        // before the caller reads fields.
        AppHost.idle(50);
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Robolectric lays nothing out, so without measure and layout
        // findViewHolderForAdapterPosition returns null; 1080 by 5000 leaves room for every row in
        // these lists.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static Intent picked(Activity a) throws Exception {
        File png = new File(a.getCacheDir(), "pick.png");
        // A 4x4 ARGB bitmap written as PNG (PNG ignores the quality of 100) gives the screen a
        // real image file to read.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent holds only the file Uri as data, the shape an ACTION_GET_CONTENT result
        // takes.
        return new Intent().setData(Uri.fromFile(png));
    }

    @Test
    public void profileFieldsAvatarAndYearAreSaved() throws Exception {
        signInNew();
        UserInfoActivity info = (UserInfoActivity) AppHost.start(new Intent(AppHost.app(), UserInfoActivity.class));
        String name = profile().get("realName").getAsString();
        // The name is read from the server first, and the screen is polled until it shows it, so
        // later clicks act on loaded data.
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(info).contains(name), 5000));
        clickId(info, R.id.mFlUserInfoName);
        Intent edit = started(ModifyUserInfoActivity.class);
        Activity modify = AppHost.start(edit);
        assertTrue(AppHost.screenText(modify).contains("姓名："));
        EditText field = find(root(modify), v -> v instanceof EditText);
        field.setText("李四");
        click(modify, "保存");
        // The edit screen's result is passed back by hand; the profile screen must then show the
        // new name and the server must hold it.
        shadowOf(info).receiveResult(edit, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(info).contains("李四"), 5000));
        assertEquals("李四", profile().get("realName").getAsString());
        clickId(info, R.id.mFlUserInfoYear);
        confirmDialog();
        // Confirming the year dialog without scrolling must save the current calendar year as
        // examTime.
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        assertTrue(AppHost.waitUntil(() -> year.equals(profile().get("examTime").getAsString()), 5000));
        clickId(info, R.id.mFlUserInfoHead);
        Intent pick = AppHost.nextStarted(2000);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning the PNG as an OK result starts the upload; the stored avatar path must then
        // contain "/files/avatar/".
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked(info));
        assertTrue(AppHost.waitUntil(() -> profile().get("stuImage").getAsString().contains("/files/avatar/"), 5000));
        click(info, "收货地址");
        started(MyAddressActivity.class);
    }

    @Test
    public void addressesAreAddedEditedDefaultedAndPicked() {
        signInNew();
        ARouter.getInstance().build("/moduleUser/address").navigation();
        MyAddressActivity list = AppHost.followTo(MyAddressActivity.class, 3000);
        String[] names = {"王一", "王二"};
        for (String n : names) {
            click(list, "添加新地址");
            Activity edit = AppHost.followTo(EditAddressActivity.class, 3000);
            type(edit, "收货人", n);
            type(edit, "手机号码", "1390000000");
            field(edit, "所在地区").performClick();
            confirmDialog();
            // Confirming the region dialog without a choice fills the field with the three-part
            // default shown here.
            assertEquals("北京市 北京市 东城区", field(edit, "所在地区").getText().toString());
            type(edit, "详细地址", "长安街1号");
            click(edit, "保存");
            assertTrue(toasted("请输入正确的手机号"));
            type(edit, "手机号码", "13900000000");
            find(root(edit), v -> v instanceof android.widget.Switch).performClick();
            click(edit, "保存");
            assertTrue(toasted("添加地址成功"));
        }
        // isSelectAddress opens the list in picking mode, where tapping a row returns it instead
        // of editing it.
        list = (MyAddressActivity) AppHost.start(new Intent(AppHost.app(), MyAddressActivity.class).putExtra("isSelectAddress", true));
        MyAddressActivity shown = list;
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(shown).contains("默认 北京市"), 5000));
        String text = AppHost.screenText(list);
        // Splitting with limit -1 keeps trailing pieces, so the piece count minus one counts the
        // markers exactly: one marker gives 2 pieces, so 1.
        assertEquals(text, 1, text.split("默认 ", -1).length - 1);
        assertTrue(text.indexOf("王二") >= 0);
        List<Object> picked = new ArrayList<>();
        LiveEventBus.get("ACTION_RESULT_SELECT_ADDRESS").observeForever(picked::add);
        RecyclerView rv = list(list, R.id.mRvMyAddress);
        click(list, "编辑");
        Activity edit = AppHost.start(started(EditAddressActivity.class));
        assertTrue(AppHost.waitUntil(() -> "王一".equals(field(edit, "收货人").getText().toString()), 5000));
        type(edit, "收货人", "王三");
        click(edit, "保存");
        assertTrue(toasted("修改地址成功"));
        // In picking mode a row tap posts the address map on ACTION_RESULT_SELECT_ADDRESS and
        // finishes the list.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle(50);
        assertEquals(1, picked.size());
        assertEquals("13900000000", ((Map<?, ?>) picked.get(0)).get("phone"));
        assertTrue(list.isFinishing());
        Activity again = AppHost.start(new Intent(AppHost.app(), EditAddressActivity.class)
                .putExtra("ADDRESS_ID", ((Number) ((Map<?, ?>) picked.get(0)).get("addressId")).intValue()));
        // Waits for the edit screen to load the address before deleting it.
        AppHost.idle(500);
        click(again, "删除地址");
        assertTrue(toasted("删除成功"));
    }

    @Test
    public void couponTabsPageToTheLastPage() {
        // The seeded phone's account holds the coupons; the token is stored directly instead of
        // going through sign-in.
        SPUtil.INSTANCE.setUserId(AppHost.server().tokenFor(AppHost.server().seededPhone()));
        ARouter.getInstance().build("/moduleUser/coupon").navigation();
        CouponActivity coupons = AppHost.followTo(CouponActivity.class, 3000);
        RecyclerView rv = coupons.findViewById(R.id.mRvCoupon);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int[] counts = new int[3];
        for (int status = 0; status < 3; status++) {
            // Fetches page 0 for each status straight from the server so the screen's counts can
            // be compared with it.
            counts[status] = post("app/coupon/myList", SPUtil.INSTANCE.getUserId(), "{\"status\":" + status + ",\"page\":0}")
                    .getAsJsonObject("page").getAsJsonArray("content").size();
        }
        // The seeded data holds 4 coupons in all, at least one of them in status 0, the tab shown
        // first.
        assertTrue(counts[0] + counts[1] + counts[2] == 4 && counts[0] > 0);
        assertTrue(AppHost.waitUntil(() -> adapter.getData().size() == counts[0], 5000));
        // End means the first page already held every coupon, so no further page is loaded.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        list(coupons, R.id.mRvCoupon);
        assertTrue(AppHost.screenText(coupons).contains("未使用"));
        com.google.android.material.tabs.TabLayout tabs = coupons.findViewById(R.id.mTlCoupon);
        // Selecting the second tab must reload the adapter with the status 1 list.
        tabs.getTabAt(1).select();
        assertTrue(AppHost.waitUntil(() -> adapter.getData().size() == counts[1], 5000));
    }

    @Test
    public void aCourseCodeRedeemsOnce() {
        signInNew();
        // The same code is redeemed twice: first it succeeds and shows a dialog with the course,
        // then the server refuses it as already used.
        for (String expected : new String[] {"兑换成功", "课程码已被使用"}) {
            MyAuditionActivity audition = (MyAuditionActivity) AppHost.start(new Intent(AppHost.app(), MyAuditionActivity.class));
            type(audition, "请输入兑换码", "KY2025ENG");
            click(audition, "兑换");
            if (expected.equals("兑换成功")) {
                assertTrue(AppHost.waitUntil(() -> AppHost.dialogOf(audition) != null, 5000));
                assertTrue(AppHost.screenText(audition).contains("英语二写作模板"));
                click(AppHost.dialogOf(audition).getDialog().getWindow().getDecorView(), "确定");
            }
            assertTrue(toasted(expected));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T serverField(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses; the
        // unchecked cast fails only where the caller uses the value.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Test
    public void feedbackSendsTextContactAndImages() throws Exception {
        signInNew();
        Activity feedback = AppHost.start(new Intent(AppHost.app(), FeedbackActivity.class));
        type(feedback, "请输入您的意见或建议", "视频偶尔卡顿");
        // The counter shows typed characters over the 200 limit; the six-character text gives
        // "6/200".
        assertEquals("6/200", ((android.widget.TextView) feedback.findViewById(R.id.mTvFeedbackCount)).getText().toString());
        type(feedback, "请输入联系电话", "13911112222");
        RecyclerView images = find(feedback.findViewById(R.id.mFisvFeedBack), v -> v instanceof RecyclerView);
        images.measure(0, 0);
        images.layout(0, 0, 1080, 300);
        // Row 0 of the image grid opens the picker; after one picked image the adapter holds 2
        // items, while the server records an image count of 1.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = AppHost.nextStarted(2000);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, picked(feedback));
        assertEquals(2, images.getAdapter().getItemCount());
        click(feedback, "提交");
        assertTrue(toasted("反馈成功"));
        // The submitted feedback is read from the server's state by reflection; the last entry is
        // the one just sent.
        List<?> stored = serverField(serverField(AppHost.server(), "state"), "feedbacks");
        Object last = stored.get(stored.size() - 1);
        assertEquals("视频偶尔卡顿", serverField(last, "content"));
        assertEquals("13911112222", serverField(last, "contact"));
        assertEquals(1, (int) (Integer) serverField(last, "images"));
    }

    @Test
    public void helpCentreOpensWebPagesOrItsDetail() {
        Activity help = AppHost.start(new Intent(AppHost.app(), HelpCenterActivity.class));
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(help).contains("隐私政策"), 5000));
        assertTrue(AppHost.screenText(help).contains("如何购买课程"));
        click(help, "用户协议");
        assertEquals("file:///android_asset/user_protocol.html", started(WebActivity.class).getStringExtra("DATA_WEB_URL"));
        click(help, "备考规划");
        // The planning link opens a URL ending in "files/page/plan.html", unlike the agreement
        // links, which open assets.
        assertTrue(started(WebActivity.class).getStringExtra("DATA_WEB_URL").endsWith("files/page/plan.html"));
        click(help, "如何购买课程");
        Intent detail = started(HelpCenterDetailActivity.class);
        // The purchase question opens a detail screen whose "content" extra holds the answer text;
        // started, it shows the question as well.
        assertTrue(detail.getStringExtra("content").contains("立即购买"));
        assertTrue(AppHost.screenText(AppHost.start(detail)).contains("如何购买课程"));
    }

    @Test
    public void aboutUsChecksTheServerVersion() throws Exception {
        com.melvario.libbase.common.AppManager.Companion.getInstance().setVersionName("2.0.7");
        Activity about = AppHost.start(new Intent(AppHost.app(), AboutUsActivity.class));
        assertTrue(AppHost.screenText(about).contains("您当前的版本为 2.0.7"));
        click(about, "检查更新");
        assertTrue(toasted("您的版本已经是最新了。"));
        // The server's version object is read by reflection and its "vnumber" is changed in place;
        // the finally block puts the old value back even if an assertion fails.
        com.google.gson.JsonObject version = serverField(serverField(serverField(AppHost.server(), "state"), "seed"), "version");
        com.google.gson.JsonElement old = version.get("vnumber");
        version.addProperty("vnumber", "2.0");
        try {
            // Clears earlier toasts so the next check cannot pass on the toast from the first
            // click.
            org.robolectric.shadows.ShadowToast.reset();
            click(about, "检查更新");
            // "2.0" is older than "2.0.7", so the app still reports it is up to date.
            assertTrue(toasted("您的版本已经是最新了。"));
            version.addProperty("vnumber", "3.0");
            click(about, "检查更新");
            Intent store = AppHost.nextStarted(5000);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().startsWith("market://details"));
        } finally {
            version.add("vnumber", old);
        }
    }

    private static Activity mine() {
        Activity main = AppHost.start(new Intent(AppHost.app(), com.melvario.postgraduate.ui.activity.MainActivity.class));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) find(root(main),
                v -> v instanceof com.google.android.material.bottomnavigation.BottomNavigationView)).setSelectedItemId(com.melvario.postgraduate.R.id.nav_mine);
        // Gives the Mine tab time to load after it is selected.
        AppHost.idle(200);
        return main;
    }

    @Test
    public void mineTabEntriesOpenTheirScreensBehindTheLoginGuard() {
        Activity main = mine();
        click(main, "我的优惠券");
        // Signed out, the coupon entry starts the login screen instead, while about and help open
        // without sign-in.
        started(LoginAccountActivity.class);
        click(main, "关于我们");
        started(AboutUsActivity.class);
        click(main, "帮助中心");
        started(HelpCenterActivity.class);
        SPUtil.INSTANCE.setUserId(AppHost.server().tokenFor(AppHost.server().seededPhone()));
        main = mine();
        Activity signedIn = main;
        // With the seeded token stored, a fresh main screen is polled until its profile text loads
        // before the guarded entries are tried.
        assertTrue(AppHost.waitUntil(() -> AppHost.screenText(signedIn).contains("考研学员"), 5000));
        click(main, "我的优惠券");
        started(CouponActivity.class);
        click(main, "视频试听");
        started(MyAuditionActivity.class);
        click(main, "个人信息");
        started(UserInfoActivity.class);
        click(main, "设置");
        started(SettingActivity.class);
        click(main, "我的订单");
        started(com.melvario.moduleorder.ui.activity.MyOrderActivity.class);
        click(main, "我的下载");
        started(com.melvario.modulecourse.ui.activity.MyDownloadActivity.class);
        click(main, "我的收藏");
        started(com.melvario.moduleorder.ui.activity.MyCollectActivity.class);
    }
}
