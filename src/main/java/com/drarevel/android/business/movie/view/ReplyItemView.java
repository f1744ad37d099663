/*
 * Builds a white, padded answer or reply row in code: a header with a 30 dp avatar, the author's
 * name and the time, and the text below it. bind copies the MovieAnswer into a ReplyItem, fills
 * the views from it, and sets or clears the tap and long-press listeners. The listeners capture
 * that ReplyItem, so a callback always gets the item from the bind that set it.
 */
package com.drarevel.android.business.movie.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.business.movie.model.MovieAnswer;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.AuthorImageView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;

/**
 * One row of an answer or a reply: the author's avatar, name and time above the text. Taps and
 * long presses go to the listeners with the row's item.
 */
public class ReplyItemView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, ReplyItem replyItem);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, ReplyItem replyItem);
    }

    /**
     * The part of an answer or reply that a row and its menus need.
     */
    public static class ReplyItem {
        /**
         * Copied from the answer at bind time; later changes to the MovieAnswer do not reach it.
         */
        public long id;
        public String content;
        public String time;
        public User user;

        public ReplyItem(MovieAnswer answer) {
            this.id = answer.id;
            this.content = answer.content;
            this.time = answer.time;
            this.user = answer.user;
        }
    }

    private final AuthorImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;

    public ReplyItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DimensionUtils.dpToPx(15.0F);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFFFFF);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new AuthorImageView(context, null);
        int avatarSize = DimensionUtils.dpToPx(30.0F);
        header.addView(avatarView, new LayoutParams(avatarSize, avatarSize));
        nameView = new TextView(context);
        nameView.setTextSize(13.0F);
        nameView.setTextColor(0xFF666666);
        // Width 0 with weight 1 gives the name the header's spare width, which keeps the time at
        // the right end.
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
        nameParams.leftMargin = DimensionUtils.dpToPx(8.0F);
        header.addView(nameView, nameParams);
        timeView = new TextView(context);
        timeView.setTextSize(11.0F);
        timeView.setTextColor(0xFF999999);
        header.addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(15.0F);
        contentView.setTextColor(0xFF333333);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = DimensionUtils.dpToPx(8.0F);
        addView(contentView, contentParams);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(MovieAnswer answer, final OnItemClickListener clickListener, final OnItemLongClickListener longClickListener) {
        final ReplyItem item = new ReplyItem(answer);
        // Without a user the name is cleared and the avatar is not rebound.
        if (item.user != null) {
            avatarView.bindUserInfo(item.user.getId(), item.user.getUserLevel(),
                    ImageUrlUtils.getResizedUrl(item.user.getAvatarurl(), new int[]{30, 30}), 1);
            nameView.setText(item.user.getNickName());
        } else {
            nameView.setText("");
        }
        long time = 0;
        try {
            // parseLong throws on null or non-numeric text, and the catch keeps time at 0.
            time = Long.parseLong(item.time);
        } catch (Exception e) {
            // an unparsable time stays 0
        }
        // An empty or null time shows nothing, but a non-empty text that cannot be parsed, such as
        // "abc", is formatted from 0.
        timeView.setText(TextUtils.isEmpty(item.time) ? "" : TimeFormatUtils.formatFeedTime(time));
        // A deleted answer keeps its author and time but shows no text.
        contentView.setText(answer.deleted ? "" : item.content);
        // Passing null clears a listener set by an earlier bind of this view, so a recycled row
        // does not keep a stale callback.
        setOnClickListener(clickListener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, item);
            }
        });
        setOnLongClickListener(longClickListener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longClickListener.onItemLongClick(v, item);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}
