/*
 * Polls the order service for a seat order's payment and ticket status and swaps the matching
 * screen into contentPanel. onCreate reads the order id from a string extra and posts message 2 to
 * the PayResultHandler right away. fetchOrder subscribes the success, error and complete actions
 * to the detail request, and handleOrderStatus picks the wait, result, failure or unknown screen.
 * Polls are posted through the same handler: every 2 s while the order is paid but tickets are
 * pending, and every 3 s while payment is unconfirmed and polling is allowed. resultShown decides
 * what back does, and onDestroy drops every pending message.
 */
package com.sankuai.movie.payseat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.inject.Inject;
import com.meituan.movie.model.SharedPreferencesUtils;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.dao.SeatOrderEmember;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.rxrequest.service.OrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.events.pay.OrderPaidEvent;
import com.sankuai.movie.eventbus.events.PayFinishedEvent;
import com.sankuai.movie.order.OrderListActivity;
import com.sankuai.movie.order.SeatOrderDetailFragment;
import com.sankuai.movie.order.util.OrderRefresher;
import com.drarevel.utils.rx.RxUtils;

import de.greenrobot.event.EventBus;
import roboguice.inject.InjectView;

public class PaySeatResultActivity extends BaseActivity {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Static, so every instance in the process shares it, and it is never reset here;
     * PayUnknownFragment increments it on each refresh tap.
     */
    static int refreshCount = 0;
    @Inject
    private OrderService orderService;
    private long orderId;
    private SeatOrder order;
    @InjectView(R.id.progress_view)
    View loadingView;
    private SharedPreferences prefs;
    /**
     * Keys in the "status" preferences file. The first is a flag that is true by default and
     * allows result type 2 once. The second is the prefix of a per-user timestamp for the invite
     * result type.
     */
    private final String showNoSmsDialogKey = "show_no_sms_dialog";
    private final String invitableKey = "key_pay_dialog_invitable";
    /**
     * Receives the message ids passed to scheduleFetch; all of its messages are removed in
     * onDestroy.
     */
    private Handler handler = new PayResultHandler(this);
    /**
     * Set to true whenever an unpaid order posts the next 3 s poll.
     */
    boolean waitingPoll;
    /**
     * Cleared by stopPolling; once false, an unpaid response shows the unknown-result screen
     * instead of polling again.
     */
    private boolean allowPolling = true;
    /**
     * Counts manual fetches only. When it equals maxRetry (4) on a pending-tickets response, the
     * wait screen's refresh button is shown; the equality test means this happens only at exactly
     * that count.
     */
    private int retryCount = 0;
    private int maxRetry = 4;
    /**
     * True only after a success result screen is shown, and reset at the start of every
     * handleOrderStatus call.
     */
    private boolean resultShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!(this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, this.redirectPatch, false))) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, this.redirectPatch, false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903122);
        this.prefs = getSharedPreferences("status", Context.MODE_PRIVATE);
        setTitle("支付结果");
        // orderId must be a numeric string extra; Long.parseLong throws NumberFormatException for
        // anything else, including a missing value.
        this.orderId = Long.parseLong(getIntent().getExtras().getString("orderId"));
        setupClickListeners();
        // The counter starts at zero, and the first fetch is queued as message 2 with no delay.
        this.retryCount = 0;
        scheduleFetch(2, 0);
    }

    private void setupActionBar() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().show();
            getSupportActionBar();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    private void setupClickListeners() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            this.loadingView.setOnClickListener(new RefreshClickListener(this));
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
        }
    }

    private void showResultFragment(SeatOrder order2) {
        // Result type for SeatOrderDetailFragment, checked in this order. It is 6 when the member
        // data has a gift type above 0, and 4 when a migrate target exists. It is 7 when the
        // invite is invitable and the 30-day check passes, 3 when award info is non-empty, and 5
        // when the gift flag is 1. It is 2 while the no-SMS flag is still true, and otherwise 1.
        // Example: with no member gift, no target, no invite, empty award, no gift order and the
        // flag already false, the type is 1.
        int type = 1;
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{order2}, this, this.redirectPatch, false)) {
            // Static flag that openOrderList reads to choose its intent flags; it stays set for
            // the rest of the process.
            DeviceInfo2.seatPayResultShown = true;
            // Reads this.order, which handleOrderStatus sets to the same object as order2 just
            // before calling here.
            MigrateVO migrate = this.order.getOrderMigrateVO();
            SeatOrderEmember seatOrderEmember = this.order.getSeatOrderEmember();
            if (seatOrderEmember == null || seatOrderEmember.getFixSuccess() == null || seatOrderEmember.getFixSuccess().getGiftType() <= 0) {
                if (migrate == null || migrate.getTarget() == null) {
                    // shouldShowInviteDialog is reached only for an invitable order, and it stores
                    // the current time when it returns true, so the order of these checks decides
                    // when the 30-day window restarts.
                    if (order2.getSeatOrderInvite() == null || !order2.getSeatOrderInvite().isInvitable() || !shouldShowInviteDialog()) {
                        if (!TextUtils.isEmpty(order2.getAwardInfo())) {
                            type = 3;
                        } else if (this.order.getGiftOrder() == null || this.order.getGiftOrder().getGiftFlag() != 1) {
                            if (this.prefs != null && this.prefs.getBoolean(this.showNoSmsDialogKey, true)) {
                                // The flag is written false before type 2 is used, so type 2 is
                                // chosen at most once per preferences file.
                                SharedPreferencesUtils.apply(this.prefs.edit().putBoolean(this.showNoSmsDialogKey, false));
                                type = 2;
                            }
                        } else {
                            type = 5;
                        }
                    } else {
                        type = 7;
                    }
                } else {
                    type = 4;
                }
            } else {
                type = 6;
            }
            getSupportActionBar().setTitle(2131101373);
            // commitNow applies the replacement at once, so the fragment is in place before the
            // caller sets resultShown.
            getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, SeatOrderDetailFragment.newInstanceWithType(this.gsonProvider.get().toJson(order2), type)).commitNow();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{order2}, this, this.redirectPatch, false);
    }

    private boolean shouldShowInviteDialog() {
        if (this.redirectPatch != null && PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, this.redirectPatch, false)).booleanValue();
        } else if (this.prefs == null) {
            return false;
        } else {
            // The key is the invite prefix plus the account's user id, so each user has a separate
            // timestamp; a missing entry reads as 0.
            String key = this.invitableKey + this.accountService.getUserId();
            long lastShow = this.prefs.getLong(key, 0);
            long now = System.currentTimeMillis();
            // shown at most once every 30 days per user
            boolean result = now - lastShow > 2592000000L;
            // Example: with no stored time, now minus 0 exceeds 2592000000 ms, so a user's first
            // check returns true and stores now; a check the next day then returns false.
            if (result) {
                SharedPreferencesUtils.apply(this.prefs.edit().putLong(key, now));
            }
            return result;
        }
    }

    /**
     * Example: an orderId of 42 gives "orderId=42".
     */
    protected final String getAnalyticsParams() {
        return String.format("orderId=%s", new Object[]{Long.valueOf(this.orderId)});
    }

    /**
     * Posts an empty message with the given id after delay milliseconds; each call queues its own
     * message, so several fetches can be pending at once.
     */
    public final void scheduleFetch(int messageId, long delay) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{new Integer(messageId), new Long(delay)}, this, this.redirectPatch, false)) {
            this.handler.sendEmptyMessageDelayed(messageId, delay);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(messageId), new Long(delay)}, this, this.redirectPatch, false);
        }
    }

    final void fetchOrder(boolean manual) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{new Boolean(manual)}, this, this.redirectPatch, false)) {
            if (manual) {
                // Only manual fetches count toward maxRetry; automatic polls leave retryCount
                // unchanged.
                this.retryCount++;
            }
            RxUtils.subscribe(this.orderService.getSeatDetail("force_network", this.orderId, this.orderId, true), SeatDetailSuccessAction.create(this), SeatDetailErrorAction.create(this), SeatDetailCompleteAction.create(this), this);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Boolean(manual)}, this, this.redirectPatch, false);
    }

    /**
     * Stores the fetched order and resets resultShown, then branches first on pay status and, for
     * pay status 1, on the fixStatus value.
     */
    final void handleOrderStatus(SeatOrder order2) {
        this.resultShown = false;
        this.order = order2;
        int status = order2.getPayStatus();
        int fixStatus = order2.getFixStatus();
        // Pay status 1 refreshes the order and posts OrderPaidEvent on every such response,
        // including each poll while tickets are pending.
        if (status == 1) {
            ToastUtils.makeText(this, "正在获取支付结果").show();
            OrderRefresher.getInstance().refresh(order2.getId());
            EventBus.getDefault().post(new OrderPaidEvent(order2.getId()));
            switch (fixStatus) {
                case 0:
                    // The wait fragment is looked up by tag, so a poll that finds it added and
                    // visible leaves it in place instead of replacing it.
                    PaySeatResultActivity$PayWaitFragment fragment = (PaySeatResultActivity$PayWaitFragment) getSupportFragmentManager().findFragmentByTag("payWaitFragment");
                    if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) {
                        PaySeatResultActivity$PayWaitFragment payWaitFragment = new PaySeatResultActivity$PayWaitFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("extra_order", this.gsonProvider.get().toJson(order2));
                        payWaitFragment.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, payWaitFragment, "payWaitFragment").commitNow();
                    }
                    // fragment is the one found before any replacement, so when no wait fragment
                    // existed on this pass, the refresh button is not shown.
                    if (this.retryCount == this.maxRetry && fragment != null) {
                        fragment.showRefreshButton();
                    }
                    break;
                case 1:
                    MigrateVO migrate = this.order.getOrderMigrateVO();
                    boolean success = false;
                    // The order counts as a success unless a migrate target exists with a status
                    // other than 2. In that case nothing is shown, and because fixStatus is not 0,
                    // no further poll is posted here.
                    if (migrate == null || migrate.getTarget() == null) {
                        success = true;
                    } else if (migrate.getTarget().getStatus() == 2) {
                        success = true;
                    }
                    if (success) {
                        showResultFragment(order2);
                        this.resultShown = true;
                    }
                    break;
                case 2:
                case 6:
                    setupActionBar();
                    PaySeatResultActivity$PayFailFragment failFragment = new PaySeatResultActivity$PayFailFragment();
                    // The failure fragment's arguments reuse the launching intent's extras, with
                    // the order JSON added under "extra_order".
                    Bundle bundle2 = getIntent().getExtras();
                    bundle2.putSerializable("extra_order", this.gsonProvider.get().toJson(order2));
                    failFragment.setArguments(bundle2);
                    getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, failFragment).commitNow();
                    // Posted on this activity's event bus after the failure screen is committed.
                    this.eventBus.post(new PayFinishedEvent());
                    break;
                default:
                    break;
            }
        } else if (this.allowPolling) {
            this.waitingPoll = true;
            scheduleFetch(2, 3000);
        } else {
            // Polling stopped: show the unknown-result screen, built from the same order JSON.
            PaySeatResultActivity$PayUnknownFragment payUnknownFragment = new PaySeatResultActivity$PayUnknownFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("extra_order", this.gsonProvider.get().toJson(order2));
            payUnknownFragment.setArguments(bundle3);
            getSupportFragmentManager().beginTransaction().replace(R.id.contentPanel, payUnknownFragment).commitNow();
        }
        // Tickets still pending: poll again in 2000 ms, after the wait screen has been handled
        // above.
        if (status == 1 && fixStatus == 0) {
            scheduleFetch(2, 2000);
        }
    }

    /**
     * Queues another poll in 2000 ms, and shows the loading view only while no order has arrived
     * yet.
     */
    final void onPollRetry() {
        scheduleFetch(2, 2000);
        if (this.order == null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Later unpaid responses then show the unknown-result screen instead of posting another poll.
     */
    final void stopPolling() {
        this.allowPolling = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, this.redirectPatch, false)) {
            // Once an order has loaded, key code 4 is swallowed until the result page is shown.
            // After that it opens the order list and consumes the key. Before any order arrives
            // the key passes through untouched.
            if (keyCode == KeyEvent.KEYCODE_BACK && this.order != null) {
                if (!this.resultShown) {
                    return true;
                }
                openOrderList();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, this.redirectPatch, false)).booleanValue();
    }

    private void openOrderList() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            Intent intent = new Intent(this, OrderListActivity.class);
            // When a result screen has been shown in this process, only CLEAR_TOP is set;
            // otherwise SINGLE_TOP is added, so an order list already on top is reused. Tab 10 is
            // passed in both cases.
            intent.setFlags(DeviceInfo2.seatPayResultShown ? Intent.FLAG_ACTIVITY_CLEAR_TOP : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("tab", 10);
            startActivity(intent);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    @Override
    public void onBackPressed() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            // After a result, back opens the order list instead of the default handling; before
            // that, the default applies.
            if (this.resultShown) {
                openOrderList();
            } else {
                super.onBackPressed();
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
        }
    }

    @Override
    public void onDestroy() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            super.onDestroy();
            // Removing every pending callback and message keeps queued polls from running once the
            // activity is destroyed.
            this.handler.removeCallbacksAndMessages(null);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }
}
