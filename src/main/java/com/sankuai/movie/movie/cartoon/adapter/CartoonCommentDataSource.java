/*
 * Each ListItem's type picks its row, and its data must be the matching bean. The score header and
 * comment rows are inflated through AdapterViewHolder. The gap row is a plain view.
 */
package com.sankuai.movie.movie.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonScoreBean;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.adapter.AdapterViewHolder;
import com.sankuai.movie.base.holder.ListItem;

/**
 * Rows of a cartoon's comment list: type 0 a comment, 1 the score header, 2 the gap under it.
 */
public class CartoonCommentDataSource extends ItemListAdapter<ListItem> {
    private final CartoonCommentAdapter2 commentAdapter;

    public CartoonCommentDataSource(Context context) {
        super(context);
        this.commentAdapter = new CartoonCommentAdapter2(context);
    }

    @Override
    public int getViewTypeCount() {
        // Matches types 0 to 2. ListView needs every value from getItemViewType to be below this
        // count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type is returned, so a type outside 0 to 2 breaks view recycling, even though
        // getView draws it as a comment.
        return getItem(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getItem(position);
        // Because view types are kept apart, any convertView for this row is an earlier gap, so
        // reusing it is enough.
        if (item.type == 2) {
            View gap = convertView != null ? convertView : new View(this.context);
            // The height is set every time, giving a full-width gap 10dp tall.
            gap.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(10.0f)));
            return gap;
        }
        if (item.type == 1) {
            AdapterViewHolder holder = AdapterViewHolder.obtain(this.context, convertView, parent, R.layout.cartoon_comment_score, position);
            // Type 1 data must be a CartoonScoreBean, or this cast throws.
            CartoonScoreBean score = (CartoonScoreBean) item.data;
            ((TextView) holder.findViewById(R.id.score)).setText(String.valueOf(score.getScore()));
            ((TextView) holder.findViewById(R.id.total)).setText(String.valueOf(score.getTotal()));
            return holder.view;
        }
        // Any type other than 1 or 2 ends up here and must carry a CartoonCommentBean.
        AdapterViewHolder holder = AdapterViewHolder.obtain(this.context, convertView, parent, this.commentAdapter.getLayoutId(), position);
        this.commentAdapter.bindView(holder, (CartoonCommentBean) item.data, position);
        return holder.view;
    }
}
