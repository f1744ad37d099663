/*
 * Holds the child views of a wish placeholder item: background, hot and wish icons, city name, a
 * Lottie animation view, description and wish text. Each is found once by id when the holder is
 * created.
 */
package com.sankuai.movie.movie.search.adapter.tour.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sankuai.movie.R;

// 许愿占位符ViewHolder
public final class WishViewHolder extends RecyclerView.ViewHolder {
    public View itemBg;
    public ImageView hotIcon;
    public ImageView wishIcon;
    public TextView cityName;
    public LottieAnimationView wishAnimation; // 许愿动效
    public TextView description;
    public TextView wishText;

    public WishViewHolder(View itemView) {
        super(itemView);
        itemBg = itemView.findViewById(R.id.item_bg);
        hotIcon = itemView.findViewById(R.id.iv_hot);
        wishIcon = itemView.findViewById(R.id.iv_wish);
        cityName = itemView.findViewById(R.id.tv_city_name);
        // The holder only stores the animation view; nothing here configures it or starts
        // playback.
        wishAnimation = itemView.findViewById(R.id.lottie_wish);
        description = itemView.findViewById(R.id.tv_desc);
        wishText = itemView.findViewById(R.id.tv_wish);
    }
}
