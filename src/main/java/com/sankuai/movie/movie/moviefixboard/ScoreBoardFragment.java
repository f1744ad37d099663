package com.sankuai.movie.movie.moviefixboard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import android.util.TypedValue;
import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.BaseBoardAdapter;

public class ScoreBoardFragment extends FixBoardBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ScoreBoardFragment newInstance(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13317113)) {
            return (ScoreBoardFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13317113);
        }
        Bundle bundle = new Bundle();
        ScoreBoardFragment scoreBoardFragment = new ScoreBoardFragment();
        bundle.putInt("board_id", i);
        bundle.putInt("board_type", i2);
        scoreBoardFragment.setArguments(bundle);
        return scoreBoardFragment;
    }

    @Override // com.sankuai.movie.movie.moviefixboard.FixBoardBaseFragment
    public final BaseBoardAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15996723)) {
            return (BaseBoardAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15996723);
        }
        return new ScoreBoardAdapter(requireActivity());
    }

    final class ScoreBoardAdapter extends BaseBoardAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ScoreBoardAdapter(Context context) {
            super(context);
            Object[] objArr = {ScoreBoardFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10860193)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10860193);
            }
        }

        @Override // com.sankuai.movie.movie.moviefixboard.adapter.BaseBoardAdapter
        public final void bindViewHolder(BaseBoardAdapter.BoardViewHolder boardViewHolder, Movie movie, int i) {
            Object[] objArr = {boardViewHolder, movie, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8436286)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8436286);
                return;
            }
            boardViewHolder.name.setText(movie.getNm());
            boardViewHolder.star.setVisibility(View.INVISIBLE);
            boardViewHolder.pubDesc.setText(MovieUtils.movieActorFormat(movie.getStar()));
            boardViewHolder.rank.setText(movie.getPubDesc());
            boardViewHolder.numBg.setVisibility(View.VISIBLE);
            if (i < 3) {
                boardViewHolder.numBg.setImageResource(R.drawable.yellow_bevel);
            } else {
                boardViewHolder.numBg.setImageResource(R.drawable.gray_bevel);
            }
            if (i > 8) {
                boardViewHolder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            } else {
                boardViewHolder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }
            boardViewHolder.boardNum.setText(String.valueOf(i + 1));
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(this.imageLoader, boardViewHolder.image, movie.getImg(), R.drawable.bg_default_cat_gray);
            } else {
                boardViewHolder.image.setImageResource(R.drawable.bg_default_cat_gray);
            }
            if (movie.getScore() <= 0.0d) {
                boardViewHolder.bigYellow.setText("");
                boardViewHolder.smallYellow.setText(this.mContext.getResources().getString(R.string.movie_search_not_grade));
                boardViewHolder.firstYellow.setVisibility(View.GONE);
            } else {
                if (movie.getGlobalReleased()) {
                    boardViewHolder.firstYellow.setVisibility(View.GONE);
                } else {
                    boardViewHolder.firstYellow.setVisibility(View.VISIBLE);
                }
                boardViewHolder.bigYellow.setText(String.valueOf(movie.getScore()));
                boardViewHolder.smallYellow.setText(this.resources.getString(R.string.text_goal));
            }
            boardViewHolder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(ScoreBoardFragment.this)).updateWishState(movie.getId(), i);
        }
    }
}
