/*
 * Click handler for a recommended-account row's delete button. It keeps the row's holder, the
 * adapter and the action listener it was built with. On each click it hands all three, plus the
 * clicked view, to the holder's delete handler.
 */
package com.meituan.passport.login.fragment;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final RecommendAccountAdapter.RecommendViewHolder holder;
    public final RecommendAccountAdapter adapter;
    public final RecommendAccountAdapter.OnRecommendActionListener listener;

    public DeleteClickListener(RecommendAccountAdapter.RecommendViewHolder holder,
                               RecommendAccountAdapter adapter,
                               RecommendAccountAdapter.OnRecommendActionListener listener) {
        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        holder.handleDeleteClick(adapter, listener, view);
    }
}
