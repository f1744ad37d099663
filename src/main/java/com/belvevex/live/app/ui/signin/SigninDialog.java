package com.belvevex.live.app.ui.signin;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belvevex.live.R;

/**
 * The daily sign-in dialog: how many days the user has signed in, and whether today is signed.
 */
public class SigninDialog extends Dialog {

    private final TextView daysText;

    public SigninDialog(Context context) {
        super(context);
        daysText = new TextView(context);
        setContentView(daysText);
    }

    public void setData(int signinDays, boolean signedToday) {
        daysText.setText(getContext().getString(signedToday ? R.string.qiju_li_signin_done : R.string.qiju_li_signin_days, signinDays));
    }
}
