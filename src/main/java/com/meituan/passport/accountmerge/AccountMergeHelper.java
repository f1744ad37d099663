package com.meituan.passport.accountmerge;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

/**
 * Ends a sign-in with its account: an account that is to be joined with another (needVerifyUnion 1,
 * or 2 with the page that joins them) goes through the account-merge dialog first; any other
 * becomes the app's user under the sign-in type, and the sign-in screen ends as successful.
 */
public final class AccountMergeHelper {
    private AccountMergeHelper() {
    }

    public static void start(User user, FragmentActivity activity, int loginType) {
        if (user == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (user.needVerifyUnion == 1 || user.needVerifyUnion == 2) {
            AccountMergeFragment fragment = new AccountMergeFragment();
            fragment.user = user;
            fragment.show(activity.getSupportFragmentManager(), "accountmergefragment");
            return;
        }
        UserCenter.getInstance(activity).setUser(user, loginType);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
