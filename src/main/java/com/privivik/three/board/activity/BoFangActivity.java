/*
 * Plays one audio stream whose cover image, title and address arrive as intent extras, and shows
 * its progress. init sets up the top bar and button, starts asynchronous preparation through
 * playOrPause, then wires the seek bar and the two banner frames. Once prepared, playback starts,
 * the seek bar maximum becomes the duration in milliseconds, and a ProgressThread copies the
 * player position into the seek bar; each progress change rewrites the mm:ss labels through
 * calculateTime. The flags isPrepared, isPause and isThreadRun are shared by the button listener,
 * the prepared callback, the thread and onPause. onPause pauses playback and stops the thread, and
 * onDestroy releases the player.
 */
package com.privivik.three.board.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.privivik.three.board.ad.AdActivity;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BoFangActivity extends AdActivity {

    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(com.privivik.three.board.R.id.img)
    ImageView imgSong;

    @BindView(com.privivik.three.board.R.id.seekbar)
    SeekBar seekBar;

    @BindView(com.privivik.three.board.R.id.playorpause)
    ImageButton playOrPause;

    @BindView(com.privivik.three.board.R.id.progress) TextView proTime;

    @BindView(com.privivik.three.board.R.id.total) TextView totalTime;

    @BindView(R.id.bannerView) FrameLayout bannerView;

    @BindView(R.id.bannerView2) FrameLayout bannerView2;

    /**
     * Created in playOrPause and released in onDestroy; the back button, seek bar, button listener
     * and progress thread all read it.
     */
    private MediaPlayer player;
    /**
     * Set only by the play/pause button, so a pause made by onPause leaves it false.
     */
    private boolean isPause = false;
    /**
     * Loop condition of ProgressThread. Clearing it, as onPause does, lets the running progress thread
     * leave its loop.
     */
    private boolean isThreadRun = false;

    /**
     * Becomes true in onPrepared and is never reset; until then the button does nothing.
     */
    private boolean isPrepared = false;
    @Override
    protected void init() {

        // playOrPause replaces this title with the intent's title1 extra.
        topBar.setTitle("铃声");
        topBar.addLeftImageButton(com.privivik.three.board.R.mipmap.back_white_icon, com.privivik.three.board.R.id.topbar_right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        player.stop();
                    }
                });

        setListener();

        // Creates the player, so it has to run before the seek bar listener below can fire and
        // read it.
        playOrPause();

        // Progress changes, from ProgressThread or from the user, only refresh the two time labels; the
        // player is never seeked here. The seek bar counts milliseconds and the labels show
        // seconds.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: a duration of 185000 ms gives total 185, shown as "03:05".
                int total= player.getDuration()/1000;//数据持续时间，单位s
                int now = player.getCurrentPosition();//数据的当前时间
                proTime.setText(calculateTime(now/1000));
                totalTime.setText(calculateTime(total));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Passes both banner frames to showSecondPageAd_TwoBanner.
        showSecondPageAd_TwoBanner(bannerView,bannerView2);
    }

    /**
     * 
     * 将 setOnClickListener 集中在这个方法 
     */
    private void setListener(){
        // 传入当前对象OnClickListener, 该对象要实现 onClick方法 ~
        PlayOrPauseClickListener myListener = new  PlayOrPauseClickListener();
        playOrPause.setOnClickListener(myListener);
    }

    /**
    *@Description 播放逻辑
    */
    private void playOrPause(){
        // The cover image, title and stream address come from the extras under keys img, title1
        // and url.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String img = bundle.getString("img");
        String title = bundle.getString("title1");
        String url = bundle.getString("url");
        topBar.setTitle(title);

        Glide.with(mActivity).load(img).into(imgSong);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.reset();
            player.setDataSource(BoFangActivity.this, Uri.parse(url));
            // prepareAsync returns at once; playback only begins in onPrepared below.
            player.prepareAsync();//相对于prepare()多加了个Async
            // The loading indicator stays until onPrepared, or the error listener, hides it.
            // Exceptions in this block are only printed.
            showLoading("");
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    hideLoading();
                    isPrepared = true;
                    player.start();
                    playOrPause.setImageResource(com.privivik.three.board.R.mipmap.zhanting);
                    // The duration in milliseconds becomes the seek bar maximum, so progress and
                    // getCurrentPosition share one unit.
                    int max = player.getDuration();
                    seekBar.setMax(max);
                    isThreadRun = true;
                    ProgressThread thread = new ProgressThread();
                    thread.start();
                }
            });
            // Returning false tells MediaPlayer the error was not handled here; only the loading
            // indicator is cleared.
            player.setOnErrorListener((mp, what, extra) -> {
                hideLoading();
                return false;
            });
            // Looping restarts the stream at its end instead of completing.
            player.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 返回分:秒字符串
     */
    public String calculateTime(int seconds) {

        if (seconds >= 60) {
            int m = seconds / 60;
            int s = seconds % 60;
            if (m >= 0 && m < 10) {
                if (s >= 0 && s < 10) {
                    return "0" + m + ":" + "0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s >= 0 && s < 10) {
                    return m + ":" + "0" + s;
                } else {
                    return m + ":" + s;
                }
            }
        }

        if (seconds < 60) {
            if (seconds >= 0 && seconds < 10) {
                return "00:" + "0" + seconds;
            } else {
                return "00:" + seconds;
            }
        }
        return null;

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        if(player != null){
            playOrPause.setImageResource(com.privivik.three.board.R.mipmap.bofang);  //播放重置按钮
            player.pause(); //暂停播放
        }
        // Ends the ProgressThread loop; only a later button press starts a new thread.
        isThreadRun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player != null){
            player.release();
        }
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.three.board.R.layout.bofang;
    }

    /**
     * Handles only the play/pause button.
     */
    private class PlayOrPauseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Any other view id is ignored.
            if(id==com.privivik.three.board.R.id.playorpause){
                // Any prepared state other than playing and not user-paused starts playback; before
                // preparation the press does nothing, as onPrepared starts playback itself.
                if(player.isPlaying() && !isPause){//如果正在播放
                    player.pause();//暂停
                    isPause = true;
                    playOrPause.setImageResource(com.privivik.three.board.R.mipmap.bofang);//重置按钮为播放
                }else if(isPrepared){
                    player.start();
                    isPause = false;
                    if(isPrepared){
                        // A fresh thread is needed because the previous one leaves its loop once
                        // isThreadRun is cleared.
                        isThreadRun = true;
                        ProgressThread thread = new ProgressThread();
                        thread.start();
                    }
                    playOrPause.setImageResource(com.privivik.three.board.R.mipmap.zhanting);//重置按钮为正在播放
                }
            }
        }
    }

    class ProgressThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Runs until isThreadRun is cleared or progress reaches the maximum set in onPrepared.
            while (isThreadRun && seekBar.getProgress() < seekBar.getMax()) {
                seekBar.setProgress(player.getCurrentPosition());
            }
        }
    }
}
