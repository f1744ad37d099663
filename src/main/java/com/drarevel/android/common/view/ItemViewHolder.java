package com.drarevel.android.common.view;

import android.view.View;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;

/**
 * 按 id 缓存子 View 的 ViewHolder，同 RecyclerViewHolder
 */
public class ItemViewHolder extends RecyclerViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
