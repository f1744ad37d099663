package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading indicator that MRN lists show as their custom refresh view (MRNCustomRefreshView):
 * a spinner centred in the space the list gives it.
 */
public class MRNMovieLoadingView extends FrameLayout {

    public MRNMovieLoadingView(Context context) {
        super(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
