/*
 * Holds banner data from the combination response: an image URL and a skipUrl string.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class BannerModel {
    public String skipUrl;
    public String imgUrl;
    public static ChangeQuickRedirect changeQuickRedirect;
}
