/*
 * Accepts only image nodes that hold a drawable, and labels the grids they fill as images. All of
 * the grid filling is inherited unchanged from BaseNodeMatcher; only match and getViewType differ.
 */
package com.meituan.android.common.weaver.impl.natives.matchers;

import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.interfaces.virtual.BaseVirtualNode;
import com.meituan.android.common.weaver.interfaces.virtual.ImageVirtualNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageNodeMatcher extends BaseNodeMatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean match(BaseVirtualNode node, PagePathHelper path) {
        Object[] objArr = {node, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16304822)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16304822)).booleanValue();
        } else if (!(node instanceof ImageVirtualNode)) {
            return false;
        } else {
            return ((ImageVirtualNode) node).getDrawable() != null;
        }
    }

    /**
     * When nodeFillGrids passes this type to rectFillGrids, the grids claimed by this node record
     * "NI" instead of the base "U".
     */
    @Override
    public String getViewType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3210244) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3210244) : NODE_TYPE_IMAGE;
    }
}
