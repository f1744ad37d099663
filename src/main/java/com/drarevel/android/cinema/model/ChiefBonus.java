/*
 * Serializable holder of three public strings, desc, nama and url, with no accessors.
 */
package com.drarevel.android.cinema.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ChiefBonus implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public String nama;
    public String url;
}
