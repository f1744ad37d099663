/*
 * Binds a mobile number to the account, or replaces the bound one. When the phone extra is empty
 * the old-number row is hidden and first-time texts are used; otherwise the user also enters the
 * current number. Static helpers validate input, build verifymobile and bindmobile RPC parameter
 * arrays, show dialogs and finish with a result. Each shown finish returns RESULT_OK with a phone
 * extra: empty when backing out, mCodePhone after finishWithPhone. A handler drives a countdown
 * kept in the static sCountdown; its messages are removed in onDestroy.
 */
package com.sankuai.movie.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

import com.sankuai.movie.activity.TitleBarHelper;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.MovieUtils;

public class PhoneBinder extends BaseFragmentActivity {

    /**
     * Static, so it is shared by all instances and keeps its value across activity recreation.
     */
    static int sCountdown = 0;

    @InjectExtra("phone")
    String mPhone;

    @InjectView(R.id.old_mobile_phone_label)
    private TextView mOldPhoneLabel;

    @InjectView(R.id.old_mobile_phone)
    EditText mOldPhoneEdit;

    @InjectView(R.id.new_mobile_phone_label)
    private TextView mNewPhoneLabel;

    @InjectView(R.id.new_mobile_phone)
    EditText mNewPhoneEdit;

    @InjectView(R.id.get_code)
    Button mGetCodeButton;

    @InjectView(R.id.code)
    EditText mCodeEdit;

    @InjectView(R.id.bind)
    Button mBindButton;

    @InjectView(R.id.tips)
    private TextView mTipsView;

    // Phone number the verification code was requested for
    String mCodePhone;

    @Inject
    PhoneService mService;

    private TitleBarHelper mTitleBar;

    private View.OnClickListener mBindClickListener = new BindClickListener(this);

    private View.OnClickListener mGetCodeClickListener = new GetCodeClickListener(this);

    DialogInterface.OnClickListener mBindTipListener = new BindTipListener(this);

    DialogInterface.OnClickListener mConfirmListener = new ConfirmBindListener(this);

    DialogInterface.OnClickListener mCancelListener = new CancelBindListener(this);

    /**
     * Countdown handler; messages 0, 1 and 2 are removed in onDestroy so none run after the
     * activity is gone.
     */
    Handler mHandler = new CountdownHandler(this);

    /**
     * Sets the shared countdown to 60 and returns 60.
     */
    static int resetCountdown(int value) {
        sCountdown = 60;
        return 60;
    }

