package com.meituan.android.paycommon.lib.account;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.meituan.android.base.barcode.BarcodeCreator;
import com.meituan.android.context.AppContextHolder;
import com.meituan.android.paycommon.lib.config.BarcodeBitmapFactory;
import com.meituan.passport.UserCenter;

/**
 * The signed-in account as the pay requests name it, and the drawing of its pay code.
 */
public final class PayAccountManager implements BarcodeBitmapFactory {
    private static final PayAccountManager INSTANCE = new PayAccountManager();

    private PayAccountManager() {
    }

    public static PayAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The account fields every pay request carries, as JSON: the user's id and token; null when
     * nobody is signed in.
     */
    public String getExtraParam() {
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        if (!userCenter.isLogin()) {
            return null;
        }
        JsonObject param = new JsonObject();
        param.addProperty("userid", userCenter.getUserId());
        param.addProperty("token", userCenter.getToken());
        return param.toString();
    }

    /** The signed-in user's id as the pay pages key their data by; null when nobody is signed in. */
    public String getUserId() {
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        return userCenter.isLogin() ? String.valueOf(userCenter.getUserId()) : null;
    }

    /** The signed-in user's token; null when nobody is signed in. */
    public String getToken() {
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        return userCenter.isLogin() ? userCenter.getToken() : null;
    }

    /** The pay code as a Code 128 bar code, without margin. */
    @Override
    public Bitmap createBarcode1d(String code, int width, int height) {
        return BarcodeCreator.createBitmap(code, BarcodeFormat.CODE_128, width, height, false);
    }

    @Override
    public Bitmap createQrCode(String code, int width, int height) {
        return BarcodeCreator.createBitmap(code, BarcodeFormat.QR_CODE, width, height, false);
    }
}
