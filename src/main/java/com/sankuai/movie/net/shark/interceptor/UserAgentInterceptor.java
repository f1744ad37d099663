/*
 * Sets User-Agent on every NV request to a string rebuilt on each call. It combines device build
 * fields, screen metrics, the app version and the environment's device ID and channel. Text fields
 * with characters outside printable ASCII are URL-encoded first.
 */
package com.sankuai.movie.net.shark.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.net.URLEncoder;

import rx.Observable;

public final class UserAgentInterceptor implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * The result has the form "AiMovie
     * /brand-release-product-HxW-dpi-versionName-versionCode-deviceId-channel", with height before
     * width. For example, a 1080x2340 screen at 440 dpi gives "-2340x1080-440-". A null device ID
     * or channel becomes "".
     */
    private static String buildUserAgent(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 2159261)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 2159261);
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int density = displayMetrics.densityDpi;
        // The environment service is loaded again on every call, since the User-Agent is rebuilt
        // for each request.
        IEnvironment iEnvironment = com.drarevel.android.serviceloader.ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
        return String.format("AiMovie /%s", String.format("%s-%s-%s-%dx%d-%d-%s-%d-%s-%s", new Object[]{encodeIfNeeded(Build.BRAND), encodeIfNeeded(Build.VERSION.RELEASE), encodeIfNeeded(Build.PRODUCT), Integer.valueOf(height), Integer.valueOf(width), Integer.valueOf(density), encodeIfNeeded(DeviceInfo2.versionName), Integer.valueOf(DeviceInfo2.versionCode), encodeIfNeeded(iEnvironment.getDeviceId() == null ? "" : iEnvironment.getDeviceId()), encodeIfNeeded(iEnvironment.getChannel() == null ? "" : iEnvironment.getChannel())}));
    }

    /**
     * Null or empty text, and text that is all printable ASCII, are returned as they are;
     * otherwise the whole string is URL-encoded. This means "Pixel 7" keeps its space, while a
     * name that also has an accented letter gets its space turned into "+".
     */
    private static String encodeIfNeeded(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 8511792)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 8511792);
        } else if (TextUtils.isEmpty(str) || !hasControlChars(str)) {
            return str;
        } else {
            return URLEncoder.encode(str);
        }
    }

    // True when the text has a character outside printable ASCII.
    private static boolean hasControlChars(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 13442901)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 13442901)).booleanValue();
        }
        int length = str.length();
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            // Codes 0 to 31, and 127 and above, count; space (32) through '~' (126) pass.
            if (charAt <= 31 || charAt >= 127) {
                return true;
            }
            i++;
        }
        return false;
    }

    @Override
    public final Observable<Response> intercept(RxInterceptor.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5125971)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 5125971);
        }
        // The header is added to a new request built from the incoming one, so the User-Agent
        // reflects the screen metrics and environment at send time.
        return chain.proceed(chain.getRequest().newBuilder().addHeaders("User-Agent", buildUserAgent(this.context)).build());
    }

    public UserAgentInterceptor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1111516)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1111516);
            return;
        }
        // Stores the application context, which buildUserAgent reads for display metrics and the
        // environment service on each request.
        this.context = context.getApplicationContext();
    }
}
