/*
 * Runs a phone-binding screen in two visual steps: asking for an SMS verification code for a
 * number, then checking that code and binding the number to the account. The constructor builds
 * the shared callbacks and listeners. onCreate reads the old phone and SMS mode from the
 * arguments, onCreateView and initUI look up the views, and onViewCreated wires the listeners,
 * creates the 60-second countdown and lays out the step chosen by firstStep. newPhone is the state
 * shared between requesting and binding: it is set when a code request succeeds, and binding is
 * refused while it is empty.
 */
package com.sankuai.movie.account.bindphone;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ApiErrorUtils;
import com.sankuai.common.utils.CountDownController;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.PhoneLinkUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

import de.greenrobot.event.EventBus;

public class TwoStepBindFragment extends DrareVelBaseFragment {
    /**
     * Each method first asks PatchProxy.isSupport with this field; when that returns true the call
     * goes to PatchProxy.accessDispatch, the method's own body is skipped, and any return value
     * comes from the dispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button bindPhone;
    public CountDownController countDownController;
    public TextView first;
    public TextView second;
    public String oldPhone;
    public String newPhone;
    /**
     * Selects both layout and validation: true shows oldPhone read-only and checks only the code,
     * while false asks for a new number that must pass the mobile-number check.
     */
    public boolean firstStep;
    public TextView phoneLabel;
    public EditText phoneText;
    public EditText codeText;
    public Button getCode;
    public TextView bindDes;
    /**
     * Filled from the "mode" argument in onCreate.
     */
    public int smsMode;
    /**
     * Shared by the first code request and the retry runnable, so both routes end in handleData on
     * a response, or in handleException plus cancelCount on a thrown error.
     */
    public PhoneVerifyApi.SmsCodeCallback getVeriFyCodeAction;
    public DialogInterface.OnClickListener bindDoneOnClickListener;
    public View.OnClickListener onClickListener;
    public Runnable dialogClickListener;

