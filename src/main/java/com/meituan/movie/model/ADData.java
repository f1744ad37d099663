/*
 * Plain public-field holder for one ad position: its name, numeric id, display type and list of ad
 * configurations. The TYPE_ constants give named values 1 to 6 for type.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ADData {
    public String postionName;
    public int positionId;
    public int type;
    public List<TypeADModel> config;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_FULL_SCREEN = 2;
    public static final int TYPE_SINGLE_IMAGE = 3;
    public static final int TYPE_POPUP = 4;
    public static final int TYPE_TEXT_LINK = 5;
    public static final int TYPE_SECOND_FLOOR = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
}
