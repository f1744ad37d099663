/*
 * Shows the password-free payment settings screen built from a PswVerifyResponse: a switch, up to
 * four quota buttons, an optional flash-pay switch with its own confirm and feedback flow, and
 * agreement links. Every toggle and quota tap only changes local state (noPassOn, flashPayOn,
 * selectedQuota) and redraws the views. Nothing is sent until the back press, which compares that
 * local state with the response's original values and either sends one SetNoPassRequest (request
 * code 0) or goes straight to the pay manager screen. Feedback submissions use request code 102,
 * and the close-flash-pay toast for them is shown when that request finishes.
 */
package com.meituan.android.wallet.paywithoutpassword;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.WebView.WebViewOldActivity;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.FeedbackItem;
import com.meituan.android.wallet.paywithoutpassword.bean.PswVerifyResponse;
import com.meituan.android.payaccount.paymanager.bean.UserFeedback;
import com.meituan.android.wallet.paymanager.request.FeedbackSubmitRequest;
import com.meituan.android.wallet.paymanager.request.SetNoPassRequest;

/**
 * Acts as the click listener for the quota buttons and as the callback for both request codes, 0
 * for the settings save and 102 for flash-pay feedback.
 */
public class SetNoPassPayFragment extends PayBaseFragment implements View.OnClickListener, RequestCallback {

    /**
     * Quota the user has picked; starts as the response's default quota and is what gets sent when
     * the switch ends up on.
     */
    private int selectedQuota;
    /**
     * Local on/off state of the switch; response.isNoPassOn() keeps the original value so
     * onBackPressed can tell what changed.
     */
    private boolean noPassOn;
    private CheckBox noPassCheckBox;
    private Button submitButton;
    private TextView descText;
    private TextView flashPayDescText;
    private LinearLayout quoteContainer;
    /**
     * Read-only source of all initial values and texts; when it is null onViewCreated binds no
     * views, and the other methods would then fail on null views.
     */
    private PswVerifyResponse response;
    private boolean flashPayOn;
    private CheckBox flashPayCheckBox;

    private Dialog feedbackDialog;
    /**
     * Code sent to the server: 1 open, 2 change quota, 3 close, chosen in onBackPressed.
     */
    private int operationType;
    private int quota = 0;
    /**
     * Set once the back press has been handled and never cleared here, so later back presses do
     * nothing.
     */
    public boolean requesting = false;


