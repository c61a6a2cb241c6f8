/*
 * Tests of the download screen, the personal centre, feedback and the policy pages. They use
 * native graphics so that the saved JPEG can be decoded. Results are read from toasts, from the
 * next started intent, from a registered MediaStore output stream and from the shadow WebView's
 * loaded URL and evaluated script.
 */
package com.privivik.three.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;

import com.privivik.three.board.activity.FeedbackActivity;
import com.privivik.three.board.activity.PciDownActivity;
import com.privivik.three.board.activity.PrivacyActivity;
import com.privivik.three.board.activity.SettingActivity;
import com.privivik.three.board.base.App;

import configserver.ConfigServer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends BoardTest {

    private PciDownActivity download() {
        // The "path" extra carries a drawable resource id, and the download starts straight away.
        PciDownActivity download = start(PciDownActivity.class, new Intent().putExtra("path", R.drawable.board_2));
        click(download.findViewById(R.id.downBtn));
        return download;
    }

    @Test
    public void downloadStoresTheJpegInTheGallery() {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The first image insert gets id 1, so registering that URI captures the written JPEG.
        shadowOf(App.context.getContentResolver()).registerOutputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);
        PciDownActivity download = download();
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(download.isFinishing());
        assertNotNull(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()));
    }

    @Test
    public void downloadWithoutThePermissionFails() {
        // Setting the MANAGE_EXTERNAL_STORAGE app-op to errored for the app's own uid makes the
        // download report failure and stay open.
        shadowOf(App.context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                App.context.getApplicationInfo().uid, App.context.getPackageName(), AppOpsManager.MODE_ERRORED);
        PciDownActivity download = download();
        assertEquals("权限未开启，下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(download.isFinishing());
    }

    @Test
    public void personalCentreOpensFeedbackAndBothPolicies() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), next(settings).getComponent().getClassName());
        click(settings.findViewById(R.id.policy));
        // The policy row opens the user agreement, and layoutPrivacy opens the privacy policy.
        assertEquals(PrivacyActivity.ShowUserAgreement, next(settings).getIntExtra("type", -1));
        click(settings.findViewById(R.id.layoutPrivacy));
        assertEquals(PrivacyActivity.ShowPolicy, next(settings).getIntExtra("type", -1));
    }

    @Test
    public void feedbackNeedsTextThenIsSentAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent());
        EditText content = feedback.findViewById(R.id.etContent);
        // Submitting an empty form only shows the prompt toast and keeps the screen open.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("请输入您的反馈建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        content.setText("画笔再粗一点");
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit clears the field before finishing.
        assertEquals("", content.getText().toString());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Waits for the first page load and checks that the loading dialog is gone after idling. It
     * then fires onPageFinished by hand, checks that the app name is injected through textModify,
     * and returns the loaded URL.
     */
    private String policyPage(int type) throws InterruptedException {
        PrivacyActivity policy = start(PrivacyActivity.class, new Intent().putExtra("type", type));
        WebView web = policy.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("textModify('" + policy.getString(R.string.app_name) + "')", shadowOf(web).getLastEvaluatedJavascript());
        return url;
    }

    @Test
    public void policyPagesComeFromTheServerElseFromTheApp() throws Exception {
        assertEquals(server.baseUrl() + "m/privacy_policy.html", policyPage(PrivacyActivity.ShowPolicy));
        // A code 500 answer for the agreement key makes the app fall back to its bundled asset
        // page.
        server.putPolicy("com.manhua.jisxue.jischen.UserRule", "{\"code\":500}");
        assertEquals("file:///android_asset/user_agreement.html", policyPage(PrivacyActivity.ShowUserAgreement));
        server.stop();
        // With the server stopped, the privacy policy also falls back to the asset page, and a
        // fresh server is then started for whatever runs next.
        assertEquals("file:///android_asset/privacy_policy.html", policyPage(PrivacyActivity.ShowPolicy));
        server = ConfigServer.start(0);
    }
}
