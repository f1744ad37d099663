/*
 * Plain mutable holder for one ad entry: its ids, title, list position, source AD model, image and
 * link URLs and an expiry value, all set by the single constructor.
 */
package com.sankuai.movie.community.player;

import com.drarevel.rest.model.community.AD;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VideoAdInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AD ad;
    public long adId;
    public long expireTime;
    public String imageUrl;
    public String linkUrl;
    public long groupId;
    public int position;
    public String title;

    /**
     * No argument is checked, so null strings or a null ad are stored as given. If a patch takes
     * over, the method returns early and the fields keep their zero or null defaults.
     */
    public VideoAdInfo(long adId, long groupId, String title, int position, AD ad, String imageUrl, String linkUrl, long expireTime) {
        Object[] objArr = {new Long(adId), new Long(groupId), title, Integer.valueOf(position), ad, imageUrl, linkUrl, new Long(expireTime)};
        ChangeQuickRedirect changeQuickRedirect = VideoAdInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10032499)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10032499);
            return;
        }
        this.adId = adId;
        this.title = title;
        this.position = position;
        this.groupId = groupId;
        this.ad = ad;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.expireTime = expireTime;
    }
}
