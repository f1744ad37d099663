package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.presentation.comment.MYTopicTextView;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MYEditShortCommentTopicAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public long mMovieId;
    public List<EditCommentTopic> topicList = new ArrayList<>();
    public ItemSelectedCallback itemSelectedCallBack;
    public int selectedItemPosition = -1;

    public MYEditShortCommentTopicAdapter(Context mContext , List<EditCommentTopic> topicEntries, long movieId, ItemSelectedCallback cb) {
        this.mContext = mContext;
        this.mMovieId = movieId;
        itemSelectedCallBack = cb;
        if (topicEntries != null){
            this.topicList = topicEntries;
        }
    }

    public interface ItemSelectedCallback{
        void onItemSelected(long id, String itemText);
        void onItemUnselected();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MYTopicTextView itemView = new MYTopicTextView(mContext);
        itemView.setTextSize(11);
        FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.WRAP_CONTENT,FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DimensionUtils.dpToPx(10),DimensionUtils.dpToPx(10),0);
        itemView.setLayoutParams(params);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        ((MYTopicTextView)holder.itemView).bindTopic(topicList.get(position).name, false);
        if (topicList.get(position).isBind) {
            selectedItemPosition = position;
            itemSelectedCallBack.onItemSelected(topicList.get(position).id, topicList.get(position).name);
            ((MYTopicTextView)holder.itemView).setSelected(true);
        } else {
            ((MYTopicTextView)holder.itemView).setSelected(false);
        }

        AnalyseEvent MYAnalyseEvent = AnalyseManager.newEvent();
        MYAnalyseEvent.bid = "";
        HashMap<String, Object> map = new HashMap<>();
        map.put("movieId",mMovieId);
        map.put("title",topicList.get(position).name);
        MYAnalyseEvent.setParams(map);
        MYAnalyseEvent.eventType = "view";
        AnalyseManager.report(MYAnalyseEvent);

        ((MYTopicTextView)holder.itemView).setOnTopicItemClickListener(new MYTopicTextView.TopicItemClickListener() {
            @Override
            public final void onItemClick(String itemText, boolean selected) {
                if (selected) {
                    Analyse.sendEvent("",new Object[]{});
                    if (selectedItemPosition >= 0){
                        topicList.get(selectedItemPosition).isBind = false;
                    }
                    topicList.get(position).isBind = true;
                    selectedItemPosition = position;
                    itemSelectedCallBack.onItemSelected(topicList.get(position).id, topicList.get(position).name);
                }
                else{
                    Analyse.sendEvent("",new Object[]{});
                    topicList.get(position).isBind = false;
                    selectedItemPosition = -1;
                    itemSelectedCallBack.onItemUnselected();
                }
                notifyDataSetChanged();

            }
        });

    }


    @Override
    public int getItemCount() {
        return topicList.size();
    }
}
