/*
 * Shows and edits the password-free payment settings carried by a WalletNoPswPayIdentifyResponse
 * passed in the fragment arguments. The screen has a no-pass checkbox, up to four quota buttons,
 * an optional flash-pay switch and agreement links; closing flash pay can open a feedback dialog.
 * The user's choices live only in the fields noPassOn, selectedQuota and flashPayOn until back is
 * pressed. onBackPressed compares those fields with the response and either sends one setNoPassPay
 * request or finishes the activity at once. The RequestCallback methods tell the settings request
 * and the feedback request apart by request id. Every method first asks PatchProxy whether
 * patchRedirect takes the call and, if it does, runs only the dispatched call instead of its own
 * body.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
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

import com.meituan.android.payaccount.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.payaccount.paymanager.activity.SetNoPassPayActivity;
import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.FeedbackItem;
import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.payaccount.paymanager.bean.UserFeedback;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.paybase.utils.PersistState;
import com.meituan.android.paybase.widgets.agreement.AgreementBean;
import com.meituan.android.paybase.widgets.agreement.AgreementView;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

import java.util.ArrayList;

/**
 * Acts as the click listener for every quota button and as the callback for both network requests
 * it starts, so onClick and the request methods must branch on view id or request id.
 */
public class SetNoPassPayFragment extends PayBaseFragment implements View.OnClickListener, RequestCallback {
    /**
     * Checked at the top of every method through PatchProxy.isSupport; when it takes a call, the
     * rest of that method does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Request ids route the shared RequestCallback methods to the request that finished.
     */
    private static final int REQ_NO_PASS_PAY = 0;
    /**
     * Id of the feedback request sent from submitFeedback or skipFeedback; onRequestFinal shows
     * the close-flash-pay toast for it, and onRequestSuccess ignores it.
     */
    private static final int REQ_FEEDBACK_CONFIRM = 102;
    /**
     * Quota sent with setNoPassPay; it is assigned only in onBackPressed, from selectedQuota, from
     * the default quota or as 0 when no-pass stays off.
     */
    private int quota;
    /**
     * Set by the first back press so that later back presses return true without building or
     * sending a second request.
     */
    @PersistState
    public boolean requested;
    /**
     * Its checked state, not noPassOn, decides which text refreshNoPassInfo shows, so handlers set
     * the box before they refresh the text.
     */
    private CheckBox noPassCheckBox;
    private TextView descText;
    /**
     * Receives the open or close content of the flash-pay block, picked by refreshFlashPayText
     * from the flash-pay checkbox state.
     */
    private TextView flashPayDescText;
    /**
     * Holds the quota button views, each tagged with its Integer quota; updateQuotaButtons walks
     * these children to restyle them.
     */
    private LinearLayout quoteContainer;
    /**
     * Built anew by each showFeedbackDialog call and dismissed by submitFeedback or skipFeedback,
     * because the dialog itself cannot be cancelled.
     */
    private Dialog feedbackDialog;
    //feedbackId代表这次选中的feedback，但是暂时没有提交，是为了提交用
    private int feedbackId;
    // 1 for open, 2 for change quota, 3 for close.
    private int noPassType;
    /**
     * Server state at entry. It is never changed here, so onBackPressed can compare the user's
     * choices against it to decide what changed.
     */
    private WalletNoPswPayIdentifyResponse identifyResponse;
    /**
     * Position of the checked row in the feedback list, or -1 when none is checked;
     * FeedbackAdapter.getView reads it to check one row.
     */
    private int selectedIndex;
    /**
     * Quota the user currently has picked. It starts at the response's default quota in
     * initNoPassView and changes only through onClick.
     */
    private int selectedQuota;

    /**
     * Submit button of the current feedback dialog; onFeedbackItemSelected enables it once a row
     * is picked.
     */
    private Button submitButton;
    /**
     * The user's current no-pass choice, which may differ from identifyResponse.isNoPassOn() until
     * the settings are sent.
     */
    private boolean noPassOn;
    /**
     * The user's current flash-pay choice. It stays false when the flash-pay block is hidden,
     * unless turning no-pass on sets it.
     */
    private boolean flashPayOn;
    private CheckBox flashPayCheckBox;

