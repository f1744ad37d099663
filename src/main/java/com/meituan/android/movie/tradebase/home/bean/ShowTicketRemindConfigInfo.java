/*
 * Remind configuration holding a close image URL and an errorRange value kept as a long.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ShowTicketRemindConfigInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String closeImg;
    public long errorRange;
}
