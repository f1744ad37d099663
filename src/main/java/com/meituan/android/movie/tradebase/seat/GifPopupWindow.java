/*
 * Shows a seat animation in a popup that sizes itself to its content and sits just above a given
 * point. The constructor inflates the layout and records the animation view's declared width and
 * height plus a 2dp gap. setGifMovie and setOffsets prepare the next show. showNearView closes any
 * popup already showing, sets a completion callback that closes the popup, places it and starts
 * playback. Every method first asks PatchProxy whether a patch is registered and, if so, runs that
 * patch instead of its own body.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.graphics.Movie;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动效PopWindow
 */
public final class GifPopupWindow extends PopupWindow {
  /**
   * Patch hook read by every PatchProxy check in this class; while it stays null, each method runs
   * its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The 2dp gap in pixels between the animation's bottom edge and the target point.
   */
  public int margin;
  /**
   * Extra shift added to the computed position; both stay 0 until setOffsets is called.
   */
  public int offsetX, offsetY;
  public int gifWidth, gifHeight;
  public OnGifCompleteListener listener;

  public Context context;
  public MovieSeatGifView seatGifView;

  public static OnGifCompleteListener getListener(GifPopupWindow popupWindow) {
    return popupWindow.listener;
  }

  public GifPopupWindow(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6442082)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6442082);
    } else {
      this.context = context;
      initView();
    }
  }

  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5307195)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5307195);
    } else {
      View contentView = LayoutInflater.from(context).inflate(R.layout.movie_seat_popwindow_gif_layout, null);
      seatGifView = contentView.findViewById(R.id.seat_gif_view);
      setContentView(contentView);
      setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      margin = TradeViewUtils.dpToPx(context, 2.0F);
      // These come from the layout params, so they are the sizes declared in the layout, not
      // measured ones; showNearView centres the popup with them.
      gifWidth = seatGifView.getLayoutParams().width;
      gifHeight = seatGifView.getLayoutParams().height;
    }
  }

  public final void setGifMovie(SeatGifResource gifResource) {
    if (PatchProxy.isSupport(new Object[]{gifResource}, this, changeQuickRedirect, 7765263)) {
      PatchProxy.accessDispatch(new Object[]{gifResource}, this, changeQuickRedirect, 7765263);
      return;
    }

    // A null resource, or one with no decoded Movie, leaves the view's current animation
    // unchanged.
    if (gifResource == null || gifResource.gifMovie == null) {
      return;
    }

    seatGifView.setGifMovie(gifResource);
  }

  public final Movie getGifMovie() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10940692)) {
      return (Movie) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10940692);
    } else {
      return seatGifView.getGifMovie();
    }
  }

  /**
   * The array must hold at least two values: index 0 is the x shift and index 1 the y shift, in
   * pixels.
   */
  public final void setOffsets(int[] offsets) {
    if (PatchProxy.isSupport(new Object[]{offsets}, this, changeQuickRedirect, 9863560)) {
      PatchProxy.accessDispatch(new Object[]{offsets}, this, changeQuickRedirect, 9863560);
    } else {
      this.offsetX = offsets[0];
      this.offsetY = offsets[1];
    }
  }

  public final void showNearView(View anchor, int centerX, int centerY) {
    if (PatchProxy.isSupport(new Object[]{anchor, centerX, centerY}, this, changeQuickRedirect, 11597088)) {
      PatchProxy.accessDispatch(new Object[]{anchor, centerX, centerY}, this, changeQuickRedirect, 11597088);
    } else {
      // Any popup already on screen is closed first so this call shows a fresh one at the new
      // position.
      if (isShowing()) {
        dismiss();
      }

      seatGifView.setOnCompleteListener(new MovieSeatGifView.OnCompleteListener() {
        @Override
        public final void onComplete() {
          (new Handler()).post(new java.lang.Runnable() {
            @Override
            public final void run() {
             GifPopupWindow.this.dismiss();
            }
          });
          if (GifPopupWindow.getListener(GifPopupWindow.this) != null) {
            GifPopupWindow.getListener(GifPopupWindow.this);
          }

        }
      });
      // The x and y values are the popup's top-left corner, which centres it over the point with
      // its bottom a margin above it; e.g. centerX 300, gifWidth 120 gives x 240, and centerY 500,
      // gifHeight 120, margin 6 gives y 374.
      showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, centerX - gifWidth / 2 + offsetX, centerY - gifHeight - margin + offsetY);
      seatGifView.play();
    }
  }

  public interface OnGifCompleteListener {
  }
}
