// Stand-in for NiceVideoPlayer (not served by any registry): a FrameLayout that plays a URL with
// android.media.MediaPlayer on a SurfaceView, under a controller overlay, with a full-screen flag.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;

    private String url;
    private Map<String, String> headers;
    private MediaPlayer mediaPlayer;
    private final SurfaceView surfaceView;
    private boolean playing, fullScreen;
    private int[] savedSize;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }
            @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
            @Override public void surfaceDestroyed(SurfaceHolder holder) {}
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only the native MediaPlayer is stood in for. */
    public void setPlayerType(int type) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every call releases the current player, this one included, and prepares anew;
     * NiceVideoPlayer starts only from its idle state and otherwise just logs.
     */
    public void start() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            playing = true;
        });
        mediaPlayer.setOnCompletionListener(mp -> playing = false);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("NiceVideoPlayer", "cannot play " + url, e);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Fills the parent; exitFullScreen gives back the size it had. */
    public void enterFullScreen() {
        // Only the layout params change, so the player fills its parent; NiceVideoPlayer also
        // turns the activity to landscape, hides the action bar and moves itself into the
        // activity's content view.
        ViewGroup.LayoutParams lp = getLayoutParams();
        savedSize = new int[]{lp.width, lp.height};
        lp.width = lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
        fullScreen = true;
    }

    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = savedSize[0];
        lp.height = savedSize[1];
        setLayoutParams(lp);
        fullScreen = false;
        return true;
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        playing = false;
        exitFullScreen();
    }
}
