package com.meituan.android.mtnb.basicBusiness.webview;

/**
 * The screen that carries out the page's changes to its navigation bar, background, scrolling and
 * status bar.
 */
public interface OnWebviewChangedListener {

    void onNavigationBarHidden(int hidden);

    void onBackgroundColorChange(int color);

    void onBouncesEnableChanged(int enabled);

    void onStatusBarStyleChanged(int style);

    void onScrollEnableChanged(int enabled);
}
