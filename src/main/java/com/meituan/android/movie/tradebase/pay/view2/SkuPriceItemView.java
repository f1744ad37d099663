/*
 * A vertical LinearLayout row that shows either a deal's price or one sku's name and price, with a
 * quantity picker, and offers two Rx streams of SkuEvent. The constructor stores its flags and
 * then inflates the layout and looks up the child views. bindData stores a DealInfoBean and an
 * optional DerivativeSkuBean2, fills the views and logs view statistics. fetchCancel emits
 * debounced picker changes and fetchResult emits throttled clicks on the whole row. Each stream
 * logs a click statistic through a small Action1 class, then maps the input to a SkuEvent through
 * a Func1 class; both reach back in through the static ...From bridges. The event builders read
 * dealInfo and sku as the last bindData left them.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MovieDealNumberPicker;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.source.CancelSource;
import com.meituan.android.movie.tradebase.pay.source.ResultSource;
import com.meituan.android.movie.tradebase.pay.model.model2.BizTagBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DerivativeSkuBean2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.view.APTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class SkuPriceItemView extends LinearLayout implements CancelSource<SkuPriceItemView.SkuEvent>, ResultSource<SkuPriceItemView.SkuEvent> {

    /**
     * Patch redirect checked at the top of each method. When PatchProxy.isSupport accepts the
     * argument array and method id, accessDispatch runs instead and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView skuNameView;
    public TextView salePriceQiView;
    public TextView postFeeView;
    public TextView originalPriceView;
    public APTextView preferentialPriceView;
    public MovieDealNumberPicker numberPicker;
    public MoviePriceTextView priceView;
    /**
     * Page label loaded once from R.string.confirmOrder in initViews and passed to every
     * statistics call.
     */
    public String confirmOrderText;
    /**
     * Set by bindData and read later by the trackers and event builders without a null check, so a
     * bindData with a non-null deal must come before any event.
     */
    public DealInfoBean dealInfo;
    /**
     * May be null, in which case the row shows the deal itself; the builders then use 0 as the sku
     * id.
     */
    public DerivativeSkuBean2 sku;
    /**
     * Row position fixed at construction. The sku view log and trackClick use it, while the deal
     * view log and trackNumberChange use dealInfo.index instead.
     */
    public int index;
    public boolean isSkuPage;

    public SkuPriceItemView(Context context, boolean isSkuPage, int index) {
        super(context);
        Object[] objArray = new Object[]{context, isSkuPage ? (byte) 1 : (byte) 0, index};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect2, 13725621)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect2, 13725621);
            return;
        }
        // Both fields are set before initViews because initViews passes isSkuPage on to the
        // picker.
        this.isSkuPage = isSkuPage;
        this.index = index;
        this.initViews();
    }

    private void initViews() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 15396954)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 15396954);
            return;
        }
        // Inflates into this view itself, so the findViewById lookups below search the children
        // just added.
        inflate(this.getContext(), R.layout.movie_derivative_sku_price_item_block2, this);
        this.confirmOrderText = this.getContext().getString(R.string.confirmOrder);
        this.setOrientation(LinearLayout.VERTICAL);
        this.skuNameView = (TextView)this.findViewById(R.id.sku_item_tv);
        this.priceView = (MoviePriceTextView)this.findViewById(R.id.sale_price_tv);
        this.salePriceQiView = (TextView)this.findViewById(R.id.sale_price_qi);
        this.postFeeView = (TextView)this.findViewById(R.id.post_fee_tv);
        this.originalPriceView = (TextView)this.findViewById(R.id.original_price_tv);
        this.preferentialPriceView = (APTextView)this.findViewById(R.id.preferential_price);
        ((GradientDrawable)this.preferentialPriceView.getBackground()).setStroke(1, Color.parseColor("#B3F03D37"));
        this.numberPicker = (MovieDealNumberPicker)this.findViewById(R.id.dealNumberPicker);
        this.numberPicker.setIsSkuPage(this.isSkuPage);
    }

    /**
     * Both arguments are stored before the null check. A null deal therefore hides the row and
     * leaves dealInfo null for any later event. With a sku, the row shows the sku's name, price,
     * tags and stored count. Without one, it shows the deal's price, the multi-price suffix and
     * the postage text, and resets the picker to 0.
     */
    public void bindData(DealInfoBean dealInfoBean, DerivativeSkuBean2 derivativeSkuBean2) {
        Object[] objArray = new Object[]{dealInfoBean, derivativeSkuBean2};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 12221074)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 12221074);
            return;
        }
        this.dealInfo = dealInfoBean;
        this.sku = derivativeSkuBean2;
        if (dealInfoBean == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("index", String.valueOf(dealInfoBean.index));
        hashMap.put("spu_id", dealInfoBean.dealId);
        // card_type is "0" for deal type 4 and "1" for any other type. For example, type 2 logs
        // "1".
        int n = dealInfoBean.type == 4 ? 0 : 1;
        hashMap.put("card_type", String.valueOf(n));
        hashMap.put("page_type", dealInfoBean.pageType);
        // Deal view statistic, logged on every bind with a non-null deal, rebinds included.
        MovieStatistics.logView(this.getContext(), "b_movie_gncfjbk8_mv", hashMap, this.confirmOrderText);
        if (derivativeSkuBean2 != null) {
            this.salePriceQiView.setVisibility(View.GONE);
            this.skuNameView.setVisibility(View.VISIBLE);
            this.skuNameView.setText(derivativeSkuBean2.name);
            this.priceView.setPriceText(derivativeSkuBean2.sellPrice);
            this.postFeeView.setVisibility(View.GONE);
            // Only the first price tag counts, and only when the list is non-empty and that tag is
            // non-null. A first tag whose type is neither 3 nor 4 leaves both tag views as the
            // previous bind set them.
            if (!ListUtils.isListEmpty(derivativeSkuBean2.priceTagList) && derivativeSkuBean2.priceTagList.get(0) != null) {
                BizTagBean bizTagBean = derivativeSkuBean2.priceTagList.get(0);
                // type 3 shows a promotion tag, type 4 the struck-through original price
                if (bizTagBean.type == 3) {
                    this.preferentialPriceView.setVisibility(View.VISIBLE);
                    this.preferentialPriceView.setText(bizTagBean.desc);
                    this.originalPriceView.setVisibility(View.GONE);
                } else if (bizTagBean.type == 4) {
                    this.preferentialPriceView.setVisibility(View.GONE);
                    this.originalPriceView.setVisibility(View.VISIBLE);
                    SpannableString spannableString = new SpannableString(bizTagBean.desc);
                    // The strikethrough covers the whole desc, from index 0 to its length.
                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.originalPriceView.setText(spannableString);
                    this.originalPriceView.getPaint().setAntiAlias(true);
                }
            } else {
                this.originalPriceView.setVisibility(View.GONE);
                this.preferentialPriceView.setVisibility(View.GONE);
            }
            // The picker starts at the sku's stored count; the deal-only branch sets 0 instead.
            this.numberPicker.setValue(derivativeSkuBean2.count);
            Map<String, Object> skuMap = new HashMap<String, Object>();
            skuMap.put("deal_id", derivativeSkuBean2.id);
            skuMap.put("spu_id", dealInfoBean.dealId);
            // This uses the constructor index, where the deal view log above uses dealInfo.index.
            skuMap.put("index", String.valueOf(this.index));
            n = dealInfoBean.type == 4 ? 0 : 1;
            skuMap.put("card_type", String.valueOf(n));
            skuMap.put("page_type", dealInfoBean.pageType);
            // Sku view statistic, logged only when a sku is bound.
            MovieStatistics.logView(this.getContext(), "b_movie_n4kos4qe_mv", skuMap, this.confirmOrderText);
        } else {
            this.skuNameView.setVisibility(View.GONE);
            // The price suffix is shown only for a multi-price deal.
            if (!dealInfoBean.multiPrice) {
                this.salePriceQiView.setVisibility(View.GONE);
            } else {
                this.salePriceQiView.setVisibility(View.VISIBLE);
            }
            // Postage text goes through TradeViewUtils.setTextOrGone here, while the sku branch
            // hides postFeeView outright.
            TradeViewUtils.setTextOrGone(this.postFeeView, dealInfoBean.postageFeeDesc);
            this.priceView.setPriceText(dealInfoBean.sellPrice);
            // Same first-tag rule as the sku branch, applied to the deal's own tag list.
            if (!ListUtils.isListEmpty(dealInfoBean.priceTagList) && dealInfoBean.priceTagList.get(0) != null) {
                BizTagBean bizTagBean = dealInfoBean.priceTagList.get(0);
                if (bizTagBean.type == 3) {
                    this.preferentialPriceView.setVisibility(View.VISIBLE);
                    this.preferentialPriceView.setText(bizTagBean.desc);
                    this.originalPriceView.setVisibility(View.GONE);
                } else if (bizTagBean.type == 4) {
                    this.preferentialPriceView.setVisibility(View.GONE);
                    this.originalPriceView.setVisibility(View.VISIBLE);
                    SpannableString spannableString = new SpannableString(bizTagBean.desc);
                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.originalPriceView.setText(spannableString);
                    this.originalPriceView.getPaint().setAntiAlias(true);
                }
            } else {
                this.originalPriceView.setVisibility(View.GONE);
                this.preferentialPriceView.setVisibility(View.GONE);
            }
            this.numberPicker.setValue(0);
        }
        // The max count is set only with a sku, so a deal-only bind keeps whatever max the picker
        // already had.
        if (derivativeSkuBean2 != null) {
            this.numberPicker.setMaxCount(derivativeSkuBean2.maxNum);
        }
    }

    /**
     * Quantity stream. Picker changes are debounced by 400 ms, so a quick run of taps emits only
     * the last change once input pauses. Each change that gets through is logged and then mapped
     * to a SkuEvent carrying the ValueChange. Subscribing and observing on the Android main thread
     * keeps the tracker's and mapper's view reads on the UI thread.
     */
    @Override
    public Observable<SkuEvent> fetchCancel() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 2177369)) {
            return (Observable)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 2177369);
        }
        return this.numberPicker.observeChanges().debounce(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new NumberChangeTrackAction(this)).map(new NumberChangeEventMapper(this));
    }

    /**
     * deal_id is the sku id, or the integer 0 when no sku is bound. click_type is "0" for an
     * increase and "1" for a decrease, so pressing minus logs "1". card_type follows the same
     * type-4 rule as bindData.
     */
    private void trackNumberChange(MovieDealNumberPicker.ValueChange valueChange) {
        Object[] objArray = new Object[]{valueChange};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 14982263)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 14982263);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        DerivativeSkuBean2 derivativeSkuBean2 = this.sku;
        if (derivativeSkuBean2 != null) {
            hashMap.put("deal_id", derivativeSkuBean2.id);
        } else {
            hashMap.put("deal_id", 0);
        }
        hashMap.put("spu_id", this.dealInfo.dealId);
        hashMap.put("index", String.valueOf(this.dealInfo.index));
        int n = !valueChange.increased ? 1 : 0;
        hashMap.put("click_type", String.valueOf(n));
        n = this.dealInfo.type == 4 ? 0 : 1;
        hashMap.put("card_type", String.valueOf(n));
        hashMap.put("page_type", this.dealInfo.pageType);
        MovieStatistics.logClick(this.getContext(), "b_movie_gncfjbk8_mc", hashMap, this.confirmOrderText);
    }

    /**
     * Wraps the ValueChange with the deal id and the sku id, using 0 as the sku id when no sku is
     * bound. maxCount stays 0 unless a sku supplies maxNum. count is left at its default 0, and
     * the change itself travels in pickerEvent.
     */
    private SkuEvent createNumberEvent(MovieDealNumberPicker.ValueChange valueChange) {
        SkuEvent skuEvent;
        Object[] objArray = new Object[]{valueChange};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 10566217)) {
            return (SkuEvent)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 10566217);
        }
        DerivativeSkuBean2 derivativeSkuBean2 = this.sku;
        if (derivativeSkuBean2 != null) {
            skuEvent = new SkuEvent(valueChange, this.dealInfo.dealId, derivativeSkuBean2.id);
        } else {
            long dealId = this.dealInfo.dealId;
            long skuId = 0L;
            skuEvent = new SkuEvent(valueChange, dealId, skuId);
        }
        if (derivativeSkuBean2 != null) {
            skuEvent.maxCount = derivativeSkuBean2.maxNum;
        }
        return skuEvent;
    }

    /**
     * Click stream on the whole row. throttleFirst passes the first click and drops any others in
     * the next 400 ms, so a double tap yields one event, which is logged and mapped to a SkuEvent.
     * Only subscribeOn is set to the main thread; unlike fetchCancel, there is no observeOn.
     */
    @Override
    public Observable<SkuEvent> fetchResult() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 6142308)) {
            return (Observable)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 6142308);
        }
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(new ClickTrackAction(this)).map(new ClickEventMapper(this)).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs a row click with the sku id, the deal id and the constructor index. card_type follows
     * the same type-4 rule as bindData.
     */
    private void trackClick(Void clickEvent) {
        Object[] objArray = new Object[]{clickEvent};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 12200067)) {
            PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 12200067);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("deal_id", this.sku.id);
        hashMap.put("spu_id", this.dealInfo.dealId);
        hashMap.put("index", String.valueOf(this.index));
        int n = this.dealInfo.type == 4 ? 0 : 1;
        hashMap.put("card_type", String.valueOf(n));
        hashMap.put("page_type", this.dealInfo.pageType);
        MovieStatistics.logClick(this.getContext(), "b_movie_n4kos4qe_mc", hashMap, this.confirmOrderText);
    }

    /**
     * Builds the event from the bound state, not from the picker, so count is the sku's count as
     * stored at bind time, or 0 with no sku. For example, a sku with count 2 and maxNum 5 gives
     * count 2 and maxCount 5. The sku id falls back to 0 and pickerEvent stays null.
     */
    private SkuEvent createClickEvent(Void clickEvent) {
        Object[] objArray = new Object[]{clickEvent};
        ChangeQuickRedirect changeQuickRedirect = SkuPriceItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 4845770)) {
            return (SkuEvent)PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 4845770);
        }
        int count = this.sku != null ? this.sku.count : 0;
        long skuId = this.sku != null ? this.sku.id : 0L;
        SkuEvent skuEvent = new SkuEvent(count, this.dealInfo.dealId, skuId);
        if (this.sku != null) {
            skuEvent.maxCount = this.sku.maxNum;
        }
        return skuEvent;
    }

    /**
     * These static bridges let the Action1 and Func1 classes reach the private tracking and event
     * methods, and each one just calls its instance counterpart.
     */
    public static void trackNumberChangeFrom(SkuPriceItemView skuPriceItemView, MovieDealNumberPicker.ValueChange valueChange) {
        skuPriceItemView.trackNumberChange(valueChange);
    }

    public static void trackClickFrom(SkuPriceItemView skuPriceItemView, Void clickEvent) {
        skuPriceItemView.trackClick(clickEvent);
    }

    public static SkuEvent createNumberEventFrom(SkuPriceItemView skuPriceItemView, MovieDealNumberPicker.ValueChange valueChange) {
        return skuPriceItemView.createNumberEvent(valueChange);
    }

    public static SkuEvent createClickEventFrom(SkuPriceItemView skuPriceItemView, Void clickEvent) {
        return skuPriceItemView.createClickEvent(clickEvent);
    }

    /**
     * Carries both kinds of event. Picker events fill pickerEvent and leave count at 0, while
     * click events fill count and leave pickerEvent null. maxCount is nonzero only when a sku was
     * bound.
     */
    public static final class SkuEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public int maxCount;
        public long dealId;
        public long skuId;
        public MovieDealNumberPicker.ValueChange pickerEvent;

        public SkuEvent(MovieDealNumberPicker.ValueChange valueChange, long dealId, long skuId) {
            Object[] objArray = new Object[]{valueChange, dealId, skuId};
            ChangeQuickRedirect changeQuickRedirect = SkuEvent.changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 7852077)) {
                PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 7852077);
                return;
            }
            this.maxCount = 0;
            this.pickerEvent = valueChange;
            this.dealId = dealId;
            this.skuId = skuId;
        }

        public SkuEvent(int count, long dealId, long skuId) {
            Object[] objArray = new Object[]{count, dealId, skuId};
            ChangeQuickRedirect changeQuickRedirect = SkuEvent.changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, changeQuickRedirect, 11340996)) {
                PatchProxy.accessDispatch(objArray, this, changeQuickRedirect, 11340996);
                return;
            }
            this.maxCount = 0;
            this.count = count;
            this.dealId = dealId;
            this.skuId = skuId;
        }
    }
}
