/*
 * A text view that shows at most a set number of lines and can animate open to its full text and
 * back. The constructor reads android:maxLines (default 1) as the collapsed limit, and setMaxLines
 * and setEllipsize keep copies of what callers pass so the collapsed look can be restored later.
 * Each measure pass while collapsed records whether the text is cut off, and expandText uses that
 * flag to decide whether to post animateExpand, which grows maxHeight to the full text height.
 * animateCollapse shrinks it back and then restores the line limit and ellipsize mode. A shared
 * animator listener keeps the animating flag in step, and a CollapseExpandListener is told of each
 * change.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleExpandableTextView extends AppCompatTextView {
   /**
    * In every method below, when PatchProxy.isSupport returns true the call goes to
    * PatchProxy.accessDispatch, and most bodies then return without running their own code.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Line limit used whenever the view is collapsed; set from the XML attribute in the constructor
    * and from each setMaxLines call.
    */
   public int collapsedMaxLines;
   /**
    * Last mode passed to setEllipsize, kept so it can be reapplied after expanding clears it on
    * the superclass.
    */
   public TextUtils.TruncateAt ellipsize;
   /**
    * Whether the collapsed text is cut off; recomputed only in onMeasure while not expanded, so
    * during expansion it keeps its last collapsed value.
    */
   public boolean ellipsized;
   public boolean expanded;
   public CollapseExpandListener collapseExpandListener;
   /**
    * True from the start to the end of an expand or collapse animation.
    */
   public boolean animating;

   public SimpleExpandableTextView(Context context) {
      this(context, null);
      Object[] args = {context};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "58b30c36f905f325531f0bd67c9c4199", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "58b30c36f905f325531f0bd67c9c4199");
      }
   }

   public SimpleExpandableTextView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      Object[] args = {context, attrs};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6088efaf8f19168577216ec84fbdd960", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6088efaf8f19168577216ec84fbdd960");
      }
   }

   public SimpleExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      Object[] args = {context, attrs, defStyle};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d1d52e65d327c3e59aabf854e8b4f460", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d1d52e65d327c3e59aabf854e8b4f460");
         return;
      }
      // The attribute array holds only maxLines, so index 0 below reads it; when the attribute is
      // absent the limit defaults to 1.
      TypedArray maxLines = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
      this.collapsedMaxLines = maxLines.getInt(0, 1);
      // Goes to the superclass directly because the field was just assigned; setText may already
      // have run from the superclass constructor with the limit still 0, and this call corrects
      // it.
      super.setMaxLines(this.collapsedMaxLines);
      maxLines.recycle();
   }

   public final boolean isExpanded() {
      return this.expanded;
   }

   public final boolean isAnimating() {
      return this.animating;
   }

   public final boolean isEllipsized() {
      return this.ellipsized;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      Object[] args = {widthMeasureSpec, heightMeasureSpec};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2babf052b28fb78041e871cab21a32bf", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2babf052b28fb78041e871cab21a32bf");
         return;
      }
      // The check below needs the layout and measured height that the superclass measure has just
      // produced.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      if (!this.expanded) {
         // Truncated when the text overflows the visible height (no ellipsize) or the last line is ellipsized.
         this.ellipsized = this.getLineCount() != 0 && (this.ellipsize == null ? this.getLayout().getLineTop(this.getLineCount()) > this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom() : this.getLayout().getEllipsisCount(this.getLineCount() - 1) > 0);
      }

   }

   @Override
   public void setText(CharSequence text, TextView.BufferType type) {
      Object[] args = {text, type};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "87ca26870d872595258b1601ec19349c", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "87ca26870d872595258b1601ec19349c");
         return;
      }
      // Each new text returns the view to its collapsed state, drops any animating flag and
      // reapplies the stored line limit and ellipsize mode.
      super.setText(text, type);
      this.expanded = false;
      this.animating = false;
      super.setMaxLines(this.collapsedMaxLines);
      super.setEllipsize(this.ellipsize);
      // The listener therefore receives onCollapsed on the next message-loop turn after every text
      // change, including the first.
      this.scheduleEllipsisCheck();
   }

   @Override
   public void setEllipsize(TextUtils.TruncateAt where) {
      Object[] args = {where};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d96a940dcb647ebb3a9c4c473b6a367b", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d96a940dcb647ebb3a9c4c473b6a367b");
         return;
      }
      // The stored mode is what setText and the end of a collapse reapply, so changing it here
      // also changes the collapsed look.
      super.setEllipsize(where);
      this.ellipsize = where;
   }

   public final void expandText() {
      Object[] args = new Object[0];
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "23ab17b2d86b6211fe22fce09680edd6", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "23ab17b2d86b6211fe22fce09680edd6");
         return;
      }
      if (!this.expanded) {
         // Clearing ellipsize lets the layout hold every line, so the full height can be read from
         // it; this is done even when the text is not cut off.
         super.setEllipsize(null);
         if (!this.ellipsized) {
            return;
         }

         // Posted so the layout rebuilt after the ellipsize change is in place before
         // animateExpand reads its line count.
         this.post(() -> animateExpand(this));
      }

   }

   public static void animateExpand(SimpleExpandableTextView view) {
      Object[] args = {view};
      if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "37f2900367ce7b5f5078cd32d639f845", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "37f2900367ce7b5f5078cd32d639f845");
         return;
      }
      // Without a layout nothing happens, and the view stays unexpanded.
      Layout layout = view.getLayout();
      if (layout != null) {
         // Full text height: top of the line after the last one plus vertical padding. Example: 5
         // lines of 40px with 10px padding at top and bottom gives 200 + 20 = 220.
         int baseline = layout.getLineTop(view.getLineCount()) + view.getPaddingTop() + view.getPaddingBottom();
         // Animates from the current height; setting maxHeight replaces the TextView line limit,
         // which lets the view grow past the collapsed lines.
         ObjectAnimator ofInt = ObjectAnimator.ofInt(view, "maxHeight", view.getHeight(), baseline);
         ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
         ofInt.addListener(view.new ExpansionAnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
               Object[] args = {animator};
               if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "549d5846af29d4835158e063ae7aa506", 4611686018427387904L)) {
                  PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "549d5846af29d4835158e063ae7aa506");
                  return;
               }
               // The base class clears the animating flag first; the listener then hears
               // onExpanded while isExpanded still returns false, and the flag turns true only
               // afterwards.
               super.onAnimationEnd(animator);
               if (view.collapseExpandListener != null) {
                  view.collapseExpandListener.onExpanded(view);
               }

               SimpleExpandableTextView.setExpanded(view, true);
            }
         });
         ofInt.start();
      }

   }

   /**
    * No-op unless expanded and laid out. The target height is the top of line collapsedMaxLines,
    * which is the bottom of the last visible line, plus the vertical padding. For example, with 3
    * collapsed lines it is the top of the fourth line plus the padding.
    */
   public final void animateCollapse() {
      Object[] args = new Object[0];
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1afd32ece9c3bd84d231d0fc52d2e4f2", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1afd32ece9c3bd84d231d0fc52d2e4f2");
         return;
      }
      if (this.expanded) {
         Layout layout = this.getLayout();
         if (layout != null) {
            // Assumes the layout has at least collapsedMaxLines lines; getLineTop is read at that
            // index.
            int baseline = layout.getLineTop(this.collapsedMaxLines) + this.getPaddingTop() + this.getPaddingBottom();
            ObjectAnimator ofInt = ObjectAnimator.ofInt(this, "maxHeight", this.getHeight(), baseline);
            ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
            ofInt.addListener(new ExpansionAnimationListener() {
               public static ChangeQuickRedirect changeQuickRedirect;

               @Override
               public final void onAnimationEnd(Animator animator) {
                  Object[] args = {animator};
                  if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f7e8234d0c7b2f670c72a0736c53b749", 4611686018427387904L)) {
                     PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f7e8234d0c7b2f670c72a0736c53b749");
                     return;
                  }
                  super.onAnimationEnd(animator);
                  // setMaxLines switches the view back from the pixel limit the animation set to a
                  // line limit, storing the same value again.
                  SimpleExpandableTextView.this.setMaxLines(SimpleExpandableTextView.getCollapsedMaxLines(SimpleExpandableTextView.this));
                  // Reapplies the stored ellipsize mode through the superclass, which was cleared
                  // when expanding.
                  SimpleExpandableTextView.super.setEllipsize(SimpleExpandableTextView.getEllipsize(SimpleExpandableTextView.this));
                  SimpleExpandableTextView.setExpanded(SimpleExpandableTextView.this, false);
                  // Posts onCollapsed to the listener after the state is fully restored.
                  SimpleExpandableTextView.refreshEllipsis(SimpleExpandableTextView.this);
               }
            });
            ofInt.start();
         }
      }

   }

   /**
    * Static accessors such as this give the animator listeners access to the view's fields.
    */
   public static TextUtils.TruncateAt getEllipsize(SimpleExpandableTextView textView) {
      return textView.ellipsize;
   }

   public static int getCollapsedMaxLines(SimpleExpandableTextView textView) {
      return textView.collapsedMaxLines;
   }

   public static void refreshEllipsis(SimpleExpandableTextView textView) {
      textView.scheduleEllipsisCheck();
   }

   public static boolean setExpanded(SimpleExpandableTextView textView, boolean expanded) {
      textView.expanded = expanded;
      return expanded;
   }

   @Override
   public void setMaxLines(int maxlines) {
      Object[] args = {maxlines};
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5535a4f6a6e589a8ce8affe18efd5512", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5535a4f6a6e589a8ce8affe18efd5512");
         return;
      }
      // The value also becomes the collapsed limit that setText and animateCollapse restore.
      super.setMaxLines(maxlines);
      this.collapsedMaxLines = maxlines;
   }

   public void setOnCollapseExpandListener(CollapseExpandListener listener) {
      this.collapseExpandListener = listener;
   }

   public static boolean setAnimating(SimpleExpandableTextView textView, boolean animating) {
      textView.animating = animating;
      return animating;
   }

   private void scheduleEllipsisCheck() {
      Object[] args = new Object[0];
      if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ad77256435d3919423351f6c6adce23d", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ad77256435d3919423351f6c6adce23d");
         return;
      }
      // Only notifies the listener on a later message-loop turn; the ellipsized flag itself is
      // updated by onMeasure.
      this.post(() -> notifyCollapsed(this));
   }

   public static void notifyCollapsed(SimpleExpandableTextView textView) {
      Object[] args = {textView};
      if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6d04a9089b4e65fd2d5586f9b39bef20", 4611686018427387904L)) {
         PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6d04a9089b4e65fd2d5586f9b39bef20");
         return;
      }
      CollapseExpandListener listener = textView.collapseExpandListener;
      if (listener != null) {
         listener.onCollapsed(textView);
      }

   }

   /**
    * Base listener for both animations: it sets the animating flag when an animation starts and
    * clears it when it ends; the subclasses in animateExpand and animateCollapse call these first
    * and then add their own steps.
    */
   class ExpansionAnimationListener extends AnimatorListenerAdapter {
      public static ChangeQuickRedirect changeQuickRedirect;

      ExpansionAnimationListener() {
         Object[] args = {SimpleExpandableTextView.this};
         if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5d639af799d1b6405edc6f3f836da2d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5d639af799d1b6405edc6f3f836da2d5");
         }
      }

      @Override
      public void onAnimationStart(Animator animator) {
         Object[] args = {animator};
         if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1549a2db3e2fe4db98037df8e7e05a95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1549a2db3e2fe4db98037df8e7e05a95");
            return;
         }
         super.onAnimationStart(animator);
         SimpleExpandableTextView.setAnimating(SimpleExpandableTextView.this, true);
      }

      @Override
      public void onAnimationEnd(Animator animator) {
         Object[] args = {animator};
         if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c962cbe30da02cc209c9913c67b235ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c962cbe30da02cc209c9913c67b235ea");
            return;
         }
         super.onAnimationEnd(animator);
         SimpleExpandableTextView.setAnimating(SimpleExpandableTextView.this, false);
      }
   }

   /**
    * onCollapsed is posted after every setText and after a collapse animation; onExpanded runs
    * when an expand animation ends.
    */
   public interface CollapseExpandListener {
      void onCollapsed(SimpleExpandableTextView view);

      void onExpanded(SimpleExpandableTextView view);
   }
}
