/*
 * Generic response envelope with a success flag, an error message and code, and a typed data
 * payload.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NodeResponse<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public String errMsg;
    public int code;
    public T data;
}
