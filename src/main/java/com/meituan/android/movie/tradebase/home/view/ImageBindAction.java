/*
 * Rx action that receives a loaded BitmapGridDrawable and passes it to the static
 * BonusImageHelper.bindImage, together with the helper, image view, round image view, placeholder
 * view and bitmap callback fixed at construction.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.BitmapCallback;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.common.view.RoundImageView;

import rx.functions.Action1;

public final class ImageBindAction implements Action1 {
  public final BonusImageHelper helper;
  public final ImageView imageView;
  public final RoundImageView roundImageView;
  public final View placeholder;
  public final BitmapCallback callback;

  public ImageBindAction(BonusImageHelper helper, ImageView imageView,
      RoundImageView roundImageView, View placeholder,
      BitmapCallback callback) {
    this.helper = helper;
    this.imageView = imageView;
    this.roundImageView = roundImageView;
    this.placeholder = placeholder;
    this.callback = callback;
  }

  @Override
  public final void call(Object bitmapGridDrawable) {
    // The emitted value is cast without a check, so the upstream observable must emit
    // BitmapGridDrawable or this throws ClassCastException.
    BonusImageHelper.bindImage(helper, imageView, roundImageView, placeholder, callback,
        (BitmapGridDrawable) bitmapGridDrawable);
  }

}
