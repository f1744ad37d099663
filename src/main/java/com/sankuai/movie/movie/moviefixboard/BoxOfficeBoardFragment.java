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

public class BoxOfficeBoardFragment extends FixBoardBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BoxOfficeBoardFragment newInstance(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4147108)) {
            return (BoxOfficeBoardFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4147108);
        }
        BoxOfficeBoardFragment boxOfficeBoardFragment = new BoxOfficeBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", i);
        bundle.putInt("board_type", i2);
        boxOfficeBoardFragment.setArguments(bundle);
        return boxOfficeBoardFragment;
    }

    @Override // com.sankuai.movie.movie.moviefixboard.FixBoardBaseFragment
    public final BaseBoardAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13612530)) {
            return (BaseBoardAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13612530);
        }
        return new DailyBoxOfficeAdapter(getActivity());
    }

    final class DailyBoxOfficeAdapter extends BoardAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DailyBoxOfficeAdapter(Context context) {
            super(context);
            Object[] objArr = {BoxOfficeBoardFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11955065)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11955065);
            }
        }

        @Override // com.sankuai.movie.movie.moviefixboard.adapter.BoardAdapter
        public final void bindExtra(BaseBoardAdapter.BoardViewHolder boardViewHolder, Movie movie, int i) {
            Object[] objArr = {boardViewHolder, movie, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15069721)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15069721);
                return;
            }
            boardViewHolder.rank.setText(BoxOfficeBoardFragment.this.getString(R.string.text_total_tickets, String.valueOf(Math.round(movie.getSumBoxOffice()))));
            boardViewHolder.boxTip.setText("");
            boardViewHolder.bigYellow.setText(String.valueOf(Math.round(movie.getDailyBoxOffice())));
            boardViewHolder.smallYellow.setText("");
            boardViewHolder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(BoxOfficeBoardFragment.this)).updateWishState(movie.getId(), i);
        }
    }
}
