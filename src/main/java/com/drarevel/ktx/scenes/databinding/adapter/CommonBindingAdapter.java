package com.drarevel.ktx.scenes.databinding.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Background and selection adapters of the generated bindings.
 */
public final class CommonBindingAdapter {
    private CommonBindingAdapter() {
    }

    /**
     * 0 stands for no resource and clears the background.
     */
    @BindingAdapter("backgroundRes")
    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    @BindingAdapter("selected")
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }
}
