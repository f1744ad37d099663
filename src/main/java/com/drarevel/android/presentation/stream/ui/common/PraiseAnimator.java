package com.drarevel.android.presentation.stream.ui.common;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves one praise icon from the bottom of the praise layout upwards and takes it away at the
 * end. The config holds the sizes that the layout measures from its icon.
 */
public abstract class PraiseAnimator {
    public final Config config;

    public PraiseAnimator(Config config) {
        this.config = config;
    }

    /**
     * Adds child to parent and starts its flight; the child is removed when it ends.
     */
    public abstract void start(View child, ViewGroup parent);

    public static final class Config {
        public int maxOffset;
        public int initX;
        public int initY;
        public int iconHeight;
        public int iconWidth;
        public int duration = 3000;

        /**
         * The layout's styleable declares no attributes of its own, so the values come from the
         * measured icon.
         */
        public static Config fromTypedArray(TypedArray typedArray, int maxOffset, int centerX, int offsetY, int bitmapHeight, int bitmapWidth) {
            Config config = new Config();
            config.maxOffset = maxOffset;
            config.initX = centerX;
            config.initY = offsetY;
            config.iconHeight = bitmapHeight;
            config.iconWidth = bitmapWidth;
            return config;
        }
    }
}
