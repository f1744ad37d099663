/*
 * Binds each effect gift in the given list to a GiftGridHolder, labelled with the gift's price as
 * text. A tap on a cell hands that gift to the select listener. The list is kept as given, and a
 * null list shows no cells.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.core.room.model.Gift;

import java.util.List;

/**
 * The effects of one effects page; each cell shows the effect's price. A click selects
 * the effect through the listener.
 */
public class GiftEffectAdapter extends RecyclerView.Adapter<GiftGridHolder> {

    public interface OnEffectSelectListener {
        void onGiftSelected(Gift gift);
    }

    private final Context context;

    private final List<Gift> gifts;

    private OnEffectSelectListener listener;

    public GiftEffectAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public void setOnEffectSelectListener(OnEffectSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public GiftGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses the same holder type, since there is only one view type.
        return GiftGridHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(GiftGridHolder holder, int position) {
        final Gift gift = gifts.get(position);
        // The price is shown as its decimal text. For example, a price of 520 shows "520".
        holder.bind(gift, String.valueOf(gift.price));
        // A new click listener is set on each bind because holders are reused. Otherwise a
        // recycled cell would report the gift it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives the
                // gift. With no listener the tap does nothing.
                if (listener != null) {
                    listener.onGiftSelected(gift);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return gifts == null ? 0 : gifts.size();
    }
}
