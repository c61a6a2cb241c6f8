// Stand-in for NiceVideoPlayer's base controller (not served by any registry): an overlay view
// bound to one player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer player;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    /** Called by the player with one of NiceVideoPlayer's STATE_* values. */
    protected void onPlayStateChanged(int state) {}
}
