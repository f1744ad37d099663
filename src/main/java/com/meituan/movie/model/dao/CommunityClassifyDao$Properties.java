/*
 * Lists the five COMMUNITY_CLASSIFY columns for greenDAO queries; ordinals follow the CREATE TABLE
 * order, from Name at 0 to Id at 4. Id's primary-key flag is false, so no column is the key.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class CommunityClassifyDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property GroupCount = new Property(1, Integer.TYPE, "groupCount", false, "GROUP_COUNT");
    public static final Property Id = new Property(4, Long.TYPE, "id", false, "ID");
    public static final Property ImageStr = new Property(3, String.class, "imageStr", false, "IMAGE_STR");
    public static final Property Intro = new Property(2, String.class, "intro", false, "INTRO");
    public static final Property Name = new Property(0, String.class, "name", false, "NAME");

    public CommunityClassifyDao$Properties() {
    }
}
