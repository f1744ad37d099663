/*
 * Shows an order's payment screen: deal title and price, quantity, order total, account balance,
 * voucher, the amount still to pay and, when something is owed, a list of payment methods.
 * onCreate reads the pay info from the injected controller, then calls setVoucher and
 * refreshPayAmount to fill in the amounts. Voucher choices come back through onActivityResult and
 * re-run the same pair. Paying goes through confirmAndSubmit, which may first ask for confirmation
 * and then calls submitOrder. submitOrder posts a buynow RPC built from shared fields (payid,
 * mVoucherCode, payCardNo). checkedPosition is saved with the instance state, so the chosen method
 * survives recreation.
 */
package com.sankuai.movie.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.net.PostRequest;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.net.StringResponseParser;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import java.util.Iterator;
import java.util.List;

import roboguice.inject.InjectView;

import com.sankuai.movie.activity.TitleBarHelper;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.movie.pay.bean.Deal;
import com.sankuai.movie.pay.bean.PayInfo;
import com.sankuai.movie.pay.bean.OrderInfo;
import com.sankuai.movie.pay.bean.PayType;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.movie.account.service.AccountService;

public class PayByLocal extends BaseFragmentActivity {

    @InjectView(R.id.order_label)
    private TextView mOrderCaptionView;

    @InjectView(R.id.deal_price)
    private TextView mDealPriceView;

    @InjectView(R.id.settlement)
    private TextView mSettlementView;

    @InjectView(R.id.order_price)
    private TextView mOrderPriceView;

    @InjectView(R.id.token_value)
    private TextView mVoucherView;

    @InjectView(R.id.use_token)
    private TextView mUseTokenView;

    @InjectView(R.id.token_lay)
    private View mTokenLayer;

    @InjectView(R.id.remaining_sum)
    private TextView mRemainsumView;

    @InjectView(R.id.need_pay)
    private TextView mNeedpayView;

    @InjectView(R.id.need_pay_lab)
    private TextView mNeedpayLabView;

    @InjectView(R.id.payment_lab)
    private TextView mPaylabView;

    @InjectView(R.id.payment_divider)
    private View mPaylabDivider;

    @InjectView(R.id.payment_list)
    LinearLayout mPayListView;

    @InjectView(R.id.pay)
    private Button mPayButton;

    @Inject
    private AccountService mAccountService;

    @Inject
    private PayController mPayCtrl;

    private TitleBarHelper mTitleBar;

    /**
     * Check code sent as checkcode by submitOrder. It is filled from the request-1 result and
     * reset to empty when that check is cancelled or a pay error is shown.
     */
    String mVoucherCode = "";
    /**
     * Voucher card code. It starts as the order's card code, is replaced by a request-0 result,
     * and is sent as cardcode only when non-empty.
     */
    String payCardNo;
    /**
     * Index into the filtered mPayList of the selected method. -1 means nothing is chosen yet, so
     * refreshPayAmount picks a default.
     */
    int checkedPosition = -1;
    /**
     * Id of the selected pay type, sent as payid. refreshPayAmount sets it each time it builds the
     * method list.
     */
    int payid = 1;
    /**
     * Voucher amount used by confirmAndSubmit. setVoucher forces it to 0 when the card code is
     * empty.
     */
    double voucherValue;
    /**
     * True when no voucher is shown, that is when the card code is empty or the value is 0.
     */
    boolean isHideVoucher;
    OrderInfo orderinfo;
    List<PayType> mPayList;
    PayInfo payinfo;

    private View.OnClickListener mChoicePayTypeListener = new PayTypeClickListener(this);

    DialogInterface.OnClickListener mPayDialogListener = new PayDialogListener(this);

    /**
     * Linear scan that returns the first index whose id matches, or -1 when none does or the list
     * is empty. For example, ids [101, 201] with id 201 give 1.
     */
    private int findIndexById(int id) {
        int index = -1;
        int itemCount = this.mPayList.size();
        for (int i = 0;; i += 1) {
            if (i >= itemCount) {
                return index;
            }
            if (this.mPayList.get(i).getId() == id) {
                return i;
            }
        }
    }

