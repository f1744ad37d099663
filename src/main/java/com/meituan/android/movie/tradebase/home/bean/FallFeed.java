/*
 * Serializable bean for one feed entry: scalar fields plus references to nested static classes
 * that hold its ad, images, video, author, share data, oversea data and trade content. It has no
 * behavior of its own. Every nested class is static and implements Serializable itself, because
 * serializing a FallFeed writes every non-null object it reaches. None declares serialVersionUID,
 * so Java derives one from each class's shape, and adding or removing a field makes previously
 * serialized copies unreadable.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.drarevel.android.adx.bean.Monitor;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class FallFeed implements Serializable {
    /**
     * Static, so it is shared across instances and left out of serialization, like the same field
     * in every nested class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Ad ad;
    public boolean alreadyUp;
    public BillBoardWithProjectVO billBoard;
    public int commentCount;
    public String content;
    public int converterType;
    public String eventTracking;
    /**
     * Held next to the raw eventTracking string; nothing in this class keeps the two in step.
     */
    public EventTrackingVO eventTrackingEntity;
    public ExtInfoVO extInfo;
    public long id;
    /**
     * images and imgCount are separate fields, so imgCount need not equal images.size().
     */
    public List<Image> images;
    public int imgCount;
    public String jumperUrl;
    public boolean needLog;
    public long onlineTime;
    public OverseaInfoVO overseaInfo;
    public CommonProductVO product;
    public String reqTraceId;
    public int shareCount;
    public CommonShareVO shareInfo;
    public int style;
    public String title;
    public TradeContentVO tradeContent;
    public int type;
    public int upCount;
    public User user;
    public Video video;

    /**
     * Serializing an Ad whose monitor is non-null also requires Monitor to be Serializable;
     * otherwise writing throws NotSerializableException.
     */
    public static class Ad implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int adId;
        public String extLink;
        public int frame;
        public String icon;
        public boolean labelShow;
        public String link;
        public int materialId;
        public Monitor monitor;
        public int positionId;
    }

    /**
     * Among these classes, it is reached only through OverseaInfoVO.attractionSightInfo, and its
     * price nests a SightPriceVO.
     */
    public static class AttractionSightInfoVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> imageList;
        public boolean isPreferential;
        public long poiId;
        public String poiName;
        public SightPriceVO price;
        public String rating;
        public List<String> tagList;
        public String tagStatusDesc;
    }

    /**
     * The item type of projectList in both BillBoardWithProjectVO and HotVenueWithProjectVO, so a
     * field change here affects both lists.
     */
    public static class BaseProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String hotNum;
        public int id;
        public String jumpUrl;
        public String posterUrl;
        public String projectName;
        public String score;
        public String topTag;
    }

    public static class BillBoardWithProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String coverUrl;
        public int id;
        public List<BaseProjectVO> projectList;
        public String shortTitle;
        public String title;
        public String titleUrl;
        public String url;
    }

    public static class CommonProductVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public long productId;
        public int type;
    }

    public static class CommonShareVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int channel;
        public String content;
        public String img;
        public String title;
        public String url;
    }

    public static class EventTrackingVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long feedId;
        public String label;
        public int movieId;
        public int performanceId;
        public int performanceType;
        public long poiId;
        public long spuId;
        public int style;
        public String styleDesc;
    }

    public static class ExtInfoVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieList movieList;
    }

    public static class HotVenueWithProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int distance;
        public int mtShopId;
        public List<BaseProjectVO> projectList;
        public String shopDesc;
        public String shopName;
        public String url;
    }

    /**
     * Field names such as hight and weight are what Java serialization records, so renaming them
     * changes the serialized form.
     */
    public static class Image implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int hight;
        public long id;
        public String url;
        public int weight;
    }

    /**
     * count is a String, so any numeric use must parse it first.
     */
    public static class MovieList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String count;
    }

    /**
     * Nothing here ties attractionSightInfo to showInfo; each is set on its own.
     */
    public static class OverseaInfoVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AttractionSightInfoVO attractionSightInfo;
        public ShowInfoVO showInfo;
    }

    public static class ShowInfoVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String address;
        public String billBoardTitle;
        public String categoryName;
        public int discountTag;
        public String myPriceDesc;
        public String name;
        public String posterUrl;
        public String showTimeDesc;
    }

    /**
     * free and multiPrice are flags kept apart from lowPrice, which is text; no field here is
     * derived from another.
     */
    public static class SightPriceVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean free;
        public String lowPrice;
        public boolean multiPrice;
    }

    /**
     * actualSellPrice and originalSellPrice are independent longs; nothing here computes one from
     * the other.
     */
    public static class TradeCommonVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long actualSellPrice;
        public String category;
        public boolean hasSellUpTag;
        public boolean needLog;
        public long originalSellPrice;
        public String recentCinema;
        public String recentCinemaDistance;
        public String sellPreTag;
        public List<String> tags;
    }

    /**
     * Holds one slot per content kind, and this class does not enforce that only one of them is
     * set.
     */
    public static class TradeContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TradeCommonVO tradeCommonContent;
        public TradeMerchContentVO tradeMerchContent;
        public TradeMovieContentVO tradeMovieContent;
        public TradeShowContentVO tradeShowContent;
        public TradeSightContentVO tradeSightContent;
    }

    public static class TradeMerchContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public String ipName;
    }

    public static class TradeMovieContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String category;
        public int id;
        public String movieScore;
        public List<String> stars;
        public int wantSeeNum;
        public String wishNumDesc;
        public String wishNumStr;
    }

    /**
     * Times appear both as longs (saleTime, saleTimeCountDown, showStartTime, showEndTime) and as
     * strings (startTime, endTime, saleTimeStr, showTimeStr); none is computed from another here.
     */
    public static class TradeShowContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String boardInfo;
        public String category;
        public List<String> celebritiesName;
        public String endTime;
        public String groupContent;
        public String groupTag;
        public String masterAgent;
        public String priceDesc;
        public int projectId;
        public long saleTime;
        public long saleTimeCountDown;
        public String saleTimeStr;
        public String score;
        public long showEndTime;
        public long showStartTime;
        public String showTimeStr;
        public String startTime;
        public String venueDisplayText;
        public String wishNumDesc;
        public String wishNumStr;
    }

    public static class TradeSightContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String address;
        public String avgPrice;
        public String category;
        public String couponTag;
        public String distance;
        public long poiId;
        public String score;
    }

    public static class User implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatarurl;
        public boolean followed;
        public int identification;
        public String nickName;
        public String schema;
        /**
         * userId is a long while several ids in the other nested classes are ints, so copying it
         * into those narrows the value.
         */
        public long userId;
    }

    /**
     * dur, width, height and viewCount are ints, so they cannot hold values above
     * Integer.MAX_VALUE, while id is a long.
     */
    public static class Video implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int dur;
        public int height;
        public long id;
        public String imgUrl;
        public String typeDesc;
        public String url;
        public int viewCount;
        public int width;
    }
}
