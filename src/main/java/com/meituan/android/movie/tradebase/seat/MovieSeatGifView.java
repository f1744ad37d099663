/*
 * Plays a GIF, decoded as an android.graphics.Movie, scaled to fit the view, centered horizontally
 * and bottom-aligned, for a set number of loops. The Movie comes either from the gif styleable
 * attribute in the constructor or from setGifMovie. onMeasure sizes the view and computes the
 * scale, onLayout turns that into draw offsets, and onDraw advances time, draws and schedules the
 * next frame while playing. play() starts a run; once loopCount durations have passed, updateTime
 * stops playback and calls the OnCompleteListener, so a listener must be set before a run ends.
 * The visibility callbacks keep isVisible current, and frames are scheduled only while it is true.
 */
package com.meituan.android.movie.tradebase.seat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

/**
 * 座位选择页面gif播放控件
 */
public class MovieSeatGifView extends View {
  /**
   * PatchProxy checks this first in every method below; when it reports a patch, the call is
   * dispatched there and the method body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Movie size after scaling, set by computeScale during onMeasure.
   */
  public int movieWidth;
  public int movieHeight;
  public int viewWidth;
  public int viewHeight;
  /**
   * Top-left draw position in view pixels, computed in onLayout.
   */
  public float offsetX;
  public float offsetY;
  public OnCompleteListener onCompleteListener;
  /**
   * Uptime of the current run's first frame; 0 means the next updateTime starts a new run.
   */
  public long startTime;
  /**
   * Position within the current loop in milliseconds, passed to Movie.setTime.
   */
  public int time;
  public float scale;
  public boolean mIsPlaying;
  /**
   * Gates scheduleInvalidate, so the frame loop pauses while the view is hidden.
   */
  public boolean isVisible;
  /**
   * Number of full loops per run; setGifMovie recomputes it.
   */
  public int loopCount;
  public int defaultSize;
  /**
   * Stays -1 when the attribute is absent; movie then stays null until setGifMovie.
   */
  public int gifRes;
  public Movie movie;

