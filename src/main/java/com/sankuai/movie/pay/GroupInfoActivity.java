/*
 * Runs a checkout screen for buying a deal. Once the user is logged in, it fetches the deal's
 * purchase info and the account's phone-binding state in one batched request, fills the form, and
 * lets the user choose a quantity, apply a voucher and change the phone before submitting.
 * Submitting checks the form, sends a create-order request, and then either opens the payment
 * result page or hands off to the cashier with request code 111. Shared fields hold the loaded
 * results, the current count, the chosen voucher and the created order id; the count listener, the
 * voucher result and the order task all read and reset them. Nearly every method first asks
 * PatchProxy whether to dispatch the call elsewhere and, if it should, returns without running its
 * own body.
 */
package com.sankuai.movie.pay;

import android.content.Context;
import com.drarevel.android.pay.cashier.PaymentLauncher;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.order.RpcPayParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.RefundTextHelper;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.BuyCountController;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.model.rpc.BaseRpcResult;
import com.sankuai.model.rpc.RpcListRequest;
import com.sankuai.model.rpc.RpcRequest;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.bindphone.BindPhoneActivity;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.listener.BuyCountListener;
import com.sankuai.movie.mine.seatcoupon.CouponEffectiveActivity;
import com.sankuai.movie.pay.bean.BuyInfo;
import com.sankuai.movie.pay.bean.CreateOrderV2Result;
import com.sankuai.movie.pay.bean.Deal;
import com.sankuai.movie.pay.bean.UserBindPhoneResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Starts other screens with four request codes: 100 for login, 1 for binding a phone, 2 for the
 * voucher page and 111 for the cashier. onResultCanceled and onOtherResult branch on these same
 * numbers.
 */
