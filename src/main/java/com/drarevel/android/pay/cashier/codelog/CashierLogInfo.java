/*
 * Holds the three labels of a log entry (source, stage and channel) and turns them into the
 * bracketed tag used by CashierCodeLog. The static strings are display names and categories shared
 * across the cashier; because they are public and not final, they can be reassigned at runtime.
 * describeChannel maps a numeric channel id, and for id 7 an seType code, to one of those names.
 * errorCategory sorts throwables into API errors and code errors.
 */
package com.drarevel.android.pay.cashier.codelog;

import android.text.TextUtils;

import com.drarevel.android.pay.cashier.exception.ServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierLogInfo {
    // Robust hot-fix hook: when a patch is loaded, methods hand their work to it.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String apiCategory = "API";
    public static String channel13Name = "建行";
    public static String channel1Name = "微信";
    public static String channel3Name = "银联";
    public static String channel6Name = "云闪付";
    public static String channel9Name = "农行";
    public static String codeCategory = "code";
    public static String payFailedName = "支付失败";
    public static String pageNotFound = "PageNotFound";
    public static String rootName = "收银台";
    public static String sdkLaunchName = "SDK唤起";
    public static String seType02Name = "三星";
    public static String seType04Name = "华为";
    public static String seType25Name = "小米";
    public static String seType27Name = "魅族";
    public static String webLoadName = "web加载";
    public String channel;
    public String source;
    public String stage;

    /**
     * ServerException and its subclasses map to apiCategory; any other throwable, and null, map to
     * codeCategory.
     */
    public static String errorCategory(Throwable th) {
        Object[] args = {th};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 87694)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 87694);
        } else if (th instanceof ServerException) {
            return apiCategory;
        } else {
            return codeCategory;
        }
    }

    /**
     * Traced by id: 1, 3, 6, 9 and 13 return their channelN name, 8 returns "", and an unlisted id
     * such as 5 returns "channelId:5". For id 7 the result depends on seType: empty or null gives
     * "", "02", "04", "25" and "27" give the matching seTypeNN name, and anything else, such as
     * "30", gives "seType:30".
     */
    public static String describeChannel(int channelId, String seType) {
        String name;
        Object[] args = {Integer.valueOf(channelId), seType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14917800)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 14917800);
        }
        if (channelId != 1) {
            if (channelId == 3) {
                name = channel3Name;
            } else if (channelId == 6) {
                return channel6Name;
            } else {
                if (channelId != 7) {
                    if (channelId != 8) {
                        if (channelId == 9) {
                            return channel9Name;
                        }
                        if (channelId != 13) {
                            return "channelId:" + channelId;
                        }
                        return channel13Name;
                    }
                } else if (!TextUtils.isEmpty(seType)) {
                    int match = -1;
                    // Each hash test is confirmed with equals because different strings can share
                    // a hash. 1538, 1540, 1603 and 1605 are the hash codes of "02", "04", "25" and
                    // "27"; for example, '0'*31+'2' = 48*31+50 = 1538.
                    int hashCode = seType.hashCode();
                    if (hashCode != 1538) {
                        if (hashCode != 1540) {
                            if (hashCode != 1603) {
                                if (hashCode == 1605 && seType.equals("27")) {
                                    match = 2;
                                }
                            } else if (seType.equals("25")) {
                                match = 3;
                            }
                        } else if (seType.equals("04")) {
                            match = 1;
                        }
                    } else if (seType.equals("02")) {
                        match = 0;
                    }
                    // Maps match index 0 to 3 onto its name; -1 means no exact match was found and
                    // yields the "seType:" fallback.
                    return match != 0 ? match != 1 ? match != 2 ? match != 3 ? "seType:" + seType : seType25Name : seType27Name : seType04Name : seType02Name;
                }
                return "";
            }
            return name;
        }
        return channel1Name;
    }

    public CashierLogInfo(String source, String stage, String channel) {
        Object[] args = {source, stage, channel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13981742)) {
            PatchProxy.accessDispatch(args, this, redirect, 13981742);
            return;
        }
        this.source = source;
        this.stage = stage;
        this.channel = channel;
    }

    /**
     * Yields "[source][stage][channel]", e.g. "[shop][init][card]"; a null field prints as "null"
     * inside its brackets.
     */
    public final String formatTag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9366741)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 9366741);
        }
        StringBuilder builder = new StringBuilder("[");
        builder.append(this.source);
        builder.append("][");
        builder.append(this.stage);
        builder.append("][");
        builder.append(this.channel);
        builder.append("]");
        return builder.toString();
    }
}
