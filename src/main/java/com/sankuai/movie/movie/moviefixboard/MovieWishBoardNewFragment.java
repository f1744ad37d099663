/*
 * Builds a movie board fragment ranked by wishes, where each row shows the monthly wish increase
 * and, above a threshold, the total wish count. newInstance stores the board id and type as
 * arguments, and createAdapter returns the inner WishAdapter. Its operateView fills a row and
 * attaches a wish listener that calls setTotalWishNum again and adjusts the movie's monthly count
 * when the user toggles the wish. Each method first offers its call to PatchProxy, and a reported
 * patch runs instead of the body.
 */
package com.sankuai.movie.movie.moviefixboard;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.FixBoardBoxBaseAdapter;

public class MovieWishBoardNewFragment extends MovieFixBoardParentNewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieWishBoardNewFragment newInstance(int boardId, int boardType) {
        Object[] args = {Integer.valueOf(boardId), Integer.valueOf(boardType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "87a188fd7d5a7a0c9331673210c0d53c", 4611686018427387904L)) {
            return (MovieWishBoardNewFragment) PatchProxy.accessDispatch(args, null, redirect, true, "87a188fd7d5a7a0c9331673210c0d53c");
        }
        MovieWishBoardNewFragment movieWishBoardNewFragment = new MovieWishBoardNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", boardId);
        bundle.putInt("board_type", boardType);
        movieWishBoardNewFragment.setArguments(bundle);
        return movieWishBoardNewFragment;
    }

    @Override
    public FixBoardBoxBaseAdapter createAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b193c6a94cc5d677bb0543911e09ae52", 4611686018427387904L)) {
            return (FixBoardBoxBaseAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "b193c6a94cc5d677bb0543911e09ae52");
        }
        return new WishAdapter(getActivity());
    }

    /**
     * Inner class so the listener and the wish checker can reach the enclosing fragment.
     */
    class WishAdapter extends FixBoardBoxBaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WishAdapter(Context context) {
            super(context);
            Object[] args = {MovieWishBoardNewFragment.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "f3391ff9e437a3301dd4d768f39ffa46", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "f3391ff9e437a3301dd4d768f39ffa46");
            }
        }

        @Override
        public void operateView(final FixBoardBoxBaseAdapter.BoxItemViews holder, final Movie movie, int position) {
            Object[] args = {holder, movie, Integer.valueOf(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "538b053371a90a9fe46998f32678365b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "538b053371a90a9fe46998f32678365b");
                return;
            }
            // The color and margins are reapplied on every bind, so a recycled row never keeps
            // another board's styling.
            holder.boxTipView.setTextColor(this.resources.getColor(R.color.hex_ffb400));
            DimensionUtils.setMargins(holder.boxTipView, 0, DimensionUtils.dpToPx(1.0f), DimensionUtils.dpToPx(2.0f), 0);
            holder.nameView.setText(movie.getNm());
            holder.actorView.setText(movie.getStar());
            holder.createView.setText(movie.getPubDesc());
            holder.boxTipView.setVisibility(View.VISIBLE);
            holder.boxTipView.setText(MovieWishBoardNewFragment.this.getString(R.string.movieboard_month_increase));
            holder.rankView.setVisibility(View.VISIBLE);
            // Sets rankView from the local total wish count before the listener exists; the
            // listener calls the same method again on each state change.
            setTotalWishNum(holder, movie);
            holder.numBgView.setVisibility(View.VISIBLE);
            if (position < 3) {
                holder.numBgView.setImageResource(R.drawable.yellow_bevel);
            } else {
                holder.numBgView.setImageResource(R.drawable.gray_bevel);
            }
            // The cutoff is position 9, so ranks up to 10 stay at 12 and only rank 11 onward
            // shrinks; setTextSize with a plain float uses sp.
            if (position > 9) {
                holder.boardNumView.setTextSize(10.0f);
            } else {
                holder.boardNumView.setTextSize(12.0f);
            }
            holder.boardNumView.setText(String.valueOf(position + 1));
            if (!TextUtils.isEmpty(movie.getImg())) {
                this.imageLoader.loadWithPlaceHolder(holder.imageView, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
            }
            // The big number is the monthly wish count formatted by MovieUtils, and the unit text
            // is cleared because the label sits in boxTipView.
            holder.bigYellowView.setText(MovieUtils.getWishFormatNum(movie.getMonthWish()));
            holder.smallYellowView.setText("");
            holder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieWishBoardNewFragment.this)).setWishListener(new ActionMovieWishView1.WishStateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStateChanged(boolean isInitialState, boolean isWished) {
                    Object[] args = {new Byte(isInitialState ? (byte) 1 : 0), new Byte(isWished ? (byte) 1 : 0)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "86a2e2bb1b05d1203cce011b7a4f2ebd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "86a2e2bb1b05d1203cce011b7a4f2ebd");
                        return;
                    }
                    // The total is re-read from the local provider on every state change, so
                    // rankView reflects the new wish immediately.
                    WishAdapter.this.setTotalWishNum(holder, movie);
                    // Only real toggles adjust the monthly count; the initial report would
                    // otherwise add or remove a wish that was already counted.
                    if (!isInitialState) {
                        Movie boardMovie = movie;
                        // The shared Movie object is changed in place: with 120 monthly wishes,
                        // wishing makes it 121 and unwishing makes it 119, and later binds of that
                        // movie show the new value.
                        boardMovie.setMonthWish(boardMovie.getMonthWish() + (isWished ? 1 : -1));
                        holder.bigYellowView.setText(MovieUtils.getWishFormatNum(movie.getMonthWish()));
                    }
                }
            }).updateWishState(movie.getId(), position);
        }

        /**
         * Shows the total wish count in rankView only when MovieUtils.isShowWishNumOver50 accepts
         * it, and otherwise hides the view.
         */
        private void setTotalWishNum(FixBoardBoxBaseAdapter.BoxItemViews holder, Movie movie) {
            Object[] args = {holder, movie};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "153dfdbd37de8b13b0c6a79d609c6738", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "153dfdbd37de8b13b0c6a79d609c6738");
                return;
            }
            // The count comes from the locally loaded LocalWishProvider for this movie id, not
            // from the board data.
            int wishCount = ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
            if (MovieUtils.isShowWishNumOver50(wishCount)) {
                holder.rankView.setVisibility(View.VISIBLE);
                holder.rankView.setText(this.resources.getString(R.string.movieboard_total_wish_number, String.valueOf(wishCount)));
                return;
            }
            // INVISIBLE keeps the line's space, so rows with and without a total stay the same
            // height.
            holder.rankView.setVisibility(View.INVISIBLE);
        }
    }
}
