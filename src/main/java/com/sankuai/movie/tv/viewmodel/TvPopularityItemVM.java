package com.sankuai.movie.tv.viewmodel;

import com.sankuai.movie.R;
import com.sankuai.movie.tv.model.TVPopularity;

/**
 * Popularity list item as the item bindings show it: rank, cover, title and wish state of one
 * TVPopularity. update rebinds the same view model to a newer entry.
 */
public class TvPopularityItemVM extends PopularityItemViewModel {

    public TvPopularityItemVM(TVPopularity item) {
        update(item);
    }

    public final void update(TVPopularity item) {
        getTitle().set(item.movieName);
        getOrderText().set(String.valueOf(item.rank));
        getOrderBgRes().set(R.drawable.board_rank_bg);
        getCover().set(item.movieImg);
        getWishTvIsSelected().set(item.wish);
        getWishTvText().set(item.wish ? R.string.movie_wished : R.string.movie_card_wish_look);
        getWishTvTextColor().set(item.wish ? 0xFF999999 : 0xFFF03D37);
    }
}