    /**
     * The argument key must match the one read in onCreate.
     */
    public static SetNoPassPayFragment newInstance(PswVerifyResponse response) {
        SetNoPassPayFragment fragment = new SetNoPassPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("PswVerifyResponse", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = (PswVerifyResponse) getArguments().getSerializable("PswVerifyResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallet__set_no_pass_pay_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupNoPassSwitch must run before addQuotaButtons, because it sets selectedQuota, which
        // is the value passed to addQuotaButtons.
        if (response != null) {
            noPassCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            descText = (TextView) view.findViewById(R.id.desc_text);
            quoteContainer = (LinearLayout) view.findViewById(R.id.quote_item_container);

            flashPayCheckBox = (CheckBox) view.findViewById(R.id.flash_pay_checkbox);
            flashPayDescText = (TextView) view.findViewById(R.id.flash_pay_desc_text);
            setupNoPassSwitch();

            setupFlashPay(view);

            addQuotaButtons(selectedQuota);
            addAgreements(view);
        }


    }

    private void setupNoPassSwitch() {
        // Sizes the switch to the width of its checked drawable so the switch image is not
        // stretched.
        noPassCheckBox.getLayoutParams().width = getResources().getDrawable(R.drawable.paycommon__set_no_pass_checked).getIntrinsicWidth();
        selectedQuota = response.getDefaultQuota();
        noPassOn = response.isNoPassOn();
        noPassCheckBox.setChecked(noPassOn);
        noPassCheckBox.setOnClickListener(v -> onNoPassSwitchClick());
        updateNoPassText(response.getDefaultQuota());
    }

    final void onNoPassSwitchClick() {
        toggleNoPassPay();
    }

    /**
     * A CheckBox flips its own checked state before its click listener runs, so each branch sets
     * the box explicitly to the state the logic decides on.
     */
    private void toggleNoPassPay() {
        if (!noPassOn) {
            noPassOn = true;
            noPassCheckBox.setChecked(true);
            updateQuotaSelection(selectedQuota);
            updateNoPassText(selectedQuota);
            DialogUtils.showToast(getActivity(), R.string.wallet__open_no_psw_pay);

            //自动开启flashpay
            flashPayCheckBox.setChecked(true);
            flashPayOn = true;
            updateFlashPayText();
        } else {
            // With flash pay on and shown, closing needs confirmation: the box is forced back to
            // checked and noPassOn stays true until closeNoPassPay runs from the dialog.
            if (flashPayOn && response.getFlashPay() != null && response.getFlashPay().isShowFlashPay()) {
                noPassCheckBox.setChecked(true);

                DialogUtils.showDialog(getActivity(), null, getString(R.string.wallet__close_no_psw_alert), getString(R.string.wallet__keep_using), getString(R.string.wallet__close), SetNoPassPayFragment::dismissDialog, this::closeNoPassPay, false, false);
            } else {
                noPassCheckBox.setChecked(false);
                noPassOn = false;
                updateQuotaSelection(selectedQuota);
                updateNoPassText(selectedQuota);
                DialogUtils.showToast(getActivity(), R.string.wallet__close_no_psw_pay);
            }
        }


    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Confirmed close from the dialog: turns both switches off together, since flash pay cannot
     * stay on without password-free payment.
     */
    private void closeNoPassPay(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        noPassOn = false;
        noPassCheckBox.setChecked(false);
        updateQuotaSelection(selectedQuota);
        updateNoPassText(selectedQuota);

        flashPayCheckBox.setChecked(false);
        flashPayOn = false;
        updateFlashPayText();
        DialogUtils.showToast(getActivity(), R.string.wallet__close_no_psw_pay);
    }

    /**
     * Flash-pay listeners and state are only set up when the response asks to show flash pay;
     * otherwise flashPayOn stays false and the row is gone.
     */
    private void setupFlashPay(View view) {
        if (response.getFlashPay() != null && response.getFlashPay().isShowFlashPay()) {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.flash_pay_text)).setText(response.getFlashPay().getMessage());
            flashPayOn = response.getFlashPay().isFlashPayOpen();
            flashPayCheckBox.setChecked(flashPayOn);
            flashPayCheckBox.setOnClickListener(v -> toggleFlashPay());
            updateFlashPayText();
        } else {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.GONE);
        }
    }

