/*
 * Inflates a fixed layout into this LinearLayout that holds a divider view and a text view, then
 * offers setters that pass text, color and divider visibility on to those two views. The setters
 * rely on initViews having found both views, so they only work once construction has inflated the
 * layout.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoreView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View divider;
    public TextView textView;

    public MoreView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4810199)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4810199);
        } else {
            initViews();
        }
    }

    public MoreView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, so initViews runs there at most once for
        // this path as well.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11588955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11588955);
        }
    }

    public MoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3968412)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3968412);
        } else {
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5932010)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5932010);
        } else if (!isInEditMode()) {
            // Passing this as the root attaches the inflated views as children of this layout.
            inflate(getContext(), R.layout.drarevel_common_view_more_layout, this);
            divider = findViewById(R.id.divider);
            textView = (TextView) findViewById(R.id.tv_text);
        }
    }

    public final void setText(CharSequence resId) {
        Object[] objArr = {resId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6920346)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6920346);
        } else {
            textView.setText(resId);
        }
    }

    public final void setText(int id) {
        Object[] objArr = {Integer.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15053160)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15053160);
        } else {
            // getText keeps any styling in the string resource; an unknown id throws
            // Resources.NotFoundException.
            setText(getContext().getResources().getText(id));
        }
    }

    public final void setTextColor(int id) {
        Object[] objArr = {Integer.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11972776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11972776);
        } else {
            // The int goes straight to TextView.setTextColor, which takes a color value, not a
            // resource id.
            textView.setTextColor(id);
        }
    }

    public final void setTextColor(String color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4142721)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4142721);
            return;
        }
        // Stays 0 when parsing throws, and any throwable from parseColor is caught, so bad input
        // only prints a stack trace.
        int defaultColor = 0;
        try {
            defaultColor = Color.parseColor(color);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A failed parse and a color that parses to 0, such as "#00000000", are treated alike and
        // leave the color unchanged; "#FF0000" is applied.
        if (defaultColor != 0) {
            textView.setTextColor(Color.parseColor(color));
        }
    }

    public void setDividerVisibility(int vis) {
        Object[] objArr = {Integer.valueOf(vis)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6509335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6509335);
        } else {
            // Takes View.VISIBLE, INVISIBLE or GONE as passed to View.setVisibility.
            divider.setVisibility(vis);
        }
    }
}
