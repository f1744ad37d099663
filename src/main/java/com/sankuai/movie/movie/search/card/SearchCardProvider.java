/*
 * Contract for sources that turn search results into CardItem lists, whole or per layout block,
 * and restyle their cards.
 */
package com.sankuai.movie.movie.search.card;

import java.util.List;

public interface SearchCardProvider {

    void applyShowStyle(boolean isLarge, int showStyle);

    List<CardItem> getCards();

    List<CardItem> getCardsForLayout(boolean firstBlock, boolean lastBlock, boolean includeMoreTip);

}
