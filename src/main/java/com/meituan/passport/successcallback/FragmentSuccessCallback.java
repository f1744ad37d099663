package com.meituan.passport.successcallback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import java.lang.ref.WeakReference;

/**
 * A sign-in page's success: the account signed in becomes the user of the app, and the sign-in
 * screen that the page stands on ends as successful. Holds the page weakly.
 */
public class FragmentSuccessCallback implements SuccessCallback2<User> {
    private final WeakReference<Fragment> fragmentRef;

    public FragmentSuccessCallback(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onResult(User user) {
        onLoginSuccess(user, fragmentRef.get());
    }

    public void onLoginSuccess(User user, Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        UserCenter.getInstance(activity).setUser(user, 300);
        if (!activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
