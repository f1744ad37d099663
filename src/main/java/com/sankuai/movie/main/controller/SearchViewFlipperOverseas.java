/*
 * A ViewFlipper of search hints for the overseas search bar. It is a simpler form of
 * SearchViewFlipper: setData inflates one TextView per DataOverseas, tags it with its item, and
 * rotates only when there are at least two. With no data it shows searchEntry, whose jumpUrl never
 * changes. There is no text styling. Clicks pass through OverseasItemClickListener and
 * dispatchClick to notifyItemClick, which hands listener the row's TextView, the item and the
 * item's index.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchViewFlipperOverseas extends ViewFlipper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Items in child-view order; cleared and refilled on each setData.
     */
    public List<DataOverseas> items;
    public OverseasItemCallback listener;
    /**
     * Fallback item shown when setData receives nothing; created once in the constructor and
     * reused.
     */
    public DataOverseas searchEntry;

    public interface OverseasItemCallback {
        /**
         * view is the row's TextView; i is the item's index in items, or -1 if it is absent.
         */
        void onItemClick(TextView view, DataOverseas dataOverseas, int i);
    }

    /**
     * One overseas hint: only title is displayed here, and the other fields ride along to the
     * click callback.
     */
    public static class DataOverseas implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CustomizeMaterialAdVO ad;
        public MovieHotSearchWords.MovieHotSearchWord hot;
        public boolean isReDianTong;
        public String jumpUrl;
        public String title;

        public DataOverseas(String title, CustomizeMaterialAdVO adVO, MovieHotSearchWords.MovieHotSearchWord hot, String jumpUrl, boolean isReDianTong) {
            Object[] objArr = {title, adVO, hot, jumpUrl, Byte.valueOf(isReDianTong ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect = DataOverseas.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10107737)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10107737);
                return;
            }
            this.title = title;
            this.ad = adVO;
            this.hot = hot;
            this.jumpUrl = jumpUrl;
            this.isReDianTong = isReDianTong;
        }
    }

    public SearchViewFlipperOverseas(Context context) {
        // Delegates to the two-argument constructor, so items and searchEntry exist before the
        // patch check.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipperOverseas.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13238347)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13238347);
        }
    }

    public SearchViewFlipperOverseas(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipperOverseas.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14100936)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14100936);
            return;
        }
        this.items = new ArrayList();
        this.searchEntry = new DataOverseas(getContext().getString(R.string.movie_search_overseas), null, null, "movieapp://www.movieapp.example/searchhomepage",false);
    }

    public void setData(List<DataOverseas> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipperOverseas.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1650251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1650251);
            return;
        }
        // Rotation is stopped before the children are replaced.
        if (isFlipping()) {
            stopFlipping();
            clearAnimation();
        }
        this.items.clear();
        // Example: an empty list gives one static row with the fallback title; two items give two
        // rows that flip.
        if (list == null || list.isEmpty()) {
            this.items.add(this.searchEntry);
        } else {
            this.items.addAll(list);
        }
        removeAllViews();
        for (DataOverseas dataOverseas : this.items) {
            // The layout's root is cast straight to TextView, so a layout with any other root
            // would throw ClassCastException here.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.actionbar_main_text_view_overseas, this, false);
            addView(textView);
            textView.setHint(dataOverseas.title);
            // getCurrentViewData reads this tag to map the visible row back to its item.
            textView.setTag(dataOverseas);
            // Each listener captures its own row's TextView, so the callback receives the row as
            // well as the clicked view.
            textView.setOnClickListener(new OverseasItemClickListener(this, textView, dataOverseas));
        }
        if (this.items.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    private void notifyItemClick(TextView textView, DataOverseas dataOverseas, View view) {
        Object[] objArr = {textView, dataOverseas, view};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipperOverseas.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8541690)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8541690);
            return;
        }
        OverseasItemCallback overseasItemCallback = this.listener;
        if (overseasItemCallback != null) {
            // Because DataOverseas does not override equals, indexOf finds the same instance, or
            // returns -1.
            overseasItemCallback.onItemClick(textView, dataOverseas, this.items.indexOf(dataOverseas));
        }
    }

    /**
     * Returns the visible row's item, or null if no row is shown or its tag is not a DataOverseas.
     */
    public DataOverseas getCurrentViewData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipperOverseas.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12977493)) {
            return (DataOverseas) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12977493);
        }
        View currentView = getCurrentView();
        if (currentView != null) {
            Object tag = currentView.getTag();
            if (tag instanceof DataOverseas) {
                return (DataOverseas) tag;
            }
        }
        return null;
    }

    /**
     * Static bridge that lets OverseasItemClickListener call the private notifyItemClick.
     */
    public static void dispatchClick(SearchViewFlipperOverseas flipper, TextView textView, DataOverseas dataOverseas, View view) {
        flipper.notifyItemClick(textView, dataOverseas, view);
    }
}
