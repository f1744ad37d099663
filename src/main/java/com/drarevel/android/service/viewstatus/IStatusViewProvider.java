/*
 * Provider contract that builds the loading, error and empty status views for a parent view, plus
 * the text and int image value shown for the empty state.
 */
package com.drarevel.android.service.viewstatus;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.serviceloader.IProvider;

public interface IStatusViewProvider extends IProvider {
     View createLoadingView(ViewGroup parent);

     View createErrorView(ViewGroup parent);

     View createEmptyView(ViewGroup parent);

     String getEmptyString(ViewGroup parent);

     int getEmptyImage(ViewGroup parent);
}
