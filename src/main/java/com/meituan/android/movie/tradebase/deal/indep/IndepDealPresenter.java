/*
 * Runs a deal's order confirmation page. onCreate reads the deal and cinema ids, builds a
 * scrolling column with a MovieDealInfoBlock and a submit button, and loads the deal detail into
 * the block. loadDeal can run again with another dealId through onUpgradeDealSelected, and each
 * later order uses whichever dealId is current. Submitting posts the order fields; a successful
 * result goes to a DealOrderSubmitListener host, may open a payment url, and then closes the page.
 * getLabel also tags the detail request, so a subclass overriding it, such as DianboDealPresenter,
 * changes that argument too.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.deal.MovieDealInfoBlock;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.movie.model.rxrequest.service.MovieDealApi;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Order confirmation of a deal ("dealid", sold by "cinemaid" in the page's uri): the deal is shown,
 * the submit button places an order of one and opens its payment page. A package upgrade chosen
 * in the meal block makes another deal, which is then loaded in its place.
 */
public class IndepDealPresenter extends TradeBaseDelegate<MovieBaseView> {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public MovieDealApi api;
    public long dealId;
    public long cinemaId;
    public MovieDealInfoBlock dealInfo;
    private boolean submitting;

    public IndepDealPresenter(Activity activity) {
        super(activity, null);
    }

    @Override
    public String getLabel() {
        return getString(R.string.confirmOrder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids fall back to 0 when the uri lacks them.
        dealId = UriParams.getLongParam(getIntentData(), "dealid", 0L);
        cinemaId = UriParams.getLongParam(getIntentData(), "cinemaid", 0L);
        // The same IGNORE_CACHE service serves both the detail load and the order submit.
        api = RetrofitFacadeHolder.getRetrofitFacade(activity)
                .forRetrofitService(activity, MovieDealApi.class, CachePolicy.IGNORE_CACHE);
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        dealInfo = new MovieDealInfoBlock(activity);
        content.addView(dealInfo);
        Button submit = new Button(activity);
        submit.setText(R.string.confirmOrder);
        submit.setOnClickListener(v -> submitOrder());
        content.addView(submit);
        scrollView.addView(content);
        setContentView(scrollView);
        loadDeal();
    }

    /**
     * Only the deal id changes; cinemaId stays the same, and the new detail replaces the block's
     * data when it arrives.
     */
    public void onUpgradeDealSelected(int dealId) {
        this.dealId = dealId;
        loadDeal();
    }

    private void loadDeal() {
        subscriptions.add(api.getDealDetailInfo(dealId, cinemaId, environment.getLng(), environment.getLat(),
                        loginSession.getUserId(), (int) environment.getChannelId(), getLabel())
                .compose(RxSchedulers.<MovieDealDetail>ioToMainTransformer())
                .subscribe(dealInfo::setData, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void submitOrder() {
        // submitting blocks repeated taps while an order is in flight. It is reset on both success
        // and failure so that the button works again.
        if (submitting) {
            return;
        }
        submitting = true;
        Map<String, String> fields = new HashMap<>();
        fields.put("dealId", String.valueOf(dealId));
        fields.put("cinemaId", String.valueOf(cinemaId));
        // Every order is for a quantity of one, and all fields are sent as strings.
        fields.put("quantity", "1");
        fields.put("userId", String.valueOf(loginSession.getUserId()));
        subscriptions.add(api.submitDealOrder(fields)
                .compose(RxSchedulers.<MovieDealOrderSubmitResult>ioToMainTransformer())
                .subscribe(this::onSubmitted, throwable -> {
                    submitting = false;
                    showSnackbar(throwable.getMessage());
                }));
    }

    private void onSubmitted(MovieDealOrderSubmitResult result) {
        submitting = false;
        // A null result shows a snackbar with null text, and a failed one shows its errorMessage.
        // In both cases the page stays open for another try.
        if (result == null || !result.success) {
            showSnackbar(result == null ? null : result.errorMessage);
            return;
        }
        if (activity instanceof DealOrderSubmitListener) {
            ((DealOrderSubmitListener) activity).onOrderSubmitResult(result);
        }
        // Payment opens only when the result needs it and carries a url, as a VIEW intent on that
        // url. The page finishes in every successful case.
        if (result.needPay() && !TextUtils.isEmpty(result.url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.url)));
        }
        finishActivity();
    }

    @Override
    public final void onDestroy() {
        // Clearing before super unsubscribes any pending detail and submit requests, so their
        // callbacks are no longer delivered to the page.
        subscriptions.clear();
        super.onDestroy();
    }
}
