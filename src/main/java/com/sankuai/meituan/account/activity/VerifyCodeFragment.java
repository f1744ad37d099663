/*
 * Shows the sign-up's password step. The next button sends the password field's text to the
 * register view that the host sets, and that register view takes the step from there.
 */
package com.sankuai.meituan.account.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.movie.R;

/**
 * The sign-up's last step, once the code is verified: the new account's password.
 */
public class VerifyCodeFragment extends Fragment {
    private RegisterView registerView;

    public static VerifyCodeFragment newInstance() {
        return new VerifyCodeFragment();
    }

    /**
     * Must be called before the next button is tapped, since the click handler uses this field at
     * that moment.
     */
    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_register_password, container, false);
        EditText password = (EditText) view.findViewById(R.id.password);
        // The text is read when the button is tapped, not when the view is made, so whatever was
        // typed last is sent.
        view.findViewById(R.id.next).setOnClickListener(v -> registerView.submitText(password.getText().toString()));
        return view;
    }
}
