/*
 * Feed subtype that pairs an ImageAd with a File; the constructor stores both arguments as given
 * in public fields.
 */
package com.drarevel.android.presentation.feed.model;

import com.drarevel.android.adx.bean.ImageAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class TransparentAdFeed extends Feed {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageAd typeADModel;
    public File file;

    public TransparentAdFeed(ImageAd typeADModel, File file) {
        // When PatchProxy reports a replacement, the call is handed to accessDispatch and returns
        // early, so neither field is assigned here.
        if (PatchProxy.isSupport(new Object[]{typeADModel, file}, this, changeQuickRedirect, false, "661b5f2a388be9af0076c9fe719b6e8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{typeADModel, file}, this, changeQuickRedirect, false, "661b5f2a388be9af0076c9fe719b6e8b");
            return;
        }
        this.typeADModel = typeADModel;
        this.file = file;
    }
}
