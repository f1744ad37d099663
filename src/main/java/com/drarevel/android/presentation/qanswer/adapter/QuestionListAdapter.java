/*
 * Shows a mixed list in which each String becomes a padded title row and every other item becomes
 * a MovieAskAndAnswerView card. getViewType picks the row kind from the item's class,
 * createItemView builds that row in code, and bindItemView fills it.
 */
package com.drarevel.android.presentation.qanswer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.business.movie.model.MovieAskAndAnswer;
import com.drarevel.android.business.movie.view.MovieAskAndAnswerView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.utils.DimensionUtils;

/**
 * The questions of one movie, each a card with its answers; a String item is shown as a title
 * row.
 */
public class QuestionListAdapter extends RecyclerAdapter<Object> {
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_QUESTION = 2;
    /**
     * None of this adapter's own methods read it.
     */
    public final long movieId;

    public QuestionListAdapter(Context context, long movieId) {
        super(context);
        this.movieId = movieId;
    }

    /**
     * Rebinds every row after the item list has changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        // Any non-String item, including null, is given the question card type.
        return getItem(position) instanceof String ? TYPE_TITLE : TYPE_QUESTION;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            TextView titleView = new TextView(parent.getContext());
            // 15 dp converted to pixels for the device, used on all four sides.
            int padding = DimensionUtils.dpToPx(15.0F);
            titleView.setPadding(padding, padding, padding, padding);
            // Without a unit argument, setTextSize takes sp.
            titleView.setTextSize(15.0F);
            titleView.setTextColor(0xFF333333);
            titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return titleView;
        }
        MovieAskAndAnswerView view = new MovieAskAndAnswerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bindItemView(ChainViewHolder holder, int position) {
        Object item = getItem(position);
        // A question row whose item is not a MovieAskAndAnswer is left unbound.
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
        } else if (item instanceof MovieAskAndAnswer) {
            ((MovieAskAndAnswerView) holder.itemView).bind((MovieAskAndAnswer) item);
        }
    }
}
