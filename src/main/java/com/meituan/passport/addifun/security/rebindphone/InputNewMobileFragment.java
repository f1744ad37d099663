/*
 * Collects the new phone number in the rebind-phone flow and sends it to be checked. onViewCreated
 * reads the requestCode, responseCode and ticket arguments, ties the input view to the next button
 * and builds one PhoneRequest that carries the number and those values. A click runs
 * onSubmitClick, which validates and prepares that request and then executes a check service that
 * is created on first use. The service's String result comes back through converter to
 * onRequestResult, which hands the request and the result to RebindPhoneActivity for the next
 * step. The click and resume paths use fields set in onViewCreated, so they rely on it having run
 * first.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.addifun.R;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.pojo.request.PhoneRequest;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.PageUtils;
import com.meituan.passport.view.InputMobileView2;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InputNewMobileFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RequestService<PhoneRequest, String> serviceRequest;
    private InputMobileView2 inputMobileView;
    private PhoneRequest requestParams;
    private String requestCode;
    private String responseCode;
    private String ticket;

    public InputNewMobileFragment() {
        // In every method of this class, when PatchProxy reports a registered redirect, the call
        // is dispatched there and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d455da371c8335634411601c920910e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d455da371c8335634411601c920910e6", new Class[0], Void.TYPE);
        } else {
            // The callback is bound here, before any request exists, so sendCheckRequest can hand
            // it to the service on its first call. The field is read only at that point, so
            // reassigning converter later does not reach a service that already exists.
            this.converter = this::onRequestResult;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned view itself.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e2ac6c5fbedf55e884f4123d02f7e505", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "e2ac6c5fbedf55e884f4123d02f7e505", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : inflater.inflate(R.layout.passport_fragment_new_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ebcb94ead3d614e64c6e77a30dd9ce11", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "ebcb94ead3d614e64c6e77a30dd9ce11", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Analytics.reportView(this, "b_fn32ulmu", "c_6hxo0re9");
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // A missing hasMobile argument counts as true, which shows the change-mobile title. False
        // switches the title to bind and swaps the prompt text below.
        boolean hasMobile = getArgumentOrDefault("hasMobile", true).booleanValue();
        if (actionBar != null) {
            actionBar.setTitle(hasMobile ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        if (!hasMobile) {
            ((TextView) view.findViewById(R.id.passport_input_mobile)).setText(R.string.passport_rebind_input_mobile);
        }
        // Each key is copied only if it is present, so an absent key leaves its field null. This
        // must run before requestParams is built below, because ofValue receives the field values
        // as they stand at that moment.
        if (getArguments() != null) {
            Bundle b = getArguments();
            if (b.containsKey("requestCode")) {
                this.requestCode = b.getString("requestCode");
            }
            if (b.containsKey("responseCode")) {
                this.responseCode = b.getString("responseCode");
            }
            if (b.containsKey("ticket")) {
                this.ticket = b.getString("ticket");
            }
        }
        this.inputMobileView = (InputMobileView2) view.findViewById(R.id.passport_index_inputmobile);
        this.inputMobileView.setUp();
        PassportButton button = (PassportButton) view.findViewById(R.id.passport_mobile_next);
        button.bindInput(this.inputMobileView);
        // onSubmitClick starts the check, while onAfterClick only records a click event.
        button.setClickAction(this::onSubmitClick);
        button.setAfterClickActionListener(this::onAfterClick);
        this.requestParams = new PhoneRequest();
        // The mobile field wraps a method reference to the input view's getParam rather than a
        // fixed value, so the request can ask the view for the number later instead of holding
        // what was typed at this point.
        this.requestParams.mobileParam = BindClickAction.ofAction(this.inputMobileView::getParam);
        this.requestParams.putExtraParam("requestCode", BindClickAction.ofValue(this.requestCode));
        this.requestParams.putExtraParam("responseCode", BindClickAction.ofValue(this.responseCode));
        this.requestParams.putExtraParam("ticket", BindClickAction.ofValue(this.ticket));
        // The ticket goes into both the extra parameters and the main parameters, and confirm is
        // fixed to the string true.
        this.requestParams.putParam("ticket", BindClickAction.ofValue(this.ticket));
        this.requestParams.putParam("confirm", BindClickAction.ofValue("true"));
    }

    public final void onSubmitClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d94d9591d8c412680e52570482aa758b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d94d9591d8c412680e52570482aa758b", new Class[]{View.class}, Void.TYPE);
        } else {
            checkReady();
        }
    }

    public final void onAfterClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6aac5cba9e7c5c33d59ed3d01f644166", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6aac5cba9e7c5c33d59ed3d01f644166", new Class[]{View.class}, Void.TYPE);
        } else {
            Analytics.reportClick(this, "b_wp7i3tkt", "c_6hxo0re9");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b7138595ca95272cc3a4fcc41d3dd8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b7138595ca95272cc3a4fcc41d3dd8d", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // inputMobileView is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume, so it is not null here.
        this.inputMobileView.resume();
    }

    /**
     * Receives the String result of the check request and is set to onRequestResult in the
     * constructor.
     */
    public Callback<String> converter;

    private void checkReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c3a7f4b925e7fb323f23f233301a5bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c3a7f4b925e7fb323f23f233301a5bb", new Class[0], Void.TYPE);
        } else if (this.requestParams.isValid()) {
            this.requestParams.prepare();
            sendCheckRequest();
        }
    }

    private void sendCheckRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2025b349be90c9af4e8135fd04efa3fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2025b349be90c9af4e8135fd04efa3fc", new Class[0], Void.TYPE);
            return;
        }
        // The service is fetched and configured once and then reused. Later clicks execute it
        // again with the same PhoneRequest object, after checkReady has called prepare on it
        // again.
        if (this.serviceRequest == null) {
            this.serviceRequest = PassportServices.getInstance().getService(ServiceType.TYPE_RP_CHECK_NEW_MOBILE);
            this.serviceRequest.setCallback(this.converter);
            this.serviceRequest.setRequest(this.requestParams);
            this.serviceRequest.setFragment(this);
        }
        this.serviceRequest.execute();
    }

    public final void onRequestResult(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "e77fc2161a383fd0a589ee082487b1de", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "e77fc2161a383fd0a589ee082487b1de", new Class[]{String.class}, Void.TYPE);
        } else if (isAdded() && !getActivity().isFinishing() && (getActivity() instanceof RebindPhoneActivity)) {
            ((RebindPhoneActivity) getActivity()).showCheckNewMobile(this.requestParams, result);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d4547ad6f7964564d52484b56f621e63", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d4547ad6f7964564d52484b56f621e63", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        PageUtils.onPagePause(this);
    }
}
