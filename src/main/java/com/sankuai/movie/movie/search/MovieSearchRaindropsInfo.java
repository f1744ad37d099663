/*
 * Holds the start state of one image that moves on screen: a random x inside a horizontal range, a
 * random y at or above the top edge, a speed and a small tilt. The constructor binds the ImageView
 * and rolls these values, and init re-rolls them for the same view so an instance can be reused.
 * recycle drops the view reference, after which init can no longer be used.
 */
package com.sankuai.movie.movie.search;

import android.content.Context;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Random;

public class MovieSearchRaindropsInfo implements Serializable {
    /**
     * Static hook: when PatchProxy.isSupport accepts it, each method forwards to
     * PatchProxy.accessDispatch and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public ImageView imageView;
    public float speed;
    public int width;
    public float x;
    public float y;
    public int rotation;

    /**
     * Random.nextInt throws for a bound of zero or less, so a maxWidth of 0 is replaced by the
     * screen width in pixels before any roll.
     */
    public MovieSearchRaindropsInfo(Context context, ImageView imageView, int baseSpeed, int maxWidth, Random random) {
        Object[] objArr = {context, imageView, Integer.valueOf(baseSpeed), Integer.valueOf(maxWidth), random};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c348d6a16a425d97c3fa22ef979f06dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c348d6a16a425d97c3fa22ef979f06dc");
            return;
        }
        this.imageView = imageView;
        // Falls back to the screen width when no range is given
        int range = maxWidth == 0 ? context.getResources().getDisplayMetrics().widthPixels : maxWidth;
        // getWidth is 0 until the view has been laid out, and then x is not shifted left at all.
        int viewWidth = this.imageView.getWidth();
        // Example: range 1080, roll 1050 and view width 100 give x = 950, so the right edge stays
        // inside the range; any roll below the width clamps x to 0.
        this.x = (float) Math.max(random.nextInt(range) - viewWidth, 0);
        // y falls between -(range - 1) and 0, so the image starts at or above the top edge, up to
        // about one range length away.
        this.y = (float) (-random.nextInt(range));
        // Speed lies in [baseSpeed, baseSpeed + 200) and is drawn from Math.random, not from the
        // passed Random.
        this.speed = ((float) baseSpeed) + (200.0f * ((float) Math.random()));
        // Tilt is a whole number from -30 to 29.
        this.rotation = random.nextInt(60) - 30;
    }

    /**
     * Same rolls as the constructor, applied to the already bound view; imageView must still be
     * set, so calling this after recycle throws NullPointerException.
     */
    public void init(Context context, int baseSpeed, int maxWidth, Random random) {
        Object[] objArr = {context, Integer.valueOf(baseSpeed), Integer.valueOf(maxWidth), random};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4ecc70a05faa0635192c3031965c00b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4ecc70a05faa0635192c3031965c00b4");
            return;
        }
        int range = maxWidth == 0 ? context.getResources().getDisplayMetrics().widthPixels : maxWidth;
        int viewWidth = this.imageView.getWidth();
        this.x = (float) Math.max(random.nextInt(range) - viewWidth, 0);
        this.y = (float) (-random.nextInt(range));
        this.speed = ((float) baseSpeed) + (200.0f * ((float) Math.random()));
        this.rotation = random.nextInt(60) - 30;
    }

    /**
     * Only the view reference is cleared; the position, speed and tilt keep their last values.
     */
    public void recycle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6b61ed46ba2c1e921bdc8b6321b66286", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6b61ed46ba2c1e921bdc8b6321b66286");
        } else if (this.imageView != null) {
            this.imageView = null;
        }
    }
}