    /**
     * Amount owed is the total minus the voucher, and also minus the credit only when
     * isCreditApplied. With total 50, credit 20 and voucher 10, that gives 20 when credit applies
     * and 40 when it does not. The work is done in float for the price format.
     */
    final void refreshPayAmount(double totalFee, double credit, double voucherValue) {
        float needPayValue = 0;
        if (!isCreditApplied()) {
            needPayValue = (float) (totalFee - voucherValue);
        } else {
            needPayValue = (float) (totalFee - credit - voucherValue);
        }
        if (needPayValue > 0.0f) {
            mNeedpayLabView.setText(R.string.payorder_need_pay);
            mNeedpayView.setText(getString(R.string.text_price_yuan_format,
                    Float.valueOf(needPayValue)));
            mPaylabDivider.setVisibility(View.VISIBLE);
            mPaylabView.setVisibility(View.VISIBLE);
            mPayListView.setVisibility(View.VISIBLE);
            // This method runs again after each voucher change, so earlier rows are cleared before
            // rebuilding.
            mPayListView.removeAllViews();
            mPayList = orderinfo.getmPayList();
            if (this.mPayList == null || this.mPayList.isEmpty()) {
                DialogUtils.showDialog(this, "错误", "出问题了!稍候再试一下", 0);
            } else {
                // Pay types with id 301 or 401 are dropped through the iterator, so the list can
                // be changed while it is walked. All later indexes refer to this filtered list.
                Iterator<PayType> iterator = this.mPayList.iterator();
                while (iterator.hasNext()) {
                    PayType payType = iterator.next();
                    if (301 == payType.getId()) {
                        iterator.remove();
                    } else if (401 == payType.getId()) {
                        iterator.remove();
                    }
                }
                PayTypeAdapter payTypeAdapter = new PayTypeAdapter(this, this.mPayList);
                payTypeAdapter.setOnPayTypeClickListener(mChoicePayTypeListener);
                // A default is picked only when nothing is selected yet; a position kept from
                // earlier or from saved state is reused as is. Order of choice: the order's
                // default id if it is nonzero and present; else 201 when WalletChecker reports
                // unavailable or 101 when available; else index 0. Example: default 0, wallet
                // available, ids [201, 101] gives 1.
                if (this.checkedPosition == -1) {
                    // 默认选择
                    int defaultIndex = orderinfo.getDefaultPayType();
                    if (defaultIndex != 0)
                        defaultIndex = findIndexById(defaultIndex);
                    else
                        defaultIndex = -1;

                    if (defaultIndex < 0) {
                        WalletChecker walletChecker = new WalletChecker(this);
                        if (!walletChecker.isAvailable())
                            defaultIndex = findIndexById(201);
                        else
                            defaultIndex = findIndexById(101);
                        if (defaultIndex == -1)
                            defaultIndex = 0;
                    }
                    this.checkedPosition = defaultIndex;
                }
                // checkedPosition must be a valid index into the filtered list, because it is used
                // here without a bounds check.
                mPayList.get(checkedPosition).setChecked(true);
                this.payid = mPayList.get(checkedPosition).getId();

                int itemCount = this.mPayList.size();
                for (int i = 0; i < itemCount; i++) {
                    View itemView = payTypeAdapter.createItemView(i);
                    mPayListView.addView(itemView);
                    // A 1-pixel gray divider goes between rows but not after the last, so 3
                    // methods give 3 rows and 2 dividers.
                    if (i != itemCount - 1) {
                        View divider = new View(this);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        divider.setLayoutParams(lp);
                        divider.setBackgroundColor(getResources().getColor(R.color.sep_gray));
                        mPayListView.addView(divider);
                    }
                }
            }
        } else {
            mNeedpayLabView.setText(R.string.payorder_value_pay);
            // Nothing is owed here. The shown amount is the total minus the voucher only, clamped
            // at 0, so total 30 with voucher 40 shows 0.
            float value = (float) (totalFee - voucherValue);
            if (value < 0.0f)
                value = 0;
            mNeedpayView.setText(getString(R.string.text_price_yuan_format, Float.valueOf(value)));
            mPaylabDivider.setVisibility(View.GONE);
            mPaylabView.setVisibility(View.GONE);
            mPayListView.setVisibility(View.GONE);
        }
    }

