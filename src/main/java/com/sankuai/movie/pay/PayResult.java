/*
 * Shows the outcome of a payment for one order. onCreate reads the order id and a serialized
 * PayInfo from the intent extras, wires five clickable views to one shared listener, and asks the
 * injected OrderAccess for the order's status with the account token. OrderCallback receives the
 * GroupOrder. Three static methods render the failed, succeeded and update-error states; each sets
 * the icon, texts and which of four buttons are visible. The back key is consumed and does
 * nothing.
 */
package com.sankuai.movie.pay;

import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import roboguice.inject.InjectView;

import com.sankuai.movie.activity.TitleBarHelper;
import com.meituan.movie.model.datarequest.order.bean.DealInsideGroupOrder;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.pay.bean.PayInfo;
import com.sankuai.movie.account.service.AccountService;

public class PayResult extends BaseFragmentActivity {

    @InjectView(R.id.payresult_layout_main)
    LinearLayout mMainLayout;
    @InjectView(R.id.payresult_text_result)
    TextView mResultText;
    @InjectView(R.id.payresult_text_name)
    TextView mNameText;
    @InjectView(R.id.payresult_text_status)
    TextView mStatusText;
    @InjectView(R.id.payresult_text_orderid)
    TextView mOrderIdText;
    @InjectView(R.id.payresult_btn_view_order)
    Button mViewOrderButton;
    @InjectView(R.id.payresult_btn_repay)
    Button mRepayButton;
    @InjectView(R.id.payresult_btn_pay_faq)
    Button mFaqButton;
    @InjectView(R.id.payresult_btn_refresh)
    Button mRefreshButton;
    @InjectView(R.id.payresult_text_csphone)
    private TextView mCsPhoneText;
    @InjectView(R.id.payresult_expire_notify)
    TextView mExpireNotifyText;
    @InjectView(R.id.payresult_tips)
    TextView mTipsText;

    @Inject
    private OrderAccess mOrderAccess;

    @Inject
    private AccountService mAccountService;
    private TitleBarHelper mTitleBar;

    /**
     * Order id from the orderId extra; requestOrderStatus sends it each time.
     */
    String mOrderId;
    /**
     * PayInfo from the info extra. showPaySucceeded uses its deal title when the order has no SMS
     * title.
     */
    PayInfo mPayInfo;
    private NotificationManager mNotificationManager;

    GroupOrder mOrder;

    private View.OnClickListener mClickListener = new PayResultClickListener(this);

    private RequestCallback<GroupOrder> mOrderCallback = new OrderCallback(this);

    /**
     * Failure state: view-order is hidden, while repay, refresh and FAQ are shown and the status
     * gets a colored text.
     */
    static void showPayFailed(PayResult result, String name, String orderId) {
        result.mResultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_err, 0, 0, 0);
        result.mResultText.setText(R.string.pay_result_pay_fail_msg);
        result.mNameText.setText(name);
        result.mStatusText.setTextColor(Color.parseColor("#0097CE"));
        result.mStatusText.setText(R.string.pay_result_pay_fail);
        result.mOrderIdText.setText(orderId);
        result.mViewOrderButton.setVisibility(View.GONE);
        result.mRepayButton.setVisibility(View.VISIBLE);
        result.mRefreshButton.setVisibility(View.VISIBLE);
        result.mFaqButton.setVisibility(View.VISIBLE);
    }

    /**
     * The expiry notice is shown only when non-empty. The name is the deal's SMS title, falling
     * back to the PayInfo deal title when the deal is null or that title is empty. The tips view
     * is made visible only for order type 0; other types leave its visibility as it was.
     */
    static void showPaySucceeded(PayResult result, GroupOrder order) {
        String expireNotice = OrderTextUtils.getExpireNotice(result, OrderTextUtils.getExpireTime(order));
        if (!TextUtils.isEmpty(expireNotice)) {
            result.mExpireNotifyText.setText(expireNotice);
            result.mExpireNotifyText.setVisibility(View.VISIBLE);
        } else {
            result.mExpireNotifyText.setVisibility(View.GONE);
        }
        DealInsideGroupOrder deal = order.getGroupDealInOrder();
        String title = deal == null ? null : deal.getSmstitle();
        String name = TextUtils.isEmpty(title) ? result.mPayInfo.getDealInfo().getTitle() : title;
        long id = order.getId();
        int type = order.getType();
        result.mResultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_ok, 0, 0, 0);
        result.mResultText.setText(R.string.pay_result_pay_suc_msg);
        result.mNameText.setText(name);
        result.mStatusText.setText(R.string.pay_result_pay_suc);
        result.mOrderIdText.setText(String.valueOf(id));
        result.mViewOrderButton.setVisibility(View.VISIBLE);
        result.mRepayButton.setVisibility(View.GONE);
        result.mRefreshButton.setVisibility(View.GONE);
        result.mFaqButton.setVisibility(View.GONE);
        if (type == 0) {
            result.mTipsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status could not be updated: the status text is cleared and only refresh and FAQ stay
     * visible.
     */
    static void showUpdateError(PayResult result, String name, String orderId) {
        result.mResultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_err, 0, 0, 0);
        result.mResultText.setText(R.string.update_error);
        result.mNameText.setText(name);
        result.mStatusText.setText("");
        result.mOrderIdText.setText(orderId);
        result.mViewOrderButton.setVisibility(View.GONE);
        result.mRepayButton.setVisibility(View.GONE);
        result.mRefreshButton.setVisibility(View.VISIBLE);
        result.mFaqButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {

        // Returning true consumes the back key, so this screen is not closed by it; other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = new TitleBarHelper(this);
        mTitleBar.requestFeatures();
        setContentView(R.layout.activity_payresult);
        mTitleBar.setup();
        mTitleBar.setTitle("支付结果");
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The extras bundle is read directly, so this screen expects to be started with orderId
        // and info extras.
        Bundle bundle = getIntent().getExtras();
        mOrderId = bundle.getString("orderId");
        mPayInfo = (PayInfo) bundle.getSerializable("info");

        mViewOrderButton.setOnClickListener(mClickListener);
        mRepayButton.setOnClickListener(mClickListener);
        mFaqButton.setOnClickListener(mClickListener);
        mRefreshButton.setOnClickListener(mClickListener);
        mCsPhoneText.setOnClickListener(mClickListener);
        requestOrderStatus();
    }

    /**
     * Each call sends a fresh request with the current token and the stored order id. The
     * GroupOrder result goes to mOrderCallback.
     */
    final void requestOrderStatus() {
        this.mOrderAccess.requestOrder(this.mAccountService.getToken2(), this.mOrderId)
                .setCallback(this.mOrderCallback)
                .execute();
    }
}
