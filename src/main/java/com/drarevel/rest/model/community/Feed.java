/*
 * Holds one community feed item as parsed from JSON: public fields that a parser fills directly,
 * getters for some of them, and nested types for its images, video, product, share, extra info and
 * media board. Nothing is computed: each getter returns its field unchanged, so a field the JSON
 * lacked reads as null, 0 or false. Only FeedImage and Video rename keys with @SerializedName;
 * every other field takes the key of its own name under Gson's default naming.
 */
package com.drarevel.rest.model.community;

import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Feed {
    public int commentCount;
    public String content;
    public String eventTracking;
    public long id;
    public int imageCount;
    /**
     * May be null; imageCount is its own field and is not derived from this list's size.
     */
    public List<FeedImage> images;
    public int style;
    public String title;
    public int type;
    public String url;
    public UserWrap user;
    public Video video;
    public AD ad;
    /**
     * alreadyUp and upCount are separate fields; nothing here keeps one in step with the other.
     */
    public boolean alreadyUp;
    public ExtInfo extInfo;
    public MediaBoard mediaBoard;
    public Product product;
    public String reqTraceId;
    public ShareInfo shareInfo;
    public int upCount;
    public long time;

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getEventTracking() {
        return eventTracking;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List<FeedImage> getImages() {
        return images;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserWrap getUser() {
        return user;
    }

    public Video getVideo() {
        return video;
    }

    public static class FeedImage {
        /**
         * The JSON key url fills imageUrl; weight and hight keep their own names as keys.
         */
        @SerializedName("url")
        public String imageUrl;
        public int weight;
        public int hight;
    }

    /**
     * The JSON keys id, url and dur fill videoId, videoUrl and duration.
     */
    public static class Video {
        @SerializedName("id")
        public long videoId;
        @SerializedName("url")
        public String videoUrl;
        public String imgUrl;
        public String typeDesc;
        @SerializedName("dur")
        public int duration;
        public int viewCount;
        public int width;
        public int height;
    }

    public static class Product {
        public long productId;
        public String name;
        public int type;
    }

    public static class ShareInfo {
        public String title;
        public String content;
        public String img;
        public String url;
    }

    public static class ExtInfo {
        public MovieList movieList;
    }

    public static class MovieList {
        /**
         * Kept as a String; no code here turns it into a number.
         */
        public String count;
    }

    public static class MediaBoard {
        public String name;
        public String content;
        public List<MediaBoardChild> objects;
    }

    public static class MediaBoardChild {
        public String nm;
        public String img;
        public Label label;
    }

    public static class Label {
        public String text;
        public String number;
    }
}
