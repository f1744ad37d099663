/*
 * Serializable floor of hot show projects with a title, schema URL, border image URL, and integer
 * style and threshold settings, which this class only stores and never reads.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HotShowVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HotShowProjectVO> recordList;
    public String schemaUrl;
    public String showFirstBorderUrl;
    public int showFloorTitleStyle;
    public int showMoreThreshold;
    public int showPriceTimeStyle;
    public String title;

    /**
     * Static nested, so entries can exist without an enclosing HotShowVO; each holds poster, price
     * text, sale time as a long and as display text, ticket status and a celebrity list, and can
     * carry its own showFirstBorderUrl next to a flag.
     */
    public static class HotShowProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activityTagUrl;
        public List<CelebrityVO> celebrityVOList;
        public int categoryId;
        public String categoryName;
        public String couponTagName;
        public boolean hasPriceRange;
        public boolean isBigShow;
        public String jumpDetailUrl;
        public long onSaleTime;
        public String onSaleTimeDisplay;
        public String posterUrl;
        public String price;
        public int projectId;
        public String projectName;
        public boolean register;
        public String showFirstBorderUrl;
        public boolean showFirstBorderUrlFlag;
        public int ticketStatus;
    }
}
