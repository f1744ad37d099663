/*
 * Caches, once at construction, the child views of a city item: background, corner label, city
 * name, time text, and a status tag inside a shadow container. Binding code can then fill these
 * views without repeated lookups.
 */
package com.sankuai.movie.movie.search.adapter.tour.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.adapter.DateSplitTextView;

public final class ShowStatusViewHolder extends RecyclerView.ViewHolder {
    public View itemBg;  // 背景区域，负责背景显示
    public TextView corner;  // 角标
    public TextView cityName;  // 城市名称
    public DateSplitTextView timeDesc;  // 时间信息
    public ShadowLayoutMY statusLayout;  // 状态标签容器（带阴影）
    public TextView statusText;  // 状态文字

    public ShowStatusViewHolder(View itemView) {
        super(itemView);
        itemBg = itemView.findViewById(R.id.item_bg);
        corner = itemView.findViewById(R.id.tv_corner);
        cityName = itemView.findViewById(R.id.tv_city_name);
        timeDesc = itemView.findViewById(R.id.tv_time_desc);
        statusLayout = itemView.findViewById(R.id.sl_show_status);
        // The shadow container is made non-clickable, so it does not handle taps itself.
        statusLayout.setClickable(false);
        statusText = itemView.findViewById(R.id.tv_show_status);
    }
}
