package com.sankuai.movie.movie.moviefixboard;

import android.content.Context;
import android.os.Bundle;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.BaseBoardAdapter;
import com.sankuai.movie.movie.moviefixboard.adapter.BoardAdapter;

public class DollsBoardFragment extends FixBoardBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DollsBoardFragment newInstance(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4174628)) {
            return (DollsBoardFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4174628);
        }
        DollsBoardFragment dollsBoardFragment = new DollsBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", i);
        bundle.putInt("board_type", i2);
        dollsBoardFragment.setArguments(bundle);
        return dollsBoardFragment;
    }

    @Override // com.sankuai.movie.movie.moviefixboard.FixBoardBaseFragment
    public final BaseBoardAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9596097)) {
            return (BaseBoardAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9596097);
        }
        return new DollsBoardAdapter(getActivity());
    }

    final class DollsBoardAdapter extends BoardAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DollsBoardAdapter(Context context) {
            super(context);
            Object[] objArr = {DollsBoardFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8422320)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8422320);
            }
        }

        @Override // com.sankuai.movie.movie.moviefixboard.adapter.BoardAdapter
        public final void bindExtra(BaseBoardAdapter.BoardViewHolder boardViewHolder, Movie movie, int i) {
            Object[] objArr = {boardViewHolder, movie, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11937144)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11937144);
                return;
            }
            super.bindExtra(boardViewHolder, movie, i);
            boardViewHolder.rank.setText(DollsBoardFragment.this.getString(R.string.text_total_tickets_dolls, String.valueOf(Math.round(movie.getSumBoxOffice()))));
            boardViewHolder.boxTip.setText("");
            boardViewHolder.bigYellow.setText(String.valueOf(Math.round(movie.getWeekBoxOffice())));
            boardViewHolder.smallYellow.setText("");
            boardViewHolder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(DollsBoardFragment.this)).updateWishState(movie.getId(), i);
        }
    }
}
