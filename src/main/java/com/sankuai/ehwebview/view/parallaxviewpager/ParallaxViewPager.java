package com.sankuai.ehwebview.view.parallaxviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose covered page moves only by a fraction of the scroll, so the covering page seems
 * to slide over it.
 */
public class ParallaxViewPager extends ViewPager {
    private float outsetFraction = 0.5f;
    private OverlayMode mode = OverlayMode.RIGHT_OVERLAY;

    public ParallaxViewPager(Context context) {
        this(context, null);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(mode == OverlayMode.LEFT_OVERLAY, new ParallaxTransformer());
    }

    /**
     * How far the covered page moves, from 0 (stays put) to 1 (moves with the scroll).
     */
    public void setOutsetFraction(float fraction) {
        outsetFraction = Math.max(0f, Math.min(1f, fraction));
    }

    public void setMode(OverlayMode mode) {
        this.mode = mode;
        setPageTransformer(mode == OverlayMode.LEFT_OVERLAY, new ParallaxTransformer());
    }

    private final class ParallaxTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            boolean covered = mode == OverlayMode.RIGHT_OVERLAY ? position < 0 : position > 0;
            if (covered && Math.abs(position) < 1) {
                // The page would move by -position * width; it moves only by the outset part of it.
                page.setTranslationX(-position * page.getWidth() * (1 - outsetFraction));
            } else {
                page.setTranslationX(0);
            }
        }
    }
}
