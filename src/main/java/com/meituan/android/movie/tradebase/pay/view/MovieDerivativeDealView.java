/*
 * Shows a derivative deal's title above one DerivativeSkuView row per shown sku. It merges the
 * rows' count changes and name taps into two PublishSubjects that live as long as this view.
 * setData rebuilds all rows on each call, and dealClicks maps title taps to the deal held at the
 * moment of the tap.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.model.DerivativeSkuBean;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A derivative deal on the pay page: its title, which opens the deal, and one row per sku of the
 * deal that the order holds (childDealIds), or per sku when it holds none.
 */
public class MovieDerivativeDealView extends LinearLayout {
    private final TextView titleView;
    private final LinearLayout skuContainer;
    /**
     * The rows feed these subjects rather than being exposed directly, so subscribers of
     * derivativeChanges and derivativeSwitches keep receiving across setData calls.
     */
    private final PublishSubject<DerivativeSkuView.SkuChange> changeSubject = PublishSubject.create();
    private final PublishSubject<DerivativeSkuView.SkuChange> switchSubject = PublishSubject.create();
    private MovieDeal deal;

    public MovieDerivativeDealView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView);
        skuContainer = new LinearLayout(context);
        skuContainer.setOrientation(VERTICAL);
        addView(skuContainer);
    }

    public void setData(MovieDeal deal, List<Long> childDealIds) {
        this.deal = deal;
        titleView.setText(deal.title);
        // Old rows go first, so repeated setData calls don't stack duplicates.
        skuContainer.removeAllViews();
        // A deal with no child info shows only its title.
        if (deal.childDealInfo == null) {
            return;
        }
        for (DerivativeSkuBean sku : deal.childDealInfo.values()) {
            // With a null or empty id list, every sku gets a row; otherwise only listed skus get
            // one. For example, ids [5] with skus 5 and 7 yields a single row, for sku 5.
            if (childDealIds != null && !childDealIds.isEmpty() && !childDealIds.contains(sku.skuId)) {
                continue;
            }
            DerivativeSkuView skuView = new DerivativeSkuView(getContext());
            skuView.setData(deal, sku);
            skuView.countChanges().subscribe(changeSubject::onNext);
            skuView.switches().subscribe(switchSubject::onNext);
            skuContainer.addView(skuView);
        }
    }

    public MovieDeal getData() {
        return deal;
    }

    /**
     * 0 stands for no deal, before setData runs.
     */
    public long getDealId() {
        return deal != null ? deal.dealId : 0L;
    }

    public Observable<DerivativeSkuView.SkuChange> derivativeChanges() {
        return changeSubject;
    }

    public Observable<DerivativeSkuView.SkuChange> derivativeSwitches() {
        return switchSubject;
    }

    public Observable<MovieDeal> dealClicks() {
        // The field is read when the tap happens, so a tap before setData emits null.
        return RxViews.clicks(titleView).map(v -> deal);
    }
}
