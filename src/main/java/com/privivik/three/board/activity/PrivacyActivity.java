/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the 'type' extra
 * that showRule() sets. Each choice posts a form to api/getPolicyInfo with a key and the channel
 * id. A reply with code 200 loads the returned page from App.serverUrl; any other code, or a
 * request error, loads a bundled asset page instead. Whenever a page finishes loading, the
 * WebViewClient calls the setCompany and textModify scripts with names taken from string
 * resources. A loading indicator appears before the request and is hidden on error or completion.
 */
package com.privivik.three.board.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.privivik.three.board.R;
import com.privivik.three.board.base.App;
import com.privivik.three.board.base.BaseActivity;
import com.privivik.three.board.entity.ChannelIdConfig;
import com.privivik.three.board.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Values for the 'type' extra. Any value other than ShowPolicy is treated as the user
     * agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    /**
     * Static entry point for other screens. For example, SettingActivity passes ShowUserAgreement
     * for its policy row and ShowPolicy for layoutPrivacy.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        // A missing extra falls back to the privacy policy.
        int type = getIntent().getIntExtra("type", ShowPolicy);
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //这里调用js的setCompany函数，并且传入公司名
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //js可有返回值，如果有返回值会在这回调回来
                    }
                });
                // Runs after every finished page, including the bundled asset fallbacks. The app
                // name is placed between single quotes in the script text.
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //js可有返回值，如果有返回值会在这回调回来
                    }
                });
            }
        });
        // The request is sent only after the client is set, so the first page load already
        // triggers the script calls.
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * Loads the user agreement. It differs from getPolicyInfo only in the umengid value, which
     * appends 'UserRule' to the package string, and in its fallback asset.
     */
    private void getUserRule() {

        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.manhua.jisxue.jischen." + "UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))//感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel userInfo) {
                        System.out.println("onNext: " + userInfo);
                        // Code 200 means the server returned a page path, which goes after
                        // App.serverUrl and 'm/'. For example, a pageUrl of 'a.html' loads
                        // serverUrl + 'm/a.html'.
                        if (userInfo.getCode() == 200) {
                            webView.loadUrl(App.serverUrl + "m/" + userInfo.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        // hideLoading appears in both onError and onComplete, because a failed
                        // stream ends in onError and never reaches onComplete.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });

    }

    /**
     * Loads the privacy policy by the same flow as getUserRule, sending the bare package string as
     * umengid and falling back to privacy_policy.html.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.manhua.jisxue.jischen")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))//感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel userInfo) {
                        System.out.println("onNext: " + userInfo);
                        if (userInfo.getCode() == 200) {
                            webView.loadUrl(App.serverUrl + "m/" + userInfo.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });

    }

    @Override
    protected int getContentViewId() {
        // The binding requires webView and topbar ids in this layout.
        return R.layout.privacy_ui;
    }
}
