/*
 * Runs a bank-card number entry screen in a cashier flow. On first activity creation it sends a
 * card-bin request (request code 0), and the response fills the title, notices, banner, page tip
 * and input slots; a later re-creation of the view redraws from the stored response instead. Each
 * edit of the card number slot reaches onCardNumberChanged, which sends one bin-tip request
 * (request code 1) once six digits are present and enables the next button from the length and the
 * tip result. Submitting copies the number into the pay parameters and hands a clone to the
 * pay-order worker found in onAttach, while the camera path opens a scan activity and pushes a
 * recognition-result fragment on success. Every method first checks the static redirect hook and,
 * when the hook takes the call, returns its result without running the body.
 */
package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.base.utils.BannerHelper;
import com.meituan.android.cashier.base.view.BannerView;
import com.meituan.android.cashier.worker.IPayOrderWorker;
import com.meituan.android.cashier.model.request.CardBinRequest;
import com.meituan.android.cashier.model.request.CardBinTipRequest;
import com.meituan.android.cashier.model.bean.CardBinInfo;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.pay.activity.MTCCameraActivity;
import com.meituan.android.pay.utils.FactorUtils;
import com.meituan.android.pay.utils.SoftKeyboardUtils;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.edittext.CardSquareEditText;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.bankcard.append.bean.CardBinTip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 银行卡卡号输入界面
 */
