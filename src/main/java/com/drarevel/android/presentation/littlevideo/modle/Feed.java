/*
 * Gson-mapped model of one feed entry, with nested types for its video, images, product and share
 * data. Three values live in two places: the feed's own fields, and the attached LittleVideoData
 * when one is set. These are the up count, the already-up flag and the comment count. Getters read
 * the LittleVideoData copy when it is present and fall back to the own field otherwise; setters
 * write both. The constructor creates a LittleVideoListTimeReport that is handed this feed.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feed {

    public long id;
    public String title;
    /**
     * Binds the JSON key imgCount to imageCount; without the annotation Gson would look for a key
     * named imageCount.
     */
    @SerializedName("imgCount")
    public int imageCount;
    public List<FeedImage> images;
    public int style;
    public UserWrap user;
    /**
     * 上传时间
     */
    @SerializedName("onlineTime")
    public long time;

    /**
     * The accessors below return upCount, alreadyUp and commentCount only while littleVideoData is
     * null.
     */
    public int upCount;
    public boolean alreadyUp;
    public int commentCount;
    /** 内容 */
    public String content;
    /**
     * The value to compare feedType against; the video field carries the pgc video data for such
     * feeds.
     */
    public static final int FEED_TYPE_PGC = 2;
    /** 2为pgc */
    public int feedType;

    /** pgc视频的数据 */
    public Video video;

    public int type;
    //动态信息打点数据处理
    public String eventTracking;

    public CelebrityModel celebrity;
    public MovieModel movie;
    /**
     * When non-null, this overrides the up count, the up flag and the comment count. For example,
     * with upCount 5 and littleVideoData.approve 8, getUpCount returns 8.
     */
    public LittleVideoData littleVideoData;
    public LittleVideoListTimeReport littleVideoListTimeReport;

    public Feed() {
        // The report receives this feed, so it can refer back to it. It is non-null right after
        // this constructor runs.
        littleVideoListTimeReport = new LittleVideoListTimeReport(this);
    }

    public int getUpCount() {
        return littleVideoData == null ? upCount : littleVideoData.approve;
    }

    /**
     * Writes both copies, so the value holds even if littleVideoData is cleared later. For
     * example, setUpCount(3) with data present sets approve and upCount to 3.
     */
    public void setUpCount(int upCount) {
        if (littleVideoData != null)
            littleVideoData.approve = upCount;
        this.upCount = upCount;
    }

    public boolean isAlreadyUp() {
        return littleVideoData == null ? alreadyUp : littleVideoData.isApprove;
    }


    /**
     * Same pattern as setUpCount: isApprove on littleVideoData, if present, and alreadyUp are both
     * set.
     */
    public void setAlreadyUp(boolean alreadyUp  ) {
        if (littleVideoData != null)
            littleVideoData.isApprove = alreadyUp;
        this.alreadyUp = alreadyUp;
    }

    public int getCommentCount() {
        return littleVideoData == null ? commentCount : littleVideoData.comment;
    }

    /**
     * Keeps comment on littleVideoData, if present, and commentCount equal, so getCommentCount
     * returns the new value either way.
     */
    public void setCommentCount(int commentCount) {
        if (littleVideoData != null)
            littleVideoData.comment = commentCount;
        this.commentCount = commentCount;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FeedImage> getImages() {
        return images;
    }

    public void setImages(List<FeedImage> images) {
        this.images = images;
    }

    public UserWrap getUser() {
        return user;
    }

    public void setUser(UserWrap user) {
        this.user = user;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }



    /**
     * Video payload; the JSON keys id, url and dur bind to videoId, videoUrl and duration.
     */
    public static class Video {
        @SerializedName("id")
        public long videoId;

        public String imgUrl;

        @SerializedName("url")
        public String videoUrl;

        @SerializedName("dur")
        public int duration;
        /** 观看数量 */
        public int viewCount;
    }

    /**
     * The JSON keys id and url bind to imageId and imageUrl; hight and weight bind under their own
     * names.
     */
    public static class FeedImage {
        @SerializedName("id")
        public long imageId;

        @SerializedName("url")
        public String imageUrl;

        public int hight;

        public int weight;
    }

    /**
     * product, shareInfo and jumperUrl are also Gson-bound feed fields, declared after the nested
     * types they use.
     */
    public CommonProductVO product;
    public CommonShareVO shareInfo;

    public String jumperUrl;

    /**
     * Product reference with a type code and a productId.
     */
    public static class CommonProductVO {
        public int type;
        public long productId;
    }

    /**
     * Share payload: title, content, image, link and an int channel.
     */
    public static class CommonShareVO {
        public String title;
        public String content;
        public String img;
        public String url;
        public int channel;
    }
}
