package com.meituan.passport.handler.resume;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginTracker;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Resumes a sign-in refused with passport's bind-phone code 101155: opens the bind-phone page with
 * the error's data as its ticket; once the page reports the phone bound (it signs the account in
 * itself), the request resumes with that account and the page's tip reaches the second callback.
 * Left without a bind, the error goes on; any other code passes through.
 */
public final class BindCheckHandler extends ResumableHandler<User> {
    public static final int BIND_PHONE_CODE = 101155;

    public Callback2 secondCallback;
    public String loginType;
    public String action;

    /**
     * callback is the request's own: the resumed account reaches it through the request's chain;
     * secondCallback is told the bind page's tip (its "maintitle" and "subtitle").
     */
    public BindCheckHandler(FragmentActivity activity, Callback2<User> callback, Callback2 secondCallback, String loginType, String action) {
        super(activity);
        this.secondCallback = secondCallback;
        this.loginType = loginType;
        this.action = action;
    }

    @Override
    public Observable<User> resume(ApiException e, FragmentActivity activity) {
        if (e.code != BIND_PHONE_CODE || activity.isFinishing()) {
            return Observable.error(e);
        }
        LoginTracker.getInstance().reportErrorCode(activity, e.code, loginType, action);
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("code", e.code);
        intent.putExtra("ticket", e.data);
        intent.putExtra("loginType", loginType);
        PublishSubject<User> result = PublishSubject.create();
        activity.runOnUiThread(() -> openBindPage(activity, intent, e, result));
        return result;
    }

    private void openBindPage(FragmentActivity activity, Intent intent, ApiException e, PublishSubject<User> result) {
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("passport_bind_check_" + System.identityHashCode(result),
                new ActivityResultContracts.StartActivityForResult(), answer -> {
                    launcher[0].unregister();
                    onBindResult(activity, answer, e, result);
                });
        launcher[0].launch(intent);
    }

    /** The bind page's answer: the account it signed in, or the error again when it was left. */
    private void onBindResult(FragmentActivity activity, ActivityResult answer, ApiException e, PublishSubject<User> result) {
        User user = UserCenter.getInstance(activity).getUser();
        if (answer.getResultCode() != Activity.RESULT_OK || user == null) {
            result.onError(e);
            return;
        }
        Intent data = answer.getData();
        if (secondCallback != null && data != null && data.hasExtra("heading")) {
            Map<String, String> tip = new HashMap<>();
            tip.put("maintitle", data.getStringExtra("heading"));
            tip.put("subtitle", data.getStringExtra("subheading"));
            secondCallback.onResult(tip);
        }
        result.onNext(user);
        result.onCompleted();
    }
}
