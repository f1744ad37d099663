/*
 * Cuts a cinema text view's long text down to its collapsed line count once that text has been
 * laid out, and shows a toggle view beside it. The listener is added to the text view's
 * ViewTreeObserver and runs on the next pre-draw. If the text needs more lines than allowed, it
 * keeps the text up to the end of the last allowed line, adds the view's ellipsis suffix and shows
 * the toggle. A tap on the text then hands the cut position and the full text to
 * MovieEllipsisTextView.layoutText. If the text fits, the toggle is hidden and taps do nothing.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Once laid out, collapses the text to the allowed line count and wires the toggle view
public class EllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Hot-patch redirect read by PatchProxy. When it reports support for a method, the call goes
     * to the patch instead of the body.
     */
    public static ChangeQuickRedirect sPatchRedirect;

    public final View toggleView;
    /**
     * The full, uncut text. It is kept so that the collapsed and expanded states can be rebuilt
     * from it.
     */
    public final String text;
    /**
     * Background of the toggle while the text is collapsed. normalBackground is only passed on to
     * layoutText.
     */
    public final int ellipsizedBackground;
    public final int normalBackground;
    public final MovieEllipsisTextView textView;


    public EllipsisPreDrawListener(MovieEllipsisTextView textView, View toggleView, String text, int ellipsizedBackground, int normalBackground) {
        this.toggleView = toggleView;
        this.text = text;
        this.ellipsizedBackground = ellipsizedBackground;
        this.normalBackground = normalBackground;
        this.textView = textView;
    }


    @Override
    public boolean onPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
                "9536a4d6f8abf8a7f69df5568da26321", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
                    "9536a4d6f8abf8a7f69df5568da26321", new Class[0], Boolean.TYPE);
        } else {
            // Removing itself first makes this run once per registration. Without this, the
            // setText calls below would trigger it again on every draw.
            this.textView.getViewTreeObserver().removeOnPreDrawListener(this);

            try {
                // This layout is captured before the text is cut, so lineEndPosition below is
                // measured on the full text.
                Layout layout = this.textView.getLayout();
                boolean exceedsMaxLines = layout.getLineCount() > MovieEllipsisTextView.getCollapsedLines(this.textView);
                if (exceedsMaxLines) {
                    MovieEllipsisTextView.markEllipsized(this.textView, 2);
                    ((RelativeLayout.LayoutParams) this.textView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, this.toggleView.getId());
                    this.textView.setMaxLines(MovieEllipsisTextView.getCollapsedLines(this.textView));
                    this.textView.setText(this.text);
                    int lineEndPosition = layout.getLineEnd(MovieEllipsisTextView.getCollapsedLines(this.textView) - 1);
                    this.textView.setText(this.text.subSequence(0, Math.max(0, lineEndPosition - 3)).toString() + MovieEllipsisTextView.getEllipsisSuffix(this.textView));
                    this.toggleView.setVisibility(View.VISIBLE);
                    this.toggleView.setBackgroundResource(this.ellipsizedBackground);
                    // The lambda captures the cut position, so every tap uses the offset measured
                    // on the full text.
                    this.textView.setOnClickListener(v -> relayout(this, lineEndPosition, this.text, this.toggleView, this.ellipsizedBackground, this.normalBackground, v));
                } else {
                    this.textView.setOnClickListener((View.OnClickListener) null);
                    this.toggleView.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                ;
            }

            // Returning false cancels this drawing pass, so the frame is drawn again with the
            // changed text.
            return false;
        }
    }


    public static void relayout(EllipsisPreDrawListener instance, int lineEndPosition, String originContent, View toggleView, int ellipsizedBackground, int normalBackground, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{instance, Integer.valueOf(lineEndPosition), originContent, toggleView, Integer.valueOf(ellipsizedBackground), Integer.valueOf(normalBackground), clickedView}, (Object) null, sPatchRedirect, true,
                "89b417fbfb88c6d44b8eb8a7e7743b77", 4611686018427387904L, new Class[]{EllipsisPreDrawListener.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{instance, new Integer(lineEndPosition), originContent, toggleView, new Integer(ellipsizedBackground), new Integer(normalBackground), clickedView}, (Object) null, sPatchRedirect, true,
                    "89b417fbfb88c6d44b8eb8a7e7743b77", new Class[]{EllipsisPreDrawListener.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
        } else {
            // Reads the line count of the view's layout at the time of the tap, not at the time of
            // the cut.
            int newLineCount = instance.textView.getLayout().getLineCount();
            MovieEllipsisTextView.layoutText(instance.textView, newLineCount, lineEndPosition, originContent, toggleView, ellipsizedBackground, normalBackground);
        }
    }
}
