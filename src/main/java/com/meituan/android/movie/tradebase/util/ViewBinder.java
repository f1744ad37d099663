package com.meituan.android.movie.tradebase.util;

import android.view.View;

/**
 * Shows a model in a view: the model fills the view it is bound to.
 */
public final class ViewBinder {

    public interface Model {
        void bindView(View view);
    }

    private ViewBinder() {
    }

    public static void bind(View view, Model model) {
        if (view != null && model != null) {
            model.bindView(view);
        }
    }
}
