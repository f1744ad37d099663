/*
 * One brand entry in show search results: id, name, logo URL, type code, on-sale project count and
 * brand page URL.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

public class BrandInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String brandName;
    public String brandLogoUrl;
    public int stype;
    public int onSaleProjectCount;
    public String brandUrl;
}
