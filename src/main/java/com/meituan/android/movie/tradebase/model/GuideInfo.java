/*
 * Serializable holder of a guide's desc, name and url strings and an int type, with no behaviour.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GuideInfo implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public String name;
    public int type;
    public String url;
}
