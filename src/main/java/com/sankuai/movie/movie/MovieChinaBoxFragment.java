/*
 * Shows a box-office board of movies by reusing MovieFixboardParentFragment and supplying an
 * adapter that fills each row with box-office figures. newInstance stores the board id and type
 * under the same argument keys MovieActorBoardFragment uses, and createAdapter hands the parent
 * this row binder.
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

public class MovieChinaBoxFragment extends MovieFixboardParentFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MovieChinaBoxFragment newInstance(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, "17468f559ea33fae5822040c3669a857", 4611686018427387904L)) {
            return (MovieChinaBoxFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect, true, "17468f559ea33fae5822040c3669a857");
        }
        MovieChinaBoxFragment movieChinaBoxFragment = new MovieChinaBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", i);
        bundle.putInt("board_type", i2);
        movieChinaBoxFragment.setArguments(bundle);
        return movieChinaBoxFragment;
    }

    /**
     * Overrides only bindItem; row inflation and the ViewHolder come from BoardAdapter.
     */
    final class BoxOfficeAdapter extends BoardAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BoxOfficeAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieChinaBoxFragment.this, context}, this, changeQuickRedirect, false, "32fe6da9e6c60792eea36fa353ab377b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieChinaBoxFragment.this, context}, this, changeQuickRedirect, false, "32fe6da9e6c60792eea36fa353ab377b");
            }
        }

        @Override
        public final void bindItem(ViewHolder viewHolder, Movie movie) {
            if (PatchProxy.isSupport(new Object[]{viewHolder, movie}, this, changeQuickRedirect, false, "5a39794cddaf7ebe8bd5c43cb3826dec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewHolder, movie}, this, changeQuickRedirect, false, "5a39794cddaf7ebe8bd5c43cb3826dec");
                return;
            }
            // Total box office is rounded to a whole number and formatted through
            // text_total_tickets. Daily box office is rounded the same way, so 1234.6 shows as
            // 1235, with the 昨日票房 tip and the 万元 unit.
            viewHolder.rank.setText(MovieChinaBoxFragment.this.getString(R.string.text_total_tickets, new Object[]{String.valueOf(Math.round(movie.getSumBoxOffice()))}));
            viewHolder.boxTip.setText("昨日票房");
            viewHolder.bigYellow.setText(String.valueOf(Math.round(movie.getDailyBoxOffice())));
            viewHolder.smallYellow.setText("万元");
            // Each bind gives the wish button a checker tied to this fragment and refreshes its
            // state for the row's movie id.
            viewHolder.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(MovieChinaBoxFragment.this)).updateWishState(movie.getId(), 0);
        }
    }

    @Override
    public final ItemListAdapter<Movie> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ba5b953637bdaa32a422166e27fa99e", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ba5b953637bdaa32a422166e27fa99e");
        }
        return new BoxOfficeAdapter(getActivity());
    }
}
