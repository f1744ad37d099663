/*
 * Turns secondary-verification API failures during login into an identity-check step. For codes
 * 101159, 101320 and 101285, resume marks recommendation as skipped, sends tracking events through
 * reportFailure and shows an IdentifyFragment, whose result observable becomes the login outcome.
 * The constructor overloads fill different subsets of mobile, country code, login type, tokens,
 * callback and action. No constructor assigns extraToken or operator, so the bundle gets whatever
 * value was set on them elsewhere. showIdentifyFragment builds the fragment's arguments from these
 * fields plus JSON parsed from the exception's data.
 */
package com.meituan.passport.handler.resume;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.meituan.passport.BasePassportActivity;
import com.meituan.passport.IdentifyFragment;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.SecondaryCheckConfirmData;
import com.meituan.passport.pojo.SecondaryCheckData;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class SecondaryCheckResumeHandler extends ResumableHandler<User> {
    public String accessToken;
    public String action;
    public String appIdParam;
    /**
     * Passed to IdentifyFragment.setCallback; it stays null when the three-argument constructor is
     * used.
     */
    public Callback2 callback;
    public String countryCode;
    public String extraToken;
    public String loginType;
    public String mobile;
    public String operator;
    /**
     * Only the three-argument constructor clears this. When it is false, codes 101159 and 101320
     * complete the stream empty instead of showing the fragment.
     */
    public boolean resumable = true;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mobile number and country code are read from the encoder through YodaThemeUtils instead of
     * being passed in directly.
     */
    public SecondaryCheckResumeHandler(FragmentActivity fragmentActivity, ParamEncoder<Mobile> paramEncoder, String str, Callback2 callback, String str2) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, paramEncoder, str, callback, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12743072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12743072);
            return;
        }
        this.mobile = YodaThemeUtils.getMobileNumber(paramEncoder);
        this.countryCode = YodaThemeUtils.getCountryCode(paramEncoder);
        this.loginType = str;
        this.callback = callback;
        this.action = str2;
    }

    public SecondaryCheckResumeHandler(FragmentActivity fragmentActivity, String str, Callback2 callback, String str2) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, str, callback, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8631908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8631908);
            return;
        }
        this.loginType = str;
        this.callback = callback;
        this.action = str2;
    }

    /**
     * Unlike the other overloads, action comes before loginType here. This overload also disables
     * resuming and leaves callback null.
     */
    public SecondaryCheckResumeHandler(FragmentActivity fragmentActivity, String str, String str2) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7000844)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7000844);
            return;
        }
        this.resumable = false;
        this.action = str;
        this.loginType = str2;
    }

    public SecondaryCheckResumeHandler(FragmentActivity fragmentActivity, String str, String str2, String str3, Callback2 callback, String str4) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, str, str2, str3, callback, str4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14403787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14403787);
            return;
        }
        this.mobile = str;
        this.countryCode = str2;
        this.loginType = str3;
        this.callback = callback;
        this.action = str4;
    }

    /**
     * The only overload that also sets accessToken and appIdParam, which showIdentifyFragment
     * copies into the bundle.
     */
    public SecondaryCheckResumeHandler(FragmentActivity fragmentActivity, String str, String str2, String str3, String str4, String str5, Callback2 callback, String str6) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, str, str2, str3, str4, str5, callback, str6};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12494295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12494295);
            return;
        }
        this.mobile = str;
        this.countryCode = str2;
        this.loginType = str3;
        this.accessToken = str4;
        this.appIdParam = str5;
        this.callback = callback;
        this.action = str6;
    }

    @Override
    public final Observable<User> resume(ApiException apiException, FragmentActivity fragmentActivity) {
        Object[] objArr = {apiException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1369197)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1369197);
        }
        // Codes 101159 and 101320 skip this block and continue below. 101285 takes its own path
        // without the resumable and activity checks. Any other code is re-emitted as an error.
        if (apiException.code != 101159 && apiException.code != 101320) {
            if (apiException.code == 101285) {
                RecommendHelper.getInstance().setRecommendSkipped(true);
                reportFailure(apiException, fragmentActivity);
                return showIdentifyFragment(apiException, fragmentActivity);
            }
            return Observable.error(apiException);
        }
        RecommendHelper.getInstance().setRecommendSkipped(true);
        reportFailure(apiException, fragmentActivity);
        // A non-resumable handler swallows the error: the stream completes with no User and no
        // fragment, although the failure has already been reported.
        if (!this.resumable) {
            return Observable.empty();
        }
        // A missing or finishing activity cannot host a fragment transaction, so the original
        // error is propagated instead.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return Observable.error(apiException);
        }
        return showIdentifyFragment(apiException, fragmentActivity);
    }

    private void reportFailure(ApiException apiException, FragmentActivity fragmentActivity) {
        Object[] objArr = {apiException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4553578)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4553578);
            return;
        }
        // The action string goes into the slot where RetryDialogHandler reports its login ticket.
        LoginTracker.getInstance().reportErrorCode(fragmentActivity, apiException.code, this.loginType, this.action);
        // The login result is reported with the constant 1 rather than the error code.
        LoginTracker.getInstance().reportLoginResult(fragmentActivity, this.loginType, this.action, 1);
        // Failure events are not sent when the host is a passport activity or there is no activity.
        if (fragmentActivity == null || (fragmentActivity instanceof BasePassportActivity)) {
            return;
        }
        LoginTracker.getInstance().reportLoginFailure(fragmentActivity, this.loginType, this.action, apiException.code);
    }

    /**
     * Builds the fragment arguments from the exception and this handler's fields, attaches the
     * fragment to the activity and returns its result observable. The login chain then continues
     * with whatever that observable emits.
     */
    private Observable<User> showIdentifyFragment(ApiException apiException, FragmentActivity fragmentActivity) {
        Object[] objArr = {apiException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12239345)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12239345);
        }
        IdentifyFragment identifyFragment = new IdentifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_code", apiException.code);
        bundle.putString("bundle_key_exception_msg", apiException.getMessage());
        // Codes 101159 and 101320 carry account details such as avatar, user name, masked mobile
        // and user ticket. The only other code that reaches this method, 101285, carries a
        // confirmation message and a ticket.
        if (apiException.code == 101159 || apiException.code == 101320) {
            SecondaryCheckData parseSecondaryCheckData = parseSecondaryCheckData(apiException);
            // A null result means the data was empty. A default SecondaryCheckData keeps the field
            // reads below from failing and puts null values into the bundle.
            if (parseSecondaryCheckData == null) {
                parseSecondaryCheckData = new SecondaryCheckData();
            }
            // Mobile and country code are added only when non-empty, so the fragment sees the key
            // as absent rather than blank. The keys that follow are always put, possibly with null
            // values.
            if (!TextUtils.isEmpty(this.mobile)) {
                bundle.putString("mobile", this.mobile);
            }
            if (!TextUtils.isEmpty(this.countryCode)) {
                bundle.putString("bundle_key_country_code", this.countryCode);
            }
            bundle.putString("bundle_key_avatar", parseSecondaryCheckData.avatar);
            bundle.putString("bundle_key_username", parseSecondaryCheckData.userName);
            bundle.putString("bundle_key_login_type", this.loginType);
            bundle.putString("bundle_key_user_ticket", parseSecondaryCheckData.userTicket);
            bundle.putString("bundle_key_accessToken", this.accessToken);
            bundle.putString("bundle_key_extra_token", this.extraToken);
            bundle.putString("bundle_key_operator", this.operator);
            bundle.putString("bundle_key_appid_param", this.appIdParam);
            bundle.putString("bundle_key_action", this.action);
            bundle.putBoolean("bundle_key_is_system_username", parseSecondaryCheckData.systemUsername);
            bundle.putString("bundle_key_mask_mobile", parseSecondaryCheckData.maskMobile);
            bundle.putString("bundle_key_real_name", parseSecondaryCheckData.realName);
            bundle.putString("bundle_key_reg_time", parseSecondaryCheckData.regTime);
        } else {
            SecondaryCheckConfirmData parseSecondaryCheckConfirmData = parseSecondaryCheckConfirmData(apiException);
            if (parseSecondaryCheckConfirmData == null) {
                parseSecondaryCheckConfirmData = new SecondaryCheckConfirmData();
            }
            bundle.putString("bundle_key_login_type", this.loginType);
            bundle.putString("secondaryRegisterMessage", parseSecondaryCheckConfirmData.secondaryRegisterMessage);
            bundle.putString("bundle_key_user_ticket", parseSecondaryCheckConfirmData.userTicket);
        }
        if (apiException != null) {
            LoginMonitor.record(this.loginType, "命中", apiException.code);
        }
        identifyFragment.setArguments(bundle);
        // The callback is null for handlers built with the three-argument constructor.
        identifyFragment.setCallback(this.callback);
        // Login and bind-phone pages host the fragment in their own container; elsewhere it is added without a view
        if ((YodaThemeUtils.getDisplayType() == 3 || !(fragmentActivity instanceof LoginActivity)) && !(fragmentActivity instanceof BindPhoneActivity)) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(identifyFragment, "identify").commit();
        } else {
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_identify, identifyFragment, "identify").commit();
        }
        return identifyFragment.getResultObservable();
    }

    /**
     * Returns null for a null exception or empty data, and a default object when parsing throws.
     * showIdentifyFragment treats both cases the same.
     */
    private SecondaryCheckData parseSecondaryCheckData(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 637357)) {
            return (SecondaryCheckData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 637357);
        }
        if (apiException != null && !TextUtils.isEmpty(apiException.data)) {
            try {
                return new Gson().fromJson(apiException.data, SecondaryCheckData.class);
            } catch (Exception unused) {
                return new SecondaryCheckData();
            }
        }
        return null;
    }

    private SecondaryCheckConfirmData parseSecondaryCheckConfirmData(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14535028)) {
            return (SecondaryCheckConfirmData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14535028);
        }
        if (apiException != null && !TextUtils.isEmpty(apiException.data)) {
            try {
                // Parses into a JsonElement first and then maps it, while parseSecondaryCheckData
                // maps the string directly.
                return new Gson().fromJson(new JsonParser().parse(apiException.data), SecondaryCheckConfirmData.class);
            } catch (Exception unused) {
                return new SecondaryCheckConfirmData();
            }
        }
        return null;
    }
}
