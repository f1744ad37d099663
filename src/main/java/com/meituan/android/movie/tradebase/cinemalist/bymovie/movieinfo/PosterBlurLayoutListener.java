/*
 * Turns a loaded poster into the header's background once the block has been laid out. On the
 * first global layout it crops a band of the poster sized by the block's height-to-width ratio and
 * blurs that crop on the computation scheduler. On the main thread it then paints the translucent
 * header color over the result and sets it as the block background. The listener removes itself in
 * finally, so it runs once per registration, and any exception during cropping leaves the
 * background unchanged.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.meituan.android.movie.tradebase.R;
import com.sankuai.common.utils.BitmapBlurrer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class PosterBlurLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final Bitmap sourceBitmap;
   public final PosterBitmapCallback target;

   public PosterBlurLayoutListener(PosterBitmapCallback imageTarget, Bitmap bitmap) {
      this.target = imageTarget;
      this.sourceBitmap = bitmap;
   }

   @Override
   public final void onGlobalLayout() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7339f424f30bcc88adbcd58be34153cd", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7339f424f30bcc88adbcd58be34153cd");
         return;
      }
      // Crop the poster to the block's aspect ratio, then blur it into the block background
      try {
         // height here is the block's height divided by its width, a ratio rather than pixels. A
         // width of 0 makes it infinite, which Math.min clamps to the poster's size, or NaN, which
         // becomes 0 and makes the crop throw into the catch below.
         int width = this.target.block.getWidth();
         float height = ((float) (this.target.block.getHeight() * 1)) / (((float) width) * 1.0f);
         int width2 = this.sourceBitmap.getWidth();
         int height2 = this.sourceBitmap.getHeight();
         int ceil = (int) Math.ceil((double) (((float) this.sourceBitmap.getWidth()) * height));
         // Example: a 440×660 poster at ratio 0.5 gives ceil 220 and min 220, then offset
         // (440−220)/2 = 110 and i = 330. Since 330 ≤ 660, it crops from y 110 with height 220.
         int min = Math.min(Math.min(ceil, this.sourceBitmap.getWidth()), this.sourceBitmap.getHeight());
         int width3 = (this.sourceBitmap.getWidth() - min) / 2;
         int i = width3 + min;
         Bitmap copy;
         // When the band would run past the bottom edge, the whole poster is copied uncropped; for
         // example, a 440×300 poster at ratio 1.0 gives min 300, offset 70 and i 370 > 300.
         if (i > height2) {
            copy = this.sourceBitmap.copy(this.sourceBitmap.getConfig(), true);
         } else {
            // The crop keeps the full width and starts at row width3; copying with the mutable
            // flag set yields a bitmap that can later be drawn on.
            Bitmap cropped = Bitmap.createBitmap(this.sourceBitmap, 0, width3, width2, min);
            copy = cropped.copy(cropped.getConfig(), true);
         }
         if (copy != null) {
            // Clearing first drops any earlier blur job for this block, so only the newest
            // poster's blur can set the background.
            this.target.block.imageSubscriptions.clear();
            // The blur runs on the computation scheduler and the result is applied on the main
            // thread; errors go to Actions.empty() and are ignored.
            this.target.block.imageSubscriptions.add(Observable.just(copy).map((Bitmap source) -> blurBitmap(source)).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Bitmap result) -> setBlurredBackground(this, copy, result), rx.functions.Actions.empty()));
         }
      } catch (Exception unused) {
      } finally {
         // Removing the listener in finally makes it one-shot, whether the crop succeeds or
         // throws.
         this.target.block.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
   }

   public static Bitmap blurBitmap(Bitmap bitmap) {
      if (PatchProxy.isSupport(new Object[]{bitmap}, null, changeQuickRedirect, true, "f77c06058bd9a7ef6cf370c604d2cfd0", 4611686018427387904L)) {
         return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap}, null, changeQuickRedirect, true, "f77c06058bd9a7ef6cf370c604d2cfd0");
      }
      return new BitmapBlurrer(bitmap).blur(30);
   }

   public static void setBlurredBackground(PosterBlurLayoutListener listener, Bitmap bitmap, Bitmap blurred) {
      if (PatchProxy.isSupport(new Object[]{listener, bitmap, blurred}, null, changeQuickRedirect, true, "073c3bb6589491f1387858af65084079", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{listener, bitmap, blurred}, null, changeQuickRedirect, true, "073c3bb6589491f1387858af65084079");
         return;
      }
      // The overlay is drawn into an ARGB_8888 copy of the blurred bitmap. It covers a rectangle
      // the size of the unblurred crop and uses the color the block sets as its initial
      // background.
      Bitmap createBitmap = Bitmap.createBitmap(blurred.copy(Bitmap.Config.ARGB_8888, true));
      Canvas canvas = new Canvas(createBitmap);
      Paint paint = new Paint();
      paint.setColor(ContextCompat.getColor(listener.target.block.getContext(), R.color.movie_color_8c000000));
      canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
      BitmapDrawable bitmapDrawable = new BitmapDrawable(listener.target.block.getResources(), createBitmap);
      // View.setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= 16) {
         listener.target.block.setBackground(bitmapDrawable);
      } else {
         listener.target.block.setBackgroundDrawable(bitmapDrawable);
      }
   }
}
