/*
 * Serializable holder of a celebrity's numeric id, name and headUrl, with public fields only.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CelebrityVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int celebrityId;
    public String celebrityName;
    public String headUrl;
}
