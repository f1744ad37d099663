/*
 * Maps a list emitted by an Rx stream to AdDataRepository.firstAd's result, sharing one instance
 * because the mapper holds no state.
 */
package com.sankuai.movie.movie;

import java.util.List;

import com.drarevel.android.adx.net.AdDataRepository;

import rx.functions.Func1;

public final class AdListMapper implements Func1 {
    public static final AdListMapper INSTANCE = new AdListMapper();

    @Override
    public Object call(Object ads) {
        return AdDataRepository.firstAd((List) ads);
    }
}
