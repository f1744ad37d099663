/*
 * The same pairing of an image ad model and a file as TransparentAd, but as a Feed subclass, so it
 * fits anywhere a Feed is expected.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.adx.bean.ImageAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class TransparentAdFeed extends Feed {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageAd typeADModel;
    public File file;

    public TransparentAdFeed(ImageAd typeADModel, File file) {
        // A dispatched call leaves both fields null. Otherwise the constructor stores the
        // arguments unchecked.
        Object[] os = {typeADModel, file};
        ChangeQuickRedirect changeQuickRedirect = TransparentAdFeed.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2915115)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2915115);
            return;
        }
        this.typeADModel = typeADModel;
        this.file = file;
    }
}
