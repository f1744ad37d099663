/*
 * Public fields for one photo: a long id, int type and approve values, and two link Strings, olink
 * and tlink.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PhotoInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int approve;
    public long id;
    public String olink;
    public String tlink;
    public int type;
}
