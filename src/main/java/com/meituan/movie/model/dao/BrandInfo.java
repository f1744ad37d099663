/*
 * Plain field holder with no behavior; ExtraInfo keeps a list of these in brandInfos, and
 * hasBrandInfos tests that list for emptiness.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class BrandInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String brandLogoUrl;
    public String brandName;
    public String brandUrl;
    public int id;
    public int onSaleProjectCount;
    public int stype;
}
