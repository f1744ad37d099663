/*
 * Rx action for the error path: it casts the emitted value to Throwable and hands it, with the
 * held image view, to BonusImageHelper.handleImageError.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.widget.ImageView;

import rx.functions.Action1;

public final class ImageErrorAction implements Action1 {
  public final ImageView imageView;

  public ImageErrorAction(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override
  public final void call(Object throwable) {
    BonusImageHelper.handleImageError(imageView, (Throwable) throwable);
  }

}
