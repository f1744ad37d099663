/*
 * A LinearLayout that inflates more_layout into itself and forwards text to the tv_text TextView
 * found in it. Both setText overloads end in the CharSequence one, which sets that TextView's
 * text.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 显示“更多”文本的View
 */
public class MoreView extends LinearLayout {
    private TextView textView;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Calls super(context) directly rather than the three-argument constructor, so each
     * constructor runs initView exactly once.
     */
    public MoreView(Context context) {
        super(context);
        initView();
    }

    public MoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 16500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 16500, new Class[0], Void.TYPE);
            return;
        }
        // In the layout editor inflation is skipped, so textView is assigned only at runtime.
        if (!isInEditMode()) {
            inflate(getContext(), R.layout.more_layout, this);
            textView = (TextView) findViewById(R.id.tv_text);
        }
    }

    public final void setText(final CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, 16501, new Class[]{CharSequence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, 16501, new Class[]{CharSequence.class}, Void.TYPE);
            return;
        }
        textView.setText(text);
    }

    /**
     * Resolves the string resource id with getText, which keeps any styling, then goes through the
     * CharSequence overload and its own patch check.
     */
    public final void setText(int text) {
        if (PatchProxy.isSupport(new Object[]{new Integer(text)}, this, patchRedirect, false, 16502, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(text)}, this, patchRedirect, false, 16502, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        setText(getContext().getResources().getText(text));
    }
}
