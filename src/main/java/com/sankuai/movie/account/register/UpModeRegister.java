package com.sankuai.movie.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.MeituanTerms;
import com.sankuai.movie.account.listener.RegisterStepListener;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.account.upmode.UpModeWaitingForResultActivity;
import com.sankuai.movie.base.BaseActivity;

import roboguice.inject.InjectView;

public class UpModeRegister extends BaseActivity implements RegisterStepListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131558576)
    CheckBox agreeBox;
    @InjectView(2131558585)
    EditText mobileInput;
    @InjectView(2131558586)
    TextView tipText;
    @InjectView(2131558587)
    Button nextButton;
    com.sankuai.common.net.NetCallback<com.sankuai.movie.model.ResultData> requestCallback;
    String userMobile;
    String daMobile;
    String daCode;
    boolean codeSent;
    @Inject
    RegisterService registerService;
    @Inject
    com.sankuai.movie.net.request.UpSmsRequest upSmsReq;
    com.sankuai.movie.account.listener.RegisterListener registerListener;

    /**
     * Both callbacks are built with this activity, so they exist before onCreate runs.
     */
    public UpModeRegister() {
        requestCallback = new UpModeRequestCallback(this);
        registerListener = new UpModeRegisterListener(this);
    }

    // Accessor through which the callbacks set codeSent.
    static boolean access$4000(UpModeRegister register) {
        register.codeSent = true;
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When a Robust patch is loaded for a method, the call goes to the patch and the method
        // body is skipped. The same check opens the other methods here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(bundle);
        setContentView(2130903071);
        getSupportActionBar().setTitle(2131101543);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new NextClickListener(this));
        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        // 7 and 14 are offsets into the checkbox label. They must move if the label text changes.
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
        // Request 0 opens the waiting screen whatever its result code was. daMobile, daCode and
        // userMobile must be set before then, or null extras are sent.
        if (i == 0) {
            Intent intent1 = new Intent(this, UpModeWaitingForResultActivity.class);
            intent1.putExtra("damobile", daMobile);
            intent1.putExtra("dacode", daCode);
            intent1.putExtra("usermobile", userMobile);
            intent1.putExtra("scene", 3);
            // The waiting screen's answer comes back here as request 1.
            startActivityForResult(intent1, 1);
        } else if (i == 1) {
            // A result of -1 is passed on to this screen's caller. Any other result closes without
            // setting one, so the caller gets the default.
            if (j == -1) {
                setResult(-1);
                finish();
                // The toast uses the application context, so it still shows after finish.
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
            // Steps two and three go into the same container id, so change both methods together.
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
            getSupportFragmentManager().beginTransaction().replace(2131558588, RegisterFragmentStep3.newInstance(s, s1)).commitNow();
            return;
        }
    }

}
