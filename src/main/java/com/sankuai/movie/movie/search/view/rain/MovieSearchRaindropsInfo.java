/*
 * Holds random flight parameters for one falling drop, plus the ImageView drawn for it. init
 * places the start point above the top of the screen and the end point just below the bottom, with
 * limited sideways drift. It spreads two control points along the way and picks a speed and a
 * tilt. Calling init again rerolls the parameters for reuse of the same view. recycle drops the
 * view reference.
 */
package com.sankuai.movie.movie.search.view.rain;

import android.content.Context;
import android.widget.ImageView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Random;

public class MovieSearchRaindropsInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float controlX1;
    public float controlX2;
    public float controlY1;
    public float controlY2;
    public int duration;
    public float endX;
    public float endY;
    public ImageView imageView;
    public int rotation;
    public float speed;
    public int startTime;
    public float startX;
    public float startY;
    public float x;
    public float y;

    public MovieSearchRaindropsInfo(Context context, ImageView imageView, int minSpeed, int width, Random random) {
        Object[] objArr = {context, imageView, minSpeed, width, random};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11710941)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11710941);
            return;
        }
        this.imageView = imageView;
        init(context, minSpeed, width, random);
    }

    /**
     * A width of 0 means the screen width. The width must exceed the 54dp drop size and the screen
     * height must be positive, or Random.nextInt throws.
     */
    public void init(Context context, int minSpeed, int width, Random random) {
        Object[] objArr = {context, minSpeed, width, random};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8863499)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8863499);
            return;
        }
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int dropSize = DimensionUtils.dpToPx(54.0f);
        int maxX = width - dropSize;
        this.startX = (float) random.nextInt(maxX);
        // startY lies between one drop size and one screen height plus a drop size above the top,
        // so drops begin at different heights off screen.
        this.startY = -((float) (random.nextInt(height) + dropSize));
        this.x = this.startX;
        this.y = this.startY;
        float drift = (float) DimensionUtils.dpToPx(100.0f);
        // Drift is up to 100dp either way, clamped to 0..maxX. For example, with width 1080 at a
        // density where 54dp is 162px and 100dp is 300px, maxX is 918. startX 400 with a factor of
        // 0.8 gives targetX 640, which is kept as is.
        float targetX = this.startX + (((random.nextFloat() * 2.0f) - 1.0f) * drift);
        this.endX = targetX;
        this.endX = Math.max(0.0f, Math.min((float) maxX, targetX));
        // endY is one drop size below the bottom edge, so the drop leaves the screen fully.
        this.endY = (float) (dropSize + height);
        float baseX1 = this.startX;
        // Each control X starts at a random fraction of the way from startX to endX. It then moves
        // up to 150dp either way and is clamped to 0..width rather than maxX.
        this.controlX1 = baseX1 + ((this.endX - baseX1) * random.nextFloat());
        float baseX2 = this.startX;
        this.controlX2 = baseX2 + ((this.endX - baseX2) * random.nextFloat());
        float jitter = (float) DimensionUtils.dpToPx(150.0f);
        this.controlX1 += ((random.nextFloat() * 2.0f) - 1.0f) * jitter;
        this.controlX2 += ((random.nextFloat() * 2.0f) - 1.0f) * jitter;
        this.controlX1 = Math.max(0.0f, Math.min((float) width, this.controlX1));
        this.controlX2 = Math.max(0.0f, Math.min((float) width, this.controlX2));
        float baseY1 = this.startY;
        // controlY1 sits 30 to 50 percent and controlY2 50 to 70 percent of the way down the
        // vertical span, so the first is always above the second.
        this.controlY1 = baseY1 + ((this.endY - baseY1) * (random.nextFloat() * 0.2f + 0.3f));
        float baseY2 = this.startY;
        this.controlY2 = baseY2 + ((this.endY - baseY2) * (random.nextFloat() * 0.2f + 0.5f));
        // Speed adds 0 to 200 to minSpeed. It draws from Math.random rather than the supplied
        // Random, so it varies even when the same seed is passed.
        this.speed = ((float) minSpeed) + (((float) Math.random()) * 200.0f);
        // The tilt is a whole number from -30 to 29.
        this.rotation = random.nextInt(60) - 30;
    }

    /**
     * Releases the view so the info no longer holds it. The flight parameters stay as they are.
     */
    public void recycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1152585)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1152585);
        } else if (this.imageView != null) {
            this.imageView = null;
        }
    }
}
