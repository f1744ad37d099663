/*
 * A horizontal LinearLayoutManager whose smooth scrolls stop with the target item centred in the
 * RecyclerView, not just brought into view. smoothScrollToPosition builds a CenterSmoothScroller
 * for the target and hands it to startSmoothScroll. The scroller's calculateDtToFit supplies the
 * centring offset, and calculateSpeedPerPixel sets a fixed pace per inch. After any super call,
 * each constructor and method first asks PatchProxy whether the static redirect supports it, and
 * if so dispatches the call there instead of running the body shown.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CenterLinearLayoutManager extends LinearLayoutManager {
   public static ChangeQuickRedirect changeQuickRedirect;

   // Always lays out horizontally and not reversed; the given orientation and reverse flag are ignored.
   public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, LinearLayoutManager.HORIZONTAL, false);
      // The args array reports 0 and false, the forced values, not the orientation and reverse
      // flag that were passed in.
      Object[] args = new Object[]{context, Integer.valueOf(0), Byte.valueOf((byte)0)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 16774218)) {
         PatchProxy.accessDispatch(args, this, redirect, 16774218);
      }
   }

   /**
    * Unlike the other constructor, this one keeps whatever orientation and reverse setting the XML
    * attributes give.
    */
   public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 8501548)) {
         PatchProxy.accessDispatch(args, this, redirect, 8501548);
      }
   }

   @Override
   public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
      Object[] args = new Object[]{recyclerView, state, Integer.valueOf(position)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 9965717)) {
         PatchProxy.accessDispatch(args, this, redirect, 9965717);
      } else {
         // A new scroller is built on every call, and its target position must be set before
         // startSmoothScroll runs it.
         RecyclerView.SmoothScroller scroller = new CenterLinearLayoutManager.CenterSmoothScroller(recyclerView.getContext());
         scroller.setTargetPosition(position);
         this.startSmoothScroll(scroller);
      }
   }

   /**
    * Changes only where a LinearSmoothScroller stops and how fast it moves; the rest of the
    * scrolling is inherited.
    */
   static final class CenterSmoothScroller extends LinearSmoothScroller {
      public static ChangeQuickRedirect changeQuickRedirect;

      private CenterSmoothScroller(Context context) {
         super(context);
         Object[] args = new Object[]{context};
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if(PatchProxy.isSupport(args, this, redirect, 8540453)) {
            PatchProxy.accessDispatch(args, this, redirect, 8540453);
         }
      }

      // 100 ms per inch of scrolling.
      @Override
      public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
         Object[] args = new Object[]{metrics};
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // At densityDpi 160 this is 100 / 160 = 0.625 ms per pixel, so 160 px take about 100 ms;
         // at 480 dpi it is about 0.21 ms per pixel.
         return PatchProxy.isSupport(args, this, redirect, 4846349)?((Float)PatchProxy.accessDispatch(args, this, redirect, 4846349)).floatValue():100.0F / (float)metrics.densityDpi;
      }

      // Offset that moves the child's centre onto the box's centre.
      @Override
      public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
         Object[] args = new Object[]{Integer.valueOf(viewStart), Integer.valueOf(viewEnd), Integer.valueOf(boxStart), Integer.valueOf(boxEnd), Integer.valueOf(snapPreference)};
         ChangeQuickRedirect redirect = changeQuickRedirect;
         // snapPreference is ignored. Example: box 0..1080 and child 100..300 give 0 + 540 - (100
         // + 100) = 340, so the child's centre at 200 moves to 540. Integer division rounds odd
         // widths down, which can leave the result off by one pixel.
         return PatchProxy.isSupport(args, this, redirect, 4321324)?((Integer)PatchProxy.accessDispatch(args, this, redirect, 4321324)).intValue():(boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2));
      }
   }
}