    /**
     * Format is checked first with MovieUtils.checkMobilePhone, then equality with the currently
     * bound number. Either failure shows a toast, focuses the new-number field and returns false.
     */
    static boolean checkNewPhone(PhoneBinder binder) {
        boolean valid = false;
        String phone = binder.mNewPhoneEdit.getText().toString();
        if (!MovieUtils.checkMobilePhone(phone)) {
            DialogUtils.showToast(binder, "请输入正确的手机号", false);
            binder.mNewPhoneEdit.setFocusable(true);
            binder.mNewPhoneEdit.requestFocus();
        } else if (TextUtils.equals(phone, binder.mPhone)) {
            DialogUtils.showToast(binder, "与现在绑定号码相同", false);
            binder.mNewPhoneEdit.setFocusable(true);
            binder.mNewPhoneEdit.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Only emptiness is checked; any non-empty text passes.
     */
    static boolean checkCode(PhoneBinder binder) {
        boolean valid = false;
        if (TextUtils.isEmpty(binder.mCodeEdit.getText().toString())) {
            DialogUtils.showToast(binder, "请先获取验证码", false);
            binder.mCodeEdit.setFocusable(true);
            binder.mCodeEdit.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Leaving is reported as RESULT_OK with an empty phone rather than as a cancel, so a caller
     * tells it apart by the empty value.
     */
    private void cancelAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("phone", "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The message includes mCodePhone, and the only button leads to editing the number.
     */
    static void showPhoneMismatchDialog(PhoneBinder binder) {
        new AlertDialog.Builder(binder).setTitle("绑定手机号")
                .setMessage("您输入的手机号与获取验证码的手机号(" + binder.mCodePhone + ")不匹配")
                .setNegativeButton("修改手机号", new EditPhoneListener(binder))
                .show();
    }

    /**
     * Builds a single bindmobile call with the new number and the entered code, wrapped in a JSON
     * array under the json key.
     */
    static String[] buildBindParams(PhoneBinder binder) {
        RpcBuilder params = new RpcBuilder("bindmobile");
        params.addParams("mobile", binder.mNewPhoneEdit.getText().toString());
        params.addParams("code", binder.mCodeEdit.getText().toString());
        return new String[]{"json", "[" + params.toJson() + "]"};
    }

    static void showOldPhoneMissingDialog(PhoneBinder binder) {
        new AlertDialog.Builder(binder).setTitle("绑定手机号")
                .setMessage("您还没有输入的当前绑定的手机号码")
                .setNegativeButton("输入手机号", new InputOldPhoneListener(binder)).show();
    }

    /**
     * oldmobile is added only when a number is already bound; otherwise the old-number field is
     * hidden and empty.
     */
    static String[] buildVerifyParams(PhoneBinder binder) {
        RpcBuilder params = new RpcBuilder("verifymobile");
        params.addParams("mobile", binder.mNewPhoneEdit.getText().toString());
        if (!TextUtils.isEmpty(binder.mPhone)) {
            params.addParams("oldmobile", binder.mOldPhoneEdit.getText().toString());
        }
        return new String[]{"json", "[" + params.toJson() + "]"};
    }

    static void finishWithPhone(PhoneBinder binder) {
        Intent intent = new Intent();
        intent.putExtra("phone", binder.mCodePhone);
        binder.setResult(Activity.RESULT_OK, intent);
        binder.finish();
    }

    /**
     * The message differs for a first binding, and only the one positive button, handled by
     * mBindTipListener, is offered.
     */
    static void showBindTipDialog(PhoneBinder binder) {
        DialogUtils.showDialog(binder, "",
                TextUtils.isEmpty(binder.mPhone)
                        ? binder.getString(R.string.bind_mobile_phone_for_the_first_time_dialog_msg)
                        : binder.getString(R.string.bind_mobile_phone_dialog_msg), 0,
                binder.getString(R.string.bind_mobile_phone_buy_button_text), null, binder.mBindTipListener, null);
    }

    /**
     * Same as buildVerifyParams plus confirm set to 1.
     */
    static String[] buildConfirmVerifyParams(PhoneBinder binder) {
        RpcBuilder params = new RpcBuilder("verifymobile");
        params.addParams("mobile", binder.mNewPhoneEdit.getText().toString());
        params.addParams("confirm", 1);
        if (!TextUtils.isEmpty(binder.mPhone)) {
            params.addParams("oldmobile", binder.mOldPhoneEdit.getText().toString());
        }
        return new String[]{"json", "[" + params.toJson() + "]"};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = new TitleBarHelper(this);
        mTitleBar.requestFeatures();
        setContentView(R.layout.bind_mobile_phone_activity);
        mTitleBar.setup();
        mTitleBar.showBackButton();
        mTitleBar.setTitle(R.string.bind_mobile_phone_for_the_first_time_title);

        // No bound number: hide the old-number row and switch to first-time texts.
        if (TextUtils.isEmpty(mPhone)) {
            mOldPhoneLabel.setVisibility(View.GONE);
            mOldPhoneEdit.setVisibility(View.GONE);
            mNewPhoneLabel.setText(R.string.bind_mobile_phone_for_the_first_time_phone_label);
            mTipsView.setText(R.string.bind_mobile_phone_tips);
        }

        mService.setListener(new PhoneServiceListener(this, (byte) 0));

        mBindButton.setOnClickListener(mBindClickListener);
        mGetCodeButton.setOnClickListener(mGetCodeClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler may still hold pending countdown messages, which would otherwise run after
        // destroy.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(0);
            this.mHandler.removeMessages(2);
            this.mHandler.removeMessages(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // Only the first back press is handled, not repeats; it reports an empty phone and
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            cancelAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, keyevent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // The title-bar home button leaves the same way as the back key.
        if (menuitem.getItemId() == android.R.id.home) {
            cancelAndFinish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuitem);
        }
    }

}
