/*
 * Backs one waterfall list item with a PicassoGroupView. updateView rebuilds the item's child
 * views by reusing the existing view tree. getSubModels hands the model's subviews to the
 * framework, and bindAction tries click binding before deferring to the base class. Each
 * overridden method with a PatchProxy check hands the call to accessDispatch and skips its own
 * body when isSupport reports a redirect.
 */
package com.dianping.picassocommonmodules.views;

import android.content.Context;

import com.dianping.jscore.model.DecodingFactory;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.PicassoGroupView;
import com.dianping.picassocommonmodules.widget.WaterfallItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallItemViewWrapper extends BaseViewWrapper<PicassoGroupView, WaterfallItemModel> {
    /**
     * Static, so one redirect value is shared by every instance and passed into each PatchProxy
     * check below.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public PicassoGroupView createView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without a redirect this always returns a fresh, empty PicassoGroupView; children arrive
        // later through updateView.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "964ed0c77b040782cd55b1fc9bd68906", 4611686018427387904L) ? (PicassoGroupView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "964ed0c77b040782cd55b1fc9bd68906") : new PicassoGroupView(context);
    }

    @Override
    public void updateView(PicassoGroupView picassoGroupView, PicassoView picassoView, WaterfallItemModel waterfallItemModel, WaterfallItemModel waterfallItemModel2) {
        Object[] objArr = {picassoGroupView, picassoView, waterfallItemModel, waterfallItemModel2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c0437f6f96174ff159018a4ead51b56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c0437f6f96174ff159018a4ead51b56");
        } else {
            // Only the new model is used to rebuild the tree; the previous model (the fourth
            // argument) is ignored here.
            PicassoUtils.reUseViewTree(waterfallItemModel, picassoGroupView, picassoView);
        }
    }

    @Override
    public DecodingFactory<WaterfallItemModel> getDecodingFactory() {
        return WaterfallItemModel.ITEM_DECODER;
    }

    @Override
    public PicassoModel[] getSubModels(WaterfallItemModel waterfallItemModel) {
        // Returns the model's own subviews array, not a copy.
        return waterfallItemModel.subviews;
    }

    @Override
    public boolean bindAction(PicassoGroupView picassoGroupView, WaterfallItemModel waterfallItemModel, String str) {
        Object[] objArr = {picassoGroupView, waterfallItemModel, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d80110699fb8ea6124322fdb9df942b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d80110699fb8ea6124322fdb9df942b4")).booleanValue();
        } else if (bindClickAction(picassoGroupView, waterfallItemModel, str)) {
            return true;
        } else {
            return super.bindAction(picassoGroupView, waterfallItemModel, str);
        }
    }

    @Override
    public void unbindActions(PicassoGroupView picassoGroupView, WaterfallItemModel waterfallItemModel) {
        Object[] objArr = {picassoGroupView, waterfallItemModel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46dfb954f4a9f42d8148067efa8324c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46dfb954f4a9f42d8148067efa8324c5");
            return;
        }
        // Both flags are cleared so the group stops taking taps and long presses until actions are
        // bound again.
        picassoGroupView.setLongClickable(false);
        picassoGroupView.setClickable(false);
    }
}
