/*
 * Shows each sticker as an image from its drawable resource and hands the clicked sticker to an
 * optional listener. The list is the caller's, kept by reference, and each row's click handler is
 * tied to the sticker shown when the row was bound.
 */
package com.belvevex.live.app.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.StickerData;

import java.util.ArrayList;

/** The stickers to choose from, one picture a row; a click hands the sticker to the listener. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public interface ItemClickListener {
        void onStickerSelected(StickerData sticker);
    }

    /**
     * This is the same object the caller passed, so changes to it show after the caller notifies
     * the adapter.
     */
    private final ArrayList<StickerData> stickers;
    private ItemClickListener itemClickListener;

    public StickerAdapter(ArrayList<StickerData> stickers) {
        this.stickers = stickers;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final StickerData sticker = stickers.get(position);
        // resId is used as a drawable resource id, so it must name a drawable.
        holder.picture.setImageResource(sticker.resId);
        // The handler captures this row's sticker. When the holder is recycled, binding replaces
        // the handler, so a click reports the sticker now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, and with none set a click does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onStickerSelected(sticker);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_sticker);
        }
    }
}
