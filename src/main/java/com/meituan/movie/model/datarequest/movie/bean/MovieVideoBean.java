/*
 * Holds a video's id, tl string, image, URL and detail URL, its width, height and videoSize, a
 * comment text and count, a publish time, the movie's id, name, score and showSt, and share info.
 * Width, height, id, image, movie name, tl and url have setters, so they can be rewritten in
 * place; the rest are read-only through getters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.rest.model.ranking.ShareInfo;

public class MovieVideoBean {
    public String comment;
    public int count;
    public String detailUrl;
    /**
     * width and height are separate ints. Dividing them in int arithmetic truncates, so 1280 / 720
     * gives 1 unless one side is cast to get 1.78, and a height of 0 throws ArithmeticException.
     */
    public int height;
    public long id;
    public String img;
    public long movieId;
    public String movieName;
    /**
     * Publish time is kept as text, so ordering by it means parsing first.
     */
    public String pubTime;
    /**
     * score is an int here, unlike the double score in MovieVO.
     */
    public int score;
    public ShareInfo shareInfo;
    public int showSt;
    public String tl;
    public String url;
    /**
     * videoSize has a getter but no setter.
     */
    public int videoSize;
    public int width;

    public String getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getScore() {
        return score;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public int getShowSt() {
        return showSt;
    }

    public String getTl() {
        return tl;
    }

    public void setTl(String tl) {
        this.tl = tl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
