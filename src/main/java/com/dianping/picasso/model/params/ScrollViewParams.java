/*
 * Turns a scroll view model into render parameters: the superclass fills the shared fields, then
 * the model's content offsets are converted from dip to pixels.
 */
package com.dianping.picasso.model.params;

import com.dianping.picasso.model.ScrollViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollViewParams extends PicassoModelParams<ScrollViewModel> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Horizontal content offset in pixels, written only by switchModel.
     */
    public int contentOffsetX;

    public int contentOffsetY;

    /**
     * 实现render view 所需基本参数
     *
     * @param scrollViewModel
     */
    @Override
    public void switchModel(ScrollViewModel scrollViewModel) {
        Object[] args = {scrollViewModel};
        ChangeQuickRedirect redirect = ScrollViewParams.changeQuickRedirect;
        // Hot-patch hook: delegate to the patched implementation if one is installed
        if (PatchProxy.isSupport(args, this, redirect, false, "d2d86a66f66e112197b70513c487e59d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d2d86a66f66e112197b70513c487e59d");
            // Skips the body below, so both offsets keep their earlier values.
            return;
        }
        super.switchModel(scrollViewModel);
        // A null model fails here at the latest, since its offset fields are read directly.
        contentOffsetX = dip2px(scrollViewModel.contentOffsetX);
        contentOffsetY = dip2px(scrollViewModel.contentOffsetY);
    }
}
