/*
 * Draws a page image with rectangles over its sentence areas and reports taps on them. Anchors
 * arrive as a TreeMap from Integer ids to SyncSegment rectangles. The rectangles are given in the
 * image's own pixel size from setImageSize. Both onDraw and onTouchEvent map each rectangle to
 * view pixels through rectOf, so what is drawn and what is hit always agree. The setters that
 * change what is shown call postInvalidate. Taps are only handled once both anchors and a click
 * listener are set.
 */
package com.nordetor.dmxxyykbdd.diandu.anchorimageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Map;
import java.util.TreeMap;

import audio.SyncSegment;

/**
 * Page image with tappable sentence areas (anchors). Anchor rectangles are in pixels of the size
 * given to setImageSize and are scaled to the current view size when drawn and hit-tested.
 */
public class AnchorImageView extends ImageView {

    public interface OnAnchorClickListener {
        void onAnchorClick(SyncSegment anchor, int anchorId, float x, float y);
    }

    public interface OnDrawAnchorListener {
        void onDrawAnchor(SyncSegment anchor, RectF rect, Canvas canvas);
    }

    /**
     * Corner radius in pixels for both the outline and the highlight, set from 4dp in init().
     */
    public int anchorRadius;
    /**
     * Keys must be Integers because onTouchEvent casts them into anchorId. The map iterates in key
     * order, so when rectangles overlap, the lowest key is drawn first and wins the tap.
     */
    public TreeMap anchors;
    public SyncSegment currentClickAnchor;
    public boolean showClickableAnchor;
    public int imageWidth;
    public int imageHeight;
    public OnAnchorClickListener onAnchorClickListener;
    public OnDrawAnchorListener onDrawAnchorListener;
    public final Paint clickablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnchorImageView(Context context) {
        super(context);
        init();
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnchorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        anchorRadius = dp(4);
        clickablePaint.setStyle(Paint.Style.STROKE);
        clickablePaint.setStrokeWidth(dp(1));
        clickablePaint.setColor(0x803F8EF5);
        currentPaint.setStyle(Paint.Style.FILL);
        currentPaint.setColor(0x40FF0000);
    }

    public int dp(int value) {
        // The result is truncated, not rounded: 4dp at density 2.75 gives 11.0, so 11px, and 1dp
        // at 1.5 gives 1.5, so 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setAnchors(TreeMap anchors) {
        this.anchors = anchors;
        // postInvalidate may be called from any thread; the redraw still happens on the UI thread.
        postInvalidate();
    }

    public void setCurrentClickAnchor(SyncSegment anchor) {
        currentClickAnchor = anchor;
        postInvalidate();
    }

    public void setIShowClickableAnchor(boolean show) {
        showClickableAnchor = show;
        postInvalidate();
    }

    /**
     * Does not redraw; call it before setAnchors so the first draw already scales. A width or
     * height of 0 makes rectOf use a scale of 1 on that axis.
     */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        onAnchorClickListener = listener;
    }

    public void setOnDrawAnchorListener(OnDrawAnchorListener listener) {
        onDrawAnchorListener = listener;
    }

    private RectF rectOf(SyncSegment anchor) {
        // Example: image 1000px wide shown in a 500px view gives sx = 0.5, so an anchor with left
        // 200 starts at x = 100.
        float sx = imageWidth > 0 ? (float) getWidth() / imageWidth : 1f;
        float sy = imageHeight > 0 ? (float) getHeight() / imageHeight : 1f;
        return new RectF(anchor.left * sx, anchor.top * sy, anchor.right * sx, anchor.bottom * sy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (anchors == null) {
            return;
        }
        for (Object value : anchors.values()) {
            SyncSegment anchor = (SyncSegment) value;
            RectF rect = rectOf(anchor);
            if (showClickableAnchor) {
                canvas.drawRoundRect(rect, anchorRadius, anchorRadius, clickablePaint);
            }
            // Relies on SyncSegment.equals; a null currentClickAnchor highlights nothing.
            if (anchor.equals(currentClickAnchor)) {
                canvas.drawRoundRect(rect, anchorRadius, anchorRadius, currentPaint);
            }
            // Called after the built-in outline and highlight, so the listener paints on top of
            // them, once per anchor.
            if (onDrawAnchorListener != null) {
                onDrawAnchorListener.onDrawAnchor(anchor, rect, canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without anchors or a listener, ImageView's normal touch handling applies.
        if (anchors == null || onAnchorClickListener == null) {
            return super.onTouchEvent(event);
        }
        // Every action is consumed by the return below; claiming ACTION_DOWN is what makes the
        // view receive the later ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            for (Object entry : anchors.entrySet()) {
                Map.Entry anchorEntry = (Map.Entry) entry;
                SyncSegment anchor = (SyncSegment) anchorEntry.getValue();
                if (rectOf(anchor).contains(x, y)) {
                    // Lets OnClickListener and accessibility see the tap before the anchor
                    // callback runs.
                    performClick();
                    onAnchorClickListener.onAnchorClick(anchor, (Integer) anchorEntry.getKey(), x, y);
                    // Only the first anchor hit, in key order, is reported.
                    break;
                }
            }
        }
        return true;
    }
}
