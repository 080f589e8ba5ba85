package com.mivemex.emenuliveorders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivemex.emenuliveorders.activities.LiveOrderActivity;
import com.mivemex.emenuliveorders.activities.LoginActivity;

import com.mivemex.emenuliveorders.utils.GetVersionCode;
import com.mivemex.emenuliveorders.utils.SocketUtil;
import com.mivemex.emenuliveorders.utils.UtilityClass;

import com.special.ResideMenu.ResideMenuItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as Android would under Robolectric, against a fresh stub server: points the app at
 * the server, launches activities from the intents the app starts, and lets the main looper run.
 */
public class AppDriver {

    public final StubServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    /** Started intents that name no activity of the app (dial, store page, ...). */
    public final List<Intent> otherIntents = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private long lastStep = System.currentTimeMillis();

    public AppDriver() throws Exception {
        if (Boolean.getBoolean("tests.log")) {
            ShadowLog.stream = System.out;
        }
        server = StubServer.start();
        UtilityClass.host = "http://127.0.0.1:";
        UtilityClass.port = String.valueOf(server.port());
        UtilityClass.serverURL = server.url();
        GetVersionCode.storeUrl = server.url() + "/store/apps/details?id=";
        // Robolectric's media player needs to know the length of what it plays; the looping alarm
        // gets one no run reaches, as each loop doubles the player's pending events.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Starts the app from the manifest's launcher intent. */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app and logs in through the login screen; returns the live orders screen. */
    public LiveOrderActivity loginAs(String email, String password) {
        launch();
        LoginActivity login = until(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_emailid_edit)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.login_login_cardview).performClick();
        return until(LiveOrderActivity.class);
    }

    /** Opens the current activity's side menu and returns its item with that title. */
    public View menuItem(String title) {
        current().findViewById(R.id.navigate_relativelayout).performClick();
        View item = menuItem(current().getWindow().getDecorView(), title);
        if (item == null) {
            throw new AssertionError("no side menu item " + title);
        }
        return item;
    }

    private static View menuItem(View view, String title) {
        if (view instanceof ResideMenuItem && view.isShown()
                && title.contentEquals(((TextView) ((ViewGroup) view).getChildAt(1)).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View item = menuItem(((ViewGroup) view).getChildAt(i), title);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> previous = stack.get(stack.size() - 1);
                previous.pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true));
            lastStep = System.currentTimeMillis();
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Recreates the front activity from its saved state, as Android does after a rotation; returns the new one. */
    public Activity recreate() {
        stack.get(stack.size() - 1).recreate();
        return current();
    }

    /** Lets the main looper run for ms, following started and finished activities. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds; fails after 30 s (a loaded machine is slow). */
    public void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (on " + current() + ")");
            }
            step();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T until(Class<T> type) {
        until(type.getSimpleName(), () -> type.isInstance(current()));
        return (T) current();
    }

    /** The app's clock follows real time, as on a device. */
    private void step() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(10, now - lastStep)));
        lastStep = now;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                otherIntents.add(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasOnTop = i == stack.size() - 1;
                stack.remove(i);
                (wasOnTop ? controller.pause().stop() : controller).destroy();
                if (wasOnTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                }
            }
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (i == stack.size() - 1) {
                    controller.pause();
                }
                controller.stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that fails while closing must not hide the test's own result
            }
        }
        stack.clear();
        if (SocketUtil.socket != null) {
            SocketUtil.socket.disconnect();
        }
        server.stop();
    }
}
