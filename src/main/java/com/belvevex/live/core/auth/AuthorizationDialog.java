/*
 * Builds the non-cancellable dialog once in the constructor: its positive button reports agreement
 * and its negative button disagreement. The listener field is read when a button is tapped, not
 * when the dialog is built, so setAuthorizationListener may come after construction as long as it
 * comes before the tap. With no listener set, a tap reports nothing.
 */
package com.belvevex.live.core.auth;

import android.app.Activity;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.ui.AlertDialogView;

/**
 * Asks the user, before the first sign-in with a host account, to let the live module use it:
 * agree or disagree, and the listener is told which. It can't be cancelled.
 */
public class AuthorizationDialog {

    private final AlertDialogView dialog;
    private AuthorizationListener authorizationListener;

    public AuthorizationDialog(Activity activity) {
        dialog = new AlertDialogView.AlertDialogBuilder(activity)
                .setCancelable(false)
                .setMessage(activity.getString(R.string.qiju_li_login_authorization))
                .setPositiveButton(activity.getString(R.string.qiju_li_login_authorization_agree))
                .setNegativeButton(activity.getString(R.string.qiju_li_login_authorization_disagree))
                .setListener(new AlertDialogView.AlertDialogViewListener() {
                    @Override
                    public void ok() {
                        if (authorizationListener != null) {
                            authorizationListener.agreeListener();
                        }
                    }

                    @Override
                    public void cancel() {
                        if (authorizationListener != null) {
                            authorizationListener.disAgreeListener();
                        }
                    }
                }).create();
    }

    public void setAuthorizationListener(AuthorizationListener authorizationListener) {
        this.authorizationListener = authorizationListener;
    }

    public void show() {
        // Each show reuses the dialog built in the constructor.
        dialog.show();
    }
}
