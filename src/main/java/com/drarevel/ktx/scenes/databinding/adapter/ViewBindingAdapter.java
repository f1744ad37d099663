package com.drarevel.ktx.scenes.databinding.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * View binding adapters of the generated bindings.
 */
public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    /**
     * False gives GONE, so the view takes no layout space.
     */
    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
