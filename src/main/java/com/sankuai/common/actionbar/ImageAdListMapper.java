/*
 * Stateless RxJava mapper, shared through INSTANCE, that casts its input to a List and returns
 * AdDataRepository.firstAd's result.
 */
package com.sankuai.common.actionbar;

import java.util.List;

import com.drarevel.android.adx.net.AdDataRepository;

import rx.functions.Func1;

public final class ImageAdListMapper implements Func1 {
    public static final ImageAdListMapper INSTANCE = new ImageAdListMapper();

    @Override
    public final Object call(Object list) {
        return AdDataRepository.firstAd((List) list);
    }
}
