/*
 * Keeps the ad and analytics configuration as mutable static state: placement ids behind getters
 * and setters, plus switches that AdActivity and AdFragment read. adDisable stops their ad
 * requests. vacation decides which ads show: VACATION_HOLIDAY allows the video ad, and any value
 * other than VACATION_WORKING adds the second banner.
 */
package com.privivik.three.board.ad;

public class AdConfig {
    private static String AD_APP_ID = "YOUR_AD_APP_ID";
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String BannerCodeId_600x150 = "";
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";


    /**
     * Getters return whatever value was last set, with no checks, so a value set later only
     * affects requests made after that.
     */
    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    /*************************  其他 ****************************/
    public static final String AD_LOG_TAG = "广告TAG";


    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        FeedCodeId = feedCodeId;
    }

    private static String FeedCodeId = "";

    /**
     * ------------  UMENG ---------
     */
    public static String UmengId = "YOUR_UMENG_APP_KEY";


    /**
     * Starts at 0, which equals VACATION_WORKING, so by default there is no video ad and only one
     * banner on second pages.
     */
    public static int vacation = 0;

    public static final int VACATION_WORKING = 0;
    /**
     * AdActivity never tests for this value directly. It takes the path for values that are
     * neither VACATION_WORKING nor VACATION_HOLIDAY, giving two banners but no video ad.
     */
    public static final int VACATION_OFF_WORK = 1;

    public static final int VACATION_HOLIDAY = 2;

    public static boolean isShowAd = true;

    /**
     * Checked first by each ad request method in AdActivity and AdFragment. When it is true, a
     * video request goes straight to the close callback, so callers still continue.
     */
    public static boolean adDisable = false;
}
