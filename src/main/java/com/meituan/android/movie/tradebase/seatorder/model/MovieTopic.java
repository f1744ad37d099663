/*
 * Serializable topic record with an id, a name and a bind flag that, per its field note, decides
 * whether a # is shown.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTopic implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String name;
    public boolean bind;//显示时是否要加#

}
