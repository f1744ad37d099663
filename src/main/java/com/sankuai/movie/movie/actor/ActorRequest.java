/*
 * Adds a floating gift icon to the activity's content frame, anchored at the bottom end corner,
 * and lets the caller show it, hide it and route its clicks. The icon starts hidden, and
 * showGiftEntry and hideGiftEntry only toggle its visibility. A fixed listener forwards each click
 * to whichever GiftPackageClickListener is set at click time, so the listener can be set or
 * replaced after construction.
 */
package com.sankuai.movie.movie.actor;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.R;

/**
 * The gift package entry of a star's page: an icon floating over the page's content, shown while a
 * gift package waits to be opened.
 */
public class ActorRequest {
    public final ImageView giftView;
    public GiftPackageClickListener clickListener;

    public interface GiftPackageClickListener {
        void onClick(View view);
    }

    public ActorRequest(Activity activity) {
        this.giftView = new ImageView(activity);
        this.giftView.setImageResource(R.drawable.popup_window_gift_bottom_img);
        this.giftView.setVisibility(View.GONE);
        // A click with no listener set is ignored.
        this.giftView.setOnClickListener(view -> {
            if (this.clickListener != null) {
                this.clickListener.onClick(view);
            }
        });
        // When the content frame is not found, the icon is created but not added to any layout.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            // Gravity END and BOTTOM, with margins of 15dp and 80dp, place the icon above the
            // bottom edge of the content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            params.rightMargin = DimensionUtils.dpToPx(15.0f);
            params.bottomMargin = DimensionUtils.dpToPx(80.0f);
            content.addView(this.giftView, params);
        }
    }

    public final View getGiftView() {
        return this.giftView;
    }

    public final void showGiftEntry() {
        this.giftView.setVisibility(View.VISIBLE);
    }

    public final void hideGiftEntry() {
        this.giftView.setVisibility(View.GONE);
    }

    public final void setGiftClickListener(GiftPackageClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
