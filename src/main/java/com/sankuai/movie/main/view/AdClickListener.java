/*
 * Forwards taps on a TransparentAdView to its static dispatchClick bridge, passing along the view
 * and the context captured at construction so the ad's private click handling runs.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.view.View;

public final class AdClickListener implements View.OnClickListener {
    public final TransparentAdView adView;
    public final Context context;

    public AdClickListener(TransparentAdView transparentAdView, Context context) {
        this.adView = transparentAdView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        TransparentAdView.dispatchClick(this.adView, this.context, view);
    }
}
