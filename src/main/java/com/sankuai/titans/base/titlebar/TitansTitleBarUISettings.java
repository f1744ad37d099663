package com.sankuai.titans.base.titlebar;

import android.graphics.drawable.Drawable;

import com.sankuai.titans.protocol.webcompat.elements.ITitleBarUISettings;

/**
 * Title bar look with nothing set: no background and no icons; a height of 0 keeps the bar's own.
 */
public class TitansTitleBarUISettings implements ITitleBarUISettings {
    @Override
    public Drawable getBackgroundDrawable() {
        return null;
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    @Override
    public int getTitleBarBackIconId() {
        return 0;
    }

    @Override
    public int getTitleBarShareIconId() {
        return 0;
    }

    @Override
    public int getTitleBarCloseIconId() {
        return 0;
    }

    @Override
    public int getTitleBarCustomBackIconId() {
        return 0;
    }
}
