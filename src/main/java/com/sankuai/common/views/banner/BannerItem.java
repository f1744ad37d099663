/*
 * Holds the address of one banner picture, which the pager adapter loads into its page.
 */
package com.sankuai.common.views.banner;

/**
 * One picture of a banner.
 */
public class BannerItem {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
