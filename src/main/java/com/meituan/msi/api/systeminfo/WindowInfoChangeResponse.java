package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The window's metrics as a page sees them (sizes in dp, pixelRatio the display's density), with
 * the Meituan extras (_mt): the soft menu bar, the window's real height and the font scales.
 */
@MsiSupport
public class WindowInfoChangeResponse {
    public float pixelRatio;
    public int screenWidth;
    public int screenHeight;
    public int windowWidth;
    public int windowHeight;
    /** "portrait" or "landscape" (ScreenUtils' names). */
    public String orientation;
    public MTWindowInfo _mt;

    @MsiSupport
    public static class MTWindowInfo {
        public boolean softMenuBarEnabled;
        public int softMenuBarHeight;
        /** The window's height in px. */
        public int realWindowHeight;
        public float screenFontScale;
        public float windowFontScale;
        public float windowPixelRatio;
    }
}
