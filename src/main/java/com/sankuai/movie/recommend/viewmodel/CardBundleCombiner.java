/*
 * Combines one movie card, one movie detail model and one video set into a RecommendAllModel
 * through RecommendViewModel.buildBundle; its shared INSTANCE is the combiner that loadCards
 * passes to ZipUtils.zip3.
 */
package com.sankuai.movie.recommend.viewmodel;

import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.recommendvideos.RecommendMovieCard;
import com.drarevel.rest.model.recommendvideos.RecommendVideos;

import rx.functions.Func3;

public final class CardBundleCombiner implements Func3 {
    public static final CardBundleCombiner INSTANCE = new CardBundleCombiner();

    @Override // rx.functions.Func3
    public Object call(Object obj, Object obj2, Object obj3) {
        // Arguments are cast by position, so callers must supply card, detail model and videos in
        // exactly that order.
        RecommendMovieCard recommendMovieCard = (RecommendMovieCard) obj;
        MovieModel movieModel = (MovieModel) obj2;
        return RecommendViewModel.buildBundle(recommendMovieCard, movieModel, (RecommendVideos) obj3);
    }
}
