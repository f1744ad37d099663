/*
 * Brand section of show search results: a section name, a default count, a total, a "more"
 * description and the BrandInfo entries.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BrandCardWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int defaultNum;
    public int total;
    public String moreDesc;
    public List<BrandInfo> list;
}
