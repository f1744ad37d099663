/*
 * Builds a movie board fragment whose rows show overseas box-office figures. newInstance stores
 * the board id and type as arguments, and createAdapter returns an adapter built on
 * FixBoardBoxAdapter. That adapter overrides only setBoxTextAndUnit and leaves the rest of row
 * binding to the parent adapter. Each method first offers its call to PatchProxy, and a reported
 * patch runs instead of the body.
 */
package com.sankuai.movie.movie.moviefixboard;

import android.content.Context;
import android.os.Bundle;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.FixBoardBoxAdapter;
import com.sankuai.movie.movie.moviefixboard.adapter.FixBoardBoxBaseAdapter;

public class MovieSeaBoxNewFragment extends MovieFixBoardParentNewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieSeaBoxNewFragment newInstance(int boardId, int boardType) {
        Object[] args = {Integer.valueOf(boardId), Integer.valueOf(boardType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3ccdedb285f7d592037ec993bf922707", 4611686018427387904L)) {
            return (MovieSeaBoxNewFragment) PatchProxy.accessDispatch(args, null, redirect, true, "3ccdedb285f7d592037ec993bf922707");
        }
        MovieSeaBoxNewFragment movieSeaBoxNewFragment = new MovieSeaBoxNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", boardId);
        bundle.putInt("board_type", boardType);
        movieSeaBoxNewFragment.setArguments(bundle);
        return movieSeaBoxNewFragment;
    }

    @Override
    public FixBoardBoxBaseAdapter createAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ccbab161ca2ebc415ed670358f555a7d", 4611686018427387904L)) {
            return (FixBoardBoxBaseAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "ccbab161ca2ebc415ed670358f555a7d");
        }
        return new SeaBoxAdapter(getActivity());
    }

    /**
     * Extends FixBoardBoxAdapter, not the base adapter, so the parent's row binding is kept and
     * only the box-office texts are replaced.
     */
    class SeaBoxAdapter extends FixBoardBoxAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SeaBoxAdapter(Context context) {
            super(context);
            Object[] args = {MovieSeaBoxNewFragment.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "3a5cbc013717c223badf0c574444890a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "3a5cbc013717c223badf0c574444890a");
            }
        }

        @Override
        public void setBoxTextAndUnit(FixBoardBoxBaseAdapter.BoxItemViews holder, Movie movie, int position) {
            Object[] args = {holder, movie, Integer.valueOf(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "4de14397ba7af9f9fbc43b59f23f37b9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "4de14397ba7af9f9fbc43b59f23f37b9");
                return;
            }
            super.setBoxTextAndUnit(holder, movie, position);
            // The total box office is rounded to a whole number before formatting, so 5234.6 is
            // shown as "5235" inside the total-tickets string.
            holder.rankView.setText(MovieSeaBoxNewFragment.this.getString(R.string.text_total_tickets_dolls, String.valueOf(Math.round(movie.getSumBoxOffice()))));
            // The label is fixed text meaning last weekend's box office, not a string resource, so
            // it is not localized.
            holder.boxTipView.setText("上周末票房");
            // Math.round returns a long, so the weekend figure prints without decimals: 1234.4
            // becomes "1234", shown with the unit below.
            holder.bigYellowView.setText(String.valueOf(Math.round(movie.getWeekBoxOffice())));
            // The unit means ten thousand US dollars, so the number above is in that unit, not in
            // single dollars.
            holder.smallYellowView.setText("万美元");
            // Rebinds the wish button through a checker built on the enclosing fragment.
            holder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieSeaBoxNewFragment.this)).updateWishState(movie.getId(), position);
        }
    }
}
