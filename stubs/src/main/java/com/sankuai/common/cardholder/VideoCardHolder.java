// Stand-in for the maker's comment card holder (com.sankuai.common.cardholder, not in the first commit), written from its callers: the video comment card, with a player view that the host fills.
package com.sankuai.common.cardholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.video.PlayerView;

/**
 * A video comment card; its holder carries the player view, hidden until the host sets a video.
 */
public class VideoCardHolder extends CommentCardHolder {

    public static class VideoHolder extends ViewHolder {
        public PlayerView playerView;
    }

    public VideoCardHolder(Context context, long userId, String avatarUrl) {
        super(context, userId, avatarUrl);
    }

    @Override
    protected ViewHolder newViewHolder() {
        return new VideoHolder();
    }

    @Override
    protected void addViews(LinearLayout card, ViewHolder holder) {
        PlayerView playerView = new PlayerView(context);
        playerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        playerView.setVisibility(View.GONE);
        ((VideoHolder) holder).playerView = playerView;
        card.addView(playerView);
    }
}
