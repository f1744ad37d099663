/*
 * Shows the text from the "content" argument with confirm and cancel buttons, and on confirm sends
 * a voice-code request for the "mobile" argument through a send action. The action's callback
 * decides how the dialog ends. On success it passes the response's request code to the registered
 * Callback. On error it shows the message as a toast. Either way, it closes the dialog only while
 * the fragment is still added.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.passport.R;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.pojo.response.YodaResponse;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.yoda.YodaActionFactory;
import com.meituan.passport.yoda.action.SendCodeAction;
import com.meituan.passport.yoda.action.YodaCallback;

/**
 * Asks whether the code is to come by a voice call to the mobile ("mobile"), with the text
 * "content"; confirmed, the voice code is sent and the request it belongs to goes to the callback.
 * A refused sending shows its message and closes the dialog.
 */
public class VoiceConfirmDialogFragment extends DialogFragment {

    /** Told the request that the voice code belongs to. */
    public interface Callback {
        void onVoiceCodeSent(String requestCode);
    }

    /**
     * Not kept in the arguments, so a recreated dialog has no callback until setCallback is called
     * again.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showDialog(FragmentManager manager, String tag) {
        // A null manager, or one whose state is already saved, makes the call a silent no-op,
        // since showing after state is saved would throw.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String content = arguments != null ? arguments.getString("content") : null;
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(content)
                .setPositiveButton(R.string.passport_confirm, null)
                .setNegativeButton(R.string.passport_cancel, null)
                .create();
        // Set once the dialog is shown, because getButton returns null before that. Replacing the
        // button's listener stops the default dismiss on click, so the dialog stays open until the
        // request answers.
        dialog.setOnShowListener(d -> dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(v -> sendVoiceCode()));
        return dialog;
    }

    private void sendVoiceCode() {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Closed with state loss allowed, as the host may already have saved its state.
        if (activity == null || arguments == null) {
            dismissAllowingStateLoss();
            return;
        }
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = ClickActionHelper.fromValue(arguments.getString("mobile"));
        request.flag = ClickActionHelper.fromValue(arguments.getBoolean("forget_password", false));
        SendCodeAction action = (SendCodeAction) YodaActionFactory.create(activity, request, YodaActionFactory.TYPE_SEND);
        action.setCallback(new YodaCallback() {
            @Override
            public boolean onError(ApiException apiException) {
                if (isAdded()) {
                    ToastUtils.make(activity, apiException.getMessage()).show();
                    dismissAllowingStateLoss();
                }
                return true;
            }

            @Override
            public void onSuccess(YodaResponse result) {
                if (!isAdded()) {
                    return;
                }
                // A null result still closes the dialog, but the callback is not told.
                if (callback != null && result != null) {
                    callback.onVoiceCodeSent(result.requestCode);
                }
                dismissAllowingStateLoss();
            }
        });
        action.send();
    }
}
