/*
 * Holds channel names and suffixes as mutable static strings. groupSuffix is built from
 * groupChannel when the class initializes, which gives "_group".
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChannelConstants {

    public static String waimaiChannel = "waimai";
    public static String novaChannel = "Nova";
    public static String groupChannel = "group";
    public static String dianpingAltSuffix = "_dianping";
    public static String meituanSuffix = "_meituan";
    public static String dianpingSuffix = "_dianping";
    public static String groupSuffix = "_" + groupChannel;

    public static ChangeQuickRedirect changeQuickRedirect;
}
