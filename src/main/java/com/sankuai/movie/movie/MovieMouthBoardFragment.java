package com.sankuai.movie.movie;

import android.util.TypedValue;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

public class MovieMouthBoardFragment extends MovieFixboardParentFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieMouthBoardFragment newInstance(int i, int i2) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            MovieMouthBoardFragment movieMouthBoardFragment = new MovieMouthBoardFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("board_id", i);
            bundle.putInt("board_type", i2);
            movieMouthBoardFragment.setArguments(bundle);
            return movieMouthBoardFragment;
        }
        return (MovieMouthBoardFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, "");
    }

    @Override
    public final ItemListAdapter<Movie> createAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return new MouthBoardAdapter(getActivity());
        }
        return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    final class MouthBoardAdapter extends ItemListAdapter<Movie> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MouthBoardAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieMouthBoardFragment.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieMouthBoardFragment.this, context}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "");
            }
            View itemView = MovieMouthBoardFragment.this.getItemView(view, viewGroup);
            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            Movie movie = getItem(i);
            viewHolder.name.setText(movie.getNm());
            viewHolder.actor.setVisibility(View.INVISIBLE);
            viewHolder.create.setText(MovieUtils.movieActorFormat(movie.getStar()));
            viewHolder.rank.setText(movie.getPubDesc());
            viewHolder.numBg.setVisibility(View.VISIBLE);
            if (i < 3) {
                viewHolder.numBg.setImageResource(R.drawable.yellow_bevel);
            } else {
                viewHolder.numBg.setImageResource(R.drawable.gray_bevel);
            }
            if (i > 8) {
                viewHolder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            } else {
                viewHolder.boardNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }
            viewHolder.boardNum.setText(String.valueOf(i + 1));
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(MovieMouthBoardFragment.this.imageLoader, viewHolder.image, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
            } else {
                viewHolder.image.setImageResource(R.drawable.bg_default_cat_gray);
            }
            if (movie.getScore() <= 0.0d) {
                viewHolder.bigYellow.setText("");
                viewHolder.smallYellow.setText(MovieMouthBoardFragment.this.getString(R.string.movie_search_not_grade));
                viewHolder.firstYellow.setVisibility(View.GONE);
            } else {
                if (movie.getGlobalReleased()) {
                    viewHolder.firstYellow.setVisibility(View.GONE);
                } else {
                    viewHolder.firstYellow.setVisibility(View.VISIBLE);
                }
                viewHolder.bigYellow.setText(String.valueOf(movie.getScore()));
                viewHolder.smallYellow.setText(MovieMouthBoardFragment.this.getString(R.string.text_goal));
            }
            viewHolder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieMouthBoardFragment.this)).updateWishState(movie.getId(), i);
            return itemView;
        }
    }
}
