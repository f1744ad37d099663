/*
 * Serializable model for the title area of the search page: a template type plus groups of tile
 * areas, each with title texts, a more link, and lists of picture tiles and POI deal entries.
 * TileUrl and PoiDealInfo items are what the tile and deal click listeners carry, and BoardSight
 * wraps a whole TitleAreaData.
 */
package com.sankuai.movie.movie.search.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class TitleAreaData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 模板类型
    public int templateType;
    // 原始数据列表
    public List<List<TileAreaList>> tileAreaList;

    /**
     * One tile area within a group; the outer list of tileAreaList holds the groups and each inner
     * list holds that group's areas.
     */
    public static class TileAreaList {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int contentType;
        public String mainTitleText;
        public String mainTitleTagUrl;
        public String mainTitleImageUrl;
        public String subTitleText;
        public String subTitleForMat;
        public String showMoreLink;
        public boolean showMore;
        public boolean showDistance;
        public String topicName;
        public List<TileUrl> tileUrl;
        public List<PoiDealInfo> entPoiDealInfos;

    }

    public static class TileUrl implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String pictureUrl;
        public String tileJumpUrl;
        public String pictureText;

    }

    public static class PoiDealInfo implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public long poiId;
        public String headPictureUrl;
        public String poiName;
        /**
         * Prices and coupon amounts are kept as strings exactly as received, with no numeric
         * parsing here.
         */
        public String lowPrice;
        public String couponAmount;
        public String receivedCouponAmount;
        public String jumpUrl;

    }

    public static class BoardSight implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public TitleAreaData tileAreaData;
    }
}
