/*
 * Drives the web screen under Robolectric. Each test opens WebActivity through the
 * "/moduleWeb/web" route with the served plan page as its URL, or taps through from the home
 * screen, and finds the WebView by walking the window's view tree. It then calls the shadow
 * WebView's chrome client, web client, history or registered "android" interface directly. Results
 * are read from the header bar's title, the shadow's recorded loads and back calls, or the next
 * activity the app starts.
 */
package com.melvario.moduleweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;
import com.melvario.libbase.widget.HeaderBar;
import com.melvario.modulecourse.ui.activity.CourseDetailActivity;
import com.melvario.modulecourse.ui.activity.CourseDetailPackActivity;
import com.melvario.modulemessage.ui.activity.CustomerServiceAgentActivity;
import com.melvario.modulepay.ui.activity.PayOrderActivity;
import com.melvario.moduleweb.bridge.WebJsBridge;
import com.melvario.moduleweb.ui.activity.WebActivity;
import com.melvario.postgraduate.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Robolectric has no web engine: where a page would act (its title, its script, a link), the test does. */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private String page;

    @Before
    public void setUp() {
        AppHost.server();
        AppHost.reset();
        page = AppHost.server().baseUrl() + "files/page/plan.html";
    }

    /**
     * Depth-first search returning the first WebView in child order, or null when the tree has
     * none; callers hand the result straight to shadowOf, so a screen without a WebView fails
     * there.
     */
    private static WebView webOf(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Tests that do not care about the title pass null; followTo waits up to 5000 ms for the web
     * screen.
     */
    private WebActivity open(String title) {
        ARouter.getInstance().build("/moduleWeb/web").withString("DATA_WEB_URL", page)
                .withString("DATA_WEB_TITLE", title).navigation();
        return AppHost.followTo(WebActivity.class, 5000);
    }

    private static String title(Activity web) {
        return ((HeaderBar) web.findViewById(R.id.mHeaderBarWeb)).getTitleTextView().getText().toString();
    }

    /**
     * The bridge is whatever object the screen registered on its WebView under the name "android";
     * the cast fails if it is anything else.
     */
    private static WebJsBridge bridge(Activity web) {
        return (WebJsBridge) shadowOf(webOf(web.getWindow().getDecorView())).getJavascriptInterface("android");
    }

    /**
     * Waits up to 3000 ms; a null result surfaces in the tests as a NullPointerException on
     * getComponent.
     */
    private static Intent started() {
        return AppHost.nextStarted(3000);
    }

    @Test
    public void homeTopicLoadsTheServerPageAndShowsItsTitle() throws Exception {
        Activity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        RecyclerView topics = main.findViewById(com.melvario.postgraduate.R.id.mRvHomeQuickList);
        // The first of exactly four quick topics must open the web screen on the server's page.
        assertTrue(AppHost.waitUntil(() -> topics.getChildCount() == 4, 5000));
        topics.getChildAt(0).performClick();
        WebActivity web = AppHost.followTo(WebActivity.class, 5000);
        WebView view = webOf(web.getWindow().getDecorView());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        String html;
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(m.find());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, m.group(1));
        assertEquals("2025考研全程规划", title(web));
    }

    @Test
    public void aPassedTitleStaysOverThePageTitle() {
        // A title passed on the route wins, so a page title arriving afterward must not replace
        // it.
        WebActivity web = open("帮助中心");
        WebView view = webOf(web.getWindow().getDecorView());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "2025考研全程规划");
        assertEquals("帮助中心", title(web));
    }

    @Test
    public void backWalksTheHistoryBeforeClosing() {
        WebActivity web = open(null);
        WebView view = webOf(web.getWindow().getDecorView());
        // Two history entries allow one step back: the first back click must call goBack once and
        // keep the screen open, and only the second closes it.
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(page + "#stage2");
        View back = web.findViewById(com.melvario.libbase.R.id.mIvBack);
        back.performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void anSslErrorShowsTheErrorPage() {
        WebActivity web = open(null);
        WebView view = webOf(web.getWindow().getDecorView());
        // SslErrorHandler has no public constructor, so it is built by reflection; the error
        // carries no certificate.
        SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler,
                new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, page));
        // The screen answers by loading its own error HTML through loadData.
        assertTrue(shadowOf(view).getLastLoadData().data.contains("Web ssl error"));
    }

    @Test
    public void bridgeGivesTheTokenAndOpensCustomService() {
        String token = AppHost.server().tokenFor(AppHost.server().seededPhone());
        SPUtil.INSTANCE.setUserId(token);
        WebActivity web = open(null);
        assertEquals(token, bridge(web).getUserToken());
        bridge(web).openCustomService();
        assertEquals(CustomerServiceAgentActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void bridgeOpensCourseOrPackByCtypeStringOrNumber() {
        WebJsBridge bridge = bridge(open(null));
        // ctype as number 0 and as string "0" must route alike; ctype 1 goes to the course pack
        // screen, and cid stays a string in both.
        bridge.openCDetail("{\"ctype\":0,\"cid\":\"101\"}");
        Intent course = started();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("cid"));
        bridge.openCDetail("{\"ctype\":\"0\",\"cid\":\"102\"}");
        assertEquals(CourseDetailActivity.class.getName(), started().getComponent().getClassName());
        bridge.openCDetail("{\"ctype\":1,\"cid\":\"201\"}");
        Intent pack = started();
        assertEquals(CourseDetailPackActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("201", pack.getStringExtra("cid"));
    }

    @Test
    public void bridgeOpensTheCheckoutWithThePageItems() {
        // One-item array as a page would send it; extras keep their types: realPrice 199.5 as a
        // float, hasLecture 1 as boolean true, addressId 701 as an int, the rest as strings.
        bridge(open(null)).openPayOrder("[{\"name\":\"高等数学基础班\",\"imgUrl\":\"" + page + "\",\"cid\":\"101\","
                + "\"type\":\"0\",\"realPrice\":199.5,\"hasLecture\":1,\"addressId\":701,\"addressName\":\"考研学员\","
                + "\"addressPhone\":\"13800138000\",\"addressAddress\":\"北京市 海淀区\",\"addressAddtional\":\"学院路1号\"}]");
        Intent pay = started();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("高等数学基础班", pay.getStringExtra("name"));
        assertEquals("101", pay.getStringExtra("cid"));
        assertEquals("0", pay.getStringExtra("type"));
        assertEquals(199.5f, pay.getFloatExtra("realPrice", 0f), 0f);
        assertTrue(pay.getBooleanExtra("hasLecture", false));
        assertEquals(701, pay.getIntExtra("addressId", -1));
        assertEquals("学院路1号", pay.getStringExtra("addressAddtional"));
    }
}
