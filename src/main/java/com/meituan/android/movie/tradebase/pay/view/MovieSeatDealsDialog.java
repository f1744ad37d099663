/*
 * A bottom sheet that stacks, in one scroll view, a deals block, a hidden address view and a
 * container of derivative deal views. The constructor binds everything once through
 * updateStateParams. Later, updateStateParams rebinds the block and the derivative rows with new
 * chosen state, while updateDealsPrice rebuilds only the derivative rows with new prices. Sku
 * count changes and sku switches are converted by MoviePaySeatDealsBlock into chosen deal params
 * and pushed into the subjects passed in. The dialog never completes those subjects.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.collection.LongSparseArray;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * The sheet with all deals of the pay page's deals block. The user's changes go into the block's
 * subjects, so the block and its presenter see them as if made on the page.
 */
public class MovieSeatDealsDialog extends BottomSheetDialog {
    private final long cinemaId;
    private final MovieDealList dealList;
    /**
     * When false, no derivative rows are built.
     */
    private final boolean isDerivativeMode;
    private final PublishSubject<ValuePair<MovieDeal, Integer>> showSubject;
    private final PublishSubject<MovieChosenDealItemParam> dealSelectSubject;
    private final PublishSubject<MovieChosenDealItemParam> dealDecreaseSubject;
    private final PublishSubject<MovieChosenDealItemParam> derivativeSwitchSubject;
    /**
     * Not final, because updateDealsPrice replaces it. It decides which skus each derivative deal
     * shows.
     */
    private MoviePayOrderDealsPrice dealsPrice;
    private final LinearLayout content;
    private final MoviePaySeatDealsDialogBlock dealsBlock;
    private final DerivativeAddressView addressView;
    private final LinearLayout derivativeContainer;

    public MovieSeatDealsDialog(Context context, long cinemaId, MovieDealList dealList, boolean isDerivativeMode,
                                LongSparseArray<MovieChosenDealItemParam> stateParams,
                                PublishSubject<ValuePair<MovieDeal, Integer>> showSubject,
                                PublishSubject<MovieChosenDealItemParam> dealSelectSubject,
                                PublishSubject<MovieChosenDealItemParam> dealDecreaseSubject,
                                PublishSubject<MovieChosenDealItemParam> derivativeSwitchSubject,
                                MoviePayOrderDealsPrice dealsPrice, PublishSubject<Integer> countSubject) {
        super(context);
        this.cinemaId = cinemaId;
        this.dealList = dealList;
        this.isDerivativeMode = isDerivativeMode;
        this.showSubject = showSubject;
        this.dealSelectSubject = dealSelectSubject;
        this.dealDecreaseSubject = dealDecreaseSubject;
        this.derivativeSwitchSubject = derivativeSwitchSubject;
        this.dealsPrice = dealsPrice;
        ScrollView scrollView = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        dealsBlock = new MoviePaySeatDealsDialogBlock(context);
        content.addView(dealsBlock);
        addressView = new DerivativeAddressView(context);
        // Starts hidden. Whether it is shown after setAddressInfo depends on bindAddress.
        addressView.setVisibility(View.GONE);
        // Values from the address view's fetchUser go straight into the count subject passed in.
        addressView.fetchUser().subscribe(countSubject::onNext);
        content.addView(addressView);
        derivativeContainer = new LinearLayout(context);
        derivativeContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(derivativeContainer);
        setContentView(scrollView);
        // Runs last because it reads dealList, the subjects and derivativeContainer, which must
        // all be set first.
        updateStateParams(stateParams);
    }

    public void updateStateParams(LongSparseArray<MovieChosenDealItemParam> stateParams) {
        // Each call rebinds the block from the full deal list with the given chosen state. The
        // derivative rows rebuilt next do not use stateParams.
        dealsBlock.bindDeals(cinemaId, dealList, true, stateParams, showSubject, dealSelectSubject);
        bindDerivatives();
    }

    public void updateDealsPrice(MoviePayOrderDealsPrice dealsPrice) {
        this.dealsPrice = dealsPrice;
        // Only the derivative rows depend on the price, so the deals block is not rebound here.
        bindDerivatives();
    }

    public void setAddressInfo(DerivativeSkuSelectedResult.AddressInfoBean addressInfo, MoviePayOrderDealsPrice.ExpressInfo expressInfo) {
        // A null express info gives an empty title rather than null.
        addressView.bindAddress(addressInfo, expressInfo != null ? expressInfo.title : "", true);
    }

    public void showMessage(String message) {
        MovieSnackbarUtils.showViewSnackbar(content, message);
    }

    private void bindDerivatives() {
        // Old rows are removed first, so each call leaves exactly one row per qualifying deal.
        derivativeContainer.removeAllViews();
        if (!isDerivativeMode || dealList == null || dealList.divideDealList == null) {
            return;
        }
        for (MovieDealCenterRecommend group : dealList.divideDealList) {
            // Only groups that are non-null, have a nonzero type and have a deal list yield rows.
            if (group == null || group.type == 0 || group.dealList == null) {
                continue;
            }
            for (MovieDeal deal : group.dealList) {
                // Empty by default, which makes MovieDerivativeDealView show every sku of the
                // deal.
                List<Long> childDealIds = new ArrayList<>();
                // A deal missing from the map, or mapped to null, keeps the empty list. For
                // example, an entry of [3, 4] for deal 10 shows only skus 3 and 4 of deal 10.
                if (dealsPrice != null && dealsPrice.itemDealMap != null && dealsPrice.itemDealMap.get(deal.dealId) != null) {
                    childDealIds = dealsPrice.itemDealMap.get(deal.dealId);
                }
                MovieDerivativeDealView derivativeView = new MovieDerivativeDealView(getContext());
                derivativeView.setData(deal, childDealIds);
                // Every count change, whether up or down, goes to the decrease subject after
                // buildSkuChangeParam converts it.
                derivativeView.derivativeChanges().map(MoviePaySeatDealsBlock::buildSkuChangeParam).subscribe(dealDecreaseSubject::onNext);
                // Name taps on a sku become switch params for the presenter.
                derivativeView.derivativeSwitches().map(MoviePaySeatDealsBlock::buildSkuSwitchParam).subscribe(derivativeSwitchSubject::onNext);
                derivativeContainer.addView(derivativeView);
            }
        }
    }
}
