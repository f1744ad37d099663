/*
 * Rewrites image URLs so the image service returns a resized copy, and leaves alone any URL whose
 * host matches neither isPrimaryCdnHost nor isQCloudHost. getResizedUrlWithFlag routes by host.
 * Hosts matched by isQCloudHost get an imageMogr2 query built by appendMogrParams. Primary CDN
 * hosts get ".webp" from toWebp and then an "@" size suffix from applyResize and getSizeSuffix.
 * Sizes go through toPixelSize, and only the "@" path also multiplies them by the shared
 * scaleProvider, while stripResizeParams removes the "@" suffix again.
 */
package com.drarevel.android.image.service.quality;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * @describe: 图片地址工具类
 */
public final class ImageUrlUtils {

    /**
     * Shared by every caller of the "@" path, and applied before the px conversion; the default
     * factor 1 leaves sizes unchanged, while a factor of 1.5 would turn 100 into 150.
     */
    public static QualityProvider scaleProvider = new QualityProvider() {
        @Override
        public double get() {
            return 1;
        }
    };

    /**
     * A null argument is ignored, so the current provider stays in place.
     */
    public static void setScaleProvider(QualityProvider scaleProvider) {
        if (scaleProvider == null) {
            return;
        }
        ImageUrlUtils.scaleProvider = scaleProvider;
    }

    private static String applyResize(String url, boolean sizeInDp, int... sizes) {
        if (TextUtils.isEmpty(url) || sizes == null || sizes.length <= 0) {
            return url;
        }

        String decodeUrl = Uri.decode(url);


        if (!decodeUrl.contains("http") && !decodeUrl.contains("https")) {
            return decodeUrl;
        }

        if (!isPrimaryCdnHost(decodeUrl) && !isQCloudHost(decodeUrl)) {//非图片服务域名
            return decodeUrl;
        }

        if (isQCloudHost(decodeUrl)) {
            return withGravityCenter(decodeUrl, sizes, sizeInDp);
        }
        int[] newSizes = new int[sizes.length];
        System.arraycopy(sizes, 0, newSizes, 0, sizes.length);
        String resizeSuffix = getSizeSuffix(scaleSizes(newSizes), sizeInDp);
        String result;

        // An existing "@" suffix is replaced rather than stacked, so resizing an already resized
        // URL still leaves one suffix.
        if (decodeUrl.contains("@")) {
            result = replaceSizeSuffix(decodeUrl, resizeSuffix);
        } else {
            result = decodeUrl + resizeSuffix;
        }

        if (result.contains("/w.h/")) {
            result = result.replace("/w.h/", "/");
        }

        return result;
    }


    /**
     * Appends ".webp" at the very end unless the URL is empty, is on a host matched by
     * isQCloudHost, already ends in ".webp", or ends in "png" below API 18; on a URL with an "@"
     * suffix it lands after that suffix until applyResize replaces the whole tail.
     */
    @Deprecated
    private static String toWebp(String url) {
        if (TextUtils.isEmpty(url) || isQCloudHost(url) ) {
            //腾讯云图片不追加 .webp
            return url;
        }

        if (url.toLowerCase().endsWith(".webp")) {
            return url;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && url.toLowerCase().endsWith("png")) {//Android 4.3 以下版本
            return url;
        }
        return url + ".webp";

    }

    /**
     * 按给定尺寸生成对应的裁剪地址，尺寸按 dp 换算为 px
     *
     * @param url   图片地址
     * @param sizes 宽 高 [裁剪类型]
     * @return 处理后的地址
     */
    public static String getResizedUrl(String url, int... sizes) {
        return getResizedUrlWithFlag(url, false, sizes);
    }

    /**
     * sizeInDp true passes sizes through as they are, and false converts them from dp to px.
     * Unlike applyResize, URLs on other hosts come back undecoded, and sizes must be non-null
     * because its length is read first.
     */
    public static String getResizedUrlWithFlag(String url, boolean sizeInDp, int... sizes) {
        if (TextUtils.isEmpty(url) || sizes.length <= 0) {
            return url;
        }

        //非图片服务域名不做处理
        if (!isPrimaryCdnHost(url) && !isQCloudHost(url)) {
            return url;
        } else if (isQCloudHost(url)) {
            return withGravityCenter(url, sizes, sizeInDp);
        }

        url = toWebp(url);

        return applyResize(url, sizeInDp, sizes);
    }

    private static String getSizeSuffix(int[] sizes, boolean sizeInDp) {
        String suffix = "";
        switch (sizes.length) {
            case 1:
                suffix = "@" + toPixelSize(sizes[0], sizeInDp) + "w_1l";
                break;
            case 2:
                suffix = "@" + toPixelSize(sizes[0], sizeInDp) + "w_" + toPixelSize(sizes[1], sizeInDp) + "h_1e_1l_1c";
                break;
            case 3:
                switch (sizes[2]) {
                    default:
                        suffix = "@" + toPixelSize(sizes[0], sizeInDp) + "w_" + toPixelSize(sizes[1], sizeInDp) + "h_1e_1l";
                        break;
                    case 1:
                        suffix = "@" + toPixelSize(sizes[0], sizeInDp) + "w_" + toPixelSize(sizes[1], sizeInDp) + "h_1e_1l%7C1sc";
                        break;
                    case 2:
                        suffix = "@" + toPixelSize(sizes[0], sizeInDp) + "w_" + toPixelSize(sizes[1], sizeInDp) + "h_0e_1l";
                        break;
                }
                break;
        }
        return suffix;
    }

    /**
     * The old suffix runs from the first "@" to the end, so it occurs once and replace swaps just
     * that tail.
     */
    private static String replaceSizeSuffix(String url, String newSuffix) {
        String oldSuffix = url.substring(url.indexOf("@"));
        return url.replace(oldSuffix, newSuffix);
    }

