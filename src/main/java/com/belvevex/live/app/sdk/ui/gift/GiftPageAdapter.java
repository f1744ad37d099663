package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.core.room.model.Gift;

import java.util.List;

/**
 * The gifts of one backpack page; each cell shows how many of the gift are left. A click selects
 * the gift through the listener.
 */
public class GiftPageAdapter extends RecyclerView.Adapter<GiftGridHolder> {

    public interface OnGiftSelectListener {
        void onGiftSelected(Gift gift);
    }

    private final Context context;

    private final List<Gift> gifts;

    private OnGiftSelectListener listener;

    public GiftPageAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public GiftGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GiftGridHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(GiftGridHolder holder, int position) {
        final Gift gift = gifts.get(position);
        holder.bind(gift, "x" + gift.count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiftSelected(gift);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }
}
