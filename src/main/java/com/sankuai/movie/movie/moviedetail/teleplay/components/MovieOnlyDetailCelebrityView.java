/*
 * Shows a horizontally scrolling strip of celebrities as an AbstractTabHeaderView section, with a
 * title bar restyled to white text. getLayoutManger supplies a horizontal LinearLayoutManager that
 * also lays out items beyond the visible edges. createAdapter builds a CelebrityAdapter and keeps
 * it in a field. bindContent stores the ListActor, restyles the header, and shows or hides the
 * whole view. setOnItemMgeListener reaches the stored adapter, so it only takes effect after
 * createAdapter has run.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.ListActor;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ScreeningTypeChecker;
import com.sankuai.movie.movie.moviedetail.celebrity.CelebrityAdapter;
import com.sankuai.movie.movie.moviedetail.celebrity.CelebrityPulseAnimator;
import com.sankuai.movie.movie.moviedetail.teleplay.widget.AbstractTabHeaderView;

public class MovieOnlyDetailCelebrityView extends AbstractTabHeaderView<ListActor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter from the latest createAdapter call; null until then, which makes
     * setOnItemMgeListener do nothing.
     */
    public CelebrityAdapter adapter;
    /**
     * Last list passed to bindContent, kept even when the view ends up hidden; null before the
     * first bind.
     */
    public ListActor actorListResult;

    public MovieOnlyDetailCelebrityView(Context context) {
        // Chains to the three-argument constructor through the two-argument one, so the base view
        // is built before this constructor's PatchProxy check, which has nothing left to skip.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3aa920ae18fea0f03a3d0081c8b746f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3aa920ae18fea0f03a3d0081c8b746f6");
        }
    }

    public MovieOnlyDetailCelebrityView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "510e323d7bc85f77b4913d5fae6e2ac2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "510e323d7bc85f77b4913d5fae6e2ac2");
        }
    }

    public MovieOnlyDetailCelebrityView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef5f41faf81f7d49c9738cd29bbd9906", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef5f41faf81f7d49c9738cd29bbd9906");
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManger() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means items are not reversed.
        // A new manager is created on every call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1aa3a715210905aa1b224ef304a452dd", 4611686018427387904L) ? (RecyclerView.LayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1aa3a715210905aa1b224ef304a452dd") : new LinearLayoutManager(getContext(), 0, false) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // lays out an extra third of the screen width on both sides
            @Override
            public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                Object[] objArr2 = {state, extraLayoutSpace};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "33e3eded9ae01b142ac65e60e8e4cc39", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "33e3eded9ae01b142ac65e60e8e4cc39");
                    return;
                }
                // Adds to whatever the caller already put in the array rather than overwriting it.
                // With a 1080 px wide screen, each side grows by 1080 / 3 = 360 px; integer
                // division drops any remainder, so 1081 also gives 360.
                extraLayoutSpace[0] = extraLayoutSpace[0] + (DimensionUtils.getScreenWidth() / 3);
                extraLayoutSpace[1] = extraLayoutSpace[1] + (DimensionUtils.getScreenWidth() / 3);
            }
        };
    }

    @Override
    public final RecyclerView.Adapter createAdapter(ListActor listResult) {
        Object[] objArr = {listResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d43ac3741ce9789db288615752fc04df", 4611686018427387904L)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d43ac3741ce9789db288615752fc04df");
        }
        // Each call builds a fresh adapter over the given list and replaces the stored one, so
        // later setOnItemMgeListener calls act on this newest adapter.
        CelebrityAdapter actorAdapter = new CelebrityAdapter(listResult, getContext(), new CelebrityPulseAnimator(null), false);
        this.adapter = actorAdapter;
        return actorAdapter;
    }

    /**
     * This strip has no custom-sorted second list.
     */
    @Override
    public final RecyclerView.Adapter createCustomAdapter(ListActor listResult) {
        return null;
    }

    @Override
    public final void bindContent(ListActor actorListResult) {
        Object[] objArr = {actorListResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4dca1796ea41b03c9d879d4cc4f0c1d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4dca1796ea41b03c9d879d4cc4f0c1d5");
            return;
        }
        // The list is stored and the header restyled before the emptiness check, so both happen
        // even when the view is then hidden. A null argument throws NullPointerException at the
        // total read below.
        this.actorListResult = actorListResult;
        initStyle();
        // Either a non-positive total or an empty actors list hides the whole section; for
        // example, total 5 with no actors still hides it.
        if (actorListResult.total <= 0 || CollectionUtils2.isEmpty(actorListResult.actors)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Special screening types get a different title and the count suffix 位 instead of 人. For
        // total 25, the button reads 全部25位 here and 全部25人 otherwise.
        if (ScreeningTypeChecker.INSTANCE.isSpecialType(actorListResult.actorType)) {
            titleView.setText("参演嘉宾");
            setRightButtonText("全部" + actorListResult.total + "位");
            return;
        }
        // The title is only rewritten in the special branch, so here it keeps whatever text it
        // already had.
        setRightButtonText("全部" + actorListResult.total + "人");
    }

    private void initStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "785e88cc26be8d80b0d67bb3e97d7d55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "785e88cc26be8d80b0d67bb3e97d7d55");
            return;
        }
        // A new full-width, wrap-height params object replaces the title bar's params on every
        // bind, with 16 dp side margins and a 12 dp bottom margin.
        RelativeLayout.LayoutParams vpParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vpParams.leftMargin = DimensionUtils.dpToPx(16.0f);
        vpParams.rightMargin = DimensionUtils.dpToPx(16.0f);
        vpParams.bottomMargin = DimensionUtils.dpToPx(12.0f);
        titleBar.setLayoutParams(vpParams);
        titleView.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        titleView.setTextSize(17.0f);
        actionText.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        actionText.setTextSize(12.0f);
        arrowIcon.setImageResource(R.drawable.arrow_right);
        // 8 is the value of View.GONE.
        setDividerVisible(8);
        bottomDivider.setVisibility(View.GONE);
        // This second color assignment overrides the one a few lines up, so the action text ends
        // up in hex_99ffffff.
        actionText.setTextColor(getResources().getColor(R.color.hex_99ffffff));
        titleBar.setBackgroundResource(R.color.transparent);
    }

    public void setOnItemMgeListener(CelebrityAdapter.CelebrityAdapterListener onItemMgeListener) {
        Object[] objArr = {onItemMgeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3eb809c050e17b9bbc5e7a9da262bc61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3eb809c050e17b9bbc5e7a9da262bc61");
        } else if (onItemMgeListener != null && this.adapter != null) {
            this.adapter.setListener(onItemMgeListener);
        }
    }

    public ListActor getActorListResult() {
        // Returns the last bound list, or null before bindContent.
        return this.actorListResult;
    }
}
