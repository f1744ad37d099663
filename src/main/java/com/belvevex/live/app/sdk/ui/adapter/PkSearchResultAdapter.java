/*
 * Binds a list of ApplyInfo items to rows of the PK search result layout. The list is stored by
 * reference, so the caller's later changes show only once the adapter is notified. Each row shows
 * the item's name and sends taps on the name and on the apply button to one shared
 * ApplyClickListener. That listener may be set after binding, because each tap reads the field
 * when it happens.
 */
package com.belvevex.live.app.sdk.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.List;

/** Anchors to PK with, one row each: the name opens the user, the button applies. */
public class PkSearchResultAdapter extends RecyclerView.Adapter<PkSearchResultAdapter.Holder> {

    public interface ApplyClickListener {
        void onApplyClick(ApplyInfo applyInfo);

        void onUserClick(long userId);
    }

    private final List<ApplyInfo> data;
    private ApplyClickListener listener;

    public PkSearchResultAdapter(List<ApplyInfo> data) {
        this.data = data;
    }

    public void setOnClickListener(ApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qiju_li_item_pk_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ApplyInfo item = data.get(position);
        // Uses nickName when it is non-empty and otherwise falls back to nickname; for example,
        // nickName "" and nickname "x" shows x.
        holder.name.setText(TextUtils.isEmpty(item.nickName) ? item.nickname : item.nickName);
        // Listeners are set again on each bind, so a recycled row reports the item it now shows;
        // item is final so the inner classes can capture it.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(item.userId);
                }
            }
        });
        holder.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApplyClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView apply;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            apply = itemView.findViewById(R.id.tv_apply);
        }
    }
}
