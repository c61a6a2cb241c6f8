/*
 * Process-wide ad helper. getInstance lazily creates a single instance, and setActivity fixes the
 * activity that later loads and shows use. Each show method builds a slot from an AdConfig code id
 * and asks the SDK's TTAdNative to load. Banner and feed ads share one listener that swaps the
 * loaded view into a container. Video and dialog ads are shown over the activity, and their end is
 * reported only through EventBus events, so callers must be registered to know when to continue.
 * Call setActivity before any show method.
 */
package com.privivik.three.board.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads and shows ads for the activity last given to setActivity. Video and dialog closes are
 * posted on the default EventBus.
 */
public class AdManager {

    private static AdManager instance;

    /**
     * Shared by every call, and a later setActivity replaces it. The video and dialog paths
     * therefore copy it into act before loading, so their callbacks show on the activity that
     * asked.
     */
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private TTAdNative adNative() {
        return TTAdManagerHolder.get().createAdNative(activity);
    }

    /**
     * Express views are requested at the full screen width in dp with height 0. For example, a
     * 1080px screen at density 3 asks for 360. Image ads are requested at 640x320.
     */
    private AdSlot slot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                .setImageAcceptedSize(640, 320)
                .build();
    }

    /**
     * The first video of a launch shows; a later one only after AdActivity.AdDelay since the last
     * one shown. Every path, skipped, failed or closed, ends in ADCloseEvent.
     */
    public void showVideoAdOnce() {
        // Pacing check: if a video has already shown this launch (onlyOneVideo is false) and fewer
        // than AdDelay ms have passed since lastWatchVideo, no ad is loaded. For example, with
        // AdDelay 60000 and the last video 20 s ago, the close event is posted at once.
        if (!AdActivity.onlyOneVideo
                && System.currentTimeMillis() - AdActivity.lastWatchVideo < AdActivity.AdDelay) {
            EventBus.getDefault().post(new ADCloseEvent());
            return;
        }
        final Activity act = activity;
        adNative().loadRewardVideoAd(slot(AdConfig.getVideoCodeId()), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(AdConfig.AD_LOG_TAG, "video " + code + " " + msg);
                EventBus.getDefault().post(new ADCloseEvent());
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Set when the video is shown rather than when it closes, so the delay
                        // counts from the start of the last shown video.
                        AdActivity.onlyOneVideo = false;
                        AdActivity.lastWatchVideo = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdClose() {
                        EventBus.getDefault().post(new ADCloseEvent());
                    }
                });
                ad.showRewardVideoAd(act);
            }
        });
    }

    /**
     * Errors are only logged, so the banner container keeps whatever it held before.
     */
    public void showBannerBottom(ViewGroup bannerView) {
        adNative().loadBannerExpressAd(slot(AdConfig.getBannerCodeId()), into(bannerView));
    }

    public void loadExpressAd(ViewGroup feedView) {
        adNative().loadNativeExpressAd(slot(AdConfig.getFeedCodeId()), into(feedView));
    }

    /**
     * Puts the loaded ad's view into container, replacing what it held.
     */
    private TTAdNative.NativeExpressAdListener into(final ViewGroup container) {
        return new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(AdConfig.AD_LOG_TAG, "express " + code + " " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer leaves the container untouched, and only the first ad of a
                // longer list is used.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Cleared first so that a reload replaces the previous ad instead of adding a
                // second one.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        };
    }

    /**
     * Dialog (interstitial) ad over the activity; its close, or a failed load, posts
     * ADDialogCloseEvent.
     */
    public void showDialogAd() {
        final Activity act = activity;
        adNative().loadInteractionExpressAd(slot(AdConfig.getDialogCodeId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(AdConfig.AD_LOG_TAG, "dialog " + code + " " + msg);
                EventBus.getDefault().post(new ADDialogCloseEvent());
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty list is handled like a failed load, so code waiting for
                // ADDialogCloseEvent still continues.
                if (ads == null || ads.isEmpty()) {
                    EventBus.getDefault().post(new ADDialogCloseEvent());
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Dismissing the ad posts the event that callers of showDialogAd wait for.
                ad.setExpressInteractionListener(() -> EventBus.getDefault().post(new ADDialogCloseEvent()));
                ad.showInteractionExpressAd(act);
            }
        });
    }
}
