/*
 * Draws a closed quadrilateral outline over a camera preview to mark a found code. addOverlay
 * builds a view from four PointF corners, records it in the caller's list and adds it to the given
 * RelativeLayout; removeOverlays empties that list and detaches each view from the layout
 * CameraController.INSTANCE returns as its preview. The stroke colour is one static field read at
 * draw time, so every overlay redraws in the colour passed to the latest addOverlay.
 */
package com.quasavex;

import com.quasavex.utils.AppContext;

import logging.Logger2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("SameParameterValue")
class LocatorOverlay extends View {

    /**
     * Starts as a semi-transparent green (alpha 150 of 255) until addOverlay replaces it.
     */
    private static int overlayColor = Color.argb(150, 50, 205, 50);
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private float x3;
    private float y3;
    private float x4;
    private float y4;

    /**
     * The list needs at least four PointF entries; fewer throws IndexOutOfBoundsException, which
     * addOverlay catches and logs.
     */
    private LocatorOverlay(List corners) {
        super(AppContext.getContext());
        setCorners(corners);
    }

    /**
     * A new Paint with a 10-pixel stroke is made on each draw. The path runs corner 1, 2, 3, 4 and
     * back to 1, so corner order sets the shape: listing diagonal corners next to each other draws
     * a crossed bowtie.
     */
    private void drawQuad(Canvas canvas) {
        Paint locatorPaint = new Paint();
        locatorPaint.setColor(overlayColor);
        locatorPaint.setStyle(Paint.Style.STROKE);
        locatorPaint.setStrokeWidth(10);

        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        p.lineTo(x3, y3);
        p.lineTo(x4, y4);
        p.lineTo(x1, y1);

        canvas.drawPath(p, locatorPaint);
    }

    /**
     * Only the first four entries are read; any further entries are ignored.
     */
    private void setCorners(List corners) {
        x1 = ((PointF) corners.get(0)).x;
        y1 = ((PointF) corners.get(0)).y;

        x2 = ((PointF) corners.get(1)).x;
        y2 = ((PointF) corners.get(1)).y;

        x3 = ((PointF) corners.get(2)).x;
        y3 = ((PointF) corners.get(2)).y;

        x4 = ((PointF) corners.get(3)).x;
        y4 = ((PointF) corners.get(3)).y;
    }

    /**
     * Does nothing when overlays or corners is null; preview is not checked. Any exception during
     * construction or layout changes is logged under LocatorBase's class name instead of thrown.
     */
    public static void addOverlay(List corners, RelativeLayout preview, List overlays, int color) {
        LocatorOverlay locatorOverlay;

        if (overlays != null && corners != null) {
            overlayColor = color;

            try {
                locatorOverlay = new LocatorOverlay(corners);
                locatorOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                overlays.add(locatorOverlay);
                preview.addView(locatorOverlay);
                preview.invalidate();
            } catch (Exception ex) {
                Logger2.log(LocatorBase.class.getName(), "createTargetLocator() " + ex.getMessage());
            }
        }
    }

    /**
     * Each entry is removed through the iterator, so a loop that finishes leaves the list empty; a
     * null layout skips only the view removal. An entry that is not a LocatorOverlay throws
     * ClassCastException, ending the loop with later entries still in the list.
     */
    public static void removeOverlays(List overlays) {
        if (overlays != null && overlays.size() > 0) {
            try {
                for (Iterator iterator = overlays.listIterator(); iterator.hasNext(); ) {
                    LocatorOverlay locatorOverlay = (LocatorOverlay) iterator.next();
                    iterator.remove();
                    RelativeLayout rl = (RelativeLayout) CameraController.INSTANCE.getPreview();
                    if (rl != null) {
                        rl.removeView(locatorOverlay);
                    }
                }
            } catch (Exception ex) {
                Logger2.log(LocatorBase.class.getName(), "removeLocatorOverlays() " + ex.getMessage());
            }
        }
    }

    /**
     * Returns without drawing if the window service lookup yields null.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        drawQuad(canvas);
    }
}
