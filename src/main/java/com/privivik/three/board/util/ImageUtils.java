/*
 * Bitmap helpers. combineBitmap flattens a foreground layer onto a copy of a background, and
 * saveBitmapJPG writes a bitmap into MediaStore's external images as a JPEG.
 */
package com.privivik.three.board.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /** A mutable copy of background with foreground drawn over it, scaled to its size. */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            // With no background, the foreground itself is returned, not a copy, and it may be
            // null.
            return foreground;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (foreground != null) {
            // A null source rect takes the whole foreground and stretches it to the result's size.
            // For example, a 500x500 layer over a 1000x800 background is scaled to 1000x800.
            new Canvas(result).drawBitmap(foreground, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    /** Stores bitmap as a JPEG in the gallery. */
    public static void saveBitmapJPG(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps file names distinct from one save to the next.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "board_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the entry cannot be created, and then nothing is written.
        if (uri == null) {
            return;
        }
        // Try-with-resources closes the stream. Quality 100 is the highest JPEG setting, and an
        // IOException is only printed.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
