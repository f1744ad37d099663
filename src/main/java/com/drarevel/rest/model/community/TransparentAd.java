/*
 * Pairs an image ad model with a file. The class is Serializable.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.adx.bean.ImageAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.Serializable;

public class TransparentAd implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageAd typeADModel;
    public File file;

    public TransparentAd(ImageAd typeADModel, File file) {
        // If the patch hook takes the call, both fields stay null. Otherwise both are stored as
        // given, with no null checks.
        Object[] os = {typeADModel, file};
        ChangeQuickRedirect changeQuickRedirect = TransparentAd.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6473972)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6473972);
            return;
        }
        this.typeADModel = typeADModel;
        this.file = file;
    }
}
