/*
 * Cast-and-crew row that binds a MovieActorListResult to an AbstractTitleAccessHorizontalView,
 * with a CelebrityListAdapter as its list. The base setData calls createAdapter, which builds the
 * adapter and also keeps it in this class's own adapter field. It then calls onDataBound, which
 * hides the row when both the director and actor lists are empty and otherwise shows it and sets
 * the action label. Item click listeners go straight to the stored adapter, so they only take
 * effect once data has been set.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.movie.moviedetail.CelebrityListAdapter;

public class MovieDetailCelebrityView extends AbstractTitleAccessHorizontalView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Separate from the base rcAdapter field but holds the same object once createAdapter has run;
     * null before the first non-null setData.
     */
    public CelebrityListAdapter adapter;

    @Override // com.sankuai.movie.movie.moviedetail.teleplay.components.AbstractTitleAccessHorizontalView
    public final RecyclerView.Adapter createAdapter(Object obj) {
        // The cast throws ClassCastException for anything that is not a MovieActorListResult.
        return buildAdapter((MovieActorListResult) obj);
    }

    @Override // com.sankuai.movie.movie.moviedetail.teleplay.components.AbstractTitleAccessHorizontalView
    public final void onDataBound(Object obj) {
        updateVisibility((MovieActorListResult) obj);
    }

    public MovieDetailCelebrityView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c6fd0fb8c3cad073c7ac4528587fe22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c6fd0fb8c3cad073c7ac4528587fe22");
        }
    }

    public MovieDetailCelebrityView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aed786d66d846264ad447a1c1b08a541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aed786d66d846264ad447a1c1b08a541");
        }
    }

    public MovieDetailCelebrityView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f227efca9b4912de6153b711ae40939e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f227efca9b4912de6153b711ae40939e");
        }
    }

    private RecyclerView.Adapter buildAdapter(MovieActorListResult movieActorListResult) {
        Object[] objArr = {movieActorListResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efdcfbf853777c0f1f265752265d05c3", 4611686018427387904L)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efdcfbf853777c0f1f265752265d05c3");
        }
        // Each call makes a new adapter and replaces the stored one, so listeners registered on an
        // earlier adapter are not carried over.
        this.adapter = new CelebrityListAdapter(movieActorListResult, getContext());
        return this.adapter;
    }

    /**
     * Runs after the base setData has made the row visible, so setting GONE here overrides that.
     * When called through setData the argument is non-null, because the base skips null data.
     */
    private void updateVisibility(MovieActorListResult movieActorListResult) {
        Object[] objArr = {movieActorListResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b06d56c8f8093b357096411950e8fc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b06d56c8f8093b357096411950e8fc9");
        } else if (CollectionUtils.isEmpty(movieActorListResult.getDirectors()) && CollectionUtils.isEmpty(movieActorListResult.getActors())) {
            setVisibility(View.GONE);
        } else {
            // Example: no directors and one actor makes the actor check fail, so the row is shown
            // with the action text set.
            setVisibility(View.VISIBLE);
            setRightButtonText("\u5168\u90e8");
        }
    }

    /**
     * Does nothing when the listener is null or no adapter exists yet. It must therefore be called
     * after setData, and again after each later setData, since each bind builds a new adapter.
     */
    public void setOnItemMgeListener(CelebrityListAdapter.OnItemMgeClickListener onItemClickListener) {
        Object[] objArr = {onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed1a3ba6bbfb1b99f250983407c480e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed1a3ba6bbfb1b99f250983407c480e9");
        } else if (onItemClickListener != null && this.adapter != null) {
            this.adapter.setOnItemMgeClickListener(onItemClickListener);
        }
    }
}
