package com.privivik.three.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.activity.LauncherActivity;
import com.privivik.three.board.base.App;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test: surefire's default names leave it out). Starts the config-server
 * stand-in on 127.0.0.1, points the app at it, launches LauncherActivity, runs the main looper until the
 * launch flow ends, then prints the screen that it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.start(0);
        App.serverUrl = server.baseUrl();
        try {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            BoardTest.waitFor(launcher::isFinishing);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            System.out.println("Launch flow ended, opening " + next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(describe(main));
        } finally {
            server.stop();
        }
    }

    /** The screen's class, its title and its entries: the texts and list items that it shows. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append("  [list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items]\n");
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
