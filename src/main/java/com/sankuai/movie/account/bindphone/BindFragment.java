/*
 * Runs the screen that binds a mobile number to the account, or replaces the bound one, using an
 * SMS code. newInstance stores the current number in the arguments, and onCreate uses it to set
 * isFirst, which decides in onViewCreated whether the old-number row is hidden or watched. The
 * get-code button checks the fields, starts the countdown and calls
 * PhoneVerifyApi.requestVerifyCode; handleData records newPhone when that succeeds, and any edit
 * to a phone field resets the countdown through cancelCount. The bind button checks again and
 * sends newPhone with the typed code; when PhoneVerifyApi.handleBindResult runs its callback, the
 * masked number is saved and the account is posted on EventBus. A dialog then appears, and
 * accepting it finishes the activity with RESULT_OK.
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

import com.google.gson.JsonObject;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ApiErrorUtils;
import com.sankuai.common.utils.CountDownController;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

import de.greenrobot.event.EventBus;

public class BindFragment extends DrareVelBaseFragment {
    /**
     * Every method and listener below first asks PatchProxy.isSupport with this redirect; when it
     * reports true, the call goes to PatchProxy.accessDispatch and the body is skipped. Methods
     * that return a value return whatever accessDispatch returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditText codeText;
    public CountDownController countDownController;
    /**
     * Read from the "fromAddress" argument in onCreate; newInstance does not set it, so it is
     * false unless the caller adds it to the arguments.
     */
    public boolean fromAddress;
    public Button getCode;
    /**
     * True when there is no old number to verify: either fromAddress is set or the "phone"
     * argument is empty or missing. It controls whether the old-number field is shown and checked.
     */
    public boolean isFirst;
    public EditText oldPhoneText;
    /**
     * Number passed to newInstance. In rebinding mode canGetCode compares the typed old and new
     * numbers with each other; this value is only used to pick the mode and to prefill the
     * new-number field when fromAddress is set.
     */
    public String oldPhone;
    /**
     * Stays empty until a code request succeeds in handleData or onBindNoCode runs. canBindPhone
     * treats an empty value as "no code requested yet", and bindPhone sends this stored value, not
     * the current field text.
     */
    public String newPhone;
    public EditText phoneText;
    /**
     * Shared by both phone fields: any edit stops the countdown and restores the get-code button,
     * so a new code must be requested for the changed number.
     */
    public TextWatcher textWatcher;
    public PhoneVerifyApi.SmsCodeCallback getVeriFyCodeAction;
    public DialogInterface.OnClickListener bindDoneOnClickListener;
    public View.OnClickListener onClickListener;
    /**
     * Passed to ApiErrorUtils.handleError as the action for a failed code request; it asks for a
     * code again with type 1 instead of the 0 used by the get-code button.
     */
    public Runnable dialogClickListener;
    public Button bindPhone;

    public BindFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00500e4486d785c106e2911d258ef6dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00500e4486d785c106e2911d258ef6dc");
            return;
        }
        // Starts with empty strings rather than null so the TextUtils checks and the bindPhone
        // call never see null before a code request succeeds.
        this.oldPhone = "";
        this.newPhone = "";
        // All listeners are created in the constructor, so they exist before onViewCreated
        // attaches them. Each anonymous class keeps its own static redirect for the PatchProxy
        // check.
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
                Object[] objArr = {editable};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "1b9283a67a873b91f7f3a6bf5c94647e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "1b9283a67a873b91f7f3a6bf5c94647e");
                    return;
                }
                // Also fires for the setText prefill in onViewCreated. Because the new-number
                // field is then non-empty, cancelCount enables the get-code button, which
                // onViewCreated first disables.
                BindFragment.this.cancelCount();
            }
        };
        this.getVeriFyCodeAction = new PhoneVerifyApi.SmsCodeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(JsonObject jsonObject) {
                Object[] objArr = {jsonObject};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "551481314d4c92b361f689a48e4ede00", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "551481314d4c92b361f689a48e4ede00");
                    return;
                }
                BindFragment.this.handleData(jsonObject);
            }

            @Override
            public final void onError(Throwable th) {
                Object[] objArr = {th};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "74c540dfc849ba23fdd3c665354fb547", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "74c540dfc849ba23fdd3c665354fb547");
                    return;
                }
                // A failed request sends the error to the base class and resets the countdown that
                // the click handler started before the request.
                BindFragment.this.handleException(th, null);
                BindFragment.this.cancelCount();
            }
        };
        this.bindDoneOnClickListener = new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Object[] objArr = {dialogInterface, Integer.valueOf(i)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "112eafc49dee9f7c81d6f898dc65841b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "112eafc49dee9f7c81d6f898dc65841b");
                    return;
                }
                BindFragment.this.onBindDone();
            }
        };
        this.onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "7caa1b6a73de13e6eb7a75c4c6b76e06", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "7caa1b6a73de13e6eb7a75c4c6b76e06");
                    return;
                }
                // One listener serves both buttons, so the view id picks which action runs.
                int id = view.getId();
                if (id == R.id.bind) {
                    if (BindFragment.this.canBindPhone()) {
                        // The callback is onBind below. It runs only after canBindPhone passes, so
                        // newPhone is not empty and the code field has text.
                        PhoneVerifyApi.bindPhone(BindFragment.this.newPhone, BindFragment.this.codeText.getText().toString(), BindFragment.this, jsonObject -> onBind(jsonObject));
                    }
                } else if (id == R.id.get_code) {
                    if (BindFragment.this.canGetCode()) {
                        // The countdown starts before the request returns, which keeps the button
                        // busy right away. onError or a failing handleData calls cancelCount to
                        // undo it.
                        BindFragment.this.countDownController.startCountDown();
                        String obj = BindFragment.this.phoneText.getText().toString();
                        BindFragment bindFragment = BindFragment.this;
                        PhoneVerifyApi.requestVerifyCode(obj, 0, bindFragment, bindFragment.getVeriFyCodeAction);
                    }
                }
            }

            private void onBind(JsonObject jsonObject) {
                Object[] objArr = {jsonObject};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "2add1507033f11bd27d355f928a7e63e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "2add1507033f11bd27d355f928a7e63e");
                    return;
                }
                // onBindNoCode is passed as the callback; when handleBindResult calls it, the bind
                // is completed on this screen.
                PhoneVerifyApi.handleBindResult(jsonObject, BindFragment.this, () -> onBindNoCode());
            }

            private void onBindNoCode() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "73b1b0b286e371819191fa973a5310ba", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "73b1b0b286e371819191fa973a5310ba");
                    return;
                }
                // Overwrites newPhone with the current field text, so the saved and masked number
                // is the one shown in the field at this moment.
                BindFragment.this.newPhone = BindFragment.this.phoneText.getText().toString();
                BindFragment.this.showBindDialog();
            }
        };
        this.dialogClickListener = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "d100e096ea3210f7178a69a6893fa5fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "d100e096ea3210f7178a69a6893fa5fd");
                    return;
                }
                String obj = BindFragment.this.phoneText.getText().toString();
                BindFragment bindFragment = BindFragment.this;
                PhoneVerifyApi.requestVerifyCode(obj, 1, bindFragment, bindFragment.getVeriFyCodeAction);
            }
        };
    }

    /**
     * Creates the fragment with only the "phone" argument; onCreate depends on getArguments()
     * being non-null, which this guarantees.
     */
    public static BindFragment newInstance(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c29de57d7f7ac93b7c8103dc218a72ae", 4611686018427387904L)) {
            return (BindFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c29de57d7f7ac93b7c8103dc218a72ae");
        }
        BindFragment bindFragment = new BindFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", str);
        bindFragment.setArguments(bundle);
        return bindFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean z = true;
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "167d61299294c6ce90bb53dd3d005cd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "167d61299294c6ce90bb53dd3d005cd5");
            return;
        }
        super.onCreate(bundle);
        // getString may return null when "phone" is absent; TextUtils.isEmpty below accepts null,
        // so this falls into the first-binding case.
        this.oldPhone = getArguments().getString("phone");
        this.fromAddress = getArguments().getBoolean("fromAddress");
        // First binding when coming from an address or when no phone is bound yet
        if (this.fromAddress || TextUtils.isEmpty(this.oldPhone)) {
            z = false;
        }
        // z starts true and is cleared in the first-binding case, so isFirst is its inverse.
        // Example: fromAddress false with oldPhone "" gives z false and isFirst true; fromAddress
        // false with a non-empty oldPhone gives z true and isFirst false.
        this.isFirst = z ^ true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e831e057697a19b6b681a21a0b37c5d9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e831e057697a19b6b681a21a0b37c5d9");
        }
        // attachToRoot is false because the fragment's container adds the returned view itself.
        // The fields set here must exist before onViewCreated wires them.
        View inflate = layoutInflater.inflate(R.layout.bind_mobile_phone_activity, viewGroup, false);
        this.oldPhoneText = (EditText) inflate.findViewById(R.id.old_mobile_phone);
        this.phoneText = (EditText) inflate.findViewById(R.id.new_mobile_phone);
        this.codeText = (EditText) inflate.findViewById(R.id.code);
        this.getCode = (Button) inflate.findViewById(R.id.get_code);
        this.bindPhone = (Button) inflate.findViewById(R.id.bind);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "187b1342c1a9bbd827e8acd19d79d54a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "187b1342c1a9bbd827e8acd19d79d54a");
            return;
        }
        super.onViewCreated(view, bundle);
        // Created before any watcher is attached, because cancelCount calls cancel on it and the
        // prefill further down already triggers the watcher.
        this.countDownController = new CountDownController(60000L, this.getCode);
        if (this.isFirst) {
            // The old-number row and its watcher are used only when rebinding.
            findViewById(R.id.old_mobile_phone_layout).setVisibility(View.GONE);
        } else {
            this.oldPhoneText.addTextChangedListener(this.textWatcher);
        }
        this.phoneText.addTextChangedListener(this.textWatcher);
        // The get-code button starts disabled and is enabled only by cancelCount, which needs a
        // non-empty new-number field.
        this.getCode.setEnabled(false);
        this.getCode.setOnClickListener(this.onClickListener);
        TextWatcher codeWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr = {editable};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "853eae7a3d22640d8c3bd51fdd7ae967", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "853eae7a3d22640d8c3bd51fdd7ae967");
                    return;
                }
                // The bind button follows the code field: typing one character enables it, and
                // clearing the field disables it again.
                BindFragment.this.bindPhone.setEnabled(BindFragment.this.codeText.getText().length() != 0);
            }
        };
        this.codeText.addTextChangedListener(codeWatcher);
        // Disabled until a code is typed; canBindPhone still checks every field when the button is
        // clicked.
        this.bindPhone.setEnabled(false);
        this.bindPhone.setOnClickListener(this.onClickListener);
        // When opened with fromAddress, the known number is offered as the new number. The watcher
        // was attached above, so this setText also enables get-code.
        if (this.fromAddress && !TextUtils.isEmpty(this.oldPhone)) {
            this.phoneText.setText(this.oldPhone);
        }
    }

    private void cancelCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c870c8053d95938d9ee6dfff9f300276", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c870c8053d95938d9ee6dfff9f300276");
            return;
        }
        // The button is re-enabled only for a non-empty new number; the format is checked later,
        // in canGetCode.
        this.getCode.setEnabled(this.phoneText.getText().length() != 0);
        this.getCode.setText(R.string.get_verify_code);
        this.countDownController.cancel();
    }

    private void handleData(JsonObject jsonObject) {
        Object[] objArr = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11348b0500956649159b78282a1a3b26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11348b0500956649159b78282a1a3b26");
        } else if (getActivity() != null) {
            // A missing "success" key leaves -1, which takes the error path. Only the value 0
            // counts as success.
            int i = -1;
            if (jsonObject.get("success") != null) {
                i = jsonObject.get("success").getAsInt();
            }
            if (i == 0) {
                this.newPhone = this.phoneText.getText().toString();
                // Restarts the countdown that the click handler had already started, so it runs
                // from the moment the code was sent.
                this.countDownController.startCountDown();
                ToastUtils.show(getActivity(), getString(R.string.bind_getcode_success));
                return;
            }
            // A failed response without a "code" key is left unhandled, and the countdown keeps
            // running.
            if (jsonObject.has("code")) {
                int asInt = jsonObject.get("code").getAsInt();
                ApiErrorUtils.handleError(getContext(), jsonObject, asInt, this.dialogClickListener);
                cancelCount();
            }
        }
    }

    private boolean canGetCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac06629a91e5116b604b8b7531212389", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac06629a91e5116b604b8b7531212389")).booleanValue();
        }
        // Checks run in a fixed order, and only the first failure shows a toast and takes focus:
        // the old number (only when rebinding), then the format of the new number, then whether
        // the two numbers differ.
        String obj = this.phoneText.getText().toString();
        String obj2 = this.oldPhoneText.getText().toString();
        if (!this.isFirst && !MovieUtils.checkMobilePhone(obj2)) {
            ToastUtils.show(getActivity(), getString(R.string.bind_old_error));
            this.oldPhoneText.requestFocus();
        } else if (MovieUtils.checkMobilePhone(obj)) {
            // In first-binding mode the old field is hidden, so equal strings are allowed. When
            // rebinding, identical old and new strings are rejected.
            if (this.isFirst || !TextUtils.equals(obj, obj2)) {
                return true;
            }
            ToastUtils.show(getActivity(), "两个手机号请不要相同");
            this.phoneText.requestFocus();
        } else {
            ToastUtils.show(getActivity(), getString(R.string.bind_new_error));
            this.phoneText.requestFocus();
        }
        return false;
    }

    private boolean canBindPhone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2123b5fe4a22b06bd783b0b7e4c64014", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2123b5fe4a22b06bd783b0b7e4c64014")).booleanValue();
        } else if (canGetCode()) {
            // An empty newPhone means no code request has succeeded on this screen.
            if (TextUtils.isEmpty(this.newPhone)) {
                ToastUtils.show(getActivity(), getString(R.string.bind_getcode_first));
                this.phoneText.requestFocus();
            } else if (!TextUtils.isEmpty(this.codeText.getText().toString())) {
                return true;
            } else {
                ToastUtils.show(getActivity(), getString(R.string.bind_code_empty));
                this.codeText.requestFocus();
            }
        }
        return false;
    }

    private void onBindDone() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f96c3bc5acdae475fc0e48f631d7c829", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f96c3bc5acdae475fc0e48f631d7c829");
            return;
        }
        // Reached only from the accept button of the success dialog; it reports RESULT_OK to the
        // caller of the host activity and closes it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showBindDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BindFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aac58d2a7fb3e12cd771815ba7dc59ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aac58d2a7fb3e12cd771815ba7dc59ca");
            return;
        }
        // The message depends on isFirst, so a first binding and a number change show different
        // text.
        String string = this.isFirst ? getString(R.string.bind_mobile_phone_for_the_first_time_dialog_msg) : getString(R.string.bind_mobile_phone_dialog_msg);
        // The inherited accountService stores the masked form of newPhone. The account is posted
        // on the default EventBus afterwards, so subscribers receive the updated mobile value.
        this.accountService.saveMobile(TimeFormatUtils.maskPhone(this.newPhone));
        EventBus.getDefault().post(this.accountService.getAccount());
        // The dialog's accept button runs bindDoneOnClickListener, which leads to onBindDone.
        DialogUtils.showDialog(getActivity(), getString(R.string.bind_bindphone_success), string, 0, getString(R.string.button_accept), this.bindDoneOnClickListener);
    }
}
