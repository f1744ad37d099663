package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.SetPasswordActivity;
import com.meituan.android.pay.model.bean.CancelAlert;
import com.meituan.android.pay.model.bean.SetPasswordPageInfo;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.activity.FragmentSwitcher;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboradFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * First step of setting a password. It collects six digits and hands them to
 * ConfirmPasswordFragment. The page texts come from the hosting SetPasswordActivity's process
 * info.
 */
public class SetPasswordFragment extends AbstractPasswordKeyboradFragment {
    public static ChangeQuickRedirect redirect2;
    private SetPasswordPageInfo pageInfo;
    private CancelAlert cancelAlert;
    boolean hasCancelAlert = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When a patch is registered for this method, the call goes to it and the body below is
        // skipped.
        if(redirect2 != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect2, false);
        } else {
            super.onActivityCreated(savedInstanceState);
            // The host must be a SetPasswordActivity; any other host throws ClassCastException
            // here.
            SetPasswordProcessInfo data = ((SetPasswordActivity)this.getActivity()).getProcessInfo();
            this.pageInfo = data.getPageTip1();
            this.cancelAlert = data.getCancelAlert();
            // This must run before the texts are read below. It swaps a null pageInfo or
            // cancelAlert for an empty bean and fills blank texts from string resources, so the
            // later lines never see null.
            this.fillDefaultTexts();
            this.topMessage.setText(this.pageInfo.getMainTitle());
            if(!TextUtils.isEmpty(this.pageInfo.getViceTitle())) {
                this.subMessage.setText(this.pageInfo.getViceTitle());
                // The sub message is shown only when a vice title is present.
                this.subMessage.setVisibility(View.VISIBLE);
            }

            this.showSubmitButton();
        }
    }

    @Override
    protected final void onPasswordComplete(String password) {
        if(redirect2 != null && PatchProxy.isSupport(new Object[]{password}, this, redirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{password}, this, redirect2, false);
        } else {
            ConfirmPasswordFragment nextFragment = new ConfirmPasswordFragment();
            Bundle args = new Bundle();
            // The entered digits are the only argument passed to the confirm step, under the key
            // "password".
            args.putString("password", password);
            nextFragment.setArguments(args);
            ((FragmentSwitcher)this.getActivity()).switchFragment(nextFragment, true);
        }
    }

    /**
     * No-op, so the button inflated in showSubmitButton stays disabled. This page moves on by
     * itself at the sixth digit.
     */
    @Override
    protected final void setSubmitEnabled(boolean enabled) {
    }

    /**
     * Returns true to consume the back press and ask before leaving. When detached, the press
     * passes through.
     */
    @Override
    public final boolean onBackPressed() {
        if(redirect2 != null && PatchProxy.isSupport(new Object[0], this, redirect2, false)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, redirect2, false)).booleanValue();
        } else {
            if(this.isAdded()) {
                DialogUtils.showDialog(this.getActivity(), "", this.cancelAlert.getCancelTip(), this.cancelAlert.getLeftButton(), this.cancelAlert.getRightButton(), new CancelClickListener(this), new KeepEditingClickListener(this), false, true);
                return true;
            }

            return false;
        }
    }

    /**
     * The stub is inflated only when submit text is present. It is looked up in the activity, and
     * a ViewStub can be inflated only once.
     */
    private void showSubmitButton() {
        if(redirect2 != null && PatchProxy.isSupport(new Object[0], this, redirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect2, false);
        } else if(!TextUtils.isEmpty(this.pageInfo.getSubmitText())) {
            ViewStub submitButtonViewStub = (ViewStub)this.getActivity().findViewById(R.id.confirm_btn);
            submitButtonViewStub.setLayoutResource(R.layout.mpay__password_orange_btn);
            Button button = (Button)submitButtonViewStub.inflate();
            button.setText(this.pageInfo.getSubmitText());
            button.setEnabled(false);
        }

    }

    private void fillDefaultTexts() {
        if(redirect2 != null && PatchProxy.isSupport(new Object[0], this, redirect2, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect2, false);
        } else {
            if(this.pageInfo == null) {
                this.pageInfo = new SetPasswordPageInfo();
            }

            if(this.cancelAlert == null) {
                this.cancelAlert = new CancelAlert();
                // Records whether an alert was supplied, before the defaults below fill in an
                // empty one.
                this.hasCancelAlert = false;
            } else {
                this.hasCancelAlert = true;
            }

            if(TextUtils.isEmpty(this.pageInfo.getMainTitle())) {
                this.pageInfo.setMainTitle(this.getString(R.string.mpay__set_password_top_message));
            }

            if(TextUtils.isEmpty(this.cancelAlert.getCancelTip())) {
                this.cancelAlert.setCancelTip(this.getString(R.string.mpay__cancel_setting_password_tips));
            }

            if(TextUtils.isEmpty(this.cancelAlert.getLeftButton())) {
                this.cancelAlert.setLeftButton(this.getString(R.string.mpay__btn_ok));
            }

            if(TextUtils.isEmpty(this.cancelAlert.getRightButton())) {
                this.cancelAlert.setRightButton(this.getString(R.string.mpay__btn_cancel));
            }

        }
    }
}
