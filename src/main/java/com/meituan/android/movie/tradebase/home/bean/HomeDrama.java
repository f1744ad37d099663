/*
 * Response wrapper that pairs a success flag with the drama list payload, and is Serializable like
 * its nested types.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeDrama implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public HomeDramaListInfo data;
}
