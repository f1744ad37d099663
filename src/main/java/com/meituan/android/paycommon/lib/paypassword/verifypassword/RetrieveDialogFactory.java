package com.meituan.android.paycommon.lib.paypassword.verifypassword;

import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.utils.DialogUtils;

/**
 * What a pay password page does once a wrong password's shake has ended: it offers to retrieve
 * the password (cancel, or open the retrieval for the page's result).
 */
public final class RetrieveDialogFactory {
    private static final int REQUEST_RETRIEVE_PASSWORD = 101;

    private RetrieveDialogFactory() {
    }

    public static AbstractPasswordKeyboardFragment.ErrorAnimationListener create(AbstractPasswordKeyboardFragment fragment) {
        return () -> DialogUtils.showDialog(fragment.getActivity(), null, fragment.getString(R.string.paycommon__password_retrieve) + "?",
                fragment.getString(R.string.paycommon__btn_cancel), fragment.getString(R.string.paycommon__password_retrieve), null,
                dialog -> RetrievePasswordActivity.start(fragment.getActivity(), REQUEST_RETRIEVE_PASSWORD));
    }
}
