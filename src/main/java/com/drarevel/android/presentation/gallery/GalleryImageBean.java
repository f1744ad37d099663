package com.drarevel.android.presentation.gallery;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class GalleryImageBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bigImage;
    public long id;
    public String smallImage;

    public GalleryImageBean(long id, String bigImage, String smallImage) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), bigImage, smallImage}, this, changeQuickRedirect, 8724487)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), bigImage, smallImage}, this, changeQuickRedirect, 8724487);
            return;
        }
        this.id = id;
        this.bigImage = bigImage;
        this.smallImage = smallImage;
    }

    public String getBigImage() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2154310) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2154310) : TextUtils.isEmpty(this.bigImage) ? "" : this.bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getSmallImage() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1383007) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1383007) : TextUtils.isEmpty(this.smallImage) ? "" : this.smallImage;
    }
}
