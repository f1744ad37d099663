/*
 * A vertical LinearLayout that shows a quoted reference: a nickname label above a
 * RefEllipsisTextView with the quoted content, or only a deleted placeholder when the reference is
 * gone. initView inflates the child layout and stores the two children in public fields, which
 * every later method uses. Clicks and the enabled state set on this view are also passed to the
 * content view, so a click it takes after unfolding still reaches the same listener. Each method
 * first asks PatchProxy whether a replacement is registered for its numeric key and, if so,
 * dispatches there, and in most methods skips the body.
 */
package com.drarevel.android.common.view.refview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @ClassName RefCommentView
 * @Description 引用显示, 展示文本、昵称
 */

public class RefCommentView extends LinearLayout {
    /**
     * Shared by all instances; PatchProxy.isSupport reads it with each method's key to decide
     * whether to dispatch instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in initView; if the three-argument constructor dispatches through PatchProxy,
     * initView does not run and both fields stay null.
     */
    public RefEllipsisTextView contentView;
    public TextView nameView;

    /**
     * Chains to the two-argument constructor with null attrs, which chains to the three-argument
     * one with defStyle 0, so initView runs once before this patch check is reached.
     */
    public RefCommentView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2669933)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2669933);
        }
    }

    public RefCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16032878)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16032878);
        }
    }

    public RefCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 11633309)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 11633309);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9436684)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9436684);
            return;
        }
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them; they must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.drarevel_common_view_ref_view, this, true);
        nameView = (TextView) findViewById(R.id.ref_name);
        contentView = (RefEllipsisTextView) findViewById(R.id.ref_content);
        setBackgroundResource(R.drawable.drarevel_common_view_ref_comment_reply);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 3981550)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 3981550);
            return;
        }
        super.setOnClickListener(listener);
        // The content view gets its own listener, so a click it handles after unfolding is
        // forwarded as well; a null listener still installs a wrapper that does nothing.
        contentView.setOnAfterUnfoldedClickListener(new RefEllipsisTextView.OnAfterUnfoldedClickListener() {
            @Override
            public final void onUnfolded(View view) {
                if (listener != null) {
                    // The parent of the clicked content view is passed as the click source, not
                    // the content view itself.
                    listener.onClick((View) view.getParent());
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : 0}, this, changeQuickRedirect, 1869346)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : 0}, this, changeQuickRedirect, 1869346);
            return;
        }
        super.setEnabled(enabled);
        // Keeps the content view's enabled state in step with this container.
        contentView.setEnabled(enabled);
    }

    public final void bindRef(String userNickName, String content, RefContent refContent) {
        if (PatchProxy.isSupport(new Object[]{userNickName, content, refContent}, this, changeQuickRedirect, 2267187)) {
            PatchProxy.accessDispatch(new Object[]{userNickName, content, refContent}, this, changeQuickRedirect, 2267187);
            return;
        }
        // Made visible again because setRefDeleted hides it, so a view reused after a deleted
        // reference shows the name once more.
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(userNickName);
        contentView.bindContent(content, refContent);
    }

    public void setRefDeleted(RefContent refContent) {
        if (PatchProxy.isSupport(new Object[]{refContent}, this, changeQuickRedirect, 1392922)) {
            PatchProxy.accessDispatch(new Object[]{refContent}, this, changeQuickRedirect, 1392922);
            return;
        }
        // GONE rather than INVISIBLE, so the hidden name takes no space and only the deleted
        // content remains.
        nameView.setVisibility(View.GONE);
        contentView.setContentDelete(refContent);
    }
}
