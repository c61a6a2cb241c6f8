// Stand-in for MagicShow's MagicBaseView (not served by any registry): instead of a GL renderer,
// a plain View that holds a bitmap and draws it scaled to its bounds.
package com.zero.magicshow.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MagicBaseView extends View {
    public enum ScaleType { FIT_XY, CENTER_CROP }

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private Bitmap bitmap;
    private ScaleType scaleType = ScaleType.FIT_XY;

    public MagicBaseView(Context context) {
        super(context);
    }

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setGLScaleType(ScaleType type) {
        scaleType = type == null ? ScaleType.FIT_XY : type;
        invalidate();
    }

    public ScaleType getGLScaleType() {
        return scaleType;
    }

    /** Only meaningful for a SurfaceView; kept for the callers. */
    public void setZOrderOnTop(boolean onTop) {}

    public void refreshDisplay() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = bitmap;
        int w = getWidth(), h = getHeight();
        if (b == null || b.isRecycled() || w == 0 || h == 0) return;
        int bw = b.getWidth(), bh = b.getHeight();
        src.set(0, 0, bw, bh);
        if (scaleType == ScaleType.CENTER_CROP && bw > 0 && bh > 0) {
            if ((long) bw * h > (long) bh * w) {
                int cw = (int) ((long) bh * w / h);
                src.set((bw - cw) / 2, 0, (bw + cw) / 2, bh);
            } else {
                int ch = (int) ((long) bw * h / w);
                src.set(0, (bh - ch) / 2, bw, (bh + ch) / 2);
            }
        }
        dst.set(0, 0, w, h);
        canvas.drawBitmap(b, src, dst, paint);
    }
}
