// Stand-in for the maker's web container SDK (com.dianping.titans.ui): holds the icons, sizes and drawables of the web page's title bar.
package com.dianping.titans.ui;

import android.graphics.drawable.Drawable;

import com.dianping.titans.widget.BaseTitleBar;

public class TitansUIManager {
    private int backIconId;
    private int customBackIconId;
    private int closeIconId;
    private int shareIconId;
    private int progressDrawableResId;
    private int maskLayoutResId;
    private int titleHeight;
    private Drawable backgroundDrawable;
    private BaseTitleBar defaultTitleBar;

    public void setBackIconId(int id) {
        backIconId = id;
    }

    public int getBackIconId() {
        return backIconId;
    }

    public void setCustomBackIconId(int id) {
        customBackIconId = id;
    }

    public int getCustomBackIconId() {
        return customBackIconId;
    }

    public void setCloseIconId(int id) {
        closeIconId = id;
    }

    public int getCloseIconId() {
        return closeIconId;
    }

    public void setShareIconId(int id) {
        shareIconId = id;
    }

    public int getShareIconId() {
        return shareIconId;
    }

    public void setProgressDrawableResId(int id) {
        progressDrawableResId = id;
    }

    public int getProgressDrawableResId() {
        return progressDrawableResId;
    }

    public void setMaskLayoutResId(int id) {
        maskLayoutResId = id;
    }

    public int getMaskLayoutResId() {
        return maskLayoutResId;
    }

    public void setTitleHeight(int height) {
        titleHeight = height;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setBackgoundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setDefaultTitleBar(BaseTitleBar titleBar) {
        defaultTitleBar = titleBar;
    }

    public BaseTitleBar getDefaultTitleBar() {
        return defaultTitleBar;
    }
}
