package com.melvario.modulepay;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melvario.host.AppHost;
import com.melvario.libbase.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the pay and order tests: signing in, asking the server, finding and tapping views. */
public final class PayKit {
    private PayKit() {
    }

    /** Resets the app's statics and signs in as the seeded user. */
    public static void signIn() {
        AppHost.server();
        AppHost.reset();
        AppHost.signIn();
    }

    /** Calls the server stand-in as the signed-in user; the reply's JSON. */
    public static JsonObject call(String path, String json) {
        return AppHost.post(path, SPUtil.INSTANCE.getUserId(), json);
    }

    public static String newestOrderId() {
        return AppHost.server().orderIds(AppHost.server().seededPhone()).get(0);
    }

    /** The server's detail of an order. */
    public static JsonObject order(String orderId) {
        return call("app/order/info", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject("orderVo");
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static TextView byText(View root, String text) {
        return AppHost.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** Taps the shown view with this text (or the row holding it), after waiting for it. */
    public static void tap(Activity activity, String text) {
        tapIn(activity.getWindow().getDecorView(), text, activity);
    }

    /** Taps the shown view with this text under root (laid out first, so lists have rows). */
    public static void tapIn(View root, String text, Activity activity) {
        AppHost.layout(root);
        AppHost.waitUntil(() -> byText(root, text) != null, 5000);
        View v = byText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + AppHost.screenText(activity));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.idle(100);
    }

    public static boolean shows(Activity activity, String text) {
        return AppHost.waitUntil(() -> AppHost.screenText(activity).contains(text), 5000);
    }

    /** Everything posted on an event key from now on. */
    public static List<Object> events(String key) {
        List<Object> got = new ArrayList<>();
        LiveEventBus.get(key).observeForever(got::add);
        return got;
    }
}
