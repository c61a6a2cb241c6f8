/*
 * Tests of ad placements. Before each test, ads are turned on with fixed placement ids and the ad
 * SDK is initialised. Each test sets a vacation mode and moves the static lastShowDialog or
 * lastWatchVideo timestamps back by AdDelay to make the next ad due, then checks which banners,
 * dialogs and video gates appear.
 */
package com.privivik.three.board.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.privivik.three.board.BoardTest;
import com.privivik.three.board.R;
import com.privivik.three.board.activity.FeedbackActivity;
import com.privivik.three.board.activity.MoreActivity;
import com.privivik.three.board.activity.SettingActivity;
import com.privivik.three.board.activity.ShareActivity;

import org.junit.Before;
import org.junit.Test;

public class AdTest extends BoardTest {

    @Before
    public void adsOn() {
        AdConfig.adDisable = false;
        AdConfig.setAdAppId("5001121");
        AdConfig.setVideoCodeId("946521");
        AdConfig.setDialogCodeId("946522");
        AdConfig.setBannerCodeId("946523");
        TTAdManagerHolder.init(null);
        // Lets the SDK's asynchronous initialisation finish before any screen starts.
        idle();
    }

    /**
     * An ad counts as shown when the container holds a view with the "广告" label.
     */
    private static boolean hasAd(AdActivity screen, int id) {
        return findText(screen.findViewById(id), "广告") != null;
    }

    @Test
    public void bannersAndTheDialogShowOncePerAdDelay() {
        // In off-work mode both banners and the dialog show.
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        MoreActivity more = start(MoreActivity.class, new Intent());
        assertTrue(hasAd(more, R.id.bannerView));
        assertTrue(hasAd(more, R.id.bannerView2));
        assertTrue(more.isShowDialog);
        ViewGroup content = more.findViewById(android.R.id.content);
        // The dialog is added as the last child of the content view, and closing it clears
        // isShowDialog.
        click(findText(content.getChildAt(content.getChildCount() - 1), "关闭"));
        assertFalse(more.isShowDialog);

        // Within AdDelay of that dialog, the next screen shows neither a banner nor the dialog.
        ShareActivity soon = start(ShareActivity.class, new Intent().putExtra("type", 1));
        assertFalse(hasAd(soon, R.id.bannerView));
        assertFalse(soon.isShowDialog);

        // Moving the timestamp back one AdDelay makes ads due again, and working mode then shows
        // only the first banner.
        AdActivity.lastShowDialog -= AdActivity.AdDelay;
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        ShareActivity later = start(ShareActivity.class, new Intent().putExtra("type", 1));
        assertTrue(hasAd(later, R.id.bannerView));
        assertFalse(hasAd(later, R.id.bannerView2));
    }

    @Test
    public void videoGateShowsOnHolidayOncePerAdDelayAndItsCloseGoesOn() {
        // Marking the dialog as just shown keeps it out of the way, so only the video gate is
        // tested.
        AdActivity.lastShowDialog = System.currentTimeMillis();
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.feedback));
        // Outside holiday mode, feedback opens immediately.
        assertNotNull(next(settings));

        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        click(settings.findViewById(R.id.feedback));
        // In holiday mode the click opens the video gate instead, and nothing starts until it is
        // closed. Closing starts the pending screen and clears curVideoClass.
        assertNull(next(settings));
        click(findText(settings, "关闭"));
        assertEquals(FeedbackActivity.class.getName(), next(settings).getComponent().getClassName());
        assertNull(AdActivity.curVideoClass);

        // Within AdDelay of the watched video, the gate is skipped.
        click(settings.findViewById(R.id.feedback));
        assertNull(findText(settings, "关闭"));
        assertNotNull(next(settings));

        // Rewinding lastWatchVideo by one AdDelay brings the gate back.
        AdActivity.lastWatchVideo -= AdActivity.AdDelay;
        click(settings.findViewById(R.id.feedback));
        assertNull(next(settings));
        assertNotNull(findText(settings, "关闭"));
    }

    @Test
    public void failedVideoLoadStillEndsTheGate() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        // An empty video code id makes the ad load fail, yet the pending screen still opens.
        AdConfig.setVideoCodeId("");
        AdActivity.lastShowDialog = System.currentTimeMillis();
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.layoutPrivacy));
        assertNotNull(next(settings));
    }
}
