package com.sankuai.movie.movie.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.VideoCommentBean;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of a video's comments: the author's name, a reply button and a more button. A tap on the
 * row or on reply goes to the listener with the comment (tagged under the view's id); the more
 * button carries the comment as its tag.
 */
public class VideoCommentAdapter extends ItemListAdapter<VideoCommentBean> {
    private final View.OnClickListener listener;
    private long extraId;

    public VideoCommentAdapter(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setExtraId(long extraId) {
        this.extraId = extraId;
    }

    /** Binds the rows again after the user signed in or out. */
    public void refreshLoginState() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setId(R.id.reply_item);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView reply = new TextView(context);
            reply.setId(R.id.tv_post_reply);
            reply.setText(R.string.video_comment_reply);
            row.addView(reply);
            TextView more = new TextView(context);
            more.setId(R.id.delete);
            more.setText(R.string.video_comment_more);
            row.addView(more);
        }
        VideoCommentBean comment = getItem(position);
        ((TextView) row.getChildAt(0)).setText(comment.getNickName());
        row.setTag(R.id.reply_item, comment);
        row.getChildAt(1).setTag(R.id.tv_post_reply, comment);
        row.getChildAt(2).setTag(comment);
        row.setOnClickListener(listener);
        row.getChildAt(1).setOnClickListener(listener);
        row.getChildAt(2).setOnClickListener(listener);
        return row;
    }
}
