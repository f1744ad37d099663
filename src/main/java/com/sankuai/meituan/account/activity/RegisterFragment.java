/*
 * Shows the phone step of sign-up and hands the trimmed number to the RegisterView set on it.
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
 * The sign-up's first step: the phone number that the code is texted to.
 */
public class RegisterFragment extends Fragment {
    private RegisterView registerView;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Must be called before next is clicked, since the listener calls registerView without a null
     * check.
     */
    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment's container.
        View view = inflater.inflate(R.layout.account_register_mobile, container, false);
        EditText phone = (EditText) view.findViewById(R.id.phone);
        // The field is read at click time and trimmed, so an empty field goes on as an empty
        // string.
        view.findViewById(R.id.next).setOnClickListener(v -> registerView.submitPhone(phone.getText().toString().trim()));
        return view;
    }
}
