/*
 * Click listener bound to one PreInfoItemView and one PreInfo; each click is forwarded, with both
 * of them and the clicked view, to PreInfoItemView.callHandleClick.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PreInfo;

public final class PreferentialClickListener implements View.OnClickListener {

    public final PreInfoItemView itemView;
    public final PreInfo info;

    public PreferentialClickListener(PreInfoItemView itemView, PreInfo info) {
        this.itemView = itemView;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        PreInfoItemView.callHandleClick(itemView, info, v);
    }
}