public class GroupInfoActivity extends DrareVelBaseActivity {
    /**
     * Static hook passed to PatchProxy.isSupport by every guard below. When that returns true,
     * PatchProxy.accessDispatch takes the call and the method's own work is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One listener shared by the voucher row, the change-phone link and the submit button.
     * bindClickListeners attaches it only after a fully successful load, so before then those
     * views do nothing.
     */
    public View.OnClickListener clickListener;
    /**
     * Voucher discount subtracted from the displayed total. Zero means no voucher, and setCoupon
     * treats a zero amount as no voucher even when a code is present.
     */
    public double couponAmount;
    /**
     * Voucher code sent with the order only when it is non-empty. setCoupon stores "" for no
     * voucher; a count change first sets it to null, and setCoupon then turns that into "".
     */
    public String couponCode;
    public BuyInfo buyInfo;
    public TextView seatCouponView;
    public EditText phoneEditText;
    /**
     * Read from shared preferences in onCreate, defaulting to 0. The value 2 switches the screen
     * to a typed phone number in phoneEditText instead of the bound phone.
     */
    public int smsMode;
    /**
     * Phone-binding result from the load. After a bind finishes with request code 1, its mobile is
     * replaced with the account's current one.
     */
    public UserBindPhoneResult bindPhoneResult;
    public TextView totalPriceView;
    public String dealId;
    public String dealType;
    /**
     * Quantity chosen in the count control. It stays 0 until the control reports a change, and
     * submitOrder refuses a count of 0.
     */
    public int buyCount;
    /**
     * Id of the most recently created order. It is kept so that the cashier's result (code 111)
     * can open the result page for that order.
     */
    public long orderId;
    // A failed load offers a retry of the whole load.
    public final Runnable errorCallback = new Runnable() {
        @Override
        public final void run() {
            GroupInfoActivity.this.reload();
        }
    };
    // Cancelling the progress dialog goes to onCancelled.
    public final DialogInterface.OnCancelListener progressCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public final void onCancel(DialogInterface dialog) {
            GroupInfoActivity.this.onCancelled();
        }
    };

    public GroupInfoActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d00b5c55d90234bcffb3690b38a4d06b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d00b5c55d90234bcffb3690b38a4d06b");
            return;
        }
        // Starts empty, but onCreate replaces it with the "dealtype" intent extra, which is null
        // when the extra is absent.
        this.dealType = "";
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee6ae98ce3faa961af4649085f6c2985", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee6ae98ce3faa961af4649085f6c2985");
                    // Click tracking also runs when the call is dispatched elsewhere, so each
                    // click is recorded on both paths.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Routes by view id. A view with any other id gets only the click tracking at the
                // end.
                int id = view.getId();
                if (id == R.id.change_phone) {
                    GroupInfoActivity.this.ensurePhoneBound();
                } else if (id == R.id.order_seatcoupon_layout) {
                    GroupInfoActivity.this.openCouponPage();
                } else if (id == R.id.submit) {
                    GroupInfoActivity.this.submitOrder();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89640b30177567acc51925ac185be9b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89640b30177567acc51925ac185be9b6");
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before the findViewById lookups below, or they would find
        // nothing.
        setContentView(R.layout.fragment_buy_deal);
        this.totalPriceView = (TextView) findViewById(R.id.total);
        this.phoneEditText = (EditText) findViewById(R.id.nosmsphone);
        this.seatCouponView = (TextView) findViewById(R.id.order_seatcoupon);
        // The title reads "Submit order".
        getSupportActionBar().setTitle("提交订单");
        this.dealId = getIntent().getStringExtra("dealId");
        this.dealType = getIntent().getStringExtra("dealtype");
        this.smsMode = getSharedPreferences("smsMode", Context.MODE_PRIVATE).getInt("sms_mode", 0);
        // Without a login, the screen opens the login page with request code 100 and skips
        // loading. If that login is cancelled, onResultCanceled finishes this screen.
        if (!accountService.isLoggedIn()) {
            startActivityForResult(new Intent(getApplicationContext(), DrarevelLoginActivity.class), 100);
            ToastUtils.show(this, R.string.login_tip_group);
            return;
        }
        loadBuyInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super.onActivityResult runs for every result. This activity adds its own handling only
        // for RESULT_CANCELED.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_CANCELED) {
            onResultCanceled(requestCode, intent);
        }
    }

    /**
     * Only request 100, the login, closes the screen on cancellation. Cancels from the bind,
     * voucher or cashier pages leave it open with its current state.
     */
    public final void onResultCanceled(int i, Intent intent) {
        Object[] objArr = {i, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88f792e46716dc481cbc324ff4e7ac22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88f792e46716dc481cbc324ff4e7ac22");
        } else if (i == 100) {
            // Login was not completed
            finish();
        }
    }

    /**
     * Branches on the request codes this screen starts: 1 after binding a phone, 2 after choosing
     * a voucher and 111 after the cashier. For code 1 with no binding result loaded, nothing
     * happens.
     */
    @Override
    public final void onOtherResult(int i, Intent intent) {
        Object[] objArr = {i, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdb7169837e5f6c7f3d98e50ad00f224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdb7169837e5f6c7f3d98e50ad00f224");
        } else if (i == 1) {
            if (this.bindPhoneResult != null) {
                // Copies the account's current mobile into the loaded result so that
                // refreshPhoneDisplay shows the newly bound number without a reload.
                this.bindPhoneResult.setMobile(accountService.getMobile());
                refreshPhoneDisplay();
                return;
            }
        } else if (i == 2) {
            // The voucher page returns its code under "key" and its discount under "value". The
            // total is then recomputed as price times count minus that discount.
            Bundle extras = intent.getExtras();
            double d = extras.getDouble("value");
            setCoupon(extras.getString("key"), d);
            updateTotalPrice(getTotalPrice(), d);
        } else if (i == 111) {
            // Opens the result page using the order id saved when the order was created, passed as
            // a string extra.
            Intent intent2 = new Intent(this, PayGroupResultActivity.class);
            intent2.putExtra("orderId", String.valueOf(this.orderId));
            startActivity(intent2);
        }
    }

    /**
     * Unit price times buyCount, before any voucher, and it needs buyInfo to be loaded. For
     * example, a price of 39.9 with a count of 2 gives 79.8.
     */
    private double getTotalPrice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb6ca4387fbfbd96a4a62829651d31ed", 4611686018427387904L)) {
            return (Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb6ca4387fbfbd96a4a62829651d31ed");
        }
        return this.buyInfo.getDeal().getPrice() * this.buyCount;
    }

    /**
     * Shows the total minus the discount, never below zero. For example, 79.8 − 100 gives −20.2,
     * and 0 is shown instead.
     */
    private void updateTotalPrice(double d, double d2) {
        Object[] objArr = {d, d2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6c990d93ebae40d87a2632fd419cb14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6c990d93ebae40d87a2632fd419cb14");
            return;
        }
        // The difference is narrowed to float before display, so String.valueOf prints it at float
        // precision.
        float f = (float) (d - d2);
        // A negative total is shown as zero
        if (f <= 0.0f && f < 0.0f) {
            f = 0.0f;
        }
        this.totalPriceView.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(f)));
    }

    @Override
    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4c67c269892f58c368bd536db9c60a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4c67c269892f58c368bd536db9c60a3");
            return;
        }
        // Repeats the whole batched load. errorCallback reaches this method when the user retries
        // after a failed load.
        loadBuyInfo();
    }

    /**
     * Runs the batched load on a BaseAsyncTask. onStart shows a cancellable progress dialog and
     * loadData runs requestBuyInfo. onSuccess passes the result map to onBuyInfoLoaded,
     * onException passes the error and a retry to handleError, and onFinish dismisses the dialog.
     */
    private void loadBuyInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "271bef0b2089e30d1e8e934851faa7ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "271bef0b2089e30d1e8e934851faa7ee");
            return;
        }
        new BaseAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object loadData() throws Exception {
                return requestBuyInfo();
            }

            @Override
            public final void onSuccess(Object obj) {
                handleResult((Map) obj);
            }

            @Override
            public final void onStart() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7dd2edbad5743aff766f411d85626f47", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7dd2edbad5743aff766f411d85626f47");
                    return;
                }
                super.onStart();
                // Cancelling this dialog finishes the activity through progressCancelListener and
                // onCancelled.
                GroupInfoActivity.this.showProgressDialog(GroupInfoActivity.this.getString(R.string.data_loading), GroupInfoActivity.this.progressCancelListener);
            }

            private Map<RpcRequest, BaseRpcResult> requestBuyInfo() throws Exception {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2ee357a95316496fee49479ab0d16fe", 4611686018427387904L)) {
                    return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2ee357a95316496fee49479ab0d16fe");
                }
                List arrayList = new ArrayList<>();
                // Client parameters (channel, platform, version code and name, device id, app
                // name); createOrder builds the same set for its request.
                RpcPayParams build = new RpcPayParams.Builder().channel(DeviceInfo2.channel).platform("android").versionCode(DeviceInfo2.versionCode).deviceId(DeviceInfo2.imei).appName("movie").versionName(DeviceInfo2.versionName).build();
                // Both requests go out in one RpcListRequest. The returned map is keyed by the
                // request objects, which is how onBuyInfoLoaded tells the two results apart.
                arrayList.add(new BuyInfoRequest(GroupInfoActivity.this.dealId, build));
                arrayList.add(new UserBindPhoneRequest(build));
                return (Map) new RpcListRequest(arrayList).execute();
            }

            private void handleResult(Map<RpcRequest, BaseRpcResult> map) {
                Object[] objArr = {map};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0138425bb8237ae606acd0b92daa66fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0138425bb8237ae606acd0b92daa66fe");
                    return;
                }
                // Inside the anonymous task, super refers to BaseAsyncTask, so its own success
                // handling runs before the activity's.
                super.onSuccess(map);
                GroupInfoActivity.this.onBuyInfoLoaded(map);
            }

            @Override
            public final void onException(Exception exc) {
                Object[] objArr = {exc};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f4228e50bc201808a43a71f100cd035", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f4228e50bc201808a43a71f100cd035");
                    return;
                }
                super.onException(exc);
                // Passes errorCallback so the error handling can offer a retry of the whole load.
                GroupInfoActivity.this.handleError(exc, GroupInfoActivity.this.errorCallback);
            }

            @Override
            public final void onFinish() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eab8904befb717129524e420e529c225", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eab8904befb717129524e420e529c225");
                    return;
                }
                super.onFinish();
                GroupInfoActivity.this.dismissProgressDialog();
            }
        }.execute(new Void[0]);
    }

    /**
     * Walks the batch result and dispatches on the type of each request key. A result that is not
     * ok shows the server's message with a retry button, and one flagged for logout goes to
     * onTokenFail. Both cases return at once, leaving the form hidden and the buttons unbound. The
     * layout appears and listeners attach only when every entry passes, and the map's iteration
     * order decides which result is handled first.
     */
    private void onBuyInfoLoaded(Map<RpcRequest, BaseRpcResult> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a285f8bda41affca8011129a0d19a531", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a285f8bda41affca8011129a0d19a531");
            return;
        }
        for (Map.Entry<RpcRequest, BaseRpcResult> next : map.entrySet()) {
            if (next.getKey() instanceof UserBindPhoneRequest) {
                UserBindPhoneResult userBindPhoneResult = (UserBindPhoneResult) next.getValue();
                if (!userBindPhoneResult.isOk()) {
                    showErrorMessage(userBindPhoneResult.getErrorMsg(), this.errorCallback);
                    return;
                } else if (userBindPhoneResult.needLogout()) {
                    onTokenFail();
                    return;
                } else {
                    this.bindPhoneResult = userBindPhoneResult;
                    refreshPhoneInfo();
                }
            } else if (next.getKey() instanceof BuyInfoRequest) {
                BuyInfo buyInfo2 = (BuyInfo) next.getValue();
                if (!buyInfo2.isOk()) {
                    showErrorMessage(buyInfo2.getErrorMsg(), this.errorCallback);
                    return;
                } else if (buyInfo2.needLogout()) {
                    onTokenFail();
                    return;
                } else {
                    // buyInfo must be stored before bindDealInfo and initBuyCountView, because
                    // both read it.
                    this.buyInfo = buyInfo2;
                    bindDealInfo();
                    initBuyCountView();
                }
            }
        }
        // The layout stays hidden until this point.
        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        // Attached only here, so a partial or failed load never enables voucher selection, phone
        // change or submission.
        bindClickListeners();
    }

    /**
     * Fills the deal title, the unit price with trailing zeros stripped, and the two refund labels
     * from the loaded deal's refund status.
     */
    private void bindDealInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b02854ce89e14bb2d1192402cfb13819", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b02854ce89e14bb2d1192402cfb13819");
            return;
        }
        ((TextView) findViewById(R.id.order_label)).setText(this.buyInfo.getDeal().getTitle());
        ((TextView) findViewById(R.id.deal_price)).setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(this.buyInfo.getDeal().getPrice())));
        RefundTextHelper.bindRefundStatus((TextView) findViewById(R.id.sevenrefund), (TextView) findViewById(R.id.expirerefund), this.buyInfo.getDeal().getRefundStatus());
    }

    /**
     * Builds the quantity control and adds it to the buy_count container. Each change stores the
     * new count, clears any voucher and redraws the total as price times the new count.
     */
    private void initBuyCountView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "529fddba60afdf40f7092df5d1ad5fe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "529fddba60afdf40f7092df5d1ad5fe4");
            return;
        }
        Deal deal = this.buyInfo.getDeal();
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_buy_count, null);
        BuyCountController buyCountView = new BuyCountController(getApplicationContext(), inflate);
        buyCountView.setOnCountChangeListener(new BuyCountListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCountChanged(int i) {
                Object[] objArr = {i};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "016f323a808e01dd0989e074c7adc081", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "016f323a808e01dd0989e074c7adc081");
                    return;
                }
                // Changing the count drops the chosen coupon
                GroupInfoActivity.this.buyCount = i;
                // With the amount at 0, setCoupon below takes its no-voucher branch, stores "" and
                // resets the row text.
                GroupInfoActivity.this.couponAmount = 0.0;
                GroupInfoActivity.this.couponCode = null;
                GroupInfoActivity.this.updateTotalPrice(GroupInfoActivity.this.getTotalPrice(), GroupInfoActivity.this.couponAmount);
                GroupInfoActivity.this.setCoupon(GroupInfoActivity.this.couponCode, GroupInfoActivity.this.couponAmount);
            }
        });
        // The starting count comes from the loaded order. An order id of 0 means there is no
        // existing order, so the count starts at 1.
        int count = this.buyInfo.getOrder().getCount();
        if (this.buyInfo.getOrder().getOrderId() == 0) {
            count = 1;
        }
        // init receives the remaining quota, the order maximum, the user minimum and the starting
        // count, in that order.
        buyCountView.init(deal.getRemain(), deal.getOrdermax(), deal.getUsermin(), count);
        ((LinearLayout) findViewById(R.id.buy_count)).addView(inflate);
    }

    private void bindClickListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "51ab59cbe100368ee13601a5576e5351", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "51ab59cbe100368ee13601a5576e5351");
            return;
        }
        findViewById(R.id.order_seatcoupon_layout).setOnClickListener(this.clickListener);
        findViewById(R.id.change_phone).setOnClickListener(this.clickListener);
        findViewById(R.id.submit).setOnClickListener(this.clickListener);
    }

    /**
     * Checks run in order: loaded info, a non-zero count, then either the typed phone (smsMode 2)
     * or a bound phone, then the personal quota and the total stock. Each failed check shows a
     * toast (wrong purchase info, enter a correct count, enter a correct phone number, personal
     * limit reached, not enough left) or the bind-phone dialog. createOrder runs only when every
     * check passes.
     */
    private void submitOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b542f0e35a128741b8bf0aabe3fc51db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b542f0e35a128741b8bf0aabe3fc51db");
            return;
        }
        if (this.buyInfo == null) {
            ToastUtils.show(getApplicationContext(), "购买信息有误");
            return;
        } else if (this.buyCount == 0) {
            ToastUtils.show(getApplicationContext(), "请输入正确的购买数量");
            return;
        } else if (this.smsMode == 2) {
            // The typed number must be exactly 11 characters: a leading 1 followed by ten digits
            // or asterisks. So "138****1234" passes, while "13812345" fails for being too short.
            if (!Pattern.compile("^1[\\d\\*]{10}$").matcher(this.phoneEditText.getEditableText().toString()).matches()) {
                ToastUtils.show(getApplicationContext(), "请输入正确的手机号");
                return;
            }
        } else if (!this.bindPhoneResult.isBindUser()) {
            showBindPhoneDialog();
            return;
        }
        Deal deal = this.buyInfo.getDeal();
        // The personal quota is checked before total stock, so a deal exhausted both ways reports
        // the personal limit.
        if (deal.getRemain() == 0) {
            ToastUtils.show(getApplicationContext(), "个人购买数量达到上限");
        } else if (deal.getTotalremain() == 0) {
            ToastUtils.show(getApplicationContext(), "剩余数量不足");
        } else {
            createOrder();
        }
    }

    /* A server's error message in a dialog; its button runs the retry, if one is given. */
    private void showErrorMessage(String message, Runnable retry) {
        // Load failures pass errorCallback as the retry; createOrder passes null, so an order
        // error's button gets no retry action.
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.addMessage(message);
        dialogBuilder.addButton(getString(R.string.button_accept), retry);
        dialogBuilder.show();
    }

    /**
     * Asks the user to bind a phone. Accepting runs ensurePhoneBound, the same path as the
     * change-phone link.
     */
    private void showBindPhoneDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68994c30c5a0e756acd3829de1d6fa8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68994c30c5a0e756acd3829de1d6fa8c");
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.addTitle(getString(R.string.text_dialog_title));
        dialogBuilder.addMessage(getString(R.string.buy_bind_phone_msg));
        dialogBuilder.addButton(getString(R.string.button_accept), new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2eb95696cdda0ef73a293ca5822a2b1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2eb95696cdda0ef73a293ca5822a2b1c");
                    return;
                }
                GroupInfoActivity.this.ensurePhoneBound();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Sends the order on a BaseAsyncTask with the same cancellable progress dialog as the load.
     * Unlike the load, server errors and exceptions here are reported without a retry.
     */
    private void createOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a30826c3ba9b84b057a46edd22197d9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a30826c3ba9b84b057a46edd22197d9c");
            return;
        }
        new BaseAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object loadData() throws Exception {
                return requestCreateOrder();
            }

            @Override
            public final void onSuccess(Object obj) {
                handleResult((Map) obj);
            }

            @Override
            public final void onStart() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54318f5eb1abfd5ea20f9e03df51e510", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54318f5eb1abfd5ea20f9e03df51e510");
                    return;
                }
                super.onStart();
                GroupInfoActivity.this.showProgressDialog(GroupInfoActivity.this.getString(R.string.data_loading), GroupInfoActivity.this.progressCancelListener);
            }

            private Map<RpcRequest, BaseRpcResult> requestCreateOrder() throws Exception {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a85bdcd6947eee662f349613d9d5191", 4611686018427387904L)) {
                    return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a85bdcd6947eee662f349613d9d5191");
                }
                RpcPayParams build = new RpcPayParams.Builder().channel(DeviceInfo2.channel).platform("android").versionCode(DeviceInfo2.versionCode).deviceId(DeviceInfo2.imei).appName("movie").versionName(DeviceInfo2.versionName).build();
                // dealId and buyCount are read when the request is built, so they reflect the form
                // at submission.
                CreateOrderRequest createOrderRequest = new CreateOrderRequest(GroupInfoActivity.this.dealId, GroupInfoActivity.this.buyCount, build);
                // An empty or null voucher code is left off the request.
                if (!TextUtils.isEmpty(GroupInfoActivity.this.couponCode)) {
                    createOrderRequest.setCouponCode(GroupInfoActivity.this.couponCode);
                }
                // Sends the loaded order's id, which is 0 when there was no existing order, as the
                // same 0 check in initBuyCountView treats it.
                createOrderRequest.setOrderId(GroupInfoActivity.this.buyInfo.getOrder().getOrderId());
                MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
                if (location != null && location.isLocated()) {
                    // Location is sent as "longitude_latitude" only when a fix exists, for example
                    // "116.4_39.9".
                    createOrderRequest.setLocation(location.getLongitude() + "_" + location.getLatitude());
                }
                if (GroupInfoActivity.this.smsMode == 2) {
                    // The typed phone is attached only in smsMode 2, matching the check in
                    // submitOrder.
                    createOrderRequest.setMobile(GroupInfoActivity.this.phoneEditText.getEditableText().toString());
                }
                createOrderRequest.setClientInfo(DeviceInfo2.clientInfo);
                return (Map) new RpcListRequest(Arrays.asList(new RpcRequest[]{createOrderRequest})).execute();
            }

            private void handleResult(Map<RpcRequest, BaseRpcResult> map) {
                Object[] objArr = {map};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7530ec42d2dd3a071f6034de843d51d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7530ec42d2dd3a071f6034de843d51d");
                    return;
                }
                super.onSuccess(map);
                CreateOrderV2Result createOrderV2Result = null;
                // Picks the entry keyed by the CreateOrderRequest. If there is no such entry, the
                // result stays null and "order failed" is shown.
                for (Map.Entry<RpcRequest, BaseRpcResult> next : map.entrySet()) {
                    if (next.getKey() instanceof CreateOrderRequest) {
                        createOrderV2Result = (CreateOrderV2Result) next.getValue();
                    }
                }
                if (createOrderV2Result == null || !createOrderV2Result.isOk()) {
                    GroupInfoActivity.this.showErrorMessage(createOrderV2Result == null ? "下单失败" : createOrderV2Result.getErrorMsg(), (Runnable) null);
                } else {
                    // Stored before the cashier opens, so the code-111 result in onOtherResult can
                    // open the result page for this order.
                    GroupInfoActivity.this.orderId = createOrderV2Result.getOrderid();
                    // An order the server marks as paid skips the cashier and goes straight to the
                    // result page.
                    if (createOrderV2Result.isPayed()) {
                        Intent intent = new Intent(GroupInfoActivity.this, PayGroupResultActivity.class);
                        intent.putExtra("orderId", String.valueOf(createOrderV2Result.getOrderid()));
                        GroupInfoActivity.this.startActivity(intent);
                    } else {
                        // Opens the cashier with the trade number and pay token under request code
                        // 111, which onOtherResult handles.
                        PaymentLauncher.launch(GroupInfoActivity.this, createOrderV2Result.getTradeno(), createOrderV2Result.getPayToken(), 111);
                    }
                }
                // Set after every response that reaches this handler, whether or not the order
                // succeeded. It is not set when the task fails with an exception.
                DeviceInfo2.orderChanged = true;
            }

            @Override
            public final void onException(Exception exc) {
                Object[] objArr = {exc};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc476e07291143fd91852a782bfbe82f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc476e07291143fd91852a782bfbe82f");
                    return;
                }
                super.onException(exc);
                GroupInfoActivity.this.handleError(exc, (Runnable) null);
            }

            @Override
            public final void onFinish() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80f1add208c702f5f88c96631be7509c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80f1add208c702f5f88c96631be7509c");
                    return;
                }
                super.onFinish();
                GroupInfoActivity.this.dismissProgressDialog();
            }
        }.execute(new Void[0]);
    }

    /**
     * Switches between the two phone modes. In smsMode 2 the change link is hidden, the input is
     * prefilled with the order's mobile and labelled "the phone number you use". Otherwise the
     * input is hidden and the bound number is shown.
     */
    private void refreshPhoneInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f59078b92c4180a704719a5ff6a8eae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f59078b92c4180a704719a5ff6a8eae");
        } else if (this.smsMode == 2) {
            findViewById(R.id.change_phone).setVisibility(View.GONE);
            this.phoneEditText.setText(this.buyInfo.getOrderMobile());
            ((TextView) findViewById(R.id.buy_bind_phone_lab)).setText("您使用的手机号码");
        } else {
            this.phoneEditText.setVisibility(View.GONE);
            refreshPhoneDisplay();
        }
    }

    /**
     * Shows the bound mobile, or clears the label when the account has no bound phone.
     */
    private void refreshPhoneDisplay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef093e0e4d8d85ab779adc57e3067acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef093e0e4d8d85ab779adc57e3067acd");
        } else if (this.bindPhoneResult.isBindUser()) {
            ((TextView) findViewById(R.id.phone)).setText(this.bindPhoneResult.getMobile());
        } else {
            ((TextView) findViewById(R.id.phone)).setText("");
        }
    }

    /**
     * Opens an in-app web page through a VIEW intent on a custom-scheme URI with path "web". Its
     * "params" query value carries the account token, the OS version and the device uuid;
     * Uri.Builder encodes each query value.
     */
    private void openRiskRebindPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92cac2d9e2a4d112d59ed39c95de73c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92cac2d9e2a4d112d59ed39c95de73c2");
            return;
        }
        String format = String.format("token=%s&content={method:riskrebind, params={platform:4, partner:1, os:%s, uuid=%s}}", accountService.getToken2(), "android" + DeviceInfo2.osVersion, DeviceInfo2.uuid);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("movieapp").authority("www.movieapp.example").appendEncodedPath("web");
        builder.appendQueryParameter("url", "http://i.movieapp.example/platform/webview?");
        builder.appendQueryParameter("params", format);
        // swipepop is passed as "false" to the web page, together with the url and params values.
        builder.appendQueryParameter("swipepop", "false");
        startActivity(new Intent("android.intent.action.VIEW", builder.build()));
    }

    /**
     * If the account already has a mobile, the change goes through the web page. Otherwise
     * BindPhoneActivity opens with request code 1, prefilled with the bound number or "".
     */
    private void ensurePhoneBound() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66e222437ec75d014f7f107668c05780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66e222437ec75d014f7f107668c05780");
        } else if (!TextUtils.isEmpty(accountService.getMobile())) {
            openRiskRebindPage();
        } else {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("phone", this.bindPhoneResult.isBindUser() ? this.bindPhoneResult.getMobile() : "");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Stores the voucher and updates its row. An empty code or a zero amount both mean no voucher:
     * the code becomes "", the amount 0, and the row reads "use voucher". A null code with a
     * non-zero amount takes the else branch.
     */
    private void setCoupon(String couponCode2, double couponAmount2) {
        Object[] objArr = {couponCode2, couponAmount2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7af80bfe657b85f10e16bc60b9a23d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7af80bfe657b85f10e16bc60b9a23d1");
        } else if ("".equals(couponCode2) || couponAmount2 == 0.0d) {
            this.couponCode = "";
            this.couponAmount = 0.0d;
            this.seatCouponView.setText("使用代金券");
        } else {
            this.couponCode = couponCode2;
            this.couponAmount = couponAmount2;
            // Fills the seatcoupon_save string with a count of 1 and the amount with trailing
            // zeros stripped.
            this.seatCouponView.setText(getString(R.string.seatcoupon_save, 1, TimeFormatUtils.stripTrailingZeros(String.valueOf(couponAmount2))));
        }
    }

    private void openCouponPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fb8d34f55f9e0fccc99cfb42df3c591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fb8d34f55f9e0fccc99cfb42df3c591");
            return;
        }
        // The voucher page receives the deal id, the pre-discount total and the current code, and
        // replies under request code 2.
        Intent intent = new Intent(this, CouponEffectiveActivity.class);
        intent.putExtra("dealId", this.dealId);
        intent.putExtra("total", getTotalPrice());
        intent.putExtra("code", this.couponCode);
        startActivityForResult(intent, 2);
    }

    /**
     * Reached when the progress dialog is cancelled during either the load or the order task, and
     * closes the screen.
     */
    public final void onCancelled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c05a11f17ac659300b091982250bba1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c05a11f17ac659300b091982250bba1e");
            return;
        }
        finish();
    }
}
