/*
 * Loading layout that fills the default pull_clip drawable through its level as the pull grows,
 * and shows the text view in place of the progress bar while refreshing. Both views come from the
 * parent class; resetImpl() undoes the swap and empties the drawable, while the pull and release
 * states change nothing.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class ClipLoadingLayout extends BaseLoadingLayout {
  public ClipLoadingLayout(Context context, PullToRefreshBase.Mode mode,
      PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
    super(context, mode, scrollDirection, attrs);
  }

  @Override
  protected int getDefaultDrawableResId() {
    return R.drawable.pull_clip;
  }

  @Override
  protected final void onLoadingDrawableSet(Drawable imageDrawable) {

  }

  @Override
  protected final void onPullImpl(float scaleOfLayout) {
    float angle = scaleOfLayout * 2 - 1;
    if (angle > 0) {
      // Only the second half of the pull fills the drawable: scale 0.75 gives level 5000, scale
      // 1.0 gives 10000, and scale 0.5 or less leaves the level unchanged.
      int level = (int) (scaleOfLayout * 10000 * 2 - 10000);
      progressBar.getDrawable().setLevel(Math.min(10000, level));
    }
  }

  @Override
  protected final void pullToRefreshImpl() {
    // NO-OP
  }

  @Override
  protected final void refreshingImpl() {
    textView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  protected final void releaseToRefreshImpl() {
    // NO-OP
  }

  @Override
  protected final void resetImpl() {
    textView.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    progressBar.getDrawable().setLevel(0);
  }
}
