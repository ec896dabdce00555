/*
 * Robolectric tests that drive the user module's sign-in, registration, password, third-party
 * login and settings screens through their views and check the outcome against the test server
 * returned by AppHost.server(). Each test opens a screen by router path or intent, types into
 * fields found by hint text and clicks views found by their text. It then checks toasts, the
 * intent of the activity started next, the signed-in flag, or the server's view of the account
 * through passLogin, profile or post. The phoneAndCode and bindPhone helpers share one SMS
 * sequence: enter a phone, request a code, wait for the server to record it, then type it back.
 * Sign-in state lives in SPUtil, so tests call clearAll to sign out locally between steps.
 */
package com.melvario.moduleuser;

import static com.melvario.host.AppHost.find;
import static com.melvario.host.AppHost.post;
import static com.melvario.moduleuser.UserKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;
import com.melvario.libbase.widget.VerifyButton;
import com.melvario.moduleuser.ui.activity.*;
import com.melvario.moduleweb.ui.activity.WebActivity;
import com.melvario.postgraduate.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.AuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric runs activities, dialogs and toasts in the JVM; accounts come from newPhone or
 * signInNew, so each test works on its own phone numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        // The server is fetched before AppHost.reset() runs; the returned object is not used here.
        AppHost.server();
        AppHost.reset();
    }

    /**
     * Navigates by the router path "/moduleUser/login", waits for LoginAccountActivity with a
     * limit of 3000, and sets the agreement checkbox; passing false lets a test reach the toast
     * shown when the box is not ticked.
     */
    private static LoginAccountActivity openLogin(boolean tick) {
        ARouter.getInstance().build("/moduleUser/login").navigation();
        LoginAccountActivity login = AppHost.followTo(LoginAccountActivity.class, 3000);
        ((CheckBox) login.findViewById(R.id.cb_login_protocol)).setChecked(tick);
        return login;
    }

    private static void assertMainOn(int page) {
        // A default of -1 makes a missing "select_page" extra fail for every page the tests
        // expect: 3 after sign-in, 0 after sign-out.
        assertEquals(page, started(MainActivity.class).getIntExtra("select_page", -1));
    }

    /** Phone + code on a screen with these hints, the code sent by the button with that text. */
    private static void phoneAndCode(Activity a, String phone, String send) {
        type(a, "请输入手机号", phone);
        click(a, send);
        // The code is read from the server after the click, and it can be absent right after the
        // click, so this polls for up to 5000 instead of reading it at once and typing null.
        assertTrue(AppHost.waitUntil(() -> AppHost.server().lastSmsCode(phone) != null, 5000));
        type(a, "请输入验证码", AppHost.server().lastSmsCode(phone));
    }

    @Test
    public void passwordLoginNeedsTheBoxFilledFieldsAndTheRightPassword() {
        String phone = newPhone();
        account(phone, "secret1");
        LoginAccountActivity login = openLogin(false);
        type(login, "请输入用户名/手机号", phone);
        type(login, "请输入密码", "secret1");
        click(login, "登录");
        // The agreement check comes before field and password checks: here both fields are filled
        // and the toast is still the agreement one.
        assertTrue(toasted("请先勾选同意隐私政策"));
        ((CheckBox) login.findViewById(R.id.cb_login_protocol)).setChecked(true);
        // An empty password is rejected on the screen with the field message, before any server
        // reply about a wrong password.
        type(login, "请输入密码", "");
        click(login, "登录");
        assertTrue(toasted("请输入正确的用户名密码"));
        type(login, "请输入密码", "wrong");
        click(login, "登录");
        assertTrue(toasted("账号或密码错误"));
        assertFalse(signedIn());
        type(login, "请输入密码", "secret1");
        click(login, "登录");
        assertMainOn(3);
        assertTrue(signedIn());
    }

    @Test
    public void loginLinksOpenTheirScreensAndPages() {
        // The same login instance is clicked for every link; each click is verified by the intent
        // it starts, and the two agreement links must carry their asset URLs in "DATA_WEB_URL".
        LoginAccountActivity login = openLogin(true);
        click(login, "短信验证码登录");
        started(LoginActivity.class);
        click(login, "注册");
        started(RegisterActivity.class);
        click(login, "忘记密码");
        started(ForgetPwdActivity.class);
        click(login, "《用户协议》");
        assertEquals("file:///android_asset/user_protocol.html", started(WebActivity.class).getStringExtra("DATA_WEB_URL"));
        click(login, "《隐私政策》");
        assertEquals("file:///android_asset/policy.html", started(WebActivity.class).getStringExtra("DATA_WEB_URL"));
    }

    @Test
    public void smsLoginSendsACodeThatSignsInOnce() {
        LoginAccountActivity account = openLogin(true);
        click(account, "短信验证码登录");
        LoginActivity login = AppHost.followTo(LoginActivity.class, 3000);
        ((CheckBox) login.findViewById(R.id.cb_login_protocol)).setChecked(true);
        // Seven digits fail the phone check on the screen, so no code is requested for that
        // number.
        type(login, "请输入手机号", "1380013");
        click(login, "获取验证码");
        assertTrue(toasted("请填写正确的手机号"));
        String phone = newPhone();
        phoneAndCode(login, phone, "获取验证码");
        // After a code is sent the VerifyButton is disabled and counts down, so its text ends with
        // the retry suffix.
        VerifyButton button = find(root(login), v -> v instanceof VerifyButton);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("s后重新获取"));
        // The code is kept so the second login attempt below reuses it.
        String code = AppHost.server().lastSmsCode(phone);
        click(login, "登录");
        assertMainOn(3);
        assertTrue(signedIn());
        // Clearing SPUtil signs out locally; signing in again with the same code must fail, which
        // shows the server accepts a code only once.
        SPUtil.INSTANCE.clearAll();
        click(login, "登录");
        assertTrue(toasted("验证码错误"));
        assertFalse(signedIn());
        assertNotNull(code);
    }

    /** Binds a phone on the BindPhoneActivity the intent opens; the main screen follows on the Mine tab. */
    private static void bindPhone(Intent intent, String phone) {
        // Starts whatever intent the caller got from the bind prompt, so the otherType and openid
        // extras from WeChat or QQ reach the bind screen unchanged.
        Activity bind = AppHost.start(intent);
        phoneAndCode(bind, phone, "获取验证码");
        click(bind, "绑定");
        assertMainOn(3);
        assertTrue(signedIn());
    }

    @Test
    public void weChatCodeSignsInOrAsksToBindAPhone() {
        LoginAccountActivity login = openLogin(true);
        click(login, "微信登录");
        // Robolectric has no WeChat app installed, so the button only shows the install toast.
        assertTrue(toasted("需要先安装微信"));
        Intent entry = new Intent().setComponent(new ComponentName(AppHost.app(), "com.melvario.postgraduate.wxapi.WXEntryActivity"));
        // The app-package component resolves to an activity alias; resolveActivity reports
        // targetActivity only for an alias, so this proves the alias points at the module's
        // WXEntryActivity.
        ResolveInfo resolved = AppHost.app().getPackageManager().resolveActivity(entry, 0);
        assertEquals(WXEntryActivity.class.getName(), resolved.activityInfo.targetActivity);
        // A "c" prefix plus a fresh phone gives a code no account is bound to yet, so the first
        // sign-in must ask for a phone.
        String code = "c" + newPhone();
        WXEntryActivity wx = (WXEntryActivity) AppHost.start(new Intent(AppHost.app(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response is handed straight to onResp; the entry activity finishes and opens
        // BindPhoneActivity with the openid "wx-" plus the code, e.g. code c13800001111 gives
        // wx-c13800001111.
        wx.onResp(resp);
        assertTrue(wx.isFinishing());
        Intent bind = started(BindPhoneActivity.class);
        assertEquals("wx", bind.getStringExtra("otherType"));
        assertEquals("wx-" + code, bind.getStringExtra("openid"));
        bindPhone(bind, newPhone());
        SPUtil.INSTANCE.clearAll();
        // Once the openid is bound, posting the same code on the ACTION_WX_LOGIN event signs in
        // without a bind prompt.
        LiveEventBus.get("ACTION_WX_LOGIN").post(code);
        assertMainOn(3);
        assertTrue(signedIn());
    }

    @Test
    public void qqSignInAsksToBindAPhoneThenSignsIn() {
        // nanoTime modulo 1000000000 gives a number of up to nine digits that differs between
        // runs, so round 0 meets an unbound QQ account.
        String qq = String.valueOf(System.nanoTime() % 1000000000L);
        // Round 0 binds a phone and signs out locally; round 1 repeats the same QQ number and must
        // sign in directly.
        for (int round = 0; round < 2; round++) {
            LoginAccountActivity login = openLogin(true);
            click(login, "QQ登录");
            Intent auth = started(AuthActivity.class);
            Activity page = AppHost.start(auth);
            type(page, "QQ号", qq);
            click(page, "授权并登录");
            // Robolectric does not deliver activity results on its own, so the auth page's result
            // code and intent are passed to the login screen by hand.
            shadowOf(login).receiveResult(auth, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            // Gives the sign-in request started by the result time to finish before the branch
            // checks which screen opened.
            AppHost.idle(100);
            if (round == 0) {
                Intent bind = started(BindPhoneActivity.class);
                assertEquals("qq", bind.getStringExtra("otherType"));
                bindPhone(bind, newPhone());
                SPUtil.INSTANCE.clearAll();
            } else {
                assertMainOn(3);
                assertTrue(signedIn());
            }
        }
    }

    @Test
    public void registerThenSignInWithThePassword() {
        LoginAccountActivity login = openLogin(true);
        click(login, "注册");
        RegisterActivity register = AppHost.followTo(RegisterActivity.class, 3000);
        // Submitting the empty form must keep the register screen open.
        click(register, "注册");
        assertFalse(register.isFinishing());
        String phone = newPhone();
        phoneAndCode(register, phone, "获取验证码");
        type(register, "请设置密码", "first1");
        click(register, "注册");
        assertTrue(toasted("注册成功"));
        // The register screen closes after success; the login screen under it is the same
        // instance, so the new password is tried there.
        assertTrue(AppHost.waitUntil(register::isFinishing, 3000));
        type(login, "请输入用户名/手机号", phone);
        type(login, "请输入密码", "first1");
        click(login, "登录");
        assertMainOn(3);
    }

    @Test
    public void forgottenPasswordIsReplacedWithACode() {
        String phone = newPhone();
        account(phone, "old111");
        LoginAccountActivity login = openLogin(true);
        click(login, "忘记密码");
        ForgetPwdActivity forget = AppHost.followTo(ForgetPwdActivity.class, 3000);
        phoneAndCode(forget, phone, "获取验证码");
        type(forget, "请输入新密码", "new222");
        type(forget, "请再次输入新密码", "new222");
        click(forget, "确定");
        assertTrue(toasted("找回成功"));
        assertTrue(forget.isFinishing());
        // passLogin returns 0 for the new password and 1 for the old one, so the reset took effect
        // on the server.
        assertEquals(0, passLogin(phone, "new222"));
        assertEquals(1, passLogin(phone, "old111"));
    }

    private static SettingActivity openSettings() {
        return (SettingActivity) AppHost.start(new Intent(AppHost.app(), SettingActivity.class));
    }

    @Test
    public void changedPasswordSignsOutToHome() {
        String phone = signInNew();
        SettingActivity settings = openSettings();
        click(settings, "修改密码");
        ModifyPwdActivity modify = AppHost.followTo(ModifyPwdActivity.class, 3000);
        // An empty form is refused with the fill-in toast before any code is requested.
        click(modify, "确认修改");
        assertTrue(toasted("请先填写信息"));
        phoneAndCode(modify, phone, "获取验证码");
        type(modify, "请输入新密码", "changed3");
        click(modify, "确认修改");
        // A changed password signs the user out and opens the main screen on page 0; "pw123456" is
        // the signInNew password, which must now fail.
        assertMainOn(0);
        assertFalse(signedIn());
        assertEquals(0, passLogin(phone, "changed3"));
        assertEquals(1, passLogin(phone, "pw123456"));
    }

    @Test
    public void settingsLogoutIsLocalAndLogOffRemovesTheAccount() {
        String phone = signInNew();
        // The value stored as user id is the token the server calls accept.
        String token = SPUtil.INSTANCE.getUserId();
        List<Object> events = new ArrayList<>();
        // Logout events are stored as posted and logoff events as "off"; the final check expects
        // [0, "off"], one of each, in that order.
        LiveEventBus.get("ACTION_APP_LOGOUT").observeForever(events::add);
        LiveEventBus.get("ACTION_APP_LOGOFF").observeForever(e -> events.add("off"));
        SettingActivity settings = openSettings();
        click(settings, "绑定手机");
        assertTrue(toasted("您已经绑定过手机号了"));
        click(settings, "退出登录");
        assertMainOn(0);
        assertFalse(signedIn());
        // After local logout the old token still returns code 0 from the server, so logout does
        // not end the server session.
        assertEquals(0, post("app/student/getStuInfo", token, "{}").get("code").getAsInt());
        // The token is put back so the log-off dialog can reach the server as this user.
        SPUtil.INSTANCE.setUserId(token);
        click(settings, "注销账号");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertMainOn(0);
        assertFalse(signedIn());
        // After log-off the password login fails, so the account itself is gone.
        assertEquals(1, passLogin(phone, "pw123456"));
        assertEquals(java.util.Arrays.asList(0, "off"), events);
    }

    @Test
    public void accountBindPhoneBindsANewNumber() {
        signInNew();
        Activity bind = AppHost.start(new Intent(AppHost.app(), AccountBindPhoneActivity.class));
        String phone = newPhone();
        phoneAndCode(bind, phone, "获取验证码");
        click(bind, "绑定");
        assertTrue(toasted("绑定成功"));
        assertTrue(bind.isFinishing());
        // The server profile must show the newly bound phone.
        assertEquals(phone, profile().get("phone").getAsString());
    }

    @Test
    public void perfectingUserInfoNeedsFiveFieldsAndSavesWithTheToken() {
        String phone = newPhone();
        account(phone, "pw1");
        String token = AppHost.server().tokenFor(phone);
        // The token reaches the form only through the router extra; isFinish is false.
        ARouter.getInstance().build("/moduleUser/perfectingUserInfo").withString("token", token)
                .withBoolean("isFinish", false).navigation();
        Activity form = AppHost.followTo(PerfectingUserInfoActivity.class, 3000);
        type(form, "请输入姓名", "张三");
        // A name alone is incomplete; all five fields are filled before the form can be submitted.
        click(form, "提交");
        assertTrue(toasted("资料填写不完整"));
        type(form, "请输入学校", "北京大学");
        type(form, "请选择考试年份", "2026");
        type(form, "请输入专业", "数学");
        type(form, "请输入QQ或微信", "qq123");
        click(form, "提交");
        assertMainOn(3);
        // On submit the token passed in becomes the stored user id, and the school and year show
        // up in the server profile.
        assertEquals(token, SPUtil.INSTANCE.getUserId());
        assertEquals("北京大学", profile().get("school").getAsString());
        assertEquals("2026", profile().get("examTime").getAsString());
    }

    @Test
    public void aStaleTokenSendsTheUserToLogin() {
        // The server does not know "stale-token", so the first request that needs sign-in shows
        // the login toast, clears it and opens the login screen.
        SPUtil.INSTANCE.setUserId("stale-token");
        click(openSettings(), "绑定手机");
        assertTrue(toasted("请先登录"));
        assertFalse(signedIn());
        started(LoginAccountActivity.class);
    }
}
