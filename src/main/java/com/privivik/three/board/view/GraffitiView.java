/*
 * Drawing surface that records each touch stroke as a Path with its own Paint. The Paint takes the
 * colour, width and eraser mode that are current at ACTION_DOWN, so the setters only affect
 * strokes started after them. Each touch step and each size change repaints the whole stroke list
 * into an offscreen layer bitmap, which onDraw copies to the screen. Drawing on that layer rather
 * than the view's canvas is what lets CLEAR strokes cut transparent holes through earlier strokes.
 * getPaintBit returns a copy of the layer, and reset drops every stroke.
 */
package com.privivik.three.board.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger drawing. Strokes are painted into a transparent layer bitmap of the view size; eraser
 * strokes clear that layer with PorterDuff.Mode.CLEAR.
 */
public class GraffitiView extends View {

    /**
     * paths and paints are parallel lists: index i in each belongs to the same stroke, so they are
     * always added to and cleared together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Bitmap layer;
    private Canvas layerCanvas;
    /**
     * The stroke the finger is drawing now, or null between strokes.
     */
    private Path current;
    private int color = Color.WHITE;
    private boolean eraser;
    private float graffitiWidth = 10f;
    private float eraserWidth = 20f;

    public GraffitiView(Context context) {
        super(context);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A new layer is made on each resize and every stroke is replayed onto it at its
            // original coordinates. A zero width or height keeps the old layer.
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            render();
        }
    }

    /** Repaints every stroke into the layer, in order. */
    private void render() {
        if (layer == null) {
            return;
        }
        // The layer is cleared because every stroke is replayed from scratch, so the cost of each
        // repaint grows with the number of strokes.
        layer.eraseColor(Color.TRANSPARENT);
        for (int i = 0; i < paths.size(); i++) {
            layerCanvas.drawPath(paths.get(i), paints.get(i));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(x, y);
                // A 0.1 px segment gives the path some length, so a single tap leaves a round dot.
                current.lineTo(x + 0.1f, y);
                paths.add(current);
                paints.add(newPaint());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a preceding DOWN is refused.
                if (current == null) {
                    return false;
                }
                current.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                current.lineTo(x, y);
                // The finished stroke stays in paths, and only the reference to the live stroke is
                // dropped.
                current = null;
                break;
            default:
                // Other actions, such as a second finger, are consumed without a repaint.
                return true;
        }
        render();
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            // CLEAR sets the layer's pixels under the stroke to transparent, so the stroke needs
            // no colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserWidth);
        } else {
            paint.setColor(color);
            paint.setStrokeWidth(graffitiWidth);
        }
        return paint;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float graffitiWidth) {
        this.graffitiWidth = graffitiWidth;
    }

    /** The strokes on a transparent ARGB_8888 bitmap of the view size. */
    public Bitmap getPaintBit() {
        if (layer != null) {
            // Returns a mutable copy, so callers can draw on it without changing the layer.
            return layer.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Before the first size change there is no layer, so this returns an empty transparent
        // bitmap of at least 1x1.
        return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
    }

    /** Drops every stroke. */
    public void reset() {
        paths.clear();
        paints.clear();
        // current is nulled so that moves from a gesture still in progress no longer extend a path
        // that has been removed.
        current = null;
        render();
    }
}
