package com.meituan.passport;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.Callback2;
import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.subjects.PublishSubject;

/** The page that asks a user to confirm who they are during sign-in; it is added under the tag "identify". */
public class IdentifyFragment extends Fragment {
    public static final String TAG = "identify";

    private final PublishSubject<User> resultSubject = PublishSubject.create();
    private Callback2 callback;

    /** Told the result of the confirmation. */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /** The user whose identity the page confirms; the sign-in that the page interrupted goes on with it. */
    public Observable<User> getResultObservable() {
        return resultSubject;
    }

    /** Whether the activity currently shows this page. */
    public static boolean isShowing(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(TAG);
        return fragment != null && fragment.isAdded();
    }
}
