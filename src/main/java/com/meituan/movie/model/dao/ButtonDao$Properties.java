/*
 * Describes the six BUTTON columns for greenDAO queries; each Property gives ordinal, Java type,
 * field name, primary-key flag and column name. Ordinals follow the column order of ButtonDao's
 * CREATE TABLE, bind indexes and cursor offsets, and only Id is marked as the key.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class ButtonDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    public static final Property Id = new Property(0, String.class, "id", true, "ID");
    public static final Property ImageStr = new Property(2, String.class, "imageStr", false, "IMAGE_STR");
    public static final Property LastModified = new Property(5, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
    public static final Property Url = new Property(4, String.class, "url", false, "URL");

    public ButtonDao$Properties() {
    }
}
