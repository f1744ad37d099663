/*
 * Item holder whose only cached child is the background view, looked up once by id when the holder
 * is built.
 */
package com.sankuai.movie.movie.search.adapter.tour.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.movie.R;

// 背景ViewHolder（只有背景）
public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public View itemBg;
    
    public BackgroundViewHolder(View itemView) {
        super(itemView);
        itemBg = itemView.findViewById(R.id.item_bg);
    }
}
