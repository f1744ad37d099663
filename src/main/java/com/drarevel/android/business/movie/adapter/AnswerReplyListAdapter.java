/*
 * Shows answer and reply items as ReplyItemView rows, with one view type for all of them. The two
 * listeners are held from construction and handed to each row when it is bound, so every row
 * reports taps and long presses to the same pair.
 */
package com.drarevel.android.business.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.business.movie.model.MovieAnswer;
import com.drarevel.android.business.movie.view.ReplyItemView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;

/**
 * An answer followed by its replies, one ReplyItemView row each; taps and long presses go to the
 * given listeners.
 */
public class AnswerReplyListAdapter extends RecyclerAdapter<Object> {
    private final ReplyItemView.OnItemClickListener clickListener;
    private final ReplyItemView.OnItemLongClickListener longClickListener;

    public AnswerReplyListAdapter(Context context, ReplyItemView.OnItemClickListener clickListener,
                                  ReplyItemView.OnItemLongClickListener longClickListener) {
        super(context);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Every row is a ReplyItemView whatever the view type, which lets bindItemView cast
        // holder.itemView without checking.
        return new ReplyItemView(parent.getContext());
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        Object item = getItem(position);
        // Items that are not MovieAnswer get no bind call.
        if (item instanceof MovieAnswer) {
            ((ReplyItemView) holder.itemView).bind((MovieAnswer) item, clickListener, longClickListener);
        }
    }
}
