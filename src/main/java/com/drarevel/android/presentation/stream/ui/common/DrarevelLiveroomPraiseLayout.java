/*
 * Lays out a praise area where each addPraise call floats a randomly chosen icon. The constructor
 * inflates the layout and measures a reference icon to derive the start position. It then decodes
 * the nine praise icons into drawables and builds the animator from styled attributes plus those
 * measurements. addPraise creates a FloatingPraiseView and hands it, with this layout, to the
 * animator.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drarevel.android.presentation.liveroom.R;

import java.util.Random;

public class DrarevelLiveroomPraiseLayout extends RelativeLayout {

    /**
     * Static, so every new instance rebuilds it and all instances share the last set loaded.
     */
    public static Drawable[] drawables;
    public static int[] praiseIcons = new int[]{R.drawable.drarevel_liveroom_praise_1,
            R.drawable.drarevel_liveroom_praise_2, R.drawable.drarevel_liveroom_praise_3,
            R.drawable.drarevel_liveroom_praise_4, R.drawable.drarevel_liveroom_praise_5,
            R.drawable.drarevel_liveroom_praise_6, R.drawable.drarevel_liveroom_praise_7,
            R.drawable.drarevel_liveroom_praise_8, R.drawable.drarevel_liveroom_praise_9};
    public PraiseAnimator praiseAnimator;
    public Bitmap[] bitmaps;
    public BitmapDrawable[] bitmapDrawables;
    public int bitmapWidth;
    public int bitmapHeight;
    public int centerX;
    public int offsetY;
    public int maxOffset;
    public int defStyleAttr = 0;
    public Random random;


    public DrarevelLiveroomPraiseLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        random = new Random();
        init(context);
        initDrawables();

        initAnimator(attributeSet, defStyleAttr);
    }

    /**
     * init positions
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.drarevel_liveroom_layout_periscope, this);
        // Decoded only to read its size, then recycled right away.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.drarevel_liveroom_praise_icon);
        bitmapWidth = bm.getWidth();
        bitmapHeight = bm.getHeight();
        // Half the icon width plus a 20 dp margin; e.g. a 60 px icon at scale 2 gives 30 + 40 =
        // 70.
        centerX = bitmapWidth / 2 + dpToPx(getContext(), 20);
        offsetY = bitmapHeight;
        bm.recycle();
    }

    private static int dpToPx(Context context, float dp) {
        // Uses scaledDensity, so the result follows the user's font scale as well as screen
        // density. Adding 0.5 before the cast rounds, e.g. 20 dp at 1.5 gives 30.5 and then 30.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }

    private void initAnimator(AttributeSet attributeSet, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.DrarevelLiveroomPraiseLayout, defStyleAttr, 0);
        maxOffset = 30;
        // 将 offsetY 限定在 [-maxOffset, maxOffset] 范围内
        if (offsetY <= maxOffset && offsetY >= 0) {
            // Starting from the icon height, a value from 0 to 30 drops by 10, one from -30 to 0
            // rises by 10, and anything else becomes 30; e.g. a 24 px icon gives 14, a 64 px icon
            // gives 30.
            offsetY -= 10;
        } else if (offsetY >= -maxOffset && offsetY <= 0) {
            offsetY += 10;
        } else {
            offsetY = maxOffset;
        }

        praiseAnimator = new DefaultPraiseAnimator(
                PraiseAnimator.Config.fromTypedArray(a, maxOffset, centerX, offsetY, bitmapHeight, bitmapWidth));
        a.recycle();
    }

    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        // Cancels each child's running animation before removing the children, so no floating icon
        // is left mid-flight.
        removeAllViews();
    }

    private void initBitmaps() {
        bitmaps = new Bitmap[praiseIcons.length];
        bitmapDrawables = new BitmapDrawable[praiseIcons.length];

        for (int index = 0; index < praiseIcons.length; index++) {
            bitmaps[index] = BitmapFactory.decodeResource(this.getResources(), praiseIcons[index]);
            bitmapDrawables[index] = new BitmapDrawable(this.getResources(), bitmaps[index]);
        }
    }

    private void initDrawables() {
        drawables = new Drawable[praiseIcons.length];
        for (int i = 0, j = drawables.length; i < j; i++) {
            drawables[i] = getResources().getDrawable(praiseIcons[i]);
        }
        initBitmaps();
    }

    /**
     * add praise
     */
    public final void addPraise() {
        FloatingPraiseView f = new FloatingPraiseView(getContext());
        // nextInt is bounded by the array length, giving an index from 0 to 8 over the nine icons.
        f.setDrawable(bitmapDrawables[random.nextInt(bitmapDrawables.length)]);
        praiseAnimator.start(f, this);
    }

}
