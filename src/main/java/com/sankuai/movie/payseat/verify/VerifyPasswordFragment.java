/*
 * Password keyboard screen for confirming a payment. It inflates a confirm button that starts
 * disabled and keeps the latest completed password from the keyboard. A tap hands that password to
 * the host activity, provided the host implements PasswordListener. setSubmitEnabled from the base
 * class reaches setConfirmEnabled, which enables the button.
 */
package com.sankuai.movie.payseat.verify;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class VerifyPasswordFragment extends MovieAbstractPasswordKeyboradFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Button confirmButton;

    /**
     * Set in onAttach and cleared in onDetach; it stays null when the host does not implement
     * PasswordListener.
     */
    private PasswordListener listener;

    /**
     * Last value passed to onPasswordComplete, kept until it is overwritten; it is null before the
     * first completion.
     */
    private String password;

    public interface PasswordListener {
        void onPasswordConfirmed(String str);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21663, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21663, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
        // Hosts that do not implement the interface are accepted without error, and taps on the
        // button then do nothing.
        if (activity instanceof PasswordListener) {
            this.listener = (PasswordListener) activity;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21664, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21664, new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Clearing the listener means a tap arriving after detach is ignored instead of reaching a
        // stale activity.
        this.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 21665, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 21665, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Until bindConfirmButton has run, confirmButton is null and setConfirmEnabled ignores
        // calls.
        bindConfirmButton(view);
        showHintText();
    }

    private void showHintText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21666, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21666, new Class[0], Void.TYPE);
            return;
        }
        // Replaces the prompt text of the inherited topMessage view and sets it to 18sp.
        this.topMessage.setText("\u8bf7\u8f93\u5165\u661f\u8fb0\u652f\u4ed8\u5bc6\u7801\u4ee5\u786e\u8ba4\u4ed8\u6b3e");
        this.topMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
    }

    private void bindConfirmButton(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21667, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21667, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The layout must contain a ViewStub with id confirm_btn. inflate replaces the stub in its
        // parent and works only once, so this binding runs once per view creation.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.confirm_btn);
        viewStub.setLayoutResource(R.layout.mapy__layout_btn_orange);
        this.confirmButton = (Button) viewStub.inflate();
        this.confirmButton.setText(getString(R.string.pay_check_confirm));
        // The button starts disabled and stays that way until setSubmitEnabled(true) arrives
        // through setConfirmEnabled.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21669, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21669, new Class[]{View.class}, Void.TYPE);
                } else if (VerifyPasswordFragment.this.listener != null) {
                    // password is null if onPasswordComplete has not been called before the tap.
                    VerifyPasswordFragment.this.listener.onPasswordConfirmed(VerifyPasswordFragment.this.password);
                }
            }
        });
    }

    // Keeps the password entered on the keyboard until it is confirmed
    @Override
    public final void onPasswordComplete(String str) {
        this.password = str;
    }

    @Override
    public final void setConfirmEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21668, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21668, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.confirmButton != null && this.confirmButton.isEnabled() != z) {
            this.confirmButton.setEnabled(z);
        }
    }
}
