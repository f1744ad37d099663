/*
 * Holds the random start position, speed and tilt of one image in a falling-image effect, with the
 * image at most 44dp wide. The constructor sets the size and draws the first random state. reset
 * draws a new start position, vertical offset, speed and rotation for the same image so it can
 * fall again. release drops the ImageView reference. Each public method first asks PatchProxy
 * whether a patch handles the call, and if so lets the patch run instead of the body.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.content.Context;
import android.widget.ImageView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

public final class FallingImage {
    public static ChangeQuickRedirect changeQuickRedirect;
     public ImageView image;
     public float offsetY;
     public int rotation;
    public int height;
    public int reserved;
    public int width;
     public float speed;
     public float startX;

    public FallingImage(Context context, ImageView imageView, int height, int width, int baseSpeed, int areaWidth) {
        Object[] args = {context, imageView, Integer.valueOf(height), Integer.valueOf(width), Integer.valueOf(baseSpeed), Integer.valueOf(areaWidth)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is installed and supports this call, the patch replaces the whole
        // constructor body and no field is set.
        if (PatchProxy.isSupport(args, this, redirect, 6414529)) {
            PatchProxy.accessDispatch(args, this, redirect, 6414529);
            return;
        }
        // Cap the size at 44dp, scaling the other side proportionally
        if (width > DimensionUtils.dpToPx(44.0f)) {
            // Keeps the aspect ratio with integer division: at 3x density 44dp is 132px, so a
            // 200x100 image becomes 132 wide and 100*132/200 = 66 high.
            this.width = DimensionUtils.dpToPx(44.0f);
            this.height = (height * this.width) / width;
        } else {
            this.width = width;
            this.height = height;
        }
        this.image = imageView;
        // A zero area width falls back to the screen width in pixels; a negative value would make
        // nextInt below throw IllegalArgumentException.
        if (areaWidth == 0) {
            areaWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        Random random = new Random();
        // Subtracts the view's current width so the image stays inside the area, then clamps at 0:
        // with areaWidth 1080 and an image 100 wide, a draw of 50 gives -50 and so 0.
        int randomX = random.nextInt(areaWidth) - this.image.getWidth();
        this.startX = randomX <= 0 ? 0.0f : randomX;
        // The start offset lies in -(areaWidth-1)..0, so the images are spread over up to one area
        // width above the origin.
        this.offsetY = (float) (-random.nextInt(areaWidth));
        // Speed is baseSpeed plus a random amount in [0, 200); rotation lies in -30..29.
        this.speed = ((float) Math.random()) * 200.0f;
        this.speed += baseSpeed;
        this.rotation = random.nextInt(60) - 30;
    }

    /**
     * Draws new values for the same fields with the same ranges as the constructor, but keeps
     * width, height and image. The image must still be set because getWidth is called on it, so
     * calling this after release throws NullPointerException.
     */
    public final void reset(Context context, int baseSpeed, int areaWidth) {
        Object[] args = {context, Integer.valueOf(baseSpeed), Integer.valueOf(areaWidth)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13848181)) {
            PatchProxy.accessDispatch(args, this, redirect, 13848181);
            return;
        }
        if (areaWidth == 0) {
            areaWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        Random random = new Random();
        int randomX = random.nextInt(areaWidth) - this.image.getWidth();
        this.startX = randomX <= 0 ? 0.0f : randomX;
        this.offsetY = (float) (-random.nextInt(areaWidth));
        this.speed = ((float) Math.random()) * 200.0f;
        this.speed += baseSpeed;
        this.rotation = random.nextInt(60) - 30;
    }

    public final void release() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 114596)) {
            PatchProxy.accessDispatch(args, this, redirect, 114596);
        } else if (this.image != null) {
            this.image = null;
        }
    }
}
