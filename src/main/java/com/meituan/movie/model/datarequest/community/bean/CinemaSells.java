/*
 * Plain data holder for one cinema sale entry: image, price, title and value strings, plus two
 * long identifiers named dealid and slug.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CinemaSells {
    /**
     * Static hook read by PatchProxy in patched classes. It is static, so it is shared by every
     * instance and is not part of an instance's data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img;
    public String price;
    public String title;
    public String value;
    public long dealid;
    public long slug;
}
