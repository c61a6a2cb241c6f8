/*
 * Plays one video with a title. playVideo packs a title and a path into an Intent. On start-up,
 * init reads them back, sets the top bar title and a back button, configures a native-type
 * NiceVideoPlayer with a TxVideoPlayerController and starts playback. It then asks the AdActivity
 * base to fill two banner containers. On destroy the shared player manager releases its player,
 * and a back press leaves full screen before falling through to the base behaviour.
 */
package com.privivik.three.board.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.privivik.three.board.ad.AdActivity;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {

    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(com.privivik.three.board.R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;

    /**
     * The path travels under the key "rawId" and the title under "title"; initVideoPlayer reads
     * the same keys, so both sides must change together.
     */
    public static void playVideo(Context context, String title, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);

        intent.putExtra("title", title);

        intent.putExtra("rawId", path);

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.three.board.R.layout.activity_simple_play;
    }

    @Override
    protected void init() {
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String videoPath = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        topBar.addLeftImageButton(com.privivik.three.board.R.mipmap.back_white_icon, com.privivik.three.board.R.id.topbar_right_btn)
                .setOnClickListener(view -> finish());

        // Type, source and controller are all configured before start(), which begins playback at
        // once.
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(videoPath, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

        // This goes through the hour-long throttle in AdActivity, so on a repeat visit within that
        // window the banners stay empty.
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, which in AdActivity unregisters this
        // screen from EventBus.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, back only exits full screen and the activity stays open; otherwise the
        // base handling runs.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
}
