/*
 * Drives the submit button through two states held on the fragment. Before codeSent, it checks the
 * typed number and asks upSmsReq for a code. After codeSent is set by UpSmsCallback, it opens an
 * SMS composer addressed to daMobile with daCode as the body.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;

/**
 * First tap asks for the code to text up; once it is in, the tap opens the SMS app with it.
 */
final class SubmitClickListener implements View.OnClickListener {
    private final SmsUpDynamicLoginFragment fragment;

    SubmitClickListener(SmsUpDynamicLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.codeSent) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("smsto:%s", fragment.daMobile)));
                intent.putExtra("sms_body", fragment.daCode);
                intent.putExtra("exit_on_sent", true);
                // exit_on_sent asks the SMS app to come back once the message is sent. With no SMS
                // app, the start throws and the catch shows a toast.
                fragment.startActivityForResult(intent, 0);
            } catch (Exception e) {
                ToastUtils.makeText(fragment.getActivity(), "没有可以发送短信的应用").show();
            }
            return;
        }
        String mobile = fragment.mobileInput.getText().toString();
        // An invalid number is refused before any request, and focus goes back to the field.
        if (!MovieUtils.checkMobilePhone(mobile)) {
            ToastUtils.makeText(fragment.getActivity(), fragment.getString(2131101537)).show();
            fragment.mobileInput.requestFocus();
            return;
        }
        fragment.userMobile = mobile;
        fragment.upSmsReq.verify(mobile, "", false).setListener(fragment.upSmsCallback).execute();
    }
}
