/*
 * View data for a cinema label. fromLabel copies a label's url, name and color, and the fluent
 * setters later attach a Bitmap or Drawable to the same instance.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * 电影标签信息
 */
public final class MovieLabelInfo {
    public Bitmap bitmap;
    public Drawable drawable;
    public String name;

    public String getUrl() {
        return url;
    }

    public String url;
    public String color;

    /**
     * label must be non-null, or reading its fields throws NullPointerException.
     */
    public static MovieLabelInfo fromLabel(MovieCinema.MovieLabel label) {
        return new MovieLabelInfo(label.url, label.name, label.color);
    }
    /**
     * Private, so fromLabel is the only way to create an instance.
     */
    private MovieLabelInfo(String url, String name, String color) {
        this.url = url;
        this.name = name;
        this.color = color;
    }

    /**
     * Returns this so loading code can attach the image and pass the same object on in one
     * expression, for example into a subject's onNext.
     */
    public MovieLabelInfo setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }


    public MovieLabelInfo setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public Drawable getDrawable(){
        return this.drawable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
