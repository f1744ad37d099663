/*
 * Generic response envelope holding a success flag and a payload whose type the caller chooses as
 * T.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieShowResponse <T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
    public boolean success;

}
