package com.meituan.android.paycommon.lib.paypassword.verifypassword;

/**
 * The page a pay password was typed on, told when the check of that password failed.
 */
public interface VerifyPasswordCallback {
    /**
     * @return true when the page handled the failure itself (the password is typed again), false
     * when the caller must
     */
    boolean onVerifyError(Exception e);
}
