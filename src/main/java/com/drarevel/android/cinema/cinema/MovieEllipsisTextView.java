/*
 * Shows text that collapses to a set number of lines with a trailing ellipsis and toggles to full
 * length on tap, with a separate indicator view beside it. setEllipsizedText sets the full text
 * and waits for the next pre-draw, when the layout is known, to check whether the text overflows
 * collapsedLines. If it does, the text is cut at the end of the last collapsed line and the
 * indicator is shown. A click handler then calls applyEllipsis, which flips between the collapsed
 * and expanded states. status records the state: 1 for full text, 2 for collapsed.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEllipsisTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 1 while the text is shown in full, 2 while collapsed; read through getStatus.
     */
    public int status;
    /**
     * Lines kept when collapsed; every constructor sets 1.
     */
    public int collapsedLines;
    /**
     * Appended to the cut text. It is three characters, matching the three removed from the line
     * end.
     */
    public String ellipsisText;

    public MovieEllipsisTextView(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3f9978bb64167a5048e2436553fc63a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3f9978bb64167a5048e2436553fc63a7");
            return;
        }
        this.status = 1;
        this.collapsedLines = 1;
        this.ellipsisText = "...";
    }

    public MovieEllipsisTextView(final Context context, final AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, changeQuickRedirect, false, "8717f6e3d9cbf100846082011303598c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, changeQuickRedirect, false, "8717f6e3d9cbf100846082011303598c");
            return;
        }
        this.status = 1;
        this.collapsedLines = 1;
        this.ellipsisText = "...";
    }

    public MovieEllipsisTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        if (PatchProxy.isSupport(new Object[]{context, set, n}, this, changeQuickRedirect, false, "c251b90feb8d0755ae12250c7adce0a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, set, n}, this, changeQuickRedirect, false, "c251b90feb8d0755ae12250c7adce0a1");
            return;
        }
        this.status = 1;
        this.collapsedLines = 1;
        this.ellipsisText = "...";
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * s is the full text and view is the indicator beside it. n is the indicator background for
     * the collapsed state and n2 the one for the expanded state.
     */
    public final void setEllipsizedText(final String s, final View view, final int n, final int n2) {
        if (PatchProxy.isSupport(new Object[]{s, view, n, n2}, this, changeQuickRedirect, false, "c5aa7433e0b674a4bdab555c9876fc7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s, view, n, n2}, this, changeQuickRedirect, false, "c5aa7433e0b674a4bdab555c9876fc7a");
            return;
        }
        // The full text is set first, so the next layout pass measures all of its lines.
        this.setText((CharSequence)s);
        this.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b03e91333f76fc8460343e21e514609f", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b03e91333f76fc8460343e21e514609f");
                }
                // The listener removes itself first, so the check runs once per setEllipsizedText
                // call.
                MovieEllipsisTextView.this.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
                try {
                    // This layout is read before setMaxLines, so it still holds the full text and
                    // its line ends.
                    final Layout layout = MovieEllipsisTextView.this.getLayout();
                    // Example: with collapsedLines 1, text that wraps to three lines is collapsed,
                    // while text on one line is not.
                    if (layout.getLineCount() > MovieEllipsisTextView.this.collapsedLines) {
                        MovieEllipsisTextView.this.status = 2;
                        ((RelativeLayout.LayoutParams)MovieEllipsisTextView.this.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, view.getId());
                        MovieEllipsisTextView.this.setMaxLines(MovieEllipsisTextView.this.collapsedLines);
                        MovieEllipsisTextView.this.setText((CharSequence)s);
                        // Offset in the full text where the last collapsed line ends, taken from
                        // the full layout.
                        final int lineEnd = layout.getLineEnd(MovieEllipsisTextView.this.collapsedLines - 1);
                        // Example: if the first line ends at offset 20, characters 0 to 16 are
                        // kept and "..." is added, so the result still fits. Math.max keeps the
                        // end at 0 when a line is shorter than three characters.
                        MovieEllipsisTextView.this.setText((CharSequence)(s.subSequence(0, Math.max(0, lineEnd - 3)) + MovieEllipsisTextView.this.ellipsisText));
                        view.setVisibility(View.VISIBLE);
                        view.setBackgroundResource(n);
                        // The handler reuses the same lineEnd, text and backgrounds, so later taps
                        // toggle without measuring again.
                        MovieEllipsisTextView.this.setOnClickListener((View.OnClickListener)(clickedView -> {
                            if (PatchProxy.isSupport(new Object[]{this, lineEnd, s, view, n, n2, clickedView}, null, changeQuickRedirect, true, "0a041e566805ed7c330ab7f9868fe78d", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{this, lineEnd, s, view, n, n2, clickedView}, null, changeQuickRedirect, true, "0a041e566805ed7c330ab7f9868fe78d");
                                return;
                            }
                            MovieEllipsisTextView.this.applyEllipsis(MovieEllipsisTextView.this.getLayout().getLineCount(), lineEnd, s, view, n, n2);
                        }));
                    }
                    else {
                        // Text that fits gets no click handler, and the indicator is hidden.
                        MovieEllipsisTextView.this.setOnClickListener((View.OnClickListener)null);
                        view.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex) {}
                // Returning false cancels the current drawing pass.
                return false;
            }
        });
    }

    /**
     * n is the current line count. Collapsed text shows at most collapsedLines lines, so a tap
     * there sees n equal to collapsedLines and expands. Expanded text that overflows has n above
     * it and collapses. Example with collapsedLines 1: collapsed text gives n 1 and expands;
     * expanded text over three lines gives n 3 and collapses.
     */
    private void applyEllipsis(final int n, final int n2, final String s, final View view, final int n3, final int n4) {
        if (PatchProxy.isSupport(new Object[]{n, n2, s, view, n3, n4}, this, changeQuickRedirect, false, "f616d41ebd369a9db1ef28bc4d091475", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{n, n2, s, view, n3, n4}, this, changeQuickRedirect, false, "f616d41ebd369a9db1ef28bc4d091475");
            return;
        }
        // Collapsed: view is centered vertically (15) and its align-bottom rule (8) is cleared.
        // Expanded: 100 lines act as the cap, and view is bottom-aligned (8) with this text.
        if (n > this.collapsedLines) {
            this.status = 2;
            this.setMaxLines(this.collapsedLines);
            this.setText((CharSequence)(s.subSequence(0, Math.max(0, n2 - 3)) + this.ellipsisText));
            view.setBackgroundResource(n3);
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        }
        else {
            this.status = 1;
            this.setMaxLines(100);
            this.setText((CharSequence)s);
            view.setBackgroundResource(n4);
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
            ((RelativeLayout.LayoutParams)view.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, this.getId());
        }
    }

}
