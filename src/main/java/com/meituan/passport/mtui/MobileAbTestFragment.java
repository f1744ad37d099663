/*
 * Takes a phone number, sends it as a TYPE_AD_TEST request, and picks the next login screen from
 * the result. onViewCreated links the input view, a MobileRequest whose phone param is built from
 * that input, and an ApiCall to a PassportButton. The button also gets a before-click listener,
 * which builds a LoginLoadingHelper from the typed number, and an after-click listener, which logs
 * a click. The ApiCall reports through onSuccess to navigateNext, which stores the number and
 * country code in shared data. navigateNext then chooses DynamicAccountLoginFragment or
 * MobileLoginFragment from the response and the helper's answers.
 */
package com.meituan.passport.mtui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.ActionFactory;
import com.meituan.passport.LoginLoadingHelper;
import com.meituan.passport.pojo.request.MobileRequest;
import com.meituan.passport.pojo.response.MobileResponse;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.view.InputMobileView;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MobileAbTestFragment extends BaseFragment implements ResponseConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private InputMobileView mobileInput;
    private MobileRequest mobileRequest;
    /**
     * Null until the before-click listener first runs, then replaced on each run with a helper for
     * the number typed at that moment. navigateNext null-checks it.
     */
    private LoginLoadingHelper phoneChecker;

    /**
     * Called with the ApiCall's result. The raw Object is cast, so the call must deliver a
     * MobileResponse (or null), or a ClassCastException follows.
     */
    @Override
    public final void onSuccess(Object response) {
        navigateNext((MobileResponse) response);
    }

    public MobileAbTestFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "183f11a341744150d7178abd4c886307", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "183f11a341744150d7178abd4c886307", new Class[0], Void.TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "f7ba221654924c3e89c9e51bffd6c766", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "f7ba221654924c3e89c9e51bffd6c766", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return layoutInflater.inflate(R.layout.passport_fragment_mobile_abtest, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, "9fb93145fe763d7e567e610a2aaa804a", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, "9fb93145fe763d7e567e610a2aaa804a", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        Analytics.trackPageView(this, "b_7415tf2l", "c_eejmjlxf");
        this.mobileInput = (InputMobileView) view.findViewById(R.id.passport_index_inputmobile);
        PassportButton passportButton = (PassportButton) view.findViewById(R.id.passport_mobile_next);
        passportButton.bindInput(this.mobileInput);
        this.mobileRequest = new MobileRequest();
        // The phone param wraps the input view. navigateNext later reads the number and country
        // code through this param's get().
        this.mobileRequest.phone = ClickActionHelper.createParam(this.mobileInput);
        // The ApiCall is bound to this fragment, this request and this listener before it becomes
        // the button's click action below.
        ApiCall apiCall = ActionFactory.getInstance().create(RequestType.TYPE_AD_TEST);
        apiCall.setFragment((Fragment) this);
        apiCall.setRequest(this.mobileRequest);
        apiCall.setResponseListener(this);
        this.mobileInput.initInput();
        passportButton.setBeforeClickActionListener(v -> initPhoneCheckerFor(this, v));
        passportButton.setClickAction(apiCall);
        passportButton.setAfterClickActionListener(v -> trackPageViewFor(this, v));
    }

    private void initPhoneChecker(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9273b14c8847e9fab4d38b9eb0fa569d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9273b14c8847e9fab4d38b9eb0fa569d", new Class[]{View.class}, Void.TYPE);
        } else {
            // Uses the number from the input's current param, so each press builds a checker for
            // the number entered for that press.
            this.phoneChecker = new LoginLoadingHelper(getContext(), this.mobileInput.getParam().number);
        }
    }

    private void trackPageView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1a9a63090396e6f72407b0243c1a49fe", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1a9a63090396e6f72407b0243c1a49fe", new Class[]{View.class}, Void.TYPE);
        } else {
            Analytics.trackClick(this, "b_fu9jnzws", "c_eejmjlxf");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac5646fa012a734005d09b8e4737c1bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac5646fa012a734005d09b8e4737c1bd", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // mobileInput is assigned in onViewCreated, which runs before onResume, so it is set here.
        this.mobileInput.resumeInput();
    }

    private void navigateNext(MobileResponse mobileResponse) {
        if (PatchProxy.isSupport(new Object[]{mobileResponse}, this, changeQuickRedirect, false, "001c384e450d943cb16a5382eba73d7b", 4611686018427387904L, new Class[]{MobileResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobileResponse}, this, changeQuickRedirect, false, "001c384e450d943cb16a5382eba73d7b", new Class[]{MobileResponse.class}, Void.TYPE);
            return;
        }
        // Stored before any branch, so whichever screen is opened next can read mobile and
        // countryCode from shared data.
        getSharedData().putString("mobile", this.mobileRequest.phone.get().number);
        getSharedData().putString("countryCode", this.mobileRequest.phone.get().countryCode);
        // The checker changes the outcome only while it is active. If shouldSkipResponse is true,
        // the server result is dropped and control falls through to MobileLoginFragment. If
        // shouldNavigateAccount is true and the response is null, DynamicAccountLoginFragment
        // opens with no arguments.
        if (this.phoneChecker != null && this.phoneChecker.isActive()) {
            if (this.phoneChecker.shouldSkipResponse()) {
                mobileResponse = null;
            } else if (this.phoneChecker.shouldNavigateAccount() && mobileResponse == null) {
                Navigator.navigate(getContext(), "DynamicAccountLoginFragment");
                return;
            }
        }
        // A response such as requestCode "abc" with action 2 opens DynamicAccountLoginFragment
        // with both values in its Bundle. A null response, whether from the server or dropped
        // above, opens MobileLoginFragment.
        if (mobileResponse != null) {
            String requestCode = mobileResponse.requestCode;
            int action = mobileResponse.action;
            Bundle bundle = new Bundle();
            bundle.putString("requestCode", requestCode);
            bundle.putInt("action", action);
            Navigator.navigate(getContext(), "DynamicAccountLoginFragment", bundle);
            return;
        }
        Navigator.navigate(getContext(), "MobileLoginFragment");
    }

    // Entry point for the button's before-click listener.
    public static void initPhoneCheckerFor(MobileAbTestFragment fragment, View view) {
        fragment.initPhoneChecker(view);
    }

    // Entry point for the button's after-click listener.
    public static void trackPageViewFor(MobileAbTestFragment fragment, View view) {
        fragment.trackPageView(view);
    }
}