public class MTCCardNumberFragment extends PayBaseFragment implements View.OnClickListener,
        RequestCallback {

    /**
     * PatchProxy
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound to the activity in onViewCreated and passed to BannerHelper when refreshView shows
     * banners.
     */
    Picasso picasso;
    private LinearLayout cardNoticeLayout;
    private TextView headNoticeView;
    private Button nextButton;
    private BannerView bannerView;

    /**
     * Last card-bin response. onActivityCreated redraws from it when firstLoad is false, and
     * createFactorView reads its scan flag, so it must be set before slots are built.
     */
    private CardBinInfo cardBinInfo;
    private PayParams payParams;
    /**
     * Set in onAttach from the activity or the target fragment; submitCardNumber sends the filled
     * pay parameters to it.
     */
    private IPayOrderWorker payWorker;
    /**
     * Created in onViewCreated. It is hidden on content touches, submit, camera launch and back
     * press, and released in onDetach.
     */
    private SecureKeyboard keyboardHelper;

    /**
     * Flat list of factors derived from the grouped factors in the card-bin response.
     */
    private List<BankFactor> bankFactors;
    /**
     * True until the first card-bin request is sent. While true, onViewCreated hides the root view
     * until refreshView makes it visible.
     */
    private boolean firstLoad = true;//标记是否首次加载
    /**
     * Set as soon as a bin-tip request is sent and reset when the number drops below six digits,
     * so at most one query is made per six-digit prefix entry.
     */
    private boolean binQueried = false;//标记是否已发起卡bin查询
    /**
     * Set only when a bin-tip error tip is shown. It is cleared by a bin-tip success or by
     * dropping below six digits, and it blocks the next button while a query has been made.
     */
    private boolean cardBinError = false;//标记是否有错误

    /**
     * 获取新的MTCCardNumberFragment的实例
     *
     * @param payParams 支付参数
     * @return 卡号输入界面的实例
     */
    public static MTCCardNumberFragment newInstance(PayParams payParams) {
        // When the static redirect is installed and supports this call, the call is forwarded and
        // its result returned; every method below opens with the same guard under its own id.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{payParams}, null, patchRedirect, true, 15132)) {
            return (MTCCardNumberFragment) PatchProxy.accessDispatch(new Object[]{payParams}, null, patchRedirect, true, 15132);
        }
        MTCCardNumberFragment mtcCardNumberFragment = new MTCCardNumberFragment();
        Bundle bundle = new Bundle();
        // The key "payParams" must match the one read back in onCreate.
        bundle.putSerializable("payParams", payParams);
        mtcCardNumberFragment.setArguments(bundle);
        return mtcCardNumberFragment;
    }

    /**
     * fragment生命周期函数
     */
    @Override
    public void onAttach(Activity activity) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 15133)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, patchRedirect, false, 15133);
            return;
        }
        super.onAttach(activity);
        // The host activity wins over the target fragment. With neither implementing the worker
        // interface, attaching throws, so the submit path can rely on payWorker being set.
        if (activity instanceof IPayOrderWorker) {
            payWorker = (IPayOrderWorker) activity;
        } else if (getTargetFragment() instanceof IPayOrderWorker) {
            payWorker = (IPayOrderWorker) getTargetFragment();
        } else {
            throw new IllegalStateException("need a implementation of IPayOrderWorker");
        }
    }

    /**
     * fragment的生命周期函数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 15134)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 15134);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments payParams stays null, and the first-load request and submit both
        // dereference it.
        if (getArguments() != null) {
            payParams = (PayParams) getArguments().getSerializable("payParams");
        }
    }

    /**
     * fragment的生命周期函数
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as fragment views must be.
        return (patchRedirect != null && PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, savedInstanceState}, this, patchRedirect, false, 15135)) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, savedInstanceState}, this, patchRedirect, false, 15135) : layoutInflater.inflate(R.layout.cashier__fragment_card_number, viewGroup, false);
    }

    /**
     * fragment的生命周期函数
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 15136)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 15136);
            return;
        }
        // Keeps the screen hidden until refreshView runs, so partly filled content is never shown
        // before the card-bin response arrives.
        if (firstLoad) {
            getView().setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
        nextButton = (Button) view.findViewById(R.id.button);
        ButtonStyler.applyStyle(getActivity(), nextButton);
        nextButton.setOnClickListener(this);
        headNoticeView = (TextView) view.findViewById(R.id.head_notice);
        cardNoticeLayout = (LinearLayout) view.findViewById(R.id.card_notice_layout);
        picasso = Picasso.with(getActivity());
        bannerView = (BannerView) getView().findViewById(R.id.banner);
        // The secure keyboard is hosted in the root_view layout and shared with every card slot
        // built in createFactorView.
        keyboardHelper = new SecureKeyboard(getContext(), (LinearLayout) getView().findViewById(R.id.root_view));
        // A touch anywhere in the content area dismisses both keyboards.
        getView()
                .findViewById(R.id.content)
                .setOnTouchListener((v, event) -> onContentTouch(v, event));
    }

    /**
     * 点击内容区域时收起键盘
     *
     * @return 始终不消耗触摸事件
     */
    private boolean onContentTouch(View view, MotionEvent event) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, event}, this, patchRedirect, false, 15156)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, patchRedirect, false, 15156);
        }
        // Both the system soft keyboard and the secure keyboard are hidden, because card slots can
        // open either.
        SoftKeyboardUtils.hide(getActivity());
        keyboardHelper.hide();
        // Returning false leaves the touch unconsumed, so child views still receive it.
        return false;
    }

    /**
     * fragment的生命周期函数
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 15137)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 15137);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().hide();
        if (firstLoad) {
            // Request code 0 routes the reply to refreshView in onRequestSuccess and to the
            // progress calls in onRequestStart and onRequestFinal.
            CardBinRequest request = new CardBinRequest(payParams.tradeNo, payParams.payToken, payParams.payMoney);
            request.execute(this, 0);
            // Cleared right after sending, so any later call here takes the else branch and
            // redraws from cardBinInfo without a new request.
            firstLoad = false;
        } else {
            // If cardBinInfo is still null, refreshView only makes the view visible.
            refreshView(cardBinInfo);
        }
    }

    /**
     * 实现OnClickListener接口
     */
    @Override
    public void onClick(View view) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 15138)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, patchRedirect, false, 15138);
            return;
        }
        if (view.getId() == R.id.button) {
            // The activity decides whether the flow may go on; when it refuses, nothing is tracked
            // or submitted and the activity handles the block.
            if (((MTCashierActivity) getActivity()).canProceed()) {
                MgeTracker.track(getString(R.string.cashier__mge_cid_input_card_number),
                        getString(R.string.cashier__mge_act_next_step));
                MgeTracker.log("MTCCardNumberFragment", "onClick",
                        getString(R.string.cashier__mge_act_next_step));
                submitCardNumber();
            } else {
                ((MTCashierActivity) getActivity()).onProceedBlocked(getActivity());
            }
        }
    }

    /**
     * 提交卡号
     */
    private void submitCardNumber() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15139)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 15139);
            return;
        }
        // Gathers values from the factor slots under this view and reads the "bankcard_no" entry
        // as the card number.
        String cardNumber = FactorUtils.collectValues(getView()).get("bankcard_no").toString();
        payParams.cardNumber = cardNumber;
        // The worker receives a clone rather than the payParams field itself.
        payWorker.payOrder(payParams.clone());

        SoftKeyboardUtils.hide(getActivity());
        if (keyboardHelper != null) {
            keyboardHelper.hide();
        }
    }

    /**
     * 刷新视图
     *
     * @param binInfo 卡信息
     */
    private void refreshView(CardBinInfo binInfo) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{binInfo}, this, patchRedirect, false, 15140)) {
            PatchProxy.accessDispatchVoid(new Object[]{binInfo}, this, patchRedirect, false, 15140);
            return;
        }
        MgeTracker.log("MTCCardNumberFragment", "refreshView", "刷新 cardBinInfo 信息");
        // Runs before the null check, so even a null response ends the hidden state set in
        // onViewCreated.
        getView().setVisibility(View.VISIBLE);

        if (binInfo != null) {
            // Stored for redraws on view re-creation and for the scan check in createFactorView.
            cardBinInfo = binInfo;

            if (!TextUtils.isEmpty(binInfo.getPageTitle())) {
                ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(binInfo.getPageTitle());
            }

            // The head notice and the banner are exclusive. The banner is shown only when there is
            // no head notice, and the divider above the page tip is hidden when neither is
            // present.
            if (!TextUtils.isEmpty(binInfo.getHeadNotice())) {
                cardNoticeLayout.setVisibility(View.VISIBLE);
                headNoticeView.setText(binInfo.getHeadNotice());
            } else {
                cardNoticeLayout.setVisibility(View.GONE);
                if (CollectionUtils.isEmpty(binInfo.getBannerList())) {
                    getView().findViewById(R.id.page_tip_up_divider).setVisibility(View.GONE);
                } else {
                    BannerHelper.showBanner(binInfo.getBannerList(), bannerView, picasso, getActivity());
                }
            }

            // set page tip
            if (!TextUtils.isEmpty(binInfo.getPageTip())) {
                ((TextView) getView().findViewById(R.id.page_tip))
                        .setText(binInfo.getPageTip());
                // The page tip view is shown only when the response carries tip text.
                getView().findViewById(R.id.page_tip).setVisibility(View.VISIBLE);
            } else {
                // With no tip text, the tip view gets the margins meant for the no-content case,
                // and the view is invalidated to redraw.
                LinearLayout.LayoutParams p =
                        (LinearLayout.LayoutParams) getView().findViewById(R.id.page_tip).getLayoutParams();
                p.setMargins(getResources().getDimensionPixelOffset(R.dimen.cashier__page_tip_margin_left),
                        getResources().getDimensionPixelOffset(R.dimen.cashier__page_tip_margin_top_without_context),
                        0, getResources().getDimensionPixelOffset(R.dimen.cashier__page_tip_margin_bottom));
                getView().findViewById(R.id.page_tip).setLayoutParams(p);
                getView().invalidate();
            }
            //刷新槽位
            bankFactors = FactorUtils.extractFactors(binInfo.getFactors());
            refreshBankFactors(bankFactors);
            showBankFactors(binInfo.getFactors());
        }
    }

    /**
     * 动态生成卡号输入槽位
     *
     * @param factors 走服务器拉下来的卡号输入槽位的数据
     */
    private void showBankFactors(List<List<BankFactor>> factors) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{factors}, this, patchRedirect, false, 15141)) {
            PatchProxy.accessDispatchVoid(new Object[]{factors}, this, patchRedirect, false, 15141);
            return;
        }
        // A null or empty factor list builds no slots, so no number can be typed and the button
        // stays disabled.
        if (!CollectionUtils.isEmpty(factors)) {
            // The factory must be installed before showFactorGroups so that each slot is built by
            // createFactorView with this fragment's keyboard and listeners.
            FactorUtils.setEditTextFactory(factor -> createFactorView(factor));
            FactorUtils.showFactorGroups(getView(), getActivity(), factors);
        }
    }

    /**
     * 生成卡号输入槽位
     *
     * @param factor 卡的相关信息
     * @return 卡号输入槽位
     */
    private CardSquareEditText createFactorView(BankFactor factor) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{factor}, this, patchRedirect, false, 15153)) {
            return (CardSquareEditText) PatchProxy.accessDispatch(new Object[]{factor}, this, patchRedirect, false, 15153);
        }
        CardSquareEditText factorView;

        // The camera icon and scan action appear only when the response allows scanning and the
        // device reports a camera; otherwise a plain slot is built.
        if (cardBinInfo.isScanCardAvailable() && getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            factorView = new CardSquareEditText(getActivity(), factor, getResources().getDrawable(R.drawable.cashier__camera), () -> startCardCamera(), keyboardHelper);
        } else {
            factorView = new CardSquareEditText(getActivity(), factor, keyboardHelper);
        }
        // Every text change goes to onCardNumberChanged, which drives the bin query and the button
        // state.
        factorView.setAfterTextChangedListener(text -> onCardNumberChanged(text));
        // Focus goes to the slot as it is built.
        factorView.requestFocus();
        return factorView;
    }

    /**
     * 打开摄像头获取银行卡卡号
     *
     * @return 始终返回true
     */
    final boolean startCardCamera() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15155)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15155);
        }
        // Both keyboards are closed before leaving for the camera screen.
        SoftKeyboardUtils.hide(getActivity());
        if (keyboardHelper != null) {
            keyboardHelper.hide();
        }
        Intent intent = new Intent(getActivity(), MTCCameraActivity.class);
        intent.putExtra("payToken", payParams.payToken);
        intent.putExtra("tradeno", payParams.tradeNo);
        // Request code 0 is the one onActivityResult handles. The scan screen receives the pay
        // token and trade number under the keys "payToken" and "tradeno".
        startActivityForResult(intent, 0);
        return true;
    }

    /**
     * 输入卡号时的回调，即输入一位后就会触发
     *
     * @param cardNumber 卡号
     */
    private void onCardNumberChanged(String cardNumber) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{cardNumber}, this, patchRedirect, false, 15154)) {
            PatchProxy.accessDispatchVoid(new Object[]{cardNumber}, this, patchRedirect, false, 15154);
            return;
        }
        // Example: typing "123456" sends one bin-tip request with bin "123456" and sets
        // binQueried. Typing a seventh digit sends nothing new. Deleting back to five digits hides
        // the tip and clears both flags, so the next sixth digit queries again.
        if (cardNumber.length() >= 6 && !binQueried) {
            String bin = cardNumber.substring(0, 6);
            CardBinTipRequest binRequest = new CardBinTipRequest(bin, payParams.tradeNo);
            binRequest.execute(this, 1);
            binQueried = true;
        }
        if (cardNumber.length() < 6) {
            hideBankTip();
            binQueried = false;
            cardBinError = false;
        }

        // Example: with 11 digits the button is disabled. At 12 or more it is enabled, unless a
        // query was sent and an error tip was shown. A query still in flight leaves cardBinError
        // false, so the button is enabled meanwhile.
        if (cardNumber.length() >= 12) {
            if (binQueried) {
                nextButton.setEnabled(!cardBinError);
            } else {
                nextButton.setEnabled(true);
            }
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * fragment生命周期回调方法
     */
    @Override
    public void onDestroyView() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15142)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 15142);
            return;
        }

        // The banner is released before the view is torn down; the field may be null if the view
        // was never created.
        if (bannerView != null) {
            bannerView.release();
        }
        super.onDestroyView();
    }

    /**
     * 接收扫描到的卡号
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, 15143)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, 15143);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 0:// 拍照
                // Only a successful scan that returns data proceeds. The result carries the card
                // image under "photo" and the recognised number under "cardNum"; a cancelled scan
                // leaves the screen as it was.
                if (Activity.RESULT_OK == resultCode && null != intent) {
                    Bitmap bitmap = (Bitmap) intent.getParcelableExtra("photo");
                    String cardNum = intent.getStringExtra("cardNum");
                    MTCashierBankCardRecognitionResultFragment bankCardResultFragment = MTCashierBankCardRecognitionResultFragment
                            .newInstance(bitmap, cardNum,
                                    payParams.clone());
                    // The result fragment's target is this fragment, with request code 1.
                    bankCardResultFragment.setTargetFragment(this, 1);

                    // Replaces the content container and adds to the back stack, so back returns
                    // to this screen. commitAllowingStateLoss lets the commit go through even
                    // after state has been saved.
                    getFragmentManager().beginTransaction().replace(R.id.content, bankCardResultFragment)
                            .addToBackStack(null).commitAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * PayCallback中定义的接口，后端请求Response成功的回调
     */
    @Override
    public final void onRequestSuccess(int requestCode, Object response) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, patchRedirect, false, 15144)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), response}, this, patchRedirect, false, 15144);
            return;
        }
        // Request code 0 carries a CardBinInfo and request code 1 carries a CardBinTip; a null
        // response for either is ignored.
        if (requestCode == 0 && response != null) {
            CardBinInfo binInfo = (CardBinInfo) response;
            refreshView(binInfo);
        }

        if (requestCode == 1 && response != null) {
            // Clearing the error lets the next text change enable the button; the button state
            // itself is not recomputed here.
            cardBinError = false;
            CardBinTip cardBinTip = (CardBinTip) response;
            showBankTip(cardBinTip);
        }
    }

    /**
     * PayCallback中定义的接口，后端请求失败的回调
     */
    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, patchRedirect, false, 15145)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), exception}, this, patchRedirect, false, 15145);
            return;
        }
        // Only bin-tip failures are handled on this screen. Any other request failure, including
        // the initial card-bin load, goes to ErrorUtils with the cashier activity class.
        if (requestCode == 1) {
            if (exception instanceof PayException) {
                // When the error is meant to be shown, the tip area shows the exception message in
                // the unknown-bank colour without an icon, and the error flag blocks the next
                // button.
                if (ErrorUtils.shouldShowErrorTip(exception)) {
                    cardBinError = true;
                    getView().findViewById(R.id.bank_tips).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.bank_name)).setTextColor(getResources().getColor(R.color.cashier__cannot_know_bank));
                    ((TextView) getView().findViewById(R.id.bank_name)).setText(exception.getMessage());
                    getView().findViewById(R.id.bank_icon).setVisibility(View.GONE);
                } else {
                    int errorCode = ((PayException) exception).getCode();
                    // Other non-shown codes leave the tip and the flags as they were.
                    if (errorCode == 118051) {
                        hideBankTip();
                    }
                }
            }
        } else {
            ErrorUtils.handleException(getActivity(), exception, MTCashierActivity.class);
        }
    }

    /**
     * 后端请求开始的回调
     *
     * @param requestCode 请求码
     */
    @Override
    public final void onRequestStart(int requestCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 15146)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 15146);
            return;
        }
        // Progress is shown only for the card-bin load; bin-tip queries run without a progress
        // indicator.
        if (requestCode == 0) {
            showProgress();
        }
    }

    /**
     * 后端请求完成的回调
     *
     * @param requestCode 请求码
     */
    @Override
    public final void onRequestFinal(int requestCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 15147)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 15147);
            return;
        }
        if (requestCode == 0) {
            hideProgress();
        }
    }


    /**
     * 显示银行的图标以及银行名
     *
     * @param cardBinTip 卡信息
     */
    private void showBankTip(CardBinTip cardBinTip) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{cardBinTip}, this, patchRedirect, false, 15148)) {
            PatchProxy.accessDispatchVoid(new Object[]{cardBinTip}, this, patchRedirect, false, 15148);
            return;
        }
        // The tip area and icon are made visible before the content is filled, and the icon is
        // shown even when no icon URL is given.
        getView().findViewById(R.id.bank_tips).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.bank_icon).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(cardBinTip.getIcon())) {
            Picasso.with(getActivity().getApplicationContext()).load(cardBinTip.getIcon())
                    .into((ImageView) getView().findViewById(R.id.bank_icon));
        }

        // Both branches restore the normal bank-name colour, which undoes the error colour set in
        // onRequestException; a missing name clears the text.
        if (!TextUtils.isEmpty(cardBinTip.getName())) {
            ((TextView) getView().findViewById(R.id.bank_name)).setTextColor(getResources().getColor(R.color.cashier__bank_name));
            ((TextView) getView().findViewById(R.id.bank_name)).setText(cardBinTip.getName());
        } else {
            ((TextView) getView().findViewById(R.id.bank_name)).setTextColor(getResources().getColor(R.color.cashier__bank_name));
            ((TextView) getView().findViewById(R.id.bank_name)).setText("");
        }
    }

    /**
     * 隐藏银行图标以及银行名
     */
    private void hideBankTip() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15149)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 15149);
            return;
        }
        // INVISIBLE rather than GONE keeps the tip's space, so the slots below do not shift when
        // it toggles.
        getView().findViewById(R.id.bank_tips).setVisibility(View.INVISIBLE);
    }

    /**
     * @param factors 服务端返回的卡信息
     */
    private void refreshBankFactors(List<BankFactor> factors) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{factors}, this, patchRedirect, false, 15150)) {
            PatchProxy.accessDispatchVoid(new Object[]{factors}, this, patchRedirect, false, 15150);
            return;
        }
        // Renders the flat factor list into this view through FactorUtils.
        FactorUtils.showFactors(getView(), factors, getActivity());
    }

    /**
     * PayBaseFragment中定义的方法
     *
     * @return true:自己消耗掉这个监听，false：其他地方也需要处理这个监听
     */
    @Override
    public final boolean onBackPressed() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15151)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 15151);
        }
        // A back press first closes an open secure keyboard and is consumed; only when it is
        // closed does the base class handle back.
        if (keyboardHelper != null && keyboardHelper.isShowing) {
            keyboardHelper.hide();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * 在onDetach中释放键盘
     */
    @Override
    public void onDetach() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 15152)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 15152);
            return;
        }
        // The keyboard is released on detach rather than in onDestroyView; it can be null if no
        // view was ever created.
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        super.onDetach();
    }

}