    // The voucher argument is not used; the amount is refreshed without a voucher.
    static void refreshWithoutVoucher(PayByLocal activity, double totalFee, double credit, double voucherValue) {
        activity.refreshPayAmount(totalFee, credit, 0.0);
    }

    /**
     * Opens PayCheckActivity with the pay-info phone and the order id, under request code 1.
     * onActivityResult takes the returned code and calls submitOrder.
     */
    static void startPayCheck(PayByLocal activity, boolean sendCodeImmediately) {
        String mobile = activity.payinfo.getMobile();
        Intent intent = new Intent(activity, PayCheckActivity.class);
        intent.putExtra("phone", mobile);
        intent.putExtra("orderId", activity.orderinfo.getOrderid());
        intent.putExtra("sendCodeImmediately", sendCodeImmediately);
        activity.startActivityForResult(intent, 1);
    }

    static void showPayError(PayByLocal activity, String message) {
        // The check code is cleared, so a retry has to obtain a new one.
        activity.mVoucherCode = "";
        DialogUtils.showDialog(activity, activity.getString(R.string.text_dialog_title), message,
                R.drawable.icon_dialog_error, "确定", "", new PayErrorDialogListener(activity), null);
    }

    final boolean isCreditApplied() {
        // Balance counts toward payment only when the order is marked usecredit and is not marked
        // nocredit.
        return orderinfo.isUsecredit() && !orderinfo.isNocredit();
    }

    private RequestCallback<String> mOrderPayResultCallback = new BuyCallback(
            this);

    /**
     * Sends one buynow call, wrapped in a JSON array, as the json form parameter; the account
     * token is appended to the request URL. check is always 1, and the string response goes to
     * mOrderPayResultCallback.
     */
    final void submitOrder() {

        // 发出订单
        HttpRequest<String> builder = new PostRequest<String>().setUrl(
                "http://api.example/api/mobilerpc?token=" + this.mAccountService.getToken2());
        RpcBuilder jsonParams = new RpcBuilder("buynow");
        jsonParams.addParams("orderid", orderinfo.getOrderid());
        jsonParams.addParams("payid", this.payid);
        jsonParams.addParams("check", 1);
        jsonParams.addParams("checkcode", mVoucherCode);
        if (!TextUtils.isEmpty(payCardNo)) {
            jsonParams.addParams("cardcode", payCardNo);
        }
        jsonParams.addParams("deviceid", DeviceInfo2.imei);

        builder.setParams(new String[]{"json", "[" + jsonParams.toJson() + "]"})
                .setParser(new StringResponseParser())
                .setCallback(mOrderPayResultCallback).execute();

    }

    // Asks for confirmation when balance and voucher cover the whole amount, otherwise submits directly.
    static void confirmAndSubmit(PayByLocal activity) {
        // Balance counts only when credit applies. A tip is built only when balance plus voucher
        // covers the total: total 50, credit 30, voucher 20 gives 50 ≥ 50, and the tip shows 50,
        // 20 and 30. Without a voucher, credit 60 against total 50 gives the plain tip. An empty
        // tip submits at once; otherwise PayTipsConfirmListener receives the dialog's buttons.
        double totalfee = activity.orderinfo.getTotalfee();
        double credit = activity.orderinfo.getCredit();
        if (!activity.isCreditApplied()) {
            credit = 0.0;
        }
        double voucher = activity.voucherValue;
        String tips;
        if (voucher > 0.0) {
            tips = credit + voucher >= totalfee
                    ? activity.getString(R.string.pay_tips_with_voucher, Double.valueOf(totalfee),
                    Double.valueOf(voucher), Double.valueOf(totalfee - voucher)) : "";
        } else {
            tips = credit >= totalfee
                    ? activity.getString(R.string.pay_tips_without_voucher, Double.valueOf(totalfee)) : "";
        }
        if (TextUtils.isEmpty(tips)) {
            activity.submitOrder();
        } else {
            DialogUtils.showDialog(activity, activity.getString(R.string.text_dialog_title), tips, 0,
                    "确认", "取消", new PayTipsConfirmListener(activity), null);
        }
    }

