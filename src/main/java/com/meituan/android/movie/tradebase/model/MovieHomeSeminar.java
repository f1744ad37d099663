package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;

/**
 * One seminar card of the home page: a title on a gradient from mainColor to shadeColor, a
 * subtitle and a watermark image.
 */
public class MovieHomeSeminar implements Serializable {
    public String mainText;
    public String subtitle;
    public String mainColor;
    public String shadeColor;
    public String backgroundImgUrl;
}
