/*
 * Lists one question's answers as rows of two kinds: a MovieAndAsk item becomes a bold title
 * TextView holding its question text, and a MovieAnswer item becomes a ReplyItemView. getViewType
 * picks the kind from the item's class, createItemView builds the matching view, and bindItemView
 * casts holder.itemView on the same class test, so all three methods must keep to the same rule.
 */
package com.drarevel.android.business.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.business.movie.model.MovieAnswer;
import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;
import com.drarevel.android.business.movie.view.ReplyItemView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.utils.DimensionUtils;

/**
 * The answers to one question. The first page starts with the question itself (a MovieAndAsk),
 * shown as a title row above the answer rows.
 */
public class MovieAnswerAdapter extends RecyclerAdapter<Object> {
    /**
     * View type codes returned by getViewType and read back by createItemView; they only need to
     * differ.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_ANSWER = 2;

    public MovieAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position) instanceof MovieAndAsk ? TYPE_QUESTION : TYPE_ANSWER;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_QUESTION) {
            TextView questionView = new TextView(parent.getContext());
            int padding = DimensionUtils.dpToPx(15.0F);
            questionView.setPadding(padding, padding, padding, padding);
            questionView.setTextSize(17.0F);
            questionView.setTextColor(0xFF333333);
            questionView.getPaint().setFakeBoldText(true);
            questionView.setBackgroundColor(0xFFFFFFFF);
            questionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return questionView;
        }
        // Any view type other than TYPE_QUESTION gets an answer row.
        return new ReplyItemView(parent.getContext());
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        Object item = getItem(position);
        // A MovieAndAsk whose question is null shows an empty title, and answer rows are bound
        // with no listeners, so tapping or long-pressing them does nothing.
        if (item instanceof MovieAndAsk) {
            MovieAndAsk movieAndAsk = (MovieAndAsk) item;
            ((TextView) holder.itemView).setText(movieAndAsk.question != null ? movieAndAsk.question.content : "");
        } else if (item instanceof MovieAnswer) {
            ((ReplyItemView) holder.itemView).bind((MovieAnswer) item, null, null);
        }
    }
}
