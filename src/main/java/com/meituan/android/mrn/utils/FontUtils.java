/*
 * Registers custom font files with React Native's font manager under a per-bundle key, and reports
 * each outcome to a monitoring log. registerFont checks its input, loads a Typeface from the file
 * and passes it to ReactFontManager. When the config's fix flag is on, it also records success or
 * failure in registeredFonts under the key "bundleName_fontName". isFontRegistered reads that map,
 * and registerFont uses it to skip a font that is already registered or to report a retry.
 * reportFontRegister does nothing while the flag is off, and otherwise limits repeated reports
 * through reportedKeys and sampling. normalizePath trims a leading relative or root prefix from a
 * font path.
 */
package com.meituan.android.mrn.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.facebook.react.views.text.ReactFontManager;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FontUtils {

    /**
     * When this is set and PatchProxy supports a method's id, the method passes its arguments to
     * it and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds every report key sent so far, in the form "bundle_font_type_result_msg"; it only
     * grows, and it is what turns repeated reports into sampled ones.
     */
    public static final List<String> reportedKeys = new CopyOnWriteArrayList<>();

    /**
     * Keyed "bundleName_fontName": TRUE after a load that did not fall back to Typeface.DEFAULT,
     * FALSE after one that did. It is written only when the fix flag is on.
     */
    public static final Map<String, Boolean> registeredFonts = new ConcurrentHashMap<>();

    /**
     * 自定义字体是否已注册
     *
     * @param bundleName 访问字体的bundle名称
     * @param fontName   字体名称
     * @return 是否已注册
     */
    public static boolean isFontRegistered(String bundleName, String fontName) {
        if (PatchProxy.isSupport(new Object[] {bundleName, fontName}, null, changeQuickRedirect, 10941560)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {bundleName, fontName}, null, changeQuickRedirect, 10941560);
        }
        // A missing key and a stored FALSE both give false; a null bundleName becomes the literal
        // "null" in the key.
        return Boolean.TRUE.equals(registeredFonts.get(bundleName + "_" + fontName));
    }

    /**
     * 注册指定字体
     *
     * @param bundleName 访问字体的bundle名称
     * @param fontName   字体名称
     * @param file       字体文件
     */
    public static void registerFont(final String bundleName, final String fontName, final File file) {
        if (PatchProxy.isSupport(new Object[] {bundleName, fontName, file}, null, changeQuickRedirect, 668409)) {
            PatchProxy.accessDispatch(new Object[] {bundleName, fontName, file}, null, changeQuickRedirect, 668409);
            return;
        }
        // For example, bundle "rn_a_b" and font "Icon" give "rn_a_b_Icon".
        String registerKey = bundleName + "_" + fontName;
        // Read once, so every report made during this call uses the same flag value.
        final boolean fixRegisterFailEnabled = CommonConfig2.getInstance().isFixFontRegisterFailEnabled();
        if (TextUtils.isEmpty(fontName) || file == null) {
            LogHelper.logWarn("[FontsUtils@registerFont]", "fontName is empty or file is null, font info:" + registerKey);
            reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, 1, 0, "fontName is empty or file is null");
            return;
        }
        // Skips only when an earlier call stored TRUE; a stored FALSE falls through, so the font
        // is loaded again and reported as type 2.
        if (fixRegisterFailEnabled && registeredFonts.containsKey(registerKey) && Boolean.TRUE.equals(registeredFonts.get(registerKey))) {
            reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, 1, 0, "font is registered");
            return;
        }
        if (!file.isFile() || !file.exists() || !file.canRead()) {
            LogHelper.logWarn("[FontsUtils@registerFont]", "font file illegal, font info:" + registerKey);
            reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, 1, 0, "font file illegal");
            return;
        }
        try {
            // createFromFile throws on an invalid font, and the catch below reports that as result
            // 0.
            Typeface typeface = Typeface.createFromFile(file);
            ReactFontManager fontManager = ReactFontManager.getInstance();
            if (fontManager != null) {
                // Registered under the typeface's own style, so one font name can hold a separate
                // entry for each style.
                fontManager.setTypeface(fontName, typeface.getStyle(), typeface);
                // A load that yields Typeface.DEFAULT counts as a silent downgrade to the system
                // font, not as a success.
                boolean success = !ObjectUtils.equal(typeface, Typeface.DEFAULT);
                // With the flag off, this report is dropped inside reportFontRegister and
                // registeredFonts is left untouched.
                if (!fixRegisterFailEnabled) {
                    reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, 1, 1, "");
                } else {
                    boolean previousFail = registeredFonts.containsKey(registerKey) && Boolean.FALSE.equals(registeredFonts.get(registerKey));
                    int reportType = previousFail ? 2 : 1; // 如果上一次注册失败，则此次上报2，上一次注册成功，则此次上报1
                    int reportResult = success ? 1 : 0;
                    String errorMsg = "";
                    if (previousFail && !success) {
                        errorMsg = "register fail previously, this time it was downgraded to system font";
                    } else if (!previousFail && !success) {
                        errorMsg = "downgrade to system font";
                    }
                    reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, reportType, reportResult, errorMsg);
                    // Stored after reporting, so the report above still sees the outcome of the
                    // previous attempt.
                    registeredFonts.put(registerKey, success);
                }
            } else {
                LogHelper.logWarn("[FontsUtils@registerFont]", "ReactFontManager is null, bundleName:" + bundleName);
                reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, 1, 0, "ReactFontManager is null");
            }
        } catch (Throwable e) {
            LogHelper.logWarnWithStack("[FontsUtils@registerFont]", e, bundleName);
            reportFontRegister(fixRegisterFailEnabled, bundleName, fontName, 1, 0, "catch error:" + e.getMessage());
        }
    }

    /**
     * Sends one monitoring log for a registration outcome: type 1 is a first attempt and type 2 is
     * a retry after a stored failure. Type 3 is dropped when the config disables failure reports.
     */
    public static void reportFontRegister(boolean fixRegisterFailEnabled, String bundleName, String fontName, int type, int result, String errorMsg) {
        if (PatchProxy.isSupport(new Object[] {Byte.valueOf(fixRegisterFailEnabled ? (byte) 1 : (byte) 0), bundleName, fontName, Integer.valueOf(type), Integer.valueOf(result), errorMsg}, null, changeQuickRedirect, 6079429)) {
            PatchProxy.accessDispatch(new Object[] {Byte.valueOf(fixRegisterFailEnabled ? (byte) 1 : (byte) 0), bundleName, fontName, Integer.valueOf(type), Integer.valueOf(result), errorMsg}, null, changeQuickRedirect, 6079429);
            return;
        }
        if (!fixRegisterFailEnabled) {
            return;
        }
        try {
            if (type == 3 && CommonConfig2.getInstance().isFontRegisterFailReportDisabled()) {
                return;
            }
            // The key combines bundle, font, type, result and message, so the same outcome
            // repeated produces the same key.
            String logKey = String.format("%s_%s_%s_%s_%s", bundleName, fontName, type, result, errorMsg);
            int sr = CommonConfig2.getInstance().getCustomFontRegisterSampleRate();
            // The first report of a key is always sent; later ones pass only when nextInt(sr)
            // returns sr-1. For example, sr=10 sends about one repeat in ten. A non-positive rate
            // makes nextInt throw, which ends in the warning log below.
            if (reportedKeys.contains(logKey) && new Random().nextInt(sr) != sr - 1) {
                return;
            }
            reportedKeys.add(logKey);
            // build
            Map<String, Object> tags = MRNMonitor.createBaseOptions();
            tags.put("type", type);
            tags.put("fontName", fontName);
            tags.put("registerSuccess", result);
            if (!TextUtils.isEmpty(errorMsg)) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("errMsg", errorMsg);
                tags.put("registerError", extra);
            }
            // Attaches the sampling weight, for example 0.1 when sr=10; first reports carry it as
            // well even though they are never sampled out.
            tags.put("$sr", 1.0f / sr);
            // report
            Log.Builder builder = new Log.Builder("")
                    .tag("MRNCustomFont")
                    .optional(tags)
                    .reportChannel("prism-report-mrn")
                    .value(result)
                    .lv4LocalStatus(true);
            // The log value is the result, 1 or 0, and the tags built above travel with it as
            // optional data.
            Babel.log(builder.build());
        } catch (Throwable e) {
            LogHelper.logWarn("[FontsUtils@reportFontRegister]", e.getMessage(), bundleName, fontName, type, result, errorMsg);
        }
    }

    /**
     * Strips at most one leading "./", "../" or "/". For example, "../fonts/a.ttf" becomes
     * "fonts/a.ttf", but "./../a.ttf" becomes "../a.ttf". Null or empty input gives "".
     */
    public static String normalizePath(String fontFilePath) {
        if (PatchProxy.isSupport(new Object[] {fontFilePath}, null, changeQuickRedirect, 12418)) {
            return (String) PatchProxy.accessDispatch(new Object[] {fontFilePath}, null, changeQuickRedirect, 12418);
        }
        if (TextUtils.isEmpty(fontFilePath)) {
            return "";
        } else if (fontFilePath.startsWith("./")) {
            // 字体文件路径是相对路径时，去掉开头的"./"
            fontFilePath = fontFilePath.substring(2);
        } else if (fontFilePath.startsWith("../")) {
            // 字体文件路径是相对路径时，去掉开头的"../"
            fontFilePath = fontFilePath.substring(3);
        } else if (fontFilePath.startsWith("/")) {
            fontFilePath = fontFilePath.substring(1);
        }
        return fontFilePath;
    }

}
