/*
 * Serializable data for a reminder bar: a flag, main and sub titles and an image url, held by
 * MovieDealList as showReminderBar.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieShowDealReminderBar implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean reminderBarTag;
    public String mainTitle;
    public String subTitle;
    public String imageUrl;
}
