/*
 * Builds its view tree in code: a vertical row with a header, holding the stretched name and a
 * fixed more button, above the content text. bind wraps the MovieAnswer in a ReplyData, fills the
 * texts and sets or clears both listeners on every call, so a recycled row never keeps the
 * previous item's handlers.
 */
package com.drarevel.android.presentation.qanswer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.User;
import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.utils.DimensionUtils;

/**
 * One row of an answer or a reply: the author's name and a more button above the text. A tap on
 * the row and a tap on more go to their listeners with the row's data.
 */
public class ReplyItemBlock extends LinearLayout {

    public interface OnReplyClickListener {
        void onReplyClick(View view, ReplyData item);
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view, ReplyData item);
    }

    /**
     * The part of an answer or reply that a row and its menus need.
     */
    public static class ReplyData {
        /**
         * The fields are read from the answer once, when the row is bound.
         */
        public long id;
        public String content;
        public User user;

        public ReplyData(MovieAnswer answer) {
            this.id = answer.id;
            this.content = answer.content;
            this.user = answer.user;
        }
    }

    private final TextView nameView;
    private final TextView moreView;
    private final TextView contentView;

    public ReplyItemBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 15 dp in pixels for this device, applied on all four sides.
        int padding = DimensionUtils.dpToPx(15.0F);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFFFFF);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(13.0F);
        nameView.setTextColor(0xFF666666);
        // Width 0 with weight 1 lets the name take all the space the more button leaves.
        header.addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        moreView = new TextView(context);
        moreView.setText("···");
        moreView.setTextColor(0xFF999999);
        header.addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(15.0F);
        contentView.setTextColor(0xFF333333);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // An 8 dp gap separates the header from the text.
        contentParams.topMargin = DimensionUtils.dpToPx(8.0F);
        addView(contentView, contentParams);
        // Full width and wrap height by default; a parent that adds the row with its own params
        // replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(MovieAnswer answer, final OnReplyClickListener replyListener, final OnMoreClickListener moreListener) {
        final ReplyData item = new ReplyData(answer);
        // A missing user shows an empty name.
        nameView.setText(item.user != null ? item.user.getNickName() : "");
        // A deleted answer shows empty text but still gets both listeners.
        contentView.setText(answer.deleted ? "" : item.content);
        // A null listener clears the handler, which also matters when the row is recycled.
        setOnClickListener(replyListener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ReplyData was built in this bind, so the click reports the item bound at
                // that time.
                replyListener.onReplyClick(v, item);
            }
        });
        moreView.setOnClickListener(moreListener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreListener.onMoreClick(v, item);
            }
        });
    }
}
