package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCollect implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String errMsg;
    public boolean success;
}