  /**
   * All setup happens in the three-argument constructor this chains to.
   */
  public MovieSeatGifView(final Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4073096)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4073096);
    }
  }

  public MovieSeatGifView(final Context context, final AttributeSet set) {
    this(context, set, -1);
    if (PatchProxy.isSupport(new Object[]{context, set}, this, changeQuickRedirect, 2203135)) {
      PatchProxy.accessDispatch(new Object[]{context, set}, this, changeQuickRedirect, 2203135);
    }
  }

  public MovieSeatGifView(final Context context, final AttributeSet set, final int n) {
    super(context, set, n);
    if (PatchProxy.isSupport(new Object[]{context, set, n}, this, changeQuickRedirect, 12910044)) {
      PatchProxy.accessDispatch(new Object[]{context, set, n}, this, changeQuickRedirect, 12910044);
      return;
    }
    this.startTime = 0L;
    this.time = 0;
    this.scale = 1.0f;
    this.mIsPlaying = false;
    this.isVisible = true;
    this.loopCount = 2;
    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    this.defaultSize = TradeViewUtils.dpToPx(context, 80.0f);
    final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.MovieSeatGifView);
    this.gifRes = obtainStyledAttributes.getResourceId(R.styleable.MovieSeatGifView_gif, -1);
    // The TypedArray is recycled right after reading, before any decoding.
    obtainStyledAttributes.recycle();
    if (this.gifRes != -1) {
      try (InputStream stream = this.getResources().openRawResource(this.gifRes)) {
        this.movie = Movie.decodeStream(stream);
      } catch (IOException e) {
        // Only closing can fail here; the movie is already decoded.
      }
    }
  }

  // 按控件尺寸等比缩放gif
  private void computeScale(final int width, final int height, final int maxWidth, final int maxHeight) {
    if (PatchProxy.isSupport(new Object[]{width, height, maxWidth, maxHeight}, this, MovieSeatGifView.changeQuickRedirect, 9521953)) {
      PatchProxy.accessDispatch(new Object[]{width, height, maxWidth, maxHeight}, this, MovieSeatGifView.changeQuickRedirect, 9521953);
      return;
    }
    // Divides by the larger overflow ratio, so the movie fits both bounds. Example: a 200x100
    // movie in 160x160 gives max(0.625, 1.25) = 1.25, scale 0.8, size 160x80. A 40x40 movie in
    // 80x80 scales up by 2. measureSize never returns 0, so the divisors are nonzero.
    final float movieScale = 1.0f / Math.max((float) height / maxHeight, (float) width / maxWidth);
    this.scale = movieScale;
    this.movieWidth = (int) (width * movieScale);
    this.movieHeight = (int) (height * movieScale);
  }

  private int measureSize(final int n) {
    if (PatchProxy.isSupport(new Object[]{n}, this, MovieSeatGifView.changeQuickRedirect, 1693384)) {
      return (Integer) PatchProxy.accessDispatch(new Object[]{n}, this, MovieSeatGifView.changeQuickRedirect, 1693384);
    }
    final int mode = MeasureSpec.getMode(n);
    int n2 = MeasureSpec.getSize(n);
    switch (mode) {
      // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST: take at most the default. Example:
      // AT_MOST 300 with an 80dp default gives the 80dp size.
      case Integer.MIN_VALUE: {
        n2 = Math.min(this.defaultSize, n2);
        break;
      }
      case MeasureSpec.EXACTLY: {
        break;
      }
      default: {
        n2 = this.defaultSize;
        break;
      }
    }
    // A result of 0, e.g. EXACTLY 0, falls back to defaultSize.
    return n2 == 0 ? this.defaultSize : n2;
  }

  private void scheduleInvalidate() {
    if (PatchProxy.isSupport(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 10009544)) {
      PatchProxy.accessDispatch(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 10009544);
      return;
    }
    if (this.isVisible) {
      // From API 16 the redraw is tied to the next animation frame; older versions invalidate
      // directly.
      if (Build.VERSION.SDK_INT >= 16) {
        this.postInvalidateOnAnimation();
        return;
      }
      this.invalidate();
    }
  }

  // 计算当前帧时间，播放满循环次数后停止并回调
  private void updateTime() {
    if (!PatchProxy.isSupport(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 15887064)) {
      final long uptimeMillis = SystemClock.uptimeMillis();
      // The first frame after play() or setGifMovie starts the clock.
      if (this.startTime == 0L) {
        this.startTime = uptimeMillis;
      }
      int duration;
      if (this.movie != null) {
        duration = this.movie.duration();
      }
      else {
        duration = 0;
      }
      int duration2 = duration;
      // A zero duration counts as 1000 ms, so the modulo and the loop limit below still work.
      if (duration == 0) {
        duration2 = 1000;
      }
      // Example: a duration of 800 and loopCount 2 end the run once more than 1600 ms have passed.
      if (uptimeMillis - this.startTime > this.loopCount * duration2) {
        // stop() runs before the listener, so the listener already sees playback stopped.
        this.stop();
        this.onCompleteListener.onComplete();
        return;
      }
      // Example: 1000 ms elapsed with an 800 ms duration gives time 200.
      this.time = (int)((uptimeMillis - this.startTime) % duration2);
    }
    else {
      PatchProxy.accessDispatch(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 15887064);
    }
  }

  private void drawMovie(final Canvas canvas) {
    if (!PatchProxy.isSupport(new Object[]{canvas}, this, MovieSeatGifView.changeQuickRedirect, 10134848)) {
      if (this.movie == null) {
        return;
      }
      this.movie.setTime(this.time);
      canvas.save();
      canvas.scale(this.scale, this.scale);
      // The canvas is scaled, so the offsets are divided by scale to land at offsetX/offsetY in
      // view pixels. Example: scale 0.8 and offsetX 40 draw at 50, which is 40 on screen.
      this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
      canvas.restore();
      return;
    }
    PatchProxy.accessDispatch(new Object[]{canvas}, this, MovieSeatGifView.changeQuickRedirect, 10134848);
  }

  /**
   * 开始播放
   */
  public final void play() {
    if (PatchProxy.isSupport(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 8356885)) {
      PatchProxy.accessDispatch(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 8356885);
      return;
    }
    this.mIsPlaying = true;
    this.isVisible = true;
    // Resetting startTime makes the next updateTime start a fresh run; invalidate brings in the
    // first onDraw.
    this.startTime = 0L;
    this.time = 0;
    this.invalidate();
  }

  private void stop() {
    if (!PatchProxy.isSupport(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 4282830)) {
      // Doing nothing when already stopped keeps the idle onDraw call to stop() from invalidating
      // again and redrawing endlessly.
      if (this.mIsPlaying == true) {
        this.startTime = 0L;
        this.time = 0;
        this.mIsPlaying = false;
        this.isVisible = false;
        this.invalidate();
      }
      return;
    }
    PatchProxy.accessDispatch(new Object[0], this, MovieSeatGifView.changeQuickRedirect, 4282830);
  }

  /**
   * 设置gif及循环次数
   *
   * @param seatGifResource gif资源
   */
  public void setGifMovie(SeatGifResource seatGifResource) {
    if (!PatchProxy.isSupport(new Object[]{seatGifResource}, this, MovieSeatGifView.changeQuickRedirect, 16403699)) {
      // seatGifResource must be non-null. time and mIsPlaying are left as they are.
      this.movie = seatGifResource.gifMovie;
      // A new layout pass makes onMeasure recompute the scale for this movie.
      this.requestLayout();
      this.startTime = 0;
      int duration = 0;
      if (this.movie != null) {
        duration = this.movie.duration();
      }
      if (seatGifResource.expiresAt > 0 && duration > 0) {
        // expiresAt is split into whole loops of the movie's duration. Example: 3000 over 800
        // gives 3 loops. A value below the duration gives 0, which ends the run at the first frame
        // after it starts.
        this.loopCount = (int) seatGifResource.expiresAt / duration;
      } else {
        this.loopCount = 2;
      }
      return;
    }
    PatchProxy.accessDispatch(new Object[]{seatGifResource}, this, MovieSeatGifView.changeQuickRedirect, 16403699);
  }

  public Movie getGifMovie() {
    return this.movie;
  }

  @Override
  public void onDraw(final Canvas canvas) {
    if (!PatchProxy.isSupport(new Object[]{canvas}, this, MovieSeatGifView.changeQuickRedirect, 3826758)) {
      // Time runs only while playing, since updateTime may end playback and call the listener.
      if (this.mIsPlaying) {
        this.updateTime();
      }
      // updateTime may have just ended the run, so mIsPlaying is checked again before drawing.
      if (this.mIsPlaying) {
        this.drawMovie(canvas);
        this.scheduleInvalidate();
        return;
      }
      this.stop();
    }
    else {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, MovieSeatGifView.changeQuickRedirect, 3826758);
    }
  }

  @Override
  public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
    if (PatchProxy.isSupport(new Object[] { (byte) (b ? 1 : 0), n, n2, n3, n4 }, this, MovieSeatGifView.changeQuickRedirect, 1695349)) {
      PatchProxy.accessDispatch(new Object[] { (byte) (b ? 1 : 0), n, n2, n3, n4 }, this, MovieSeatGifView.changeQuickRedirect, 1695349);
      return;
    }
    super.onLayout(b, n, n2, n3, n4);
    // Uses the measured size, not the layout bounds. Example: a 160x160 view with a 160x80 movie
    // gives offsetX 0 and offsetY 80.
    this.offsetX = (this.viewWidth - this.movieWidth) / 2.0f;
    this.offsetY = this.viewHeight - this.movieHeight;
    this.isVisible = (View.VISIBLE == this.getVisibility());
  }

  @Override
  public void onMeasure(final int n, final int n2) {
    if (PatchProxy.isSupport(new Object[] { n, n2 }, this, MovieSeatGifView.changeQuickRedirect, 1742541)) {
      PatchProxy.accessDispatch(new Object[] { n, n2 }, this, MovieSeatGifView.changeQuickRedirect, 1742541);
      return;
    }
    this.viewWidth = this.measureSize(n);
    this.viewHeight = this.measureSize(n2);
    if (this.movie != null) {
      this.computeScale(this.movie.width(), this.movie.height(), this.viewWidth, this.viewHeight);
    }
    this.setMeasuredDimension(this.viewWidth, this.viewHeight);
  }

  @Override
  public void onScreenStateChanged(final int n) {
    if (!PatchProxy.isSupport(new Object[] { n }, this, MovieSeatGifView.changeQuickRedirect, 3543604)) {
      super.onScreenStateChanged(n);
      // 1 is View.SCREEN_STATE_ON.
      this.isVisible = (n == 1);
      this.scheduleInvalidate();
      return;
    }
    PatchProxy.accessDispatch(new Object[] { n }, this, MovieSeatGifView.changeQuickRedirect, 3543604);
  }

  @Override
  public void onVisibilityChanged(final View view, final int n) {
    if (!PatchProxy.isSupport(new Object[] { view, n }, this, MovieSeatGifView.changeQuickRedirect, 7731227)) {
      super.onVisibilityChanged(view, n);
      // 0 is View.VISIBLE; the changed view may be this view or an ancestor.
      this.isVisible = (n == 0);
      this.scheduleInvalidate();
      return;
    }
    PatchProxy.accessDispatch(new Object[] { view, n }, this, MovieSeatGifView.changeQuickRedirect, 7731227);
  }

  @Override
  public void onWindowVisibilityChanged(final int n) {
    if (!PatchProxy.isSupport(new Object[] { n }, this, MovieSeatGifView.changeQuickRedirect, 7562884)) {
      super.onWindowVisibilityChanged(n);
      this.isVisible = (n == 0);
      this.scheduleInvalidate();
      return;
    }
    PatchProxy.accessDispatch(new Object[] { n }, this, MovieSeatGifView.changeQuickRedirect, 7562884);
  }

  /**
   * updateTime calls this listener without a null check when a run ends.
   */
  public void setOnCompleteListener(final OnCompleteListener onCompleteListener) {
    this.onCompleteListener = onCompleteListener;
  }

  public interface OnCompleteListener {
    void onComplete();
  }
}
