/*
 * Shows a monthly wish board: a ranked list of movies with their monthly wish counts, drawn on
 * MovieFixboardParentFragment's item views. onCreate caches Resources for the adapter.
 * WishBoardAdapter.getView binds each row, draws rank badges from the position and reads the local
 * wish count through bindWishCount. A wish listener on each row calls bindWishCount again after a
 * change and, when its first flag is false, moves the movie's monthly count by one. This keeps the
 * shown number in step with wish changes without reloading the list.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

public class MovieWishBoardFragment extends MovieFixboardParentFragment {
    public static ChangeQuickRedirect patchRedirect10;
    /**
     * Set in onCreate and read by getView, so rows must not be bound before onCreate has run.
     */
    public Resources resources;

    /**
     * Use this instead of the constructor so that board_id and board_type travel in the arguments
     * and survive recreation.
     */
    public static MovieWishBoardFragment newInstance(int boardId, int boardType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(boardId), Integer.valueOf(boardType)}, null, patchRedirect10, true, "d15893b229dcfca28c9630f7f52d254e", 4611686018427387904L)) {
            return (MovieWishBoardFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(boardId), Integer.valueOf(boardType)}, null, patchRedirect10, true, "d15893b229dcfca28c9630f7f52d254e");
        }
        MovieWishBoardFragment fragment = new MovieWishBoardFragment();
        Bundle args = new Bundle();
        args.putInt("board_id", boardId);
        args.putInt("board_type", boardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect10, false, "12c34b2b02e1bab586ef74f107709247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect10, false, "12c34b2b02e1bab586ef74f107709247");
            return;
        }
        super.onCreate(savedInstanceState);
        this.resources = getContext().getResources();
    }

    @Override
    public final ItemListAdapter<Movie> createAdapter() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect10, false, "e79b2e69ba6a0f982cb5ed4edbac8806", 4611686018427387904L) ? (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect10, false, "e79b2e69ba6a0f982cb5ed4edbac8806") : new WishBoardAdapter(getActivity());
    }

    final class WishBoardAdapter extends ItemListAdapter<Movie> {
        public static ChangeQuickRedirect patchRedirect;

        public WishBoardAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieWishBoardFragment.this, context}, this, patchRedirect, false, "965e54b061730f6374cf58e8b6513bdb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieWishBoardFragment.this, context}, this, patchRedirect, false, "965e54b061730f6374cf58e8b6513bdb");
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, patchRedirect, false, "a5d29eac67313c9b75bade971fafa2bb", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, patchRedirect, false, "a5d29eac67313c9b75bade971fafa2bb");
            }
            // The returned view's tag is expected to hold the ViewHolder, which the cast on the
            // next line relies on.
            View view = MovieWishBoardFragment.this.getItemView(convertView, parent);
            ViewHolder holder = (ViewHolder) view.getTag();
            // Color and padding are set only on a freshly created view; a recycled view keeps them
            // from its first bind.
            if (convertView == null) {
                holder.boxTip.setTextColor(MovieWishBoardFragment.this.resources.getColor(R.color.hex_ffb400));
                DimensionUtils.setPadding(holder.boxTip, 0, DimensionUtils.dpToPx(1.0f), DimensionUtils.dpToPx(2.0f), 0);
            }
            Movie movie = getItem(position);
            holder.name.setText(movie.getNm());
            holder.actor.setText(movie.getStar());
            holder.create.setText(movie.getPubDesc());
            holder.boxTip.setVisibility(View.VISIBLE);
            holder.boxTip.setText(MovieWishBoardFragment.this.getString(R.string.movieboard_month_increase));
            // rank is made visible here, then bindWishCount may hide it again.
            holder.rank.setVisibility(View.VISIBLE);
            bindWishCount(holder, movie);
            holder.numBg.setVisibility(View.VISIBLE);
            // Positions 0 to 2, shown as ranks 1 to 3, get the yellow badge; every later row gets
            // the gray one.
            if (position < 3) {
                holder.numBg.setImageResource(R.drawable.yellow_bevel);
            } else {
                holder.numBg.setImageResource(R.drawable.gray_bevel);
            }
            // The smaller text starts at position 10, shown as 11; position 9 shows 10 at the
            // normal size.
            if (position > 9) {
                holder.boardNum.setTextSize(10.0f);
            } else {
                holder.boardNum.setTextSize(12.0f);
            }
            holder.boardNum.setText(String.valueOf(position + 1));
            // With an empty image URL, no load is made and the default image is shown.
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(MovieWishBoardFragment.this.imageLoader, holder.image, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
            } else {
                holder.image.setImageResource(R.drawable.bg_default_cat_gray);
            }
            // The monthly wish count is formatted by MovieUtils.getWishFormatNum, and the small
            // label beside it is cleared.
            holder.bigYellow.setText(MovieUtils.getWishFormatNum(movie.getMonthWish()));
            holder.smallYellow.setText("");
            // The listener captures this row's holder and movie; updateWishState then receives the
            // movie id and the position.
            holder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieWishBoardFragment.this)).setWishListener(new ActionMovieWishView1.WishStateListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onStateChanged(boolean type, boolean status) {
                    int i = 1;
                    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(type ? (byte) 1 : 0), Byte.valueOf(status ? (byte) 1 : 0)}, this, patchRedirect, false, "9c55ee165c437fa2cdb6eba3479ee32d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(type ? (byte) 1 : 0), Byte.valueOf(status ? (byte) 1 : 0)}, this, patchRedirect, false, "9c55ee165c437fa2cdb6eba3479ee32d");
                        return;
                    }
                    // The local wish count is re-read on every state change.
                    WishBoardAdapter.this.bindWishCount(holder, movie);
                    // The monthly count changes only when type is false: status true adds one and
                    // false subtracts one, so 120 becomes 121 or 119.
                    if (!type) {
                        if (!status) {
                            i = -1;
                        }
                        movie.setMonthWish(i + movie.getMonthWish());
                        holder.bigYellow.setText(MovieUtils.getWishFormatNum(movie.getMonthWish()));
                    }
                }
            }).updateWishState(movie.getId(), position);
            return view;
        }

        private void bindWishCount(ViewHolder holder, Movie movie) {
            if (PatchProxy.isSupport(new Object[]{holder, movie}, this, patchRedirect, false, "49ff9b3b57e953a211971995cdfd91dd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, movie}, this, patchRedirect, false, "49ff9b3b57e953a211971995cdfd91dd");
                return;
            }
            // Reads this movie's locally stored wish count through the service loader on each
            // bind.
            int wishNum = ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
            // When isShowWishNumOver50 accepts the count, it is shown in rank; otherwise rank
            // becomes INVISIBLE, which, unlike GONE, keeps its space in the row.
            if (MovieUtils.isShowWishNumOver50(wishNum)) {
                holder.rank.setVisibility(View.VISIBLE);
                holder.rank.setText(getString(R.string.movieboard_total_wish_number, String.valueOf(wishNum)));
                return;
            }
            holder.rank.setVisibility(View.INVISIBLE);
        }
    }
}
