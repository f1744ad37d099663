package com.meituan.android.barcodecashier.barcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.base.BarcodeBaseActivity;
import com.meituan.android.barcodecashier.utils.InstalledAppsUtils;
import com.meituan.android.barcodecashier.barcode.dialog.Barcode1dDialog;
import com.meituan.android.barcodecashier.barcode.dialog.Barcode2dDialog;
import com.meituan.android.barcodecashier.barcode.dialog.PayTypeDialog;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.PayInfo;
import com.meituan.android.barcodecashier.help.BarCodeHelpActivity;
import com.meituan.android.barcodecashier.orderconfim.OrderConfirmActivity;
import com.meituan.android.barcodecashier.push.entity.OrderDetail;
import com.meituan.android.barcodecashier.push.entity.OrderInfo;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestEncoder;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.cashier.model.bean.HeadNotice;
import com.meituan.android.cashier.payer.PayManager;
import com.meituan.android.cashier.payer.PayResult;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.cashier.payer.WechatPayer;
import com.meituan.android.pay.utils.PayNavigator;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.PayState;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.config.BarcodeBitmapFactory;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayImageUtils;
import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 条码支付页面
 */
public class BarCodeActivity extends BarcodeBaseActivity
        implements DialogInterface.OnCancelListener, View.OnClickListener, PayManager.Callback {
    private BarcodePageInfo pageInfo;
    private String queryToken;

    private boolean showWxnpPaySetting;
    private boolean showCloseBtn;
    private String helpUrl;

    private ImageView barcode1dView;
    private ImageView barcode2dView;
    private TextView barcodeNumView;
    private TextView typeNameView;
    private ImageView typeIconView;

    private MessageHandler handler;

    private List<Integer> querySteps;
    private LinkedList<PayInfo> payInfos;
    private PayTypeDialog payTypeDialog;
    private Dialog menuDialog;
    private PayInfo selectedPayInfo;

    private Barcode2dDialog barcode2dDialog;
    private Barcode1dDialog barcode1dDialog;

    private String callBackUrl;

    /**
     * 支付状态
     */
    @PayState
    private int payState;

    private boolean active = true;

    private boolean waitingReturn = false;

    private boolean stoppedWhileActive = false;

    private String bankCardType;

    /**
     * 是否已经添加卡
     */
    private String bindcardSuccess = "0";

    public static final class RefreshTimer extends CountDownTimer {
        public WeakReference<BarCodeActivity> activityRef;

        public RefreshTimer(BarCodeActivity activity, long millisInFuture, long countDownInterval) {
            super(1000, 1000);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }

        @Override
        public final void onFinish() {
            BarCodeActivity activity = activityRef.get();
            if (activity != null) {
                activity.showPerMinuteHint();
            }
        }
    }

    static final class MessageHandler extends Handler {
        private WeakReference<BarCodeActivity> activityRef;

        public MessageHandler(BarCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 重新开始轮询支付状态，点击提示框确认按钮
         */
        private static void restartQueryFor(BarCodeActivity activity, Dialog dialog) {
            activity.resetQuery();
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            BarCodeActivity activity = activityRef.get();
            if (activity != null) {
                // 0: 轮询支付结果
                if (msg.what == 0) {
                    if (activity.querySteps == null || !activity.active) {
                        return;
                    }

                    int index = msg.arg1 + 1;
                    if (activity.querySteps.size() > index && activity.querySteps.get(index) != null) {
                        removeMessages(0);
                        activity.scheduleQueryStep(index);
                        activity.queryPayStatus();
                    } else {
                        activity.cancelPendingMessages();
                        new DialogHelper.DialogBuilder(activity)
                                .setMessage(activity.getString(R.string.barcode__querypay_timeout))
                                .setRightButton(activity.getString(R.string.barcode__btn_update),
                                        dialog -> restartQueryFor(activity, dialog))
                                .build().show();
                    }
                } else {
                    // 1: 每分钟刷新付款码
                    if (msg.what == 1) {
                        if (activity.active) {
                            removeMessages(1);
                            sendEmptyMessageDelayed(1, 60000L);
                            activity.requestBarcodeInfo();
                        }
                    } else if (msg.what == 2) {
                        PayDialogs.showToast(activity, activity.getString(R.string.barcode__bindcard_before_use));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        setContentView(R.layout.barcode__activity_bar_code);

        handler = new MessageHandler(this);

        initViews();

        if (savedInstanceState != null) {
            callBackUrl = savedInstanceState.getString("callBackUrl");
            pageInfo = (BarcodePageInfo) savedInstanceState.getSerializable("barcodeInfo");
            ArrayList<Integer> steps = savedInstanceState.getIntegerArrayList("queryStep");
            if (!CollectionUtils2.isEmpty(steps)) {
                querySteps = steps.subList(0, steps.size());
            }
            applyPageInfo(pageInfo);
            handler.sendEmptyMessageDelayed(1, 60000L);
        } else {
            if (getIntent() != null) {
                pageInfo = (BarcodePageInfo) getIntent().getSerializableExtra("barcodeInfo");
                applyPageInfo(pageInfo);
                handler.sendEmptyMessageDelayed(1, 60000L);
            } else {
                handler.sendEmptyMessage(1);
            }
        }

        PayManager.getInstance().setCallback(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        active = false;
        int result = intent.getIntExtra("result", -1);
        if (result == 1) {
            if (wechatPayWithoutPswGuide != null) {
                openWechatPayGuide();
            } else if (wxpayWithGuide) {
                return;
            } else {
                finishWithResult(result);
            }

        } else if (result == 2) {
            finishWithResult(result);
        }

        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("callBackUrl", callBackUrl);
        outState.putSerializable("barcodeInfo", pageInfo);

        if (!CollectionUtils2.isEmpty(querySteps)) {
            outState.putIntegerArrayList("queryStep", new ArrayList<>(querySteps));
        }

        super.onSaveInstanceState(outState);
    }

    private void finishWithResult(int result) {
        if (result != 1 && result != 2) {
            return;
        }

        if (!TextUtils.isEmpty(callBackUrl)) {
            try {
                Uri uri = Uri.parse(callBackUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(getPackageName());
                startActivity(intent);

            } catch (Exception e) {
                String errorMsg = getString(R.string.paycommon__error_msg_load_later);
                new DialogHelper.DialogBuilder(this)
                        .setMessage(errorMsg)
                        .setRightButton("", dialog -> showErrorAndFinish(e, errorMsg, result, dialog))
                        .build().show();
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showErrorAndFinish(Exception error, String errorMsg, int result, Dialog dialog) {
        String msg = error.getMessage();
        StringWriter stringWriter = new StringWriter();
        error.printStackTrace(new PrintWriter(stringWriter));
        String detailmsg = stringWriter.toString();
        Analytics.logEvent("CommonApi", "open",
                Analytics.joinParams("url:" + callBackUrl,
                        "alertMsg:" + errorMsg,
                        "errorMsg:" + msg,
                        "errorDetail:" + detailmsg));

        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only here, so the recents snapshot taken on leaving never shows the code.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        cancelPendingMessages();

        PayManager.getInstance().setCallback(null);

        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        if (barcode2dDialog != null) {
            barcode2dDialog.dismiss();
        }
        if (barcode1dDialog != null) {
            barcode1dDialog.dismiss();
        }
        if (payTypeDialog != null) {
            payTypeDialog.dismiss();
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        barcode1dView = (ImageView) findViewById(R.id.barcode_1d);
        barcode2dView = (ImageView) findViewById(R.id.barcode_2d);
        barcodeNumView = (TextView) findViewById(R.id.barcode_num);
        typeNameView = (TextView) findViewById(R.id.type_name);
        typeIconView = (ImageView) findViewById(R.id.type_icon);

        findViewById(R.id.mtpaysdk__barcode_background).setVisibility(View.INVISIBLE);
        findViewById(R.id.update_barcode).setOnClickListener(this);
        findViewById(R.id.type_change).setOnClickListener(this);
        findViewById(R.id.barcode_back).setOnClickListener(this);
        findViewById(R.id.barcode_overview).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        refreshBarcode(false);

        if (v.getId() == R.id.update_barcode) {
            handler.sendEmptyMessage(1);

        } else if (v.getId() == R.id.type_change) {
            showTypeChangeDialog();

        } else if (v.getId() == R.id.barcode_back) {
            onBackPressed();

        } else if (v.getId() == R.id.barcode_overview) {
            showMenuDialog();
        }
    }

    private void showTypeChangeDialog() {
        payTypeDialog = new PayTypeDialog(this, R.style.barcode__dialogDimPanel);
        payTypeDialog.setPayTypes(payInfos);
        payTypeDialog.setOnCancelListener(this);
        payTypeDialog.show();
    }

    @Override
    public final void onRequestSuccess(int requestType, Object o) {
        if (1 == requestType) {
            if (o instanceof BarcodePageInfo) {
                applyPageInfo((BarcodePageInfo) o);
                refreshBarcode(false);
            }
        } else if (0 == requestType) {
            if (o instanceof OrderInfo) {
                handleOrderInfo((OrderInfo) o);
            }
        } else if (2 == requestType) {
            finish();
        } else if (3 == requestType) {
            if (o instanceof GenUrlResponse) {
                GenUrlResponse resp = (GenUrlResponse) o;
                if (!TextUtils.isEmpty(resp.getUrl())) {
                    openPayUrl(resp.getUrl());
                }
            }
        }

        super.onRequestSuccess(requestType, o);
    }

    @Override
    public final void onRequestFailed(int requestType, Exception error) {
        if (1 == requestType) {
            if (TextUtils.isEmpty(queryToken) && !(error instanceof PayException)) {
                ErrorUtils.handleException(this, error, BarCodeActivity.class);
            } else {
                ErrorUtils.handleException(this, error, BarCodeActivity.class);
            }

        } else if (0 == requestType) {
            if (active && error instanceof PayException) {
                PayException payError = (PayException) error;
                if (payError.getCode() == 120136) {
                    new DialogHelper.DialogBuilder(this)
                            .setMessage(payError.getMessage())
                            .setLeftButton(getString(R.string.barcode__change_pay_type),
                                    dialog -> dismissDialogAndRefresh(dialog))
                            .build().show();
                } else {
                    ErrorUtils.handleException(this, error, BarCodeActivity.class);
                }
                handler.removeMessages(0);
            }
        } else if (31 == requestType) {
            pendingRequests.add(buildPendingItem());
            super.onRequestFailed(requestType, error);
        }
    }

    /**
     * 重新展示支付方式选择框
     */
    private void dismissDialogAndRefresh(Dialog dialog) {
        if (dialog != null) {
            showTypeChangeDialog();
            dialog.dismiss();
        }
    }

    @Override
    public final void onRequestFinal(int requestType) {
        if (requestType != 0 && 31 != requestType) {
            hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int requestType) {
        if (requestType != 0 && 3 != requestType && 31 != requestType) {
            showProgress();
        }
    }

    private void requestBarcodeInfo() {
        String payType = null;
        String bankCard = null;
        if (selectedPayInfo != null) {
            payType = selectedPayInfo.getPayType();
            if (selectedPayInfo.getCardInfo() != null) {
                bankCard = selectedPayInfo.getCardInfo().getBankCard();
            }
        }
        BarcodeInfoRequestBean requestBean = new BarcodeInfoRequestBean();
        requestBean.setQueryToken(queryToken);
        requestBean.setPayType(payType);
        requestBean.setBankCard(bankCard);
        requestBean.setInstalledApps(InstalledAppsUtils.getInstalledApps(this));
        //添加字段 bindcardSuccess ：是否已经绑卡
        requestBean.setBindcardSuccess(bindcardSuccess);
        sendBarcodeInfoRequest(requestBean);
    }

    private void sendBarcodeInfoRequest(BarcodeInfoRequestBean barcodeInfo) {
        BarcodeRequestService service = PayRetrofitFactory.getInstance().create(
                BarcodeRequestService.class, this, 1);
        service.getBarcodeInfo(
                BarcodeRequestEncoder.encode(barcodeInfo),
                barcodeInfo.getPayPassword(),
                PayAccountManager.getInstance().getUserId());
    }

    private void queryPayStatus() {
        BarcodeRequestService service = PayRetrofitFactory.getInstance().create(
                BarcodeRequestService.class, this, 0);

        service.queryPay(queryToken);
    }

    /**
     * 订单出来后根据处理逻辑跳转
     */
    private void handleOrderInfo(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return;
        }
        if (!(PayerFactory.create(orderInfo.getPayType()) instanceof WechatPayer)
                && TextUtils.isEmpty(orderInfo.getUrl())) {
            return;
        }

        // 微信小额免密支付失败信息
        if (orderInfo.getWxnpPayFail() != null) {
            PayDialogs.showToast(this, orderInfo.getWxnpPayFail().getErrMsg(), PayDialogs.ToastType.TOAST_TYPE_EXCEPTION);
        }

        if (!active) {
            return;
        }

        active = false;
        callBackUrl = orderInfo.getCallbackUrl();

        OrderDetail orderDetail = orderInfo.getOrderDetail();
        wechatPayWithoutPswGuide = orderInfo.getWechatPayWithoutPswGuide();
        wxpayWithGuide = orderInfo.isWxpayWithGuide();
        tradeNo = orderInfo.getTradeNo();
        payToken = orderInfo.getPayToken();

        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("barcode__action_receive_order"));

        if (orderDetail != null) {
            OrderConfirmActivity.startForResult(this, orderInfo, 1001);
        } else {
            if (!TextUtils.isEmpty(orderInfo.getPayType())) {
                PayManager.getInstance().pay(this, orderInfo.getPayType(), orderInfo.getUrl(),
                        tradeNo, this);
            }
        }
    }

    /**
     * 设置页面
     */
    private void applyPageInfo(BarcodePageInfo barcodeInfo) {
        if (barcodeInfo == null) {
            return;
        }

        setWindowBrightness(this, 255f);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        findViewById(R.id.mtpaysdk__barcode_background).setVisibility(View.VISIBLE);

        pageInfo = barcodeInfo;

        queryToken = barcodeInfo.getQueryToken();
        if (querySteps == null) {
            querySteps = barcodeInfo.getQuerySteps();
        }
        scheduleQueryStep(0);

        List<String> tokens = barcodeInfo.getPaycodeTokens();
        if (tokens != null && tokens.size() > 0) {
            String barcode = tokens.get(0);

            BarcodeBitmapFactory barcodeBitmapFacotry = PayAccountManager.getInstance();
            barcode1dView.setImageBitmap(barcodeBitmapFacotry.createBarcode1d(barcode, 900, 200));
            barcodeNumView.setText(formatBarcodeNumber(barcode));

            barcode2dView.setImageBitmap(barcodeBitmapFacotry.createQrCode(barcode, 500, 500));

            barcode1dView.setOnClickListener(v -> showBarcode1dDialog(v));

            barcode2dView.setOnClickListener(v -> showBarcode2dDialog(v));

            if (null != barcode1dDialog && barcode1dDialog.isShowing()) {
                barcode1dDialog.setBarcodeBitmap(captureView(findViewById(R.id.barcode_1d_bg)));
            } else if (null != barcode2dDialog && barcode2dDialog.isShowing()) {
                barcode2dDialog.setBarcodeBitmap(captureView(barcode2dView));
            }
        }

        if (barcodeInfo.getPayInfo() != null) {
            updateSelectedPay(new LinkedList<>(barcodeInfo.getPayInfo()));
            updatePayTypeState(barcodeInfo.getPayInfo());
        }

        helpUrl = barcodeInfo.getHelpUrl();
        if (!TextUtils.isEmpty(pageInfo.getTopTitle())) {
            ((TextView) findViewById(R.id.top_title)).setText(pageInfo.getTopTitle());
        }

        if (!TextUtils.isEmpty(pageInfo.getBottomTitle())) {
            ((TextView) findViewById(R.id.bottom_title)).setText(pageInfo.getBottomTitle());
        }

        showWxnpPaySetting = pageInfo.isShowWxnpPaySetting();
        showCloseBtn = pageInfo.isShowCloseBtn();

        ((TextView) findViewById(R.id.update_barcode_text)).setText(R.string.barcode__update_already);

        ImageView bottomIcon = (ImageView) findViewById(R.id.bottom_icon);
        if (!TextUtils.isEmpty(pageInfo.getBottomLogo())) {
            PayImageUtils.loadImage(pageInfo.getBottomLogo(), bottomIcon);
            bottomIcon.setVisibility(View.VISIBLE);
        } else {
            bottomIcon.setVisibility(View.GONE);
        }

        showHeadNotice(barcodeInfo.getHeadNotice());

        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
            showMenuDialog();
        }

        new RefreshTimer(this, 1000, 1000).start();
    }

    private void showBarcode1dDialog(View v) {
        barcode1dDialog = new Barcode1dDialog(this, R.style.Dialog_Fullscreen_TransParent);
        barcode1dDialog.show();
        barcode1dDialog.setBarcodeBitmap(captureView(findViewById(R.id.barcode_1d_bg)));
        barcode1dDialog.startLayout();
        barcode1dDialog.refreshLayout();
    }

    private void showBarcode2dDialog(View v) {
        barcode2dDialog = new Barcode2dDialog(this, R.style.Dialog_Fullscreen_TransParent);
        barcode2dDialog.setBarcodeBitmap(captureView(barcode2dView));
        barcode2dDialog.startLayout();
        barcode2dDialog.refreshLayout();
        barcode2dDialog.show();
    }

    private void showHeadNotice(HeadNotice notice) {
        if (notice != null) {
            TextView textView = (TextView) findViewById(R.id.head_notice);
            if (!TextUtils.isEmpty(notice.getContent())) {
                final Map<String, Object> params = new Analytics.Builder()
                        .add("scene", "付款码首页小黄条")
                        .add("link", notice.getContent()).build();
                Analytics.logEvent("", "", params, Analytics.EventType.VIEW, null);

                textView.setText(notice.getContent());
                findViewById(R.id.notice_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.notice_layout).setOnClickListener(v -> onNoticeClick(params, notice, v));
            } else {
                findViewById(R.id.notice_layout).setVisibility(View.GONE);
            }
        }
    }

    private void onNoticeClick(Map<String, Object> params, HeadNotice notice, View v) {
        Analytics.logEvent("", "", params, Analytics.EventType.CLICK, null);
        PayUrlUtils.openUrl(this, notice.getUrl());
    }

    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void updateSelectedPay(LinkedList<PayInfo> datas) {
        if (datas == null) {
            return;
        }
        payInfos = datas;
        for (int i = 0; i < payInfos.size(); i++) {
            if (payInfos.get(i).isSelected()) {
                selectedPayInfo = payInfos.get(i);
                if (selectedPayInfo.getCardInfo() != null
                        && !TextUtils.isEmpty(selectedPayInfo.getCardInfo().getNameExt())) {
                    typeNameView.setText(selectedPayInfo.getName() + selectedPayInfo.getCardInfo().getNameExt());
                } else {
                    typeNameView.setText(selectedPayInfo.getName());
                }

                if (selectedPayInfo.getIcon() != null) {
                    PayImageUtils.loadImage(selectedPayInfo.getIcon().getEnable(), typeIconView);
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PayTypeDialog payDialog = (PayTypeDialog) dialog;
        if (payDialog.getSelectedPayInfo() != null && payDialog.getSelectedPayInfo() != selectedPayInfo) {
            if (!payDialog.getSelectedPayInfo().isEnable()) {
                return;
            } else {
                if (TextUtils.equals("cardpay", payDialog.getSelectedPayInfo().getPayType())) {
                    BarcodeRequestService service = PayRetrofitFactory.getInstance().create(
                            BarcodeRequestService.class, this, 3);
                    service.bindCardStart("108");
                    active = false;
                    return;
                }

                selectedPayInfo = payDialog.getSelectedPayInfo();
                requestBarcodeInfo();
            }
        }

        updateSelectedPay(payDialog.getPayInfos());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PayManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        switch (requestCode) {
            case 1001: //如果有支付操作,跳转到支付界面,返回的时候重新开始轮询
                refreshBarcode(true);
                break;

            case 3333: //添加卡,返回应该重新刷新信息
                if (resultCode == RESULT_OK && data != null) {
                    int addCardResult = data.getIntExtra("pay_result", -1);
                    if (addCardResult == 1) {
                        if (waitingReturn) {
                            bindcardSuccess = "1";
                            active = true;
                            waitingReturn = false;
                            handler.sendEmptyMessage(1);
                            scheduleQueryStep(0);
                        }
                    } else {
                        refreshBarcode(true);
                        waitingReturn = false;
                    }
                } else if (data == null && TextUtils.equals("cardbin", bankCardType)) {
                    finish();
                } else {
                    refreshBarcode(true);
                    waitingReturn = false;
                }
                break;
        }
    }

    @Override
    public final void onPayFailed(String tradeNo) {
        super.onPayFailed(tradeNo);
        refreshBarcode(true);
    }

    /**
     * 刷新支付码
     */
    private void refreshBarcode(boolean refreshBarcode) {
        active = true;
        if (!handler.hasMessages(0)) {
            scheduleQueryStep(0);
        }
        if (refreshBarcode) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * 重新开始轮询支付状态
     */
    private void resetQuery() {
        scheduleQueryStep(0);
        handler.sendEmptyMessage(1);
    }

    private void scheduleQueryStep(int index) {
        if (querySteps == null || querySteps.size() <= index || querySteps.get(index) == null) {
            return;
        }

        handler.sendMessageDelayed(Message.obtain(handler, 0, index, 0),
                querySteps.get(index) * 1000L);
    }

    private void cancelPendingMessages() {
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    private String formatBarcodeNumber(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < barcode.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append("    ");
            }
            sb.append(barcode.charAt(i));
        }
        return sb.toString();
    }

    private void showMenuDialog() {
        menuDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        Window window = menuDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.barcode__menu_transparent_bg);

        View view = LayoutInflater.from(this).inflate(R.layout.barcode__menu_dialog_layout, null);
        if (showWxnpPaySetting) {
            view.findViewById(R.id.barcode__manager).setVisibility(View.VISIBLE);
            view.findViewById(R.id.barcode__manager).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(BarCodeActivity.this, WechatPayNoPasswordActivity.class);
                    startActivity(intent);
                    menuDialog.dismiss();
                }
            });
        } else {
            view.findViewById(R.id.barcode__manager).setVisibility(View.GONE);
        }

        if (showCloseBtn) {
            view.findViewById(R.id.barcode__pause).setVisibility(View.VISIBLE);
            view.findViewById(R.id.barcode__pause).setOnClickListener(v -> onPauseClicked(v));
        } else {
            view.findViewById(R.id.barcode__pause).setVisibility(View.GONE);
        }

        view.findViewById(R.id.barcode__help).setOnClickListener(v -> openHelpPage(v));

        menuDialog.setContentView(view);

        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp.y = getResources().getDimensionPixelSize(R.dimen.barcode__menu_margin_top);
        lp.x = getResources().getDimensionPixelSize(R.dimen.barcode__menu_margin_right);
        lp.width = getResources().getDimensionPixelSize(R.dimen.barcode__menu_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setCancelable(true);
        menuDialog.show();
    }

    /**
     * 暂停使用付款码
     */
    private void onPauseClicked(View v) {
        showPauseConfirm();
        menuDialog.dismiss();
    }

    private void openHelpPage(View v) {
        if (!TextUtils.isEmpty(helpUrl)) {
            Intent intent = new Intent(this, BarCodeHelpActivity.class);
            intent.putExtra("url", helpUrl);
            startActivity(intent);
            menuDialog.dismiss();
        }
    }

    private void showPerMinuteHint() {
        TextView hint = (TextView) findViewById(R.id.update_barcode_text);
        hint.setText(R.string.barcode__update_per_minute);
    }

    private void showPauseConfirm() {
        new DialogHelper.DialogBuilder(this)
                .setMessage(getString(R.string.barcode__barcode_menu_pause_confirm))
                .setLeftButton(getString(R.string.barcode__barcode_menu_pause),
                        dialog -> confirmCloseAction(dialog))
                .setRightButton(getString(R.string.cashier__cancel), dialog -> {
                })
                .build().show();
    }

    /**
     * 手动暂停付款码支付关闭付款码
     */
    private void confirmCloseAction(Dialog dialog) {
        closePayCode();
    }

    private void closePayCode() {
        BarcodeRequestService service = PayRetrofitFactory.getInstance().create(
                BarcodeRequestService.class, this, 2);
        service.closePayCodeNoPass(PayAccountManager.getInstance().getUserId());
    }

    @Override
    public void onStop() {
        if (active) {
            cancelPendingMessages();
            stoppedWhileActive = true;
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (stoppedWhileActive && active && getPayTypeStatus(payInfos) == 0) {
            handler.sendEmptyMessage(1);
            scheduleQueryStep(0);
        }
    }

    @Override
    public final void onPayRetry() {
        finishWithResult(1);
    }

    @Override
    public final void onPayFinish() {
        finishWithResult(1);
    }

    @Override
    public final void onPayClose() {
        finishWithResult(1);
    }

    @Override
    public final void onPayResult(String tradeNo, int status, PayResult result) {
        payState = status;
        if (payState == 1) {
            onPaySuccess(tradeNo);
        } else if (payState == 0) {
            final String msg = (result != null) ? result.getMessage() : "";
            onPayError(tradeNo, msg);
        } else if (payState == -1) {
            onPayFailed(tradeNo);
        }
    }

    @Override
    public final boolean isPaySuccessful() {
        return payState == 1;
    }

    private void openPayUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            PayNavigator.openForResult(this, url, 3333);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            waitingReturn = true;
        }
    }

    /**
     * 0：有可用的支付方式；1：只有绑卡支付可用；2：没有可用的支付方式
     */
    private int getPayTypeStatus(List<PayInfo> payInfos) {
        int status = 0;
        if (!CollectionUtils2.isEmpty(payInfos)) {
            PayInfo addCardPayType = null;
            for (PayInfo payType : payInfos) {
                if (payType == null) {
                    continue;
                }
                if (TextUtils.equals(payType.getPayType(), "cardpay")) {
                    addCardPayType = payType;
                    continue;
                }
                if (payType.isEnable()) {
                    return status;
                }
            }

            if (addCardPayType == null) {
                status = 2;
            } else if (addCardPayType.isEnable()) {
                status = 1;
            } else {
                status = 2;
            }
        }
        return status;
    }

    private void updatePayTypeState(List<PayInfo> payInfos) {
        switch (getPayTypeStatus(payInfos)) {
            case 0:
                if (payTypeDialog != null && payTypeDialog.isShowing()) {
                    payTypeDialog.dismiss();
                    showTypeChangeDialog();
                }
                break;

            case 1:
                if (payTypeDialog != null && payTypeDialog.isShowing()) {
                    payTypeDialog.dismiss();
                }
                showTypeChangeDialog();
                break;

            case 2:
                new DialogHelper.DialogBuilder(this)
                        .setMessage(getString(R.string.barcode__no_avalable_paytype))
                        .setRightButton(getString(R.string.paycommon__I_have_known), dialog -> finishActivity(dialog))
                        .build().show();
                break;
        }
    }

    private void finishActivity(Dialog dialog) {
        finish();
    }

    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPause() {
        super.onPause();
        setWindowBrightness(this, -1f);
    }
}
