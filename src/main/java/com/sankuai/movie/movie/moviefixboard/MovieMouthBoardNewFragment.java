/*
 * Builds one movie board fragment whose rows show each movie's name, stars, release text, rank
 * badge, poster, rating and wish button. newInstance stores the board id and type in the arguments
 * bundle, and createAdapter supplies the inner adapter whose operateView fills one row holder for
 * a given position. Each method first passes its arguments to PatchProxy.isSupport, and when that
 * reports a patch, accessDispatch runs in place of the body.
 */
package com.sankuai.movie.movie.moviefixboard;

import android.util.TypedValue;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.FixBoardBoxBaseAdapter;

public class MovieMouthBoardNewFragment extends MovieFixBoardParentNewFragment {
    /**
     * Static hook passed to PatchProxy by every method of this class to decide whether a patch
     * replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The keys board_id and board_type are the same ones used by the other board fragments in this
     * package, so they must stay in step with whatever reads the arguments back.
     */
    public static MovieMouthBoardNewFragment newInstance(int boardId, int boardType) {
        Object[] args = {Integer.valueOf(boardId), Integer.valueOf(boardType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Static factory, so the dispatch target is null and the static flag is true, unlike the
        // instance methods below.
        if (PatchProxy.isSupport(args, null, redirect, true, "d71a62e4b106c30c1c299b5fd103cf43", 4611686018427387904L)) {
            return (MovieMouthBoardNewFragment) PatchProxy.accessDispatch(args, null, redirect, true, "d71a62e4b106c30c1c299b5fd103cf43");
        }
        MovieMouthBoardNewFragment movieMouthBoardNewFragment = new MovieMouthBoardNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", boardId);
        bundle.putInt("board_type", boardType);
        movieMouthBoardNewFragment.setArguments(bundle);
        return movieMouthBoardNewFragment;
    }

    @Override
    public FixBoardBoxBaseAdapter createAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fb8bd2c75fd3d5040f9ce10df0210616", 4611686018427387904L)) {
            return (FixBoardBoxBaseAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "fb8bd2c75fd3d5040f9ce10df0210616");
        }
        // Uses the hosting activity as the adapter context, so this must run while the fragment is
        // attached.
        return new MouthNewBaseAdapter(getActivity());
    }

    /**
     * Inner rather than static so that operateView can hand the enclosing fragment to the wish
     * checker.
     */
    class MouthNewBaseAdapter extends FixBoardBoxBaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MouthNewBaseAdapter(Context context) {
            // Java requires the super call first, so the patch check can only follow it; a patch
            // here runs after the base adapter is already set up.
            super(context);
            Object[] args = {MovieMouthBoardNewFragment.this, context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "5599e9460ba0db4bf02f48c7581a7e7b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "5599e9460ba0db4bf02f48c7581a7e7b");
            }
        }

        @Override
        public void operateView(FixBoardBoxBaseAdapter.BoxItemViews holder, Movie movie, int position) {
            Object[] args = {holder, movie, Integer.valueOf(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "798865a45c9dc7c6f9325bded497c8bc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "798865a45c9dc7c6f9325bded497c8bc");
                return;
            }
            holder.nameView.setText(movie.getNm());
            // INVISIBLE rather than GONE keeps the actor line's space, so the row height stays the
            // same as rows on other boards.
            holder.actorView.setVisibility(View.INVISIBLE);
            // The formatted star list goes into createView, and the release text goes into
            // rankView, so each text appears one slot away from the field name.
            holder.createView.setText(MovieUtils.movieActorFormat(movie.getStar()));
            holder.rankView.setText(movie.getPubDesc());
            holder.numBgView.setVisibility(View.VISIBLE);
            // Positions are zero-based, so 0 to 2 (ranks 1 to 3) get the yellow badge and every
            // later rank gets the gray one.
            if (position < 3) {
                holder.numBgView.setImageResource(R.drawable.yellow_bevel);
            } else {
                holder.numBgView.setImageResource(R.drawable.gray_bevel);
            }
            // Position 9 shows "10", the first two-digit rank, so from there the number shrinks to
            // 10sp to fit the badge.
            if (position > 8) {
                holder.boardNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            } else {
                holder.boardNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }
            holder.boardNumView.setText(String.valueOf(position + 1));
            // No image request is started when the movie has no image URL.
            if (!TextUtils.isEmpty(movie.getImg())) {
                this.imageLoader.loadWithPlaceHolder(holder.imageView, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
            }
            // A score of zero or below is treated as unrated: the big number is cleared, the small
            // text reads the not-graded string, and firstYellowView is hidden.
            if (movie.getScore() <= 0.0d) {
                holder.bigYellowView.setText("");
                holder.smallYellowView.setText(this.mContext.getResources().getString(R.string.movie_search_not_grade));
                holder.firstYellowView.setVisibility(View.GONE);
            } else {
                // For rated movies, firstYellowView shows only while the movie is not globally
                // released.
                if (movie.getGlobalReleased()) {
                    holder.firstYellowView.setVisibility(View.GONE);
                } else {
                    holder.firstYellowView.setVisibility(View.VISIBLE);
                }
                holder.bigYellowView.setText(String.valueOf(movie.getScore()));
                holder.smallYellowView.setText(this.resources.getString(R.string.text_goal));
            }
            // Binds the wish button through a fragment-based checker and passes the row position
            // along with the movie id.
            holder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieMouthBoardNewFragment.this)).updateWishState(movie.getId(), position);
        }
    }
}
