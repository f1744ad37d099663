/*
 * Link movement method for TextViews that finds the ClickableSpan under a touch and acts on it. On
 * press it selects the span's text. On release it opens a URLSpan through a VIEW intent limited to
 * this app's own package, or calls onClick for any other span. Touches with no span under them
 * clear the selection and go to the default LinkMovementMethod handling. One shared instance is
 * handed out by getInstance.
 */
package com.sankuai.movie.welcome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ClickableLinkMovementMethod getInstance() {
        // When PatchProxy reports support for this method, the call is forwarded through
        // accessDispatch and that result is returned instead of running the body; every method
        // below starts with the same check.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15631428)) {
            return (ClickableLinkMovementMethod) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15631428);
        }
        // Created lazily on the first call and reused afterwards.
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{textView, spannable, motionEvent}, this, changeQuickRedirect, 11926952)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, spannable, motionEvent}, this, changeQuickRedirect, 11926952)).booleanValue();
        }
        int action = motionEvent.getAction();
        // Only press and release are handled here; moves, cancels and other actions go straight to
        // the superclass.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            Layout layout = textView.getLayout();
            // Touch coordinates are turned into text coordinates by removing the padding and
            // adding the scroll, e.g. y 50 with top padding 10 and scrollY 0 gives 40, whose line
            // and x position give the character offset.
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical((y - textView.getTotalPaddingTop()) + textView.getScrollY()), (x - textView.getTotalPaddingLeft()) + textView.getScrollX());
            ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            // With several spans at the offset only the first one is used.
            if (clickableSpanArr.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // URL links are opened inside this app
                    if (clickableSpanArr[0] instanceof URLSpan) {
                        Uri parse = Uri.parse(((URLSpan) clickableSpanArr[0]).getURL());
                        Context context = textView.getContext();
                        if (context != null) {
                            Intent intent = new Intent("android.intent.action.VIEW", parse);
                            // With the package set, only activities of this app can receive the
                            // intent; if none matches, startActivity throws and the exception is
                            // only printed.
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("com.android.browser.application_id", context.getPackageName());
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        clickableSpanArr[0].onClick(textView);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selecting the span's full range on press highlights the link until release.
                    Selection.setSelection(spannable, spannable.getSpanStart(clickableSpanArr[0]), spannable.getSpanEnd(clickableSpanArr[0]));
                }
                // The event is consumed so the superclass does not also act on a touch that hit a
                // span.
                return true;
            }
            // A touch that hit no span clears any highlight left by an earlier press.
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
