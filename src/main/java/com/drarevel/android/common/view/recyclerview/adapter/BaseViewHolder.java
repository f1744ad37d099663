package com.drarevel.android.common.view.recyclerview.adapter;

import android.view.View;

/**
 * 按 id 缓存子 View 的 ViewHolder，同 RecyclerViewHolder
 */
public class BaseViewHolder extends RecyclerViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
