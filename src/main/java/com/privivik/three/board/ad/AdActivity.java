/*
 * Base activity that stays registered with EventBus for its lifetime and routes video, dialog,
 * banner and feed ad requests to AdManager, gated by AdConfig flags. A video request stores the
 * requesting class name in the static curVideoClass. When an ADCloseEvent arrives, only activities
 * of that class run adCloseCallBack. Dialog and banner display share the static timestamp
 * lastShowDialog, so across all subclasses they appear at most once per AdDelay window.
 */
package com.privivik.three.board.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.privivik.three.board.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    /**
     * Set to true when a dialog ad is requested and back to false when an ADDialogCloseEvent
     * arrives.
     */
    protected boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static and compared by class name, so a close event broadcast to every registered activity
     * or fragment is acted on only by the class that asked for the video.
     */
    public static String curVideoClass;

    /**
     * adCloseCallBack runs either at once, when ads are disabled or vacation is not
     * VACATION_HOLIDAY, or later when the video ad closes, so follow-up work belongs in that
     * callback.
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            adCloseCallBack();
        } else {
            curVideoClass = getClass().getName();
            if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
                AdManager.getInstance().setActivity(this).showVideoAdOnce();
            } else {
                adCloseCallBack();
            }
        }
    }

    private void showBannerAd(ViewGroup bannerView) {
        AdManager.getInstance().setActivity(this).showBannerBottom(bannerView);
    }

    public static boolean onlyOneVideo = true;

    protected void showSecondPageAd_TwoBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        if (AdConfig.adDisable) {
            return;
        }

        long curTime = System.currentTimeMillis();
        // lastShowDialog starts at 0, so the first call passes. With AdDelay at 3,600,000 ms, a
        // call 30 minutes after the last show skips the dialog and both banners.
        if (curTime - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            // The second banner appears only when vacation is something other than
            // VACATION_WORKING.
            if (AdConfig.vacation != AdConfig.VACATION_WORKING) {
                showBannerAd(bannerView2);
            }
            showBannerAd(bannerView);
        }
    }

    protected void showSecondPage_OneBanner(ViewGroup bannerView) {
        if (AdConfig.adDisable) {
            return;
        }

        long curTime = System.currentTimeMillis();
        if (curTime - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();

            showBannerAd(bannerView);
        }
    }

    private void loadDialogAd() {
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).showDialogAd();
    }


    protected void showFeedAd(ViewGroup feedView) {
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(this).loadExpressAd(feedView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        if (getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    protected void adCloseCallBack(){

    }

    /**
     * AdDelay is one hour in milliseconds: 1*60*60*1000 = 3,600,000.
     */
    public static long lastWatchVideo, lastShowDialog, AdDelay = 1 * 60 * 60 * 1000;
}
