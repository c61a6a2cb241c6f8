// Stand-in for MagicShow's MagicBaseView (not served by any registry): instead of a GL renderer,
// a plain View that holds a bitmap and draws it fitted to its bounds.
package com.zero.magicshow.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MagicBaseView extends View {
    /** Only FIT_XY is called, and it is how the bitmap is always drawn. */
    public enum ScaleType { FIT_XY }

    private Bitmap bitmap;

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
    }

    /** Only meaningful for a GL surface. */
    public void setZOrderOnTop(boolean onTop) {
    }

    public void refreshDisplay() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
