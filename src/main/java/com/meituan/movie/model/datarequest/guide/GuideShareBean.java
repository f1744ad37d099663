/*
 * Holds share data as seven String fields. Accessors cover only some of them: shareTitle and
 * shareValue can be set but not read through a method, and shareType can be read but not set.
 * shareContent and shareUrl have neither, so they are reached only through the public fields.
 */
package com.meituan.movie.model.datarequest.guide;

public class GuideShareBean {
    public String id;
    public String shareImage;
    public String shareType;
    public String shareTitle;
    public String shareValue;
    public String shareContent;
    public String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareValue(String shareValue) {
        this.shareValue = shareValue;
    }
}
