/*
 * Holds UI options for a business caller and hands them out through the IBusinessUIConfig getters,
 * which return the stored fields unchanged. The constructor sets the defaults: loading style 1,
 * theme -1, no title or snackbar, circle face mask and an empty JSON object. Chainable setters
 * each overwrite one field and return this. Several methods first ask PatchProxy and, when it
 * reports support, return the dispatched result instead of running their own body.
 */
package com.meituan.android.yoda;

import com.meituan.android.yoda.config.ui.IBusinessUIConfig;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class YodaUIConfig implements IBusinessUIConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the trace written by setFaceMaskMode.
     */
    public static final String TAG = "YodaUIConfig";

    //Loading Style
    public static final int LOADING_STYLE_IOS = 1;
    //FaceMask mode
    public static final int FACE_MASK_CIRCLE = 0;
    /**
     * Values meant for faceMaskMode, though setFaceMaskMode stores any int without checking it.
     */
    public static final int FACE_MASK_UPPER_BODY = 1;

    public int mLoadingStyle;
    public int mStyleId;
    public String mToolbarTitle;
    public String mSnackBar;
    public int faceMaskMode;

    /**
     * setUIConfig ignores null, so after normal construction this holds the empty object or the
     * last non-null value passed.
     */
    public JSONObject mUIConfig;

    public YodaUIConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15018569)) {
            PatchProxy.accessDispatch(args, this, redirect, 15018569);
            // When dispatched to a patch, the field defaults below are skipped.
            return;
        }
        mLoadingStyle = LOADING_STYLE_IOS; // default
        // -1 is what getTheme returns until setTheme is called.
        mStyleId = -1;
        mToolbarTitle = null;
        mSnackBar = null;
        faceMaskMode = FACE_MASK_CIRCLE;
        mUIConfig = new JSONObject();
    }

    public static YodaUIConfig newInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 12878305) ? (YodaUIConfig) PatchProxy.accessDispatch(args, null, redirect, 12878305) : new YodaUIConfig();
    }

    public final YodaUIConfig setTheme(int styleId) {
        mStyleId = styleId;
        return this;
    }

    public final YodaUIConfig setToolbarTitle(String toolbarTitle) {
        mToolbarTitle = toolbarTitle;
        return this;
    }

    public final YodaUIConfig setSnackBar(String snackBar) {
        mSnackBar = snackBar;
        return this;
    }

    public final YodaUIConfig setFaceMaskMode(int faceMaskMode) {
        Object[] args = {Integer.valueOf(faceMaskMode)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4226546)) {
            return (YodaUIConfig) PatchProxy.accessDispatch(args, this, redirect, 4226546);
        }
        // Each mode change is traced before it is stored.
        LogTracker.trace(TAG, "setFaceMaskMode, mode = " + faceMaskMode, true);
        this.faceMaskMode = faceMaskMode;
        return this;
    }

    @Override
    public final int getTheme() {
        return mStyleId;
    }

    @Override
    public final String getToolbarTitle() {
        return mToolbarTitle;
    }

    public final YodaUIConfig setUIConfig(JSONObject uiConfig) {
        Object[] args = {uiConfig};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2733537)) {
            return (YodaUIConfig) PatchProxy.accessDispatch(args, this, redirect, 2733537);
        }
        if (uiConfig != null) {
            // For example, setUIConfig(null) right after construction leaves the empty JSONObject
            // in place.
            mUIConfig = uiConfig;
        }
        return this;
    }

    @Override
    public final JSONObject getUIConfig() {
        // The stored reference itself is returned, so edits made through it change this config.
        return mUIConfig;
    }

    @Override
    public final String getSnackBar() {
        return mSnackBar;
    }

    @Override
    public final int getLoadingStyle() {
        return mLoadingStyle;
    }

    @Override
    public final IBusinessUIConfig.ViewInfo getViewWhenMobilePhoneUnavailable() {
        // There is never a replacement view; callers always get null.
        return null;
    }

    @Override
    public final int getFaceMaskMode() {
        return faceMaskMode;
    }
}
