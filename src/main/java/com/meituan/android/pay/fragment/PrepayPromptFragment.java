/*
 * Shows a prepayment offer screen built from a serialized Prepay and a plan type, which
 * newInstance packs into the arguments and onCreate reads back. onViewCreated fills the titles,
 * tips, optional agreement and two buttons, storing each button's target URL in its view tag.
 * onClick routes by view id: using the prepay sends its URL plus the plan to the host activity's
 * PrepayActionListener; changing card either submits another URL or opens a bank selection dialog
 * that reports back through onPaymentSelected or showCancelMessage. The close, submit and
 * accepted-selection paths remove the fragment with removeSelf.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.selectbank.PaymentSelectionListener;
import com.meituan.android.pay.common.selectbank.SelectBankCloseType;
import com.meituan.android.pay.dialogfragment.SelectBankDialogFragment;
import com.meituan.android.pay.store.PaymentStore;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.pay.model.bean.Prepay;
import com.meituan.android.pay.model.bean.PrepayAgreement;
import com.meituan.android.pay.model.bean.PrepayPromptButtons;
import com.meituan.android.pay.model.bean.PrepayTitle;
import com.meituan.android.pay.retrofit.PayParamsReporter;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;

import java.util.HashMap;

/**
 * Implements PaymentSelectionListener so that it can act as the target fragment of the bank
 * selection dialog opened from the change-card button.
 */
public class PrepayPromptFragment extends PayBaseFragment implements View.OnClickListener, PaymentSelectionListener {

    /**
     * Stays null when no arguments were set or the serialized extra is absent, in which case
     * onViewCreated removes the fragment right away.
     */
    private Prepay prepay;
    /**
     * Falls back to 1 when the argument is missing and is sent as the "plan" value on a prepay
     * submit.
     */
    private int planType;
    /**
     * Only set when the attached activity implements PrepayActionListener; while null, both submit
     * paths in onClick skip submitting.
     */
    private PrepayActionListener listener;
    /**
     * Kept as a field because the agreement checkbox callback toggles its enabled state after the
     * view is built.
     */
    private Button payButton;

    public static PrepayPromptFragment newInstance(Prepay prepay, int planType) {
        PrepayPromptFragment fragment = new PrepayPromptFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_prepay", prepay);
        args.putInt("extra_plan_type", planType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses plain commit, so calling this after the activity has saved its state throws rather than
     * silently dropping the transaction.
     */
    public final void showIn(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.content, this);
        transaction.commit();
    }

    /**
     * commitAllowingStateLoss lets click and dialog callbacks remove the fragment even if the
     * activity state was already saved.
     */
    private void removeSelf() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * The null check covers dialog callbacks that arrive after the fragment's view is gone.
     */
    private void showPromotion() {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.prepay_promotion_container).setVisibility(View.VISIBLE);
    }

