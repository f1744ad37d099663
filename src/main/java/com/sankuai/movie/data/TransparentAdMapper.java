/*
 * Func1 for flatMap that turns an ImageAd, possibly null, into the Observable from
 * AppDataRepository.toTransparentAd.
 */
package com.sankuai.movie.data;

import com.drarevel.android.adx.bean.ImageAd;

import rx.functions.Func1;

public final class TransparentAdMapper implements Func1 {
    public static final TransparentAdMapper INSTANCE = new TransparentAdMapper();

    @Override
    public final Object call(Object obj) {
        return AppDataRepository.toTransparentAd((ImageAd) obj);
    }
}
