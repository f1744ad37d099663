package com.drarevel.android.presentation.comment;

import android.app.Activity;
import android.net.Uri;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Opens the detail page of a major's (actor's) comment for a comment-detail link.
 */
public interface IMajorDetailProvider extends IProvider {
    void toMajorDetail(Activity activity, Uri uri);
}
