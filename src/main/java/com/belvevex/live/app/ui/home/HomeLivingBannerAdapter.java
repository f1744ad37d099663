/*
 * Puts one banner row at position 0 ahead of the anchor rows, so there is one row more than there
 * are anchors and each anchor sits one position later. The view type chooses which holder is
 * created, and binding chooses by position.
 */
package com.belvevex.live.app.ui.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.core.bean.BannerItem;
import com.belvevex.live.core.biz.model.AnchorInfo;

import java.util.ArrayList;

/**
 * The live home with its banners: the banner row first, then the rows of the live anchors.
 */
public class HomeLivingBannerAdapter extends HomeLivingAdapter {

    private static final int TYPE_BANNER = 1;

    public HomeLivingBannerAdapter(ArrayList<AnchorInfo> anchors, ArrayList<BannerItem> banners) {
        super(anchors, banners);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the anchor row, whose layout the superclass inflates without reading viewType.
        return position == 0 ? TYPE_BANNER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return new RecyclerView.ViewHolder(new HomeBannerView(parent.getContext())) { };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((HomeBannerView) holder.itemView).setHomeBanners(banners);
        } else {
            // Example: position 3 shows anchors.get(2).
            bindAnchor(holder.itemView, anchors.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The banner row is counted even with no anchors, so the list never has zero rows.
        return anchors.size() + 1;
    }
}
