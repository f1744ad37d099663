/*
 * Shows one card transaction: first the title and amount from the list record, then the fetched
 * detail's title and amount, plus one row of type and value for each detail node. setTransModel
 * must be called before onCreate, which binds the views and starts the request only when a record
 * is set. showDetail handles the response on the main thread, and onDestroy drops the request.
 */
package com.meituan.android.movie.tradebase.enjoycard.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransDetailModel;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransModel;
import com.meituan.android.movie.tradebase.enjoycard.service.MovieEnjoyCardService;
import com.meituan.robust.ChangeQuickRedirect;

import rx.subscriptions.CompositeSubscription;

/**
 * One card transaction in detail: its title and amount, then one row per detail node.
 */
public final class MovieEnjoyCardTransDetailDelegate extends TradeBaseDelegate<MovieBaseView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the first argument of the detail request.
     */
    private static final String BALANCE_TYPE = "1";

    public final MovieEnjoyCardService service;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Supplies the orderId and uniqueKey for the request, and the text shown until the request
     * answers.
     */
    public MovieEnjoyCardTransModel transModel;
    public TextView title;
    public TextView amount;
    public ViewGroup nodeContainer;

    public MovieEnjoyCardTransDetailDelegate(Activity activity) {
        super(activity, null);
        this.service = MovieEnjoyCardService.getInstance(activity);
    }

    public final void setTransModel(MovieEnjoyCardTransModel transModel) {
        this.transModel = transModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_enjoy_card_trans_detail_page);
        title = (TextView) findViewById(R.id.tv_enjoy_card_trans_title);
        amount = (TextView) findViewById(R.id.tv_enjoy_card_trans_amount);
        nodeContainer = (ViewGroup) findViewById(R.id.ll_enjoy_card_trans_nodes);
        // Without the transaction from the list there is nothing to ask for.
        if (transModel == null) {
            return;
        }
        // The list's own title and amount show until the detail arrives.
        title.setText(transModel.title);
        amount.setText(transModel.amount);
        // A failed request shows the throwable's message and keeps the list's title and amount.
        subscriptions.add(service.getEnjoyCardTransDetail(BALANCE_TYPE, transModel.orderId, transModel.uniqueKey)
                .compose(RxSchedulers.<MovieEnjoyCardTransDetailModel>ioToMainTransformer())
                .subscribe(this::showDetail, throwable -> showSnackbar(throwable.getMessage())));
    }

    private void showDetail(MovieEnjoyCardTransDetailModel model) {
        // A null response changes nothing; a response that is unsuccessful or lacks data keeps the
        // placeholder text and shows errMsg only if it is present.
        if (model == null || !model.success || model.data == null) {
            if (model != null && model.errMsg != null) {
                showSnackbar(model.errMsg);
            }
            return;
        }
        title.setText(model.data.title);
        amount.setText(model.data.amount);
        // Cleared before rebuilding, so rows never pile up; with a null nodeList the container
        // stays empty, while the title and amount still update.
        nodeContainer.removeAllViews();
        if (model.data.nodeList == null) {
            return;
        }
        for (MovieEnjoyCardTransDetailModel.MovieEnjoyCardTransDetailModelInn.MovieEnjoyCardTransDetailModelInnNode node : model.data.nodeList) {
            // Inflated against the container with attachToRoot set to false so the item's layout
            // params take effect, then added by hand.
            View row = getLayoutInflater().inflate(R.layout.movie_enjoy_card_trans_node_item, nodeContainer, false);
            ((TextView) row.findViewById(R.id.tv_enjoy_card_node_type)).setText(node.type);
            ((TextView) row.findViewById(R.id.tv_enjoy_card_node_value)).setText(node.value);
            nodeContainer.addView(row);
        }
    }

    @Override
    public final void onDestroy() {
        // Unsubscribes, so a late response cannot reach the views of a destroyed page.
        subscriptions.clear();
        super.onDestroy();
    }
}
