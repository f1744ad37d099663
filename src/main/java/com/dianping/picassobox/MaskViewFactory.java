package com.dianping.picassobox;

import android.content.Context;
import android.view.View;

/**
 * Builds the loading and error masks that VCMaskModule shows over a Picasso page.
 */
public interface MaskViewFactory {
    View createLoadingView(Context context);

    View createErrorView(Context context);
}
