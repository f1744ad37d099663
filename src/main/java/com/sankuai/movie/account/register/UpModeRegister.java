/*
 * Runs a phone sign-up in which the user texts a server-issued code from their own phone.
 * NextClickListener checks the terms box and the number, then sends the number through upSmsReq.
 * UpModeRequestCallback stores the returned code and destination in daCode and daMobile and sets
 * codeSent, which turns the next tap into opening the SMS app. onActivityResult then chains the
 * SMS app (request 0) to UpModeWaitingForResultActivity (request 1) and closes with RESULT_OK on
 * success. An empty reply or any failure falls back to registerService.requestCode, whose events
 * reach UpModeRegisterListener; showStepTwo and showStepThree swap step fragments into one
 * container.
 */
package com.sankuai.movie.account.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.net.NetListener;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.access.impl.SmsBindRequest;
import com.sankuai.movie.account.MeituanTerms;
import com.sankuai.movie.account.listener.RegisterStepListener;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.account.upmode.UpModeWaitingForResultActivity;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.bean.SmsVerifyResult;

import roboguice.inject.InjectView;

public class UpModeRegister extends BaseActivity implements RegisterStepListener {

    /**
     * When this is set and PatchProxy supports the call, each guarded method below forwards its
     * arguments through PatchProxy and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131558576)
    CheckBox agreeBox;
    @InjectView(2131558585)
    EditText mobileInput;
    @InjectView(2131558586)
    TextView tipText;
    @InjectView(2131558587)
    Button nextButton;
    /**
     * Shared by the verify request and by the Next handler, which calls its onFailure when the SMS
     * app cannot be opened.
     */
    com.sankuai.common.net.NetListener<SmsVerifyResult> requestCallback;
    /**
     * Number the user typed; it is set before the verify request, then reused by the fallback
     * request and passed to the waiting screen.
     */
    String userMobile;
    String daMobile;
    String daCode;
    /**
     * Chooses what Next does; only markCodeSent sets it, and nothing here sets it back to false.
     */
    boolean codeSent;
    @Inject
    RegisterService registerService;
    @Inject
    SmsBindRequest upSmsReq;
    com.sankuai.movie.account.listener.RegisterListener registerListener;

    /**
     * Both callbacks are built here with a reference to this activity, so they can reach its views
     * and fields once onCreate has run.
     */
    public UpModeRegister() {
        requestCallback = new UpModeRequestCallback(this);
        registerListener = new UpModeRegisterListener(this);
    }

