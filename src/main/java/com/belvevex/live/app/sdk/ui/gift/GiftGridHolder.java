package com.belvevex.live.app.sdk.ui.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.Gift;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One cell of a gift grid: icon, name and a caption (price or count); a selected gift shows its
 * cell selected.
 */
class GiftGridHolder extends RecyclerView.ViewHolder {

    private final SimpleDraweeView iconView;

    private final TextView nameView;

    private final TextView captionView;

    GiftGridHolder(View itemView) {
        super(itemView);
        iconView = (SimpleDraweeView) itemView.findViewById(R.id.qiju_gift_grid_icon);
        nameView = (TextView) itemView.findViewById(R.id.qiju_gift_grid_name);
        captionView = (TextView) itemView.findViewById(R.id.qiju_gift_grid_price);
    }

    static GiftGridHolder create(ViewGroup parent) {
        return new GiftGridHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qiju_li_item_gift_grid, parent, false));
    }

    void bind(Gift gift, String caption) {
        if (gift.iconUrl != null) {
            iconView.setImageURI(gift.iconUrl);
        } else {
            iconView.setImageURI((String) null);
        }
        nameView.setText(gift.giftName);
        captionView.setText(caption);
        itemView.setSelected(gift.selected);
    }
}
