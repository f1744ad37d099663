/*
 * Serializable pair of reputation text fields, content and count, where count is kept as a String
 * rather than a number.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MCMovieReputationVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String count;

    public MCMovieReputationVO() {
    }
}
