/*
 * Specializes BaseMovieRelatedFragment to keep only tag items of type "textTag", show them through
 * MovieRelateAdapter and set the label of the inherited UGC header button.
 */
package com.sankuai.movie.movie.moviedetail.movierelated;

import android.os.Bundle;
import android.view.View;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialoguesFragment extends BaseMovieRelatedFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = DialoguesFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "512054385ca3e73bbdc5fbc64676b290", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "512054385ca3e73bbdc5fbc64676b290");
            return;
        }
        // super.onViewCreated must run first because it creates ugcText; setting the label any
        // earlier would hit a null field.
        super.onViewCreated(view, bundle);
        this.ugcText.setText("添加经典台词");
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DialoguesFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05e4d15a3ba9066040d4d66b9079173e", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05e4d15a3ba9066040d4d66b9079173e");
        }
        // Built with this fragment, the host activity and the shared static movieId; the last
        // argument is passed as given.
        return new MovieRelateAdapter(this, getActivity(), MovieRelatedActivity.movieId, 11);
    }

    @Override
    public String getTagType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DialoguesFragment.changeQuickRedirect;
        // formatData compares each item's type with this value to decide which items are kept.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c933a4cbbc0397f4fe3b93e1a93c6efd", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c933a4cbbc0397f4fe3b93e1a93c6efd") : "textTag";
    }
}
