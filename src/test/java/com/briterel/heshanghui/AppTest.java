package com.briterel.heshanghui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server per test JVM, its address handed to the app through
 * the system property heshanghui.host before any app class reads it, and helpers that wait for the
 * server's answers (they arrive on OkHttp's thread and are posted to the paused main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    static {
        // A static block runs once per JVM, before any @Before method or app class touches the
        // host property.
        server = StandInServer.start(0);
        System.setProperty("heshanghui.host", server.baseUrl());
    }

    @org.junit.Before
    public void resetServer() throws Exception {
        // Server data is restored each test, so one test's changes never reach the next.
        server.state().reset();
        // Screens of earlier tests are never destroyed: a fresh EventBus keeps them from answering
        // this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void idleUntil(BooleanSupplier condition) {
        // Wall-clock deadline, because answers arrive on another thread and the looper's clock
        // does not move here.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Checked only after an idle, so a condition already true still costs one looper pass.
            if (condition.getAsBoolean()) return;
            try {
                // The pause gives OkHttp's thread time to answer and post to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Gives in-flight requests time to answer and runs what they posted. */
    protected static void settle() {
        // About 300ms of polling that waits for nothing specific. An answer slower than that is
        // missed.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void advance(long millis) {
        settle();
        // Settles first so pending posts run at the current time. Settles again for requests the
        // now-due tasks started.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        // setup() drives the activity through create, start, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c.get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity a) {
        // Consumes the intent, so a second call returns the one after it, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Every visible text under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    protected static String allText(Activity a) {
        // Texts joined with "|".
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone view skips its whole subtree. Empty texts are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Logs the seeded user in through the login screen, as a user does. */
    protected static void login() {
        login(standin.server.State.SEED_MOBILE, standin.server.State.SEED_PASSWORD);
    }

    protected static void login(String mobile, String password) {
        com.briterel.heshanghui.activity.LoginActivity a = start(com.briterel.heshanghui.activity.LoginActivity.class);
        ((android.widget.EditText) a.findViewById(com.melneno.seaage.R.id.login_edt_tel)).setText(mobile);
        ((android.widget.EditText) a.findViewById(com.melneno.seaage.R.id.login_edt_psd)).setText(password);
        click(a, com.melneno.seaage.R.id.login_login);
        // Waits for the login screen to finish. A refused login fails here after 10 s.
        idleUntil(a::isFinishing);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) fail("no view " + id);
        v.performClick();
        settle();
    }
}
