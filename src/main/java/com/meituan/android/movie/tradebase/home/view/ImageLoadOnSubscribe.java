/*
 * Observable.OnSubscribe that forwards the helper, loader, URL and callback fixed at construction,
 * plus the new subscriber, to BonusImageHelper.loadImage whenever its observable is subscribed.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;

import rx.Observable;
import rx.Subscriber;

public final class ImageLoadOnSubscribe implements Observable.OnSubscribe {
  public final BonusImageHelper helper;
  public final ImageLoader imageLoader;
  public final String url;
  public final BitmapCallback callback;

  public ImageLoadOnSubscribe(BonusImageHelper helper, ImageLoader imageLoader,
      String url, BitmapCallback callback) {
    this.helper = helper;
    this.imageLoader = imageLoader;
    this.url = url;
    this.callback = callback;
  }

  /**
   * This runs once per subscription, so subscribing to the same observable twice calls loadImage
   * twice.
   */
  @Override
  public final void call(Object subscriber) {
    BonusImageHelper.loadImage(helper, imageLoader, url, callback, (Subscriber) subscriber);
  }

}
