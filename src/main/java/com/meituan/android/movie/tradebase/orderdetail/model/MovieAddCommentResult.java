/*
 * Holds the result of adding a comment, which is exposed only through its single long id field.
 */
package com.meituan.android.movie.tradebase.orderdetail.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieAddCommentResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
}
