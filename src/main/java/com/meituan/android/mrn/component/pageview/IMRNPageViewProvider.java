package com.meituan.android.mrn.component.pageview;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Makes the fragment that shows the page of a url inside an MRN page view.
 */
public interface IMRNPageViewProvider {
    Fragment createFragment(Context context, String url, PageStatusListener pageStatusListener);
}
