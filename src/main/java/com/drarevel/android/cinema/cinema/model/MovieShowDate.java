package com.drarevel.android.cinema.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieShowDate implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String date;
    public int isPredate;
}
