/*
 * Reads the channel data embedded in the installed APK. Each public lookup resolves the APK path
 * from the context's ApplicationInfo.sourceDir, wraps it in a File and hands it to ChannelParser,
 * returning null when the path is empty. getChannel goes through readChannel and getChannelInfo to
 * ChannelParser.parseInfo, while getChannelValue goes through readChannelMap to
 * ChannelParser.parseMap, so the two routes call the parser separately. Every method first asks
 * PatchProxy whether a replacement is registered for its numeric key under changeQuickRedirect
 * and, if so, returns the dispatched result instead of running its own body.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.Map;

public final class ApkChannelReader {
    /**
     * Static hook handed to each method's PatchProxy check together with that method's own numeric
     * key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取渠道号
     */
    public static String getChannel(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16292023)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16292023);
        }
        // Passes a null default, so a missing path or parse result ends as null rather than a
        // fallback string.
        return readChannel(context, null);
    }

    /**
     * 获取渠道信息，包含渠道号和渠道信息
     */
    public static ChannelInfo getChannelInfo(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3971594)) {
            return (ChannelInfo) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3971594);
        }
        String apkPath = getApkPath(context);
        // Empty covers both a null path (getApkPath swallowed an error or found no
        // ApplicationInfo) and a blank one, so the parser is never handed a File built from
        // nothing.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        File apkFile = new File(apkPath);
        // readChannel treats a null result from here as no channel.
        return ChannelParser.parseInfo(apkFile);

    }

    private static String readChannel(final Context context, final String defaultChannel) {
        if (PatchProxy.isSupport(new Object[]{context, null}, null, changeQuickRedirect, 501905)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, null}, null, changeQuickRedirect, 501905);
        }
        // Builds the full ChannelInfo and keeps only its channel; a null info short-circuits to
        // null before getChannel is touched.
        ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            return null;
        }
        return channelInfo.getChannel();
    }

    /**
     * 获取对应渠道号的渠道信息值
     */
    public static String getChannelValue(Context context, final String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, 14851165)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, 14851165);
        }
        Map<String, String> channelMap = readChannelMap(context);
        // A null map means no APK path or no parsed data; a key absent from a real map also yields
        // null, so callers cannot tell the two cases apart.
        if (channelMap == null) {
            return null;
        }
        return channelMap.get(key);
    }


    @SuppressWarnings("unchecked")
    private static Map<String, String> readChannelMap(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13368543)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13368543);
        }
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        File apkFile = new File(apkPath);
        return ChannelParser.parseMap(apkFile);
    }

    /**
     * 通过context来获取apk文件所在路径
     */
    private static String getApkPath(final Context applicationContext) {
        if (PatchProxy.isSupport(new Object[]{applicationContext}, null, changeQuickRedirect, 3157495)) {
            return (String) PatchProxy.accessDispatch(new Object[]{applicationContext}, null, changeQuickRedirect, 3157495);
        }
        // Any Throwable, including the NullPointerException a null context would raise, is
        // swallowed and falls through to null, which callers treat as an empty path.
        try {
            ApplicationInfo appInfo = applicationContext.getApplicationInfo();
            if (appInfo != null) {
                return appInfo.sourceDir;
            }
        } catch (Throwable e) {
        }
        return null;
    }

}
