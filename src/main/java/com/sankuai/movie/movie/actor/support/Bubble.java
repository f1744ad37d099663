/*
 * Builds its outline once, in the constructor, as a Path holding a triangular arrow plus a rounded
 * rectangle, and draw only replays the prepared paths with fill paints. With a positive stroke
 * width, a full-size path is filled in the stroke colour first. The bubble-colour path is then
 * built on the rect shrunk by the stroke width, so the stroke shows as a border. Changing the
 * drawable's bounds does not rebuild the paths, so the shape stays at the rect given to the
 * constructor.
 */
package com.sankuai.movie.movie.actor.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The rounded box with an arrow that BubbleLayout draws behind its children. Direction 0 and 4
 * put the arrow on the left edge, 1 and 5 on the right, 2 and 6 on top, any other value at the
 * bottom; arrowPosition is its offset along that edge.
 */
public class Bubble extends Drawable {
    private final Path path = new Path();
    private final Path strokePath = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null when there is no stroke; draw checks it to skip the border pass.
     */
    private final Paint strokePaint;

    public Bubble(RectF rect, float arrowWidth, float cornersRadius, float arrowHeight, float arrowPosition,
                  float strokeWidth, int strokeColor, int bubbleColor, int arrowDirection) {
        paint.setColor(bubbleColor);
        if (strokeWidth > 0) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(strokeColor);
            buildPath(strokePath, rect, arrowWidth, cornersRadius, arrowHeight, arrowPosition, arrowDirection);
            // The same arrow size and offset are used on a rect inset by strokeWidth on every
            // side, so the inner shape sits strokeWidth inside the outer one.
            RectF inner = new RectF(rect.left + strokeWidth, rect.top + strokeWidth, rect.right - strokeWidth, rect.bottom - strokeWidth);
            buildPath(path, inner, arrowWidth, cornersRadius, arrowHeight, arrowPosition, arrowDirection);
        } else {
            strokePaint = null;
            buildPath(path, rect, arrowWidth, cornersRadius, arrowHeight, arrowPosition, arrowDirection);
        }
    }

    private static void buildPath(Path p, RectF rect, float arrowWidth, float radius, float arrowHeight,
                                  float arrowPosition, int direction) {
        // box is the rectangle part. The arrow's depth is cut from the side the arrow is on, and
        // the arrow is drawn in the freed strip.
        RectF box = new RectF(rect);
        switch (direction) {
            case 0:
            case 4:
                box.left += arrowWidth;
                // The tip sits on the rect's outer edge and the base on the box edge. For example,
                // arrowPosition 10 and arrowHeight 20 put the base from 10 to 30 below box.top and
                // the tip at 20.
                p.moveTo(rect.left, box.top + arrowPosition + arrowHeight / 2);
                p.lineTo(box.left, box.top + arrowPosition);
                p.lineTo(box.left, box.top + arrowPosition + arrowHeight);
                break;
            case 1:
            case 5:
                box.right -= arrowWidth;
                p.moveTo(rect.right, box.top + arrowPosition + arrowHeight / 2);
                p.lineTo(box.right, box.top + arrowPosition);
                p.lineTo(box.right, box.top + arrowPosition + arrowHeight);
                break;
            case 2:
            case 6:
                // For top and bottom the roles swap: arrowHeight is the arrow's depth and
                // arrowWidth its base length along the edge.
                box.top += arrowHeight;
                p.moveTo(box.left + arrowPosition + arrowWidth / 2, rect.top);
                p.lineTo(box.left + arrowPosition, box.top);
                p.lineTo(box.left + arrowPosition + arrowWidth, box.top);
                break;
            default:
                box.bottom -= arrowHeight;
                p.moveTo(box.left + arrowPosition + arrowWidth / 2, rect.bottom);
                p.lineTo(box.left + arrowPosition, box.bottom);
                p.lineTo(box.left + arrowPosition + arrowWidth, box.bottom);
                break;
        }
        // Closing the triangle before adding the round rect keeps them as two contours of one
        // path, filled in a single draw.
        p.close();
        p.addRoundRect(box, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (strokePaint != null) {
            canvas.drawPath(strokePath, strokePaint);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill paint takes alpha and the colour filter; the stroke paint keeps its own.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours, since the area outside the outline is left
        // undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
