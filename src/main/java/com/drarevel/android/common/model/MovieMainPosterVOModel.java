/*
 * Serializable main poster reference holding a single image URL.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieMainPosterVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
}
