/*
 * Holds the ultimate section of the combination response as a list of image strings.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UltimateModel {

    public List<String> imgList;

    public static ChangeQuickRedirect changeQuickRedirect;
}
