package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;
import com.meituan.android.movie.tradebase.deal.model.DerivativeSkuBean;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;

import rx.Observable;

/**
 * One sku row of a derivative deal: its name and a number picker. Picker taps leave as count
 * changes; a tap on the name leaves as a switch to this sku with its current count.
 */
public class DerivativeSkuView extends LinearLayout {
    private final TextView nameView;
    private final MovieDealNumberPicker numberPicker;
    private MovieDeal deal;
    private DerivativeSkuBean sku;

    public DerivativeSkuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        numberPicker = new MovieDealNumberPicker(context);
        numberPicker.setIsSkuPage(false);
        addView(numberPicker);
    }

    public void setData(MovieDeal deal, DerivativeSkuBean sku) {
        this.deal = deal;
        this.sku = sku;
        nameView.setText(sku.skuName);
        numberPicker.setValue(sku.chooseNum);
        numberPicker.setMaxCount(sku.getAllowBuyMaxCount());
    }

    public Observable<SkuChange> countChanges() {
        return numberPicker.observeChanges().map(change -> new SkuChange(deal, sku.skuId, change));
    }

    public Observable<SkuChange> switches() {
        return RxViews.clicks(nameView).map(v -> new SkuChange(deal, sku.skuId,
                new MovieDealNumberPicker.ValueChange(numberPicker.getValue(), false)));
    }

    /**
     * A sku's new count: the deal it belongs to, the sku and the picker state.
     */
    public static final class SkuChange {
        public final long dealId;
        public final long skuId;
        public final MovieDealNumberPicker.ValueChange pickerChange;
        public final int quantity;
        public final MovieDeal dealBean;

        public SkuChange(MovieDeal dealBean, long skuId, MovieDealNumberPicker.ValueChange pickerChange) {
            this.dealBean = dealBean;
            this.dealId = dealBean.dealId;
            this.skuId = skuId;
            this.pickerChange = pickerChange;
            this.quantity = pickerChange.value;
        }
    }
}
