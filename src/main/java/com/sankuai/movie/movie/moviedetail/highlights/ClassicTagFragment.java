/*
 * Tag list variant whose header shows a fixed literal and whose adapter is a
 * RelateHighlightsAdapter built with 11; toItems keeps textTag items.
 */
package com.sankuai.movie.movie.moviedetail.highlights;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.sankuai.movie.movie.related.main.MovieRelatedActivity;

public class ClassicTagFragment extends TagListFragment {
    /**
     * Checked by each method; when PatchProxy dispatches the call, its result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15525295)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15525295);
            return;
        }
        // super must run first, because it creates ugcTextView, which the next line sets.
        super.onViewCreated(view, bundle);
        this.ugcTextView.setText("添加经典台词");
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4534279)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, redirect, 4534279);
        }
        // Uses the movie id held by MovieRelatedActivity's companion; HighlightTagFragment passes
        // 12 in the same argument slot.
        return new RelateHighlightsAdapter(this, getActivity(), MovieRelatedActivity.Companion.getMovieId(), 11);
    }

    @Override
    public final String getTagType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3606583)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 3606583);
        }
        // Same value as HighlightTagFragment, so toItems keeps the same item type in both
        // fragments.
        return "textTag";
    }
}
