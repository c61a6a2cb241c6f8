/*
 * Tests of the video lesson player and the ringtone player. Media URLs are registered with
 * ShadowMediaPlayer, giving each a duration and preparation delay, so that prepare completes with
 * known numbers. The tests drive the activity lifecycle through ActivityController and check the
 * playing state, the play/pause icon and the time text.
 */
package com.privivik.three.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.three.board.activity.BoFangActivity;
import com.privivik.three.board.activity.ShareActivity;
import com.privivik.three.board.activity.SimplePlayer;
import com.privivik.three.board.entity.VideoModel;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PlayerTest extends BoardTest {

    @Test
    public void lessonListOpensThePlayerWhichLeavesFullScreenFirstAndReleases() {
        // Type 2 lists VideoModel.getVideos3(), and the count must match that list.
        ShareActivity lessons = start(ShareActivity.class, new Intent().putExtra("type", 2));
        RecyclerView list = lessons.findViewById(R.id.list);
        assertEquals(VideoModel.getVideos3().size(), list.getAdapter().getItemCount());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        VideoModel lesson = VideoModel.getVideos3().get(0);
        Intent intent = next(lessons);
        // The lesson URL travels in the "rawId" extra.
        assertEquals(lesson.url, intent.getStringExtra("rawId"));

        // MediaInfo(60000, 0) gives a 60 s duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lesson.url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<SimplePlayer> controller = Robolectric.buildActivity(SimplePlayer.class, intent).setup();
        idle();
        SimplePlayer player = controller.get();
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        assertTrue(video.isPlaying());
        assertNotNull(findText(video, lesson.title));
        video.enterFullScreen();
        // The first back press only leaves full screen; the second one finishes the player.
        player.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.destroy();
        // Destroying the activity is expected to release the manager's current player and stop
        // playback.
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        assertFalse(video.isPlaying());
    }

    /**
     * Returns the resource id the button's drawable was created from, which tells the play icon
     * from the pause icon.
     */
    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ringtoneLoopsShowsItsTimesAndPausesWhenLeft() throws Exception {
        String url = server.baseUrl() + "ring/ring1.mp3";
        // As on a device: a call in the wrong state throws or puts the player into its error state.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        // A 185000 ms duration is 3:05, and the 3000 ms preparation delay keeps the stream
        // preparing when the button is first pressed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(185000, 3000));
        ActivityController<BoFangActivity> controller = Robolectric.buildActivity(BoFangActivity.class,
                new Intent().putExtra("img", "").putExtra("title1", "铃声一").putExtra("url", url)).setup();
        // The property is cleared once setup has created the player, so later tests get the
        // default behaviour.
        System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        BoFangActivity ring = controller.get();
        // The MediaPlayer is a private field, so it is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(ring, "player");
        ImageButton button = ring.findViewById(R.id.playorpause);
        TextView total = ring.findViewById(R.id.total);
        // A press while the stream still prepares leaves it to start once prepared.
        click(button);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        // The total time text appears only after preparation finishes: 185 s formats as "03:05".
        waitFor(() -> "03:05".contentEquals(total.getText()));
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // zhanting is the icon while playing and bofang the icon while paused.
        assertEquals(R.mipmap.zhanting, icon(button));
        assertEquals("03:05", total.getText().toString());

        click(button);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.bofang, icon(button));
        click(button);
        assertTrue(player.isPlaying());
        controller.pause();
        // Pausing the activity pauses playback and restores the bofang icon.
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.bofang, icon(button));
        controller.stop().destroy();
        // Stopping and destroying the activity releases the player into the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void timesAreZeroPaddedMinutesAndSeconds() {
        BoFangActivity ring = new BoFangActivity();
        // calculateTime takes whole seconds: 754 = 12*60 + 34 gives "12:34". Minutes are not
        // wrapped into hours, so 6005 gives "100:05".
        assertEquals("00:07", ring.calculateTime(7));
        assertEquals("00:42", ring.calculateTime(42));
        assertEquals("01:00", ring.calculateTime(60));
        assertEquals("03:05", ring.calculateTime(185));
        assertEquals("12:34", ring.calculateTime(754));
        assertEquals("100:05", ring.calculateTime(6005));
    }
}
