/*
 * Holds one feed entry as read from JSON, with nested value types for images, video, share data, a
 * top list, a hot venue with its projects, and trade content split into common, movie and show
 * parts. The derived getters walk the nested tradeContent, billBoard and hotVenue objects and
 * return an empty string, zero, false or a new empty list when a link in the chain is null, so
 * callers can read deep values without their own null checks. Many methods and constructors first
 * hand their arguments and a numeric id to PatchProxy, and when it reports support they use its
 * dispatched result instead of running their own body.
 */
package com.meituan.android.movie.tradebase.home.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Feed implements Serializable {
    public static final int FEED_TYPE_PGC = 2;
    /**
     * Static hook passed to every PatchProxy call in Feed's own methods; each nested type declares
     * a separate one of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean alreadyUp;
    public BillBoardWithProjectVO billBoard;
    public int commentCount;
    public String content;
    public ExtInfoVO extInfo;
    public HotVenueWithProjectVO hotVenue;
    public int id;
    /**
     * Gson fills this from the JSON key imgCount, not from imageCount.
     */
    @SerializedName("imgCount")
    public int imageCount;
    public List<FeedImage> images;
    public boolean isFollow;
    public boolean needLog;
    public CommonProductVO product;
    public String reqTraceId;
    public CommonShareVO shareInfo;
    public int style;
    @SerializedName("onlineTime")
    public long time;
    public String title;
    public TradeContentVO tradeContent;
    public int type;
    public int upCount;
    @SerializedName("jumperUrl")
    public String url;
    public UserWrap user;
    public Video video;

    /**
     * Shared trade fields read by the price, cinema, tag and sell-up getters on Feed; as a
     * non-static inner class, each instance refers to an enclosing Feed.
     */
    public class TradeCommonVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * getActualSellPrice reports any value at or below 0 as 0.
         */
        public long actualSellPrice;
        public long contentId;
        public String contentImgUrl;
        public String contentName;
        public String contentUrl;
        public boolean hasSellUpTag;
        public long originalSellPrice;
        public String recentCinema;
        public String recentCinemaDistance;
        public String sellPreTag;
        /**
         * Read one entry at a time by getTagByIndex and returned whole by getShowTag.
         */
        public List<String> tags;
    }

    /**
     * Top list with its projects, read through Feed.billBoard by getBillBoardList,
     * getBillBoardTitle and getBillBoardSubTitle.
     */
    public class BillBoardWithProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String coverUrl;
        public int id;
        public List<BaseProjectVO> projectList;
        public String shortTitle;
        public String title;
        public String url;

        /**
         * Hands the enclosing Feed to PatchProxy under this constructor's id; there is no early
         * exit, so the object is created with default field values whether or not the call is
         * dispatched.
         */
        public BillBoardWithProjectVO() {
            Object[] args = {Feed.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 9020871)) {
                PatchProxy.accessDispatch(args, this, redirect, 9020871);
            }
        }
    }

    /**
     * Venue with its projects, read through Feed.hotVenue by getHotVenueList, getShopName and
     * getShopDesc.
     */
    public class HotVenueWithProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int distance;
        public int mtShopId;
        public List<BaseProjectVO> projectList;
        public String shopDesc;
        public String shopName;
        public String url;

        public HotVenueWithProjectVO() {
            Object[] args = {Feed.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12366932)) {
                PatchProxy.accessDispatch(args, this, redirect, 12366932);
            }
        }
    }

    /**
     * One project entry, used by both the top list and the hot venue project lists.
     */
    public class BaseProjectVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public long minPrice;
        public String posterUrl;
        public String projectName;
    }

    /**
     * Static nested, so instances need no enclosing Feed; the JSON keys id and url fill imageId
     * and imageUrl.
     */
    public static class FeedImage implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int hight;
        @SerializedName("id")
        public long imageId;
        @SerializedName("url")
        public String imageUrl;
        public int weight;
    }

    /**
     * Static nested; the JSON keys dur, id and url fill duration, videoId and videoUrl.
     */
    public static class Video implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("dur")
        public int duration;
        public String imgUrl;
        public String typeDesc;
        @SerializedName("id")
        public long videoId;
        @SerializedName("url")
        public String videoUrl;
        public int viewCount;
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

    public static class ExtInfoVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieList movieList;
    }

    public static class MovieList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String count;
    }

    /**
     * Groups the three trade parts; any of them can be null, and each getter on Feed checks the
     * part it reads before touching its fields.
     */
    public class TradeContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TradeCommonVO tradeCommonContent;
        public TradeMovieContentVO tradeMovieContent;
        public TradeShowContentVO tradeShowContent;

        public TradeContentVO() {
            Object[] args = {Feed.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 6998696)) {
                PatchProxy.accessDispatch(args, this, redirect, 6998696);
            }
        }
    }

    /**
     * Movie part of the trade content, read by getMovieScore and getMovieWish.
     */
    public class TradeMovieContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String movieScore;
        public int wantSeeNum;
    }

    /**
     * Show part of the trade content; its times are kept as strings and returned unparsed by
     * getShowStartTime and getShowEndTime.
     */
    public class TradeShowContentVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String endTime;
        public String priceDesc;
        public String startTime;
    }

    /**
     * Returns the tag at position i, or "" when tradeContent, tradeCommonContent or tags is null
     * or i is at or past the end; for tags [A, B], i = 1 gives B and i = 2 gives "". The
     * assignment inside the condition serves only the null check.
     */
    public String getTagByIndex(int i) {
        TradeCommonVO tradeCommonVO;
        Object[] args = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10280527)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 10280527);
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || tradeCommonVO.tags == null || i >= this.tradeContent.tradeCommonContent.tags.size()) ? "" : this.tradeContent.tradeCommonContent.tags.get(i);
    }

    /**
     * Returns the stored tags list itself, so changes the caller makes to it show up in this Feed;
     * when any link is null, a fresh empty list is returned instead, and changes to that one are
     * not kept.
     */
    public List<String> getShowTag() {
        TradeCommonVO tradeCommonVO;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14111108)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 14111108);
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || tradeCommonVO.tags == null) ? new ArrayList() : this.tradeContent.tradeCommonContent.tags;
    }

    /**
     * Uses only the first image and removes every "/w.h" from its URL, so "p/w.h/a.jpg" becomes
     * "p/a.jpg"; returns "" when CollectionUtils2.isListEmpty reports images as empty, or when the
     * first entry or its imageUrl is null.
     */
    public String getImageUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6154656)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 6154656);
        }
        if (!CollectionUtils2.isListEmpty(this.images) && this.images.size() > 0) {
            FeedImage feedImage = this.images.get(0);
            if (feedImage != null && feedImage.imageUrl != null) {
                return feedImage.imageUrl.replace("/w.h", "");
            }
        }
        return "";
    }

    /**
     * Returns a new empty list when billBoard is null; otherwise it returns projectList as stored,
     * without checking that field for null.
     */
    public List<BaseProjectVO> getBillBoardList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10284798)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 10284798);
        }
        BillBoardWithProjectVO billBoardWithProjectVO = this.billBoard;
        return billBoardWithProjectVO != null ? billBoardWithProjectVO.projectList : new ArrayList();
    }

    /**
     * The top list's title; empty when there is no billBoard.
     */
    public String getBillBoardTitle() {
        return this.billBoard != null ? this.billBoard.title : "";
    }

    /**
     * The top list's short title, shown under its title; empty when there is no billBoard.
     */
    public String getBillBoardSubTitle() {
        return this.billBoard != null ? this.billBoard.shortTitle : "";
    }

    /**
     * Same rule as getBillBoardList, applied to hotVenue and its projectList.
     */
    public List<BaseProjectVO> getHotVenueList() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8566493)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 8566493);
        }
        HotVenueWithProjectVO hotVenueWithProjectVO = this.hotVenue;
        return hotVenueWithProjectVO != null ? hotVenueWithProjectVO.projectList : new ArrayList();
    }

    public String getShopName() {
        // Returns "" only when hotVenue is null; a null shopName is returned as null.
        HotVenueWithProjectVO hotVenueWithProjectVO = this.hotVenue;
        return hotVenueWithProjectVO != null ? hotVenueWithProjectVO.shopName : "";
    }

    public String getShopDesc() {
        // Returns "" only when hotVenue is null; a null shopDesc is returned as null.
        HotVenueWithProjectVO hotVenueWithProjectVO = this.hotVenue;
        return hotVenueWithProjectVO != null ? hotVenueWithProjectVO.shopDesc : "";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives "", as does a missing
     * tradeContent or tradeCommonContent.
     */
    public String getRecentCinema() {
        TradeCommonVO tradeCommonVO;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4116797)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4116797);
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || TextUtils.isEmpty(tradeCommonVO.recentCinema)) ? "" : this.tradeContent.tradeCommonContent.recentCinema;
    }

    /**
     * Same chain and empty rule as getRecentCinema, applied to recentCinemaDistance.
     */
    public String getRecentDistance() {
        TradeCommonVO tradeCommonVO;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8556158)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 8556158);
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || TextUtils.isEmpty(tradeCommonVO.recentCinemaDistance)) ? "" : this.tradeContent.tradeCommonContent.recentCinemaDistance;
    }

    public long getActualSellPrice() {
        // Clamps to zero: a missing tradeContent or tradeCommonContent, or a stored price of -5 or
        // 0, all give 0, while 1299 gives 1299.
        TradeCommonVO tradeCommonVO;
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || tradeCommonVO.actualSellPrice <= 0) ? 0 : this.tradeContent.tradeCommonContent.actualSellPrice;
    }

    public long getOriginalSellPrice() {
        TradeCommonVO tradeCommonVO;
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || tradeCommonVO.actualSellPrice <= 0) ? 0 : this.tradeContent.tradeCommonContent.originalSellPrice;
    }

    /**
     * Returns "" for a missing trade part or an empty or null sellPreTag, otherwise the stored
     * tag.
     */
    public String getSellPreTag() {
        TradeCommonVO tradeCommonVO;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7380195)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 7380195);
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeCommonVO = tradeContentVO.tradeCommonContent) == null || TextUtils.isEmpty(tradeCommonVO.sellPreTag)) ? "" : this.tradeContent.tradeCommonContent.sellPreTag;
    }

    /**
     * Returns false unless tradeContent and tradeCommonContent both exist and hasSellUpTag is set.
     */
    public boolean hasSellUpTag() {
        TradeCommonVO tradeCommonVO;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8898344)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 8898344)).booleanValue();
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return tradeContentVO != null && (tradeCommonVO = tradeContentVO.tradeCommonContent) != null && this.tradeContent.tradeCommonContent.hasSellUpTag;
    }

    /**
     * Reads the movie part, not the common part; a missing part or an empty or null score gives
     * "".
     */
    public String getMovieScore() {
        TradeMovieContentVO tradeMovieContentVO;
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12438139)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 12438139);
        }
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeMovieContentVO = tradeContentVO.tradeMovieContent) == null || TextUtils.isEmpty(tradeMovieContentVO.movieScore)) ? "" : this.tradeContent.tradeMovieContent.movieScore;
    }

    public int getMovieWish() {
        // A missing movie part, or a wantSeeNum at or below 0, reads as 0; for example, -3 gives 0
        // and 120 gives 120.
        TradeMovieContentVO tradeMovieContentVO;
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeMovieContentVO = tradeContentVO.tradeMovieContent) == null || tradeMovieContentVO.wantSeeNum <= 0) ? 0 : this.tradeContent.tradeMovieContent.wantSeeNum;
    }

    public String getShowStartTime() {
        // Only the two containers are checked for null, so a null startTime is returned as null
        // rather than as "".
        TradeShowContentVO tradeShowContentVO;
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeShowContentVO = tradeContentVO.tradeShowContent) == null) ? "" : tradeShowContentVO.startTime;
    }

    public String getShowEndTime() {
        // Same rule as getShowStartTime, applied to endTime.
        TradeShowContentVO tradeShowContentVO;
        TradeContentVO tradeContentVO = this.tradeContent;
        return (tradeContentVO == null || (tradeShowContentVO = tradeContentVO.tradeShowContent) == null) ? "" : tradeShowContentVO.endTime;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<FeedImage> getImages() {
        return this.images;
    }

    public void setImages(List<FeedImage> images) {
        this.images = images;
    }

    public UserWrap getUser() {
        return this.user;
    }

    public void setUser(UserWrap user) {
        this.user = user;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Asks PatchProxy first and returns without storing time when the call is dispatched.
     */
    public void setTime(long time) {
        Object[] args = {new Long(time)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1302833)) {
            PatchProxy.accessDispatch(args, this, redirect, 1302833);
            return;
        }
        this.time = time;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This class has no matching setter; the public field is the only other way to assign video.
     */
    public Video getVideo() {
        return this.video;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
