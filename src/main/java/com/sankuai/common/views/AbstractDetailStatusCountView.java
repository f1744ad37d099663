/*
 * Builds a horizontal row holding two count labels inflated from one layout, and gives subclasses
 * a helper that renders a count followed by a caption with only the count styled. No code here
 * uses the type parameter D. Subclasses choose the text for followCountView and wishCountView.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AbstractDetailStatusCountView<D> extends LinearLayout {
    /**
     * Each method first asks PatchProxy whether a redirect is registered for it. When one is, the
     * call is dispatched there and the rest of the body is skipped, so the three-argument
     * constructor then inflates nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView followCountView;
    public TextView wishCountView;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so inflation has
     * already happened by the time this redirect check runs.
     */
    public AbstractDetailStatusCountView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7887f28d16ddcf185766d2a9532bb748", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7887f28d16ddcf185766d2a9532bb748");
        }
    }

    public AbstractDetailStatusCountView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "255e77d56106d6ae7e2fcd7be969017a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "255e77d56106d6ae7e2fcd7be969017a");
        }
    }

    public AbstractDetailStatusCountView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19d92bf8c704a40ac7ee0fa879e079e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19d92bf8c704a40ac7ee0fa879e079e7");
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        // Passing this as the root attaches the inflated children directly to this layout, so
        // inflate returns this view and the lookups below search its new children.
        View inflate = inflate(context, R.layout.movie_detail_status_count, this);
        this.wishCountView = (TextView) inflate.findViewById(R.id.tv_wish_count);
        this.followCountView = (TextView) inflate.findViewById(R.id.tv_follow_count);
    }

    public final CharSequence buildCountText(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect2, false, "2726958062d58890b02ffe609ccbad87", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect2, false, "2726958062d58890b02ffe609ccbad87");
        }
        // Example: str "128" and str2 " wants" give "128 wants" with the span covering indexes 0
        // to 3, so only the count takes the score_yellow_16 appearance. Exclusive-exclusive stops
        // text inserted at either edge from joining the span.
        SpannableString spannableString = new SpannableString(str + str2);
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.score_yellow_16), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
