package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Not Serializable, unlike most beans here, so it cannot be passed alone as a Serializable extra.
 */
public class ShowTicketRemindConfigInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String closeImg;
    public long errorRange;
}
