/*
 * Builds decorated image URLs for sharing. appendSizeLimit adds a size-limit suffix to URLs that
 * carry an image-processing directive. appendQualitySuffix adds a quality suffix only to '@' URLs
 * whose host passes isOwnImageHost. All methods are static and hold no state.
 */
package com.sankuai.movie.share.type;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 给分享图片的URL动态增加后缀
 * <p/>
 */
public final class ImageUrlUtils {

    /**
     * When a patch is installed here, PatchProxy.isSupport returns true and each method returns
     * the dispatched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 分享图片大小上限
    static final int MAX_SHARE_IMG_SIZE = 1000; //kb

    /**
     * Only urls carrying an imageMogr2 or imageView2 directive get the suffix, with the given size.
     * For example "x/imageMogr2/thumbnail/500x" with 1000 becomes
     * "x/imageMogr2/thumbnail/500x/size-limit/1000k!". Null or empty urls are returned unchanged.
     */
    public static String appendSizeLimit(String url, int sizeKb) {
        if (PatchProxy.isSupport(new Object[]{url, sizeKb}, null, changeQuickRedirect, 12630365)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, sizeKb}, null, changeQuickRedirect, 12630365);
        }
        if (!TextUtils.isEmpty(url) && (url.contains("imageMogr2") || url.contains("imageView2"))) {
            return url + "/size-limit/" + sizeKb + "k!";
        } else {
            return url;
        }
    }

    public static String appendQualitySuffix(String url, int quality) {
        if (PatchProxy.isSupport(new Object[]{url, quality}, null, changeQuickRedirect, 7612274)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, quality}, null, changeQuickRedirect, 7612274);
        }
        if (url.contains("@") && isOwnImageHost(url)) {
            return url + "_" + quality + "q";
        } else {
            return url;
        }
    }

    /**
     * True only when the parsed host contains imgcdn or staticcdn as a substring. A relative URL
     * has no host and gives false.
     */
    public static boolean isOwnImageHost(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 13648947)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 13648947);
        }
        String host = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(host) && (host.contains("imgcdn") || host.contains("staticcdn"));
    }

}
