package com.privivik.three.board.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.three.board.R;
import com.privivik.three.board.base.App;

/**
 * Initialises the ad SDK with the app context and the configured app id.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * The SDK reports the result to callback on the main thread.
     */
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.context, new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.context.getString(R.string.app_name))
                .build(), callback);
    }
}
