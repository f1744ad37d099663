package com.meituan.android.movie.tradebase.deal.dianbo;

import android.app.Activity;

import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;

/**
 * Order confirmation of a deal bought on demand ("isDianBo"): the same page as an independent
 * deal's, reported under its own label.
 */
public final class DianboDealPresenter extends IndepDealPresenter {

    public DianboDealPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public final String getLabel() {
        return "c_dianbo_deal_order";
    }
}