    private void hidePromotion() {
        if (getView() == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the prompt's space in the layout while the bank dialog
        // covers it.
        getView().findViewById(R.id.prepay_promotion_container).setVisibility(View.INVISIBLE);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PrepayActionListener) {
            listener = (PrepayActionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            prepay = (Prepay) getArguments().getSerializable("extra_prepay");
            planType = getArguments().getInt("extra_plan_type", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mpay__fragment_prepay_prompt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without prepay data nothing can be shown, so the fragment removes itself and shows the
        // cancel toast.
        if (prepay == null) {
            removeSelf();
            DialogUtils.showToast(getContext(), getContext().getString(R.string.mpay__cancel_msg13));
            return;
        }

        view.findViewById(R.id.prepay_promotion_close).setOnClickListener(this);
        payButton = (Button) view.findViewById(R.id.prepay_use_btn);
        ButtonStyler.applyStyle(getContext(), payButton);

        PrepayTitle title = prepay.getTitle();
        if (title != null) {
            TextView firstTitle = (TextView) view.findViewById(R.id.prepay_promotion_title_first);
            TextView secondTitle = (TextView) view.findViewById(R.id.prepay_promotion_title_second);
            firstTitle.setText(title.getFirstLine());
            secondTitle.setText(title.getSecondLine());
        }
        TextView promptTips = (TextView) view.findViewById(R.id.prepay_promotion_tips);
        promptTips.setText(prepay.getRepaymentTips());

        PrepayAgreement agreement = prepay.getAgreement();
        LinearLayout agreementLayout = (LinearLayout) view.findViewById(R.id.prepay_agreement_container);
        // Only a non-null agreement marked for display shows the agreement row; otherwise the pay
        // button is moved down instead.
        if (agreement != null && agreement.isDisplay()) {
            // 展示协议相关组件
            agreementLayout.setVisibility(View.VISIBLE);
            CheckBox agreementCheckBox = (CheckBox) view.findViewById(R.id.prepay_agreement_checkbox);
            // When the checkbox is allowed, the pay button starts enabled only if the agreement
            // arrives pre-checked, and later follows the checkbox state.
            if (agreement.isPermitCheckbox()) {
                // 展示checkbox
                if (agreement.isChecked()) {
                    agreementCheckBox.setChecked(true);
                    payButton.setEnabled(true);
                } else {
                    agreementCheckBox.setChecked(false);
                    payButton.setEnabled(false);
                }
                agreementCheckBox.setOnCheckedChangeListener(this::setPayButtonEnabled);
            } else {
                // 不展示checkbox,设置默认状态
                agreementCheckBox.setVisibility(View.GONE);
                payButton.setEnabled(true);
            }

            TextView agreementPrefix = (TextView) view.findViewById(R.id.prepay_agreement_prefix);
            agreementPrefix.setText(agreement.getAgreementPrefix());
            TextView agreementLink = (TextView) view.findViewById(R.id.prepay_agreement_link);
            agreementLink.setText(agreement.getAgreementName());
            agreementLink.setOnClickListener(this);
            // The agreement URL rides in the view tag and is read back in onClick to open the
            // page.
            agreementLink.setTag(agreement.getAgreementUrl());
        } else {
            // 不展示协议相关组件
            // 1.隐藏协议相关组件
            agreementLayout.setVisibility(View.GONE);

            // The cast assumes the pay button sits directly in a LinearLayout; the 30dp top margin
            // fills the gap left by the hidden agreement row.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) payButton.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 30.0f), 0, 0);
            payButton.setLayoutParams(layoutParams);
        }

        PrepayPromptButtons promptButtons = prepay.getPromptButtons();
        // When promptButtons is null neither button gets a listener or tag, so tapping them does
        // nothing.
        if (promptButtons != null) {
            payButton.setText(promptButtons.getPrepayButtonText());
            payButton.setOnClickListener(this);
            payButton.setTag(promptButtons.getPrepaySubmitUrl());

            Button changeCardButton = (Button) view.findViewById(R.id.prepay_change_card_btn);
            changeCardButton.setText(promptButtons.getHellopayButtonText());
            changeCardButton.setOnClickListener(this);
            changeCardButton.setTag(promptButtons.getHellopaySubmitUrl());
        }
    }

    /**
     * Matches the OnCheckedChangeListener signature so it can be passed as a method reference; the
     * button simply mirrors the checkbox.
     */
    private void setPayButtonEnabled(CompoundButton buttonView, boolean isChecked) {
        payButton.setEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.prepay_promotion_close) {
            DialogUtils.showToast(getContext(), getContext().getString(R.string.mpay__cancel_msg13));
            removeSelf();
        } else if (viewId == R.id.prepay_agreement_link) {
            String url = (String) v.getTag();
            PayUrlUtils.openUrl(getActivity(), url);
            Analytics.logEvent("b_qkvyrht1", "点击“小美垫付协议”", null, Analytics.EventType.CLICK, null);
        } else if (viewId == R.id.prepay_use_btn) {
            String url = (String) v.getTag();
            // A missing listener or empty URL makes the tap a no-op, leaving the prompt on screen.
            if (listener == null || TextUtils.isEmpty(url)) {
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            // For example, planType 1 gives the map {"plan": "1"} passed along with the submit
            // URL.
            hashMap.put("plan", String.valueOf(planType));
            listener.onPrepaySubmit(url, hashMap);
            // The fragment is removed only after the listener has received the submit.
            removeSelf();
            Analytics.logEvent("b_50wdf3l3", "点击“使用垫付”", null, Analytics.EventType.CLICK, null);
        } else if (viewId == R.id.prepay_change_card_btn) {
            Analytics.logEvent("b_hvnl28p4", "点击“换卡支付”", null, Analytics.EventType.CLICK, null);
            String url = (String) v.getTag();
            // A usable URL takes priority; the bank dialog is the fallback, and with neither a URL
            // nor a payment list page the tap only logs the event.
            if (listener != null && !TextUtils.isEmpty(url)) {
                // 换卡支付：重置支付方式后提交
                PaymentStore.savePayment(new Payment());
                PayParamsReporter.report("pay_type", "cardpay");
                listener.onPrepaySubmit(url, null);
                removeSelf();
            } else if (prepay.getMtPaymentListPage() != null) {
                // 没有提交地址时，弹出银行卡选择框
                SelectBankDialogFragment selectBankDialogFragment = SelectBankDialogFragment.
                        newInstance(prepay.getMtPaymentListPage(),
                                null,
                                SelectBankCloseType.CLOSE,
                                false);
                // Setting this fragment as target lets the dialog deliver the chosen payment or a
                // cancel back to it.
                selectBankDialogFragment.setTargetFragment(PrepayPromptFragment.this, 0);
                selectBankDialogFragment.show(getActivity().getSupportFragmentManager());
                // 此时隐藏promotion框
                hidePromotion();
            }
        }
    }

    @Override
    public final void onPaymentSelected(Payment payment) {
        // The selection is accepted only when the activity can take it, and then the prompt
        // closes; otherwise the hidden prompt is shown again.
        if (getActivity() instanceof PaymentSelectionListener) {
            ((PaymentSelectionListener) getActivity()).onPaymentSelected(payment);
            removeSelf();
        } else {
            showPromotion();
        }
    }

    @Override
    public final void showCancelMessage() {
        DialogUtils.showToast(getContext(), getString(R.string.mpay__cancel_msg14));
        showPromotion();
    }

    @Override
    public final boolean onBackPressed() {
        return true;
    }

    /**
     * Implemented by the host activity to receive a submit URL and optional extra parameters,
     * which are null on the change-card path.
     */
    public interface PrepayActionListener {
        void onPrepaySubmit(String url, HashMap<String, String> hashMap);
    }
}
