/*
 * Shows the code step of sign-up and hands the trimmed code, or a resend request, to the
 * RegisterView set on it.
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
 * The sign-up's second step: the code texted to the phone, or another one asked for.
 */
public class GetCodeFragment extends Fragment {
    private RegisterView registerView;

    public static GetCodeFragment newInstance() {
        return new GetCodeFragment();
    }

    /**
     * Must be called before either button is clicked, since both listeners call registerView
     * without a null check.
     */
    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment's container.
        View view = inflater.inflate(R.layout.account_register_code, container, false);
        EditText code = (EditText) view.findViewById(R.id.code);
        // The field is read at click time, so spaces around the code are dropped and an empty
        // field goes on as an empty string.
        view.findViewById(R.id.next).setOnClickListener(v -> registerView.submitCode(code.getText().toString().trim()));
        view.findViewById(R.id.resend).setOnClickListener(v -> registerView.resend());
        return view;
    }
}
