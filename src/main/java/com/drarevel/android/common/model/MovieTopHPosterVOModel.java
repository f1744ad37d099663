/*
 * Serializable horizontal poster offering an animation URL and a static URL.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTopHPosterVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String animationUrl;
    public String staticUrl;
}
