package com.meituan.android.movie.tradebase.cinema;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Once laid out, collapses the text to the allowed line count and wires the toggle view
public class MovieEllipsisTextView$1 implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect sPatchRedirect;

    public final View val$toggleView;
    public final String val$text;
    public final int val$ellipsizedBackground;
    public final int val$normalBackground;
    public final MovieEllipsisTextView this$0;


    public MovieEllipsisTextView$1(MovieEllipsisTextView this$0, View toggleView, String text, int ellipsizedBackground, int normalBackground) {
        this.val$toggleView = toggleView;
        this.val$text = text;
        this.val$ellipsizedBackground = ellipsizedBackground;
        this.val$normalBackground = normalBackground;
        this.this$0 = this$0;
    }


    @Override
    public boolean onPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false,
                "9536a4d6f8abf8a7f69df5568da26321", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false,
                    "9536a4d6f8abf8a7f69df5568da26321", new Class[0], Boolean.TYPE);
        } else {
            // Removed first so it runs once per setEllipsizedText call. The setText calls below
            // would otherwise trigger it again on the next pre-draw.
            this.this$0.getViewTreeObserver().removeOnPreDrawListener(this);

            try {
                // This layout is for the full text, captured before max lines and text are changed
                // below, so line offsets refer to the uncut string.
                Layout layout = this.this$0.getLayout();
                boolean exceedsMaxLines = layout.getLineCount() > MovieEllipsisTextView.getCollapsedLines(this.this$0);
                if (exceedsMaxLines) {
                    MovieEllipsisTextView.markEllipsized(this.this$0, 2);
                    ((RelativeLayout.LayoutParams) this.this$0.getLayoutParams()).addRule(0, this.val$toggleView.getId());
                    this.this$0.setMaxLines(MovieEllipsisTextView.getCollapsedLines(this.this$0));
                    this.this$0.setText(this.val$text);
                    // Character offset where the last allowed line ends. With maxLines 1 this is
                    // getLineEnd(0), the end of the first line.
                    int lineEndPosition = layout.getLineEnd(MovieEllipsisTextView.getCollapsedLines(this.this$0) - 1);
                    this.this$0.setText(this.val$text.subSequence(0, Math.max(0, lineEndPosition - 3)).toString() + MovieEllipsisTextView.getEllipsisSuffix(this.this$0));
                    this.val$toggleView.setVisibility(View.VISIBLE);
                    this.val$toggleView.setBackgroundResource(this.val$ellipsizedBackground);
                    // The cut position is passed on so that a tap can toggle between the collapsed
                    // and full text without measuring again.
                    this.this$0.setOnClickListener(v -> relayout(this, lineEndPosition, this.val$text, this.val$toggleView, this.val$ellipsizedBackground, this.val$normalBackground, v));
                } else {
                    // Text that already fits gets no tap handling and no toggle.
                    this.this$0.setOnClickListener((View.OnClickListener) null);
                    this.val$toggleView.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                ;
            }

            // Returning false cancels this frame, so the first drawn frame already shows the
            // collapsed text.
            return false;
        }
    }


    /**
     * Decides the new state from the line count of the view's current layout, then hands off to
     * applyLayout with the original cut position.
     */
    public static void relayout(MovieEllipsisTextView$1 instance, int lineEndPosition, String originContent, View toggleView, int ellipsizedBackground, int normalBackground, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{instance, Integer.valueOf(lineEndPosition), originContent, toggleView, Integer.valueOf(ellipsizedBackground), Integer.valueOf(normalBackground), clickedView}, (Object) null, sPatchRedirect, true,
                "89b417fbfb88c6d44b8eb8a7e7743b77", 4611686018427387904L, new Class[]{MovieEllipsisTextView$1.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{instance, new Integer(lineEndPosition), originContent, toggleView, new Integer(ellipsizedBackground), new Integer(normalBackground), clickedView}, (Object) null, sPatchRedirect, true,
                    "89b417fbfb88c6d44b8eb8a7e7743b77", new Class[]{MovieEllipsisTextView$1.class, Integer.TYPE, String.class, View.class, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
        } else {
            int newLineCount = instance.this$0.getLayout().getLineCount();
            MovieEllipsisTextView.layoutText(instance.this$0, newLineCount, lineEndPosition, originContent, toggleView, ellipsizedBackground, normalBackground);
        }
    }
}
