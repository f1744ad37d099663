/*
 * Lets the user turn no-password payment and flash pay on or off and pick a payment quota, using a
 * server identify response passed in through the fragment arguments. onCreate reads that response.
 * onViewCreated then builds the no-password checkbox, the flash-pay section, the quota buttons and
 * the agreement links from it. Checkbox and quota clicks only change the local fields noPassOn,
 * flashPayOn and selectedQuota. Nothing is saved until back is pressed: onBackPressed compares
 * those fields with the response and either sends one SetNoPassRequest with request code 0 or
 * finishes at once. Turning flash pay off can open a feedback dialog whose answer is sent with
 * request code 102, and the RequestCallback methods handle both codes.
 */
package com.meituan.android.wallet.paymanager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paybase.utils.Persistent;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.payaccount.paymanager.bean.Agreement;
import com.meituan.android.payaccount.paymanager.bean.FeedbackItem;
import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.payaccount.paymanager.bean.UserFeedback;
import com.meituan.android.wallet.paymanager.request.FeedbackSubmitRequest;
import com.meituan.android.wallet.paymanager.request.SetNoPassRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves as its own click listener for the quota buttons and as the callback for both requests it
 * sends. Request code 0 is the settings change and request code 102 is the flash-pay feedback.
 */
public class SetNoPassPayFragment extends PayBaseFragment implements View.OnClickListener, RequestCallback {
    /**
     * Hook passed to every PatchProxy.isSupport check in this class. When that check returns true,
     * the method hands its arguments to PatchProxy.accessDispatch and its own body below is
     * skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Server state on entry, read from the arguments in onCreate. Every later check of what the
     * user changed uses it as the baseline, and the views are filled only when it is non-null.
     */
    private WalletNoPswPayIdentifyResponse identifyResponse;
    private CheckBox noPassCheckBox;
    private TextView descText;
    private LinearLayout quoteContainer;
    /**
     * Quota sent with the settings request. onBackPressed fills it, and it stays 0 on the turn-off
     * path (payMode 3) because that branch never assigns it.
     */
    private int quota = 0;
    /**
     * Mode passed to SetNoPassRequest, chosen in onBackPressed: 3 turns the feature off, 2 changes
     * only the quota, and 1 turns it on or keeps it on.
     */
    private int payMode;
    /**
     * Set once onBackPressed has acted, so later back presses send nothing more and only consume
     * the event.
     */
    @Persistent
    public boolean requested = false;
    private CheckBox flashPayCheckBox;
    private TextView flashPayDescText;
    /**
     * Created by showFeedbackDialog and dismissed by both the submit handler and the close
     * handler.
     */
    private Dialog feedbackDialog;
    /**
     * Enabled in onFeedbackItemSelected once the user picks a feedback choice.
     */
    private Button submitButton;
    /**
     * A value of -1 means no feedback choice is picked. submitFeedback sends nothing while this id
     * is negative, and both the submit and close handlers reset it and the index below to -1.
     */
    private int selectedFeedbackId = -1;
    /**
     * Row position FeedbackAdapter compares against, so that only the picked row shows a checked
     * box.
     */
    private int selectedFeedbackIndex = -1;
    /**
     * Quota currently highlighted. It starts at the response default in setupNoPassCheckBox and
     * changes only through quota button clicks in onClick.
     */
    private int selectedQuota;
    /**
     * Local, unsaved on/off states. onBackPressed compares them with the response's isNoPassOn and
     * isFlashPayOpen to decide what to send.
     */
    private boolean noPassOn;
    private boolean flashPayOn;

