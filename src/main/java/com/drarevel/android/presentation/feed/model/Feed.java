/*
 * Holds one feed entry as parsed from JSON, with Gson's @SerializedName mapping server keys such
 * as jumperUrl, imgCount and onlineTime onto fields, plus nested value types for billboard, hot
 * venue, trade content, images and video. The getters beyond the plain accessors reach through
 * nullable nested objects and turn a missing link into a neutral value: an empty string, a new
 * empty list, 0 or false. Trade data sits two levels down, in tradeContent and then one of
 * tradeCommonContent, tradeMovieContent or tradeShowContent, and each trade getter checks both
 * levels before reading. Several methods begin with a Robust PatchProxy check that can hand the
 * call to a patch instead.
 */
package com.drarevel.android.presentation.feed.model;

import com.drarevel.rest.model.community.AD;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class Feed {
    public static final int FEED_TYPE_PGC = 2;
    /**
     * Robust patch hook read by the PatchProxy checks in this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AD ad;
    public boolean alreadyUp; //赞

    /**
     * Filled from the JSON key jumperUrl, not url.
     */
    @SerializedName("jumperUrl")
    public String url;

    /**
     * getImageUrl reads only the first entry.
     */
    public List<FeedImage> images;

    /**
     * Filled from imgCount and stored on its own, so it need not equal images.size().
     */
    @SerializedName("imgCount")
    public int imageCount;
    public int type;
    public int commentCount;
    public BillBoardWithProjectVO billBoard;
    public HotVenueWithProjectVO hotVenue;

    /**
     * Filled from the JSON key onlineTime.
     */
    @SerializedName("onlineTime")
    public long time;

    public int style;

    public int id;
    public boolean isFollow;

    public String content;

    public String title;

    public ExtInfoVO extInfo;
    public TradeContentVO tradeContent;
    public Video video;
    public boolean needLog;
    public int upCount;
    public String reqTraceId;
    public UserWrap user;
    public CommonProductVO product;
    public CommonShareVO shareInfo;

    /**
     * Inner, non-static class, so each instance is tied to an enclosing Feed; its constructor
     * passes Feed.this to the patch check.
     */
    public class BillBoardWithProjectVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String title;
        public String coverUrl;
        public String shortTitle;
        public String url;
        public List<BaseProjectVO> projectList;

        public BillBoardWithProjectVO() {
            Object[] objArr = {Feed.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2f1d808c50bd1dbcdaee1d01edef2d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2f1d808c50bd1dbcdaee1d01edef2d1");
            }
        }
    }

    /**
     * Project entry shared by the billboard and hot venue lists.
     */
    public class BaseProjectVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
        public String projectName;
        public String posterUrl;
        public long minPrice;
    }

    public class HotVenueWithProjectVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int mtShopId;
        public String shopName;
        public String shopDesc;
        public String url;
        public int distance;
        public List<BaseProjectVO> projectList;

        public HotVenueWithProjectVO() {
            Object[] objArr = {Feed.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ec242bf3f70891d4aa2b021207c8170", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ec242bf3f70891d4aa2b021207c8170");
            }
        }
    }

    /**
     * Returns an empty string when any link from tradeContent down to tags is null or index is at
     * or past the end. With tags [A, B], index 1 gives B and index 2 gives an empty string.
     */
    public String getTagByIndex(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aad859f425f78a07136f02b64da87130", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aad859f425f78a07136f02b64da87130");
        } else if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || this.tradeContent.tradeCommonContent.tags == null || index >= this.tradeContent.tradeCommonContent.tags.size()) {
            return "";
        } else {
            return this.tradeContent.tradeCommonContent.tags.get(index);
        }
    }

    /**
     * Returns the stored tags list itself, not a copy, so changes made by the caller reach this
     * feed; only a missing link yields a fresh empty list, which is not stored back.
     */
    public List<String> getShowTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cdc67151292c72341be2516bd7136af1", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cdc67151292c72341be2516bd7136af1");
        } else if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || this.tradeContent.tradeCommonContent.tags == null) {
            return new ArrayList();
        } else {
            return this.tradeContent.tradeCommonContent.tags;
        }
    }

    /**
     * Takes the first image only and removes every occurrence of /w.h from its URL; for
     * p/w.h/a.jpg the result is p/a.jpg. An empty list, a null first image or a null URL gives an
     * empty string.
     */
    public String getImageUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc5115ede6fbeaf606ea39e07d230c0c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc5115ede6fbeaf606ea39e07d230c0c");
        } else if (!CollectionUtils2.isListEmpty(this.images) && this.images.size() > 0) {
            FeedImage feedImage = this.images.get(0);
            if (feedImage != null && feedImage.imageUrl != null) {
                return feedImage.imageUrl.replace("/w.h", "");
            }
        }
        return "";
    }

    /**
     * Gives an empty string only when billBoard is null; a present board with a null title returns
     * null.
     */
    public String getBillBoardTitle() {
        if (this.billBoard != null) {
            return this.billBoard.title;
        }
        return "";
    }

    /**
     * Checks only the two containers, so a null contentImgUrl is passed through as null.
     */
    public String getActivityUrl() {
        if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null) {
            return "";
        }
        return this.tradeContent.tradeCommonContent.contentImgUrl;
    }

    public String getBillBoardSubTitle() {
        if (this.billBoard != null) {
            return this.billBoard.shortTitle;
        }
        return "";
    }

    /**
     * Only a null billBoard produces a new empty list; a board whose projectList is null returns
     * null, so the result may still be null.
     */
    public List<BaseProjectVO> getBillBoardList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e58e25bbdac478ab4b611af4cd9f1d66", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e58e25bbdac478ab4b611af4cd9f1d66");
        } else if (this.billBoard != null) {
            return this.billBoard.projectList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Same rule as getBillBoardList, applied to hotVenue.
     */
    public List<BaseProjectVO> getHotVenueList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f7a4a7a639dd1bc1c044881632d0452b", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f7a4a7a639dd1bc1c044881632d0452b");
        } else if (this.hotVenue != null) {
            return this.hotVenue.projectList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Empty string only for a null hotVenue; a null shopName is returned as null.
     */
    public String getShopName() {
        if (this.hotVenue != null) {
            return this.hotVenue.shopName;
        }
        return "";
    }

    public String getShopDesc() {
        if (this.hotVenue != null) {
            return this.hotVenue.shopDesc;
        }
        return "";
    }

    /**
     * TextUtils.isEmpty treats null and zero length alike, so both come back as an empty string
     * and the result is never null.
     */
    public String getRecentCinema() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "319338305197896bb7f38641b0738267", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "319338305197896bb7f38641b0738267");
        } else if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || TextUtils.isEmpty(this.tradeContent.tradeCommonContent.recentCinema)) {
            return "";
        } else {
            return this.tradeContent.tradeCommonContent.recentCinema;
        }
    }

    /**
     * Same checks as getRecentCinema, applied to recentCinemaDistance.
     */
    public String getRecentDistance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbb8c4bff7bd82e61e6be897a3ec7565", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbb8c4bff7bd82e61e6be897a3ec7565");
        } else if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || TextUtils.isEmpty(this.tradeContent.tradeCommonContent.recentCinemaDistance)) {
            return "";
        } else {
            return this.tradeContent.tradeCommonContent.recentCinemaDistance;
        }
    }

    /**
     * Zero and negative prices both come back as 0; e.g. -5 yields 0.
     */
    public long getActualSellPrice() {
        if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || this.tradeContent.tradeCommonContent.actualSellPrice <= 0) {
            return 0;
        }
        return this.tradeContent.tradeCommonContent.actualSellPrice;
    }

    /**
     * The guard tests actualSellPrice, not originalSellPrice: with actual 0 and original 5000 it
     * returns 0, and with actual 3000 it returns originalSellPrice as stored, whatever its value.
     */
    public long getOriginalSellPrice() {
        if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || this.tradeContent.tradeCommonContent.actualSellPrice <= 0) {
            return 0;
        }
        return this.tradeContent.tradeCommonContent.originalSellPrice;
    }

    /**
     * Empty string for a missing container or a null or zero-length sellPreTag, so the result is
     * never null.
     */
    public String getSellPreTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c406c90e0f9d2faddc32d151be0f035", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c406c90e0f9d2faddc32d151be0f035");
        } else if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null || TextUtils.isEmpty(this.tradeContent.tradeCommonContent.sellPreTag)) {
            return "";
        } else {
            return this.tradeContent.tradeCommonContent.sellPreTag;
        }
    }

    /**
     * False when tradeContent or tradeCommonContent is missing, otherwise the stored flag.
     */
    public boolean hasSellUpTag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef2e02e5adac2759ae8e05bd8a60aa6d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef2e02e5adac2759ae8e05bd8a60aa6d")).booleanValue();
        } else if (this.tradeContent == null || this.tradeContent.tradeCommonContent == null) {
            return false;
        } else {
            return this.tradeContent.tradeCommonContent.hasSellUpTag;
        }
    }

    /**
     * Reads from tradeMovieContent rather than tradeCommonContent; a null or empty score gives an
     * empty string.
     */
    public String getMovieScore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0caef8b7cbad308fcf685e7090910a45", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0caef8b7cbad308fcf685e7090910a45");
        } else if (this.tradeContent == null || this.tradeContent.tradeMovieContent == null || TextUtils.isEmpty(this.tradeContent.tradeMovieContent.movieScore)) {
            return "";
        } else {
            return this.tradeContent.tradeMovieContent.movieScore;
        }
    }

    /**
     * A zero or negative wantSeeNum is reported as 0.
     */
    public int getMovieWish() {
        if (this.tradeContent == null || this.tradeContent.tradeMovieContent == null || this.tradeContent.tradeMovieContent.wantSeeNum <= 0) {
            return 0;
        }
        return this.tradeContent.tradeMovieContent.wantSeeNum;
    }

    /**
     * Only the containers are checked, so a null startTime inside a present tradeShowContent is
     * returned as null.
     */
    public String getShowStartTime() {
        if (this.tradeContent == null || this.tradeContent.tradeShowContent == null) {
            return "";
        }
        return this.tradeContent.tradeShowContent.startTime;
    }

    /**
     * Same rule as getShowStartTime, applied to endTime.
     */
    public String getShowEndTime() {
        if (this.tradeContent == null || this.tradeContent.tradeShowContent == null) {
            return "";
        }
        return this.tradeContent.tradeShowContent.endTime;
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
     * Unlike the neighbouring setters, this one begins with a patch check, so a patch can replace
     * the assignment.
     */
    public void setTime(long time) {
        Object[] objArr = {new Long(time)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a39e5eacd3bb7a3f6765737aa7e23151", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a39e5eacd3bb7a3f6765737aa7e23151");
            return;
        }
        this.time = time;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getImageCount() {
        return this.imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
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

    public Video getVideo() {
        return this.video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Groups the three trade sub-objects; any of them may be absent, which is why each trade
     * getter in Feed checks its own branch before reading.
     */
    public class TradeContentVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TradeCommonVO tradeCommonContent;
        public TradeMovieContentVO tradeMovieContent;
        public TradeShowContentVO tradeShowContent;

        public TradeContentVO() {
            Object[] objArr = {Feed.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0c2ef8c7938f24786789d74a666b2dc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0c2ef8c7938f24786789d74a666b2dc");
            }
        }
    }

    /**
     * Shared trade fields read by the tag, price, cinema and sell-tag getters; tags feeds both
     * getShowTag and getTagByIndex.
     */
    public class TradeCommonVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long contentId;
        public String contentImgUrl;
        public String contentName;
        public String contentUrl;
        public long actualSellPrice;
        public List<String> tags;
        public String recentCinemaDistance;
        public long originalSellPrice;
        public String recentCinema;
        public boolean hasSellUpTag;
        public String sellPreTag;
    }

    public class TradeMovieContentVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String movieScore;
        public int wantSeeNum;
    }

    public class TradeShowContentVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String endTime;
        public String startTime;
    }

    /**
     * Static nested, unlike the trade, billboard and venue classes, so it can be created without
     * an enclosing Feed.
     */
    public static class ExtInfoVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieList movieList;

    }

    public static class MovieList {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held as a String, not a number.
         */
        public String count;

    }

    public static class CommonShareVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int channel;
        public String title;
        public String img;
        public String url;
        public String content;

    }

    public static class CommonProductVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long productId;
        public String name;
        public int type;

    }

    /**
     * Gson maps the JSON keys id and url onto imageId and imageUrl; getImageUrl reads imageUrl
     * from the first entry.
     */
    public static class FeedImage {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("id")
        public long imageId;

        @SerializedName("url")
        public String imageUrl;
        public int weight;
        public int hight;

    }

    /**
     * Gson maps url, dur and id onto videoUrl, duration and videoId; the other fields use their
     * own names.
     */
    public static class Video {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int viewCount;

        @SerializedName("url")
        public String videoUrl;

        @SerializedName("dur")
        public int duration;

        @SerializedName("id")
        public long videoId;

        public String typeDesc;
        public String imgUrl;

    }
}