    public TwoStepBindFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50f779124597f82adda5bdee7dc9e43f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50f779124597f82adda5bdee7dc9e43f");
            return;
        }
        // Empty strings rather than null, so the TextUtils.isEmpty checks in canBindPhone read "no
        // code requested yet" as empty.
        this.oldPhone = "";
        this.newPhone = "";
        this.firstStep = false;
        this.getVeriFyCodeAction = new PhoneVerifyApi.SmsCodeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(JsonObject object) {
                if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "908c903455d3b1ca4dbc8b5f61e7ce4a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "908c903455d3b1ca4dbc8b5f61e7ce4a");
                    return;
                }
                TwoStepBindFragment.this.handleData(object);
            }

            @Override
            public final void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "fae8f2b743e0e1f309b4b566f2208966", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "fae8f2b743e0e1f309b4b566f2208966");
                    return;
                }
                // Reports the error first, then resets the code button so the user can ask again
                // without waiting out the countdown.
                TwoStepBindFragment.this.handleException(e, null);
                TwoStepBindFragment.this.cancelCount();
            }
        };
        this.bindDoneOnClickListener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "2085f5cfe33604c95594e77874753c2c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "2085f5cfe33604c95594e77874753c2c");
                } else {
                    // The dialog's button ends the flow; onBindDone sets RESULT_OK and finishes
                    // the host activity.
                    TwoStepBindFragment.this.onBindDone();
                }
            }
        };
        this.onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void onBindSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9bd9f281d5f0d13c637389d4ffa1ac4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9bd9f281d5f0d13c637389d4ffa1ac4");
                    return;
                }
                // Re-reads the number from the field once binding has succeeded, so the number
                // saved in showBindDialog is the one on screen at that moment.
                TwoStepBindFragment.this.newPhone = TwoStepBindFragment.this.phoneText.getText().toString();
                TwoStepBindFragment.this.showBindDialog();
            }

            private void onCodeVerified(JsonObject token) {
                if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "9aaf1c70f6d28327c698117c435c4bc2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "9aaf1c70f6d28327c698117c435c4bc2");
                    return;
                }
                // The JSON returned by verifyCode is passed unchanged to bindMobile; only its
                // success callback moves on to saving the number and showing the dialog.
                PhoneVerifyApi.bindMobile(token, TwoStepBindFragment.this, () -> onBindSuccess());
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "eaded7a22a44a2447a3de381fecabf75", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "eaded7a22a44a2447a3de381fecabf75");
                    return;
                }
                // Both buttons share this listener, so the view id decides between verifying the
                // code and requesting a new one; any other id does nothing.
                switch (view.getId()) {
                    case R.id.bind:
                        if (TwoStepBindFragment.this.canBindPhone()) {
                            // Verification pairs newPhone, the number recorded when a code request
                            // succeeded, with the code typed in the field.
                            PhoneVerifyApi.verifyCode(TwoStepBindFragment.this.newPhone, TwoStepBindFragment.this.codeText.getText().toString(), TwoStepBindFragment.this, object -> onCodeVerified(object));
                            return;
                        }
                        return;
                    case R.id.get_code:
                        if (TwoStepBindFragment.this.canGetCode()) {
                            // The countdown starts before the request is sent; a failed request
                            // undoes it through cancelCount in onError or handleData.
                            TwoStepBindFragment.this.countDownController.startCountDown();
                            // Mode 0 is used for a first request, while the retry runnable sends
                            // the same number with mode 1.
                            PhoneVerifyApi.requestVerifyCode(TwoStepBindFragment.this.phoneText.getText().toString(), 0, TwoStepBindFragment.this, TwoStepBindFragment.this.getVeriFyCodeAction);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Requests the code again with mode 1 when the error dialog asks for a retry
        this.dialogClickListener = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13e25470562629e5ef6cbabb874b611a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13e25470562629e5ef6cbabb874b611a");
                } else {
                    PhoneVerifyApi.requestVerifyCode(TwoStepBindFragment.this.phoneText.getText().toString(), 1, TwoStepBindFragment.this, TwoStepBindFragment.this.getVeriFyCodeAction);
                }
            }
        };
    }

    /**
     * Puts the values under "phone" and "mode", the keys onCreate reads back; fragment arguments
     * survive recreation by the framework.
     */
    public static TwoStepBindFragment newInstance(String oldPhone, int smsMode) {
        if (PatchProxy.isSupport(new Object[]{oldPhone, Integer.valueOf(smsMode)}, null, changeQuickRedirect, true, "5059ec51dd44f8da797c75e1dfe9bcb1", 4611686018427387904L)) {
            return (TwoStepBindFragment) PatchProxy.accessDispatch(new Object[]{oldPhone, Integer.valueOf(smsMode)}, null, changeQuickRedirect, true, "5059ec51dd44f8da797c75e1dfe9bcb1");
        }
        TwoStepBindFragment fragment = new TwoStepBindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", oldPhone);
        bundle.putInt("mode", smsMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1f90e85cddf784371efd39c617ef2594", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1f90e85cddf784371efd39c617ef2594");
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // args is used without a null check, so the fragment must be built through newInstance.
        this.oldPhone = args.getString("phone");
        this.smsMode = args.getInt("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b7c03c9cb60cd3488763b5ce24ce3c13", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b7c03c9cb60cd3488763b5ce24ce3c13");
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_two_step_bind, container, false);
        initUI(root);
        return root;
    }

    /**
     * Stores the view references as fields; onViewCreated and every later handler depend on them,
     * so this must run from onCreateView first.
     */
    private void initUI(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "0de9ac9f92db52a69b9c428cffdf8dd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "0de9ac9f92db52a69b9c428cffdf8dd7");
            return;
        }
        this.first = (TextView) root.findViewById(R.id.title_first);
        this.second = (TextView) root.findViewById(R.id.title_second);
        this.phoneLabel = (TextView) root.findViewById(R.id.phone_label);
        this.phoneText = (EditText) root.findViewById(R.id.phone);
        this.codeText = (EditText) root.findViewById(R.id.code);
        this.getCode = (Button) root.findViewById(R.id.get_code);
        this.bindPhone = (Button) root.findViewById(R.id.bind);
        this.bindDes = (TextView) root.findViewById(R.id.bind_des);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e5dae0c8e535b494bd63b7920d738f53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "e5dae0c8e535b494bd63b7920d738f53");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.getCode.setOnClickListener(this.onClickListener);
        this.bindPhone.setOnClickListener(this.onClickListener);
        // Any edit to the phone number calls cancelCount, so a newly typed number can request a
        // code at once instead of waiting for the old countdown.
        this.phoneText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "f3afef89523bacb44bc484082df4d314", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "f3afef89523bacb44bc484082df4d314");
                } else {
                    TwoStepBindFragment.this.cancelCount();
                }
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.codeText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "f3421debabea63f1c3fd6daf05ea1797", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "f3421debabea63f1c3fd6daf05ea1797");
                    return;
                }
                // The bind button is enabled only while the code field holds text; for example,
                // clearing it after typing "12" disables the button again.
                TwoStepBindFragment.this.bindPhone.setEnabled(TwoStepBindFragment.this.codeText.getText().length() != 0);
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // 60000 ms gives a 60-second countdown tied to the code button. It is created before
        // updateView because the second-step branch calls countDownController.cancel.
        this.countDownController = new CountDownController(60000L, this.getCode);
        updateView();
    }

    private void cancelCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0172ec4406002c61cf6505e23d33ebc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0172ec4406002c61cf6505e23d33ebc1");
            return;
        }
        // Re-enables the code button only when the phone field is non-empty; with an empty field
        // it stays disabled until afterTextChanged runs this again.
        this.getCode.setEnabled(this.phoneText.getText().length() != 0);
        this.getCode.setText(R.string.get_verify_code);
        this.countDownController.cancel();
    }

    /**
     * Rebuilds the whole form from firstStep, clearing the code field in both branches so no code
     * from an earlier step carries over.
     */
    private void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d213baa233936a10864af336626dbdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d213baa233936a10864af336626dbdc");
        } else if (this.firstStep) {
            this.first.setBackgroundResource(R.drawable.bg_titlebar_bind_first);
            this.first.setTextColor(getResources().getColor(R.color.hex_666666));
            this.second.setTextColor(getResources().getColor(R.color.hex_999999));
            this.phoneLabel.setText("原手机号：");
            // The old number is shown but disabled, matching canGetCode, which skips the number
            // check in this step.
            this.phoneText.setText(this.oldPhone);
            this.phoneText.setEnabled(false);
            this.codeText.setText("");
            this.codeText.requestFocus();
            this.bindPhone.setText("下一步");
            // The service number is put into the description text and then passed with that same
            // view to PhoneLinkUtils.linkPhone.
            String serviceNum = getString(R.string.seat_order_detail_kefu_phone);
            this.bindDes.setText(String.format(getString(R.string.bind_binddes_one), serviceNum));
            PhoneLinkUtils.linkPhone(getContext(), this.bindDes, serviceNum);
        } else {
            // Clears the first tab's background so only the second tab shows the active drawable.
            this.first.setBackgroundResource(0);
            this.second.setBackgroundResource(R.drawable.bg_titlebar_bind_second);
            this.first.setTextColor(getResources().getColor(R.color.hex_999999));
            this.second.setTextColor(getResources().getColor(R.color.hex_666666));
            this.phoneLabel.setText("新手机号：");
            this.phoneText.setHint(R.string.bind_new_lable);
            this.phoneText.setText("");
            this.phoneText.setEnabled(true);
            this.codeText.setText("");
            this.phoneText.requestFocus();
            this.bindPhone.setText(R.string.bind_mobile_phone_bind_button_text);
            // Stops any running countdown and restores the button text, so entering this step
            // starts with a code button that is ready to use.
            this.countDownController.cancel();
            this.getCode.setText(R.string.bind_mobile_phone_code_button_text);
            this.bindDes.setText(R.string.bind_binddes_second);
        }
    }

    /**
     * Reads "success" as an int, using -1 when it is absent. A value of 0 records the number and
     * shows a toast. Any other value with a "code" field goes to ApiErrorUtils and resets the
     * countdown. For example, {"success":1,"code":5} passes 5 and dialogClickListener as the retry
     * action. A response with neither is ignored, and the countdown keeps running.
     */
    private void handleData(JsonObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "9cb7026eba454d8901c406075f214d66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "9cb7026eba454d8901c406075f214d66");
        } else if (getActivity() != null) {
            int success = json.get("success") != null ? json.get("success").getAsInt() : -1;
            if (success == 0) {
                // The number is recorded only after the server accepts the request, so
                // canBindPhone can tell whether a code was actually sent to it.
                this.newPhone = this.phoneText.getText().toString();
                ToastUtils.show(getActivity(), getString(R.string.bind_getcode_success));
                return;
            }
            if (json.has("code")) {
                int code = json.get("code").getAsInt();
                ApiErrorUtils.handleError(getContext(), json, code, this.dialogClickListener);
                cancelCount();
            }
        }
    }

    /**
     * Returns true at once in the first step. In the second step it runs
     * MovieUtils.checkMobilePhone on the field text, and on a rejected number it shows a toast,
     * moves focus to the field and returns false.
     */
    private boolean canGetCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b034e547f52ae5c60c633ba49ef3d83", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b034e547f52ae5c60c633ba49ef3d83")).booleanValue();
        }
        if (!this.firstStep && !MovieUtils.checkMobilePhone(this.phoneText.getText().toString())) {
            ToastUtils.show(getActivity(), getString(R.string.bind_new_error));
            this.phoneText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Starts with canGetCode, so an invalid new number also blocks binding. In the first step only
     * a non-empty code is needed. In the second step a successful code request (non-empty
     * newPhone) comes before the code check, and each failure shows its own toast and focuses the
     * field to fix.
     */
    private boolean canBindPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71ef102f155ed1eb67663104d3d25b9a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71ef102f155ed1eb67663104d3d25b9a")).booleanValue();
        }
        if (canGetCode()) {
            if (this.firstStep) {
                if (TextUtils.isEmpty(this.codeText.getText().toString())) {
                    ToastUtils.show(getActivity(), getString(R.string.bind_code_empty));
                    this.codeText.requestFocus();
                    return false;
                }
                return true;
            } else if (TextUtils.isEmpty(this.newPhone)) {
                ToastUtils.show(getActivity(), getString(R.string.bind_getcode_first));
                this.phoneText.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(this.codeText.getText().toString())) {
                ToastUtils.show(getActivity(), getString(R.string.bind_code_empty));
                this.codeText.requestFocus();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void onBindDone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b38bc6533c05678e93f8c263f4715297", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b38bc6533c05678e93f8c263f4715297");
            return;
        }
        // getActivity is used without a null check here; the method runs only from the success
        // dialog's button.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showBindDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee444f3e5dc9d4b20907d2527eb779d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee444f3e5dc9d4b20907d2527eb779d8");
            return;
        }
        // Saves the masked form of the number, then posts the account from accountService on the
        // default EventBus so subscribers see the change before the success dialog opens.
        this.accountService.saveMobile(TimeFormatUtils.maskPhone(this.newPhone));
        EventBus.getDefault().post(this.accountService.getAccount());
        // The dialog's accept button runs bindDoneOnClickListener, which finishes the activity
        // with RESULT_OK.
        DialogUtils.showDialog(getActivity(), getString(R.string.bind_bindphone_success), getString(R.string.bind_mobile_phone_dialog_msg), 0, getString(R.string.button_accept), this.bindDoneOnClickListener);
    }
}
