/*
 * Wraps a TempNotificationModel with a success flag. data is a plain field that may be left null,
 * so check it before use.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TempNotificationModelWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TempNotificationModel data;
    public boolean success;
}
