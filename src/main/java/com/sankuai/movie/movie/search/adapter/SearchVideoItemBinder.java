/*
 * Fills one video row of the search results from a SearchVideoResult through the ItemCallback
 * methods. bindView caches the generated binding and an ImageLoader, and setKeyword and
 * setPosition store the query terms and the row's place in its group. bindItem reads all three to
 * set the background, the divider, the thumbnail, the highlighted title and the duration. The
 * binder keeps its state between rows, so bindView must run before bindItem, and each bind
 * overwrites every view it sets.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.SearchVideoItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SearchVideoItemBinder implements ItemCallback<Object, SearchVideoResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchVideoItemBinding binding;
    public ImageLoader imageLoader;
    public boolean isFirst;
    public boolean isLast;
    /**
     * Refilled in place by setKeyword; an empty list turns highlighting off in bindItem.
     */
    public List<String> keywords;

    public SearchVideoItemBinder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the body is handed to accessDispatch and
        // skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2110952)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2110952);
            return;
        }
        this.keywords = new ArrayList<>();
    }

    public final void setPosition(boolean isFirst, boolean isLast) {
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    @Override // com.sankuai.movie.movie.search.adapter.ItemCallback
    public final void bindView(Object obj, View view) {
        Object[] objArr = {obj, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5810736)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5810736);
            return;
        }
        // Must come before bindItem, which uses binding and imageLoader without a null check.
        this.binding = SearchVideoItemBinding.bind(view);
        this.imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
    }

    @Override // com.sankuai.movie.movie.search.adapter.ItemCallback
    public final void bindItem(Object obj, SearchVideoResult searchVideoResult, int i) {
        Object[] objArr = {obj, searchVideoResult, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6407575)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6407575);
            return;
        }
        Context context = this.binding.getRootLayout().getContext();
        // The same four-way choice as in ActorItemBinder: single, top, bottom, or plain white for
        // middle rows; the divider is hidden on any row that is last.
        if (this.isFirst && this.isLast) {
            this.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            this.binding.bottomDivider.setVisibility(View.GONE);
        } else if (this.isFirst) {
            this.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            this.binding.bottomDivider.setVisibility(View.VISIBLE);
        } else if (this.isLast) {
            this.binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            this.binding.bottomDivider.setVisibility(View.GONE);
        } else {
            this.binding.container.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            this.binding.bottomDivider.setVisibility(View.VISIBLE);
        }
        // Unlike the actor row, the URL is not checked for emptiness; it is resized to 96 by 72,
        // and the placeholder covers both loading and errors.
        this.imageLoader.loadWithPlaceHoderAndError(this.binding.image, ImageUrlUtils.getResizedUrl(searchVideoResult.imgUrl, 96, 72), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        // An empty title or an empty keyword list sets the raw title; only a non-empty title with
        // at least one keyword goes through highlightKeywords.
        if (TextUtils.isEmpty(searchVideoResult.title) || CollectionUtils2.isListEmpty(this.keywords)) {
            this.binding.title.setText(searchVideoResult.title);
        } else {
            this.binding.title.setText(TextFormatUtils.highlightKeywords(searchVideoResult.title, this.keywords));
        }
        this.binding.duration.setText(formatDuration(searchVideoResult.duration));
    }

    @Override // com.sankuai.movie.movie.search.adapter.ItemCallback
    public final void setKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12205639)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12205639);
            return;
        }
        // Cleared first, so a null or empty query turns highlighting off. Otherwise the trimmed
        // query is split on single spaces and each piece goes through removePunctuation; for
        // example, "a b" gives two terms.
        this.keywords.clear();
        if (!TextUtils.isEmpty(str)) {
            for (String str2 : str.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(str2));
            }
        }
    }

    /**
     * Turns seconds into zero-padded minutes and seconds: 125 gives 02:05 and 59 gives 00:59,
     * while zero or a negative value gives 00:00. Minutes are not carried into hours, so 3725
     * gives 62:05.
     */
    public static String formatDuration(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This method is static, so the guard passes null as the instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7475624)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7475624);
        } else if (i <= 0) {
            return "00:00";
        } else {
            int minutes = i / 60;
            int seconds = i % 60;
            // Formats with the device's default locale.
            return String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
    }

    @Override // com.sankuai.movie.movie.search.adapter.ItemCallback
    public final int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8025716) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8025716)).intValue() : R.layout.search_video_item_new;
    }
}
