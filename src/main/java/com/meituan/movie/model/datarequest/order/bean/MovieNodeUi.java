/*
 * Serializable holder with a single public int field, cate, and no behavior.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNodeUi implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int cate;
}