    /**
     * Only width and height are scaled, with rounding; a third entry is a mode value and stays as
     * it is.
     */
    private static int[] scaleSizes(int[] sizes) {
        double scale = scaleProvider.get();
        for (int i = 0; i < sizes.length && i < 2; i++) {
            sizes[i] = (int) Math.round(sizes[i] * scale);
        }
        return sizes;
    }


    // sizeInDp 为 true 时直接使用原值，否则按 dp 换算为 px
    private static int toPixelSize(float size, boolean sizeInDp) {
        // The result is truncated, not rounded: 33 dp at density 1.5 is 49.5, which becomes 49.
        if (sizeInDp) {
            return (int) size;
        }

        return (int) convertDimension(TypedValue.COMPLEX_UNIT_DIP, size, Resources.getSystem().getDisplayMetrics());
    }

    private static float convertDimension(int unit, float value,
                                          DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value, metrics);
    }

    /**
     * Returns "" rather than null for empty input and leaves hosts matched by isQCloudHost
     * untouched. Everything from the first "@" on is removed, so a path ending
     * "a.jpg.webp@200w_1l" becomes "a.jpg.webp".
     */
    public static String stripResizeParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (isQCloudHost(url)) {
            return url;
        }

        if (url.contains("/w.h/")) {
            url = url.replace("/w.h/", "/");
        }

        if (url.contains("@")) {
            url = url.replaceAll("@.*", "");
        }

        return url;
    }

    /**
     * This path skips scaleSizes, so scaleProvider has no effect on these hosts.
     */
    private static String withGravityCenter(String url, int[] sizes, boolean sizeInDp) {
        return appendMogrParams(url, sizes, sizeInDp, "/gravity/center");
    }

    // 从查询串中取出 imageMogr2/format/ 参数
    private static String getFormatParam(String query) {
        // "|" is escaped because split takes a regex, and only the first format segment is kept.
        if (TextUtils.isEmpty(query)) {
            return "";
        }
        String[] array = query.split("\\|");
        for (String item : array) {
            if (item.startsWith("imageMogr2/format/")) {
                return item;
            }
        }

        return "";
    }

    /**
     * An existing query is dropped only when it starts with imageMogr2 or imageView2, and its
     * format segment is added back at the end. Example with sizeInDp true, sizes 100, 50 and an
     * old query "imageMogr2/format/webp": the URL ends
     * "?imageMogr2/thumbnail/!100x50r|imageMogr2/cut/100x50/gravity/center|imageMogr2/format/webp".
     */
    private static String appendMogrParams(String url, int[] sizes, boolean sizeInDp, String params) {
        String queryParams = "";

        if (!TextUtils.isEmpty(url) && (url.contains("imageMogr2") || url.contains("imageView2"))) {
            int index = url.indexOf("?");
            if (index != -1) {
                String query = url.substring(index + 1);
                if (!TextUtils.isEmpty(query) && (query.startsWith("imageMogr2") || query.startsWith("imageView2"))) {
                    url = url.substring(0, index);
                    queryParams = getFormatParam(query);
                }
            }
        }


        String suffix = "";
        switch (sizes.length) {
            case 1: {
                suffix = "?imageMogr2/thumbnail/" + toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[0], sizeInDp) +
                        "|imageMogr2/cut/" +
                        toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[0], sizeInDp) + params;
                break;
            }
            case 2: {
                suffix = "?imageMogr2/thumbnail/!" + toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) +
                        "r|imageMogr2/cut/" +
                        toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) + params;
                break;
            }
            case 3: {
                switch (sizes[2]) {
                    default:
                        suffix = "?imageMogr2/thumbnail/" + toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) +
                                ">|imageMogr2/cut/" +
                                toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) + params;
                        break;
                    case 1:
                        suffix = "?imageMogr2/scrop/" + toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) + params;
                        break;
                    case 2:
                        suffix = "?imageMogr2/thumbnail/" + toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) +
                                "|imageMogr2/cut/" +
                                toPixelSize(sizes[0], sizeInDp) + "x" + toPixelSize(sizes[1], sizeInDp) + params;
                        break;
                }
                break;
            }
        }

        if (!TextUtils.isEmpty(queryParams)) {
            suffix = suffix + "|" + queryParams;
        }

        return url + suffix;
    }

    /**
     * 根据 Uri 确定是否是主图片服务 host
     *
     * @param mediaIdentifier 图片 url
     * @return 是否是主图片服务站点
     */
    private static boolean isPrimaryCdnHost(String mediaIdentifier) {
        // Matching is by substring on the host, so subdomains match too. A missing host, as with a
        // relative path, or a parse exception counts as no match.
        try {
            Uri parse = Uri.parse(mediaIdentifier);
            String host = parse.getHost();
            if (TextUtils.isEmpty(host) || host == null) {
                return false;
            }
            return host.contains("imgcdn-one.example") || host.contains("imgcdn-two.example");
        } catch (Exception ignore) {

        }
        return false;
    }


    /**
     * 根据 Uri 确定是否是腾讯云图片 host
     *
     * @param mediaIdentifier 图片 url
     * @return 是否是腾讯云图片站点
     */
    private static boolean isQCloudHost(String mediaIdentifier) {
        // Same rules as isPrimaryCdnHost, checked against a different pair of host names.
        try {
            Uri parse = Uri.parse(mediaIdentifier);
            String host = parse.getHost();
            if (TextUtils.isEmpty(host) || host == null) {
                return false;
            }
            return host.contains("pics.example") || host.contains("myqcloud.com");
        } catch (Exception ignore) {

        }
        return false;
    }
}
