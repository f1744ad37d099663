/*
 * Serializable wish model with an int sec and two URLs, url and urlV2, held by
 * MovieExtraVOModel.wishAnimation.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieMainWishAnVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int sec;
    public String url;
    public String urlV2;
}
