/*
 * Stateless RxJava Func1, shared through INSTANCE, that unwraps each emitted
 * TitleAreaData.BoardSight into its TitleAreaData via SearchRepositoryImpl.toTitleArea.
 */
package com.sankuai.movie.movie.search.api;

import com.sankuai.movie.movie.search.model.TitleAreaData;

import rx.functions.Func1;

public final class BoardSightMapper implements Func1 {
    public static final BoardSightMapper INSTANCE = new BoardSightMapper();

    @Override
    public final Object call(Object sight) {
        return SearchRepositoryImpl.toTitleArea((TitleAreaData.BoardSight) sight);
    }
}
