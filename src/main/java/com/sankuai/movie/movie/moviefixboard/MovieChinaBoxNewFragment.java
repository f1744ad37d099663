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

public class MovieChinaBoxNewFragment extends MovieFixBoardParentNewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieChinaBoxNewFragment newInstance(int id, int type) {
        Object[] objArr = {Integer.valueOf(id), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (MovieChinaBoxNewFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        MovieChinaBoxNewFragment fragment = new MovieChinaBoxNewFragment();
        Bundle args = new Bundle();
        args.putInt("board_id", id);
        args.putInt("board_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FixBoardBoxBaseAdapter createAdapter() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (FixBoardBoxBaseAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "");
        }
        return new ChinaBoxAdapter(getActivity());
    }

    class ChinaBoxAdapter extends FixBoardBoxAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ChinaBoxAdapter(Context context) {
            super(context);
            Object[] objArr = {MovieChinaBoxNewFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect = ChinaBoxAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public void operateView(FixBoardBoxBaseAdapter.BoxItemViews boxItemViews, Movie movie, int id) {
            ChangeQuickRedirect changeQuickRedirect = ChinaBoxAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{boxItemViews, movie, Integer.valueOf(id)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{boxItemViews, movie, Integer.valueOf(id)}, this, changeQuickRedirect, false, "");
                return;
            }
            boxItemViews.rankView.setText(MovieChinaBoxNewFragment.this.getString(R.string.text_total_tickets, new Object[]{String.valueOf(Math.round(movie.getSumBoxOffice()))}));
            boxItemViews.boxTipView.setText("");
            boxItemViews.bigYellowView.setText(String.valueOf(Math.round(movie.getDailyBoxOffice())));
            boxItemViews.smallYellowView.setText("");
            boxItemViews.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieChinaBoxNewFragment.this)).updateWishState(movie.getId(), id);
        }
    }
}
