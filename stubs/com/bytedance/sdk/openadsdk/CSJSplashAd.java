/* Stand-in for the ad SDK (not served by any registry): a rendered splash ad. */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** closeType given when 跳过 is clicked, and when the countdown ends. */
    public static final int CLOSE_TYPE_SKIP = 1, CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    /** How long the splash shows before it closes by itself. */
    public static final long COUNT_DOWN_MS = 5000;

    private SplashAdListener listener;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Fills the container; the ad closes on 跳过, or by itself once the countdown ends. */
    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        StandInAdView view = new StandInAdView(container.getContext(), "跳过", () -> {
            if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() == null) return;
            ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        }, COUNT_DOWN_MS);
        // Posted, because the listener is usually set just after showSplashView.
        TTAdSdk.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
    }
}
