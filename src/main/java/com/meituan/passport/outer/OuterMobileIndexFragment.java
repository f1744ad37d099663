package com.meituan.passport.outer;

import android.view.View;
import android.widget.CompoundButton;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.login.fragment.MobileIndexFragment;
import com.meituan.passport.pojo.response.SmsRequestCode;

/**
 * The phone-number sign-in page as shown when the host app embeds sign-in (outer mode).
 * The page's own handlers of its views, its code answer and its errors stand in each concrete page.
 */
public abstract class OuterMobileIndexFragment extends MobileIndexFragment {

    protected abstract void onCheckedChange(CompoundButton button, boolean isChecked);

    protected abstract void onLoginClick(View view);

    protected abstract void onSendCodeClick(View view);

    protected abstract void onSubmitClick(View view);

    protected abstract void onSwitchClick(View view);

    protected abstract void onSmsCodeResult(SmsRequestCode code);

    /** True when the page has dealt with the error. */
    protected abstract boolean handleError(ApiException exception, boolean forFuture);
}
