package com.drarevel.ktx.scenes.databinding.adapter;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Text adapters of the generated bindings.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    /**
     * 0 stands for no resource and clears the text.
     */
    @BindingAdapter("textRes")
    public static void setTextRes(TextView view, int resId) {
        if (resId == 0) {
            view.setText(null);
        } else {
            view.setText(resId);
        }
    }
}
