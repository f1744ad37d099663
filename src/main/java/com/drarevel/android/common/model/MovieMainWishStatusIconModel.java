/*
 * Serializable status bar data: a title, one user icon and a list of wish icons, all of type
 * MovieMainWishOrUserIconModel.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieMainWishStatusIconModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String barTitle;
    public MovieMainWishOrUserIconModel userIcon;
    public List<MovieMainWishOrUserIconModel> wishIcon;
}
