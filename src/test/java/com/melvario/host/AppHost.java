package com.melvario.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvario.libbase.common.AppManager;
import com.melvario.libbase.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The host's part for the start command and the tests: the server stand-in on this machine,
 * launching the launcher activity as Android would, following the activities the app starts,
 * answering permission requests as a user who allows them, and reading a screen's visible text.
 */
public final class AppHost {
    private static StubServer server;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    private AppHost() {
    }

    /**
     * Called before each test of the app: the sandbox keeps the app's static state from the
     * previous test's Application, so the parts that hold it are pointed at this test's one.
     */
    public static void reset() {
        // Replies still on their way from the previous test land now, before the state is reset.
        idle(300);
        server().reset();
        started.clear();
        answered.clear();
        try {
            for (String owner : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(owner).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            com.alibaba.android.arouter.launcher.ARouter.init(app());
            Field stack = AppManager.class.getDeclaredField("mActivityStack$delegate");
            stack.setAccessible(true);
            ((java.util.Stack<?>) ((kotlin.Lazy<?>) stack.get(AppManager.Companion.getInstance())).getValue()).clear();
            Field sp = SPUtil.class.getDeclaredField("sp$delegate");
            sp.setAccessible(true);
            Object lazy = sp.get(null);
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, PreferenceManager.getDefaultSharedPreferences(app()));
            // the shared course database belongs to the previous test's files
            Field database = com.melvario.modulecourse.data.db.CourseDatabaseProvider.class.getDeclaredField("database");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in as the server stand-in's seeded user, as a login would leave the app. */
    public static void signIn() {
        SPUtil.INSTANCE.setUserId(server().tokenFor(server().seededPhone()));
    }

    /** The server stand-in, started once; the app's RetrofitFactory reads its URL from app.baseUrl. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.baseUrl", server.baseUrl());
            System.setProperty("bjy.video.url", server.baseUrl() + "files/video/{videoId}.mp4?token={token}");
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the activity the manifest names as launcher. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(app(), found.get(0).activityInfo.name);
        return start(main);
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            idle(50);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("not started through AppHost: " + activity);
    }

    /** The user leaves the screen and comes back to it. */
    public static void leaveAndReturn(Activity activity) {
        controllerOf(activity).pause().stop().restart().start().resume();
        idle(50);
    }

    /** The system recreates the activity, as after a rotation; returns the new instance. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllerOf(activity);
        controller.recreate();
        idle(50);
        return controller.get();
    }

    /** Hands an intent to a running single-task activity, as the system does. */
    public static void newIntent(Activity activity, Intent intent) {
        controllerOf(activity).newIntent(intent);
        idle(50);
    }

    /** The activity the app asked to start next, started; null if it asked for none. */
    public static Activity follow() {
        Intent next = nextIntent();
        return next == null ? null : start(next);
    }

    /** The next intent the app started, passing over the system's permission dialog. */
    private static Intent nextIntent() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        return next;
    }

    /** Follows started activities until one of the given type runs, within timeoutMs. */
    public static <T extends Activity> T followTo(Class<T> type, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Activity next = follow();
            if (type.isInstance(next)) {
                return type.cast(next);
            }
            idle(100);
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }

    /** The intent of the next activity the app asked to start, left unstarted; null if none within timeoutMs. */
    public static Intent nextStarted(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            Intent next = nextIntent();
            if (next != null) {
                return next;
            }
            idle(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Lets ms of app time pass, in small steps, so replies from the server are delivered too. */
    public static void idle(long ms) {
        for (long passed = 0; passed < ms; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            allowPermissions();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the looper until the condition holds; false if it does not within timeoutMs. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(20);
        }
        return true;
    }

    /** A user who allows every permission the running activities ask for. */
    private static void allowPermissions() {
        for (ActivityController<? extends Activity> controller : started) {
            Activity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowOf(app()).grantPermissions(request.requestedPermissions);
                int[] grants = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            }
        }
    }

    /** The dialog fragment shown over an activity, if any. */
    public static DialogFragment dialogOf(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The visible text of a screen: its window, then any dialog shown over it. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        if (activity instanceof FragmentActivity) {
            DialogFragment dialog = dialogOf((FragmentActivity) activity);
            if (dialog != null) {
                Dialog shown = dialog.getDialog();
                text.append("\n[dialog]");
                collect(shown.getWindow().getDecorView(), text);
            }
        }
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence value = ((TextView) view).getText();
            if (value != null && value.toString().trim().length() > 0) {
                text.append(text.length() == 0 ? "" : " | ").append(value.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /** Lays a window out at 1080 x 4000 px, so lists bind rows past the default screen's end. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The first shown view under view (itself included) that passes test, or null. */
    public static <T extends View> T find(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            @SuppressWarnings("unchecked") T found = (T) view;
            return found;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Posts JSON to the server stand-in as the app does, with this token (none if null); the reply. */
    public static JsonObject post(String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
