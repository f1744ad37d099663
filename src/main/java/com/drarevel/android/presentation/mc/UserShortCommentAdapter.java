/*
 * Binds each of the user's short comments to a row built by CommentItemBuilder. createDataItemView
 * makes one builder per row view and keeps it in the view's tag, and bindDataItem reads it back,
 * so the two must stay in step: a row view not made here would fail the cast. Each bind fills a
 * fresh CommentInfo holding only the comment, and points the spam icon's click at that row's
 * comment.
 */
package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.mc.bean.UserShortComment;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;

/**
 * Rows of the user's own short comments. The row's more icon hands the comment to
 * onCommentClickListener.
 */
public class UserShortCommentAdapter extends HeaderFooterAdapter<UserShortComment> {
    public ApproveTransformerProvider lifecycleProvider;
    /**
     * Read when the icon is clicked, not when the row is bound, so a listener set after binding
     * still gets clicks; while it is null the icon does nothing.
     */
    public OnCommentClickListener onCommentClickListener;

    public UserShortCommentAdapter(Context context, ApproveTransformerProvider lifecycleProvider) {
        super(context);
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        CommentItemBuilder builder = new CommentItemBuilder(parent.getContext(), lifecycleProvider);
        View view = builder.inflate(parent.getContext(), parent, false);
        view.setTag(builder);
        return view;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final UserShortComment comment = getItem(position);
        CommentItemBuilder builder = (CommentItemBuilder) holder.getItemView().getTag();
        CommentItemBuilder.CommentInfo info = new CommentItemBuilder.CommentInfo();
        info.comment = comment;
        builder.setData(info);
        // Replaced on every bind, so a recycled row reports the comment it shows now.
        builder.spamIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onCommentClick(comment);
                }
            }
        });
    }

    public interface OnCommentClickListener {
        void onCommentClick(UserShortComment userShortComment);
    }
}
