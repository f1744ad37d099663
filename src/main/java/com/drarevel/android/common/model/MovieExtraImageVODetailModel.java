/*
 * Serializable single image entry, an id and a URL, listed in MovieExtraImageVOModel.images.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieExtraImageVODetailModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String url;
}
