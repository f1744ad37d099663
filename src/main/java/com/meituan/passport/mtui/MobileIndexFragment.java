/*
 * A variant of IndexFragment built around a phone number field: the number is sent as a
 * TYPE_REQUESTCODE request, and a returned response opens DynamicAccountLoginFragment. It keeps
 * the parent's SSO lifecycle and back handling but uses its own layout. It binds only the
 * other-methods button, whose click hides the keyboard and calls openOtherLogin. The request also
 * carries an optional poiid argument. The server response reaches navigateNext through the
 * responseCallback built in the constructor.
 */
package com.meituan.passport.mtui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.passport.ActionFactory;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.pojo.request.MobileRequest;
import com.meituan.passport.pojo.response.MobileResponse;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.view.InputMobileView;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MobileIndexFragment extends IndexFragment {

    /**
     * A separate patch handle for this subclass's own methods; the parent's changeQuickRedirect
     * guards the inherited ones.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;
    private InputMobileView mobileInput;
    private MobileRequest mobileRequest;
    private String poiId;
    public ResponseConverter<MobileResponse> responseCallback;

    public MobileIndexFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "372244bc66631a579502cb969a503a52", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "372244bc66631a579502cb969a503a52", new Class[0], Void.TYPE);
            return;
        }
        // Runs after IndexFragment's constructor. It is created once per instance and handed to a
        // new ApiCall each time the view is created.
        this.responseCallback = ResponseListenerFactory.create(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect2, false, "b6d12e4b078a5b6b57819981006a0e6e", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect2, false, "b6d12e4b078a5b6b57819981006a0e6e", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // super.onCreateView is not called, so the parent's layout and its other-button check are
        // replaced by this layout and the check in onViewCreated.
        return layoutInflater.inflate(R.layout.passport_fragment_mobileindex, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect2, false, "784e0e3a16d8ae462d84e1245c5b5964", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect2, false, "784e0e3a16d8ae462d84e1245c5b5964", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Made visible first, then hidden again below if other login is disabled, so its final
        // state follows the config each time the view is built.
        view.findViewById(R.id.passport_index_other).setVisibility(View.VISIBLE);
        this.mobileInput = (InputMobileView) view.findViewById(R.id.passport_index_inputmobile);
        PassportButton passportButton = (PassportButton) view.findViewById(R.id.passport_mobile_next);
        passportButton.bindInput(this.mobileInput);
        this.mobileRequest = new MobileRequest();
        this.mobileRequest.phone = ClickActionHelper.createParam(this.mobileInput);
        ApiCall apiCall = ActionFactory.getInstance().create(RequestType.TYPE_REQUESTCODE);
        apiCall.setRequest(this.mobileRequest);
        apiCall.setFragment(this);
        apiCall.setResponseListener(this.responseCallback);
        passportButton.setClickAction(apiCall);
        // poiid is optional. Without it, poiId keeps its earlier value (null on a new instance),
        // and that value is what gets wrapped into the request.
        if (getArguments() != null && getArguments().containsKey("poiid")) {
            this.poiId = getArguments().getString("poiid");
        }
        this.mobileRequest.putParam("poiid", ClickActionHelper.createValue(this.poiId));
        if (!PassportConfig.isOtherLoginEnabled()) {
            view.findViewById(R.id.passport_index_other).setVisibility(View.GONE);
        }
        this.mobileInput.prepareInput();
        this.mobileInput.initInput();
        // Called last, after mobileInput and the request exist. The parent then logs the page
        // view, calls the overridden bindClickListeners and sets the close icon, which requires a
        // LoginActivity host.
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "7020a95faae584235d38f1c1a42b138c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "7020a95faae584235d38f1c1a42b138c", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.mobileInput.resumeInput();
    }

    private void navigateNext(MobileResponse mobileResponse) {
        if (PatchProxy.isSupport(new Object[]{mobileResponse}, this, changeQuickRedirect2, false, "cfa7b7774384ffcae45b5c2f712d21ac", 4611686018427387904L, new Class[]{MobileResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobileResponse}, this, changeQuickRedirect2, false, "cfa7b7774384ffcae45b5c2f712d21ac", new Class[]{MobileResponse.class}, Void.TYPE);
            return;
        }
        getSharedData().putString("mobile", this.mobileRequest.phone.get().number);
        getSharedData().putString("countryCode", this.mobileRequest.phone.get().countryCode);
        // isAdded skips navigation once the fragment is detached, when getContext would return
        // null. A null response opens no screen, leaving the user here.
        if (isAdded() && mobileResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putString("requestCode", mobileResponse.requestCode);
            bundle.putInt("action", mobileResponse.action);
            // Only confirmType 1 adds voice_confirm. Any other value leaves the key out of the
            // Bundle.
            if (mobileResponse.confirmType == 1) {
                bundle.putBoolean("voice_confirm", true);
            }
            Navigator.navigate(getContext(), "DynamicAccountLoginFragment", bundle);
        }
    }

    // Entry point for the request-code response listener.
    public static void navigateNextFor(MobileIndexFragment fragment, MobileResponse mobileResponse) {
        fragment.navigateNext(mobileResponse);
    }

    @Override
    public final void bindClickListeners(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect2, false, "95f628fb63e43e9543d2e6d9ffafde92", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect2, false, "95f628fb63e43e9543d2e6d9ffafde92", new Class[]{View.class}, Void.TYPE);
        } else {
            // Replaces the parent's binding: only the other button gets this listener, so onClick
            // below handles just that id.
            view.findViewById(R.id.passport_index_other).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect2, false, "54c47c3983e48f7ed475c6611cddc495", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect2, false, "54c47c3983e48f7ed475c6611cddc495", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.passport_index_other) {
            // Hides the soft keyboard left open by the number field before the other-login dialog
            // is shown.
            KeyboardUtils.hideKeyboard(this);
            openOtherLogin();
        }
    }
}
