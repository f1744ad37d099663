package com.sankuai.movie.movie.search.card;

/**
 * How a row of the search card list is drawn.
 */
public enum CardItemType {
    BLOCK_TITLE,
    SHOW,
    SHOW_MORE,
    ITEM_DIVIDER,
    BRAND,
    DRAMA_WISH_CARD,
    DRAMA_TOUR_CARD,
    SHOW_TOUR_CARD
}
