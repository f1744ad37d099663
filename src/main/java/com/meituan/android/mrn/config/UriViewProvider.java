/*
 * Contract that builds a View from a Context, Uri, Activity and ContainerContext and reports the
 * provider's name.
 */
package com.meituan.android.mrn.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.meituan.android.mrn.container.ContainerContext;

public interface UriViewProvider {
    View createView(Context context, Uri uri, Activity activity, ContainerContext containerContext);

    String getName();
}
