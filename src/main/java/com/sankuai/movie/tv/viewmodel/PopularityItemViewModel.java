package com.sankuai.movie.tv.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Item of the popularity lists as the list item bindings read it. Each value is observable, so a
 * binding registered on it rebinds when a subclass updates it.
 */
public abstract class PopularityItemViewModel {
    private final ObservableField<String> title = new ObservableField<>();
    private final ObservableField<String> orderText = new ObservableField<>();
    private final ObservableInt orderBgRes = new ObservableInt();
    private final ObservableField<String> cover = new ObservableField<>();
    private final ObservableField<View.OnClickListener> onWishClick = new ObservableField<>();
    private final ObservableInt wishIvBg = new ObservableInt();
    private final ObservableBoolean wishTvIsSelected = new ObservableBoolean();
    private final ObservableInt wishTvText = new ObservableInt();
    private final ObservableInt wishTvTextColor = new ObservableInt();

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getOrderText() {
        return orderText;
    }

    public ObservableInt getOrderBgRes() {
        return orderBgRes;
    }

    public ObservableField<String> getCover() {
        return cover;
    }

    public ObservableField<View.OnClickListener> getOnWishClick() {
        return onWishClick;
    }

    public ObservableInt getWishIvBg() {
        return wishIvBg;
    }

    public ObservableBoolean getWishTvIsSelected() {
        return wishTvIsSelected;
    }

    /** String resource id of the wish button's text. */
    public ObservableInt getWishTvText() {
        return wishTvText;
    }

    public ObservableInt getWishTvTextColor() {
        return wishTvTextColor;
    }
}
