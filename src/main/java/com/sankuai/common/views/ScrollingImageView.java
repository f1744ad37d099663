/*
 * Custom view that decodes drawables named in its ParallaxView attributes and paints them as a
 * tilted strip of side-by-side tiles that drifts sideways frame by frame. The constructor fills
 * bitmaps, bitmapIndices and tileHeight and may call startAnimation, and onMeasure sizes the view
 * to the tallest tile. onDraw tiles from scrollOffset across the clip width, then, while running
 * with non-zero speed, shifts scrollOffset and posts the next frame, so the animation is a chain
 * of self-scheduled redraws. Decoding goes through the static, replaceable bitmapLoader, and each
 * method first offers its call to PatchProxy.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScrollingImageView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance, so replacing it changes how all views built afterwards decode
     * their drawables. The default uses BitmapFactory, which yields null for an undecodable
     * resource.
     */
    public static BitmapLoader bitmapLoader;
    public int baseOffset;
    public int[] bitmapIndices;
    public List<Bitmap> bitmaps;
    public Rect clipBounds;
    public Matrix matrix;
    public boolean running;
    /**
     * Pixel x of the first tile in the row; onDraw lowers it by 3 per frame, so it grows more
     * negative over time.
     */
    public float scrollOffset;
    /**
     * Drawing reads only its sign and whether it is zero: zero halts the frame chain, and a
     * negative value mirrors tile positions in computeX.
     */
    public float speed;
    /**
     * Height of the tallest loaded bitmap, 0 when none loaded, and used as the measured height.
     */
    public int tileHeight;

    static {
        bitmapLoader = new BitmapLoader() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Bitmap loadBitmap(Context context, int resId) {
                Object[] args = {context, Integer.valueOf(resId)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                return PatchProxy.isSupport(args, this, redirect, false, "f66edd97ef6d1072dd40effb0e041d68", 4611686018427387904L) ? (Bitmap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f66edd97ef6d1072dd40effb0e041d68") : BitmapFactory.decodeResource(context.getResources(), resId);
            }
        };
    }

    public ScrollingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int index = 0;
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cb37a5f6756dbce2ab13f80a47c8740d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cb37a5f6756dbce2ab13f80a47c8740d");
            return;
        }
        this.baseOffset = 0;
        this.tileHeight = 0;
        this.clipBounds = new Rect();
        this.scrollOffset = 0.0f;
        this.matrix = new Matrix();
        // Attribute indices used: 0 is the animation mode (0 starts animating), 1 an optional int
        // array of per-drawable weights, 2 the length of bitmapIndices (default 1000), 3 the speed
        // dimension (default 10) and 4 the drawable source. The outer finally recycles the
        // TypedArray even if loading throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ParallaxView, 0, 0);
        int animationMode;
        try {
            animationMode = obtainStyledAttributes.getInt(0, 0);
            this.speed = obtainStyledAttributes.getDimension(3, 10.0f);
            int indexCount = obtainStyledAttributes.getInt(2, 1000);
            int resourceId = obtainStyledAttributes.getResourceId(1, 0);
            int[] weights = new int[0];
            if (resourceId > 0) {
                weights = getResources().getIntArray(resourceId);
            }
            // Edit mode is treated like a single bitmap reference
            int type = isInEditMode() ? 3 : obtainStyledAttributes.peekValue(4).type;
            if (type == 1) {
                TypedArray obtainTypedArray = getResources().obtainTypedArray(obtainStyledAttributes.getResourceId(4, 0));
                try {
                    int totalWeight = 0;
                    for (int weight : weights) {
                        totalWeight += weight;
                    }
                    // The capacity is only a sizing hint; the list grows as needed.
                    this.bitmaps = new ArrayList<>(Math.max(obtainTypedArray.length(), totalWeight));
                    for (int position = 0; position < obtainTypedArray.length(); position++) {
                        int repeat = 1;
                        // Weights line up with array positions, and zero or missing weights become
                        // 1. Example: weights {2, 0} over drawables A, B, C give repeats 2, 1, 1,
                        // so bitmaps ends as [A, A, B, C].
                        if (weights.length > 0 && position < weights.length) {
                            repeat = Math.max(1, weights[position]);
                        }
                        Bitmap loadBitmap = bitmapLoader.loadBitmap(getContext(), obtainTypedArray.getResourceId(position, 0));
                        // A drawable that fails to decode adds nothing and leaves tileHeight
                        // alone, but its weight stays tied to its position and is not shifted to
                        // the next drawable.
                        if (loadBitmap == null) {
                            continue;
                        }
                        for (int copy = 0; copy < repeat; copy++) {
                            this.bitmaps.add(loadBitmap);
                        }
                        this.tileHeight = Math.max(loadBitmap.getHeight(), this.tileHeight);
                    }
                    Random random = new Random();
                    this.bitmapIndices = new int[indexCount];
                    // Each slot gets a random position in bitmaps, so drawables repeated by weight
                    // are likelier to be picked. With no bitmaps the loop exits at once and every
                    // slot stays 0.
                    while (index < this.bitmapIndices.length && !this.bitmaps.isEmpty()) {
                        this.bitmapIndices[index] = random.nextInt(this.bitmaps.size());
                        index++;
                    }
                } finally {
                    // The resource array is recycled even if decoding throws.
                    obtainTypedArray.recycle();
                }
            } else if (type == 3) {
                Bitmap loadBitmap2 = bitmapLoader.loadBitmap(getContext(), obtainStyledAttributes.getResourceId(4, 0));
                if (loadBitmap2 != null) {
                    this.bitmaps = Collections.singletonList(loadBitmap2);
                    this.bitmapIndices = new int[]{0};
                    this.tileHeight = this.bitmaps.get(0).getHeight();
                } else {
                    // With nothing decoded, bitmaps is empty and onDraw paints no tiles.
                    this.bitmaps = Collections.emptyList();
                }
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        // Runs after the attributes are recycled; any other mode leaves running false, so onDraw
        // paints a single still frame.
        if (animationMode == 0) {
            startAnimation();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c8a67c4cc53e17f5f4e11c5550fa47d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c8a67c4cc53e17f5f4e11c5550fa47d5");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width takes the spec's size whatever its mode, and height ignores the spec. Example: a
        // width spec of 1080 with tiles up to 300 high gives 1080 x 300.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.tileHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1180e3f08f7456d158e2fccfe9f55cd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1180e3f08f7456d158e2fccfe9f55cd5");
            return;
        }
        // In edit mode nothing is drawn at all.
        if (!isInEditMode()) {
            super.onDraw(canvas);
            if (canvas != null && !this.bitmaps.isEmpty()) {
                // Clip bounds are read before rotating, so the loop's width limit is in unrotated
                // canvas units.
                canvas.getClipBounds(this.clipBounds);
                // Rotates about the canvas origin; every tile is then drawn at y 100 in the
                // rotated frame.
                canvas.rotate(-15.0f);
                float offset = this.scrollOffset;
                // Example: scrollOffset -30, tile width 400 and clip width 1080 draw tiles at -30,
                // 370 and 770, then the loop stops at 1170.
                while (offset < ((float) this.clipBounds.width())) {
                    Bitmap bitmap = getBitmap();
                    int width = bitmap.getWidth();
                    canvas.drawBitmap(bitmap, computeX((float) width, offset), 100.0f, null);
                    offset += (float) width;
                }
                // A frame posts the next one only while running with non-zero speed; once the
                // chain stops, only another invalidate restarts it.
                if (this.running && this.speed != 0.0f) {
                    this.scrollOffset -= (float) Math.abs(3);
                    postInvalidateOnAnimation();
                }
            }
        }
    }

    private Bitmap getBitmap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Returns the first bitmap every time, so every tile in a frame is the same image.
        return PatchProxy.isSupport(args, this, redirect, false, "619d34e3fb14dc98b5ad393975b97536", 4611686018427387904L) ? (Bitmap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "619d34e3fb14dc98b5ad393975b97536") : this.bitmaps.get(0);
    }

    /**
     * With negative speed, x = clipWidth - width - offset. With clip 1080 and width 400, offsets 0
     * and 400 map to 680 and 280, so tiles fill from the right edge and, as scrollOffset falls,
     * drift rightward instead of leftward.
     */
    private float computeX(float width, float offset) {
        Object[] args = {Float.valueOf(width), Float.valueOf(offset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7cf7a5338322f0f71079ba1d56f578bc", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7cf7a5338322f0f71079ba1d56f578bc")).floatValue();
        }
        // A negative speed mirrors the tiles from the right edge
        if (this.speed < 0.0f) {
            return ((float) this.clipBounds.width()) - width - offset;
        }
        return offset;
    }

    private void startAnimation() {
        boolean shouldStart = true;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f1a20b270ca82ed156440f8ef9c5731a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f1a20b270ca82ed156440f8ef9c5731a");
        } else {
            // The running check makes repeat calls harmless: only the first sets the flag and
            // posts a frame.
            if (this.running) {
                shouldStart = false;
            }
            if (shouldStart) {
                this.running = true;
                postInvalidateOnAnimation();
            }
        }
    }

    public void setSpeed(float speed) {
        Object[] args = {Float.valueOf(speed)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cdd4b1fe59df5cc0bfc2ad42c926ae96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cdd4b1fe59df5cc0bfc2ad42c926ae96");
            return;
        }
        this.speed = speed;
        // Posting here restarts the frame chain that onDraw stopped while speed was 0; when not
        // running, nothing is scheduled.
        if (this.running) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Decodes the drawable resources the view scrolls.
     */
    public interface BitmapLoader {
        /**
         * May return null; the constructor skips any drawable that yields null.
         */
        Bitmap loadBitmap(Context context, int resId);
    }
}
