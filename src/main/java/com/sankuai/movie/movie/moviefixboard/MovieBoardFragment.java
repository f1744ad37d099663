/*
 * Shows a ranked board of movies by wish count. newInstance stores the board id and type in the
 * fragment arguments, and createAdapter supplies a WishBoardAdapter whose bindViewHolder fills
 * each row from a Movie. Each row shows the month wish count in large yellow text and, when
 * MovieUtils allows it, the total wish count read from the local wish service. The wish button's
 * listener keeps both counts in step: it re-reads the total and, unless keepCount is set, moves
 * the Movie's monthWish by one and redraws it.
 */
package com.sankuai.movie.movie.moviefixboard;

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
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.adapter.BaseBoardAdapter;

/**
 * Fragment 电影 想看 榜单
 */
public class MovieBoardFragment extends FixBoardBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Binds rows for the wish board. As an inner class it loads strings through the enclosing
     * fragment's getString, so it must only bind while that fragment is attached.
     */
    final class WishBoardAdapter extends BaseBoardAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public WishBoardAdapter(Context context) {
            super(context);
            ChangeQuickRedirect changeQuickRedirect = WishBoardAdapter.changeQuickRedirect;
            // When PatchProxy reports a registered redirect for this method, accessDispatch runs
            // instead. The same check opens every method below, and where the method returns right
            // after it, the original body is skipped.
            if (PatchProxy.isSupport(new Object[]{MovieBoardFragment.this, context}, this, changeQuickRedirect, 15658440)) {
                PatchProxy.accessDispatch(new Object[]{MovieBoardFragment.this, context}, this, changeQuickRedirect, 15658440);
            }
        }

        @Override
        public final void bindViewHolder(final BoardViewHolder holder, final Movie movie, final int position) {
            ChangeQuickRedirect changeQuickRedirect = WishBoardAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{holder, movie, new Integer(position)}, this, changeQuickRedirect, 12051101)) {
                PatchProxy.accessDispatch(new Object[]{holder, movie, new Integer(position)}, this, changeQuickRedirect, 12051101);
                return;
            }
            // The tip label's color and margins (top 1 dp, right 2 dp, converted to pixels) are
            // set in code on every bind.
            holder.boxTip.setTextColor(resources.getColor(R.color.hex_ffb400));
            DimensionUtils.setMargins(holder.boxTip, 0, DimensionUtils.dpToPx(1.0F), DimensionUtils.dpToPx(2.0F), 0);

            holder.name.setText(movie.getNm());
            holder.star.setText(movie.getStar());
            holder.pubDesc.setText(movie.getPubDesc());

            //月新增
            holder.boxTip.setVisibility(View.VISIBLE);
            holder.boxTip.setText(MovieBoardFragment.this.getString(R.string.movieboard_month_increase));

            //想看总数
            holder.rank.setVisibility(View.VISIBLE);
            // The rank label is made visible first, then updateWishCount may hide it again when
            // the total does not qualify.
            updateWishCount(holder, movie);

            holder.numBg.setVisibility(View.VISIBLE);
            // Positions 0 to 2, which are ranks 1 to 3, get the yellow badge; every later position
            // gets the gray one.
            if (position < 3) {
                holder.numBg.setImageResource(R.drawable.yellow_bevel);
            } else {
                holder.numBg.setImageResource(R.drawable.gray_bevel);
            }
            // setTextSize(float) is in sp. The smaller 10 sp starts at position 10, which is rank
            // 11, so the two-digit rank 10 still uses 12 sp.
            if (position > 9) {
                holder.boardNum.setTextSize(10.0f);
            } else {
                holder.boardNum.setTextSize(12.0f);
            }
            // Ranks are one-based, so position 0 shows "1".
            holder.boardNum.setText(String.valueOf(position + 1));
            // With an empty image URL the image view shows the default image.
            if (!TextUtils.isEmpty(movie.getImg())) {
                ImageHelper.loadWithDefault(imageLoader, holder.image, movie.getImg(), R.drawable.bg_default_cat_gray);
            } else {
                holder.image.setImageResource(R.drawable.bg_default_cat_gray);
            }
            // The month wish count is formatted by MovieUtils. The small yellow text is cleared so
            // nothing from an earlier bind stays visible.
            holder.bigYellow.setText(MovieUtils.getWishFormatNum(movie.getMonthWish()));
            holder.smallYellow.setText("");
            // The wish button gets a checker built from this fragment and a listener that syncs
            // the counts on each state change. updateWishState then sets the button up for this
            // movie id and position.
            holder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieBoardFragment.this))
                    .setWishListener(new ActionMovieWishView1.WishStateListener() {
                        @Override
                        public final void onStateChanged(boolean keepCount, boolean wished) {
                            updateWishCount(holder, movie);
                            // When keepCount is false the month count moves with the wish state:
                            // 120 becomes 121 on wishing and 119 on un-wishing. The Movie itself
                            // is changed, so a later rebind shows the same number.
                            if (!keepCount) {
                                movie.setMonthWish(movie.getMonthWish() + (wished ? 1 : -1));
                                holder.bigYellow.setText(MovieUtils.getWishFormatNum(movie.getMonthWish()));
                            }
                        }
                    }).updateWishState(movie.getId(), position);
        }

        /**
         * Loads LocalWishProvider through the service loader, using the application context, and
         * asks it for this movie's total wish count. The count is shown in the rank label only
         * when MovieUtils.isShowWishNumOver50 accepts it.
         */
        private void updateWishCount(BoardViewHolder holder, Movie movie) {
            ChangeQuickRedirect changeQuickRedirect = WishBoardAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{holder, movie}, this, changeQuickRedirect, 10877786)) {
                PatchProxy.accessDispatch(new Object[]{holder, movie}, this, changeQuickRedirect, 10877786);
                return;
            }
            int wishCount = ServiceLoaderFacade.load(mContext.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
            if (!MovieUtils.isShowWishNumOver50(wishCount)) {
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift.
                holder.rank.setVisibility(View.INVISIBLE);
                return;
            }
            holder.rank.setVisibility(View.VISIBLE);
            holder.rank.setText(MovieBoardFragment.this.getString(R.string.movieboard_total_wish_number, String.valueOf(wishCount)));
        }
    }

    /**
     * Both values go into the arguments bundle under "board_id" and "board_type", so they are kept
     * when Android recreates the fragment.
     */
    public static MovieBoardFragment newInstance(int boardId, int boardType) {
        ChangeQuickRedirect changeQuickRedirect = MovieBoardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(boardId), new Integer(boardType)}, null, changeQuickRedirect, 1347823)) {
            return (MovieBoardFragment) PatchProxy.accessDispatch(new Object[]{new Integer(boardId), new Integer(boardType)}, null, changeQuickRedirect, 1347823);
        }
        MovieBoardFragment fragment = new MovieBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", boardId);
        bundle.putInt("board_type", boardType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final BaseBoardAdapter createAdapter() {
        ChangeQuickRedirect changeQuickRedirect = MovieBoardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 693893)) {
            return (BaseBoardAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 693893);
        }
        // The activity is the adapter's context, and the base constructor reads resources from it,
        // so this needs the fragment to be attached.
        return new WishBoardAdapter(getActivity());
    }
}
