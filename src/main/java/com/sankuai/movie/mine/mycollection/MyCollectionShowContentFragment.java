/*
 * Web page fragment for the collected shows list that keeps the base class's title bar hidden and
 * reports page completion to its parent. The bar is hidden after the view is built and again when
 * each page starts and when it finishes, each time only if getTitleBar returns one. When a page
 * finishes under a MyCollectionShowFragment parent, the parent's setLoading(false) swaps its
 * progress bar for this content.
 */
package com.sankuai.movie.mine.mycollection;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb.KNBFragment;

public class MyCollectionShowContentFragment extends KNBFragment {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "103034d0c05722f2bcda6e547f695bad", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "103034d0c05722f2bcda6e547f695bad");
        }
        // The base class builds the view; this override only changes the title bar's visibility
        // afterwards.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        if (getTitleBar() != null) {
            getTitleBar().setVisible(false);
        }
        return onCreateView;
    }

    @Override // com.sankuai.movie.knb.KNBFragment
    public final void onPageStarted(String url, Bitmap favicon) {
        Object[] objArr = {url, favicon};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99c8c6a444c94fc2828d6e589da845ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99c8c6a444c94fc2828d6e589da845ec");
            return;
        }
        // Hiding comes after the base call, so the bar ends up hidden whatever the base handling
        // does with it at page start.
        super.onPageStarted(url, favicon);
        if (getTitleBar() != null) {
            getTitleBar().setVisible(false);
        }
    }

    @Override // com.sankuai.movie.knb.KNBFragment
    public final void onPageFinished(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1cc8d19409c90aeb0fa71e08eb35f37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1cc8d19409c90aeb0fa71e08eb35f37");
            return;
        }
        super.onPageFinished(url);
        if (getTitleBar() != null) {
            getTitleBar().setVisible(false);
        }
        // Only a MyCollectionShowFragment parent is told; under any other parent, or with none, a
        // finished page changes no loading state.
        if (getParentFragment() instanceof MyCollectionShowFragment) {
            ((MyCollectionShowFragment) getParentFragment()).setLoading(false);
        }
    }
}
