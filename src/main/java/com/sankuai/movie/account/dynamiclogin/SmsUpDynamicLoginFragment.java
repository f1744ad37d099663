/*
 * Offers the SMS-upload way of signing in, where the user's mobile is entered and the flow
 * continues in other activities. onViewCreated starts the submit button disabled, hides the terms
 * checkbox, and attaches the submit listener and a mobile text watcher. onActivityResult chains
 * the steps: the result of request 0 opens the waiting screen with daMobile, daCode and
 * userMobile. The result of request 1 closes this activity, passing RESULT_OK back only when the
 * waiting screen returned it.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.net.NetListener;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.movie.account.MeituanTerms;
import com.sankuai.movie.account.upmode.UpModeWaitingForResultActivity;
import com.sankuai.movie.access.impl.SmsBindRequest;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.bean.SmsVerifyResult;

import roboguice.inject.InjectView;

public class SmsUpDynamicLoginFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean codeSent;
    String daCode;
    String daMobile;
    @InjectView(2131558585)
    EditText mobileInput;
    @InjectView(2131558587)
    Button submitButton;
    @InjectView(2131558576)
    private CheckBox termsCheckBox;
    @InjectView(2131558586)
    TextView sendCodeText;
    NetListener<SmsVerifyResult> upSmsCallback = new UpSmsCallback(this);
    @Inject
    SmsBindRequest upSmsReq;
    String userMobile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903071, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.submitButton.setEnabled(false);
        // The checkbox is hidden but still gets the terms link on characters
        // 7 to 14.
        this.termsCheckBox.setVisibility(View.GONE);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        this.mobileInput.addTextChangedListener(new UserMobileTextWatcher(this));
        SpanUtils.setIntentSpan(new Intent(getActivity(), MeituanTerms.class), this.termsCheckBox, 7, 14);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 advances to the waiting screen whatever its result code, carrying the three
        // stored values under the keys damobile, dacode and usermobile, plus scene 3.
        if (requestCode == 0) {
            Intent intent = new Intent(getActivity(), UpModeWaitingForResultActivity.class);
            intent.putExtra("damobile", this.daMobile);
            intent.putExtra("dacode", this.daCode);
            intent.putExtra("usermobile", this.userMobile);
            intent.putExtra("scene", 3);
            // Request code 1 ties the waiting screen's answer to the branch below.
            startActivityForResult(intent, 1);
        } else if (requestCode == 1) {
            // Any result other than RESULT_OK, including a cancel, still finishes the activity but
            // leaves the caller with the default canceled result.
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            getActivity().finish();
        }
    }
}
