/*
 * Shows the outcome of a group-deal payment. The activity reads an order id from its intent,
 * fetches that order on a background task, and swaps in a success or failure fragment. While the
 * polling flag is set, an unpaid result queues another query three seconds later through a weak
 * handler, and a failed query reveals a network-error view that retries when tapped. The task's
 * finish step clears polling, and the retryScheduled flag keeps the progress dialog up between a
 * queued retry and the next query. The success fragment receives the order as JSON and lists its
 * codes, while the failure fragment shows the deal title and order id with refresh, back and help
 * links.
 */
package com.sankuai.movie.pay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.order.GetGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.order.OrderListActivity;
import com.sankuai.movie.trade.GroupOrderDetailActivity;
import com.sankuai.movie.order.bean.PromoCode;
import com.sankuai.movie.order.util.OrderCodeParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Holds the polling state shared by the query task, the retry handler and both fragments. The
 * static helpers near the end of the class read and write these fields on their behalf.
 */
public class PayGroupResultActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Order id kept as the raw string from the "orderId" extra. Each query parses it with
     * Long.parseLong, and the failure fragment displays it unparsed.
     */
    public String orderId;
    public View netErrorView;
    public GsonProvider jsonProvider;
    /**
     * True from construction until the first query task finishes. It decides whether an unpaid
     * result queues a retry and whether a failed load shows the error view.
     */
    public boolean polling;
    /**
     * Set when a delayed retry is queued and cleared when the handler fires it. While it is set,
     * onFinish leaves the progress dialog on screen.
     */
    public boolean retryScheduled;
    /**
     * Carries the delayed retry message. Its pending messages are dropped in onDestroy.
     */
    public Handler pollHandler;

    /**
     * Runs a queued retry: it clears retryScheduled and starts a new query, whatever the message
     * holds. It does nothing once target is null.
     */
    static final class ResultHandler extends WeakHandler<PayGroupResultActivity> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ResultHandler(PayGroupResultActivity payGroupResultActivity) {
            super(payGroupResultActivity);
        }

        @Override
        public final void handleWeakMessage(Message message) {
            Object[] objArr = new Object[]{message};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Most methods here open with this guard. When PatchProxy.isSupport reports a
            // redirect, the call goes to accessDispatch and the body below is skipped.
            if (PatchProxy.isSupport(objArr, this, redirect, false, "2ce039a12a5cdfb5bbe354805bca0759", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "2ce039a12a5cdfb5bbe354805bca0759");
            } else if (this.target != null) {
                // The flag is cleared before the new query starts, so that query's onFinish can
                // hide the dialog unless it queues another retry itself.
                PayGroupResultActivity.setRetryScheduled(this.target, false);
                this.target.queryOrder();
            }
        }
    }

    public PayGroupResultActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "384335543cfd994bc14c87713fa330c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "384335543cfd994bc14c87713fa330c8");
            return;
        }
        // Polling starts on so that the first query may retry or show the error view. No other
        // code sets it back to true.
        this.polling = true;
        // The handler is built here, before onCreate, so it exists by the time the first result
        // can queue a retry.
        this.pollHandler = new ResultHandler(this);
    }

    /**
     * Builds the screen and starts the first query. The action bar's home and up affordances are
     * switched off, and together with onKeyDown this leaves the page no built-in way back.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "579201e88ce3246996ae51366dfd003a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "579201e88ce3246996ae51366dfd003a");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_seat_payresult);
        this.netErrorView = findViewById(R.id.net_error);
        this.jsonProvider = GsonProvider.getInstance();
        getSupportActionBar().setTitle("支付结果");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // A missing extra leaves orderId null, and Long.parseLong then throws
        // NumberFormatException inside the background load.
        this.orderId = getIntent().getStringExtra("orderId");
        // Must run before queryOrder, because the task's onStart shows the dialog created in
        // setupViews.
        setupViews();
        queryOrder();
    }

    /**
     * Creates a progress dialog that cannot be dismissed by touch or back, and makes the
     * network-error view act as a retry button.
     */
    private void setupViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2bcbc0dfea545c0119ed2a2bb7a2fcd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2bcbc0dfea545c0119ed2a2bb7a2fcd5");
            return;
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("正在检查支付结果，请稍候...");
        this.netErrorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = new Object[]{view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "f2ed2b52fc0544dce8875c9c3eeac99f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "f2ed2b52fc0544dce8875c9c3eeac99f");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The error view is hidden before retrying, and onLoadError sets
                // it back to 0 (VISIBLE) if this query fails while polling.
                PayGroupResultActivity.getNetErrorView(PayGroupResultActivity.this).setVisibility(View.GONE);
                PayGroupResultActivity.this.queryOrder();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Starts one background fetch of the order. It is called from onCreate, from the error view,
     * from the retry handler and from the failure fragment's refresh button. Each call builds a
     * fresh task, so the tasks share only the activity's flags and dialog.
     */
    public final void queryOrder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8f633ef735eadc12125eb8a9a332faad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8f633ef735eadc12125eb8a9a332faad");
            return;
        }
        new BaseAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                // The loaded object is cast straight to GroupOrder, because loadData returns only
                // what fetchOrder produced.
                handleOrderResult((GroupOrder) obj);
            }

            private GroupOrder fetchOrder() throws Exception {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "69bc690c7d84f9bd7741a1794a16e208", 4611686018427387904L)) {
                    return (GroupOrder) PatchProxy.accessDispatch(objArr, this, redirect, false, "69bc690c7d84f9bd7741a1794a16e208");
                }
                // Parses orderId to a long on every call and asks for the order detail with the
                // network origin.
                return new GetGroupOrderDetailRequest(Long.parseLong(PayGroupResultActivity.getOrderId(PayGroupResultActivity.this))).execute(Request.Origin.NET);
            }

            @Override
            public final void onStart() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "105bb9bfd3f38f5afc196dfb41e24c86", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "105bb9bfd3f38f5afc196dfb41e24c86");
                } else {
                    // The dialog is shown at the start of every query, retries included.
                    PayGroupResultActivity.getProgressDialog(PayGroupResultActivity.this).show();
                }
            }

            @Override
            public final Object loadData() throws Exception {
                return fetchOrder();
            }

            // Ends polling and hides the dialog unless a retry has been queued.
            @Override
            public final void onFinish() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "ab99c28dbda8a24d23187c6f702a8087", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "ab99c28dbda8a24d23187c6f702a8087");
                    return;
                }
                // Polling ends once the first task finishes, whatever its outcome. After that, an
                // unpaid result goes straight to the failure screen and a failed load leaves the
                // error view hidden.
                PayGroupResultActivity.stopPolling(PayGroupResultActivity.this, false);
                // While a retry is queued, the dialog stays up, so the wait until the next query
                // looks continuous.
                if (!PayGroupResultActivity.isRetryScheduled(PayGroupResultActivity.this)) {
                    PayGroupResultActivity.getLoadingDialog(PayGroupResultActivity.this).hide();
                }
            }

            @Override
            public final void onException(Exception exc) {
                Object[] objArr = new Object[]{exc};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "fa2b940989b6805ceefa02db56e9e63c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "fa2b940989b6805ceefa02db56e9e63c");
                } else if (PayGroupResultActivity.isPolling(PayGroupResultActivity.this)) {
                    // The error view appears only while polling is on. It stays visible until a
                    // tap hides it and retries.
                    PayGroupResultActivity.getNetErrorView(PayGroupResultActivity.this).setVisibility(View.VISIBLE);
                }
            }

            // Picks the screen for a loaded order: a paid order shows success, an unpaid order
            // queues a retry while polling, and any other case shows failure. If onSuccess runs
            // before onFinish, a first unpaid result finds polling true and queues a retry;
            // onFinish then clears polling, so a retry that comes back unpaid ends on the failure
            // fragment.
            private void handleOrderResult(GroupOrder groupOrder) {
                Object[] objArr = new Object[]{groupOrder};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "8a03c05224323c9bc559c692d23c05a8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "8a03c05224323c9bc559c692d23c05a8");
                } else if (groupOrder.paySucceed()) {
                    PayGroupResultActivity.showSuccessFragment(PayGroupResultActivity.this, groupOrder);
                } else if (PayGroupResultActivity.isPolling(PayGroupResultActivity.this)) {
                    PayGroupResultActivity.setRetryScheduled(PayGroupResultActivity.this, true);
                    // ResultHandler does not read the message code 0. After 3000 ms it clears
                    // retryScheduled and calls queryOrder.
                    PayGroupResultActivity.getPollHandler(PayGroupResultActivity.this).sendEmptyMessageDelayed(0, 3000);
                } else {
                    // The deal's sms title becomes the failure heading, so a null
                    // getGroupDealInOrder would throw here.
                    PayGroupResultActivity.showFailedFragment(PayGroupResultActivity.this, groupOrder.getGroupDealInOrder().getSmstitle());
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "eb9e7791722b48f8026f3a7b43abcc13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "eb9e7791722b48f8026f3a7b43abcc13");
            return;
        }
        super.onDestroy();
        // Drops a queued retry so that it cannot start a query after the activity is gone.
        this.pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces the content area with the success fragment for this order.
     */
    private void showSuccess(GroupOrder groupOrder) {
        Object[] objArr = new Object[]{groupOrder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "45c5c2b625f2176889362abc9797160c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "45c5c2b625f2176889362abc9797160c");
            return;
        }
        PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
        Bundle bundle = new Bundle();
        // The order crosses to the fragment as a JSON string under "order", and PaySuccessFragment
        // parses it back in its onCreate.
        bundle.putString("order", this.jsonProvider.get().toJson(groupOrder));
        paySuccessFragment.setArguments(bundle);
        // commitNow applies the replacement before this method returns. A later result replaces
        // this fragment in the same container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, paySuccessFragment).commitNow();
    }

    /**
     * Replaces the content area with the failure fragment, passing it the title and the raw
     * orderId string through its arguments.
     */
    private void showFailure(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f24f0bd11af758222adca8b3a8a187dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f24f0bd11af758222adca8b3a8a187dd");
            return;
        }
        PayFailedFragment payFailedFragment = new PayFailedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", str);
        bundle.putString("orderId", this.orderId);
        payFailedFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, payFailedFragment).commitNow();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Object[] objArr = new Object[]{i, keyEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "29c199ca84c54ca15884d8bf97a28a1f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "29c199ca84c54ca15884d8bf97a28a1f");
        }
        // The back key is swallowed while the payment result is shown
        return i == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(i, keyEvent);
    }

    /**
     * Clears polling. The returned value is always false.
     */
    public static boolean stopPolling(PayGroupResultActivity payGroupResultActivity, boolean z) {
        payGroupResultActivity.polling = false;
        return false;
    }

    public static View getNetErrorView(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.netErrorView;
    }

    public static ProgressDialog getProgressDialog(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.progressDialog;
    }

    /**
     * Returns the same dialog as getProgressDialog: onStart shows it through one accessor and
     * onFinish hides it through the other.
     */
    public static ProgressDialog getLoadingDialog(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.progressDialog;
    }

    public static boolean isPolling(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.polling;
    }

    public static Handler getPollHandler(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.pollHandler;
    }

    public static boolean isRetryScheduled(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.retryScheduled;
    }

    /**
     * Stores the flag and returns it. The task sets it to true when it queues a retry, and the
     * handler sets it to false when the retry fires.
     */
    public static boolean setRetryScheduled(PayGroupResultActivity payGroupResultActivity, boolean z) {
        payGroupResultActivity.retryScheduled = z;
        return z;
    }

    public static void showSuccessFragment(PayGroupResultActivity payGroupResultActivity, GroupOrder groupOrder) {
        payGroupResultActivity.showSuccess(groupOrder);
    }

    public static String getOrderId(PayGroupResultActivity payGroupResultActivity) {
        return payGroupResultActivity.orderId;
    }

    public static void showFailedFragment(PayGroupResultActivity payGroupResultActivity, String str) {
        payGroupResultActivity.showFailure(str);
    }

    /**
     * Failure screen. It shows the deal title and order id from its arguments, offers refresh and
     * back-to-orders buttons, and turns the FAQ and phone parts of the help line into links.
     */
    public static class PayFailedFragment extends DrareVelBaseFragment implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleView;
        public TextView orderIdView;
        public Button refreshButton;
        public Button backButton;
        public TextView feedbackView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
            Object[] objArr = new Object[]{inflater, container, bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "73c4350a320da54d74d54a4c0399b69f", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "73c4350a320da54d74d54a4c0399b69f");
            }
            // Inflated with a null root. The views are kept in fields for onViewCreated.
            View view = inflater.inflate(R.layout.fragment_payresult_failed, null);
            this.titleView = (TextView) view.findViewById(R.id.payresult_text_name);
            this.orderIdView = (TextView) view.findViewById(R.id.payresult_order_id);
            this.refreshButton = (Button) view.findViewById(R.id.payresult_btn_refresh_order);
            this.backButton = (Button) view.findViewById(R.id.payresult_btn_back_to_tickets);
            this.feedbackView = (TextView) view.findViewById(R.id.payresult_feedback);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            Object[] objArr = new Object[]{view, bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "9fccf384b3089c2b63499d86a0decb57", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "9fccf384b3089c2b63499d86a0decb57");
                return;
            }
            super.onViewCreated(view, bundle);
            this.refreshButton.setOnClickListener(this);
            this.backButton.setOnClickListener(this);
            Bundle arguments = getArguments();
            // Expects arguments filled as showFailure does. A missing key yields null, which
            // TextView shows as empty text.
            this.titleView.setText(arguments.getString("title"));
            this.orderIdView.setText(arguments.getString("orderId"));
            String faqText = getString(R.string.seat_payresult_qa);
            String servicePhone = getString(R.string.seat_order_detail_kefu_phone);
            String serviceTime = getString(R.string.seat_payresult_cs_time);
            // The format string receives the FAQ text, the service phone and the service hours, in
            // that order.
            this.feedbackView.setText(String.format(getString(R.string.seat_payresult_cs_phone), faqText, servicePhone, serviceTime));
            // Each SpanUtils.setClickSpan call gets the formatted view plus the exact substring
            // that was inserted above. The FAQ text is paired with PayFAQ and the phone text with
            // the dial intent.
            SpanUtils.setClickSpan(new Intent(getActivity(), PayFAQ.class), this.feedbackView, faqText);
            SpanUtils.setClickSpan(MovieIntents.dialServiceLine(), this.feedbackView, servicePhone);
        }

        /**
         * Handles the two buttons; any other view id only falls through to click tracking.
         */
        @Override
        public void onClick(View view) {
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "dd7886a8f89f9e8478c512bcd7453802", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "dd7886a8f89f9e8478c512bcd7453802");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            switch (view.getId()) {
                case R.id.payresult_btn_back_to_tickets: {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    // CLEAR_TOP closes the activities above an existing OrderListActivity in the
                    // task, this one included.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tab", 10);
                    startActivity(intent);
                    break;
                }
                case R.id.payresult_btn_refresh_order:
                    ((PayGroupResultActivity) getActivity()).queryOrder();
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Success screen. It rebuilds the order from its arguments, shows the deal title and one row
     * per code, and opens the order detail on request.
     */
    public static class PaySuccessFragment extends DrareVelBaseFragment implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleView;
        public Button viewOrderButton;
        public LinearLayout codeContainer;
        public GroupOrder order;

        @Override
        public void onCreate(Bundle bundle) {
            Object[] objArr = new Object[]{bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "479f34e90fa67befaf2f0deff2cf3ba8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "479f34e90fa67befaf2f0deff2cf3ba8");
                return;
            }
            super.onCreate(bundle);
            // Parses the JSON that showSuccess stored under "order", using gsonProvider, so later
            // steps read this copy and not the activity's object.
            this.order = gsonProvider.get().fromJson(getArguments().getString("order"), GroupOrder.class);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
            Object[] objArr = new Object[]{inflater, container, bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "8786e9a164f610fc90aa163638b85a78", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "8786e9a164f610fc90aa163638b85a78");
            }
            View view = inflater.inflate(R.layout.fragment_payresult_success, null);
            this.titleView = (TextView) view.findViewById(R.id.payresult_text_name);
            this.viewOrderButton = (Button) view.findViewById(R.id.payresult_btn_view_order);
            this.codeContainer = (LinearLayout) view.findViewById(R.id.ll_pay_result);
            return view;
        }

        /**
         * Binds the button, sets the title and fills the code rows once the view exists.
         */
        @Override
        public void onViewCreated(View view, Bundle bundle) {
            Object[] objArr = new Object[]{view, bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "27af02de39711eb3b33575d1a1a68e12", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "27af02de39711eb3b33575d1a1a68e12");
                return;
            }
            super.onViewCreated(view, bundle);
            this.viewOrderButton.setOnClickListener(this);
            // The heading uses the same deal sms title that the failure screen uses.
            this.titleView.setText(this.order.getGroupDealInOrder().getSmstitle());
            showCodes();
        }

        // Lists the coupon codes (type 0) or promo codes (type 2) of the order
        private void showCodes() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "abcf853e847e4045e26bbbc38fe99a58", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "abcf853e847e4045e26bbbc38fe99a58");
                return;
            }
            // Only types 0 and 2 add rows; an order of any other type shows no codes.
            if (this.order.getType() == 0) {
                List<CouponBean> coupons = OrderCodeParser.parseCoupons(this.order.getCoupons());
                // A null parse result leaves the container empty, while an empty list simply adds
                // no rows.
                if (coupons == null) {
                    return;
                }
                for (int index = 0; index < coupons.size(); index++) {
                    // Inflated with attachToRoot false, so the container's layout params apply,
                    // and then added explicitly. The title is numbered from one with %02d: index 0
                    // gives "01" and index 9 gives "10".
                    View itemView = layoutInflater.inflate(R.layout.item_payresult_mt_code, this.codeContainer, false);
                    ((TextView) itemView.findViewById(R.id.tv_title)).setText(String.format("示例券%02d", index + 1));
                    ((TextView) itemView.findViewById(R.id.tv_value)).setText(coupons.get(index).getCode());
                    this.codeContainer.addView(itemView);
                }
                return;
            }
            // Promo codes follow the same row layout and numbering as coupons, only with a
            // different title prefix.
            if (this.order.getType() == 2) {
                List<PromoCode> promoCodes = OrderCodeParser.parsePromocodes(this.order.getPromocodes());
                if (promoCodes == null) {
                    return;
                }
                for (int index = 0; index < promoCodes.size(); index++) {
                    View itemView = layoutInflater.inflate(R.layout.item_payresult_mt_code, this.codeContainer, false);
                    ((TextView) itemView.findViewById(R.id.tv_title)).setText(String.format("优惠码%02d", index + 1));
                    ((TextView) itemView.findViewById(R.id.tv_value)).setText(promoCodes.get(index).getCode());
                    this.codeContainer.addView(itemView);
                }
            }
        }

        @Override
        public void onClick(View view) {
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "236d85459fa3332fc521b0490313dcd1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "236d85459fa3332fc521b0490313dcd1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (view.getId() == R.id.payresult_btn_view_order) {
                // The detail screen receives the order id, type 1 and the whole order as JSON.
                Intent intent = new Intent(getContext(), GroupOrderDetailActivity.class).putExtra("id", this.order.getId()).putExtra("type", 1);
                intent.putExtra("order", gsonProvider.get().toJson(this.order));
                // Started with a null callback, so no result comes back to this fragment.
                MovieIntents.startIntentWithCallback(getContext(), intent, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
