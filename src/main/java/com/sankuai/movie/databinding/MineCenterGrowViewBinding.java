/*
 * Holds direct references to a LinearLayout root, its ProgressBar and its value TextView, created
 * either by inflate or by bind on an existing tree.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sankuai.movie.R;

/**
 * View binding for R.layout.mine_center_grow_view: the growth value text and its progress bar.
 */
public final class MineCenterGrowViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView value;

    private MineCenterGrowViewBinding(LinearLayout rootView, ProgressBar progressBar, TextView value) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.value = value;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MineCenterGrowViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineCenterGrowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false, so parent only supplies layout params; attaching,
        // when asked, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mine_center_grow_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MineCenterGrowViewBinding bind(View rootView) {
        // id tracks the last view looked up, so the exception below names the first missing one:
        // with the ProgressBar found but the TextView absent, id is R.id.value.
        int id = R.id.progress_bar;
        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar != null) {
            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout.
                return new MineCenterGrowViewBinding((LinearLayout) rootView, progressBar, value);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
