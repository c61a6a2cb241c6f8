package com.privivik.three.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.base.App;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared set-up: the config-server stand-in on 127.0.0.1, ads off unless a test turns them on. */
@RunWith(RobolectricTestRunner.class)
public abstract class BoardTest {
    protected ConfigServer server;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start(0);
        App.serverUrl = server.baseUrl();
        AdConfig.adDisable = true;
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        AdActivity.lastShowDialog = AdActivity.lastWatchVideo = 0;
        AdActivity.AdDelay = 60 * 60 * 1000;
        AdActivity.onlyOneVideo = true;
        AdActivity.curVideoClass = null;
        // A device has shared storage; Environment.isExternalStorageManager() asks for it.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Screens still open; each is destroyed after its test, so none stays registered for ad events. */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    @After
    public void stopServer() {
        server.stop();
        for (ActivityController<?> screen : open) screen.pause().stop().destroy();
        open.clear();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        open.add(screen);
        idle();
        return screen.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (simulated time) while background work (real time) goes on, until done. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown view whose text is the given one, or null. */
    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
