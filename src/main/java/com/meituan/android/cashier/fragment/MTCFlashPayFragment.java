/*
 * Runs a one-step payment screen inside a routing activity. It may first show an A or B guide
 * popup, then opens a FlashPayDialog that steps through server-supplied pages, verification
 * screens, and a final success or fallback. Progress is a chain of delayed PayHandler messages
 * whose what codes serve either as refreshPage modes (0, 1, 2, 3) or as actions (5 result, 6 back
 * to cashier, 7 next request, 8 password, 9 SMS, 10 fingerprint). Server replies to startFlashPay2
 * arrive in onFlashPayResult or onFlashPayException, and verification screens report back through
 * onActivityResult, which sends the next request. Each message handled while the fragment is added
 * restarts a 20-second timeout (message 3) that forces failure and a return to the standard
 * cashier.
 */
package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.activity.MTCFlashPaySMSVerifyActivity;
import com.meituan.android.cashier.activity.MTCPasswordVerifyActivity;
import com.meituan.android.cashier.activity.MTCRouteActivity;
import com.meituan.android.cashier.base.result.PayResultHelper;
import com.meituan.android.cashier.dialog.FlashPayDialog;
import com.meituan.android.cashier.dialog.TransGuideDialog;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.GuideInfo;
import com.meituan.android.cashier.model.bean.PageInfo;
import com.meituan.android.cashier.model.bean.PasswordConfiguration;
import com.meituan.android.cashier.model.bean.VerifyPayRisksms;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.listener.BackPressHandler;
import com.meituan.android.paybase.fingerprint.FingerprintChecker;
import com.meituan.android.paybase.fingerprint.FingerprintUtils;
import com.meituan.android.paybase.net.PayCallback;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.fingerprint.VerifyFingerprintActivity;
import com.meituan.android.paycommon.lib.fingerprint.bean.FingerprintPayResponse;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 极速支付页
 */
public class MTCFlashPayFragment extends PayBaseFragment implements BackPressHandler, PayCallback {

    /**
     * Every method first asks PatchProxy whether a replacement is registered through this field.
     * When one is, the call is forwarded there and the method's own body is skipped, so everything
     * described below applies only when no replacement is active.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单信息,外部传入
     */
    private String tradeNumber;

    /**
     * 订单交易token
     */
    private String payToken;

    /**
     * 支付成功,回调地址
     */
    private String callbackUrl;

    /**
     * 支付成功,透传信息
     */
    private String extraData;

    /**
     * 外部参数，不用关注
     */
    private static HashMap<String, String> outerParams;

    /**
     * Current server step. It starts as the route_info argument, is replaced by updatePage with
     * each reply, and is replaced by onPayFailed with a locally built failure step.
     */
    private FlashPay flashPay;
    /**
     * These three verification inputs are taken from the latest next page in updatePage. Handler
     * messages 8, 9 and 10 and the error-dialog retries read them later, so they must survive from
     * one step to the next.
     */
    private PasswordConfiguration passwordConfiguration;
    private VerifyPayRisksms verifyPayRisksms;
    private FingerprintPayResponse fingerprintPayResponse;
    /**
     * Set only by forceFailure. Once true, onFlashPayResult and onFlashPayException stop acting on
     * replies, and nothing in this class sets it back to false after construction.
     */
    private boolean interrupted;
    /**
     * Id and campaign of the page shown in refreshPage mode 0. Every later startFlashPay2 call
     * sends them, so the server continues from that page.
     */
    private String nextPageId;
    private String campaignId;
    /**
     * 0:支付中间态 1：极速引导页A 2：极速引导页B
     */
    private int guideMode;
    /**
     * Guide popup built in showGuidePage. It is dismissed on any guide choice, in startPayFlow, in
     * handleBackPressed and in onDestroy.
     */
    private PopupWindow guidePopup;
    /**
     * Progress dialog. startPayFlow creates a fresh one on each call, and updatePage, refreshPage,
     * onPayFailed and the verify launchers use it without a null check, so they rely on
     * startPayFlow having run first.
     */
    private FlashPayDialog payDialog;
    /**
     * Created in onCreate. It holds only a weak reference back to this fragment.
     */
    public PayHandler payHandler;
    /**
     * True from onVerifyStarted until the next result or exception callback; isViewHidden reads
     * it.
     */
    private boolean verifying;