    /**
     * Stores the response under the key PswVerifyResponse, the same key onCreate reads back. Using
     * putSerializable means the response type is Serializable.
     */
    public static SetNoPassPayFragment newInstance(WalletNoPswPayIdentifyResponse pswPayIdentifyResponse) {
        if (PatchProxy.isSupport(new Object[]{pswPayIdentifyResponse}, null, redirect, true, 3595, new Class[]{WalletNoPswPayIdentifyResponse.class}, SetNoPassPayFragment.class)) {
            return (SetNoPassPayFragment) PatchProxy.accessDispatch(new Object[]{pswPayIdentifyResponse}, null, redirect, true, 3595, new Class[]{WalletNoPswPayIdentifyResponse.class}, SetNoPassPayFragment.class);
        } else {
            SetNoPassPayFragment setNoPassPayFragment = new SetNoPassPayFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PswVerifyResponse", pswPayIdentifyResponse);
            setNoPassPayFragment.setArguments(bundle);
            return setNoPassPayFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 3596, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirect, false, 3596, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments, identifyResponse stays null and onViewCreated leaves the inflated
        // layout unfilled.
        if (this.getArguments() != null) {
            this.identifyResponse = (WalletNoPswPayIdentifyResponse) this.getArguments().getSerializable("PswVerifyResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it to the container. The views inside are looked
        // up later, in onViewCreated.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, 3597, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, 3597, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.wallet__set_no_pass_pay_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false, 3598, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirect, false, 3598, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up and filled only when a response is present.
        if (this.identifyResponse != null) {
            this.noPassCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            this.descText = (TextView) view.findViewById(R.id.desc_text);
            this.quoteContainer = (LinearLayout) view.findViewById(R.id.quote_item_container);
            this.flashPayCheckBox = (CheckBox) view.findViewById(R.id.flash_pay_checkbox);
            this.flashPayDescText = (TextView) view.findViewById(R.id.flash_pay_desc_text);
            // setupNoPassCheckBox must run before addQuotaButtons because it sets selectedQuota
            // from the response default. setupFlashPay needs flashPayCheckBox, which is found just
            // above.
            this.setupNoPassCheckBox();
            this.setupFlashPay(view);
            this.addQuotaButtons(this.selectedQuota);
            // Agreement rows are appended last, after the switches and quota buttons are set up.
            this.addAgreements(view);
        }
    }

    private void setupNoPassCheckBox() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 3599, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 3599, new Class[0], Void.TYPE);
            return;
        }

        // The checkbox width is fixed to the intrinsic width of the checked drawable.
        this.noPassCheckBox.getLayoutParams().width = this.getResources().getDrawable(R.drawable.paycommon__set_no_pass_checked).getIntrinsicWidth();
        // The default quota becomes the selection before any quota button exists, so
        // addQuotaButtons can highlight the matching one.
        this.selectedQuota = this.identifyResponse.getDefaultQuota();
        this.noPassOn = this.identifyResponse.isNoPassOn();
        this.noPassCheckBox.setChecked(this.noPassOn);
        // The checkbox toggles itself before this listener runs, so toggleNoPassPay resets the
        // checked state explicitly in every branch.
        this.noPassCheckBox.setOnClickListener(v -> this.handleNoPassClick(v));
        // The first description uses the default quota and the checked state just set from the
        // response.
        this.updateNoPassDesc(this.identifyResponse.getDefaultQuota());
    }

