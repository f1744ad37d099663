/*
 * Declares the UI settings a business integrator supplies: theme, toolbar title, JSON UI config,
 * snackbar text, face mask and loading styles, and a replacement view described by ViewInfo.
 */
package com.meituan.android.yoda.config.ui;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IBusinessUIConfig {

    int getTheme();

    String getToolbarTitle();

    JSONObject getUIConfig();

    String getSnackBar();

    /**
     * return the view info, when mobile phone unavailable
     */
    ViewInfo getViewWhenMobilePhoneUnavailable();

    class ViewInfo {
        /**
         * viewId starts at -1, and view and lp stay null until they are set.
         */
        public int viewId = -1;
        public View view;
        public ViewGroup.LayoutParams lp;
    }

    /**
     * 定义人脸识别的圈圈样式
     */
    int getFaceMaskMode();

    int getLoadingStyle();
}
