package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;

import rx.functions.Func1;

/**
 * Turns each URL string into the observable from BonusImageHelper.toImageObservable. One
 * loader and one callback are shared across all URLs.
 */
public final class ImageLoadFunc implements Func1 {
  public final BonusImageHelper helper;
  public final ImageLoader imageLoader;
  public final BitmapCallback callback;

  public ImageLoadFunc(BonusImageHelper helper, ImageLoader imageLoader,
      BitmapCallback callback) {
    this.helper = helper;
    this.imageLoader = imageLoader;
    this.callback = callback;
  }

  @Override
  public final Object call(Object url) {
    return BonusImageHelper.toImageObservable(helper, imageLoader, callback, (String) url);
  }

}
