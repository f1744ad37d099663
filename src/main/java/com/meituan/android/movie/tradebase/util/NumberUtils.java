/*
 * Turns numbers, counts and durations into display strings, and turns a movie's slash-separated
 * version string into labels or a merged badge image. Version handling runs in a fixed order.
 * filterSpecialVersions keeps only names in specialVersions. removeRedundantVersions then uses
 * findPairedSecondaryVersions to drop the 2D entry of any pair whose 3D entry is present. After
 * that, getVersionLabels reads the first survivor, while getVersionResIds maps up to two survivors
 * to drawables that mergeBitmaps lays side by side. decimalFormat and twoDigitFormat are single
 * static instances, and oneDecimalFormat gives each thread its own.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class NumberUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True for null, empty, or the literal four-letter text "null". Any other string, including
     * one of only spaces, gives false.
     */
    public static boolean isEmptyOrNull(String str) {
        // When PatchProxy.isSupport reports a redirect for this method id, accessDispatch supplies
        // the result and the body is skipped. Every method here starts this way.
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 8581517)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 8581517);
        }
        if (TextUtils.isEmpty(str) || TextUtils.equals(str, "null")) {
            return true;
        }
        return false;
    }

    /**
     * Pattern "0.##" keeps up to two decimals and drops trailing zeros, so 3.10 gives "3.1" and
     * 2.0 gives "2".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    /**
     * Pads to at least two digits, so 7 gives "07" and 123 stays "123".
     */
    public static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    /**
     * Each thread gets its own "0.0" formatter, created on its first get(). formatCount is the
     * only user.
     */
    public static final ThreadLocal<DecimalFormat> oneDecimalFormat = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            return new DecimalFormat("0.0");
        }
    };

    // 最多保留两位小数，并去掉末尾无用的 0
    public static String formatDouble(double d) {
        if (PatchProxy.isSupport(new Object[]{new Double(d)}, null, changeQuickRedirect, 5894920)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(d)}, null, changeQuickRedirect, 5894920);
        }
        return decimalFormat.format(d);
    }

    public static String formatTwoDigits(int value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 8679041)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 8679041);
        }
        return twoDigitFormat.format(value);
    }

    /**
     * 判断是否整数
     *
     * @param value 值
     * @return boolean
     */
    public static boolean isInteger(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 15836259)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 15836259);
        }
        // Null, empty and the text "null" are rejected before the regex is tried.
        if (isEmptyOrNull(value)) {
            return false;
        }
        // Optional sign, then zero or more digits. "-12" and "+0" match, and a lone "-" matches
        // too because no digit is required. "1.0" and " 1" fail, and there is no range check, so
        // numbers too large for int still match.
        Pattern compile = Pattern.compile("^[-\\+]?[\\d]*$");
        return compile.matcher(value).matches();
    }

    public static boolean isZeroValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 15650653)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 15650653);
        }
        // Null or empty counts as zero. Otherwise the whole string must be zeros, optionally
        // followed by a dot and more zeros, so "0", "00.00", "0." and "." match while "0.01" and
        // "-0" do not.
        return TextUtils.isEmpty(value) || value.matches("[0]*(\\.[0]*)?");
    }

    public static String trimTrailingZeros(String number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 3791053)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 3791053);
        }
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        // Only strings with a dot past index 0 are trimmed. "12.500" becomes "12.5", and "12.000"
        // becomes "12." and then "12". "100" has no dot and ".50" has its dot at index 0, so both
        // are returned unchanged.
        return number.indexOf('.') > 0 ? number.replaceAll("0+?$", "").replaceAll("[.]$", "") : number;
    }

    /**
     * 展示电影的版本文字
     *
     * @param movie 电影
     * @return 版本文字
     */
    public static List<String> getVersionLabels(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, null, changeQuickRedirect, 11242204)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{movie}, null, changeQuickRedirect, 11242204);
        }
        List<String> labels = new ArrayList<>(1);
        // 版本
        String version = movie.version;
        // An empty or null version gives null, not an empty list.
        if (TextUtils.isEmpty(version)) {
            return null;
        }

        // Unknown parts are dropped first, so the pairing step and the first-entry check below
        // only see names from specialVersions.
        version = filterSpecialVersions(version);
        List<String> versionLabels = NumberUtils.removeRedundantVersions(version);

        // Also null when nothing survives filtering, for example a version made only of unlisted
        // names.
        if (CollectionUtils2.isEmpty(versionLabels)) {
            return null;
        }

        // Only the first surviving entry decides the label, so a non-null result holds exactly one
        // label; "foo/3D" filters to "3D" and yields "3D". Each name in specialVersions has a
        // branch here, and three families have their 2D and 3D forms collapsed to one label.
        String specialVersion = versionLabels.get(0);
        if ("IMAX 3D".equals(specialVersion)) {
            labels.add("IMAX 3D");
        } else if ("IMAX 2D".equals(specialVersion)) {
            labels.add("IMAX 2D");
        } else if ("杜比影院 3D".equals(specialVersion) || "杜比影院 2D".equals(specialVersion)) {
            labels.add("杜比影院");
        } else if ("中国巨幕3D".equals(specialVersion) || "中国巨幕2D".equals(specialVersion)) {
            labels.add("中国巨幕");
        } else if ("CINITY 3D".equals(specialVersion) || "CINITY 2D".equals(specialVersion)) {
            labels.add("CINITY");
        } else if ("3D".equals(specialVersion)) {
            labels.add("3D");
        } else if ("starmax".equals(specialVersion)) {
            labels.add("STARX");
        }
        return labels;
    }


    /**
     * These exact, case-sensitive names are the only parts filterSpecialVersions keeps.
     */
    public static final Set<String> specialVersions = new HashSet<>(Arrays.asList(
            "IMAX 3D", "IMAX 2D",
            "杜比影院 3D", "杜比影院 2D",
            "中国巨幕3D", "中国巨幕2D",
            "CINITY 3D", "CINITY 2D",
            "starmax", "3D"
    ));

    private static String filterSpecialVersions(String versionString) {
        if (PatchProxy.isSupport(new Object[]{versionString}, null, changeQuickRedirect, 7937952)) {
            return (String) PatchProxy.accessDispatch(new Object[]{versionString}, null, changeQuickRedirect, 7937952);
        }
        if (TextUtils.isEmpty(versionString)) {
            return "";
        }
        // Splits on "/" and keeps matching parts in their original order, duplicates included, so
        // "3D/foo/3D" gives "3D/3D". A part with extra spaces fails the exact match, and no match
        // at all gives the empty string.
        String[] parts = versionString.split("/");
        List<String> validVersions = new ArrayList<>();
        for (String part : parts) {
            if (specialVersions.contains(part)) {
                validVersions.add(part);
            }
        }
        return String.join("/", validVersions);
    }

    public static Drawable buildVersionDrawable(Context context, String version, float horizontalPadding, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{context, version, new Float(horizontalPadding), new Integer(maxWidth)}, null, changeQuickRedirect, 10134780)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{context, version, new Float(horizontalPadding), new Integer(maxWidth)}, null, changeQuickRedirect, 10134780);
        }
        // An empty version or an empty id list gives null. Otherwise the merged bitmap is wrapped
        // with the context's resources.
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        List<Integer> resIds = NumberUtils.getVersionResIds(version);
        if (CollectionUtils2.isEmpty(resIds)) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), mergeBitmaps(context, horizontalPadding, maxWidth, true, resIds));
    }

    private static Bitmap mergeBitmaps(Context context, float horizontalPadding, int maxWidth, boolean maxHeight, List<Integer> resIds) {
        if (PatchProxy.isSupport(new Object[]{context, horizontalPadding, new Integer(maxWidth), (byte) 1, resIds}, null, changeQuickRedirect, 8322352)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, horizontalPadding, new Integer(maxWidth), (byte) 1, resIds}, null, changeQuickRedirect, 8322352);
        }
        // Bitmaps are laid out left to right in resIds order, with horizontalPadding between
        // neighbours.
        List<Bitmap> bitmaps = new ArrayList<>();
        float totalWidth = 0;
        float totalHeight = 0;
        for (int i = 0; i < resIds.size(); i++) {
            // Id 0 is skipped without decoding.
            if (resIds.get(i) != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resIds.get(i));
                // The first decoded bitmap's height becomes the canvas height for all of them.
                if (totalHeight == 0) {
                    totalHeight = bitmap.getHeight();
                }
                // A bitmap is kept only if running width + its width + padding × its index in
                // resIds stays strictly below maxWidth. One that fails is skipped, but later ones
                // are still tried. With widths 100 and 80, padding 10 and maxWidth 200: 200 > 100
                // keeps the first, and 200 > 100 + 80 + 10 = 190 keeps the second.
                if (maxWidth > totalWidth + bitmap.getWidth() + horizontalPadding * i) {
                    totalWidth += bitmap.getWidth();
                    bitmaps.add(bitmap);
                }
            }
        }

        // Null when nothing fit or every id was 0.
        if (bitmaps.isEmpty()) {
            return null;
        }

        // The width adds one padding per gap, so the example above gives 100 + 80 + 1 × 10 = 190.
        // Both sizes are truncated to int.
        Bitmap result = Bitmap.createBitmap((int) (totalWidth + (bitmaps.size() - 1) * horizontalPadding), (int) totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        float left = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, left, 0, null);
            left += bitmap.getWidth() + horizontalPadding;
        }
        return result;
    }

    public static List<Integer> getVersionResIds(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, null, changeQuickRedirect, 217505)) {
            return (List<Integer>) PatchProxy.accessDispatch(new Object[]{version}, null, changeQuickRedirect, 217505);
        }
        // Gives an empty list rather than null for empty input.
        List<Integer> resIds = new ArrayList<>();
        if (TextUtils.isEmpty(version)) {
            return resIds;
        }
        List<String> versions = new ArrayList<>();
        // Uses the same filter and 2D removal as getVersionLabels, then keeps only the first two
        // survivors, so three survivors yield at most two ids.
        List<String> versionStrs = NumberUtils.removeRedundantVersions(filterSpecialVersions(version));
        if (versionStrs.size() > 2) {
            versions.addAll(versionStrs.subList(0, 2));
        } else {
            versions.addAll(versionStrs);
        }
        for (String v : versions) {
            int resId = getVersionResId(v);
            // -1 means the name has no drawable, and that name is left out.
            if (resId != -1) {
                resIds.add(resId);
            }
        }
        return resIds;
    }

    private static int getVersionResId(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, null, changeQuickRedirect, 5950951)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{version}, null, changeQuickRedirect, 5950951);
        }
        // Stays -1 when no branch matches. Two families share one drawable for their 2D and 3D
        // forms, while the other names each get their own.
        int resId = -1;
        if ("IMAX 3D".equals(version)) {
            resId = R.drawable.movie_detail_header_imax_3d;
        } else if ("IMAX 2D".equals(version)) {
            resId = R.drawable.movie_detail_header_imax_2d;
        } else if ("杜比影院 3D".equals(version) || "杜比影院 2D".equals(version)) {
            resId = R.drawable.movie_detail_header_dolby;
        } else if ("中国巨幕3D".equals(version) || "中国巨幕2D".equals(version)) {
            resId = R.drawable.movie_detail_header_cgs;
        } else if ("CINITY 3D".equals(version)) {
            resId = R.drawable.movie_detail_header_cinity_3d;
        } else if ("CINITY 2D".equals(version)) {
            resId = R.drawable.movie_detail_header_cinity_2d;
        } else if ("starmax".equals(version)) {
            resId = R.drawable.movie_detail_header_starmax;
        } else if ("3D".equals(version)) {
            resId = R.drawable.movie_detail_header_3d;
        }
        return resId;
    }


    // 若同时存在某版本的 3D 和 2D，去掉其 2D 版本
    private static List<String> removeRedundantVersions(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, null, changeQuickRedirect, 1632519)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{version}, null, changeQuickRedirect, 1632519);
        }
        if (TextUtils.isEmpty(version)) {
            return new ArrayList<>();
        }

        // Parts keep their order. Every copy of each name collected by findPairedSecondaryVersions
        // is removed. When both names of a pair appear, in either order, the 2D one goes and the
        // 3D one keeps its place; a 2D name with no 3D partner stays.
        String[] parts = version.split("/");
        List<String> versionList = new ArrayList<>(Arrays.asList(parts));

        Set<String> secondaryVersionsToRemove = findPairedSecondaryVersions(versionList);
        // Iterator.remove lets elements be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<String> iterator = versionList.iterator();
        while (iterator.hasNext()) {
            String current = iterator.next();
            for (String toRemove : secondaryVersionsToRemove) {
                if (current.equals(toRemove)) {
                    iterator.remove();
                    break;
                }
            }
        }
        return versionList;
    }

    // 返回列表中已有 3D 版本对应的 2D 版本
    private static Set<String> findPairedSecondaryVersions(List<String> versionList) {
        if (PatchProxy.isSupport(new Object[]{versionList}, null, changeQuickRedirect, 12682085)) {
            return (Set<String>) PatchProxy.accessDispatch(new Object[]{versionList}, null, changeQuickRedirect, 12682085);
        }
        // The map is rebuilt on every call and pairs four 3D names with their 2D names. Plain "3D"
        // and "starmax" are in no pair, so they never cause removals.
        Map<String, String> versionPairs = new HashMap<>();

        versionPairs.put("IMAX 3D", "IMAX 2D");
        versionPairs.put("杜比影院 3D", "杜比影院 2D");
        versionPairs.put("中国巨幕3D", "中国巨幕2D");
        versionPairs.put("CINITY 3D", "CINITY 2D");

        Set<String> secondaryToRemove = new HashSet<>();
        for (Map.Entry<String, String> entry : versionPairs.entrySet()) {
            String threeDimension = entry.getKey();
            boolean hasThreeDimension = false;
            for (String version : versionList) {
                // A 3D name counts only if it equals the map key exactly.
                if (version.equals(threeDimension)) {
                    hasThreeDimension = true;
                    break;
                }
            }
            if (hasThreeDimension) {
                secondaryToRemove.add(entry.getValue()); // 添加对应的 "2D"
            }
        }
        return secondaryToRemove;
    }

    public static String formatCount(long count) {
        if (PatchProxy.isSupport(new Object[]{new Long(count)}, null, changeQuickRedirect, 5177670)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count)}, null, changeQuickRedirect, 5177670);
        }
        // Only counts above 10000 switch to 万, so 10000 itself prints as "10000". 12345 / 10000F =
        // 1.2345 prints as "1.2万", and negative counts print as plain numbers.
        if (count > 10000) {
            return oneDecimalFormat.get().format(count / 10000F) + "万";
        }
        return String.valueOf(count);
    }

    /**
     * 将时长转化为时间格式展示
     *
     * @param duration 单位秒
     */
    public static String formatDuration(int duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, null, changeQuickRedirect, 9890316)) {
            return (String) PatchProxy.accessDispatch(new Object[]{duration}, null, changeQuickRedirect, 9890316);
        }
        // Zero or a negative duration gives an empty string.
        if (duration <= 0) {
            return "";
        }
        int minute = duration / 60;
        // Under one hour gives mm:ss, so 125 s is 2 min 5 s, shown as "02:05".
        if (minute < 60) {
            int second = duration % 60;
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
        // 3725 s is 62 min, giving hour 1, minute 2 and second 3725 − 3600 − 120 = 5, shown as
        // "01:02:05". Hours above 99 print as 99.
        int hour = minute / 60;
        if (hour > 99) {
            hour = 99;
        }
        minute = minute % 60;
        int second = duration - hour * 3600 - minute * 60;
        return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
    }

    private static String padTwoDigits(int now) {
        if (PatchProxy.isSupport(new Object[]{new Integer(now)}, null, changeQuickRedirect, 10625500)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(now)}, null, changeQuickRedirect, 10625500);
        }
        // Only 0 to 9 get a leading zero; 10 and up, and negatives, print as they are.
        return (now >= 0 && now < 10) ? ("0" + now) : ("" + now);
    }

    public static String formatWanCount(int count) {
        if (PatchProxy.isSupport(new Object[]{count}, null, changeQuickRedirect, 11713360)) {
            return (String) PatchProxy.accessDispatch(new Object[]{count}, null, changeQuickRedirect, 11713360);
        }
        // Pattern "#.0" always prints exactly one decimal.
        final java.text.DecimalFormat df = new java.text.DecimalFormat("#.0");
        // Above 9999000 the text is fixed at "999.9万". From 10000 up to 9999000 the count is
        // divided by 10000, so 12345 shows "1.2万" and 10000 shows "1.0万". 9999 and below,
        // negatives included, print as plain numbers.
        if (count > 9999000) {
            // 999.9w+
            return "999.9万";
        } else if (count > 9999) {
            return df.format(new BigDecimal((double) count / 10000)) + "万";
        } else {
            return String.valueOf(count);
        }
    }

    public static boolean hasEnoughRatings(long ratings) {
        if (PatchProxy.isSupport(new Object[]{new Long(ratings)}, null, changeQuickRedirect, 15574829)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(ratings)}, null, changeQuickRedirect, 15574829);
        }
        // True from 50 ratings up: 49 gives false and 50 gives true.
        return ratings >= 50;
    }
}
