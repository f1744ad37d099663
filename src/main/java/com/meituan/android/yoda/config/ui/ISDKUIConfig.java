/*
 * Pages get an implementation from UIConfigEntrance.get(), which returns the registered business
 * transformer or, when none is registered, one shared DefaultSDKUIConfig. Any getter added here
 * must be answered by both. Values come as ints, Strings, Drawables, booleans and one JSONObject,
 * and the hasTrans flags sit beside the colour getters whose names they share.
 */
package com.meituan.android.yoda.config.ui;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

/**
 * The look of the SDK's pages as they read it: {@link DefaultSDKUIConfig} gives the SDK's own,
 * {@link UIConfigTransformer} merges a business's {@link IBusinessUIConfig} over it.
 */
public interface ISDKUIConfig {
    boolean usingNewConfigAPI();
    int getTheme();
    String getToolbarTitle();
    boolean usingBusinessTheme();
    int getPrimaryColor();
    boolean hasTransPrimaryColor();
    String getCommonThemeColor();
    boolean hasTransCommonThemeColor();
    int getToolbarBackArrowColor();
    int getToolbarTitleColor();
    Drawable getToolbarBackgroundDrawable();
    int getFrameColor();
    int getCursorColor();
    String getButtonTextColor();
    boolean hasTransButtonTextColor();
    int getTextColor();
    Drawable getButtonBackgroundDrawable();
    int getBackgroundActiveColor();
    int getBackgroundNormalColor();
    int getBackgroundBanColor();
    Drawable getContainerBackgroundDrawable();
    Drawable getDialogBackgroundDrawable();
    Drawable getFailedProgressDrawable();
    Drawable getSuccessProgressDrawable();
    Drawable getSlideProgressDrawable();
    Drawable getKeyProgressDrawable();
    JSONObject getUIConfig();
    String getSnackBar();
    Drawable getNineDiagramDividerDrawable();
    Drawable getNineDiagramCloseDrawable();
    int getNineDiagramTextColor();
    String getSlideDialogTitle();
    Drawable getDialogSlideErrorBackgroundDrawable();
    /**
     * Uses the nested ViewInfo type of IBusinessUIConfig, so this interface and the business one
     * change together.
     */
    IBusinessUIConfig.ViewInfo getViewWhenMobilePhoneUnavailable();
    int getFaceMaskMode();
    int getLoadingStyle();
}
