package com.melvario.moduleuser;

import static com.melvario.host.AppHost.find;
import static com.melvario.host.AppHost.post;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Small helpers for the moduleuser tests: finding views by text or hint, new accounts on the server stand-in. */
final class UserKit {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private UserKit() {
    }

    /** A phone number no test has used yet. */
    static String newPhone() {
        return String.format("137%08d", next.incrementAndGet() % 100000000);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static TextView field(Activity a, String hint) {
        TextView e = find(root(a), v -> v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint())));
        if (e == null) throw new AssertionError("no field " + hint + " on " + a);
        return e;
    }

    static void type(Activity a, String hint, String text) {
        field(a, hint).setText(text);
        AppHost.idle(20);
    }

    static void click(Activity a, String text) {
        click(root(a), text);
    }

    static void click(View root, String text) {
        View v = find(root, x -> (x instanceof TextView && !(x instanceof EditText)
                && text.equals(((TextView) x).getText().toString()) || text.equals(String.valueOf(x.getContentDescription())))
                && clickable(x) != null);
        if (v == null) throw new AssertionError("no " + text + " on " + root.getContext());
        v = clickable(v);
        assertTrue(text, v.performClick());
        AppHost.idle(50);
    }

    /** The view or its nearest parent that reacts to a click (a list row, for a text in it). */
    private static View clickable(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    static void clickId(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        AppHost.idle(50);
    }

    static boolean toasted(String text) {
        return AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** The next started activity of this class (others passed over), or an assertion error. */
    static Intent started(Class<?> type) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Intent next = AppHost.nextStarted(100);
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("did not start " + type.getSimpleName());
    }

    static boolean signedIn() {
        return SPUtil.INSTANCE.isLoggedIn();
    }

    /** Registers a new account with this password on the server stand-in. */
    static void account(String phone, String password) {
        post("app/sendRegistrationCodeNew", null, "{\"phone\":\"" + phone + "\"}");
        String code = AppHost.server().lastSmsCode(phone);
        post("app/phoneRegistration", null, "{\"phone\":\"" + phone + "\",\"verificationCode\":\"" + code
                + "\",\"password\":\"" + password + "\"}");
    }

    static int passLogin(String phone, String password) {
        return post("app/passLogin", null, "{\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .get("code").getAsInt();
    }

    /** Signs the app in as a new account; returns its phone. */
    static String signInNew() {
        String phone = newPhone();
        account(phone, "pw123456");
        SPUtil.INSTANCE.setUserId(AppHost.server().tokenFor(phone));
        return phone;
    }

    static JsonObject profile() {
        return post("app/student/getStuInfo", SPUtil.INSTANCE.getUserId(), "{}");
    }
}
