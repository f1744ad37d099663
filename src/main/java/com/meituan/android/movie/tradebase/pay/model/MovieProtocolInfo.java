/*
 * Serializable result that carries only a success flag.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieProtocolInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
}
