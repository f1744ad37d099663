package com.sankuai.movie.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sankuai.movie.movie.search.click.TitleAreaHelper;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.List;

/**
 * One page of the home tile block's deal pager: the page's deals as a one-column list.
 */
public class HavefunPoiDealPageView extends LinearLayout {

    public HavefunPoiDealPageView(Context context) {
        this(context, null);
    }

    public HavefunPoiDealPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * showIndex numbers the deals from 1; pageNo is sent with each deal's events.
     */
    public void setData(List<TitleAreaData.PoiDealInfo> deals, boolean showIndex, int pageNo) {
        removeAllViews();
        if (deals == null) {
            return;
        }
        addView(TitleAreaHelper.createPoiDealList(getContext(), deals, 5, showIndex, pageNo),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