    /**
     * Updates only the voucher views and fields, so callers must call refreshPayAmount afterwards.
     * An empty code zeroes voucherValue; an empty code or a 0 value offers to use a voucher,
     * otherwise the value is shown with a cancel option.
     */
    public final void setVoucher(String cardCode, double value) {

        voucherValue = value;
        if ("".equals(cardCode)) {
            voucherValue = 0.0;
        }
        if ("".equals(cardCode) || value == 0.0) {
            this.isHideVoucher = true;
            mVoucherView.setText("");
            mUseTokenView.setText("使用代金券");
        } else {
            this.isHideVoucher = false;
            mVoucherView
                    .setText(getString(R.string.text_price_yuan_format, Double.valueOf(value)));
            mUseTokenView.setText("取消使用代金券");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 returns a voucher: extra key is the card code and value its amount. Both the
        // voucher views and the amounts are refreshed with the new value.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                this.payCardNo = extras.getString("key");
                double d = extras.getDouble("value");
                setVoucher(this.payCardNo, d);
                refreshPayAmount(this.orderinfo.getTotalfee(), this.orderinfo.getCredit(), d);
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String temp = data.getExtras().getString("code");
                if (!TextUtils.isEmpty(temp)) {
                    this.mVoucherCode = temp;
                    submitOrder();
                }
            } else {
                this.mVoucherCode = "";
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mTitleBar = new TitleBarHelper(this);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        mTitleBar.requestFeatures();

        setContentView(R.layout.activity_paylocal);

        // checkedPosition is restored before refreshPayAmount runs, so the default selection is
        // not recomputed after recreation.
        if (savedInstanceState != null) {
            this.checkedPosition = savedInstanceState.getInt("checkedPosition", -1);
        }

        mTitleBar.setup();
        mTitleBar.showBackButton();
        mTitleBar.setTitle("支付订单");

        payinfo = mPayCtrl.getPayInfo();
        // Without pay info an error dialog is shown and the method returns, leaving orderinfo and
        // the listeners unset.
        if (payinfo == null) {
            DialogUtils.showDialog(this, getString(R.string.buy_error), "支付信息有误",
                    R.drawable.icon_dialog_error, "确定", "", new ErrorClickListener(this), null);
            return;
        }

        this.orderinfo = payinfo.getOrderInfo();
        Deal dealInfo = payinfo.getDealInfo();
        double credit = this.orderinfo.getCredit();
        double totalfee = this.orderinfo.getTotalfee();
        String cardNo = this.orderinfo.getCardcode();
        double voucherValue = this.orderinfo.getCardvalue();
        this.payCardNo = cardNo;

        mOrderCaptionView.setText(dealInfo.getTitle());
        mDealPriceView.setText(getString(R.string.text_price_yuan_format, dealInfo.getPrice()));

        ViewStub stubDiv = (ViewStub) findViewById(R.id.viewstub_num_nogoods);
        // The stub is inflated first so that goods_num exists for the lookup below.
        stubDiv.inflate();
        ((TextView) findViewById(R.id.goods_num)).setText(String.valueOf(mPayCtrl.getQuantity()));

        mOrderPriceView.setText(getString(R.string.text_price_yuan_format, totalfee));
        // When credit does not apply, the balance is shown with a colored HTML note and the
        // settlement line explains this.
        if (!isCreditApplied()) {
            String creditStr = getString(R.string.text_price_yuan_format, credit);
            Spanned spannedText = Html.fromHtml(new StringBuilder()
                    .append(creditStr)
                    .append("<font color=\"#0097CE\">")
                    .append("(不支持余额支付)")
                    .append("</font>")
                    .toString());
            mRemainsumView.setText(spannedText);
            mSettlementView.setText("(本单不支持余额支付)");
        } else {
            mRemainsumView.setText(getString(R.string.text_price_yuan_format, credit));
        }

        // The order's card value is passed straight to refreshPayAmount. setVoucher zeroes only
        // the field voucherValue for an empty code, not this local.
        setVoucher(cardNo, voucherValue);
        refreshPayAmount(totalfee, credit, voucherValue);

        mTokenLayer.setOnClickListener(new VoucherClickListener(this));

        this.mPayButton.setOnClickListener(new PayButtonClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("checkedPosition", this.checkedPosition);
        super.onSaveInstanceState(outState);
    }

}
