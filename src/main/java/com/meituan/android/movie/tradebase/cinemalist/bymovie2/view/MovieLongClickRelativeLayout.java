/*
 * A RelativeLayout that detects long presses in dispatchTouchEvent, which sees each event before
 * its children do, so holding anywhere on it can fire its own long click. ACTION_DOWN records the
 * touch point and posts longPressRunnable after the system long-press timeout. A release, or a
 * move beyond the touch slop, removes the pending runnable. When the runnable fires, it sets
 * longPressTriggered and calls performLongClick, unless onTouchEvent saw the down and set
 * touchDown. Once the long press has fired, the release is returned as false without reaching the
 * children.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLongClickRelativeLayout extends RelativeLayout {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Integer coordinates of the last ACTION_DOWN, relative to this view; later moves are measured
    * against them.
    */
   public int downX;
   public int downY;
   public Runnable longPressRunnable;
   /**
    * Delay in milliseconds before the posted runnable fires.
    */
   public int longPressTimeout;
   public boolean longPressTriggered;
   public boolean touchDown;
   public int touchSlop;

   public MovieLongClickRelativeLayout(Context context) {
      this(context, (AttributeSet)null);
      Object[] args = new Object[]{context};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 5416947)) {
         PatchProxy.accessDispatch(args, this, redirect, 5416947);
      }
   }

   public MovieLongClickRelativeLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      Object[] args = new Object[]{context, attrs};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 8605446)) {
         PatchProxy.accessDispatch(args, this, redirect, 8605446);
      }
   }

   public MovieLongClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyleAttr)};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 2695360)) {
         PatchProxy.accessDispatch(args, this, redirect, 2695360);
      } else {
         // Every gesture starts from these values; ACTION_DOWN resets longPressTriggered and
         // touchDown again.
         this.longPressTriggered = false;
         this.downX = 0;
         this.downY = 0;
         this.touchDown = false;
         this.longPressRunnable = new Runnable() {
            @Override
            public final void run() {
               MovieLongClickRelativeLayout.markLongPressed(MovieLongClickRelativeLayout.this, true);
               // A touch already handled by onTouchEvent suppresses this long click.
               if(MovieLongClickRelativeLayout.this.touchDown) {
                  MovieLongClickRelativeLayout.this.touchDown = false;
               } else {
                  MovieLongClickRelativeLayout.this.performLongClick();
               }
            }
         };
         this.initTouchConfig();
      }
   }

   // Always marks the long press as triggered; the flag argument is ignored.
   public static boolean markLongPressed(MovieLongClickRelativeLayout layout, boolean pressed) {
      layout.longPressTriggered = true;
      return true;
   }

   private void initTouchConfig() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 3847526)) {
         PatchProxy.accessDispatch(args, this, redirect, 3847526);
      } else {
         // The slop is scaled for this context's display. The timeout is the global default.
         this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
         this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
      }
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      Object[] args = new Object[]{event};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if(PatchProxy.isSupport(args, this, redirect, 7729905)) {
         return ((Boolean)PatchProxy.accessDispatch(args, this, redirect, 7729905)).booleanValue();
      } else {
         boolean result;
         // Actions not listed here fall through to the superclass unchanged.
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            this.downX = (int)event.getX();
            this.downY = (int)event.getY();
            this.longPressTriggered = false;
            // Each down posts a fresh runnable on the view's handler, so it runs on the same
            // thread as touch dispatch.
            this.postDelayed(this.longPressRunnable, (long)this.longPressTimeout);
            // Cleared before the super dispatch below, so only this gesture's own onTouchEvent can
            // set it.
            this.touchDown = false;
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_OUTSIDE:
            // Swallow the release once the long press has fired.
            if(this.longPressTriggered) {
               result = false;
               return result;
            }

            // Released before the timeout, so the pending runnable is cancelled and no long click
            // fires.
            this.removeCallbacks(this.longPressRunnable);
            break;
         case MotionEvent.ACTION_MOVE:
            // Example with a slop of 24 px and a down at (100, 100): a move to (120, 110) is
            // within both limits and is passed on, while a move to (130, 100) cancels the long
            // press.
            if(!(Math.abs(event.getX() - (float)this.downX) > (float)this.touchSlop) && !(Math.abs(event.getY() - (float)this.downY) > (float)this.touchSlop)) {
               return super.dispatchTouchEvent(event);
            }

            this.removeCallbacks(this.longPressRunnable);
         }

         result = super.dispatchTouchEvent(event);
         return result;
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Object[] args = new Object[]{event};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      boolean handled;
      if(PatchProxy.isSupport(args, this, redirect, 15824545)) {
         handled = ((Boolean)PatchProxy.accessDispatch(args, this, redirect, 15824545)).booleanValue();
      } else {
         // Reached only when no child consumed the down, so touchDown marks a press that this view
         // handled itself.
         if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDown = true;
         }

         handled = super.onTouchEvent(event);
      }

      return handled;
   }
}
