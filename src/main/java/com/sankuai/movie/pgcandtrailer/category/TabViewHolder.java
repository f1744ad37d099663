/*
 * Holder for the TextView tab labels that TabAdapter creates and binds.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class TabViewHolder extends RecyclerView.ViewHolder {
    public TabViewHolder(View itemView) {
        super(itemView);
    }
}
