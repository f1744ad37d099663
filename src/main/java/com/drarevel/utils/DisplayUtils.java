package com.drarevel.utils;

import android.graphics.Paint;
import android.view.View;

/**
 * 尺寸换算与屏幕信息，均按 DimensionUtils 的系统显示参数计算
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int dp(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int toPixel(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int toPx(float dp) {
        return DimensionUtils.dpToPx(dp);
    }

    public static int sp2px(float sp) {
        return DimensionUtils.spToPx(sp);
    }

    public static int spToPx(float sp) {
        return DimensionUtils.spToPx(sp);
    }

    public static int px2dp(float px) {
        return DimensionUtils.pxToDp(px);
    }

    public static int pxToDp(float px) {
        return DimensionUtils.pxToDp(px);
    }

    public static int getScreenWidth() {
        return DimensionUtils.getScreenWidth();
    }

    public static int screenWidth() {
        return DimensionUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DimensionUtils.getScreenHeight();
    }

    public static int screenHeight() {
        return DimensionUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return DimensionUtils.getStatusBarHeight();
    }

    public static int statusBarHeight() {
        return DimensionUtils.getStatusBarHeight();
    }

    public static float getDensity() {
        return DimensionUtils.getDensity();
    }

    public static Paint.FontMetrics getFontMetrics(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.getFontMetrics();
    }

    // -3 表示该边不变
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        DimensionUtils.setMargins(view, left, top, right, bottom);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setPaddingDp(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom);
    }
}
