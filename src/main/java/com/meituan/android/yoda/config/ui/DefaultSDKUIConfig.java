/*
 * Supplies the SDK's stock UI settings: colors looked up lazily from the library's color resources
 * and cached in public fields, a base theme, and null, empty or fixed values for the remaining
 * settings. Each cached color uses -1 to mean "not yet resolved", so a caller who assigns a field
 * before the first getter call replaces the resource color, because the getter then returns the
 * field unchanged.
 */
package com.meituan.android.yoda.config.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;

import org.json.JSONObject;

public class DefaultSDKUIConfig implements ISDKUIConfig {

    public String mButtonTextColor;
    public String mCommonThemeColor;
    public int mPrimaryColor;
    public int mPrimaryColorRes;
    public int mToolbarBackArrowColor;
    public int mToolbarTitleColor;
    public int mFrameColor;
    public int mCursorColor;
    public int mClickableTextColor;
    public int mVerifyButtonBackgroundActiceColor;
    public int mVerifyButtonBackgroundNormalColor;
    public int mVerifyButtonBackgroundBanColor;

    /**
     * Every color cache starts at -1 so that the first getter call reads its resource;
     * mPrimaryColorRes is the one field given a resource id rather than a color value.
     */
    public DefaultSDKUIConfig() {
        mPrimaryColor = -1;
        mPrimaryColorRes = R.color.yoda_colorPrimary;
        mToolbarBackArrowColor = -1;
        mToolbarTitleColor = -1;
        mFrameColor = -1;
        mCursorColor = -1;
        mClickableTextColor = -1;
        mVerifyButtonBackgroundActiceColor = -1;
        mVerifyButtonBackgroundNormalColor = -1;
        mVerifyButtonBackgroundBanColor = -1;
    }

    @Override
    public boolean usingNewConfigAPI() {
        return true;
    }

    @Override
    public int getTheme() {
        return R.style.YodaThemeBase;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean usingBusinessTheme() {
        return false;
    }

    @Override
    public int getPrimaryColor() {
        // The assignment inside the ternary stores the resolved color, so the first call reads
        // yoda_colorPrimary and later calls return the field. A color equal to -1 (opaque white,
        // 0xFFFFFFFF) never sticks, so such a value is read again on each call.
        return mPrimaryColor != -1 ? mPrimaryColor : (mPrimaryColor = Utils.getColor(R.color.yoda_colorPrimary));
    }

    @Override
    public boolean hasTransPrimaryColor() {
        return false;
    }

    @Override
    public String getCommonThemeColor() {
        return "";
    }

    @Override
    public boolean hasTransCommonThemeColor() {
        return false;
    }

    @Override
    public int getToolbarBackArrowColor() {
        // The toolbar, frame and cursor getters follow the same once-per-instance lookup, each
        // against its own default color resource.
        return mToolbarBackArrowColor != -1 ? mToolbarBackArrowColor : (mToolbarBackArrowColor = Utils.getColor(R.color.yoda_default_status_arrow_color));
    }

    @Override
    public int getToolbarTitleColor() {
        return mToolbarTitleColor != -1 ? mToolbarTitleColor : (mToolbarTitleColor = Utils.getColor(R.color.yoda_default_status_title_color));
    }

    @Override
    public Drawable getToolbarBackgroundDrawable() {
        // Unlike the color getters, this builds a new ColorDrawable and reads the resource on
        // every call; nothing is cached.
        return new ColorDrawable(Utils.getColor(R.color.yoda_default_status_background_color));
    }

    @Override
    public int getFrameColor() {
        return mFrameColor != -1 ? mFrameColor : (mFrameColor = Utils.getColor(R.color.yoda_default_frame_color));
    }

    @Override
    public int getCursorColor() {
        return mCursorColor != -1 ? mCursorColor : (mCursorColor = Utils.getColor(R.color.yoda_default_cursor_color));
    }

    @Override
    public String getButtonTextColor() {
        return "";
    }

    @Override
    public boolean hasTransButtonTextColor() {
        return false;
    }

    @Override
    public int getTextColor() {
        // Backed by mClickableTextColor, so assigning that field changes what this text color
        // getter returns.
        return mClickableTextColor != -1 ? mClickableTextColor : (mClickableTextColor = Utils.getColor(R.color.yoda_default_text_color));
    }

    @Override
    public Drawable getButtonBackgroundDrawable() {
        // This default supplies no button drawable of its own; only the state colors below are
        // defined.
        return null;
    }

    @Override
    public int getBackgroundActiveColor() {
        // The active, normal and ban button backgrounds each cache in a separate field, so setting
        // one leaves the other two untouched.
        return mVerifyButtonBackgroundActiceColor != -1 ? mVerifyButtonBackgroundActiceColor : (mVerifyButtonBackgroundActiceColor = Utils.getColor(R.color.yoda_default_btn_background_active_color));
    }

    @Override
    public int getBackgroundNormalColor() {
        return mVerifyButtonBackgroundNormalColor != -1 ? mVerifyButtonBackgroundNormalColor : (mVerifyButtonBackgroundNormalColor = Utils.getColor(R.color.yoda_default_btn_background_normal_color));
    }

    @Override
    public int getBackgroundBanColor() {
        return mVerifyButtonBackgroundBanColor != -1 ? mVerifyButtonBackgroundBanColor : (mVerifyButtonBackgroundBanColor = Utils.getColor(R.color.yoda_default_btn_background_ban_color));
    }

    @Override
    public Drawable getContainerBackgroundDrawable() {
        return null;
    }

    @Override
    public Drawable getDialogBackgroundDrawable() {
        return null;
    }

    @Override
    public Drawable getFailedProgressDrawable() {
        return null;
    }

    @Override
    public Drawable getSuccessProgressDrawable() {
        return null;
    }

    @Override
    public Drawable getSlideProgressDrawable() {
        return null;
    }

    @Override
    public Drawable getKeyProgressDrawable() {
        return null;
    }

    @Override
    public JSONObject getUIConfig() {
        return null;
    }

    @Override
    public String getSnackBar() {
        return null;
    }

    @Override
    public Drawable getNineDiagramDividerDrawable() {
        return null;
    }

    @Override
    public Drawable getNineDiagramCloseDrawable() {
        return null;
    }

    @Override
    public int getNineDiagramTextColor() {
        // Returns -1 directly instead of a cached resource color, so the lazy lookup used above
        // does not apply here.
        return -1;
    }

    @Override
    public String getSlideDialogTitle() {
        return null;
    }

    @Override
    public Drawable getDialogSlideErrorBackgroundDrawable() {
        return null;
    }

    @Override
    public IBusinessUIConfig.ViewInfo getViewWhenMobilePhoneUnavailable() {
        return null;
    }

    /**
     * The face mask mode and loading style are fixed values with no field behind them, so they
     * change only by overriding these methods.
     */
    @Override
    public int getFaceMaskMode() {
        return 0;
    }

    @Override
    public int getLoadingStyle() {
        return 1;
    }
}
