/*
 * Stills row that binds a MovieStillVo to an AbstractTitleAccessHorizontalView and lists it
 * through a StillAdapter. The base setData builds the adapter via createAdapter, then calls
 * onDataBound. onDataBound sets the title and action texts and uses picNum to decide whether the
 * action label, the arrow and the title-bar click are available. The enabled state of the title
 * bar is rewritten on every bind, so it follows the latest data.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.moviedetail.StillAdapter;

public class MovieDetailStillView extends AbstractTitleAccessHorizontalView {
    /**
     * As in the other views, a true PatchProxy.isSupport sends the method to accessDispatch and
     * skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.movie.movie.moviedetail.teleplay.components.AbstractTitleAccessHorizontalView
    public final RecyclerView.Adapter createAdapter(Object obj) {
        // The cast throws ClassCastException for an argument that is not a MovieStillVo; through
        // setData, null never reaches here because the base filters it out.
        return buildAdapter((MovieStillVo) obj);
    }

    @Override // com.sankuai.movie.movie.moviedetail.teleplay.components.AbstractTitleAccessHorizontalView
    public final void onDataBound(Object obj) {
        updateViews((MovieStillVo) obj);
    }

    public MovieDetailStillView(Context context) {
        // super(context) chains through the base constructors to the one that inflates the layout,
        // so the child view fields are ready after construction.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d6d6de17c29b77e07e4b640b68c0b36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d6d6de17c29b77e07e4b640b68c0b36");
        }
    }

    public MovieDetailStillView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ff2f5d4c59a9ae6db658770a4cf0148c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ff2f5d4c59a9ae6db658770a4cf0148c");
        }
    }

    public MovieDetailStillView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33947215450846a23f9f435d0f7845bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33947215450846a23f9f435d0f7845bf");
        }
    }

    private RecyclerView.Adapter buildAdapter(MovieStillVo movieStillVo) {
        Object[] objArr = {movieStillVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2bdd437f2617ecffbdaba3e6f636bfe8", 4611686018427387904L)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2bdd437f2617ecffbdaba3e6f636bfe8");
        }
        // A new StillAdapter is made on every bind; this class keeps no reference to it, and the
        // base stores it in rcAdapter.
        return new StillAdapter(movieStillVo);
    }

    private void updateViews(MovieStillVo movieStillVo) {
        Object[] objArr = {movieStillVo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1120510648eaaf53465bc4778ffadb8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1120510648eaaf53465bc4778ffadb8f");
            return;
        }
        this.titleView.setText("\u89c6\u9891\u5267\u7167");
        // With picNum 0, both the action label and the arrow are GONE; any other value, including
        // a negative one, shows them.
        this.actionView.setVisibility(movieStillVo.picNum == 0 ? View.GONE : View.VISIBLE);
        this.arrowView.setVisibility(movieStillVo.picNum == 0 ? View.GONE : View.VISIBLE);
        // Disabling the row stops its click listener from firing. Any other picNum enables it
        // again, so a later bind with picNum above 0 makes it clickable.
        if (movieStillVo.picNum == 0) {
            this.titleLayout.setEnabled(false);
        } else {
            this.titleLayout.setEnabled(true);
        }
        // The text is set even when picNum is 0 and the label is GONE, so it is already in place
        // if a later bind shows the label.
        setRightButtonText("\u5168\u90e8\u5267\u7167");
    }
}
