package com.sms.nationpartbuild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import com.sms.nationpartbuild.activity.LoginActivity;
import com.sms.nationpartbuild.activity.MainActivity;
import com.sms.nationpartbuild.activity.SplashActivity;
import com.sms.nationpartbuild.app.Constant;
import com.sms.nationpartbuild.app.LogUtils;
import com.sms.nationpartbuild.bean.BaseResponse;
import com.sms.nationpartbuild.network.APIWrapper;
import com.sms.nationpartbuild.network.RetrofitUtil;
import com.sms.nationpartbuild.utils.MD5;
import com.sms.nationpartbuild.utils.SharedPreferencesUtils;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Runs the app against the stand-in server, which the JVM's http proxy setting points it at. */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    public static synchronized ApiServer startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    @Before
    public void resetApp() throws Exception {
        startServer();
        // Static state outlives one test's application in the shared sandbox: the app's, ButterKnife's
        // tap debounce (re-enabled by a posted step a test may leave unrun) and FileProvider's roots.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        LogUtils.userBean = null;
        LogUtils.islog = false;
        Constant.flashdata = true;
        for (String key : new String[]{Constant.SP_ISACCOUNT, Constant.SP_PHONE, Constant.SP_PASSWORD,
                Constant.SP_OTHERID, Constant.SP_LOGTIPE}) {
            SharedPreferencesUtils.setParam(key, "");
        }
    }

    /** Points the app at a port nobody answers on, until the returned handle is closed. */
    public static AutoCloseable serverDown() throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket dead = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
        }
        ReflectionHelpers.setStaticField(RetrofitUtil.class, "mAPIService", null);
        return () -> {
            System.setProperty("http.proxyPort", port);
            ReflectionHelpers.setStaticField(RetrofitUtil.class, "mAPIService", null);
        };
    }

    /** Idles the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher and waits until it opens the next screen. */
    public static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("next screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** Like launch(), keeping MainActivity's controller so that the test can pause or close the app. */
    public static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash()).getNextStartedActivity()).setup();
    }

    /** Launches the app from its launcher and waits for the activity it opens next. */
    public static <T extends Activity> T launch(Class<T> expected) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(splash.get(), expected);
    }

    /** Starts the activity that {@code from} started last, once it is of the expected class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && expected.getName().equals(next.getComponent().getClassName());
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Hands the finished child's result to the activity that started it, as the host does. */
    public static void returnResult(Activity host, Activity child) {
        waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor("result", () -> true);
    }

    /** Registers an account on the server through the app's own API layer. */
    public static void register(String phone, String password) {
        APIWrapper.getInstance().getcode(phone, "0").blockingFirst();
        BaseResponse<?> reply = APIWrapper.getInstance().regist(phone,
                MD5.getMessageDigest(password.getBytes()).toLowerCase(), server.lastCode(phone), "").blockingFirst();
        assertEquals(reply.getMsg(), 200, reply.getCode());
    }

    /** Logs in from the me tab through LoginActivity, as a user does. */
    public static void login(MainActivity main, String phone, String password) {
        ((RadioButton) main.findViewById(R.id.tab4)).performClick();
        waitFor("me tab", () -> main.findViewById(R.id.tv_username) != null);
        main.findViewById(R.id.tv_username).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_log).performClick();
        returnResult(main, login);
    }

    /** The view id in an activity, a dialog or a view. */
    public static View find(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    public static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    public static void type(Object root, int id, String text) {
        ((EditText) find(root, id)).setText(text);
    }

    /** Taps v, then idles: ButterKnife's listeners take one tap at a time until the looper runs. */
    public static void click(View v) {
        v.performClick();
        waitFor("tap", () -> true);
    }

    /** Taps and waits for the toast the tap leads to. */
    public static void tapFor(Object root, int id, String toast) {
        ShadowToast.reset();
        click(find(root, id));
        waitFor("toast " + toast, () -> toast.equals(lastToast()));
    }

    public static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    public static byte[] png() throws Exception {
        return AppTestBase.class.getResourceAsStream("/stubdata/p1.png").readAllBytes();
    }

    /** Answers the activity host started last with data (and the picture where it asks for one), RESULT_OK. */
    public static void answer(Activity host, String action, Intent data) throws Exception {
        waitFor(action, () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(action, i.getAction());
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) { // a crop output file, or the camera's FileProvider uri of a file in the external cache
            Files.write(("file".equals(out.getScheme()) ? new File(out.getPath())
                    : new File(host.getExternalCacheDir(), out.getLastPathSegment())).toPath(), png());
        }
        shadowOf(host).receiveResult(i, Activity.RESULT_OK, data);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible views, one a line, indented by depth. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = "";
        try {
            name = view.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            // a generated id has no name
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (!name.isEmpty()) {
            out.append(" #").append(name);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
