/*
 * FrameLayout that holds sticker children. Its locked flag makes onInterceptTouchEvent claim every
 * touch, so the children get none while it is locked.
 */
package com.privivik.three.board.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds the stickers over the picture; while locked its children get no touches. */
public class StickerView extends FrameLayout {

    private boolean locked;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepted events go to this view's own onTouchEvent instead of to the children.
        return locked || super.onInterceptTouchEvent(ev);
    }
}
