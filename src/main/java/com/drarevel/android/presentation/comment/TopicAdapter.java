package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TopicAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<EditCommentTopic> topics = new ArrayList();
    public OnTopicSelectedListener listener;
    public int selectedPosition = -1;
    public long movieId;

    public TopicAdapter(Context context, List<EditCommentTopic> topics, long movieId, OnTopicSelectedListener listener) {
        this.context = context;
        this.movieId = movieId;
        this.listener = listener;
        if (topics != null) {
            this.topics = topics;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MYTopicTextView myTopicTextView = new MYTopicTextView(context);
        myTopicTextView.setTextSize(11);
        FlexboxLayoutManager.LayoutParams layoutLp = new FlexboxLayoutManager.LayoutParams(-2, -2);
        layoutLp.setMargins(0, DimensionUtils.dpToPx(10), DimensionUtils.dpToPx(10), 0);
        myTopicTextView.setLayoutParams(layoutLp);
        return new RecyclerView.ViewHolder(myTopicTextView) {
        };
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MYTopicTextView) holder.itemView).bindTopic(topics.get(position).name, false);
        if (topics.get(position).isBind) {
            selectedPosition = position;
            listener.onTopicSelected(topics.get(position).id, topics.get(position).name);
            ((MYTopicTextView) holder.itemView).setSelected(true);
        } else {
            ((MYTopicTextView) holder.itemView).setSelected(false);
        }
        Mge mge = Analyse.obtainMge();
        mge.eventId = "";
        Map<String, Object> data = new HashMap<>();
        data.put("movieId", movieId);
        data.put("title", topics.get(position).name);
        mge.setExtras(data);
        mge.action = "view";
        Analyse.sendMge(mge);
        ((MYTopicTextView) holder.itemView).setOnTopicItemClickListener(new MYTopicTextView.TopicItemClickListener() {
            @Override
            public void onItemClick(String text, boolean checked) {
                if (checked) {
                    Analyse.sendEvent("");
                    if (selectedPosition >= 0) {
                        topics.get(selectedPosition).isBind = false;
                    }
                    topics.get(position).isBind = true;
                    selectedPosition = position;
                    listener.onTopicSelected(topics.get(position).id, topics.get(position).name);
                } else {
                    Analyse.sendEvent("");
                    topics.get(position).isBind = false;
                    selectedPosition = -1;
                    listener.onTopicCleared();
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return topics.size();
    }

    public interface OnTopicSelectedListener {
        void onTopicSelected(long id, String name);

        void onTopicCleared();
    }
}