    /**
     * Flash pay can only be turned on while the switch is on; otherwise the box is forced off and
     * a failure toast is shown. Turning it off goes through a confirm dialog that ends in
     * closeFlashPay.
     */
    final void toggleFlashPay() {
        if (noPassOn) {
            if (flashPayOn) {
                flashPayCheckBox.setChecked(true);
                DialogUtils.showDialog(getActivity(), null, getString(R.string.wallet__close_flash_pay_alert), getString(R.string.wallet__keep_using), getString(R.string.wallet__close), SetNoPassPayFragment::dismissDialogQuietly, this::closeFlashPay, false, false);
            } else {
                flashPayCheckBox.setChecked(true);
                MgeTracker.track(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_open_flashpay));
                flashPayOn = true;
                updateFlashPayText();
                DialogUtils.showToast(getActivity(), getString(R.string.wallet__open_flash_pay_toast));
            }
        } else {
            flashPayCheckBox.setChecked(false);
            flashPayOn = false;
            updateFlashPayText();
            DialogUtils.showToast(getActivity(), getString(R.string.wallet__open_flash_pay_fail_toast));
        }
    }

    private static void dismissDialogQuietly(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only reachable from the flash-pay dialog, so getFlashPay() is non-null here. When feedback
     * is needed the close toast is delayed until the feedback request finishes (request code 102
     * in onRequestFinal).
     */
    private void closeFlashPay(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        flashPayCheckBox.setChecked(false);

        MgeTracker.track(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_close_flashpay));
        flashPayOn = false;
        updateFlashPayText();

        if (response.getFlashPay().isNeedUserFeedBack()) {
            MgeTracker.track(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_show_feedback_dialog));
            showFeedbackDialog(response.getFlashPay().getUserFeedback());
        } else {
            DialogUtils.showToast(getActivity(), getString(R.string.wallet__close_flash_pay_toast));
        }
    }

    private void showFeedbackDialog(UserFeedback feedback) {
        // A null feedback object means no dialog and no 102 request, so no close toast is shown on
        // that path.
        if (feedback != null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__feeback_dialog, null);
            // The dialog cannot be cancelled by back or by touching outside, so it only ends
            // through submitFeedback or closeFeedback, both of which clear the selection.
            feedbackDialog = new Dialog(getActivity(), R.style.TransparentDialog);
            ((TextView) dialogView.findViewById(R.id.title)).setText(feedback.getTip());
            submitButton = (Button) dialogView.findViewById(R.id.submit);
            submitButton.setOnClickListener(v -> submitFeedback());
            ((ImageView) dialogView.findViewById(R.id.close_btn)).setOnClickListener(v -> closeFeedback());

            LinearLayout container = (LinearLayout) dialogView.findViewById(R.id.content);
            // The list view and adapter both get this fragment; the package-visible
            // selectedFeedbackPosition is the selection state onFeedbackItemSelected updates
            // before refreshing the list.
            ListView listView = new FeedbackListView(this, getActivity());
            container.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            listView.setAdapter(new FeedbackListAdapter(this, getActivity(), response.getFlashPay().getUserFeedback().getSelectList()));
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setDivider(getResources().getDrawable(R.drawable.wallet__padding_divider));
            listView.setOnItemClickListener((parent, itemView, position, id) -> onFeedbackItemSelected(parent, position));
            feedbackDialog.setCancelable(false);
            feedbackDialog.setCanceledOnTouchOutside(false);
            feedbackDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            feedbackDialog.show();

        }
    }

    /**
     * Row index of the chosen reason, or -1 when none; reset whenever the dialog closes.
     */
    int selectedFeedbackPosition = -1;

    /**
     * A request is sent only when an item was chosen (id >= 0). With no choice nothing is sent, so
     * the 102 completion toast never appears.
     */
    final void submitFeedback() {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }

        if (selectedFeedbackId >= 0) {
            FeedbackSubmitRequest request = new FeedbackSubmitRequest(selectedFeedbackId,
                    response.getFlashPay().getUserFeedback().getType());
            request.execute(this, 102);
        }

        selectedFeedbackPosition = -1;
        selectedFeedbackId = -1;
        MgeTracker.track(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_submit_feedback));
    }

    final void closeFeedback() {
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }

        // Closing without a choice still reports to the server, sending id 0 with the feedback
        // type.
        FeedbackSubmitRequest request = new FeedbackSubmitRequest(0,
                response.getFlashPay().getUserFeedback().getType());
        request.execute(this, 102);
        selectedFeedbackPosition = -1;
        selectedFeedbackId = -1;
        MgeTracker.track(getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), getString(R.string.wallet__mge_act_close_feedback));
    }


    /**
     * Server id of the chosen reason; -1 means nothing chosen.
     */
    private int selectedFeedbackId = -1;

    /**
     * Stores both the id and the row, enables submit, and redraws the list so the adapter can show
     * the new selection.
     */
    private void onFeedbackItemSelected(AdapterView<?> adapterView, int position) {
        FeedbackItem feedbackItem = (FeedbackItem) (adapterView.getAdapter()).getItem(position);
        selectedFeedbackId = feedbackItem.getId();
        submitButton.setEnabled(true);
        selectedFeedbackPosition = position;
        ((FeedbackListAdapter) adapterView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Adds one centred row per agreement under R.id.content: a grey prefix, plus a tappable
     * coloured name only when the name is non-empty.
     */
    private void addAgreements(View view) {
        if (response.getAgreements() != null && response.getAgreements().size() > 0) {
            LinearLayout container = (LinearLayout) view.findViewById(R.id.content);
            for (Agreement agreement : response.getAgreements()) {
                LinearLayout agreementLayout = new LinearLayout(getActivity());
                agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
                agreementLayout.setGravity(Gravity.CENTER);
                TextView agreementPrefix = new TextView(getActivity());
                agreementPrefix.setText(agreement.getAgreementPrefix());
                agreementPrefix.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_desc));
                agreementPrefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                agreementLayout.addView(agreementPrefix, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                if (!TextUtils.isEmpty(agreement.getAgreementName())) {
                    TextView agreementName = new TextView(getActivity());
                    agreementName.setText(agreement.getAgreementName());
                    agreementName.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_url));
                    agreementName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    agreementLayout.addView(agreementName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    agreementName.setOnClickListener(v -> openAgreement(agreement));
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so this is an 8px top gap, not 8dp.
                layoutParams.setMargins(0, 8, 0, 0);
                container.addView(agreementLayout, layoutParams);
            }

        }
    }

    /**
     * Agreements without a URL have a name that does nothing when tapped.
     */
    private void openAgreement(Agreement agreement) {
        if (!TextUtils.isEmpty(agreement.getAgreementUrl())) {
            WebViewOldActivity.open(getActivity(), agreement.getAgreementUrl());
        }
    }

    /**
     * Uses the checkbox's checked state rather than flashPayOn, so callers set the checkbox first,
     * as every caller here does.
     */
    private void updateFlashPayText() {
        if (response.getFlashPay() != null) {
            if (flashPayCheckBox.isChecked()) {
                flashPayDescText.setText(response.getFlashPay().getOpenContent());
            } else {
                flashPayDescText.setText(response.getFlashPay().getCloseContent());
            }
        }

    }

    /**
     * The on-text is built as head + quota + tail, e.g. head "up to " with quota 500 gives "up to
     * 500" followed by the tail. If either part is empty, or the off-text is empty, the previous
     * text stays in place.
     */
    private void updateNoPassText(int defaultQuota) {
        if (noPassCheckBox.isChecked()) {
            if (response.getNoPassOnInfo() != null) {
                if (!TextUtils.isEmpty(response.getNoPassOnInfo().getTipHead()) && !TextUtils.isEmpty(response.getNoPassOnInfo().getTipTail())) {
                    String desc = response.getNoPassOnInfo().getTipHead() + defaultQuota +
                            response.getNoPassOnInfo().getTipTail();
                    descText.setText(desc);
                }

            }
        } else {
            if (!TextUtils.isEmpty(response.getNoPassOffInfo())) {
                descText.setText(response.getNoPassOffInfo());
            }
        }
    }

    /**
     * Creates at most four buttons: with quotas {200, 500, 1000, 2000, 3000} only the first four
     * appear. Each button is tagged with its quota value, which onClick and updateQuotaSelection
     * read back.
     */
    private void addQuotaButtons(int selectedQuota) {
        if (response.getQuotas() != null && response.getQuotas().length != 0) {
            int[] quotas = response.getQuotas();
            int count = Math.min(4, quotas.length);

            for (int i = 0; i < count; ++i) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__quote_button, null);
                ImageView quote = (ImageView) view.findViewById(R.id.quote);
                view.setTag(quotas[i]);
                TextView textView = (TextView) view.findViewById(R.id.quota_text);
                // At setup noPassOn equals response.isNoPassOn(), so this matches the highlighting
                // updateQuotaSelection gives later.
                if (response.isNoPassOn() && quotas[i] == selectedQuota) {
                    quote.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_pressed));
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    quote.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_unpressed));
                    if (!noPassOn) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_desc));
                    }

                }
                textView.setText(getString(R.string.wallet__set_no_pass_pay_quota, quotas[i]));
                view.setOnClickListener(this);
                // Zero width with weight 1 gives every button an equal share of the row, e.g. a
                // quarter each for four buttons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 0.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                quoteContainer.addView(view, layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only quota buttons are handled. Taps are ignored while the switch is off or when the
        // tapped quota is already selected.
        if (v.getId() == R.id.quote_wrap) {
            if (noPassOn && (int) v.getTag() != selectedQuota) {
                selectedQuota = (int) v.getTag();
                updateQuotaSelection(selectedQuota);
                updateNoPassText(selectedQuota);
            }
        }
    }

    /**
     * Redraws every quota button: the selected one gets the pressed background and white text
     * while the switch is on. Other buttons get the unpressed background with white text when off
     * and grey text when on.
     */
    private void updateQuotaSelection(int selectedQuota) {
        for (int i = 0; i < quoteContainer.getChildCount(); ++i) {
            // Assumes each quota button's root view is a FrameLayout; another root type would
            // throw here.
            FrameLayout itemWrap = (FrameLayout) quoteContainer.getChildAt(i);
            ImageView quote = (ImageView) itemWrap.findViewById(R.id.quote);
            TextView textView = (TextView) itemWrap.findViewById(R.id.quota_text);
            if (noPassOn && (int) itemWrap.getTag() == selectedQuota) {
                quote.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_pressed));
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (!noPassOn) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.wallet__set_no_pass_desc));
                }

                quote.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_unpressed));
            }
        }

    }

    /**
     * Always consumes the back press. It turns the difference between the response and the local
     * state into one request, or goes straight to the pay manager when nothing changed.
     */
    @Override
    public final boolean onBackPressed() {
        //发送请求开启免密支付
        if (!requesting) {
            boolean needRequest = true;
            //1开启2修改额度3关闭
            if (response.isNoPassOn() && !noPassOn) {
                operationType = 3;
            } else if (response.isNoPassOn() && noPassOn && response.getDefaultQuota() != selectedQuota) {
                operationType = 2;
                quota = selectedQuota;
            } else if (!response.isNoPassOn() && noPassOn) {
                operationType = 1;
                quota = selectedQuota;
            } else if (response.isNoPassOn()) {
                operationType = 1;
                quota = response.getDefaultQuota();
                needRequest = false;
            } else {
                operationType = 3;
                quota = 0;
                needRequest = false;
            }

            boolean showFlashPay = response.getFlashPay() != null && response.getFlashPay().isShowFlashPay();
            // Flash operation: 0 when it was open and is now off, and also when it stays closed; 1
            // when it is newly turned on or stays open. Only a change sets needRequest.
            int flashPayOp = 0;
            if (showFlashPay) {
                if (response.getFlashPay().isFlashPayOpen() && !flashPayOn) {
                    flashPayOp = 0;
                    needRequest = true;
                } else if (!response.getFlashPay().isFlashPayOpen() && flashPayOn) {
                    flashPayOp = 1;
                    needRequest = true;
                } else if (response.getFlashPay().isFlashPayOpen()) {
                    flashPayOp = 1;
                }
            }

            if (needRequest) {
                // The extra flash-pay argument is sent only when flash pay is shown.
                if (!showFlashPay) {
                    SetNoPassRequest request = new SetNoPassRequest(operationType, quota,
                            PayContextUtils.getContextInfo(getActivity()), response.getDefaultQuota());
                    request.execute(this, 0);
                } else {
                    SetNoPassRequest request = new SetNoPassRequest(operationType, quota,
                            PayContextUtils.getContextInfo(getActivity()), response.getDefaultQuota(), flashPayOp);
                    request.execute(this, 0);
                }
            } else {
                openPayManager();
            }

            // Set even when no request is sent, because the screen is leaving in that case too.
            requesting = true;
        }
        return true;
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (requestCode == 0) {
            // Uses the application context so the toast still shows while the activity is being
            // replaced by the pay manager.
            DialogUtils.showToast(getActivity().getApplicationContext(), getString(R.string.wallet__set_no_pass_pay_toast));
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception exp) {
        // Error handling is given WalletActivity.class along with the exception.
        ErrorUtils.handleException(getActivity(), exp, WalletActivity.class);
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        // The settings request (code 0) always ends on the pay manager screen, whether it
        // succeeded or failed. requesting is never reset, so the user cannot resend from here.
        if (requestCode == 0) {
            hideProgress();
            openPayManager();
        }

        // Final step of the close-flash-pay flow after feedback is submitted or dismissed, shown
        // even if the feedback request failed.
        if (requestCode == 102) {
            DialogUtils.showToast(getActivity(), getString(R.string.wallet__close_flash_pay_toast));
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        // Only the settings request shows progress; the feedback request runs without it.
        if (requestCode == 0) {
            showProgress();
        }
    }

    private void openPayManager() {
        Intent intent = new Intent(getActivity(), MeituanPayManagerActivity.class);
        // CLEAR_TOP reuses an existing MeituanPayManagerActivity in the task and finishes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