    /**
     * Starts feedbackId and selectedIndex at the -1 "nothing picked" value, which submitFeedback
     * and FeedbackAdapter test for.
     */
    public SetNoPassPayFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "fb9212cd2ceec6d962cf9143ed1576ef", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb9212cd2ceec6d962cf9143ed1576ef", new Class[0], Void.TYPE);
        } else {
            quota = 0;
            requested = false;
            feedbackId = -1;
            selectedIndex = -1;
        }
    }

    /**
     * Stores the response under the "PswVerifyResponse" key, the same key onCreate reads back.
     */
    public static SetNoPassPayFragment newInstance(WalletNoPswPayIdentifyResponse pswVerifyResponse) {
        if (PatchProxy.isSupport(new Object[]{pswVerifyResponse}, null, patchRedirect, true, "bc4dd4b485e325b025701e6a971809e3", new Class[]{WalletNoPswPayIdentifyResponse.class}, SetNoPassPayFragment.class)) {
            return (SetNoPassPayFragment) PatchProxy.accessDispatch(new Object[]{pswVerifyResponse}, null, patchRedirect, true, "bc4dd4b485e325b025701e6a971809e3", new Class[]{WalletNoPswPayIdentifyResponse.class}, SetNoPassPayFragment.class);
        } else {
            SetNoPassPayFragment fragment = new SetNoPassPayFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PswVerifyResponse", pswVerifyResponse);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "ca82ebba37be6495fba3aa547378a76f", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "ca82ebba37be6495fba3aa547378a76f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // With no arguments identifyResponse stays null, and onViewCreated then binds no views and
        // sets up nothing.
        if (getArguments() != null) {
            identifyResponse = (WalletNoPswPayIdentifyResponse) getArguments().getSerializable("PswVerifyResponse");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "2ef33cee35a2787123465a67e90622a6", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "2ef33cee35a2787123465a67e90622a6", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Inflates without attaching to the container, because the fragment manager attaches
            // the returned view itself.
            return inflater.inflate(R.layout.payaccount_set_no_pass_pay_fragment, container, false);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "3ba5df988dd7667414d3d4e1ba2c2f5d", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "3ba5df988dd7667414d3d4e1ba2c2f5d", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // All view lookups and setup depend on the response being present; without it the fields
        // stay null.
        if (identifyResponse != null) {
            noPassCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            descText = (TextView) view.findViewById(R.id.desc_text);
            quoteContainer = (LinearLayout) view.findViewById(R.id.quote_item_container);
            flashPayCheckBox = (CheckBox) view.findViewById(R.id.flash_pay_checkbox);
            flashPayDescText = (TextView) view.findViewById(R.id.flash_pay_desc_text);
            // The order matters: initNoPassView sets selectedQuota from the default quota before
            // initQuotaButtons reads it, and the checkboxes are bound before any refresh uses
            // them.
            initNoPassView();
            initFlashPay(view);
            initQuotaButtons(selectedQuota);
            initAgreements(view);
        }
    }

    private void initNoPassView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7375684597d9da8fcf599d4021d82c8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7375684597d9da8fcf599d4021d82c8", new Class[0], Void.TYPE);
            return;
        }
        // Sizes the checkbox to the intrinsic width of its checked drawable so the tappable box
        // matches the image.
        noPassCheckBox.getLayoutParams().width = getResources().getDrawable(R.drawable.paycommon__set_no_pass_checked).getIntrinsicWidth();
        selectedQuota = identifyResponse.getDefaultQuota();
        noPassOn = identifyResponse.isNoPassOn();
        noPassCheckBox.setChecked(noPassOn);
        noPassCheckBox.setOnClickListener(this::handleNoPassClick);
        // The text is built from the default quota, which equals selectedQuota at this point.
        refreshNoPassInfo(identifyResponse.getDefaultQuota());
    }

    /**
     * Adapter that lets the checkbox click listener, which receives a View, call toggleNoPass.
     */
    private void handleNoPassClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "fb5efd8d182fa99d3746dff9f63aa312", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "fb5efd8d182fa99d3746dff9f63aa312", new Class[]{View.class}, Void.TYPE);
            return;
        }
        toggleNoPass();
    }

    /**
     * By the time this runs, the tap has already flipped the checkbox, so each branch sets the box
     * explicitly to the state it wants. Turning no-pass on also turns flash pay on. Turning it off
     * while flash pay is on and shown asks for confirmation first, and closeNoPass does the
     * closing. Otherwise no-pass is turned off directly and flash pay is left as it is.
     */
    private void toggleNoPass() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "955990c009cc75f52201cdbac07f2831", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "955990c009cc75f52201cdbac07f2831", new Class[0], Void.TYPE);
            return;
        }
        if (!noPassOn) {
            noPassOn = true;
            noPassCheckBox.setChecked(true);
            updateQuotaButtons(selectedQuota);
            refreshNoPassInfo(selectedQuota);
            // Flash pay is checked even when its block is hidden; refreshFlashPayText returns
            // early only when the response has no flash-pay data.
            flashPayCheckBox.setChecked(true);
            flashPayOn = true;
            refreshFlashPayText();
        } else {
            if (flashPayOn && identifyResponse.getFlashPay() != null && identifyResponse.getFlashPay().isShowFlashPay()) {
                // Puts back the check the tap removed, so no-pass stays on unless the user
                // confirms in the dialog.
                noPassCheckBox.setChecked(true);
                final String no_psw_close_tip = getString(R.string.payaccount_close_no_psw_alert);
                final DialogHelper.DialogBuilder moreDoDailog = new DialogHelper.DialogBuilder(getActivity());
                // The left button only dismisses the dialog and keeps the current state; the right
                // button runs closeNoPass with the dialog so it can dismiss it.
                moreDoDailog.setMessage(no_psw_close_tip).setLeftButton(getString(R.string.payaccount_keep_using), SetNoPassPayFragment::dismissDialogSafely).setRightButton(getString(R.string.payaccount_close), this::closeNoPass).setCanceledOnTouchOutside(false).setCancelable(true).build().show();
            } else {
                noPassCheckBox.setChecked(false);
                noPassOn = false;
                updateQuotaButtons(selectedQuota);
                refreshNoPassInfo(selectedQuota);
            }
        }
    }

    /**
     * Dismisses the dialog if one is given and ignores null. It backs the "keep using" button of
     * the close-no-pass dialog.
     */
    private static void dismissDialogSafely(final Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "b1a5cb22a45149002fa830fcb62ab690", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "b1a5cb22a45149002fa830fcb62ab690", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Confirmed close path: clears no-pass and flash pay together, because flash pay cannot stay
     * on without no-pass.
     */
    private void closeNoPass(final Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "6741596c2ef888a6ab2e16682c01540c", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "6741596c2ef888a6ab2e16682c01540c", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            noPassOn = false;
            noPassCheckBox.setChecked(false);
            updateQuotaButtons(selectedQuota);
            refreshNoPassInfo(selectedQuota);
            flashPayCheckBox.setChecked(false);
            flashPayOn = false;
            refreshFlashPayText();
        }
    }

    /**
     * The flash-pay block is shown only when the response has flash-pay data marked to show.
     * Otherwise the block is hidden, flashPayOn keeps its current value and the checkbox gets no
     * listener.
     */
    private void initFlashPay(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "13be7ce09f41a0de8826fa2937818c82", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "13be7ce09f41a0de8826fa2937818c82", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (identifyResponse.getFlashPay() != null && identifyResponse.getFlashPay().isShowFlashPay()) {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.VISIBLE);
            TextView flashPayText = (TextView) view.findViewById(R.id.flash_pay_text);
            flashPayText.setText(identifyResponse.getFlashPay().getMessage());
            flashPayOn = identifyResponse.getFlashPay().isFlashPayOpen();
            flashPayCheckBox.setChecked(flashPayOn);
            flashPayCheckBox.setOnClickListener(this::toggleFlashPay);
            refreshFlashPayText();
        } else {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.GONE);
        }
    }

    /**
     * Flash pay depends on no-pass. With no-pass off, a tap is undone and a failure toast is
     * shown. With both on, the tap is undone and the close is confirmed in a dialog handled by
     * closeFlashPay. With no-pass on and flash pay off, it is turned on and tracked.
     */
    private void toggleFlashPay(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "484c5a88bfd7f2db1dc8618d5582e1ae", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "484c5a88bfd7f2db1dc8618d5582e1ae", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (noPassOn) {
            if (flashPayOn) {
                flashPayCheckBox.setChecked(true);
                DialogHelper.DialogBuilder close_dialog_tip = new DialogHelper.DialogBuilder(getActivity());
                close_dialog_tip.setMessage(getString(R.string.payaccount_close_flash_pay_alert)).setLeftButton(getString(R.string.payaccount_keep_using), SetNoPassPayFragment::dismissFeedbackDialogSafely).setRightButton(getString(R.string.payaccount_close), this::closeFlashPay).setCanceledOnTouchOutside(false).setCancelable(true).build().show();
            } else {
                flashPayCheckBox.setChecked(true);
                Analytics.trackEvent(getString(R.string.payaccount_mge_cid_wallet_set_no_pass_pay), getString(R.string.payaccount_mge_act_open_flashpay));
                flashPayOn = true;
                refreshFlashPayText();
                PayDialogs.showToast(getActivity(), getString(R.string.payaccount_open_flash_pay_toast));
            }
        } else {
            flashPayCheckBox.setChecked(false);
            flashPayOn = false;
            refreshFlashPayText();
            PayDialogs.showToast(getActivity(), getString(R.string.payaccount_open_flash_pay_fail_toast));
        }
    }

    /**
     * Same null-tolerant dismiss as dismissDialogSafely. It backs the "keep using" button of the
     * close-flash-pay dialog.
     */
    private static void dismissFeedbackDialogSafely(final Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, "946847e84eed65d114eece6eb3630e78", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, "946847e84eed65d114eece6eb3630e78", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs when the user confirms closing flash pay. It unchecks the box and records the change,
     * then either asks for feedback or shows the closed toast.
     */
    private void closeFlashPay(final Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "a5c654d1087dc32a0ca16ebdae678eb6", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "a5c654d1087dc32a0ca16ebdae678eb6", new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        flashPayCheckBox.setChecked(false);
        Analytics.trackEvent(getString(R.string.payaccount_mge_cid_wallet_set_no_pass_pay), getString(R.string.payaccount_mge_act_close_flashpay));
        flashPayOn = false;
        refreshFlashPayText();
        // getFlashPay() is non-null here because the listener that leads here is set only in
        // initFlashPay when flash-pay data exists.
        if (identifyResponse.getFlashPay().isNeedUserFeedBack()) {
            Analytics.trackEvent(getString(R.string.payaccount_mge_cid_wallet_set_no_pass_pay), getString(R.string.payaccount_mge_act_show_feedback_dialog));
            // When feedback is asked for, the closed toast is not shown here; onRequestFinal shows
            // it after the feedback request ends.
            showFeedbackDialog(identifyResponse.getFlashPay().getUserFeedback());
        } else {
            PayDialogs.showToast(getActivity(), getString(R.string.payaccount_close_flash_pay_toast));
        }
    }

    /**
     * Does nothing for null feedback, so in that case the user sees neither a dialog nor the
     * closed toast. The dialog's list reads its rows from identifyResponse, the same object that
     * closeFlashPay passes in.
     */
    @SuppressLint("InflateParams")
    private void showFeedbackDialog(final UserFeedback userFeedback) {
        if (PatchProxy.isSupport(new Object[]{userFeedback}, this, patchRedirect, false, "a5397f755c0f913a2a5865ab85ab0fb5", new Class[]{UserFeedback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userFeedback}, this, patchRedirect, false, "a5397f755c0f913a2a5865ab85ab0fb5", new Class[]{UserFeedback.class}, Void.TYPE);
            return;
        }
        if (userFeedback != null) {
            // Inflated with no parent because the view becomes the dialog's content; the lint
            // check for this is suppressed above.
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.payaccount_feeback_dialog, null);
            feedbackDialog = new Dialog(getActivity(), R.style.payaccount_TransparentDialog);
            TextView title = (TextView) rootView.findViewById(R.id.title);
            title.setText(userFeedback.getTip());
            submitButton = (Button) rootView.findViewById(R.id.submit);
            submitButton.setOnClickListener(this::submitFeedback);
            ImageView closeBtn = (ImageView) rootView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(this::skipFeedback);
            LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
            // Uses the height-capped list so a long list of reasons scrolls inside the dialog.
            FeedbackListView listView = new FeedbackListView(getActivity());
            content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // With an empty or missing list no adapter is set, the list has no rows and
            // onFeedbackItemSelected can never run.
            if (!CollectionUtils2.isEmpty(identifyResponse.getFlashPay().getUserFeedback().getSelectList())) {
                listView.setAdapter(new FeedbackAdapter(getActivity(), identifyResponse.getFlashPay().getUserFeedback().getSelectList()));
            }
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setDivider(getResources().getDrawable(R.drawable.payaccount_padding_divider));
            listView.setOnItemClickListener(this::onFeedbackItemSelected);
            // Neither back nor an outside tap closes the dialog, so it ends only through
            // submitFeedback or skipFeedback, which both clear the selection.
            feedbackDialog.setCancelable(false);
            feedbackDialog.setCanceledOnTouchOutside(false);
            feedbackDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            feedbackDialog.show();
        }
    }

    /**
     * Closes the dialog and, if a row was picked, sends its id as a string with the feedback type.
     * It then resets the selection so the next dialog starts with nothing checked.
     */
    private void submitFeedback(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5ea86598b2c2c941ba3d47b9308cd3c5", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5ea86598b2c2c941ba3d47b9308cd3c5", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        // With nothing picked (-1) no request is sent, so onRequestFinal does not show the closed
        // toast either.
        if (feedbackId >= 0) {
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, REQ_FEEDBACK_CONFIRM).sendUserFeedback(feedbackId + "", identifyResponse.getFlashPay().getUserFeedback().getType());
        }
        selectedIndex = -1;
        feedbackId = -1;
        Analytics.trackEvent(getString(R.string.payaccount_mge_cid_wallet_set_no_pass_pay), getString(R.string.payaccount_mge_act_submit_feedback));
    }

    /**
     * Closing without choosing still sends a feedback request, with "0" in place of an item id,
     * and clears the selection.
     */
    private void skipFeedback(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "5ef80fb65f813d10ae04d1447cd34156", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "5ef80fb65f813d10ae04d1447cd34156", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
        PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, REQ_FEEDBACK_CONFIRM).sendUserFeedback("0", identifyResponse.getFlashPay().getUserFeedback().getType());
        selectedIndex = -1;
        feedbackId = -1;
        Analytics.trackEvent(getString(R.string.payaccount_mge_cid_wallet_set_no_pass_pay), getString(R.string.payaccount_mge_act_close_feedback));
    }

    /**
     * Records the picked row's id for submitFeedback and its position for the adapter, enables
     * submit and redraws the list so only that row is checked.
     */
    private void onFeedbackItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "47dfcf7d4138161528a80edb63cd779b", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "47dfcf7d4138161528a80edb63cd779b", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            FeedbackItem item = (FeedbackItem) (parent.getAdapter().getItem(position));
            feedbackId = item.getId();
            submitButton.setEnabled(true);
            selectedIndex = position;
            ((FeedbackAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Adds one centered AgreementView per non-null agreement below the existing content; nothing
     * is added for a null or empty list.
     */
    private void initAgreements(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6253bf2445c3b8c9ab46bc2601d5327e", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6253bf2445c3b8c9ab46bc2601d5327e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (identifyResponse.getAgreements() != null && identifyResponse.getAgreements().size() > 0) {
            LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
            for (Agreement ag : identifyResponse.getAgreements()) {
                if (ag != null) {
                    AgreementView agree = new AgreementView(getContext());
                    agree.setAgreement(toAgreementBean(ag));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int margin = getResources().getDimensionPixelSize(R.dimen.paycommon__global_padding);
                    // The side margins come from a dimension resource, while the top margin of 8
                    // is in raw pixels.
                    params.setMargins(margin, 8, margin, 0);
                    params.gravity = Gravity.CENTER;
                    content.addView(agree, params);
                }
            }
        }
    }

    /**
     * Copies the name, prefix and URL into the widget bean and marks it as not checkable; a null
     * agreement gives null.
     */
    private AgreementBean toAgreementBean(Agreement agreement) {
        if (PatchProxy.isSupport(new Object[]{agreement}, this, patchRedirect, false, "f6a294825428080e4aa33fae23c006ec", new Class[]{Agreement.class}, AgreementBean.class)) {
            return (AgreementBean) PatchProxy.accessDispatch(new Object[]{agreement}, this, patchRedirect, false, "f6a294825428080e4aa33fae23c006ec", new Class[]{Agreement.class}, AgreementBean.class);
        } else if (agreement == null) {
            return null;
        } else {
            AgreementBean agreementBean = new AgreementBean();
            agreementBean.setName(agreement.getAgreementName());
            agreementBean.setAgreementPrefix(agreement.getAgreementPrefix());
            agreementBean.setUrl(agreement.getAgreementUrl());
            agreementBean.setCanCheck(false);
            return agreementBean;
        }
    }

    /**
     * Reads the checkbox rather than flashPayOn, so callers set the checkbox before calling this.
     * It does nothing when the response has no flash-pay data.
     */
    private void refreshFlashPayText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3707f6d44499c1569abba25f4afc1535", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3707f6d44499c1569abba25f4afc1535", new Class[0], Void.TYPE);
        } else {
            if (identifyResponse.getFlashPay() == null) {
                return;
            }
            if (flashPayCheckBox.isChecked()) {
                flashPayDescText.setText(identifyResponse.getFlashPay().getOpenContent());
            } else {
                flashPayDescText.setText(identifyResponse.getFlashPay().getCloseContent());
            }
        }
    }

    /**
     * When no-pass is checked the text is tip head + quota + tip tail; for example, head "A",
     * quota 200 and tail "B" give "A200B". If the head or tail is empty, or the off text is empty,
     * the previous text stays.
     */
    private void refreshNoPassInfo(final int quota) {
        if (PatchProxy.isSupport(new Object[]{new Integer(quota)}, this, patchRedirect, false, "f1210fb0be226b6de56156eb867342a8", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(quota)}, this, patchRedirect, false, "f1210fb0be226b6de56156eb867342a8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            if (noPassCheckBox.isChecked()) {
                if (identifyResponse.getNoPassOnInfo() != null && !TextUtils.isEmpty(identifyResponse.getNoPassOnInfo().getTipHead()) && !TextUtils.isEmpty(identifyResponse.getNoPassOnInfo().getTipTail())) {
                    final String desc = identifyResponse.getNoPassOnInfo().getTipHead() + quota + identifyResponse.getNoPassOnInfo().getTipTail();
                    descText.setText(desc);
                }
            } else if (!TextUtils.isEmpty(identifyResponse.getNoPassOffInfo())) {
                descText.setText(identifyResponse.getNoPassOffInfo());
            }
        }
    }

    /**
     * Builds at most four buttons, each of zero width and weight 1 so they share the row equally.
     * For example, quotas {200, 500, 1000, 2000, 3000} with quota 500 and no-pass on give four
     * buttons, with 500 pressed and 3000 left out. The pressed case tests the response's on flag,
     * and the other cases test noPassOn; the two are equal at this point.
     */
    @SuppressLint("InflateParams")
    private void initQuotaButtons(int quota) {
        if (PatchProxy.isSupport(new Object[]{new Integer(quota)}, this, patchRedirect, false, "51fa8366c6af7dc9c5bbb3339f3946c1", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(quota)}, this, patchRedirect, false, "51fa8366c6af7dc9c5bbb3339f3946c1", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // A null or empty quota array adds no buttons, and updateQuotaButtons then loops over
            // zero children.
            if (identifyResponse.getQuotas() == null || identifyResponse.getQuotas().length == 0) return;
            int[] quotas = identifyResponse.getQuotas();
            int quotasNum = Math.min(4, quotas.length);
            for (int i = 0; i < quotasNum; i++) {
                View subView = LayoutInflater.from(getActivity()).inflate(R.layout.payaccount_quote_button, null);
                ImageView quote = (ImageView) subView.findViewById(R.id.quote);
                // The autoboxed quota stored here is what onClick and updateQuotaButtons read back
                // to match a button to a quota.
                subView.setTag(quotas[i]);
                TextView quotaText = (TextView) subView.findViewById(R.id.quota_text);
                if (identifyResponse.isNoPassOn() && quotas[i] == quota) {
                    quote.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.payaccount_quote_btn_background_pressed));
                    quotaText.setTextColor(ContextCompat.getColor(getActivity(), R.color.paycommon__white));
                } else if (!noPassOn) {
                    quote.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.payaccount_quote_btn_background_close));
                    quotaText.setTextColor(ContextCompat.getColor(getActivity(), R.color.paycommon_text_color_4));
                } else {
                    quote.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.payaccount_quote_btn_background_unpressed));
                    quotaText.setTextColor(ContextCompat.getColor(getActivity(), R.color.paybase__base_green));
                }
                quotaText.setText(getString(R.string.payaccount_set_no_pass_pay_quota, quotas[i]));
                // Every button shares the fragment as listener; onClick reacts only to views whose
                // id is quote_wrap.
                subView.setOnClickListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 0.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                quoteContainer.addView(subView, params);
            }
        }
    }

    /**
     * Quota taps are ignored while no-pass is off, and a tap on the already-selected quota changes
     * nothing.
     */
    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "cb98780b5816b53af4499fd5c90ab2cd", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "cb98780b5816b53af4499fd5c90ab2cd", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        if (id == R.id.quote_wrap && noPassOn) {
            // The Integer tag is unboxed when compared with the int, so the values are compared
            // rather than the references.
            if ((Integer) v.getTag() != selectedQuota) {
                selectedQuota = (Integer) v.getTag();
                updateQuotaButtons(selectedQuota);
                refreshNoPassInfo(selectedQuota);
            }
        }
    }

    /**
     * Gives each button one of three looks: pressed for the selected quota while no-pass is on,
     * grey for every button while it is off, and green outline for the rest. Each child is cast to
     * FrameLayout, so the button layout's root must be one.
     */
    private void updateQuotaButtons(int quota) {
        if (PatchProxy.isSupport(new Object[]{new Integer(quota)}, this, patchRedirect, false, "7912a8f74ccaa3427519bc6ac7a8ecf5", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(quota)}, this, patchRedirect, false, "7912a8f74ccaa3427519bc6ac7a8ecf5", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int i = 0; i < quoteContainer.getChildCount(); i++) {
            FrameLayout subView = (FrameLayout) quoteContainer.getChildAt(i);
            ImageView quote = (ImageView) subView.findViewById(R.id.quote);
            TextView quotaText = (TextView) subView.findViewById(R.id.quota_text);
            if (noPassOn && (Integer) subView.getTag() == quota) {
                quote.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.payaccount_quote_btn_background_pressed));
                quotaText.setTextColor(ContextCompat.getColor(getActivity(), R.color.paycommon__white));
            } else if (!noPassOn) {
                quote.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.payaccount_quote_btn_background_close));
                quotaText.setTextColor(ContextCompat.getColor(getActivity(), R.color.paycommon_text_color_4));
            } else {
                quote.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.payaccount_quote_btn_background_unpressed));
                quotaText.setTextColor(ContextCompat.getColor(getActivity(), R.color.paybase__base_green));
            }
        }
    }

    // Sends the changed settings once; finishes directly when nothing changed.
    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "61942f29f8a40967851ba852a9198dab", new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "61942f29f8a40967851ba852a9198dab", new Class[0], Boolean.TYPE);
        } else {
            // A repeated back press is swallowed while the first press's request runs or the
            // activity finishes.
            if (requested) {
                return true;
            }

            // Case table: server on and user off gives type 3; both on with a new quota gives type
            // 2 with that quota (default 500, pick 1000, sends 2 and 1000). Server off and user on
            // gives type 1 with the selected quota. Both on with the same quota, or both off,
            // change nothing, so needPost becomes false.
            boolean needPost = true;
            if (identifyResponse.isNoPassOn() && !noPassOn) {
                noPassType = 3;
            } else if (identifyResponse.isNoPassOn() && noPassOn && identifyResponse.getDefaultQuota() != selectedQuota) {
                noPassType = 2;
                quota = selectedQuota;
            } else if (!identifyResponse.isNoPassOn() && noPassOn) {
                noPassType = 1;
                quota = selectedQuota;
            } else if (identifyResponse.isNoPassOn()) {
                noPassType = 1;
                quota = identifyResponse.getDefaultQuota();
                needPost = false;
            } else {
                noPassType = 3;
                quota = 0;
                needPost = false;
            }
            // Flash pay counts only when its block is shown. A changed flash-pay choice forces a
            // request even when no-pass did not change; in that case the no-pass fields carry the
            // unchanged values chosen above.
            int flashPay = 0;
            if (identifyResponse.getFlashPay() != null && identifyResponse.getFlashPay().isShowFlashPay()) {
                if (identifyResponse.getFlashPay().isFlashPayOpen() && !flashPayOn) {
                    flashPay = 0;
                    needPost = true;
                } else if (!identifyResponse.getFlashPay().isFlashPayOpen() && flashPayOn) {
                    flashPay = 1;
                    needPost = true;
                } else {
                    flashPay = identifyResponse.getFlashPay().isFlashPayOpen() ? 1 : 0;
                }
            }
            if (needPost) {
                // When flash-pay data exists but is hidden, the flash-pay argument is null. In
                // every other case it is sent as a string, which is "0" when the response has no
                // flash-pay data at all.
                if (identifyResponse.getFlashPay() != null && !identifyResponse.getFlashPay().isShowFlashPay())
                    PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, REQ_NO_PASS_PAY).setNoPassPay(noPassType + "", quota + "", identifyResponse.getDefaultQuota() + "", PayContextUtils.getContextInfo(getActivity()), null);
                else
                    PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, REQ_NO_PASS_PAY).setNoPassPay(noPassType + "", quota + "", identifyResponse.getDefaultQuota() + "", PayContextUtils.getContextInfo(getActivity()), flashPay + "");
            } else {
                // With nothing to send, the activity is finished right away.
                finishActivity();
            }
            // Set whether a request was sent or the activity was finished, so the guard above
            // always applies to later presses.
            requested = true;
            return true;
        }
    }

    /**
     * Only the settings request shows the server's message as a success toast; the feedback
     * request shows nothing here.
     */
    @Override
    public final void onRequestSuccess(final int reqId, final Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqId), data}, this, patchRedirect, false, "3c123ea0d5d5175fc72c255c78a2df28", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqId), data}, this, patchRedirect, false, "3c123ea0d5d5175fc72c255c78a2df28", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (reqId == REQ_NO_PASS_PAY) {
            PayDialogs.showToast(getActivity(), ((SetNoPassPayResponse) data).getMessage(), PayDialogs.ToastType.TOAST_TYPE_SUCCESS);
        }
    }

    /**
     * A PayException of level 1 from the settings request is shown as an exception toast with its
     * message; every other error goes to ErrorUtils together with the settings activity class.
     */
    @Override
    public final void onRequestException(final int reqId, final Exception e) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqId), e}, this, patchRedirect, false, "327102763f02adc4ab79d8da5619fd87", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqId), e}, this, patchRedirect, false, "327102763f02adc4ab79d8da5619fd87", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        if (reqId == REQ_NO_PASS_PAY && (e instanceof PayException) && ((PayException) e).getLevel() == 1) {
            PayDialogs.showToast(getActivity(), e.getMessage(), PayDialogs.ToastType.TOAST_TYPE_EXCEPTION);
        } else {
            ErrorUtils.handleException(getActivity(), e, SetNoPassPayActivity.class);
        }
    }

    /**
     * For the settings request the activity is finished here, which closes the screen once that
     * request ends. The feedback request instead shows the closed toast that closeFlashPay skipped
     * when it opened the dialog.
     */
    @Override
    public final void onRequestFinal(final int reqId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqId)}, this, patchRedirect, false, "9e272ca3c239245ee32321aca9d8c73a", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqId)}, this, patchRedirect, false, "9e272ca3c239245ee32321aca9d8c73a", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (reqId == REQ_NO_PASS_PAY) {
            finishActivity();
        }
        if (reqId == REQ_FEEDBACK_CONFIRM) {
            PayDialogs.showToast(getActivity(), getString(R.string.payaccount_close_flash_pay_toast));
        }
        // Hides the progress shown in onRequestStart, whichever request ended.
        hideProgress();
    }

    /**
     * Shows progress for both requests; onRequestFinal hides it.
     */
    @Override
    public final void onRequestStart(final int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, patchRedirect, false, "1977c3a972b6e597e2efe6d88a8cc6b2", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, patchRedirect, false, "1977c3a972b6e597e2efe6d88a8cc6b2", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    /**
     * Needs the fragment to be attached, because getActivity() is dereferenced directly.
     */
    private void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8313ed4b53195b770ab3d2a169a0b84b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8313ed4b53195b770ab3d2a169a0b84b", new Class[0], Void.TYPE);
            return;
        }
        getActivity().finish();
    }

    /**
     * Declared as an inner class so getView can read the fragment's selectedIndex to decide which
     * row is checked.
     */
    final class FeedbackAdapter extends BaseListAdapter<FeedbackItem> {
        public static ChangeQuickRedirect patchRedirect;

        public FeedbackAdapter(Context context, ArrayList<FeedbackItem> list) {
            super(context, list);
            if (PatchProxy.isSupportConstructor(new Object[]{SetNoPassPayFragment.this, context, list}, this, patchRedirect, false, "47f7a07f8640a1d60ec5f1329913e4bd", new Class[]{SetNoPassPayFragment.class, Context.class, ArrayList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SetNoPassPayFragment.this, context, list}, this, patchRedirect, false, "47f7a07f8640a1d60ec5f1329913e4bd", new Class[]{SetNoPassPayFragment.class, Context.class, ArrayList.class}, Void.TYPE);
            }
        }

        @Override
        @SuppressLint("InflateParams")
        public final View getView(final int position, View convertView, final ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "908cabe7b3950e5d0912664397bf685b", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "908cabe7b3950e5d0912664397bf685b", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            } else {
                // Reuses the recycled row view when the list gives one and inflates a new row only
                // when none is given.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.payaccount_feedback_item, null);
                }
                TextView label = (TextView) convertView.findViewById(R.id.text);
                label.setText(getItem(position).getMessage());
                // The checkbox is set on every bind because a reused row still holds the checked
                // state of the row it last showed.
                if (position == selectedIndex) {
                    ((CheckBox) convertView.findViewById(R.id.button)).setChecked(true);
                } else {
                    ((CheckBox) convertView.findViewById(R.id.button)).setChecked(false);
                }
                return convertView;
            }
        }
    }

    /**
     * A ListView whose height is capped at a dimension resource so the feedback dialog does not
     * grow past it.
     */
    static final class FeedbackListView extends ListView {
        public static ChangeQuickRedirect patchRedirect;

        public FeedbackListView(Context context) {
            super(context);
            if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "7e2e31f3252cd8b75cf33aa35d01210d", new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "7e2e31f3252cd8b75cf33aa35d01210d", new Class[]{Context.class}, Void.TYPE);
            }
        }

        // Caps the list height at the feedback content max height.
        @Override
        public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "7a39683759c17aadf795210f1280e5bd", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "7a39683759c17aadf795210f1280e5bd", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                // An AT_MOST spec lets the list take only the height its rows need, up to this
                // maximum; the width spec is passed on unchanged.
                int hSize = (int) getResources().getDimension(R.dimen.payaccount_feedback_content_max_height);
                int hSpec = View.MeasureSpec.makeMeasureSpec(hSize, View.MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, hSpec);
            }
        }
    }
}
