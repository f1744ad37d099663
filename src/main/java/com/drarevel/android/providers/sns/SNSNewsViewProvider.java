/*
 * A provider contract for inflating and filling news item views and related news views.
 * PatchHolder is passed as an empty holder.
 */
package com.drarevel.android.providers.sns;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.serviceloader.IProvider;

public interface SNSNewsViewProvider extends IProvider {

    void fillNewsItemView(View newsItemView, NewsItem newsItem);
    View inflateNewsItemView(ViewGroup parent, NewsItem newsItem);
    View inflateAndFillRelativeNewsView(ViewGroup parent, PatchHolder patchHolder);


    final class PatchHolder {

    }
}
