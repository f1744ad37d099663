/*
 * Listens to the upSmsReq call that SubmitClickListener starts. Submit is off while the request
 * runs and on again at the end, whatever the outcome. A success stores the target number and code
 * on the fragment and sets codeSent, so the next tap opens the SMS app.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.text.Html;
import android.view.View;

import com.sankuai.common.net.NetListener;
import com.sankuai.movie.R;
import com.sankuai.movie.bean.SmsVerifyResult;

/**
 * Takes the code and the number that the SMS-upstream login texts to, and turns the submit button
 * into the send step.
 */
final class UpSmsCallback implements NetListener<SmsVerifyResult> {
    private static final String BLACK = "<font color=\"#222222\">%s</font>";
    private final SmsUpDynamicLoginFragment fragment;

    UpSmsCallback(SmsUpDynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.submitButton.setEnabled(false);
    }

    @Override
    public void onSuccess(SmsVerifyResult result) throws Exception {
        fragment.daMobile = result.getDamobile();
        fragment.daCode = result.getCode();
        fragment.codeSent = true;
        // The field is locked so the number stays the one the code was asked for.
        fragment.mobileInput.setEnabled(false);
        fragment.sendCodeText.setVisibility(View.VISIBLE);
        // The code and the number are each wrapped in BLACK's font tag before Html.fromHtml, so
        // they show in a dark colour inside the hint.
        fragment.sendCodeText.setText(Html.fromHtml(fragment.getString(R.string.signup_sms_send_hint,
                String.format(BLACK, result.getCode()), String.format(BLACK, result.getDamobile()))));
        fragment.submitButton.setText(R.string.signup_sms_send);
    }

    @Override
    public void onFailure(Exception exception) {
        fragment.handleException(exception, null);
    }

    @Override
    public void onFinish() {
        fragment.submitButton.setEnabled(true);
    }
}
