package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;

/**
 * 首页广告banner
 */
public class MovieMajorAdBannerView extends MovieHomeBaseView{

    public LinearLayout adLayout;

    public MovieMajorAdBannerView(Context context) {
        this(context, null);
    }

    public MovieMajorAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.movie_major_ad_view, this);
        adLayout = (LinearLayout) findViewById(R.id.major_ad_layout);
        setVisibility(GONE);
    }

}
