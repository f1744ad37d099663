/*
 * Hosts one native MSI view inside a React Native view group and keeps that view sized to the
 * wrapper. setMsiView stores the child, adds it, and registers a layout-change listener that
 * places the child over the wrapper's full bounds. onMeasure forces the child to the exact sizes
 * in the incoming specs. Every requestLayout also posts a LayoutRunnable, which calls back into
 * measureAndLayout once the wrapper has its current size. The constructor registers the wrapper as
 * a host lifecycle listener, and onHostDestroy removes it again.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.android.mrn.config.MrnToMsiConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MsiWrapperView extends ReactViewGroup implements LifecycleEventListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null until setMsiView runs. Until then, requestLayout and onMeasure leave the child alone.
   */
  public View msiView;

  /**
   * Holds the config's isPostOnAnimationDisabled value. postLayout reads it only for the component
   * named MRNAISearchBox.
   */
  public boolean animationEnabled;

  /**
   * Compared in postLayout to choose how the layout task is posted.
   */
  public String componentName;

  public MsiWrapperView(Context context) {
    super(context);
    if (PatchProxy.isSupport(
            new Object[] {context}, this, changeQuickRedirect, 16482040)) {
      PatchProxy.accessDispatch(new Object[] {context}, this, changeQuickRedirect, 16482040);
      return;
    }
    // The wrapper registers itself only when built with a ReactContext, and onHostDestroy performs
    // the matching removal.
    if (context instanceof ReactContext) {
      ((ReactContext) context).addLifecycleEventListener(this);
    }
    animationEnabled = MrnToMsiConfig.getInstance().isPostOnAnimationDisabled();
  }

  public final void setComponentName(String name) {
    componentName = name;
  }

  public final void setMsiView(final View msiView) {
    if (PatchProxy.isSupport(new Object[] {msiView}, this, changeQuickRedirect, 16050187)) {
      PatchProxy.accessDispatch(new Object[] {msiView}, this, changeQuickRedirect, 16050187);
      return;
    }
    // The field is set before addView because addView triggers requestLayout. With the field
    // already set, that call posts the first layout of the new child.
    this.msiView = msiView;
    addView(msiView);
    addOnLayoutChangeListener(new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6,
              int i7) {
        // The child is laid out from the wrapper's own origin at its full size. For example, a
        // wrapper resized to 400 by 200 places the child at (0, 0, 400, 200).
        msiView.layout(0, 0, view.getWidth(), view.getHeight());
      }
    });
  }

  private void postLayout(final View view, final int width, final int height) {
    if (PatchProxy.isSupport(new Object[] {view, new Integer(width), new Integer(height)}, this,
            changeQuickRedirect, 1329261)) {
      PatchProxy.accessDispatch(new Object[] {view,  new Integer(width),  new Integer(height)}, this, changeQuickRedirect, 1329261);
      return;
    }
    // The runnable is posted on the child's queue, not the wrapper's. When it runs, it reads the
    // wrapper's size afresh, so the width and height arguments don't reach it.
    final LayoutRunnable runnable = new LayoutRunnable(this, view);
    // The AI search box is laid out on the next animation frame unless the config turns that off.
    if ("MRNAISearchBox".equals(componentName) && !animationEnabled) {
      view.postOnAnimation(runnable);
    } else {
      view.post(runnable);
    }
  }

  private void measureAndLayout(View msiView) {
    if (PatchProxy.isSupport(new Object[] {msiView}, this, changeQuickRedirect, 9745770)) {
      PatchProxy.accessDispatch(new Object[] {msiView}, this, changeQuickRedirect, 9745770);
      return;
    }
    // Reads the wrapper's laid-out size at run time. A wrapper that has never been laid out gives
    // 0 by 0, and the child is then measured to zero.
    final int width = getWidth();
    final int height = getHeight();
    msiView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    // Keeps the child's current position and bounds, so only the new measurement is applied here.
    // Moving and resizing the child is left to the layout-change listener added in setMsiView.
    msiView.layout(msiView.getLeft(), msiView.getTop(), msiView.getRight(), msiView.getBottom());
  }

  @Override
  public final void requestLayout() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8216384)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8216384);
      return;
    }

    // The superclass request runs first, so the wrapper's own layout is scheduled as usual. The
    // posted task then covers the child.
    super.requestLayout();
    if (msiView != null) {
      postLayout(msiView, getMeasuredWidth(), getMeasuredHeight());
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(
            new Object[] {widthMeasureSpec, heightMeasureSpec},
            this,
            changeQuickRedirect,
            11196253)) {
      PatchProxy.accessDispatch(
              new Object[] {widthMeasureSpec, heightMeasureSpec},
              this,
              changeQuickRedirect,
              11196253);
      return;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (msiView != null) {
      // The size is taken whatever the spec mode is. For example, an AT_MOST 500 width measures
      // the child at exactly 500.
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      msiView.measure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }

  @Override
  public final void onHostResume() {}

  @Override
  public final void onHostPause() {}

  @Override
  public final void onHostDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3584907)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3584907);
      return;
    }
    // Undoes the registration done in the constructor so the host context no longer calls back
    // into this view.
    Context context = getContext();
    if (context instanceof ReactContext) {
      ((ReactContext) context).removeLifecycleEventListener(this);
    }
  }

  public final View getMsiView() {
    return msiView;
  }

  // Called from LayoutRunnable to measure and lay out the wrapped view.
  public static void layoutView(MsiWrapperView wrapperView, View view) {
    wrapperView.measureAndLayout(view);
  }

  /**
   * Does nothing unless PatchProxy supplies a replacement, which is why no return follows the
   * dispatch.
   */
  public final void refresh() {
    if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, 6833207)) {
      PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, 6833207);
    }
  }
}
