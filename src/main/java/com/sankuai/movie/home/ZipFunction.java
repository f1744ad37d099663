/*
 * A shared Rx Func3 that combines a banner view, a diamond view and a feed zip, in that argument
 * order, into whatever MovieOverseasHomeVM.bindAds returns.
 */
package com.sankuai.movie.home;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.DiamondOverseasView;

import rx.functions.Func3;

public final class ZipFunction implements Func3 {
    public static final ZipFunction instance = new ZipFunction();

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        return MovieOverseasHomeVM.bindAds((AdBannerView) obj, (DiamondOverseasView) obj2, (MovieOverseasHomeVM.OverseasFeedModelZip) obj3);
    }
}
