/*
 * Serializable holder carrying one NodeUser.GroupTransform value in a public field, with no
 * methods.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.android.movie.tradebase.seatorder.model.NodeUser;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNodeUser implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NodeUser.GroupTransform groupTransform;
}
