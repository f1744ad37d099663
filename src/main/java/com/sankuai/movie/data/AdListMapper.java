/*
 * Maps an ad list to its first ImageAd, or null, through AppDataRepository.toFirstAd.
 */
package com.sankuai.movie.data;

import java.util.List;

import rx.functions.Func1;

public final class AdListMapper implements Func1 {
    public static final AdListMapper INSTANCE = new AdListMapper();

    @Override
    public final Object call(Object obj) {
        return AppDataRepository.toFirstAd((List) obj);
    }
}
