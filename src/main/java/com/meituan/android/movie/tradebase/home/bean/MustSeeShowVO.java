/*
 * Describes a titled section with a schema URL and a list of projects. Each project carries its
 * id, name, category id and name, poster, price text, detail link, a hasPriceRange flag and tag
 * fields. The class only holds data and has no logic.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MustSeeShowVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MustSeeProjectVO> recordList;
    public String schemaUrl;
    public String title;

    public static class MustSeeProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activityTagUrl;
        public int categoryId;
        public String categoryName;
        public String couponTagName;
        public boolean hasPriceRange;
        public String jumpDetailUrl;
        public String posterUrl;
        public String price;
        public int projectId;
        public String projectName;
    }
}
