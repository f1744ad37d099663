/*
 * Shows the state of a member-card application after payment. If the payment failed or no card id
 * can be parsed, a locally built fallback status is shown. Otherwise the order service is polled
 * every five seconds on a stream whose continuation and end are decided by predicate helpers. Each
 * status is rendered by CardFactory into R.id.container using the card views registered in
 * cardViews. The latest status in statusInfo drives the ways out: back to seat payment, on to the
 * card detail link, or a result telling the caller which page to show.
 */
package com.sankuai.movie.emembercard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.util.ViewBinder;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;
import com.meituan.movie.model.rxrequest.service.OrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.emembercard.card.CardFactory;
import com.sankuai.movie.emembercard.card.CardModel;
import com.sankuai.movie.emembercard.card.CardView;
import com.sankuai.movie.payseat.PaySeatActivity;

import java.util.concurrent.TimeUnit;

import roboguice.RoboGuice;

import rx.Observable;
import rx.Observer;

public class MovieEmemberCardActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed 1 to 5. SparseArray keeps keys sorted, so the order of the put calls does not matter.
     */
    private SparseArray<CardView> cardViews;
    /**
     * Null until a fallback is built or a status is delivered; backToSeatOrder, closeToCardDetail
     * and onBackPressed each check it for null.
     */
    MovieEmemberCardStatusInfo statusInfo;
    /**
     * Set in onDestroy and read by canRequestStatus.
     */
    private boolean destroyed;
    private boolean payCardFail = false;
    private long applyOrderId;
    private long ememberCardId;
    private long seatOrderId;
    /**
     * Polling results go to showStatusSubscriber, and one-off refreshStatus results go to
     * refreshSubscriber.
     */
    private Observer<MovieEmemberCardStatusInfo> showStatusSubscriber = new LoadSellsTask(this);
    private Observer<MovieEmemberCardStatusInfo> refreshSubscriber = new SellsLoadListener(this);
    /**
     * Recorded when polling starts; isStatusStale measures the five-minute limit from it.
     */
    private long lastLoadTime;
    private OrderService orderService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {savedInstanceState},
                this, changeQuickRedirect, false)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.check_buy_card_layout);
            this.destroyed = false;
            initCardViews();
            // Must follow initCardViews, because the fallback path renders at once. It runs before
            // orderService is assigned; this works because the interval's first tick, which
            // triggers fetchStatus, comes five seconds after subscribing.
            parseIntent();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar();
            }
            this.orderService = RoboGuice.getInjector(this).getInstance(
                    OrderService.class);
        } else {
            PatchProxy.accessDispatchVoid(new Object[] {savedInstanceState}, this,
                    changeQuickRedirect, false);
        }
    }

    private void initCardViews() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            this.cardViews = new SparseArray();
            this.cardViews.put(1, ApplyCardFactory.create(this));
            this.cardViews.put(2, SeatCardFactory.create(this));
            this.cardViews.put(4, DetailCardFactory.create(this));
            this.cardViews.put(3, ExpiredCardFactory.create(this));
            this.cardViews.put(5, FallbackCardFactory.create(this));
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    private void parseIntent() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            this.payCardFail = getIntent().getBooleanExtra("pay_card_fail", false);
            // Payment failure short-circuits before the URI is read, so all three ids stay 0.
            if (this.payCardFail) {
                showFallbackCard();
                return;
            }
            Uri data = getIntent().getData();
            // Without a URI there is nothing to poll, so the screen closes.
            if (data == null) {
                finish();
                return;
            }
            this.applyOrderId = parseLongParam(data, "applyOrderId");
            this.ememberCardId = parseLongParam(data, "ememberCardId");
            this.seatOrderId = parseLongParam(data, "seatOrderId");
            // A card id of 0, from a missing or unparsable value such as "abc", leaves nothing to
            // ask about, so the fallback is shown instead.
            if (this.ememberCardId > 0) {
                this.lastLoadTime = System.currentTimeMillis();
                startPolling();
            } else {
                showFallbackCard();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    /**
     * Same parsing rule as before: any parse failure or missing key yields 0.
     */
    private long parseLongParam(Uri data, String key) {
        long id = 0;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[] {data, key}, this,
                changeQuickRedirect, false)) {
            try {
                id = Long.parseLong(data.getQueryParameter(key));
            } catch (Exception e) {
            }
            return id;
        } else {
            return ((Long) PatchProxy.accessDispatch(new Object[] {data, key}, this,
                    changeQuickRedirect, false)).longValue();
        }
    }

    final void showFallbackCard() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            this.statusInfo = new MovieEmemberCardStatusInfo();
            // The status is built locally, not fetched. It carries the parsed seat order id, which
            // is still 0 on the pay-failure path because that path runs before the URI is read.
            this.statusInfo.setApplyStatus(20);
            this.statusInfo.setSeatOrderId(this.seatOrderId);
            this.statusInfo.setApplyDesc(getString(R.string.pay_succeed_and_waitting));
            this.statusInfo.setDesc(getString(R.string.unfortunately_do_not_have));
            showCardView();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    private void startPolling() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // interval emits 0, 1, 2 and so on every 5 s, starting 5 s after subscribing.
            // takeWhile ends the stream at the first tick that fails its test. concatMap runs one
            // status request at a time, queuing ticks that arrive meanwhile. takeUntil passes the
            // first matching status through and then completes.
            Observable.interval(5L, TimeUnit.SECONDS).takeWhile(PollTriggerFunc.create(this)).concatMap(PollErrorFunc.create(this)).takeUntil(PollFilterFunc.create()).compose(RxUtils.<MovieEmemberCardStatusInfo>applySchedulers()).subscribe(
                    StatusSubscribeAction.create(this.showStatusSubscriber));
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    final Boolean canRequestStatus() {
        // false once the activity is finishing, destroyed, or past the five-minute limit; for
        // example, 301 s after polling began, isStatusStale makes this false.
        return (isFinishing() || this.destroyed || isStatusStale())?
                Boolean.valueOf(false) : Boolean.valueOf(true);
    }

    final Observable<MovieEmemberCardStatusInfo> getStatusObservable() {
        return fetchStatus();
    }

    /**
     * true for any apply status except 5.
     */
    static Boolean isApplyStatusOther(MovieEmemberCardStatusInfo statusInfo) {
        return statusInfo.getApplyStatus() != 5? Boolean.valueOf(true) : Boolean.valueOf(false);
    }

    final void refreshStatus() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // One-off fetch, separate from polling and not subject to its staleness check.
            fetchStatus().compose(RxUtils.<MovieEmemberCardStatusInfo>applySchedulers()).subscribe(StatusSubscribeAction.create(this.refreshSubscriber));
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    final void finishWithMainResult() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            Intent data = new Intent();
            // MovieBuyDiscountCardActivity.handleResult reads this value to jump to the film list.
            data.putExtra("to which page", "to MovieMainActivity");
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    final void openCardDetail() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            Intent cardDetailIntent = MovieIntents.buildViewIntentFromUrl(this.statusInfo.getCardDetailLink());
            cardDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(cardDetailIntent);
            finish();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    final void backToSeatOrder() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // Goes back to seat payment when the status says it came from there or a seat order id
            // was parsed. The status's id is preferred: with statusInfo null and seatOrderId 88,
            // the order id sent is 88; with both absent or 0, the caller is told to show the main
            // page.
            if ((this.statusInfo != null && this.statusInfo.isFromPaySeat()) || this.seatOrderId > 0) {
                Intent intent = new Intent(this, PaySeatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Asks the seat payment screen to reload its data from the network.
                intent.putExtra("fetch_data_from_net", true);
                intent.putExtra("orderid", this.statusInfo != null? this.statusInfo.getSeatOrderId()
                        : this.seatOrderId);
                startActivity(intent);
            } else {
                finishWithMainResult();
            }
            // Reached from both branches, so this screen always closes.
            finish();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    final void closeToCardDetail() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // On payment failure, or when no detail link exists, the caller is told to close back
            // to the previous card detail instead of a link being opened.
            if (this.payCardFail || this.statusInfo == null
                    || TextUtils.isEmpty(this.statusInfo.getCardDetailLink())) {
                Intent data = new Intent();
                data.putExtra("to which page", "to previous card detail");
                setResult(Activity.RESULT_OK, data);
            } else {
                Intent intent = MovieIntents.resolveIntent(this.statusInfo.getCardDetailLink());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    // Polling gives up five minutes after it was started.
    private boolean isStatusStale() {
        return System.currentTimeMillis() - this.lastLoadTime > 300000;
    }

    private Observable<MovieEmemberCardStatusInfo> fetchStatus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false);
        }
        return this.orderService.getEmemberCardStatusInfo(this.applyOrderId, this.ememberCardId,
                true).compose(RxUtils.<MovieEmemberCardStatusInfo>applySchedulers());
    }

    final void showCardView() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // Skips binding while finishing, so a response that arrives late does not rebind a
            // closing screen.
            if (!isFinishing()) {
                CardModel cardModel = CardFactory.create(this, this.statusInfo, this.cardViews);
                ViewBinder.bind(findViewById(R.id.container), cardModel);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // Set before super.onDestroy, so any poll check after this sees the activity as gone.
            this.destroyed = true;
            super.onDestroy();
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, false)) {
            // isActive comes from BaseActivity; when it returns false, back presses are ignored.
            if (!isActive()) {
                return;
            }
            // With no status, or a status that is not in the opening state, back leaves through
            // backToSeatOrder. While the status is opening, the press is swallowed and the screen
            // stays.
            if (this.statusInfo == null || !this.statusInfo.isOpeningStatus()) {
                backToSeatOrder();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }
}
