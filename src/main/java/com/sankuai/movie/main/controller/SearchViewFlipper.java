/*
 * A ViewFlipper that rotates search-bar hints. setData turns a list of Data items into one
 * inflated row per item, tags each row with its item, and flips only when there are two or more
 * rows. A null or empty list falls back to the shared searchEntry item. Rows take their colour and
 * size from the fields set by setTextStyle, so it must be called before setData to take effect.
 * Clicks go from each row's SearchItemClickListener through dispatchClick to notifyItemClick,
 * which calls listener with the item's index in items.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchViewFlipper extends ViewFlipper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Items currently shown, in the same order as the child views; cleared and refilled on every
     * setData.
     */
    public List<Data> items;
    public ItemCallback listener;
    /**
     * Fallback item, created once and reused; its jumpUrl is rewritten on each empty setData.
     */
    public Data searchEntry;
    public float textSize;
    public int textColor;

    /**
     * One search hint: title becomes the row's hint and iconTag an optional label, while ad, hot,
     * jumpUrl and isReDianTong are only stored and travel with the item to the click callback.
     */
    public static class Data implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CustomizeMaterialAdVO ad;
        public MovieHotSearchWords.MovieHotSearchWord hot;
        public String iconTag;
        public boolean isReDianTong;

        public String jumpUrl;
        public String title;

        public Data(String title, String iconTag, CustomizeMaterialAdVO adVO, MovieHotSearchWords.MovieHotSearchWord hot, String jumpUrl, boolean isReDianTong) {
            Object[] objArr = {title, iconTag, adVO, hot, jumpUrl, Byte.valueOf(isReDianTong ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect = Data.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7737666)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7737666);
                return;
            }
            this.title = title;
            this.iconTag = iconTag;
            this.ad = adVO;
            this.hot = hot;
            this.jumpUrl = jumpUrl;
            this.isReDianTong = isReDianTong;
        }
    }

    public interface ItemCallback {
        /**
         * i is the item's index in items, or -1 if that instance is not in the list.
         */
        void onItemClick(View view, Data data, int i);
    }

    public SearchViewFlipper(Context context) {
        // The two-argument constructor runs first and sets the fields, so the patch check here
        // comes after initialisation.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14260150)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14260150);
        }
    }

    // The text size is always set to 13sp, whatever size is passed in.
    public final void setTextStyle(int i, float f) {
        this.textColor = i;
        this.textSize = 13.0f;
    }

    public SearchViewFlipper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13171546)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13171546);
            return;
        }
        // 0 and -1 mean unset, because setData applies a color only when it is non-zero and a size
        // only when it is greater than zero.
        this.textColor = 0;
        this.textSize = -1.0f;
        this.items = new ArrayList();
        // The fallback carries only a title and a jumpUrl, so its row shows no icon label.
        this.searchEntry = new Data(getContext().getString(R.string.movie_search), null, null, null, "movieapp://www.movieapp.example/searchhomepage", false);
    }

    public void setData(List<Data> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11552537)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11552537);
            return;
        }
        // Any running rotation is halted before the children are torn down and rebuilt.
        if (isFlipping()) {
            stopFlipping();
            clearAnimation();
        }
        this.items.clear();
        // Example: null gives one row showing the fallback title and no flipping; a list of three
        // gives three rows that rotate.
        if (list == null || list.isEmpty()) {
            // A localized value of exactly "0" selects the fixed search URL; any other value, null
            // included, uses the movie_search_home_mrn resource.
            if (TextUtils.equals(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_enable_search_mrn), "0")) {
                this.searchEntry.jumpUrl = "movieapp://www.movieapp.example/searchhomepage";
            } else {
                this.searchEntry.jumpUrl = getContext().getString(R.string.movie_search_home_mrn);
            }
            this.items.add(this.searchEntry);
        } else {
            this.items.addAll(list);
        }
        removeAllViews();
        for (Data data : this.items) {
            // The row is inflated without attaching and then added at once, so child order matches
            // items order; getCurrentViewPosition relies on this.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.actionbar_main_text_view, this, false);
            // getCurrentViewData reads this tag back to find the visible item.
            inflate.setTag(data);
            addView(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.search_word);
            // The title is set as a hint, not as text.
            textView.setHint(data.title);
            int i = this.textColor;
            if (i != 0) {
                textView.setTextColor(i);
            }
            float f = this.textSize;
            if (f > 0.0f) {
                textView.setTextSize(f);
            }
            TextView textView2 = (TextView) inflate.findViewById(R.id.search_icon);
            // The icon label is shown only for a non-empty iconTag; otherwise it is GONE and takes
            // no space.
            if (!TextUtils.isEmpty(data.iconTag)) {
                textView2.setText(data.iconTag);
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
            inflate.setOnClickListener(new SearchItemClickListener(this, data));
        }
        if (this.items.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    private void notifyItemClick(Data data, View view) {
        Object[] objArr = {data, view};
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7697661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7697661);
            return;
        }
        ItemCallback itemCallback = this.listener;
        if (itemCallback != null) {
            // indexOf uses equals, which Data does not override, so the lookup matches the same
            // instance only.
            itemCallback.onItemClick(view, data, this.items.indexOf(data));
        }
    }

    /**
     * Returns the item tagged on the visible row, or null when no row is shown or its tag is not a
     * Data.
     */
    public Data getCurrentViewData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8025856)) {
            return (Data) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8025856);
        }
        View currentView = getCurrentView();
        if (currentView != null) {
            Object tag = currentView.getTag();
            if (tag instanceof Data) {
                return (Data) tag;
            }
        }
        return null;
    }

    /**
     * Returns the visible row's child index, which equals its index in items, or 0 when no row is
     * showing.
     */
    public int getCurrentViewPosition() {
        int i = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchViewFlipper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4389454)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4389454)).intValue();
        }
        View currentView = getCurrentView();
        if (currentView != null) {
            i = indexOfChild(currentView);
        }
        return i;
    }

    /**
     * Static bridge that lets SearchItemClickListener reach the private notifyItemClick.
     */
    public static void dispatchClick(SearchViewFlipper flipper, Data data, View view) {
        flipper.notifyItemClick(data, view);
    }
}
