/*
 * Holds the settings for one error screen: error type, optional image, title, message, texts and
 * click listeners for a main and a secondary button, an error code, and business, module and extra
 * tags. Values are collected on the mutable Builder and copied field by field into an ErrorConfig
 * by build(), and ErrorView reads them back through the getters. Both the constructor and build()
 * first ask PatchProxy whether a patch handles the call, and if so hand the call over and skip
 * their own body.
 */
package com.meituan.android.errorview;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class ErrorConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decides the built-in image, title and message that ErrorView falls back to when image, title
     * or message is null; left unset it is 0, which ErrorView treats as no network.
     */
    public int errorType;
    public Bitmap image;
    public String title;
    public String message;
    public String btnText;
    public View.OnClickListener buttonListener;
    public String subBtnText;
    public View.OnClickListener subButtonListener;
    public String errorCode;
    public String bizName;
    public String moduleName;
    /**
     * Each entry becomes an extra tag on the metric ErrorView sends; the map reference is shared
     * with the builder, so later changes to its entries show through.
     */
    public Map<String, String> extras;

    /**
     * Copies every builder field, so later assignments on the builder do not change this object;
     * when PatchProxy reports support, the patch runs instead and no field is copied here.
     */
    private ErrorConfig(Builder builder) {
        Object[] args = {builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9130020)) {
            PatchProxy.accessDispatch(args, this, redirect, 9130020);
            return;
        }
        this.errorType = builder.errorType;
        this.image = builder.image;
        this.title = builder.title;
        this.message = builder.message;
        this.btnText = builder.btnText;
        this.buttonListener = builder.buttonListener;
        this.subBtnText = builder.subBtnText;
        this.subButtonListener = builder.subButtonListener;
        this.errorCode = builder.errorCode;
        this.bizName = builder.bizName;
        this.moduleName = builder.moduleName;
        this.extras = builder.extras;
    }

    public final int getErrorType() {
        return this.errorType;
    }

    public final Bitmap getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getBtnText() {
        return btnText;
    }

    public final View.OnClickListener getButtonListener() {
        return this.buttonListener;
    }

    public final View.OnClickListener getSubButtonListener() {
        return this.subButtonListener;
    }

    public final String getSubBtnText() {
        return subBtnText;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getBizName() {
        return this.bizName;
    }

    public final String getModuleName() {
        return this.moduleName;
    }

    public final Map<String, String> getExtras() {
        return extras;
    }

    /**
     * Each setter stores one value and returns the same builder so calls chain, and build() can be
     * called again for a separate config from the current values; image, subBtnText and
     * subButtonListener have no setter and are assigned through the public fields.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int errorType;
        public Bitmap image;
        public String title;
        public String message;
        public String btnText;
        public View.OnClickListener buttonListener;
        public String subBtnText;
        public View.OnClickListener subButtonListener;
        public String errorCode;
        public String bizName;
        public String moduleName;
        public Map<String, String> extras;

        public Builder() {
        }

        /**
         * Any int is accepted; ErrorView knows 0 to 4, and other values make it hide the default
         * image and title.
         */
        public final Builder setErrorType(int errorType) {
            this.errorType = errorType;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public final Builder setButtonListener(View.OnClickListener onClickListener) {
            this.buttonListener = onClickListener;
            return this;
        }

        public final Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public final Builder setBizName(String bizName) {
            this.bizName = bizName;
            return this;
        }

        public final Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public final Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Returns the patch result when PatchProxy reports support, otherwise a new ErrorConfig
         * built from the builder's current values.
         */
        public final ErrorConfig build() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 6773665)) {
                return (ErrorConfig) PatchProxy.accessDispatch(args, this, redirect, 6773665);
            }
            return new ErrorConfig(this);
        }
    }
}