    /**
     * Starts with guide mode 0, so handleBackPressed does not intercept back until showGuidePage
     * sets a guide mode.
     */
    public MTCFlashPayFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "0f52427fe82145ed45a1b04a6b35335e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f52427fe82145ed45a1b04a6b35335e", new Class[0], Void.TYPE);
            return;
        }
        passwordConfiguration = null;
        verifyPayRisksms = null;
        fingerprintPayResponse = null;
        guideMode = 0;
        interrupted = false;
        verifying = false;
    }

    /**
     * Fragment生命周期
     *
     * @param savedInstanceState Bundle数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "581931101c865b6f3ebb8d029fddd983", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "581931101c865b6f3ebb8d029fddd983", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The arguments bundle is required: a missing bundle fails here. A missing route_info
        // leaves flashPay null, which fails in onViewCreated when it reads the guide page.
        Bundle bundle = getArguments();
        tradeNumber = bundle.getString("trade_number");
        payToken = bundle.getString("pay_token");
        callbackUrl = bundle.getString("callback_url");
        extraData = bundle.getString("extra_data");
        flashPay = (FlashPay) bundle.getSerializable("route_info");

        payHandler = new PayHandler(this);

        // outerParams is static, so it is cleared first to keep a previous instance's values out
        // of this payment. saveOuterParams then leaves it null if the first step carries none.
        outerParams = null;
        saveOuterParams(flashPay);
    }

    /**
     * Fragment生命周期
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5f485edb01b4869683f3be30a1b34884", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5f485edb01b4869683f3be30a1b34884", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return inflater.inflate(R.layout.cashier__layout_content, container, false);
    }

    /**
     * Fragment生命周期
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "036cc4a1f6cb1432ce8b2187d2784df5", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "036cc4a1f6cb1432ce8b2187d2784df5", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A guide page holds the pay flow back until the user accepts it. Without one, the dialog
        // starts at once in mode 2, which shows the first page and moves on after 1000 ms.
        if (flashPay.getGuidePage() != null) {
            showGuidePage();
        } else {
            startPayFlow(2);
        }
    }

    /**
     * 展示极速支付引导页
     */
    private void showGuidePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21896432088f620756cd4df957b1725b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21896432088f620756cd4df957b1725b", new Class[0], Void.TYPE);
            return;
        }
        GuideInfo guidePage = flashPay.getGuidePage();
        if (guidePage == null) {
            return;
        }
        final View contentView;
        //引导页A、B两种方案
        if ("a".equals(guidePage.getAbTest())) {
            Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_show_guideA));
            Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_show_guideA));
            // guideMode tells handleBackPressed which guide is on screen and so how back is
            // handled.
            guideMode = 1;
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.cashier__guide_b_dialog, null);
            // -1 is MATCH_PARENT for both width and height, so the popup covers the window; the
            // false argument makes it non-focusable.
            guidePopup = new PopupWindow(contentView, -1, -1, false);

            String title = guidePage.getTitle();
            TextView title_tv = (TextView) contentView.findViewById(R.id.title);
            // With an empty title the title view keeps the visibility set in its layout.
            if (!TextUtils.isEmpty(title)) {
                title_tv.setText(title);
                title_tv.setVisibility(View.VISIBLE);
            }

            TextView tip = (TextView) contentView.findViewById(R.id.tip);
            tip.setText(guidePage.getTip());

            TextView fee = (TextView) contentView.findViewById(R.id.fee);
            // The total fee is formatted by MoneyUtils and inserted into the cashier__text_money
            // string template.
            fee.setText(getString(R.string.cashier__text_money, MoneyUtils.format(guidePage.getTotalFee())));

            contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
            contentView.findViewById(R.id.divider).setVisibility(View.GONE);

            contentView.findViewById(R.id.submit).setOnClickListener(this::onGuideASubmit);

            contentView.findViewById(R.id.close).setOnClickListener(this::onGuideAClose);
        } else {
            Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_show_guideB));
            Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_show_guideB));

            guideMode = 2;
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.cashier__guide_b_dialog, null);
            guidePopup = new PopupWindow(contentView, -1, -1, false);

            String title = guidePage.getTitle();
            TextView title_tv = (TextView) contentView.findViewById(R.id.title);
            if (!TextUtils.isEmpty(title)) {
                title_tv.setText(title);
                title_tv.setVisibility(View.VISIBLE);
            }

            TextView tip = (TextView) contentView.findViewById(R.id.tip);
            tip.setText(guidePage.getTip());

            TextView fee = (TextView) contentView.findViewById(R.id.fee);
            fee.setText(getString(R.string.cashier__text_money, MoneyUtils.format(guidePage.getTotalFee())));

            contentView.findViewById(R.id.submit).setOnClickListener(this::onGuideBSubmit);

            contentView.findViewById(R.id.cancel).setOnClickListener(this::onGuideBNotUseNow);

            contentView.findViewById(R.id.close).setOnClickListener(this::onGuideBClose);
        }
        // The popup is anchored to the decor view and centred, so it shows over the whole activity
        // window.
        guidePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 引导页A：点击提交
     */
    private void onGuideASubmit(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "05fa967ceee3ea85b27b812062d7df39", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "05fa967ceee3ea85b27b812062d7df39", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_guideA_submit));
        Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_guideA_submit));
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        // Accepting guide A enters the pay flow in mode 2, the same start used when there is no
        // guide.
        startPayFlow(2);
    }

    /**
     * 引导页A：关闭
     */
    private void onGuideAClose(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "75f400a1d9d2f8bfd79e6d45a334e152", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "75f400a1d9d2f8bfd79e6d45a334e152", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_guideA_close));
        Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_guideA_close));

        if (guidePopup != null) {
            guidePopup.dismiss();
        }

        // Code 12 sends the close request, then finishes the activity without showing the standard
        // cashier.
        closeFlashPay2(12);
    }

    /**
     * 引导页B：点击提交
     */
    private void onGuideBSubmit(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bc34619c4f276f4885a08ea67cf940c6", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bc34619c4f276f4885a08ea67cf940c6", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_guideB_submit));
        Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_guideB_submit));

        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        // Accepting guide B also starts in mode 2.
        startPayFlow(2);
    }

    /**
     * 引导页B：暂不使用
     */
    private void onGuideBNotUseNow(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "5c46b1fbc9bbec0dc7b48b006287094b", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "5c46b1fbc9bbec0dc7b48b006287094b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_guideB_not_use_now));
        Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_guideB_not_use_now));

        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        // Code 234 sends the close request, then falls back to the standard cashier in the same
        // activity.
        closeFlashPay2(234);
    }

    /**
     * 引导页B：关闭
     */
    private void onGuideBClose(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fe466c2eec3a7a58ce94e88f0ebc7c21", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fe466c2eec3a7a58ce94e88f0ebc7c21", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_gen_order), getString(R.string.cashier__mge_act_guideB_close));
        Analytics.log("MTCFlashPayFragment", "showGuidePage", getString(R.string.cashier__mge_act_guideB_close));

        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        // Unlike the other two exits, closing guide B finishes the activity without calling
        // closeFlashPay2, so no close request goes out.
        this.getActivity().finish();
    }

    private void closeFlashPay2(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "1f481e59ec9b06c9cd84eb7e83cc6f54", new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "1f481e59ec9b06c9cd84eb7e83cc6f54", new Class[]{int.class}, Void.TYPE);
            return;
        }
        // The request is built with no callback, so its reply is not observed; requestCode only
        // selects the local follow-up below. Any code other than 234 or 12 sends the request and
        // does nothing else.
        PayRetrofitFactory.getInstance().create(CashierRequestService.class, null, requestCode).closeFlashPay(tradeNumber, payToken, PayAccountManager.getInstance().getExtraParam());
        if (requestCode == 234) {
            returnToCashier();
        } else if (requestCode == 12) {
            this.getActivity().finish();
        }
    }

    /**
     * 进入支付中间态
     */
    private void startPayFlow(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, "353045a9f337f42b71f70bbd8e5707fe", new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, "353045a9f337f42b71f70bbd8e5707fe", new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Setting mode 0 makes handleBackPressed return false from here on, so the host handles
        // back during the pay flow.
        guideMode = 0;
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        // A new dialog is made on each call rather than reusing the old one, so refreshPage and
        // later callbacks act on this instance.
        payDialog = new FlashPayDialog(getActivity());
        payDialog.setOwnerActivity(getActivity());
        payDialog.show();
        payDialog.showLoading();

        // mode is 2 when coming from a guide or onViewCreated, and 1 when updatePage or
        // onPayFailed rebuild a dialog that is not showing.
        refreshPage(flashPay, mode);

        //20秒强制失败
        payHandler.sendEmptyMessageDelayed(3, 20000);
    }


    @Override
    public final void onFlashPayResult(int error, Object data) {
        if (PatchProxy.isSupport(new Object[]{error, data}, this, changeQuickRedirect, false, "303c6fcdc96c064ac8be8bc51f6633f9", new Class[]{int.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, data}, this, changeQuickRedirect, false, "303c6fcdc96c064ac8be8bc51f6633f9", new Class[]{int.class, Object.class}, Void.TYPE);
            return;
        }
        // error here is the request code passed to startFlashPay2: 56 for a plain next-step
        // request, 60 after password entry, 61 after SMS, and 62 after fingerprint.
        if (verifying)
            verifying = false;

        if (60 == error) {
            Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_psw), getString(R.string.cashier__mge_act_verify_psw_success));
        } else if (61 == error) {
            Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_sms), getString(R.string.cashier__mge_act_verify_sms_success));
        } else if (62 == error) {
            Analytics.trackEvent(getString(R.string.paycommon__fingerprint_pay), getString(R.string.paycommon__fingerprint_pay_success));
        }

        // After forceFailure, late replies are still counted in analytics above but no longer
        // change the page.
        if (interrupted) {
            return;
        }

        // Only replies to the four startFlashPay2 request codes update the page; any other code is
        // ignored.
        switch (error) {
            default:
                break;
            case 56:
            case 60:
            case 61:
            case 62:
                // data is cast to FlashPay. outerParams is saved before the page update so the
                // next startFlashPay2 call sends the newest values.
                saveOuterParams((FlashPay) data);
                updatePage((FlashPay) data);
                break;
        }
    }

    @Override
    public final void onFlashPayException(int error, Exception exp) {
        if (PatchProxy.isSupport(new Object[]{error, exp}, this, changeQuickRedirect, false, "0a1a1996a2f0b20d82f940851e3adfab", new Class[]{int.class, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error, exp}, this, changeQuickRedirect, false, "0a1a1996a2f0b20d82f940851e3adfab", new Class[]{int.class, Exception.class}, Void.TYPE);
            return;
        }
        if (verifying)
            verifying = false;

        // Progress shown by onVerifyStarted is hidden before any error dialog or failure page
        // appears.
        hideProgress();
        Analytics.log("MTCFlashPayFragment", "onFlashPayException:" + exp.getMessage());

        if (60 == error) {
            Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_psw), getString(R.string.cashier__mge_act_verify_psw_failed));
        } else if (61 == error) {
            Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_sms), getString(R.string.cashier__mge_act_verify_sms_failed));
        }

        if (interrupted) {
            return;
        }
        // A PayException may offer a retry through showErrorDialog; any other exception goes
        // straight to the failure page.
        if (exp instanceof PayException) {
            showErrorDialog((PayException) exp);
        }else{
            onPayFailed();
        }
    }

    @Override
    public final void onVerifyFinished(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "08f00ac8bcb6d08483aad469065450eb", new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "08f00ac8bcb6d08483aad469065450eb", new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Only the three verification request codes toggle progress; step requests with code 56
        // show none here.
        if (60 == requestCode || 61 == requestCode || 62 == requestCode) {
            hideProgress();
        }
    }

    @Override
    public final void onVerifyStarted(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "cf349a9eeebe118c0f9b976324b628ee", new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "cf349a9eeebe118c0f9b976324b628ee", new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (60 == requestCode || 61 == requestCode || 62 == requestCode) {
            showProgress();
        }
        // verifying is set for every request code, and it is cleared only when a result or
        // exception callback arrives.
        verifying = true;
    }

    private void showErrorDialog(PayException exp) {
        if (PatchProxy.isSupport(new Object[]{exp}, this, changeQuickRedirect, false, "0b67198c8db7ed032782848f0062e3b6", new Class[]{PayException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exp}, this, changeQuickRedirect, false, "0b67198c8db7ed032782848f0062e3b6", new Class[]{PayException.class}, Void.TYPE);
            return;
        }

        // Codes 965000 and 965001 offer a way back to password entry or retrieval, and 118015
        // offers SMS verification again. Any other code falls back to the failure page.
        switch (exp.getCode()) {
            case 965000:
                new PayDialog.DialogBuilder(getActivity())
                        .setMessage(exp.getMessage())
                        .setErrorCode(exp.getErrorCodeStr())
                        .setLeftButton(getString(R.string.cashier__retry), this::onRetryPasswordDialog)
                        .setRightButton(getString(R.string.cashier__password_retrieve), this::onShowRetrievePasswordDialog)
                        .build()
                        .show();
                break;

            case 965001:
                // Only this variant is tracked when shown. Its cancel button ends the flash
                // payment through onPayFailed.
                Analytics.trackEvent(getString(R.string.cashier__mge_cid_verify_psw_failed_alert), getString(R.string.cashier__mge_act_verify_psw_failed_outlimit));
                new PayDialog.DialogBuilder(getActivity())
                        .setMessage(exp.getMessage())
                        .setErrorCode(exp.getErrorCodeStr())
                        .setLeftButton(getString(R.string.cashier__cancel), this::onCancelPasswordDialog)
                        .setRightButton(getString(R.string.cashier__password_retrieve), this::onRetrievePasswordDialog)
                        .build()
                        .show();
                break;

            case 118015:
                new PayDialog.DialogBuilder(getActivity())
                        .setMessage(exp.getMessage())
                        .setErrorCode(exp.getErrorCodeStr())
                        .setLeftButton(getString(R.string.cashier__ok), this::retryRisksmsVerify)
                        .build()
                        .show();
                break;
            default:
                onPayFailed();
                break;
        }
    }

    private void onCancelPasswordDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "78ef11b029754251e8cf67ff18893f7a", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "78ef11b029754251e8cf67ff18893f7a", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_verify_psw_failed_alert), getString(R.string.cashier__mge_act_press_cancel));
        // Leads to the failure page and, 3000 ms later, the standard cashier.
        onPayFailed();
    }

    private void onRetrievePasswordDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "25960286c4baf3eab3cf7a0267c7eefa", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "25960286c4baf3eab3cf7a0267c7eefa", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_verify_psw_failed_alert), getString(R.string.cashier__mge_act_press_retrieve_psw));

        // onActivityResult handles both 55 and 58 by reopening password verification, whatever the
        // retrieval screen's result code.
        RetrievePasswordActivity.startForResult(this, 203, 58);
    }

    private void onRetryPasswordDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "e83ce7743b317ace73c1edf299d53c87", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "e83ce7743b317ace73c1edf299d53c87", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        // The retry reuses the configuration from the last next page that asked for a password.
        startPasswordVerify(passwordConfiguration);
    }

    private void onShowRetrievePasswordDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "dc3eeeccc686658af0dfd6b19e81d1a9", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "dc3eeeccc686658af0dfd6b19e81d1a9", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_psw), getString(R.string.cashier__mge_act_show_retrieve_psw));
        RetrievePasswordActivity.startForResult(this, 203, 55);
    }

    private void retryRisksmsVerify(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "6c337fe3e2d5fa4c7cc4dbc737f019ad", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "6c337fe3e2d5fa4c7cc4dbc737f019ad", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        // Reuses the risk SMS data stored by updatePage from the last next page that required it.
        startSmsVerify(verifyPayRisksms, false);
    }


    /**
     * Fragment生命周期
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c472632f78faae0f3e06411fd7d937f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c472632f78faae0f3e06411fd7d937f", new Class[0], Void.TYPE);
            return;
        }
        // The dialog and the guide popup are dismissed here so their windows do not outlive the
        // activity.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fragment處理返回键事件
     *
     * @return true 表示Fragment處理了返回事件
     */
    @Override
    public final boolean handleBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfbd3170499df73b827151585d12ccac", new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfbd3170499df73b827151585d12ccac", new Class[0], Boolean.TYPE);
        }
        // Guide A: back dismisses the guide and closes flash pay with code 12, like its close
        // button. Returning true stops the host from handling back.
        if (guideMode == 1) {
            if (guidePopup != null) {
                guidePopup.dismiss();
            }
            closeFlashPay2(12);
            return true;
        } else if (guideMode == 2) {
            // Guide B: back only dismisses the popup and consumes the event. No close request is
            // sent and the activity stays open.
            if (guidePopup != null) {
                guidePopup.dismiss();
            }
            return true;
        }
        // Outside a guide (mode 0) the event is left to the host.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6ece9f5fbb802e0228277111bccdac3c", new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6ece9f5fbb802e0228277111bccdac3c", new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Request 54 is the password screen. On RESULT_OK its extras must hold the password, which
        // is sent with request 60; any other result ends the flash payment through onPayFailed.
        if (requestCode == 54) {//密码验证
            if (resultCode == Activity.RESULT_OK) {
                String password = data.getExtras().getString("password");
                startFlashPay2(tradeNumber, payToken, nextPageId, campaignId, password, null, null, this, 60);
            } else {
                onPayFailed();
            }

        } else if (requestCode == 56) {//短信验证码验证
            // This 56 is an activity request code for the SMS screen, separate from the network
            // request code 56 used by requestSmsCode. The entered code is sent with request 61.
            if (resultCode == Activity.RESULT_OK) {
                String smscode = data.getExtras().getString("smsCode");
                startFlashPay2(tradeNumber, payToken, nextPageId, campaignId, null, smscode, null, this, 61);
            } else {
                onPayFailed();
            }

        } else if (requestCode == 55) {
            // Both password-retrieval returns (55 and 58) lead back to password entry with the
            // stored configuration.
            startPasswordVerify(passwordConfiguration);
        } else if (requestCode == 58) {
            startPasswordVerify(passwordConfiguration);
        } else if (requestCode == 52) {

            //指纹支付时候的逻辑
            if(resultCode==2){
                onPayFailed();
            }else if(resultCode==1){
                if (passwordConfiguration != null) {
                    startPasswordVerify(passwordConfiguration);
                }
            }else if(resultCode==3){
                if(passwordConfiguration!=null){
                    startPasswordVerify(passwordConfiguration,true);
                }
            }else if (resultCode==Activity.RESULT_CANCELED && data != null) {
                HashMap<String, Object> result = (HashMap<String, Object>) data.getSerializableExtra("verifyResult");
                // RESULT_CANCELED with data carries a verifyResult map. Its
                // is_fingerprint_verify_ok entry is sent as text through String.valueOf, so a
                // Boolean true becomes "true", and the request uses code 62.
                startFlashPay2(tradeNumber, payToken, nextPageId, campaignId,null,null,String.valueOf(result.get("is_fingerprint_verify_ok")),this,62);
            }

        }
    }

    /**
     * 保存外部入参，为空时保留原值
     *
     * @param payStep
     */
    private void saveOuterParams(FlashPay payStep) {
        if (PatchProxy.isSupport(new Object[]{payStep}, this, changeQuickRedirect, false, "c40a8e413c17c7b53e460f5e954d90a8", new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep}, this, changeQuickRedirect, false, "c40a8e413c17c7b53e460f5e954d90a8", new Class[]{FlashPay.class}, Void.TYPE);
            return;
        }
        if (payStep == null || payStep.getOuterParams() == null)
            return;
        // The shared static map is replaced as a whole rather than merged entry by entry.
        outerParams = payStep.getOuterParams();
    }

    /**
     * 更新当前支付步骤
     *
     * @param payStep 请求返回的FlashPay
     */
    private void updatePage(FlashPay payStep) {
        if (PatchProxy.isSupport(new Object[]{payStep}, this, changeQuickRedirect, false, "44a3ea55eddb5d9befe1a86ae682f812", new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep}, this, changeQuickRedirect, false, "44a3ea55eddb5d9befe1a86ae682f812", new Class[]{FlashPay.class}, Void.TYPE);
            return;
        }
        // The step is stored before the isAdded check, so the field holds the newest step even
        // when the UI update is skipped.
        flashPay = payStep;
        if (!isAdded()) {
            return;
        }

        // A dialog that is not showing is rebuilt through startPayFlow(1), which also posts a new
        // 20-second timeout. Otherwise the tip is adjusted first, so the swapped text is what
        // refreshCurrentPage draws.
        if (!payDialog.isShowing()) {
            startPayFlow(1);
        } else {
            adjustCurrentPageTip(payStep);
            refreshCurrentPage(payStep);
        }

        // 指纹、密码或风控短信验证
        PageInfo nextPage = payStep.getNextPage();
        // Verification is chosen in this order: fingerprint, password, risk SMS. Each branch
        // schedules its action 2000 ms later, after the page and hint have been shown.
        if (nextPage != null) {
            if (nextPage.getFingerprintPayResponse() != null
                    && nextPage.getFingerprintPayResponse().isVerifyByFingerprint()
                    && FingerprintUtils.isSupported()) {
                fingerprintPayResponse = nextPage.getFingerprintPayResponse();
                passwordConfiguration = nextPage.getPasswordConfiguration();

                // FingerprintChecker status 1 leads to fingerprint entry (message 10). Any other
                // status falls back to password entry (message 8) with the password configuration
                // stored alongside, which matches the tip swap in adjustCurrentPageTip.
                if(FingerprintChecker.getStatus(getActivity())==1){
                    scheduleMessage(payStep, 10, 2000);
                    payDialog.showLoading();
                }else{
                    scheduleMessage(payStep, 8, 2000);
                    payDialog.showPasswordHint();
                }
            } else if (nextPage.getPasswordConfiguration() != null) {
                // Password entry runs via message 8 after 2000 ms. refreshPage mode 1 schedules no
                // next step for such a page, so this message alone moves the flow on.
                passwordConfiguration = nextPage.getPasswordConfiguration();
                scheduleMessage(payStep, 8, 2000);
                payDialog.showPasswordHint();

            } else if (nextPage.getVerifyPayRisksms() != null) {
                // Risk SMS runs via message 9, which opens the SMS screen with istime true.
                verifyPayRisksms = nextPage.getVerifyPayRisksms();
                scheduleMessage(payStep, 9, 2000);
                payDialog.showSmsHint();
            }
        }
    }

    private void adjustCurrentPageTip(FlashPay payStep) {
        if (PatchProxy.isSupport(new Object[]{payStep}, this, changeQuickRedirect, false, "ee02bd33ca1d0e0789131f337337822d", new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep}, this, changeQuickRedirect, false, "ee02bd33ca1d0e0789131f337337822d", new Class[]{FlashPay.class}, Void.TYPE);
            return;
        }
        PageInfo nextPage = payStep.getNextPage();
        PageInfo currentPage = payStep.getCurrentPage();

        // Uses the same condition as updatePage's fingerprint branch. When fingerprint is
        // requested but the checker status is not 1, the flow will ask for a password instead, so
        // the current page shows its password tip.
        if (nextPage != null && nextPage.getFingerprintPayResponse() != null
                && nextPage.getFingerprintPayResponse().isVerifyByFingerprint()
                && FingerprintUtils.isSupported()) {
            if(FingerprintChecker.getStatus(getActivity())!=1&& currentPage != null) {
                currentPage.setTip(currentPage.getPasswordTip());
            }
        }
    }

    private void startPasswordVerify(PasswordConfiguration passwordConfiguration) {
        if (PatchProxy.isSupport(new Object[]{passwordConfiguration}, this, changeQuickRedirect, false, "a5e88cca8dea7bb897bf585e74aa7a29", new Class[]{PasswordConfiguration.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passwordConfiguration}, this, changeQuickRedirect, false, "a5e88cca8dea7bb897bf585e74aa7a29", new Class[]{PasswordConfiguration.class}, Void.TYPE);
            return;
        }
        // Plain password entry, without the too-many-failures flag.
        startPasswordVerify(passwordConfiguration, false);
    }

    private void startPasswordVerify(PasswordConfiguration passwordConfiguration, boolean failTooManyTimesJumpToVertifyPSW) {
        if (PatchProxy.isSupport(new Object[]{passwordConfiguration, new Byte(failTooManyTimesJumpToVertifyPSW ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "42d15c8beba1b3a2ac7cf8347b667376", new Class[]{PasswordConfiguration.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{passwordConfiguration, new Byte(failTooManyTimesJumpToVertifyPSW ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "42d15c8beba1b3a2ac7cf8347b667376", new Class[]{PasswordConfiguration.class, boolean.class}, Void.TYPE);
            return;
        }
        // Pending steps and the timeout are cancelled so nothing advances or fails while the user
        // is on the password screen. The result returns to onActivityResult as request 54.
        cancelPendingMessages();
        Intent intent = new Intent(getActivity(), MTCPasswordVerifyActivity.class);
        intent.putExtra("passwordconfiguration", passwordConfiguration);
        intent.putExtra("cid", getString(R.string.cashier__mge_cid_flash_pay_verify_psw));
        if (failTooManyTimesJumpToVertifyPSW) {
            intent.putExtra("failTooManyTimesToGoToPSW", true);
        }
        startActivityForResult(intent, 54);
        // The dialog is hidden after launch; updatePage or onPayFailed later rebuild it with
        // startPayFlow(1) if it is not showing.
        payDialog.hideDialog();
    }

    private void startSmsVerify(VerifyPayRisksms verifyPayRisksms, boolean istime) {
        if (PatchProxy.isSupport(new Object[]{verifyPayRisksms, new Byte(istime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a0fcabffe1f81755762af25258e07e83", new Class[]{VerifyPayRisksms.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyPayRisksms, new Byte(istime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a0fcabffe1f81755762af25258e07e83", new Class[]{VerifyPayRisksms.class, boolean.class}, Void.TYPE);
            return;
        }

        // Cancels queued steps and the timeout before leaving for the SMS screen, whose result
        // returns as request 56.
        cancelPendingMessages();
        Intent intent = new Intent(getActivity(), MTCFlashPaySMSVerifyActivity.class);
        intent.putExtra("verify_pay_risksms", verifyPayRisksms);
        // istime is passed to the SMS screen unchanged: true from handler message 9, false from
        // the 118015 retry.
        intent.putExtra("istime", istime);
        startActivityForResult(intent, 56);
        payDialog.hideDialog();
    }

    private void startFingerprintVerify(FingerprintPayResponse fingerprintPayResponse) {
        if (PatchProxy.isSupport(new Object[]{fingerprintPayResponse}, this, changeQuickRedirect, false, "a2de9646a8ce41be37c32846b6d3674b", new Class[]{FingerprintPayResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fingerprintPayResponse}, this, changeQuickRedirect, false, "a2de9646a8ce41be37c32846b6d3674b", new Class[]{FingerprintPayResponse.class}, Void.TYPE);
            return;
        }

        cancelPendingMessages();
        // The type is set on the stored response object itself, so later reads of the field see it
        // as well.
        fingerprintPayResponse.setFingerType(1);
        Intent intent = new Intent(getActivity(), VerifyFingerprintActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the activity if it is already at the top of the task
        // instead of stacking another copy. The result returns as request 52.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fingerprintPay", fingerprintPayResponse);
        startActivityForResult(intent, 52);

        payDialog.hideDialog();
    }


    private void onPayFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a854827bf30756d8cbb4e8a260a89356", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a854827bf30756d8cbb4e8a260a89356", new Class[0], Void.TYPE);
            return;
        }
        // Worked case: the failure step has a current page, no next page and isPayed false.
        // refreshPage mode 1 therefore shows its text and posts message 6 after 3000 ms, which
        // returns to the standard cashier.
        flashPay = createFailurePay();
        // A dialog that is not showing is rebuilt first, so the failure text is always visible
        // before the fallback.
        if (!payDialog.isShowing()) {
            startPayFlow(1);
        } else {
            refreshPage(flashPay, 1);
        }
    }

    /**
     * 移除极速支付页，回到收银台
     */
    private void returnToCashier() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2def6baa5a01d2f2fa4ca8b304ceb25a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2def6baa5a01d2f2fa4ca8b304ceb25a", new Class[0], Void.TYPE);
            return;
        }
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.hideDialog();
        }
        // Messages are cancelled before leaving, so the timeout and queued steps do not run after
        // removal. The cast that follows requires the host activity to be MTCRouteActivity.
        cancelPendingMessages();

        ((MTCRouteActivity) getActivity()).showStandardCashier();
        // commitAllowingStateLoss lets the removal go through from handler or network callbacks
        // even after the activity's state has been saved.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private void showTransGuide(FlashPay payStep) {
        if (PatchProxy.isSupport(new Object[]{payStep}, this, changeQuickRedirect, false, "475a3cac50a77a159b50bebe52289868", new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep}, this, changeQuickRedirect, false, "475a3cac50a77a159b50bebe52289868", new Class[]{FlashPay.class}, Void.TYPE);
            return;
        }
        // With a transfer guide page, the result page opens only after that dialog is dismissed;
        // otherwise it opens at once.
        if (payStep.getTransGuidePage() != null) {
            TransGuideDialog dialog = new TransGuideDialog(getActivity(), payStep.getTransGuidePage(), tradeNumber, payToken);
            dialog.setOnDismissListener(this::onTransGuideDismiss);
            dialog.show();
        } else {
            openPayResultPage();
        }
    }

    private void onTransGuideDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "31df2d2b544198808945d8754377a150", new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "31df2d2b544198808945d8754377a150", new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        openPayResultPage();
    }

    private void openPayResultPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e72fe4ecac89f355a8d0e36f5622377", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e72fe4ecac89f355a8d0e36f5622377", new Class[0], Void.TYPE);
            return;
        }
        // Clears the chain, including the timeout, so nothing fires once the result page takes
        // over.
        cancelPendingMessages();
        // extraData and callbackUrl are the values read from the fragment arguments in onCreate.
        PayResultHelper.openResultPage(extraData, getActivity(), callbackUrl);
    }

    private void requestSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3e8e6a532195c8319b44f1a523666c2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3e8e6a532195c8319b44f1a523666c2", new Class[0], Void.TYPE);
            return;
        }
        // Asks the server for the step after nextPageId, sending no password, SMS code or
        // fingerprint result. The reply arrives in onFlashPayResult as request 56.
        startFlashPay2(tradeNumber, payToken, nextPageId, campaignId, null, null,null, this, 56);
    }

    private void scheduleMessage(FlashPay payStep, int msgWhat, int msgDelayMillis) {
        if (PatchProxy.isSupport(new Object[]{payStep, msgWhat, msgDelayMillis}, this, changeQuickRedirect, false, "6650af4b56ff6190ed6cdb684f4638f3", new Class[]{FlashPay.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep, msgWhat, msgDelayMillis}, this, changeQuickRedirect, false, "6650af4b56ff6190ed6cdb684f4638f3", new Class[]{FlashPay.class, int.class, int.class}, Void.TYPE);
            return;
        }
        // msg.obj carries the step that refreshPage or showTransGuide will read; null is passed
        // for actions that need none. Posting a what that is already queued adds a second copy,
        // which PayHandler removes when the first one runs.
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = payStep;
        payHandler.sendMessageDelayed(msg, msgDelayMillis);
    }

    private void scheduleCheck(FlashPay flashPay, int refreshPageOK) {
        if (PatchProxy.isSupport(new Object[]{null, new Integer(7)}, this, changeQuickRedirect, false, "b764e3731b9efc72c6005e236f7927f9", new Class[]{FlashPay.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{null, new Integer(7)}, this, changeQuickRedirect, false, "b764e3731b9efc72c6005e236f7927f9", new Class[]{FlashPay.class, int.class}, Void.TYPE);
            return;
        }
        // Both parameters are ignored: the method always posts message 7 with no step after 2500
        // ms, and that message leads to requestSmsCode.
        scheduleMessage(null, 7, 2500);
    }

    private void forceFailure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "468f9dfeab13ad68a59dd871b28a1477", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "468f9dfeab13ad68a59dd871b28a1477", new Class[0], Void.TYPE);
            return;
        }
        // Marks the flow interrupted so late replies are ignored, then shows the failure page in
        // mode 3, which posts message 6 after 3000 ms.
        interrupted = true;
        // The failure step is kept local, so the flashPay field keeps its last server step.
        FlashPay flashPay = createFailurePay();
        refreshPage(flashPay, 3);
    }

    private FlashPay createFailurePay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "484ae1a9f250fe4980f3e5a0d4318365", new Class[0], FlashPay.class)) {
            return (FlashPay) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "484ae1a9f250fe4980f3e5a0d4318365", new Class[0], FlashPay.class);
        }
        // Only the current page is set and isPayed is false. In mode 1 that means no next page and
        // a return to the cashier; in mode 3 the page is shown and the cashier follows.
        FlashPay flashPay = new FlashPay();
        PageInfo pageInfo = new PageInfo();
        pageInfo.setText("极速支付失败");
        pageInfo.setTip("正在跳转其它支付方式");
        flashPay.setCurrentPage(pageInfo);
        flashPay.setIsPayed(false);
        return flashPay;
    }

    private void refreshCurrentPage(FlashPay payStep) {
        if (PatchProxy.isSupport(new Object[]{payStep}, this, changeQuickRedirect, false, "f92c6fa76ae2a2201b1559e63a8c9883", new Class[]{FlashPay.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep}, this, changeQuickRedirect, false, "f92c6fa76ae2a2201b1559e63a8c9883", new Class[]{FlashPay.class}, Void.TYPE);
            return;
        }
        refreshPage(payStep, 1);
    }

    private void refreshPage(FlashPay payStep, int mode) {
        if (PatchProxy.isSupport(new Object[]{payStep, mode}, this, changeQuickRedirect, false, "9dcded15b09d6d4bb7e18990d1a3d70d", new Class[]{FlashPay.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payStep, mode}, this, changeQuickRedirect, false, "9dcded15b09d6d4bb7e18990d1a3d70d", new Class[]{FlashPay.class, int.class}, Void.TYPE);
            return;
        }
        // All drawing and scheduling is skipped while the dialog is not showing; the chain
        // restarts only when startPayFlow builds a new dialog.
        if (!payDialog.isShowing()) {
            return;
        }
        if (payStep == null) {
            // A missing step falls back to the cashier after 2000 ms.
            scheduleMessage(null, 6, 2000);
            return;
        }
        Analytics.log("MTCFlashPayFragment", "refreshPage", "mode:" + mode);
        PageInfo currentPage = payStep.getCurrentPage();
        PageInfo nextPage = payStep.getNextPage();
        // Mode 2 is the first display. With a current page A and a next page, A is shown and
        // message 0 follows after 1000 ms. With no next page the flow returns to the cashier after
        // 3000 ms. With no current page it goes straight to mode 0.
        if (mode == 2) {
            if (currentPage != null) {
                payDialog.setPageInfo(currentPage);
                if (nextPage != null) {
                    scheduleMessage(payStep, 0, 1000);
                } else {
                    scheduleMessage(null, 6, 3000);
                }
            } else {
                scheduleMessage(payStep, 0, 0);
            }
            return;
        }

        /**
         * payfailed
         */
        if (mode == 3) {
            // Mode 3 is the forced failure: the failure text is shown, then the cashier follows
            // after 3000 ms.
            payDialog.setPageInfo(currentPage);
            scheduleMessage(null, 6, 3000);
            return;
        }

        // Mode 1 redraws after a reply. A next page that needs a password or risk SMS is left to
        // the message updatePage scheduled; any other next page advances through message 0 after
        // 2000 ms.
        if (mode == 1) {
            if (currentPage != null) {
                payDialog.setPageInfo(currentPage);
                if (nextPage != null) {
                    if (nextPage.getPasswordConfiguration() != null || nextPage.getVerifyPayRisksms() != null) {
                        //由验证流程继续
                    } else {
                        scheduleMessage(payStep, 0, 2000);
                    }
                } else {
                    // With no next page, a paid step shows success and opens the result 2000 ms
                    // later; an unpaid one returns to the cashier after 3000 ms.
                    if (payStep.isPayed()) {
                        scheduleMessage(payStep, 5, 2000);
                        payDialog.showSuccess();
                    } else {
                        scheduleMessage(null, 6, 3000);
                    }
                }
            } else {
                scheduleMessage(payStep, 0, 0);
            }
            return;
        }

        /**
         * 继续刷新下一步
         */
        if (mode == 0) {
            // Mode 0 shows the next page and records its id and campaign for the following
            // request. For example, next page id 5 sets nextPageId to "5", and the message 7
            // request after 2500 ms sends it.
            payDialog.setPageInfo(nextPage);
            if (nextPage != null) {
                nextPageId = String.valueOf(nextPage.getId());
                campaignId = nextPage.getCampaignId();
            }

            // A page marked flashpayEnd ends the flow with a return to the cashier; paid status is
            // not checked in that case.
            if (nextPage != null && nextPage.isFlashpayEnd()) {
                scheduleMessage(null, 6, 3000);
                return;
            }

            if (payStep.isPayed()) {
                scheduleMessage(payStep, 5, 2000);
                payDialog.showSuccess();
            } else {
                // Not yet paid: poll the server again after 2500 ms through message 7.
                scheduleCheck(null, 7);
            }
            return;
        }
        // Any other mode value ends in the standard cashier after 3000 ms.
        scheduleMessage(null, 6, 3000);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b70e4efeb387b87afd634623a4d415d5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b70e4efeb387b87afd634623a4d415d5", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Cancels pending messages so no queued step or timeout runs after the view is gone.
        cancelPendingMessages();
    }

    private void cancelPendingMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "280bd8c0b50aa12b73b0ebf5a07066e6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "280bd8c0b50aa12b73b0ebf5a07066e6", new Class[0], Void.TYPE);
            return;
        }
        // Removes queued messages 0, 1, 3, 5, 6, 7, 8 and 9, which include the 20-second timeout.
        payHandler.removeMessages(1);
        payHandler.removeMessages(0);

        payHandler.removeMessages(9);
        payHandler.removeMessages(8);
        payHandler.removeMessages(6);
        payHandler.removeMessages(7);

        payHandler.removeMessages(5);
        payHandler.removeMessages(3);
    }

    @Override
    public final boolean isViewHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c2992af63069b7d7ec86ee742f13ee7", new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c2992af63069b7d7ec86ee742f13ee7", new Class[0], Boolean.TYPE);
        }
        // Reports hidden when there is no view, or when a verification is running and the view is
        // INVISIBLE.
        return getView() == null || (verifying && getView().getVisibility() == View.INVISIBLE);
    }

    /**
     * 发起极速支付请求
     */
	private void startFlashPay2(String tradeNumber, String payToken, String pageId, String campaignId, final String password, final String smscode, final String fingerPrintstring, PayCallback observer, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{tradeNumber, payToken, pageId, campaignId, password, smscode, fingerPrintstring, observer, requestCode}, this, changeQuickRedirect, false, "6c751a65bed78cefa8bcbc3ffa4ce9ea", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, PayCallback.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tradeNumber, payToken, pageId, campaignId, password, smscode, fingerPrintstring, observer, requestCode}, this, changeQuickRedirect, false, "6c751a65bed78cefa8bcbc3ffa4ce9ea", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, PayCallback.class, int.class}, Void.TYPE);
            return;
        }
        // Device fingerprint info from FingerprintUtils is sent with every request. password,
        // smscode and fingerPrintstring are null except for the one verification being answered,
        // and outerParams is the shared static map. The request code given here (56, 60, 61 or 62)
        // is the value the result and exception callbacks switch on.
        PayRetrofitFactory.getInstance().create(CashierRequestService.class, observer, requestCode).startFlashPay(tradeNumber, payToken, pageId, campaignId, FingerprintUtils.getFingerprintInfo(), password, smscode, fingerPrintstring, outerParams, PayAccountManager.getInstance().getExtraParam());
    }

    /**
     * Runs the message chain on the looper of the thread that created it in onCreate. The weak
     * reference lets the fragment be collected while messages are still queued.
     */
    private static final class PayHandler extends Handler {
        /**
         * Same dispatch field as the fragment's, used for this handler's own methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<MTCFlashPayFragment> fragmentRef;

        private PayHandler(MTCFlashPayFragment fragment) {
            if (PatchProxy.isSupportConstructor(new Object[]{fragment}, this, changeQuickRedirect, false, "ba5557e4ed46734001a3f394281e5b94", new Class[]{MTCFlashPayFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "ba5557e4ed46734001a3f394281e5b94", new Class[]{MTCFlashPayFragment.class}, Void.TYPE);
                return;
            }
            fragmentRef = new WeakReference<MTCFlashPayFragment>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "2c880fd777a6fa6b715478d6ceed5adb", new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "2c880fd777a6fa6b715478d6ceed5adb", new Class[]{Message.class}, Void.TYPE);
                return;
            }
            super.handleMessage(msg);
            // Drops other queued messages with the same what, so a step scheduled twice runs only
            // once.
            removeMessages(msg.what);
            if (fragmentRef.get() == null) {
                return;
            }
            MTCFlashPayFragment instance = fragmentRef.get();
            // The timeout is removed and, if the fragment is still added, posted again 20000 ms
            // ahead, so every handled message delays forced failure. A detached fragment gets no
            // new timeout.
            removeMessages(3);

            if (instance == null || !instance.isAdded()) {
                return;
            }
            instance.scheduleMessage(null, 3, 20000);

            FlashPayDialog payDialog = instance.payDialog;
            switch (msg.what) {
                // Message 5 means success: the dialog is hidden before the transfer guide or the
                // result page opens.
                case 5:
                    payDialog.hideDialog();
                    instance.showTransGuide((FlashPay) msg.obj);
                    break;
                case 7:
                    instance.requestSmsCode();
                    break;
                // Message 3 has already been re-posted above before forceFailure runs; the mode 3
                // path then posts message 6, and returnToCashier clears the rest.
                case 3:
                    instance.forceFailure();
                    break;
                case 8:
                    // Messages 8, 9 and 10 read the verification data stored by updatePage, not
                    // msg.obj.
                    instance.startPasswordVerify(instance.passwordConfiguration);
                    break;
                case 9:
                    instance.startSmsVerify(instance.verifyPayRisksms, true);
                    break;
                case 10:
                    instance.startFingerprintVerify(instance.fingerprintPayResponse);
                    break;
                case 6:
                    instance.returnToCashier();
                    break;
                // Messages 0, 1 and any other unmapped code redraw with the what used as the
                // refreshPage mode. Such messages are dropped when they carry no step.
                default:
                    if (msg.obj != null) {
                        instance.refreshPage((FlashPay) msg.obj, msg.what);
                    }
                    break;
            }
        }
    }
}
