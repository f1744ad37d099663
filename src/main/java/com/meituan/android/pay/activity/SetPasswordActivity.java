package com.meituan.android.pay.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.android.pay.R;
import com.meituan.android.pay.fragment.MPaySetPasswordFragment;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.activity.FragmentSwitcher;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * The pay flow's step that sets a new pay password: a page that takes six digits, then a page that
 * takes them again and submits them. The pay server's texts for both pages, the warning and the
 * leave alert come in the extra "process_info"; the step ends through PayActivity's finishers.
 */
public class SetPasswordActivity extends PayBaseFragmentActivity implements FragmentSwitcher {
    public static final String EXTRA_PROCESS_INFO = "process_info";

    private SetPasswordProcessInfo processInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        processInfo = (SetPasswordProcessInfo) getIntent().getSerializableExtra(EXTRA_PROCESS_INFO);
        super.onCreate(savedInstanceState);
    }

    @Override
    public PayBaseFragment createFragment() {
        return new MPaySetPasswordFragment();
    }

    public SetPasswordProcessInfo getProcessInfo() {
        return processInfo;
    }

    @Override
    public void switchFragment(Fragment fragment, boolean forward) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment, "content");
        if (forward) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
