/*
 * Shows the user's card from one balance request and keeps a switch in step with the server.
 * onCreate binds the views, wires the way into the transaction list and calls loadCard. showCard
 * fills in the texts, the image and the switch. When the user flips the switch, updatePaySwitch
 * sends the change, and onPaySwitchUpdated either reports success to the calling activity or flips
 * the switch back. setFromSelectSeatPage must be called before a flip for that result to be set.
 */
package com.meituan.android.movie.tradebase.enjoycard.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.activity.MovieEnjoyCardTransListActivity;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardMoneyLeft;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardUseOrNotModel;
import com.meituan.android.movie.tradebase.enjoycard.service.MovieEnjoyCardService;
import com.meituan.robust.ChangeQuickRedirect;

import rx.subscriptions.CompositeSubscription;

/**
 * The user's own card page: the card, its balance and use note, the switch that lets payments
 * draw on the card, and the way into the transaction list.
 */
public final class MovieEnjoyCardUserDelegate extends TradeBaseDelegate<MovieBaseView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the first argument of every service call here.
     */
    private static final String BALANCE_TYPE = "1";

    public final MovieEnjoyCardService service;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Read only after a successful switch update, to decide whether to set RESULT_OK.
     */
    public boolean fromSelectSeatPage;
    public ImageView cardImage;
    public TextView cardCharterTitle;
    public TextView cardCharter;
    public TextView amount;
    public TextView useDirectionTitle;
    public TextView useDirection;
    public CompoundButton paySwitch;

    public MovieEnjoyCardUserDelegate(Activity activity) {
        super(activity, null);
        this.service = MovieEnjoyCardService.getInstance(activity);
    }

    public final void setFromSelectSeatPage(boolean fromSelectSeatPage) {
        this.fromSelectSeatPage = fromSelectSeatPage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_enjoy_card_user);
        cardImage = (ImageView) findViewById(R.id.iv_enjoy_card_image);
        cardCharterTitle = (TextView) findViewById(R.id.tv_enjoy_card_charter_title);
        cardCharter = (TextView) findViewById(R.id.tv_enjoy_card_charter);
        amount = (TextView) findViewById(R.id.tv_enjoy_card_amount);
        useDirectionTitle = (TextView) findViewById(R.id.tv_enjoy_card_use_direction_title);
        useDirection = (TextView) findViewById(R.id.tv_enjoy_card_use_direction);
        paySwitch = (CompoundButton) findViewById(R.id.switch_enjoy_card_pay);
        // Opens the transaction list with no extras.
        findViewById(R.id.ll_enjoy_card_trans_list).setOnClickListener(v ->
                startActivity(new Intent(activity, MovieEnjoyCardTransListActivity.class)));
        loadCard();
    }

    private void loadCard() {
        // Errors from the balance request go to showError and leave the page's texts as the layout
        // had them.
        subscriptions.add(service.getEnjoyCardMoneyLeft2(BALANCE_TYPE, true)
                .compose(RxSchedulers.<MovieEnjoyCardMoneyLeft>ioToMainTransformer())
                .subscribe(this::showCard, this::showError));
    }

    private void showCard(MovieEnjoyCardMoneyLeft moneyLeft) {
        // A null balance leaves every view untouched, including the switch, which then has no
        // listener and sends no updates.
        if (moneyLeft == null) {
            return;
        }
        cardCharterTitle.setText(moneyLeft.cardCharterTitle);
        cardCharter.setText(moneyLeft.cardCharter);
        amount.setText(moneyLeft.amount);
        useDirectionTitle.setText(moneyLeft.useDirectionTitle);
        useDirection.setText(moneyLeft.useDirection);
        ImageLoader imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        // The image is skipped when no ImageLoader is registered or the card has no image url; the
        // rest of the card still shows.
        if (imageLoader != null && moneyLeft.cardImage != null) {
            imageLoader.load(cardImage, moneyLeft.cardImage);
        }
        // The listener is set after the state so that showing the state sends no update.
        paySwitch.setOnCheckedChangeListener(null);
        paySwitch.setChecked(moneyLeft.paySwitch);
        paySwitch.setOnCheckedChangeListener((button, checked) -> updatePaySwitch(checked));
    }

    private void updatePaySwitch(boolean checked) {
        // Each flip adds a new subscription, and all of them are held until onDestroy clears them.
        subscriptions.add(service.updateUseEnjoyCard(BALANCE_TYPE, checked)
                .compose(RxSchedulers.<MovieEnjoyCardUseOrNotModel>ioToMainTransformer())
                .subscribe(result -> onPaySwitchUpdated(result, checked), throwable -> {
                    // A transport error counts as a refusal: the switch is reverted first, then
                    // the message is shown.
                    onPaySwitchUpdated(null, checked);
                    showError(throwable);
                }));
    }

    private void onPaySwitchUpdated(MovieEnjoyCardUseOrNotModel result, boolean checked) {
        // For example, flipping on (checked true) with a successful result keeps the switch on; an
        // unsuccessful or null result sets it back to false.
        if (result != null && result.success) {
            // Seat selection reads the result to refresh its price with the new setting.
            if (fromSelectSeatPage) {
                activity.setResult(Activity.RESULT_OK);
            }
            return;
        }
        // A refused change puts the switch back without sending another update.
        paySwitch.setOnCheckedChangeListener(null);
        paySwitch.setChecked(!checked);
        // The restored listener matches the one showCard sets, so later flips still send updates.
        paySwitch.setOnCheckedChangeListener((button, isChecked) -> updatePaySwitch(isChecked));
        if (result != null && result.errMsg != null) {
            showSnackbar(result.errMsg);
        }
    }

    private void showError(Throwable throwable) {
        showSnackbar(throwable.getMessage());
    }

    @Override
    public final void onDestroy() {
        // Drops any pending balance and switch requests, so none of them reach the views after
        // destroy.
        subscriptions.clear();
        super.onDestroy();
    }
}
