/*
 * Receives the poster bitmap from the image loader, shows it in the block's poster view, and hands
 * the blurred background to PosterBlurLayoutListener for the next global layout.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.drarevel.android.image.service.BitmapCallback;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置海报背景
 */
public final class PosterBitmapCallback extends BitmapCallback {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final MovieInfoBlockBase block;

   public PosterBitmapCallback(MovieInfoBlockBase movieInfoBlockBase) {
      this.block = movieInfoBlockBase;
   }

   @Override
   public final void onSuccess(Bitmap bitmap) {
      if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "17bd267efab574fada8f21b954f29873", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "17bd267efab574fada8f21b954f29873");
         return;
      }
      this.block.posterImage.setImageBitmap(bitmap);
      // Waiting for a global layout means the listener reads the block's width and height after
      // layout, rather than the values at load time.
      this.block.getViewTreeObserver().addOnGlobalLayoutListener(new PosterBlurLayoutListener(this, bitmap));
   }

   /**
    * Load errors are ignored, leaving the poster and background unchanged.
    */
   @Override
   public final void onError(Exception exc) {
   }
}
