/*
 * Serializable pair of strings, chiefName and chiefAvatarUrl, with no behavior.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ChiefBonus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String chiefAvatarUrl;
    public String chiefName;
}
