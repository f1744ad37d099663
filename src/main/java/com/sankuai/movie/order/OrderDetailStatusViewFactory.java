package com.sankuai.movie.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.component.view.factory.ViewFactory;

/**
 * Hands each view that the order detail page inflates to the page, whose copywriter hooks it.
 */
final class OrderDetailStatusViewFactory implements ViewFactory {
    private final OrderDetailActivity activity;

    OrderDetailStatusViewFactory(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(Context context, AttributeSet attributeSet, View view) {
        activity.onViewCreated(context, attributeSet, view);
    }
}
