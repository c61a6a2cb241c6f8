/*
 * Shows the launch screen: it fetches a remote ad config, stores it in AdConfig and AdActivity
 * statics, then decides between a splash ad and MainActivity. init picks one of two config
 * requests; each retries on network error and then calls showMain whatever the result. showMain
 * waits 500 ms on the handler, then either initialises the ad SDK and analytics and loads a splash
 * ad, or goes straight on. Every splash callback that ends the ad, by failure, render failure or
 * close, calls goToMainActivity, which opens MainActivity and finishes this screen. Leaving the
 * screen early drops the pending delayed step.
 */
package com.privivik.three.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.three.board.MainActivity;
import com.privivik.three.board.R;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.ad.TTAdManagerHolder;
import com.privivik.three.board.ad.UIUtils;
import com.privivik.three.board.base.BaseActivity;
import com.privivik.three.board.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Splash screen. It fetches the ad config, then after 500 ms either shows a splash ad or opens
 * MainActivity; every path ends in goToMainActivity, unless the screen is left first.
 */
public class LauncherActivity extends BaseActivity  {


    /**
     * Timeout in milliseconds that loadSplashAd passes to the ad SDK.
     */
    private static final int AD_TIME_OUT = 3500;
    @BindView(com.privivik.three.board.R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Shared by both config requests: errors retry while it is at most 2, so after three failed
     * requests in total showMain runs anyway.
     */
    private int loadCount = 1;
    /**
     * Runs showMain's delayed step; what it still holds is dropped when the screen is destroyed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, as a window feature has to be requested
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {

        // A launch that only brought an existing task to the front closes this screen at once,
        // without fetching config or opening MainActivity.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }

        // These AdActivity statics are reset on each launch that gets past the check above.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;

        // When a stored app id other than "1" and a splash code id are both present, the config is
        // fetched by that app id; otherwise it is fetched by the fixed package key, which also
        // fills in the ad ids.
        if(!"1".equals(AdConfig.getAdAppId()) && !TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            initAdConfig();
        }else{
            queryAdMethod();
        }
    }



    private void initUmeng(){
        // The channel passed to analytics is read from a string resource.
        UMConfigure.init(this,AdConfig.UmengId,getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }



    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition for every finish in this
        // class, goToMainActivity's included.
        overridePendingTransition(0,0);
    }

  //region
    /**********************************************************跳转首页********************************************************************/
    /**
    *@Description 跳转首页
    */
    private void showMain(){

        // Without a splash code id no splash ad can load, so ads are switched off and the delayed
        // step goes straight to MainActivity.
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable = true;
        }


        // The 500 ms delay runs on the main thread, where the handler was made; leaving the
        // screen before it ends cancels it.
        handler.postDelayed(()->{

            // Analytics are initialised only when ads are enabled.
            if(!AdConfig.adDisable){
                initUmeng();
                Log.i("广告TAG","开始初始化");
                //广告初始化成功
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG","初始化成功1");
                    //加载开屏广告
                    loadSplashAd();
                } else {
                    //先初始化广告，再加载开屏广告
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG","初始化成功2");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int i, String s) {
                            //不展示广告直接进入主页
                            goToMainActivity();
                        }
                    });
                }
            }else{
                goToMainActivity();
            }

        }, 500);
    }
    //endregion
  //region
    /**********************************************************查询广告配置信息********************************************************************/

    /**===========================
     *@Description 获取广告配置信息
     ===========================*/
    private void queryAdMethod(){

        // RxLife.toMain delivers the result on the main thread and ends the subscription with this
        // screen's lifecycle.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.manhua.jisxue.jischen")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {

                        int code = adConfigModel.getCode();
                        //获取成功
                        if(code == 200){
                            // A code of 200 with no map only updates adDisable.
                            Map<String,String> map = adConfigModel.getObj();

                            if(map!=null){
                                // map.get returns null for a missing key, and that null is handed
                                // to the setter as is.
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setFeedCodeId(map.get("three"));

                                if(adConfigModel.getCloseAd()==1){
                                    AdConfig.adDisable = true;
                                }
                                // Precedence for vacation: an adMode of "1" or "2" overrides a
                                // status of "0", which overrides getVacation; status "0" with
                                // adMode "2" ends as VACATION_HOLIDAY.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if("0".equals(map.get("status"))) AdConfig.vacation = AdConfig.VACATION_WORKING;

                                String adMode = map.get("adMode");
                                if("1".equals(adMode)){
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                }else if("2".equals(adMode)){
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }

                                String adDelay = map.get("adDelay");
                                if(!TextUtils.isEmpty(adDelay)){
                                    try {
                                        // adDelay is read as minutes and stored in milliseconds:
                                        // "5" gives 300000. Text that is not a number only prints
                                        // the exception and leaves AdDelay as it was; values above
                                        // 35791 exceed the int range.
                                        int time = Integer.parseInt(adDelay);
                                        AdActivity.AdDelay = time * 60 * 1000;
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }

                                }

                            }else{
                                AdConfig.adDisable = adConfigModel.getCloseAd()==1;
                            }

                        }
                        //获取失败
                        else{
                            AdConfig.adDisable = adConfigModel.getCloseAd()==1;
                        }

                        // Runs once for each response, whatever its code.
                        showMain();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: the first error raises loadCount from 1 to 2 and retries, the
                        // second raises it to 3 and retries, the third goes on to showMain.
                        if(loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //endregion
  //region
    /**=====================================
     *@Description 初始化广告配置
     =========================================*/
    private void initAdConfig(){
        // Same flow as queryAdMethod, but keyed by the stored app id and without overwriting the
        // ad code ids.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        if(code == 200){
                            Map<String,String> map = adConfigModel.getObj();

                            if(map!=null){
                                String stat = map.get("status");
                                // Ads are turned off when status is "0" and the value stored under
                                // this build's channel name equals "1.9", ignoring case.
                                if("0".equals(stat)&&"1.9".equalsIgnoreCase(map.get(getString(R.string.channel)))){
                                    AdConfig.adDisable = true;
                                }

                                if(adConfigModel.getCloseAd()==1){
                                    AdConfig.adDisable = true;
                                }

                                // Same vacation precedence as in queryAdMethod: adMode first, then
                                // a status of "0", then getVacation.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if("0".equals(stat)) AdConfig.vacation = AdConfig.VACATION_WORKING;

                                String adMode = map.get("adMode");
                                if("1".equals(adMode)){
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                }else if("2".equals(adMode)){
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                }

                                String adDelay = map.get("adDelay");
                                if(!TextUtils.isEmpty(adDelay)){
                                    try {
                                        int time = Integer.parseInt(adDelay);
                                        AdActivity.AdDelay = time * 60 * 1000;
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }

                                }

                            }else{
                                AdConfig.adDisable = adConfigModel.getCloseAd()==1;
                            }

                        }else{
                            AdConfig.adDisable = adConfigModel.getCloseAd()==1;
                        }

                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries use the same shared loadCount as queryAdMethod.
                        if(loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //endregion
  //region
    /**********************************************************加载开屏广告********************************************************************/

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {

        //创建开屏广告请求参数AdSlot
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = UIUtils.getScreenWidthInPx( this);
        int height = UIUtils.getScreenHeight(this);
        // The express view size is given in dp and the image size in pixels, both for the full
        // screen.
        float sw = UIUtils.getScreenWidthDp(this);
        float sh = UIUtils.px2dip( this,height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(sw, sh)
                .setImageAcceptedSize(width, height)
                .build();

        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        // AD_TIME_OUT bounds how long the SDK may take to load the ad.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // With no ad object this callback returns without showing anything or opening
                // MainActivity.
                if (csjSplashAd == null) {
                    return;
                }
                // The container is made visible before the ad view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                //开屏广告事件监听
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Any close type leads to MainActivity.
                        goToMainActivity();
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                goToMainActivity();
            }
        }, AD_TIME_OUT);

    }

    final void goToMainActivity(){

        // MainActivity is started before this screen finishes, and the ad views are cleared from
        // the container first.
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));

        if(mSplashContainer  !=  null){
            mSplashContainer.removeAllViews();
        }
        finish();

    }
    //endregion


    @Override
    protected void onDestroy() {
        // Drops the pending 500 ms step of showMain, so MainActivity is not opened after this
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

}
