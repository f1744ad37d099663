/*
 * Holds a two-flag response: success for the request itself and data as the boolean result it
 * carries.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class XiaomiWalletWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean data;
    public boolean success;
}
