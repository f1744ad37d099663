/*
 * Declares saving and reading a float score keyed by book id.
 */
package com.sankuai.movie.movie.bookdetail.service;

import com.drarevel.android.serviceloader.IProvider;

public interface IMyBookScoreProvider extends IProvider {
    void insertBookScore(long id, float score);

    float getBookScore(long id);
}
