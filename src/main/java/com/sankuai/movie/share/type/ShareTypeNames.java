/*
 * Translates the numeric share channel flags returned by the share types' getShareType into short
 * name strings.
 */
package com.sankuai.movie.share.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareTypeNames {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Maps a share channel flag to its name.
    public static String getShareTypeName(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, 16768546)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, 16768546);
        }
        // The flags are single powers of two, the same values the share types return; for example,
        // 4 from either QQ friend type gives "qq". Any value not listed, including a combined flag
        // such as 12 (4 | 8), gives "undefined".
        switch (i) {
            case 1:
                return "weixin";
            case 2:
                return "weixinfriends";
            case 4:
                return "qq";
            case 8:
                return "qqzone";
            case 16:
                return "sinaweibo";
            case 32:
                return "more";
            case 64:
                return "sms";
            case 256:
                return "copylink";
            case 8192:
                return "poster";
            default:
                return "undefined";
        }
    }
}
