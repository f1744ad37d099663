package com.belvevex.live.core.bean;

/**
 * A banner of the live pages (the home page's and a room's): its picture and the link that a tap
 * opens.
 */
public class BannerItem {

    public String imageUrl;

    public String linkUrl;
}
