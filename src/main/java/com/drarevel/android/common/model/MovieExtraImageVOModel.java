/*
 * Serializable image group: a list of MovieExtraImageVODetailModel entries plus an autoCarousel
 * flag.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieExtraImageVOModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoCarousel;
    public List<MovieExtraImageVODetailModel> images;
}
