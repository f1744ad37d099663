/*
 * Tag list variant that labels its header with the add_highlights string and builds a
 * RelateHighlightsAdapter with 12 for the current movie; toItems keeps textTag items.
 */
package com.sankuai.movie.movie.moviedetail.highlights;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.related.main.MovieRelatedActivity;

public class HighlightTagFragment extends TagListFragment {
    /**
     * Per-class PatchProxy redirect; when isSupport accepts it, the dispatched result is used
     * instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15239921)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15239921);
            return;
        }
        // Calling super first is required, because it assigns ugcTextView before setText runs.
        super.onViewCreated(view, bundle);
        this.ugcTextView.setText(R.string.add_highlights);
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1550702)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, redirect, 1550702);
        }
        // Differs from ClassicTagFragment's adapter only in passing 12 instead of 11.
        return new RelateHighlightsAdapter(this, getActivity(), MovieRelatedActivity.Companion.getMovieId(), 12);
    }

    @Override
    public final String getTagType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14767667)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 14767667);
        }
        // TagListFragment.toItems compares each item's type against this exact string.
        return "textTag";
    }
}
