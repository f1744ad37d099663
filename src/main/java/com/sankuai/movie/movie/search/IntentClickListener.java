package com.sankuai.movie.movie.search;

import android.view.View;

import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;

import java.util.Map;

public final class IntentClickListener implements View.OnClickListener {

    public final IntegratedSearchFragment fragment;

    public final MovieIntegratedSearchPageWrap.Intent intent;

    public final Map keywordMap;

    public IntentClickListener(IntegratedSearchFragment integratedSearchFragment, MovieIntegratedSearchPageWrap.Intent intent2, Map map) {
        this.fragment = integratedSearchFragment;
        this.intent = intent2;
        this.keywordMap = map;
    }

    public final void onClick(View view) {
        IntegratedSearchFragment.handleOpenIntent(this.fragment, this.intent, this.keywordMap, view);
    }
}
