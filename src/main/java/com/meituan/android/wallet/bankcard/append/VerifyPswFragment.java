/*
 * Runs the password step of adding a bank card: the user types the payment password, and the
 * fragment sends it in a BindCardRequest. On success it opens CardNumInputActivity with the
 * returned CardStartBind and closes its own activity. On failure it shows a dialog or a message,
 * depending on the error. The PreReadBankcardResponse from the arguments can supply the action bar
 * title and the tip text. Pressing back asks for confirmation before abandoning the flow, and a
 * menu item opens password retrieval.
 */
package com.meituan.android.wallet.bankcard.append;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.MessageUtils;
import com.meituan.android.wallet.bankcard.append.bean.CardStartBind;
import com.meituan.android.wallet.bankcard.append.bean.PreReadBankcardResponse;
import com.meituan.android.wallet.bankcard.append.request.BindCardRequest;

public class VerifyPswFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {

    /**
     * Read from the arguments in onCreate; it is null when newInstance got null, which is why both
     * display hooks check it first.
     */
    private PreReadBankcardResponse preReadResponse;

    /**
     * Stores the whole response under the key "pageTip", and onCreate reads it back with the same
     * key, so the two keys must stay equal.
     */
    public static VerifyPswFragment newInstance(final PreReadBankcardResponse info) {
        final VerifyPswFragment fragment = new VerifyPswFragment();
        final Bundle args = new Bundle();
        args.putSerializable("pageTip", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Requires creation through newInstance, since getArguments() is only set there.
        preReadResponse = (PreReadBankcardResponse) getArguments().getSerializable("pageTip");
    }

    @Override
    protected final void onKeyboardVisibilityChanged(final boolean animate) {

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is changed only when a non-empty one arrived. The cast requires the host to be
        // a BasePayActivity.
        if (preReadResponse != null && !TextUtils.isEmpty(preReadResponse.getPageTitle())) {
            ((BasePayActivity) getActivity()).getSupportActionBar().setTitle(preReadResponse.getPageTitle());
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (preReadResponse != null && !TextUtils.isEmpty(preReadResponse.getPageMessage())) {
            // tipView comes from the superclass, and its default text stays unless a non-empty
            // page message arrived.
            tipView.setText(preReadResponse.getPageMessage());
        }
        hideProgress();
    }

    @Override
    protected final void onPasswordEntered(final String password) {
        // The callback code 1 is the only code onRequestException reacts to, so the two values
        // must match.
        new BindCardRequest(password, null).execute(this, 1);
    }

    @Override
    public final void onRequestSuccess(final int callbackCode, final Object response) {
        // The response is assumed to be a CardStartBind, and a different type throws
        // ClassCastException here. Finishing afterwards removes the password page, so back from
        // the card number screen does not return to it.
        CardNumInputActivity.start((CardStartBind) response, getActivity(), 106);
        getActivity().finish();
    }

    @Override
    public final void onRequestException(final int callbackCode, final Exception exception) {
        // Errors carrying any other callback code are ignored here, with no progress hidden and no
        // message shown.
        if (callbackCode == 1) {
            // Hides the spinner before a dialog or message appears; onRequestFinal hides it again,
            // which is harmless.
            hideProgress();
            if (exception instanceof PayException) {
                PayException payException = (PayException) exception;
                // This error closes the page once its dialog is confirmed
                if (payException.getCode() == 118013) {
                    // The dialog's confirm action is finishActivity, so the user sees the message
                    // before the page closes.
                    MessageUtils.showDialog(getActivity(), null, exception.getMessage(),
                            this::finishActivity);
                } else {
                    MessageUtils.showMessage(getActivity(), payException.getMessage());
                }
            } else {
                // Non-PayException failures, such as network errors, get a generic "try later"
                // text instead of the raw exception message.
                MessageUtils.showMessage(getActivity(), getString(R.string.paycommon__error_msg_load_later));
            }

        }
    }

    /**
     * Package-private so it can serve as a method reference for the dialog callback.
     */
    final void finishActivity() {
        getActivity().finish();
    }

    @Override
    public final void onRequestStart(int callbackCode) {
        showProgress();
    }

    @Override
    public final void onRequestFinal(int callbackCode) {
        hideProgress();
    }

    @Override
    public final boolean onBackPressed() {
        // The OK button runs showFailDialog and the cancel button has no listener. Returning true
        // consumes the back press, so the activity only closes through that OK path.
        com.meituan.android.paycommon.lib.utils.DialogUtils.showDialog(getActivity(), null, getString(R.string.wallet_cancel_bind_message),
                getString(R.string.wallet__btn_cancel), getString(R.string.wallet__btn_ok), null,
                this::showFailDialog, false, false);
        return true;
    }

    /**
     * The dialog may be null, so it is dismissed only when present. A failure message is shown and
     * the activity finishes, ending the bind flow.
     */
    private void showFailDialog(final Dialog fuckUISDKDialog) {
        if (fuckUISDKDialog != null) {
            fuckUISDKDialog.dismiss();
        }
        MessageUtils.showMessage(getActivity(), Integer.valueOf(R.string.wallet__fail_add_bank_card));
        getActivity().finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // isAdded guards against a detached fragment, where getActivity() would be null. Scene 107
        // tells RetrievePasswordActivity which flow launched it.
        if (item.getItemId() == R.id.retrieve_password && isAdded()) {
            final Intent intent = new Intent(getActivity(),
                    RetrievePasswordActivity.class);
            intent.putExtra("scene", 107);
            hideProgress();
            startActivity(intent);
        }
        // super is always called and its result returned, even for the retrieve item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Adds the retrieve-password item, and it appears only because onCreate called
        // setHasOptionsMenu(true).
        inflater.inflate(R.menu.wallet__menu_confirm_psw, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
