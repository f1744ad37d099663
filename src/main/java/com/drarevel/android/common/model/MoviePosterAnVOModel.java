/*
 * Serializable poster entry with a name, an int playTime and a URL, held by
 * MovieExtraVOModel.posterAnimation.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoviePosterAnVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int playTime;
    public String url;
}