    // Accessor through which the callbacks set codeSent.
    static boolean markCodeSent(UpModeRegister register) {
        register.codeSent = true;
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(bundle);
        setContentView(2130903071);
        getSupportActionBar().setTitle(2131101543);
        // Next starts off; MobileTextWatcher turns it on once the field holds at least one
        // character.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new NextClickListener(this));
        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        SpanUtils.setIntentSpan(new Intent(getApplicationContext(), MeituanTerms.class), agreeBox, 7, 14);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{
            Integer.valueOf(i), Integer.valueOf(j), intent
        }, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{
                Integer.valueOf(i), Integer.valueOf(j), intent
            }, this, changeQuickRedirect, false);
            return;
        }
        // Request 0 is the SMS app opened by Next; whatever result code it returns, the waiting
        // screen is started with the server's number and code and the user's own number.
        if (i == 0) {
            Intent intent1 = new Intent(this, UpModeWaitingForResultActivity.class);
            intent1.putExtra("damobile", daMobile);
            intent1.putExtra("dacode", daCode);
            intent1.putExtra("usermobile", userMobile);
            intent1.putExtra("scene", 3);
            startActivityForResult(intent1, 1);
        } else if (i == 1) {
            if (j == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
                ToastUtils.makeText(getApplicationContext(), 2131101556).show();
            } else {
                finish();
            }
        }
    }

    @Override
    public final void showStepTwo(String s) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {
            s
        }, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {
                s
            }, this, changeQuickRedirect, false);
            return;
        } else
        {
            // commitNow applies the swap at once, so the step fragment is in place when this
            // method returns.
            getSupportFragmentManager().beginTransaction().replace(2131558588, RegisterFragmentStep2.newInstance(s)).commitNow();
            return;
        }
    }

    @Override
    public final void showStepThree(String s, String s1) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {
            s, s1
        }, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {
                s, s1
            }, this, changeQuickRedirect, false);
            return;
        } else
        {
            // Step three gets both strings and replaces whatever fragment holds the same
            // container.
            getSupportFragmentManager().beginTransaction().replace(2131558588, RegisterFragmentStep3.newInstance(s, s1)).commitNow();
            return;
        }
    }

    /**
     * First tap asks for the code to text up; once it is in, the tap opens the SMS app with it.
     */
    static final class NextClickListener implements View.OnClickListener {
        private final UpModeRegister activity;

        NextClickListener(UpModeRegister activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Second phase: the SMS is addressed to daMobile with daCode as its body, and
            // exit_on_sent asks the SMS app to return after sending.
            if (activity.codeSent) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("smsto:%s", activity.daMobile)));
                    intent.putExtra("sms_body", activity.daCode);
                    intent.putExtra("exit_on_sent", true);
                    activity.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    activity.requestCallback.onFailure(e);
                }
                return;
            }
            // First phase: the terms must be accepted and the number must pass checkMobilePhone
            // before any request goes out.
            if (!activity.agreeBox.isChecked()) {
                ToastUtils.makeText(activity, R.string.sms_register_not_agree_terms).show();
                return;
            }
            String mobile = activity.mobileInput.getText().toString();
            if (!MovieUtils.checkMobilePhone(mobile)) {
                activity.mobileInput.setError(activity.getString(R.string.invalid_phone_number));
                return;
            }
            activity.userMobile = mobile;
            // The reply, or its failure, arrives in requestCallback.
            activity.upSmsReq.verify(mobile, "", false).setListener(activity.requestCallback).execute();
        }
    }

    /**
     * Next is on while the mobile field holds text.
     */
    static final class MobileTextWatcher implements TextWatcher {
        private final UpModeRegister activity;

        MobileTextWatcher(UpModeRegister activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            activity.nextButton.setEnabled(s.length() > 0);
        }
    }

    /**
     * Takes the code and the number to text it to; when the server gives none, the sign-up goes on
     * with a code texted down to the phone.
     */
    static final class UpModeRequestCallback implements NetListener<SmsVerifyResult> {
        /**
         * Wraps a value in a font colour tag so Html.fromHtml shows the code and number in that
         * colour inside the hint.
         */
        private static final String BLACK = "<font color=\"#222222\">%s</font>";
        private final UpModeRegister activity;

        UpModeRequestCallback(UpModeRegister activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
            // Next stays off while the request runs, so a second tap cannot send another request.
            activity.nextButton.setEnabled(false);
        }

        @Override
        public void onSuccess(SmsVerifyResult result) throws Exception {
            // A reply missing either the code or the number cannot be used for texting up, so it
            // takes the failure path; onFailure never reads its argument, so passing null is
            // enough.
            if (TextUtils.isEmpty(result.getCode()) || TextUtils.isEmpty(result.getDamobile())) {
                onFailure(null);
                return;
            }
            activity.daMobile = result.getDamobile();
            activity.daCode = result.getCode();
            markCodeSent(activity);
            // The number field is locked once a code is issued, since userMobile is what the later
            // steps use.
            activity.mobileInput.setEnabled(false);
            activity.tipText.setVisibility(View.VISIBLE);
            activity.tipText.setText(Html.fromHtml(activity.getString(R.string.signup_sms_send_hint,
                    String.format(BLACK, result.getCode()), String.format(BLACK, result.getDamobile()))));
            activity.nextButton.setText(R.string.signup_sms_send);
        }

        /**
         * Failures from the network, from an empty reply or from the SMS app all end here and
         * become a request for a code texted down to userMobile.
         */
        @Override
        public void onFailure(Exception exception) {
            // The listener is set before requestCode so the request's events reach
            // UpModeRegisterListener.
            activity.registerService.setListener(activity.registerListener);
            activity.registerService.requestCode(activity, activity.userMobile, false, true);
        }

        @Override
        public void onFinish() {
            // Re-enables Next when the request ends, so after success the renamed button can open
            // the SMS app.
            activity.nextButton.setEnabled(true);
        }
    }

    /**
     * Hears the texted-down sign-up that this screen falls back to; RegisterService moves it to
     * step two, a failure is shown.
     */
    static final class UpModeRegisterListener implements com.sankuai.movie.account.listener.RegisterListener {
        private final UpModeRegister activity;

        UpModeRegisterListener(UpModeRegister activity) {
            this.activity = activity;
        }

        @Override
        public void onCodeSent(String phone) {
        }

        @Override
        public void onCodeVerified(String code, String phone) {
        }

        @Override
        public void onRegistered() {
        }

        @Override
        public void onFailure(Throwable error) {
            // Only failures are acted on here; the error's message is shown as a toast.
            ToastUtils.makeText(activity, error.getMessage()).show();
        }
    }
}
