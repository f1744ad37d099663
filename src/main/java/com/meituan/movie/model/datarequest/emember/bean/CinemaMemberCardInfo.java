/*
 * Holds an int support flag and a description string, and exposes both through accessor methods.
 */
package com.meituan.movie.model.datarequest.emember.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CinemaMemberCardInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int isSupport;
    public String vipDesc;

    /**
     * Only exactly 1 counts as supported. The default 0, 2 or any other value returns false.
     */
    public boolean isSupport() {
        return isSupport == 1;
    }

    public String getVipDesc() {
        return vipDesc;
    }
}
