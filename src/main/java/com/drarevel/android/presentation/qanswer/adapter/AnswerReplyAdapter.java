/*
 * Shows a list of plain Objects in which only MovieAnswer items are bound. Every row is a
 * ReplyItemBlock, and each bind passes the same two listeners the adapter received at
 * construction.
 */
package com.drarevel.android.presentation.qanswer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.presentation.qanswer.view.ReplyItemBlock;

/**
 * An answer followed by its replies, one ReplyItemBlock row each.
 */
public class AnswerReplyAdapter extends RecyclerAdapter<Object> {
    /**
     * Shared by every row; if null, ReplyItemBlock clears the row's click listener.
     */
    private final ReplyItemBlock.OnReplyClickListener replyListener;
    private final ReplyItemBlock.OnMoreClickListener moreListener;

    public AnswerReplyAdapter(Context context, ReplyItemBlock.OnReplyClickListener replyListener,
                              ReplyItemBlock.OnMoreClickListener moreListener) {
        super(context);
        this.replyListener = replyListener;
        this.moreListener = moreListener;
    }

    /** A reply count changed elsewhere; the rows are bound again. */
    public void notifyReplyCountChanged() {
        // Rebinds every row rather than only the one whose count changed.
        notifyDataSetChanged();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return new ReplyItemBlock(parent.getContext());
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        Object item = getItem(position);
        // An item of any other type leaves its ReplyItemBlock showing whatever it held before, or
        // blank if the block is new.
        if (item instanceof MovieAnswer) {
            ((ReplyItemBlock) holder.itemView).bind((MovieAnswer) item, replyListener, moreListener);
        }
    }
}
