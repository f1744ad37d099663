/*
 * Shows a box-office board as a list of movies, built on MovieFixboardParentFragment, which
 * supplies the list rows and view holders. newInstance stores the board id and type in the
 * arguments. createAdapter plugs in BoxOfficeAdapter, whose bindItem fills each row with the total
 * and weekend box office and a wish button. Every method opens with a PatchProxy guard that runs a
 * replacement, when one is registered, instead of the body.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.os.Bundle;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

public class MovieSeaBoxFragment extends MovieFixboardParentFragment {
    public static ChangeQuickRedirect patchRedirect8;

    /**
     * Use this instead of the constructor so that board_id and board_type travel in the arguments
     * and survive recreation.
     */
    public static MovieSeaBoxFragment newInstance(int boardId, int boardType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(boardId), Integer.valueOf(boardType)}, null, patchRedirect8, true, "4e6718da690c6e38505dc05be4eb653a", 4611686018427387904L)) {
            return (MovieSeaBoxFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(boardId), Integer.valueOf(boardType)}, null, patchRedirect8, true, "4e6718da690c6e38505dc05be4eb653a");
        }
        MovieSeaBoxFragment fragment = new MovieSeaBoxFragment();
        Bundle args = new Bundle();
        args.putInt("board_id", boardId);
        args.putInt("board_type", boardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final ItemListAdapter<Movie> createAdapter() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect8, false, "768a7c07dd867a29d7244034a3f10ff7", 4611686018427387904L) ? (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect8, false, "768a7c07dd867a29d7244034a3f10ff7") : new BoxOfficeAdapter(getActivity());
    }

    final class BoxOfficeAdapter extends MovieFixboardParentFragment.BoardAdapter {
        public static ChangeQuickRedirect patchRedirect9;

        public BoxOfficeAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieSeaBoxFragment.this, context}, this, patchRedirect9, false, "b9216405c87aa5812858f29f56fe25a2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieSeaBoxFragment.this, context}, this, patchRedirect9, false, "b9216405c87aa5812858f29f56fe25a2");
            }
        }

        @Override
        public final void bindItem(MovieFixboardParentFragment.ViewHolder holder, Movie movie) {
            if (PatchProxy.isSupport(new Object[]{holder, movie}, this, patchRedirect9, false, "7605a3b57867caeb0392af5feefd2cdd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, movie}, this, patchRedirect9, false, "7605a3b57867caeb0392af5feefd2cdd");
                return;
            }
            // The total is rounded to a whole number before display, so 1234.6 becomes 1235, and
            // is then placed into the text_total_tickets_dolls string.
            holder.rank.setText(MovieSeaBoxFragment.this.getString(R.string.text_total_tickets_dolls, String.valueOf(Math.round(movie.getSumBoxOffice()))));
            holder.boxTip.setText("上周末票房");
            // The large figure is the weekly box office, rounded the same way, with a fixed unit
            // label beside it.
            holder.bigYellow.setText(String.valueOf(Math.round(movie.getWeekBoxOffice())));
            holder.smallYellow.setText("万美元");
            // Refreshes the wish state for this movie, passing 0 as the second argument on every
            // row.
            holder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieSeaBoxFragment.this)).updateWishState(movie.getId(), 0);
        }
    }
}
