/* Stand-in for the ad SDK (not served by any registry): init state, the manager, main-thread callbacks. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Succeeds, on the main looper, when the config carries an app id. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(() -> {
            initSuccess = context != null && config != null && !TextUtils.isEmpty(config.getAppId());
            if (callback == null) return;
            if (initSuccess) callback.success();
            else callback.fail(4000, "app id empty");
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Every SDK callback arrives later on the main looper, as with the real service. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
