/*
 * Shows a vertical stack of full-width images from a CombinationModel, below a first child that
 * comes from the inflated layout. The constructor loads an ImageLoader and inflates the layout.
 * Each setData call first removes the images added by the previous call. It then either hides the
 * module and its first child, or adds one ImageView per entry in imgList and loads that entry
 * through the ImageLoader.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UltimateModule extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the three-argument constructor and used by setData for every image it adds.
     */
    public ImageLoader imageLoader;

    /**
     * Delegates down to the three-argument constructor, so inflation is done before this redirect
     * check runs.
     */
    public UltimateModule(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39d6f10e69aade888c079394ed12820e", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39d6f10e69aade888c079394ed12820e");
    }

    public UltimateModule(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a609f93d4d6018639954faf9af1d30ab", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a609f93d4d6018639954faf9af1d30ab");
    }

    public UltimateModule(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a redirect is reported, nothing is inflated and imageLoader stays null.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30001a1c8fee3fa237ae4469ff026320", 4611686018427387904L)) {
            this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            inflate(getContext(), R.layout.drarevel_online_ultimate_module, this);
            setOrientation(LinearLayout.VERTICAL);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30001a1c8fee3fa237ae4469ff026320");
    }

    /**
     * combinationModel must be non-null. Child 0 must exist, which the inflated layout provides.
     */
    public final void setData(CombinationModel combinationModel) {
        Object[] objArr = {combinationModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd7dd32f94301f324c2178706272543d", 4611686018427387904L)) {
            // Remove all previously added images, keeping the inflated first child
            for (int i = getChildCount() - 1; i >= 1; i--) {
                removeViewAt(i);
            }
            // A missing ultimate, a null imgList or an empty imgList all hide both the first child
            // and the module.
            if (combinationModel.ultimate == null || combinationModel.ultimate.imgList == null || combinationModel.ultimate.imgList.isEmpty()) {
                getChildAt(0).setVisibility(View.GONE);
                setVisibility(View.GONE);
                return;
            }
            // Both views are shown again here, because an earlier call may have hidden them.
            getChildAt(0).setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            for (String str : combinationModel.ultimate.imgList) {
                ImageView imageView = new ImageView(getContext());
                // CENTER_CROP fills the fixed-size box without distortion and crops whatever does
                // not fit.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.imageLoader.load(imageView, str);
                // The screen width is read for each image. On a 1080-pixel-wide screen each image
                // is 1080 by 607, because 1080 / 16 * 9 = 607.5 and the int cast truncates it.
                int screenWidth = DimensionUtils.getScreenWidth();
                // Full width with a 16:9 height
                addView(imageView, screenWidth, (int) (((float) screenWidth) / 16.0f * 9.0f));
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd7dd32f94301f324c2178706272543d");
    }
}
