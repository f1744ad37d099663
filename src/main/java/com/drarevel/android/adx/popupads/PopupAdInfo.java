/*
 * Bundles one image popup ad for PopupAdDialog: the ad entity, its drawable material, which may be
 * null, and the creation time that the dialog passes to AdClickHandler.openAd when the image is
 * tapped.
 */
package com.drarevel.android.adx.popupads;

import com.drarevel.android.adx.DrawableLoader;
import com.drarevel.android.adx.bean.PopupAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupAdInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed along when the ad is opened; the dialog reads it but never changes it.
     */
    public long createTime;
    public DrawableLoader.DrawableHolder material; //图片素材加载对象
    public PopupAd popupAd;//数据实体

    public PopupAdInfo(long createTime, DrawableLoader.DrawableHolder material, PopupAd popupAd) {

        if (PatchProxy.isSupport(new Object[]{createTime, material, popupAd}, this, changeQuickRedirect, 9545645)) {
            PatchProxy.accessDispatch(new Object[]{createTime, material, popupAd}, this, changeQuickRedirect, 9545645);
            return;
        }
        this.createTime = createTime;
        this.material = material;
        this.popupAd = popupAd;
    }
}
