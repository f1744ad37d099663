/*
 * Binds a mobile number to the account through an uplink-SMS check. The user types a new number,
 * plus the current one when a number is already bound. A verify request returns a target number
 * and a code. The user then texts that code to that number from an SMS app, and a waiting screen
 * reports the outcome. The button works in two stages, switched by the second flag.
 * onActivityResult chains request code 0 (SMS composer) into request code 1 (waiting screen), and
 * a success there saves the masked number and closes the host activity with RESULT_OK.
 */
package com.sankuai.movie.account.bindphone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.adapters.RequestCallback;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.access.impl.SmsBindRequest;
import com.sankuai.movie.account.upmode.UpModeWaitingForResultActivity;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.bean.SmsVerifyResult;

import org.apache.http.client.HttpResponseException;

/**
 * Fragment state is kept in public fields that the anonymous listeners below read and write
 * directly. daMobile, code and newPhone are only meaningful after a successful verify.
 */
public class UpSmsBindFragment extends DrareVelBaseFragment {

    /**
     * HTML font wrapper used with String.format and Html.fromHtml so the code and target number
     * stand out inside the send hint.
     */
    public static final String BLACK = "<font color=\"#222222\">%s</font>";
    /**
     * Hot-patch hook. Every method first asks PatchProxy.isSupport with this field. When that
     * returns true, the dispatched patch runs instead and the rest of the body is skipped,
     * including any super call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditText oldPhoneText;
    public EditText phoneText;
    public TextView sendHint;
    public Button button;
    /**
     * False while the button means "verify numbers". Set true by a successful verify, after which
     * the same button opens the SMS composer instead.
     */
    public boolean second;
    /**
     * Target number returned by the verify response. The user must text the code to it, and it is
     * forwarded to the waiting screen.
     */
    public String daMobile;
    /**
     * Code from the verify response. It is the SMS body and is also passed on as dacode.
     */
    public String code;
    public SmsBindRequest upSmsReq;
    public String oldPhone;
    /**
     * True when no current phone was passed in. The old-number field is then hidden, ignored in
     * validation, and sent as an empty string.
     */
    public boolean isFirst;
    /**
     * Copied from the new-number field only on verify success, so a value typed afterwards cannot
     * change what gets saved.
     */
    public String newPhone;
    public TextWatcher textWatcher;
    /**
     * Accept button of the dialog shown for status 101055. It repeats the verify with the flag set
     * to true.
     */
    public DialogInterface.OnClickListener reBindListener;

