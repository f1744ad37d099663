package com.meituan.android.barcodecashier.retrofit;

import android.util.Base64;

import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Packs a pay code request into the one field the pay server reads it from: its fields as a
 * URL-encoded form (query_token, pay_type, bank_card, installed_apps, bindcard_success; absent
 * ones left out), in URL-safe Base64 without padding or line breaks.
 */
public final class BarcodeRequestEncoder {
    private BarcodeRequestEncoder() {
    }

    public static String encode(BarcodeInfoRequestBean bean) {
        StringBuilder form = new StringBuilder();
        append(form, "query_token", bean.getQueryToken());
        append(form, "pay_type", bean.getPayType());
        append(form, "bank_card", bean.getBankCard());
        append(form, "installed_apps", bean.getInstalledApps());
        append(form, "bindcard_success", bean.getBindcardSuccess());
        try {
            return Base64.encodeToString(form.toString().getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void append(StringBuilder form, String name, String value) {
        if (value == null) {
            return;
        }
        if (form.length() > 0) {
            form.append('&');
        }
        try {
            form.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
