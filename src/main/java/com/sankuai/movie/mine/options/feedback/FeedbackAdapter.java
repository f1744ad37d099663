/*
 * Each row is a TextView built in code at full width, showing the feedback's name and content
 * separated by a colon. addItem appends by copying the current data into a new list and handing
 * that list to setData, instead of changing the old list in place.
 */
package com.sankuai.movie.mine.options.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.rest.model.mine.FeedbackWrapper;
import com.meituan.movie.model.datarequest.options.bean.FeedbackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback messages and replies, one row each with the sender's name and the text.
 */
public class FeedbackAdapter extends HeaderFooterAdapter<FeedbackWrapper> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        // RecyclerView.LayoutParams with MATCH_PARENT width makes the row span the whole list.
        TextView textView = new TextView(this.mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        // getFeedback must be non-null here. For example, name A with content B shows "A: B".
        FeedbackBean feedback = getItem(position).getFeedback();
        ((TextView) holder.getItemView()).setText(feedback.getName() + ": " + feedback.getContent());
    }

    /** Adds a message that was just sent at the end of the list. */
    public void addItem(FeedbackWrapper item) {
        // Copying first means the list that getData returned earlier is never changed in place.
        List<FeedbackWrapper> list = new ArrayList<>(getData());
        list.add(item);
        setData(list);
    }
}