    private void handleNoPassClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 3624, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, 3624, new Class[]{View.class}, Void.TYPE);
        } else {
            // All toggling logic lives in toggleNoPassPay so the confirmation dialog path can
            // share the same state handling.
            this.toggleNoPassPay();
        }
    }

    /**
     * Works from noPassOn, not from the box's already-flipped state. Off to on also turns flash
     * pay on and refreshes the quota highlight and texts. On to off while flash pay is on and
     * shown keeps the box checked and asks for confirmation first. Any other on-to-off case clears
     * the state immediately.
     */
    private void toggleNoPassPay() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 3600, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 3600, new Class[0], Void.TYPE);
        } else if (!this.noPassOn) {
            this.noPassOn = true;
            this.noPassCheckBox.setChecked(true);
            this.updateQuotaSelection(this.selectedQuota);
            this.updateNoPassDesc(this.selectedQuota);
            // flashPayOn is set even when the flash-pay section is hidden. onBackPressed reads it
            // only when the section is shown.
            this.flashPayCheckBox.setChecked(true);
            this.flashPayOn = true;
            this.updateFlashPayText();
        } else if (this.flashPayOn && this.identifyResponse.getFlashPay() != null && this.identifyResponse.getFlashPay().isShowFlashPay()) {
            // Turning off no-password pay also turns off flash pay, so ask first
            this.noPassCheckBox.setChecked(true);
            // The keep-using button only dismisses the dialog, leaving both switches on. The close
            // button runs disableNoPassPay, which applies the turn-off.
            DialogUtils.showDialog(this.getActivity(), null, this.getString(R.string.wallet__close_no_psw_alert), this.getString(R.string.wallet__keep_using), this.getString(R.string.wallet__close), dialog -> dismissDialog(dialog), dialog -> this.disableNoPassPay(dialog), true);
        } else {
            this.noPassCheckBox.setChecked(false);
            this.noPassOn = false;
            this.updateQuotaSelection(this.selectedQuota);
            this.updateNoPassDesc(this.selectedQuota);
        }
    }

    /**
     * Dismisses the dialog if it is non-null. Used as the keep-using action of the no-password
     * confirmation dialog.
     */
    private static void dismissDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, redirect, true, 3623, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, redirect, true, 3623, new Class[]{Dialog.class}, Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Confirmed turn-off of no-password pay. Clears both switches together and refreshes the quota
     * highlight, the description and the flash-pay text so they match the cleared state.
     */
    private void disableNoPassPay(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, redirect, false, 3622, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, redirect, false, 3622, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }

            this.noPassOn = false;
            this.noPassCheckBox.setChecked(false);
            this.updateQuotaSelection(this.selectedQuota);
            this.updateNoPassDesc(this.selectedQuota);
            this.flashPayCheckBox.setChecked(false);
            this.flashPayOn = false;
            this.updateFlashPayText();
        }
    }

    /**
     * Shows the flash-pay section only when the response has flash-pay data with isShowFlashPay
     * set. Otherwise the container is hidden, no listener is attached and flashPayOn keeps its
     * current value.
     */
    private void setupFlashPay(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 3601, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 3601, new Class[]{View.class}, Void.TYPE);
        } else if (this.identifyResponse.getFlashPay() != null && this.identifyResponse.getFlashPay().isShowFlashPay()) {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.flash_pay_text)).setText(this.identifyResponse.getFlashPay().getMessage());
            this.flashPayOn = this.identifyResponse.getFlashPay().isFlashPayOpen();
            this.flashPayCheckBox.setChecked(this.flashPayOn);
            // As with the no-password box, the click flips the box before onFlashPayClick runs, so
            // that handler restores the state it wants.
            this.flashPayCheckBox.setOnClickListener(v -> this.onFlashPayClick(v));
            this.updateFlashPayText();
        } else {
            view.findViewById(R.id.flash_pay_container).setVisibility(View.GONE);
        }
    }

    /**
     * With no-password pay on: turning flash pay off keeps the box checked until the confirmation
     * dialog is answered, while turning it on applies at once with a tracking event and a toast.
     * With no-password pay off, the box is forced back to unchecked and a failure toast explains
     * why.
     */
    private void onFlashPayClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 3619, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, 3619, new Class[]{View.class}, Void.TYPE);
        } else if (this.noPassOn) {
            if (this.flashPayOn) {
                this.flashPayCheckBox.setChecked(true);
                // Confirming runs disableFlashPay. The keep-using button only dismisses the
                // dialog.
                DialogUtils.showDialog(this.getActivity(), null, this.getString(R.string.wallet__close_flash_pay_alert), this.getString(R.string.wallet__keep_using), this.getString(R.string.wallet__close), dialog -> dismissIfShowing(dialog), dialog -> this.disableFlashPay(dialog), true);
            } else {
                this.flashPayCheckBox.setChecked(true);
                MgeTracker.track(this.getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), this.getString(R.string.wallet__mge_act_open_flashpay));
                this.flashPayOn = true;
                this.updateFlashPayText();
                DialogUtils.showToast(this.getActivity(), this.getString(R.string.wallet__open_flash_pay_toast));
            }
        } else {
            // Flash pay can only be turned on together with no-password pay
            this.flashPayCheckBox.setChecked(false);
            this.flashPayOn = false;
            this.updateFlashPayText();
            DialogUtils.showToast(this.getActivity(), this.getString(R.string.wallet__open_flash_pay_fail_toast));
        }
    }

    /**
     * Dismisses any non-null dialog, the same way dismissDialog does. Used as the keep-using
     * action of the flash-pay confirmation dialog.
     */
    private static void dismissIfShowing(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, redirect, true, 3621, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, redirect, true, 3621, new Class[]{Dialog.class}, Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Confirmed turn-off of flash pay. When the response asks for feedback, the feedback dialog
     * opens instead of the closed toast, and that toast appears later from onRequestFinal once the
     * feedback request (code 102) finishes.
     */
    private void disableFlashPay(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, redirect, false, 3620, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, redirect, false, 3620, new Class[]{Dialog.class}, Void.TYPE);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }

            this.flashPayCheckBox.setChecked(false);
            MgeTracker.track(this.getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), this.getString(R.string.wallet__mge_act_close_flashpay));
            this.flashPayOn = false;
            this.updateFlashPayText();
            // getFlashPay() is non-null here because this path is reachable only through the
            // flash-pay listener, which setupFlashPay attaches only when flash-pay data exists.
            if (this.identifyResponse.getFlashPay().isNeedUserFeedBack()) {
                MgeTracker.track(this.getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), this.getString(R.string.wallet__mge_act_show_feedback_dialog));
                this.showFeedbackDialog(this.identifyResponse.getFlashPay().getUserFeedback());
            } else {
                DialogUtils.showToast(this.getActivity(), this.getString(R.string.wallet__close_flash_pay_toast));
            }
        }
    }

    /**
     * Builds a full-size dialog with a title taken from the tip, a height-capped FeedbackListView
     * of choices, a submit button and a close button. Does nothing for null feedback. Back presses
     * and outside touches cannot close it, so only submit or close ends it.
     */
    private void showFeedbackDialog(UserFeedback userFeedback) {
        if (PatchProxy.isSupport(new Object[]{userFeedback}, this, redirect, false, 3602, new Class[]{UserFeedback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userFeedback}, this, redirect, false, 3602, new Class[]{UserFeedback.class}, Void.TYPE);
        } else if (userFeedback != null) {
            View dialogView = LayoutInflater.from(this.getActivity()).inflate(R.layout.wallet__feeback_dialog, null);
            this.feedbackDialog = new Dialog(this.getActivity(), R.style.wallet__TransparentDialog);
            ((TextView) dialogView.findViewById(R.id.title)).setText(userFeedback.getTip());
            this.submitButton = (Button) dialogView.findViewById(R.id.submit);
            this.submitButton.setOnClickListener(v -> this.submitFeedback(v));
            ((ImageView) dialogView.findViewById(R.id.close_btn)).setOnClickListener(v -> this.closeFeedbackDialog(v));
            LinearLayout contentContainer = (LinearLayout) dialogView.findViewById(R.id.content);
            ListView listView = new FeedbackListView(this.getActivity());
            contentContainer.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Reads the select list from identifyResponse, which is the same object
            // disableFlashPay passes in. When the list is empty no adapter is set and the list
            // shows no rows.
            if (!CollectionUtils.isEmpty(this.identifyResponse.getFlashPay().getUserFeedback().getSelectList())) {
                listView.setAdapter(new FeedbackAdapter(this.getActivity(), this.identifyResponse.getFlashPay().getUserFeedback().getSelectList()));
            }

            // With a transparent selector, the only selection cue is the row checkbox that
            // FeedbackAdapter sets from selectedFeedbackIndex.
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            listView.setDivider(this.getResources().getDrawable(R.drawable.wallet__padding_divider));
            // Tapping a row stores the selection only. Nothing is sent until the submit button or
            // the close button is pressed.
            listView.setOnItemClickListener((parent, itemView, position, id) -> this.onFeedbackItemSelected(parent, itemView, position, id));
            this.feedbackDialog.setCancelable(false);
            this.feedbackDialog.setCanceledOnTouchOutside(false);
            this.feedbackDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.feedbackDialog.show();
        }
    }

    /**
     * Dismisses the dialog, sends the picked id and the feedback type under code 102 when an item
     * was picked, then resets the selection so a reopened dialog starts with nothing picked.
     */
    private void submitFeedback(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 3618, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, 3618, new Class[]{View.class}, Void.TYPE);
        } else {
            if (this.feedbackDialog != null) {
                this.feedbackDialog.dismiss();
            }

            // With nothing picked no request is made, so the code-102 toast in onRequestFinal does
            // not appear on this path.
            if (this.selectedFeedbackId >= 0) {
                (new FeedbackSubmitRequest(this.selectedFeedbackId, this.identifyResponse.getFlashPay().getUserFeedback().getType())).execute(this, 102);
            }

            this.selectedFeedbackIndex = -1;
            this.selectedFeedbackId = -1;
            MgeTracker.track(this.getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), this.getString(R.string.wallet__mge_act_submit_feedback));
        }
    }

    /**
     * Closing without choosing still reports a result: it sends id 0 with the feedback type under
     * code 102, then resets the selection the same way submit does.
     */
    private void closeFeedbackDialog(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 3617, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, 3617, new Class[]{View.class}, Void.TYPE);
        } else {
            if (this.feedbackDialog != null) {
                this.feedbackDialog.dismiss();
            }

            (new FeedbackSubmitRequest(0, this.identifyResponse.getFlashPay().getUserFeedback().getType())).execute(this, 102);
            this.selectedFeedbackIndex = -1;
            this.selectedFeedbackId = -1;
            MgeTracker.track(this.getString(R.string.wallet__mge_cid_wallet_set_no_pass_pay), this.getString(R.string.wallet__mge_act_close_feedback));
        }
    }

    /**
     * Stores the picked item's id and row, enables submit, and redraws the list. For example,
     * tapping row 2 sets selectedFeedbackIndex to 2, and on redraw only row 2's checkbox is
     * checked.
     */
    final void onFeedbackItemSelected(AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, redirect, false, 3616, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, redirect, false, 3616, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            this.selectedFeedbackId = ((FeedbackItem) parent.getAdapter().getItem(position)).getId();
            this.submitButton.setEnabled(true);
            this.selectedFeedbackIndex = position;
            ((FeedbackAdapter) parent.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Appends one centered row per non-null agreement to the content layout, in list order. Null
     * entries are skipped, and a null or empty list adds nothing.
     */
    private void addAgreements(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, redirect, false, 3603, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, redirect, false, 3603, new Class[]{View.class}, Void.TYPE);
        } else if (this.identifyResponse.getAgreements() != null && this.identifyResponse.getAgreements().size() > 0) {
            LinearLayout contentLayout = (LinearLayout) root.findViewById(R.id.content);
            Iterator iterator = this.identifyResponse.getAgreements().iterator();

            while (iterator.hasNext()) {
                Agreement item = (Agreement) iterator.next();
                if (item != null) {
                    LinearLayout agreementRow = new LinearLayout(this.getActivity());
                    agreementRow.setOrientation(LinearLayout.HORIZONTAL);
                    agreementRow.setGravity(Gravity.CENTER);
                    TextView tv = new TextView(this.getActivity());
                    this.setAgreementText(tv, item);
                    agreementRow.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    LinearLayout.LayoutParams agreementLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The side margins are 15dp converted to pixels. The top margin of 8 is in raw
                    // pixels.
                    agreementLP.setMargins(DensityUtils.dip2px(this.getContext(), 15.0F), 8, DensityUtils.dip2px(this.getContext(), 15.0F), 0);
                    contentLayout.addView(agreementRow, agreementLP);
                }
            }
        }
    }

    /**
     * Chooses the open or close text from the checkbox's current checked state, not from
     * flashPayOn. Callers therefore set the box before calling this, as every shown caller does.
     */
    private void updateFlashPayText() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 3604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 3604, new Class[0], Void.TYPE);
        } else if (this.identifyResponse.getFlashPay() != null) {
            if (this.flashPayCheckBox.isChecked()) {
                this.flashPayDescText.setText(this.identifyResponse.getFlashPay().getOpenContent());
            } else {
                this.flashPayDescText.setText(this.identifyResponse.getFlashPay().getCloseContent());
            }
        }
    }

    /**
     * Reads the checkbox state. When checked, the text is tipHead + quota + tipTail, so a head of
     * "A", a quota of 200 and a tail of "B" give "A200B". If either part is empty, or if the off
     * text is empty while unchecked, the previous text stays unchanged.
     */
    private void updateNoPassDesc(int quota) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(quota)}, this, redirect, false, 3605, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(quota)}, this, redirect, false, 3605, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.noPassCheckBox.isChecked()) {
            if (this.identifyResponse.getNoPassOnInfo() != null && !TextUtils.isEmpty(this.identifyResponse.getNoPassOnInfo().getTipHead()) && !TextUtils.isEmpty(this.identifyResponse.getNoPassOnInfo().getTipTail())) {
                String noPassDesc = this.identifyResponse.getNoPassOnInfo().getTipHead() + quota + this.identifyResponse.getNoPassOnInfo().getTipTail();
                this.descText.setText(noPassDesc);
            }
        } else if (!TextUtils.isEmpty(this.identifyResponse.getNoPassOffInfo())) {
            this.descText.setText(this.identifyResponse.getNoPassOffInfo());
        }
    }

    /**
     * Inflates one button per quota, up to four. For example, five quotas {200, 500, 800, 1000,
     * 2000} give buttons for the first four only. Zero width with equal weight makes the buttons
     * share the row evenly.
     */
    private void addQuotaButtons(int selectedQuota) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(selectedQuota)}, this, redirect, false, 3606, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(selectedQuota)}, this, redirect, false, 3606, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.identifyResponse.getQuotas() != null && this.identifyResponse.getQuotas().length != 0) {
            int[] quotas = this.identifyResponse.getQuotas();
            // At most four quota buttons are shown
            int count = Math.min(4, quotas.length);

            for (int i = 0; i < count; ++i) {
                View quoteView = LayoutInflater.from(this.getActivity()).inflate(R.layout.wallet__quote_button, null);
                ImageView quoteIcon = (ImageView) quoteView.findViewById(R.id.quote);
                // The tag holds the quota as a boxed int, which onClick and updateQuotaSelection
                // cast back to match the selection.
                quoteView.setTag(quotas[i]);
                TextView quotaText = (TextView) quoteView.findViewById(R.id.quota_text);
                // The pressed look here depends on the response's isNoPassOn, while the text color
                // of the other buttons depends on the local noPassOn. At setup the two hold the
                // same value.
                if (this.identifyResponse.isNoPassOn() && quotas[i] == selectedQuota) {
                    quoteIcon.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_pressed));
                    quotaText.setTextColor(this.getResources().getColor(R.color.paycommon__white));
                } else {
                    quoteIcon.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_unpressed));
                    if (!this.noPassOn) {
                        quotaText.setTextColor(this.getResources().getColor(R.color.paycommon__white));
                    } else {
                        quotaText.setTextColor(this.getResources().getColor(R.color.wallet__set_no_pass_desc));
                    }
                }

                // The label is the quota string resource formatted with this button's quota value.
                quotaText.setText(this.getString(R.string.wallet__set_no_pass_pay_quota, new Object[]{quotas[i]}));
                // The fragment handles every quota click in onClick.
                quoteView.setOnClickListener(this);
                LinearLayout.LayoutParams quoteLP = new LinearLayout.LayoutParams(DensityUtils.dip2px(this.getActivity(), 0.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                quoteLP.weight = 1.0F;
                this.quoteContainer.addView(quoteView, quoteLP);
            }
        }
    }

    /**
     * Acts only on a view whose id is quote_wrap, only while no-password pay is on, and only when
     * the tapped quota differs from the current one. For example, with 500 selected, tapping the
     * 800 button sets selectedQuota to 800 and repaints the buttons and the description.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, false, 3607, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, false, 3607, new Class[]{View.class}, Void.TYPE);
        } else {
            if (view.getId() == R.id.quote_wrap && this.noPassOn && ((Integer) view.getTag()).intValue() != selectedQuota) {
                selectedQuota = (int) view.getTag();
                this.updateQuotaSelection(selectedQuota);
                this.updateNoPassDesc(selectedQuota);
            }

        }
    }

    /**
     * Repaints every child of the quota container, which must each be a FrameLayout tagged with an
     * int, or the casts fail. With noPassOn true, the child whose tag equals the quota gets the
     * pressed look and white text, and the rest get the unpressed look with the description color.
     * With noPassOn false, all children are unpressed with white text.
     */
    private void updateQuotaSelection(int selectedQuota) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(selectedQuota)}, this, redirect, false, 3608, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(selectedQuota)}, this, redirect, false, 3608, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            for (int i = 0; i < this.quoteContainer.getChildCount(); i++) {
                FrameLayout quoteFL = (FrameLayout) this.quoteContainer.getChildAt(i);
                ImageView quoteIcon = (ImageView) quoteFL.findViewById(R.id.quote);
                TextView quotaText = (TextView) quoteFL.findViewById(R.id.quota_text);
                if (this.noPassOn && (int) quoteFL.getTag() == selectedQuota) {
                    quoteIcon.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_pressed));
                    quotaText.setTextColor(this.getResources().getColor(R.color.paycommon__white));
                } else {
                    if (!this.noPassOn) {
                        quotaText.setTextColor(this.getResources().getColor(R.color.paycommon__white));
                    } else {
                        quotaText.setTextColor(this.getResources().getColor(R.color.wallet__set_no_pass_desc));
                    }

                    quoteIcon.setImageDrawable(this.getActivity().getResources().getDrawable(R.drawable.wallet__quote_btn_background_unpressed));
                }
            }
        }
    }

    /**
     * Sends the changed settings once before leaving; finishes directly when nothing changed.
     */
    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 3609, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 3609, new Class[0], Boolean.TYPE);
        } else {
            // Compares the response with local state. Was on, now off gives payMode 3. On both
            // times with a different quota gives payMode 2 with the new quota. Off to on gives
            // payMode 1 with the chosen quota. If nothing changed, the mode and quota are still
            // assigned but no request is made unless flash pay changed. For example, a default of
            // 500 kept on with 800 picked gives payMode 2, quota 800, and a request is sent.
            if (!this.requested) {
                boolean shouldRequest;
                if (this.identifyResponse.isNoPassOn() && !this.noPassOn) {
                    this.payMode = 3;
                    shouldRequest = true;
                } else if (this.identifyResponse.isNoPassOn() && this.noPassOn && this.identifyResponse.getDefaultQuota() != this.selectedQuota) {
                    this.payMode = 2;
                    this.quota = this.selectedQuota;
                    shouldRequest = true;
                } else if (!this.identifyResponse.isNoPassOn() && this.noPassOn) {
                    this.payMode = 1;
                    this.quota = this.selectedQuota;
                    shouldRequest = true;
                } else if (this.identifyResponse.isNoPassOn()) {
                    this.payMode = 1;
                    this.quota = this.identifyResponse.getDefaultQuota();
                    shouldRequest = false;
                } else {
                    this.payMode = 3;
                    this.quota = 0;
                    shouldRequest = false;
                }

                // A local 0/1 flag for the request, which shadows the field. It takes the
                // response's value, and forces a request when it differs from the local switch,
                // only if the flash-pay section was shown.
                int flashPayOn = 0;
                if (this.identifyResponse.getFlashPay() != null && this.identifyResponse.getFlashPay().isShowFlashPay()) {
                    if (this.identifyResponse.getFlashPay().isFlashPayOpen() && !this.flashPayOn) {
                        flashPayOn = 0;
                        shouldRequest = true;
                    } else if (!this.identifyResponse.getFlashPay().isFlashPayOpen() && this.flashPayOn) {
                        flashPayOn = 1;
                        shouldRequest = true;
                    } else {
                        flashPayOn = this.identifyResponse.getFlashPay().isFlashPayOpen() ? 1 : 0;
                    }
                }

                if (shouldRequest) {
                    // When flash-pay data exists but is hidden, the request leaves out the flash
                    // flag. Otherwise the flag is included. Both forms also send the response's
                    // default quota.
                    if (this.identifyResponse.getFlashPay() != null && !this.identifyResponse.getFlashPay().isShowFlashPay()) {
                        (new SetNoPassRequest(this.payMode, this.quota, PayContextUtils.getContextInfo(this.getActivity()), this.identifyResponse.getDefaultQuota())).execute(this, 0);
                    } else {
                        (new SetNoPassRequest(this.payMode, this.quota, PayContextUtils.getContextInfo(this.getActivity()), this.identifyResponse.getDefaultQuota(), flashPayOn)).execute(this, 0);
                    }
                } else {
                    // Nothing changed, so the screen closes without any request.
                    this.finishActivity();
                }

                // Set on both paths, so back presses during a running request do nothing but
                // consume the event.
                this.requested = true;
            }

            // Always reports the press as handled, so the screen closes only through
            // finishActivity.
            return true;
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), obj}, this, redirect, false, 3610, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, obj}, this, redirect, false, 3610, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (requestCode == 0) {
            // Only the settings request (code 0) shows a success toast with the server message. A
            // successful feedback request shows nothing here.
            DialogUtils.showToast(this.getActivity(), ((SetNoPassPayResponse) obj).getMessage(), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
        }

    }

    @Override
    public final void onRequestException(int requestCode, Exception exp) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), exp}, this, redirect, false, 3611, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, exp}, this, redirect, false, 3611, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else if (requestCode == 0 && exp instanceof PayException && ((PayException) exp).getLevel() == 1) {
            DialogUtils.showToast(this.getActivity(), exp.getMessage(), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
        } else {
            ErrorUtils.handleException(this.getActivity(), exp, WalletActivity.class);
        }

    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, redirect, false, 3612, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, redirect, false, 3612, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Finishing on code 0 is how the screen closes after onBackPressed sends its request,
            // since onBackPressed itself finishes only when nothing changed.
            if (requestCode == 0) {
                this.finishActivity();
            }

            // The flash-pay-closed toast that disableFlashPay held back while feedback was
            // requested is shown here.
            if (requestCode == 102) {
                DialogUtils.showToast(this.getActivity(), this.getString(R.string.wallet__close_flash_pay_toast));
            }

            // Hides the progress that onRequestStart showed.
            this.hideProgress();
        }

    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, redirect, false, 3613, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, redirect, false, 3613, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Shows progress for either request code. onRequestFinal hides it.
            this.showProgress();
        }

    }

    /**
     * Closes the hosting activity. Called when nothing changed and after the settings request.
     */
    private void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 3614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 3614, new Class[0], Void.TYPE);
        } else {
            this.getActivity().finish();
        }
    }

    /**
     * Puts the prefix followed by the name into one spannable and makes only the name range
     * clickable, in the url color. For example, a prefix of length 6 and a name of length 8 give a
     * span from 6 to 14.
     */
    private void setAgreementText(TextView tv, final Agreement agreement) {
        if (PatchProxy.isSupport(new Object[]{tv, agreement}, this, redirect, false, 3615, new Class[]{TextView.class, Agreement.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tv, agreement}, this, redirect, false, 3615, new Class[]{TextView.class, Agreement.class}, Void.TYPE);
        } else if (agreement != null) {
            int nameLen = 0;
            int prefixLen = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(agreement.getAgreementPrefix())) {
                prefixLen = agreement.getAgreementPrefix().length();
                builder.append(agreement.getAgreementPrefix());
            }

            if (!TextUtils.isEmpty(agreement.getAgreementName())) {
                nameLen = agreement.getAgreementName().length();
                builder.append(agreement.getAgreementName());
            }

            // Tapping the span opens the agreement url in WebViewOldActivity, but only when the
            // url is non-empty.
            ColorClickableSpan colorClickableSpan = new ColorClickableSpan(this.getResources().getColor(R.color.wallet__set_no_pass_url)) {
                public static ChangeQuickRedirect redirect;

                @Override
                public final void onClick(View widget) {
                    if (PatchProxy.isSupport(new Object[]{widget}, this, redirect, false, 3544, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{widget}, this, redirect, false, 3544, new Class[]{View.class}, Void.TYPE);
                    } else if (!TextUtils.isEmpty(agreement.getAgreementUrl())) {
                        WebViewOldActivity.open(SetNoPassPayFragment.this.getActivity(), agreement.getAgreementUrl());
                    }
                }
            };
            tv.setTextColor(this.getResources().getColor(R.color.wallet__set_no_pass_desc));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
            // Only the agreement name is clickable
            builder.setSpan(colorClickableSpan, prefixLen, nameLen + prefixLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what passes taps on to the clickable span. Without it, the
            // name would be colored but would not respond.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight means a tap leaves no colored background behind the link.
            tv.setHighlightColor(this.getResources().getColor(R.color.wallet__transparent));
            tv.setText(builder);
        }
    }

    /**
     * Shows each feedback item's message next to a checkbox that is checked only for the row equal
     * to the fragment's selectedFeedbackIndex.
     */
    final class FeedbackAdapter extends BaseListAdapter<FeedbackItem> {
        public static ChangeQuickRedirect redirect;

        public FeedbackAdapter(Context context, ArrayList<FeedbackItem> list) {
            super(context, list);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, redirect, false, 3543, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, redirect, false, 3543, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            } else {
                View convertView_ = convertView;
                // Recycled rows are reused, and the checkbox is set on every bind, so a reused row
                // never keeps a check from an earlier position.
                if (convertView == null) {
                    convertView_ = LayoutInflater.from(this.getContext()).inflate(R.layout.wallet__feedback_item, null);
                }

                TextView textView = (TextView) convertView_.findViewById(R.id.text);
                FeedbackItem feedbackItem = this.getItem(position);
                textView.setText(feedbackItem.getMessage());
                if (position == SetNoPassPayFragment.this.selectedFeedbackIndex) {
                    ((CheckBox) convertView_.findViewById(R.id.button)).setChecked(true);
                } else {
                    ((CheckBox) convertView_.findViewById(R.id.button)).setChecked(false);
                }

                return convertView_;
            }
        }
    }

    /**
     * List view whose height is capped at the feedback content's maximum height.
     */
    final class FeedbackListView extends ListView {
        public static ChangeQuickRedirect redirect;

        FeedbackListView(Context context) {
            super(context);

        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, redirect, false, 3591, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, redirect, false, 3591, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                // Ignores the parent's height spec and measures with AT_MOST of the max-height
                // dimension. The list is never taller than that dimension, and rows beyond it
                // scroll.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) this.getResources().getDimension(R.dimen.wallet__feedback_content_max_height), MeasureSpec.AT_MOST));
            }

        }
    }
}
