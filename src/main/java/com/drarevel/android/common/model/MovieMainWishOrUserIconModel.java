/*
 * Serializable icon entry with an id, icon text and icon image. It serves both as the single user
 * icon and as the items of the wish icon list.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieMainWishOrUserIconModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String iconContent;
    public String iconImg;
}
