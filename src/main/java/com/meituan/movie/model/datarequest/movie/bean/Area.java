/*
 * Serializable holder for one area option: a display name, an area string and an int value.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Area implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String area;
    public int value;
}