    /**
     * Factory that stores the currently bound number under the "phone" key. Pass null or an empty
     * string for a first-time bind, because onCreate derives isFirst from this value.
     */
    public static UpSmsBindFragment newInstance(String phone) {
        Object[] objArr = {phone};
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3741a5dda86af18c7e56658703469854", 4611686018427387904L)) {
            return (UpSmsBindFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3741a5dda86af18c7e56658703469854");
        }
        UpSmsBindFragment fragment = new UpSmsBindFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    public UpSmsBindFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3696d61309da59b8b14d35f49f152eea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3696d61309da59b8b14d35f49f152eea");
            return;
        }
        // Start with empty strings so that later uses of oldPhone and newPhone never see null
        // before onCreate or a verify fills them.
        this.oldPhone = "";
        this.newPhone = "";
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                boolean z = true;
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ed44e52e89d091321c29c11dbd8dc9a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ed44e52e89d091321c29c11dbd8dc9a0");
                    return;
                }
                Button button = UpSmsBindFragment.this.button;
                // In first-time mode only the new field counts. Otherwise both must be non-empty.
                // Example: with isFirst false, old "13800000000" and new "" gives false, so the
                // button stays disabled. This checks only emptiness; format checks happen in
                // canVerifyPhone.
                if (UpSmsBindFragment.this.isFirst ? UpSmsBindFragment.this.phoneText.getText().length() == 0 : UpSmsBindFragment.this.oldPhoneText.getText().length() == 0 || UpSmsBindFragment.this.phoneText.getText().length() == 0) {
                    z = false;
                }
                button.setEnabled(z);
            }
        };
        this.reBindListener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr2 = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c535331abd4c7fa17e3b51681feebed9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c535331abd4c7fa17e3b51681feebed9");
                } else {
                    // Re-sends the same numbers with the flag set to true; the response is then
                    // handled exactly like the first attempt.
                    UpSmsBindFragment.this.verifyPhone(true);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf9e9b9ff10ef69ce9019ec756def64f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf9e9b9ff10ef69ce9019ec756def64f");
            return;
        }
        super.onCreate(bundle);
        this.upSmsReq = new SmsBindRequest();
        // getArguments() is assumed non-null, so the fragment should be built through newInstance.
        this.oldPhone = getArguments().getString("phone");
        this.isFirst = TextUtils.isEmpty(this.oldPhone);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe8a3b5a3ca0381ad3f7d3c61f9679a6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe8a3b5a3ca0381ad3f7d3c61f9679a6");
        }
        // View references are cached here and used from onActivityCreated onward. The container is
        // not attached (false) because the fragment manager adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_upsms_bind, viewGroup, false);
        this.oldPhoneText = (EditText) inflate.findViewById(R.id.old_mobile_phone);
        this.phoneText = (EditText) inflate.findViewById(R.id.new_mobile_phone);
        this.sendHint = (TextView) inflate.findViewById(R.id.sms_send_hint);
        this.button = (Button) inflate.findViewById(R.id.send);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a640d0636f74827fcb36d7d2126c7ad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a640d0636f74827fcb36d7d2126c7ad5");
            return;
        }
        super.onActivityCreated(bundle);
        // In first-time mode the old-number row is hidden and gets no watcher, so only phoneText
        // drives the button state.
        if (this.isFirst) {
            findViewById(R.id.old_mobile_phone_layout).setVisibility(View.GONE);
        } else {
            this.oldPhoneText.addTextChangedListener(this.textWatcher);
        }
        this.phoneText.addTextChangedListener(this.textWatcher);
        // Disabled until the watcher sees input, because adding the listener does not fire
        // afterTextChanged for the current empty text.
        this.button.setEnabled(false);
        this.button.setText(R.string.signup_verify_phone);
        this.button.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "eab7e48cc7f28cfa4f5d273a94e34055", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "eab7e48cc7f28cfa4f5d273a94e34055");
                } else if (UpSmsBindFragment.this.second) {
                    try {
                        android.net.Uri parse = android.net.Uri.parse(String.format("smsto:%s", UpSmsBindFragment.this.daMobile));
                        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, parse);
                        intent.putExtra("sms_body", UpSmsBindFragment.this.code);
                        // The extra asks the SMS app to return to this screen after sending; apps
                        // that ignore it simply return when the user leaves.
                        intent.putExtra("exit_on_sent", true);
                        UpSmsBindFragment.this.startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        ToastUtils.show(UpSmsBindFragment.this.getActivity(), "没有可以发送短信的应用");
                    }
                } else if (UpSmsBindFragment.this.canVerifyPhone()) {
                    UpSmsBindFragment.this.verifyPhone(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b03dc1d28274fd9938cfc3ec77a705be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b03dc1d28274fd9938cfc3ec77a705be");
        } else if (i == 0) {
            Intent intent2 = new Intent(getActivity(), UpModeWaitingForResultActivity.class);
            intent2.putExtra("damobile", this.daMobile);
            intent2.putExtra("dacode", this.code);
            // Scene 4 is sent for a first-time bind and 5 for replacing a number; this is the only
            // place isFirst reaches the waiting screen.
            intent2.putExtra("scene", this.isFirst ? 4 : 5);
            startActivityForResult(intent2, 1);
        } else if (i == 1) {
            // Only RESULT_OK from the waiting screen counts as bound. Any other result finishes
            // the host activity without setting a result.
            if (i2 == Activity.RESULT_OK) {
                String string = this.isFirst ? getString(R.string.bind_mobile_phone_for_the_first_time_dialog_msg) : getString(R.string.bind_mobile_phone_dialog_msg);
                // The account keeps the masked form of the number captured at verify time, not the
                // current field text.
                this.accountService.saveMobile(TimeFormatUtils.maskPhone(this.newPhone));
                DialogUtils.showDialog(getActivity(), getString(R.string.bind_bindphone_success), string, 0, getString(R.string.button_accept), new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i3) {
                        Object[] objArr2 = {dialogInterface, Integer.valueOf(i3)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ab24beb7c29774e2ce209f3d1367dc4a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ab24beb7c29774e2ce209f3d1367dc4a");
                        } else {
                            UpSmsBindFragment.this.onBindDone();
                        }
                    }
                });
                return;
            }
            // Reached for request code 1 with a non-OK result; other request codes fall through
            // and do nothing.
            getActivity().finish();
        }
    }

    /**
     * Checks run in a fixed order, with a toast and focus moved to the offending field at the
     * first failure. The order is: old number format (skipped when isFirst), then new number
     * format, then that the two differ. Example: old "13800000000" and new "13800000000" pass both
     * format checks but fail the equality check, so focus goes to the new field.
     */
    private boolean canVerifyPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9dad88999569f1e724ffa05e8cb9999", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9dad88999569f1e724ffa05e8cb9999")).booleanValue();
        }
        String obj = this.phoneText.getText().toString();
        String obj2 = this.oldPhoneText.getText().toString();
        if (!this.isFirst && !MovieUtils.checkMobilePhone(obj2)) {
            ToastUtils.show(getActivity(), getString(R.string.bind_old_error));
            this.oldPhoneText.requestFocus();
            return false;
        } else if (!MovieUtils.checkMobilePhone(obj)) {
            ToastUtils.show(getActivity(), getString(R.string.bind_new_error));
            this.phoneText.requestFocus();
            return false;
        } else if (this.isFirst || !TextUtils.equals(obj, obj2)) {
            return true;
        } else {
            ToastUtils.show(getActivity(), "两个手机号请不要相同");
            this.phoneText.requestFocus();
            return false;
        }
    }

    /**
     * Sends the verify request asynchronously. The callback fills daMobile and code and switches
     * the screen to stage two. The boolean is forwarded unchanged to SmsBindRequest.verify: false
     * from a button click, true from the 101055 retry dialog.
     */
    private void verifyPhone(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78a7be9f784d081cd0fcf0bf4bbfe300", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78a7be9f784d081cd0fcf0bf4bbfe300");
        } else {
            // The old number is sent as an empty string in first-time mode, whatever the hidden
            // field might contain.
            this.upSmsReq.verify(this.phoneText.getText().toString(), this.isFirst ? "" : this.oldPhoneText.getText().toString(), z).setListener(new RequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Object obj) throws Exception {
                    handleResult((SmsVerifyResult) obj);
                }

                private void handleResult(SmsVerifyResult smsVerifyResult) throws Exception {
                    Object[] objArr2 = {smsVerifyResult};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "20e549039969d98c9612623978ca83de", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "20e549039969d98c9612623978ca83de");
                        return;
                    }
                    // The response values are stored before the UI changes because the next button
                    // click and onActivityResult read them from these fields.
                    UpSmsBindFragment.this.daMobile = smsVerifyResult.getDamobile();
                    UpSmsBindFragment.this.code = smsVerifyResult.getCode();
                    UpSmsBindFragment.this.sendHint.setVisibility(View.VISIBLE);
                    UpSmsBindFragment.this.sendHint.setText(Html.fromHtml(UpSmsBindFragment.this.getString(R.string.signup_sms_send_hint, String.format(UpSmsBindFragment.BLACK, smsVerifyResult.getCode()), String.format(UpSmsBindFragment.BLACK, smsVerifyResult.getDamobile()))));
                    UpSmsBindFragment.this.button.setText(R.string.signup_sms_send);
                    // From here on, button clicks open the SMS composer. Nothing in this fragment
                    // sets the flag back to false, so the inputs stay locked.
                    UpSmsBindFragment.this.second = true;
                    if (!UpSmsBindFragment.this.isFirst) {
                        UpSmsBindFragment.this.oldPhoneText.setEnabled(false);
                    }
                    UpSmsBindFragment.this.phoneText.setEnabled(false);
                    // Captured together with disabling the field, so the saved number matches the
                    // one that was verified.
                    UpSmsBindFragment.this.newPhone = UpSmsBindFragment.this.phoneText.getText().toString();
                }

                @Override
                public final void onFailure(Exception exc) {
                    Object[] objArr2 = {exc};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9af7bf3424a3000e32da0befb8dbeddc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9af7bf3424a3000e32da0befb8dbeddc");
                    } else if (exc instanceof HttpResponseException) {
                        // Only this status code offers a retry through reBindListener. The server
                        // message is shown as the dialog text and cancel does nothing. Other HTTP
                        // errors show a plain error dialog.
                        if (((HttpResponseException) exc).getStatusCode() == 101055) {
                            DialogUtils.showDialog(UpSmsBindFragment.this.getActivity(), UpSmsBindFragment.this.getString(R.string.bind_verify_fail), exc.getMessage(), 0, UpSmsBindFragment.this.getString(R.string.button_accept), UpSmsBindFragment.this.getString(R.string.button_cancel), UpSmsBindFragment.this.reBindListener, null);
                        } else {
                            UpSmsBindFragment.this.showErrorDialog(exc.getMessage(), null);
                        }
                    } else {
                        // Non-HTTP failures, such as network errors, go to the base fragment's
                        // generic handler.
                        UpSmsBindFragment.this.handleException(exc, null);
                    }
                }

                @Override
                public final void onStart() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9d33c2b99428d0434c9530a5ca817db2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9d33c2b99428d0434c9530a5ca817db2");
                        return;
                    }
                    // The progress indicator opened here is closed in onFinish, which runs for
                    // success and failure alike.
                    UpSmsBindFragment.this.showProgress(UpSmsBindFragment.this.getString(R.string.bind_verify_progress));
                }

                @Override
                public final void onFinish() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "00d0adc8aa608dc2d6b2c22131279775", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "00d0adc8aa608dc2d6b2c22131279775");
                        return;
                    }
                    UpSmsBindFragment.this.hideProgress();
                }
            }).execute();
        }
    }

    /**
     * Called from the accept button of the success dialog. It reports RESULT_OK to whoever started
     * the host activity and then closes it.
     */
    private void onBindDone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpSmsBindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b978f02d87be8b1d7481386f338cc4e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b978f02d87be8b1d7481386f338cc4e7");
            return;
        }
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
