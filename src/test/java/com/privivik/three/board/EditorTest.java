/*
 * Robolectric tests of the picture editor, run with native graphics so that bitmaps hold real
 * pixels. Each test starts the editor with type and checkPos extras. It then drives the graffiti
 * view with synthetic touch strokes and reads pixels back, either from the stroke bitmap or from
 * the image bytes written to a registered MediaStore output stream. The save test turns ads on in
 * holiday mode, so the save completes only after the video gate's close button is pressed.
 */
package com.privivik.three.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privivik.three.board.activity.PictureEditorActivity;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.ad.TTAdManagerHolder;
import com.privivik.three.board.util.ThisUtils;
import com.privivik.three.board.view.GraffitiView;
import com.zero.magicshow.common.base.MagicBaseView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends BoardTest {

    /**
     * Type 3 with a checkPos opens one of the built-in boards; for example, checkPos 1 is expected
     * to show icon index 1 from ThisUtils.getIcon().
     */
    private PictureEditorActivity board(int checkPos) {
        return start(PictureEditorActivity.class, new Intent().putExtra("type", 3).putExtra("checkPos", checkPos));
    }

    /**
     * Sends a down, move and up along one horizontal line at height y, from x=5 to width-5. The
     * move event lands exactly on the midpoint that the tests sample. All three events share
     * downTime t, with event times 10 ms apart.
     */
    private static void stroke(GraffitiView view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth() - 5, y, 0));
    }

    @Test
    public void drawsInThePickedColourAndWidthAndErases() {
        PictureEditorActivity board = board(1);
        Bitmap shown = ((MagicBaseView) board.findViewById(R.id.magic_image)).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(board.getResources(), ThisUtils.getIcon().get(1))));
        GraffitiView graffiti = board.findViewById(R.id.graffiti_view);
        RecyclerView colours = board.findViewById(R.id.recycler_graffiti);
        // Twenty-one colour entries are expected; position 2 is the red that the pixel check below
        // compares against.
        assertEquals(21, colours.getAdapter().getItemCount());
        click(colours.findViewHolderForAdapterPosition(2).itemView);
        stroke(graffiti, 20);
        int mid = graffiti.getWidth() / 2;
        // The pixel at (mid, 20) lies on the stroke because the move event passed through width/2
        // at y=20.
        assertEquals(Color.parseColor("#f44336"), graffiti.getPaintBit().getPixel(mid, 20));

        SeekBar seek = board.findViewById(R.id.seek_bar_graffiti);
        seek.setProgress(25);
        // setProgress alone does not deliver onStopTrackingTouch, so the listener is called by
        // hand. Progress 25 is expected to give a width of 30, an offset of 5.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("粗细：30", ((TextView) board.findViewById(R.id.tv_graffiti_size)).getText().toString());
        assertEquals(30f, graffiti.getGraffitiWidth(), 0f);

        click(board.findViewById(R.id.ib_graffiti_rubber));
        assertTrue(graffiti.isEraser());
        // Switching to the rubber moves the bar to the eraser width minus the same offset of 5
        // used for the pen.
        assertEquals((int) graffiti.getEraserWidth() - 5, seek.getProgress());
        stroke(graffiti, 20);
        // Erasing along the same line clears the red pixel to fully transparent.
        assertEquals(Color.TRANSPARENT, graffiti.getPaintBit().getPixel(mid, 20));
    }

    @Test
    public void showOpensTheBackgroundListWhosePicksWork() {
        // show only records the intent, so the test reads the started intent back and launches it
        // itself; type 2 is the background-list mode.
        PictureEditorActivity.show(RuntimeEnvironment.getApplication(), "", 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));
        PictureEditorActivity board = start(PictureEditorActivity.class, intent);
        RecyclerView backgrounds = board.findViewById(R.id.recycler_background);
        // Position 3 loads board icon 1 into the image view and keeps the editor open, while
        // position 1 is expected to close it.
        click(backgrounds.findViewHolderForAdapterPosition(3).itemView);
        Bitmap shown = ((MagicBaseView) board.findViewById(R.id.magic_image)).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeResource(board.getResources(), ThisUtils.getIcon().get(1))));
        assertFalse(board.isFinishing());
        click(backgrounds.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(board.isFinishing());
    }

    @Test
    public void saveWaitsForTheVideoAdThenStoresThePictureWithItsStrokes() throws Exception {
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        AdConfig.setAdAppId("5001121");
        AdConfig.setVideoCodeId("946521");
        TTAdManagerHolder.init(null);
        // Lets the ad SDK's asynchronous initialisation finish before checking isInitSuccess.
        idle();
        assertTrue(TTAdSdk.isInitSuccess());
        // Marking the dialog as just shown keeps the per-AdDelay dialog from being due, so the
        // only pop-up after saving is the video gate.
        AdActivity.lastShowDialog = System.currentTimeMillis();
        PictureEditorActivity board = board(0);
        GraffitiView graffiti = board.findViewById(R.id.graffiti_view);
        RecyclerView colours = board.findViewById(R.id.recycler_graffiti);
        // Position 1 picks the dark colour that the final pixel check expects.
        click(colours.findViewHolderForAdapterPosition(1).itemView);
        stroke(graffiti, graffiti.getHeight() / 2f);
        ShadowContentResolver resolver = shadowOf(board.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Under Robolectric the editor's first insert into the image store gets id 1, so
        // registering that URI captures the saved JPEG bytes.
        resolver.registerOutputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved);

        // Save first opens the video gate, and the activity keeps running until the gate is
        // closed.
        click(findText(board, "保存"));
        assertFalse(board.isFinishing());
        click(findText(board, "关闭"));
        // The save and finish happen after the gate's close button, so the test polls instead of
        // asserting at once.
        waitFor(board::isFinishing);
        assertTrue(board.isFinishing());
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertNotNull(picture);
        // The black stroke runs across the middle of the picture, over the board's light background.
        assertTrue(Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)) < 60);
        // The pixel at y=3 sits near the top edge, away from the stroke, and is expected to stay
        // light.
        assertTrue(Color.red(picture.getPixel(picture.getWidth() / 2, 3)) > 150);
    }
}
