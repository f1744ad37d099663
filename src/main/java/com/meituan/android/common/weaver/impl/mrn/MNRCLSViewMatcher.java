/*
 * Reads the image address of a React Native round image view as a string. It returns null when the
 * view is another type, when the view has no ImageSource, or when that source has no Uri.
 */
package com.meituan.android.common.weaver.impl.mrn;

import android.net.Uri;
import android.view.View;

import com.facebook.react.views.image.RCTRoundImageView;
import com.facebook.react.views.imagehelper.ImageSource;
import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MNRCLSViewMatcher extends AbstractViewMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each step is checked in turn, so a view whose image source is still unset gives null instead
     * of throwing.
     */
    @Override
    public String getImageSourceUri(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3844679)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3844679);
        }
        if (view instanceof RCTRoundImageView) {
            ImageSource imageSource = ((RCTRoundImageView) view).getImageSource();
            if (imageSource != null) {
                Uri uri = imageSource.getUri();
                if (uri != null) {
                    return uri.toString();
                }
            }
        }
        return null;
    }
}
