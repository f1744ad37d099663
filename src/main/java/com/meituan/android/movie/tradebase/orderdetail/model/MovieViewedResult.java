/*
 * Holds only the success flag of a response, and no other field is read into it.
 */
package com.meituan.android.movie.tradebase.orderdetail.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieViewedResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
}
