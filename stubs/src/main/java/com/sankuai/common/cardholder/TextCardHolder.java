// Stand-in for the maker's comment card holder (com.sankuai.common.cardholder, not in the first commit), written from its callers: the text comment card, with a "more" button.
package com.sankuai.common.cardholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A text comment card; its content holder carries the "more" button that the host wires.
 */
public class TextCardHolder extends CommentCardHolder {

    public static class ContentHolder extends ViewHolder {
        public ImageView moreView;
    }

    public TextCardHolder(Context context, long userId, String avatarUrl) {
        super(context, userId, avatarUrl);
    }

    @Override
    protected ViewHolder newViewHolder() {
        return new ContentHolder();
    }

    @Override
    protected void addViews(LinearLayout card, ViewHolder holder) {
        ((ContentHolder) holder).moreView = new ImageView(context);
        card.addView(((ContentHolder) holder).moreView);
    }

    public ContentHolder getContentHolder() {
        return (ContentHolder) viewHolder;
    }
}
