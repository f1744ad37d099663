package com.sankuai.titans.protocol.webcompat.elements;

import android.graphics.drawable.Drawable;

/**
 * Look of the title bar: background, height and the icon resources of its buttons.
 */
public interface ITitleBarUISettings {
    Drawable getBackgroundDrawable();

    int getTitleBarHeight();

    int getTitleBarBackIconId();

    int getTitleBarShareIconId();

    int getTitleBarCloseIconId();

    int getTitleBarCustomBackIconId();
}
