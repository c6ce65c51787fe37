/*
 * Rounds the corners of a host view by giving it a clip path, and can draw a border around it,
 * using settings read from the RoundWidget styleable. In circle mode the clip is the largest
 * circle that fits the view. In round-rect mode it is a rounded rectangle with either one uniform
 * radius or four corner radii, and drawBorder strokes the same outline. The default mode is none,
 * in which clip and drawBorder draw nothing. Paths and the rect are reused across draws instead of
 * being created each time.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.Arrays;

public class RoundWidgetHelper {
    private static final int MODE_NONE = -1;
    private static final int MODE_CIRCLE = 0;
    private static final int MODE_ROUND_RECT = 1;

    private View view;

    private RectF rect = new RectF();

    private int mode = MODE_NONE;

    private int strokeColor;
    private int strokeWidth;

    private int radius;

    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomRight;
    private int radiusBottomLeft;

    /**
     * Holds eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private float[] radii;

    private float[] strokeRadii;

    private Paint paint;

    private Path clipPath;
    private Path strokePath;

    public RoundWidgetHelper(Context cxt, View view, AttributeSet attrs) {
        this.view = view;

        TypedArray array = null;

        try {
            array = cxt.obtainStyledAttributes(attrs, R.styleable.RoundWidget);

            // Each attribute is read by its R.styleable index, so the declared order does not
            // matter.
            mode = array.getInt(R.styleable.RoundWidget_mode, mode);

            // If the attributes omit them, the border defaults to the divider color and 0.5 dp
            // wide.
            strokeColor = array.getColor(R.styleable.RoundWidget_strokeColor, cxt.getResources().getColor(R.color.item_divider_color));
            strokeWidth = array.getDimensionPixelOffset(R.styleable.RoundWidget_strokeWidth, dpToPx(0.5f));

            radius = array.getDimensionPixelOffset(R.styleable.RoundWidget_radius, 0);

            radiusTopLeft = array.getDimensionPixelSize(R.styleable.RoundWidget_radiusTopLeft, 0);
            radiusTopRight = array.getDimensionPixelSize(R.styleable.RoundWidget_radiusTopRight, 0);
            radiusBottomRight = array.getDimensionPixelSize(R.styleable.RoundWidget_radiusBottomRight, 0);
            radiusBottomLeft = array.getDimensionPixelSize(R.styleable.RoundWidget_radiusBottomLeft, 0);
        } catch (Throwable e) {
            // attributes that could not be read keep their defaults
        }
        // Runs after the try block, so the TypedArray is recycled even when reading an attribute
        // threw.
        if (array != null) {
            array.recycle();
        }

        radii = new float[8];
        strokeRadii = new float[8];

        paint = new Paint();

        clipPath = new Path();
        strokePath = new Path();

        updateRadii();
    }

    private void refresh(boolean forceRectangle) {
        if (forceRectangle) {
            // Setting radius to 0 makes updateRadii use the four per-corner radii instead.
            radius = 0;
        }

        updateRadii();
        view.invalidate();
    }

    private void clipCircle(Canvas cv) {
        // Uses half the shorter side, centered on the view; a 200 x 100 view gets a circle of
        // radius 50 at (100, 50), so the ends of the wider side are cut off.
        int r = Math.min(view.getWidth(), view.getHeight()) / 2;
        clipPath.reset();
        clipPath.addCircle(view.getWidth() / 2, view.getHeight() / 2, r, Path.Direction.CW);

        cv.clipPath(clipPath);
    }

    private void clipRoundRect(Canvas cv) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);

        cv.clipPath(clipPath);
    }

    private static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 3, 0.5 dp gives 1.5 + 0.5 = 2.0, which is 2 px.
        return (int) (dp * density + 0.5f);
    }

    private void drawStroke(Canvas cv) {
        rect.set(0, 0, view.getWidth(), view.getHeight());

        setupStrokePaint(strokeWidth, strokeColor);

        strokePath.reset();
        // Uses its own radii copy, so the border follows the same corners as the clip.
        strokePath.addRoundRect(rect, strokeRadii, Path.Direction.CCW);
        cv.drawPath(strokePath, paint);
    }

    private void setupStrokePaint(int strokeWidth, int strokeColor) {
        Paint p = paint;
        // The same Paint object is reused for every draw, so it is reset before stroke settings
        // are applied.
        p.reset();
        p.setAntiAlias(true);
        p.setStrokeWidth(strokeWidth);
        p.setColor(strokeColor);
        p.setStyle(Paint.Style.STROKE);
    }

    private void updateRadii() {
        // A positive uniform radius overrides every corner; with radius 0, corners of top-left 12
        // and others 0 give 12, 12, 0, 0, 0, 0, 0, 0.
        if (radius > 0) {
            Arrays.fill(radii, radius);
            Arrays.fill(strokeRadii, radius);
        } else {
            strokeRadii[0] = strokeRadii[1] = radiusTopLeft;
            strokeRadii[2] = strokeRadii[3] = radiusTopRight;
            strokeRadii[4] = strokeRadii[5] = radiusBottomRight;
            strokeRadii[6] = strokeRadii[7] = radiusBottomLeft;

            radii[0] = radii[1] = radiusTopLeft;
            radii[2] = radii[3] = radiusTopRight;
            radii[4] = radii[5] = radiusBottomRight;
            radii[6] = radii[7] = radiusBottomLeft;
        }
    }

    /**
     * Modes other than circle and round rect leave the canvas unclipped.
     */
    void clip(Canvas cv) {
        switch (mode) {
            case MODE_CIRCLE: {
                clipCircle(cv);
                break;
            }
            case MODE_ROUND_RECT: {
                clipRoundRect(cv);
                break;
            }
        }
    }

    /**
     * Only round-rect mode draws a border; circle and none draw nothing.
     */
    void drawBorder(Canvas cv) {
        switch (mode) {
            case MODE_ROUND_RECT: {
                drawStroke(cv);
            }
        }
    }

    /**
     * Takes the radius in dp and stores it in pixels, so the value passed here is not the same
     * unit as the field.
     */
    void setRadius(int r) {
        radius = dpToPx(r);

        refresh(false);
    }

    void setMode(int mode) {
        this.mode = mode;

        // The radii do not depend on the mode, so only a redraw is needed and updateRadii is not
        // called.
        view.invalidate();
    }
}
