/*
 * Compound view that inflates a reply-count layout into itself and shows a comment's reply count
 * in parentheses. Only the one-argument constructor is public; it chains through the private ones
 * to the LinearLayout super call and then initViews, which must run before setData can show
 * anything.
 */
package com.drarevel.android.presentation.mc.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReplyCountView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 评论回复数布局父view
     */
    public View container;

    /**
     * Receives the "(N)" label; null if the inflated layout has no R.id.reply_count.
     */
    public TextView replyCountView;

    public ReplyCountView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15679375)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15679375);
        }
    }

    private ReplyCountView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 2531956)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 2531956);
        }
    }

    private ReplyCountView(Context context, AttributeSet attrs, int defStyler) {
        // defStyler is not passed on; the style attribute is always 0.
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 10644049)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 10644049);
            return;
        }
        initViews();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6378028)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6378028);
            return;
        }
        // Passing this as root attaches the inflated layout to this view, and LayoutInflater then
        // returns the root, so container is this view itself.
        container = LayoutInflater.from(getContext()).inflate(R.layout.drarevel_mc_short_comment_detail_all_reply, this);

        replyCountView = (TextView) findViewById(R.id.reply_count);
    }

    public final void setData(CommentItemBuilder.CommentInfo commentInfo) {
        if (PatchProxy.isSupport(new Object[]{commentInfo}, this, changeQuickRedirect, 15530309)) {
            PatchProxy.accessDispatch(new Object[]{commentInfo}, this, changeQuickRedirect, 15530309);
            return;
        }
        // Any missing piece leaves the current text unchanged rather than clearing it.
        if (commentInfo != null && commentInfo.comment != null && container != null && replyCountView != null) {
            // e.g. replyCount 3 → "(3)"; zero or negative gives an empty string.
            replyCountView.setText(commentInfo.comment.replyCount > 0 ? String.format("(%s)", commentInfo.comment.replyCount) : "");

        }
    }
}
