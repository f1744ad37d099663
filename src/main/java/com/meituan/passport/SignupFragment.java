/*
 * Drives a three-step phone sign-up screen inside one host fragment. Step1 takes a mobile number
 * and a terms checkbox, and its service call returns a code that is passed on. Step2 sends an SMS
 * code as soon as it appears, runs a resend countdown and verifies what the user typed. Step3
 * takes a password twice and submits the sign-up with the codes carried forward. It then stores
 * the user and finishes the activity. Each step replaces the previous one in R.id.container,
 * passes its data through fragment arguments and calls the host's showStep so the step indicator
 * matches. Every method first asks PatchProxy whether a redirect exists and, if so, returns the
 * dispatched result instead of running its own body.
 */
package com.meituan.passport;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.request.IdRequest;
import com.meituan.passport.pojo.request.SignupRequest;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.pojo.response.SmsCodeResponse;
import com.meituan.passport.pojo.response.YodaResponse;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.yoda.YodaActionFactory;
import com.meituan.passport.yoda.action.SendCodeAction;
import com.meituan.passport.yoda.action.VerifyCodeAction;
import com.meituan.passport.yoda.action.YodaCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Host fragment that owns the step indicator and the child container, and adds Step1 on first view
 * creation. The steps reach it through getParentFragment and cast it, so they must be added as its
 * children.
 */
public class SignupFragment extends BaseFragment {

    /**
     * Redirect handle read by every PatchProxy.isSupport check in this class; the nested classes
     * and anonymous listeners each declare their own.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor only consults PatchProxy. When a redirect exists, the dispatched call runs
     * and construction still continues, because there is no return here.
     */
    public SignupFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "daa568d97c328426152c3d9152b9edff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "daa568d97c328426152c3d9152b9edff", new Class[0], Void.TYPE);
        }
    }

    /**
     * Collects the mobile number and terms consent, then calls the sign-up apply service. The
     * ResponseConverter callback receives the service result and moves on to Step2.
     */
    public static class Step1 extends Fragment implements ResponseConverter {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Built in onViewCreated. Its request reads the mobile through the input's param action,
         * so the number sent is taken from the field rather than fixed at setup time.
         */
        private ApiCall<IdRequest<String>, YodaCodeInfo> signupService;

        /**
         * Kept as a field because handleCodeInfo reads its text again after the service succeeds.
         */
        private PassportEditText mobileInput;

        public Step1() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7aaedab3818f3e142d37d7d82c84c3a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7aaedab3818f3e142d37d7d82c84c3a", new Class[0], Void.TYPE);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Same PatchProxy guard as in every method: a redirected call runs instead of the body
            // and the method returns at once.
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "f984c3182671c96813c3a8f7c516ed15", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "f984c3182671c96813c3a8f7c516ed15", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "2b23112c9d3c1bfea640798fa1a8228c", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "2b23112c9d3c1bfea640798fa1a8228c", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            // attachToRoot is false because the fragment manager attaches the returned view into
            // the container itself.
            return inflater.inflate(R.layout.passport_fragment_signup_step1, container, false);
        }

        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "529b9c03bb3b99f33d7b27291498a093", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "529b9c03bb3b99f33d7b27291498a093", new Class[]{View.class, Bundle.class}, Void.TYPE);
                return;
            }
            // The parent's indicator is updated before the widgets are wired. showStep needs the
            // parent's view, which exists because the parent adds this step from its own
            // onViewCreated.
            super.onViewCreated(view, savedInstanceState);
            ((SignupFragment) getParentFragment()).showStep(1);

            final AppCompatImageView term = ((AppCompatImageView) view.findViewById(R.id.term));
            final TextView text = (TextView) view.findViewById(R.id.text);
            mobileInput = (PassportEditText) view.findViewById(R.id.mobile);

            // The terms image is tinted with the theme's link color when selected and with
            // passport_black3 otherwise, so toggling its selected state is the only visual
            // feedback for consent.
            ImageViewCompat.setImageTintList(term, Utils.getSelectedColors(Utils.getAttrColor(getContext(), android.R.attr.textColorLink), ContextCompat.getColor(getContext(), R.color.passport_black3)));

            // The terms text may hold clickable spans, which only react to taps when this movement
            // method is set.
            text.setMovementMethod(ClickableMovementMethod.getInstance());

            // Tapping the text outside a span forwards a click to the checkbox image, so both
            // toggle the same selected state.
            text.setOnClickListener(v -> performTermClick(term, v));
            term.setOnClickListener(v -> toggleTermSelected(term, v));

            PassportButton submit = (PassportButton) view.findViewById(R.id.get_verify_code);
            // The parent hands its own arguments to Step1, so a "mobile" entry there pre-fills the
            // field. Without arguments the field starts empty.
            mobileInput.setText(getArguments() != null ? getArguments().getString("mobile") : "");

            mobileInput.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), mobileInput);
            // bindInput lets the button react to this field's changes. The enable controller below
            // decides when the input counts as usable.
            submit.bindInput(mobileInput);
            // The button can only become enabled once the text passes isValidMobile.
            mobileInput.setEnableControler(editable -> isValidMobileEditable(editable));
            // The service is set up once per view creation. The converter is this fragment, so
            // success is delivered to onSuccess below, and setFragment ties the call to this
            // fragment.
            signupService = ActionFactory.getInstance().create(RequestType.TYPE_SIGNUP_APPLY);
            signupService.setRequest(new IdRequest<>(ClickActionHelper.fromAction(mobileInput.getParamAction())));
            signupService.setConverter(this);
            signupService.setFragment(this);
            // The click action checks consent before anything is sent. The after-click listener
            // only logs analytics.
            submit.setClickAction(v -> submitIfTermsAcceptedFor(this, term, v));
            submit.setAfterClickActionListener(v -> reportNextClickFor(this, v));
        }

        /**
         * Ignores view and re-dispatches a click on the terms image, which runs toggleSelected
         * through that image's own listener.
         */
        private static void performClickOn(AppCompatImageView term, View view) {
            if (PatchProxy.isSupport(new Object[]{term, view}, null, patchRedirect, true, "ac4b26d402bf02d7ca27b7d6774182ee", 4611686018427387904L, new Class[]{AppCompatImageView.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{term, view}, null, patchRedirect, true, "ac4b26d402bf02d7ca27b7d6774182ee", new Class[]{AppCompatImageView.class, View.class}, Void.TYPE);
                return;
            }
            term.performClick();
        }

        private static void toggleSelected(AppCompatImageView term, View view) {
            if (PatchProxy.isSupport(new Object[]{term, view}, null, patchRedirect, true, "8c040120c2193f4575496d5237c53041", 4611686018427387904L, new Class[]{AppCompatImageView.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{term, view}, null, patchRedirect, true, "8c040120c2193f4575496d5237c53041", new Class[]{AppCompatImageView.class, View.class}, Void.TYPE);
                return;
            }
            // Flips the selected state; the tint list set in onViewCreated redraws the image to
            // match.
            term.setSelected(!term.isSelected());
        }

        private static boolean isValidMobile(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, null, patchRedirect, true, "871b7efa8b0a36470783d859d65029f7", 4611686018427387904L, new Class[]{Editable.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{s}, null, patchRedirect, true, "871b7efa8b0a36470783d859d65029f7", new Class[]{Editable.class}, Boolean.TYPE)).booleanValue();
            }
            // Null-safe: a null Editable counts as invalid and never reaches the phone check.
            return s != null && KeyboardUtils.isValidPhone(s.toString());
        }

        private void submitIfTermsAccepted(AppCompatImageView term, View view) {
            if (PatchProxy.isSupport(new Object[]{term, view}, this, patchRedirect, false, "04e34622d0bc2d4de1c3d36c4ca88da9", 4611686018427387904L, new Class[]{AppCompatImageView.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{term, view}, this, patchRedirect, false, "04e34622d0bc2d4de1c3d36c4ca88da9", new Class[]{AppCompatImageView.class, View.class}, Void.TYPE);
                return;
            }
            // Consent is read straight from the image's selected state. Without it a toast asks
            // the user to select the terms, and no request is made.
            if (term.isSelected()) {
                signupService.execute();
            } else {
                ToastUtils.make(getActivity(), R.string.passport_signup_select_term_before).show();
            }
        }

        private void reportNextClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8d8c3c52ede94de70600ee893d627bf2", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8d8c3c52ede94de70600ee893d627bf2", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Fixed analytics identifiers for the next-button click on this step's page.
            Analytics.logClick(this, "b_ddybrgpg", "c_qp2mua3o");
        }

        /**
         * The cast assumes the service was created with a YodaCodeInfo result type, as the
         * signupService field declares.
         */
        @Override
        public final void onSuccess(Object response) {
            handleCodeInfo((YodaCodeInfo) response);
        }

        /**
         * The mobile and the returned code become Step2's arguments under "mobile" and
         * "requestCode". Step2 reads exactly these keys.
         */
        private void showStep2(String mobile, String code) {
            if (PatchProxy.isSupport(new Object[]{mobile, code}, this, patchRedirect, false, "3877b73ef9a9aa810d1505a002ff307b", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mobile, code}, this, patchRedirect, false, "3877b73ef9a9aa810d1505a002ff307b", new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            Fragment step2 = new Step2();
            Bundle args = new Bundle();
            args.putString("mobile", mobile);
            args.putString("requestCode", code);
            step2.setArguments(args);
            // Replacing within the same container removes this step, so only one step fragment
            // lives there at a time. No back-stack entry is added.
            getFragmentManager().beginTransaction().replace(R.id.container, step2).commit();
        }

        private void handleCodeInfo(YodaCodeInfo info) {
            if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "a6cd836c6e5d81f262a6cc18675a24a4", 4611686018427387904L, new Class[]{YodaCodeInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "a6cd836c6e5d81f262a6cc18675a24a4", new Class[]{YodaCodeInfo.class}, Void.TYPE);
                return;
            }
            // The mobile is read from the input when the response arrives, not from the request,
            // so an edit made while the call is in flight would be the value carried forward.
            showStep2(mobileInput.getText().toString(), info.code);
        }

        // Static entry points used by the listeners set in onViewCreated.
        public static void performTermClick(AppCompatImageView term, View view) {
            performClickOn(term, view);
        }

        public static void submitIfTermsAcceptedFor(Step1 step1, AppCompatImageView term, View view) {
            step1.submitIfTermsAccepted(term, view);
        }

        public static void reportNextClickFor(Step1 step1, View view) {
            step1.reportNextClick(view);
        }

        public static boolean isValidMobileEditable(Editable s) {
            return isValidMobile(s);
        }

        public static void toggleTermSelected(AppCompatImageView term, View view) {
            toggleSelected(term, view);
        }
    }

    /**
     * Sends and verifies the SMS code for the mobile from Step1. It listens to a countdown for the
     * resend button and acts as the verify action's callback.
     */
    public static class Step2 extends Fragment implements CountdownLimiter.CountdownListener, YodaCallback {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Its text and clickability are driven by the countdown callbacks and the resend error
         * handler.
         */
        private Button resendButton;
        private PassportEditText codeInput;
        /**
         * Both are read from the arguments in onViewCreated and feed the SMS request shared by the
         * send and verify actions.
         */
        private String mobile;
        private String requestCode;

        public Step2() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6fe4a22140424410233bba1da5c24c84", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6fe4a22140424410233bba1da5c24c84", new Class[0], Void.TYPE);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c866f5fa102cad74763014764b49ac24", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "c866f5fa102cad74763014764b49ac24", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            return inflater.inflate(R.layout.passport_fragment_signup_step2, container, false);
        }

        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "a02046820d00c7ae3f951a22a7ffd9a9", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "a02046820d00c7ae3f951a22a7ffd9a9", new Class[]{View.class, Bundle.class}, Void.TYPE);
                return;
            }
            super.onViewCreated(view, savedInstanceState);
            // The view is logged before the indicator is moved to step two.
            Analytics.logView(this, "b_zf3xgd8n", "c_pprb5534");
            ((SignupFragment) getParentFragment()).showStep(2);

            resendButton = (Button) view.findViewById(R.id.resend_code);
            PassportButton submit = (PassportButton) view.findViewById(R.id.submit);
            codeInput = (PassportEditText) view.findViewById(R.id.code);

            // getArguments is dereferenced without a null check, so Step2 must be created with
            // arguments, as showStep2 does.
            mobile = getArguments().getString("mobile");
            requestCode = getArguments().getString("requestCode");

            // The tracker reports back to this fragment through onTick and onFinished.
            final CountdownLimiter tracker = new CountdownLimiter(mobile, this);

            // One request object backs both the send action and the verify action created below,
            // so both see the same mobile and requestCode. The country code is fixed at 86.
            SmsCodeRequest smsRequest = new SmsCodeRequest();
            smsRequest.mobile = ClickActionHelper.fromValue(mobile);
            smsRequest.codeType = 3;
            smsRequest.requestCode = ClickActionHelper.fromValue(requestCode);
            smsRequest.countryCode = ClickActionHelper.fromValue("86");
            smsRequest.flag = ClickActionHelper.fromValue(Boolean.FALSE);
            // The created action is cast to SendCodeAction, so the factory must return that type
            // for the 1 passed here.
            final SendCodeAction resendYodaCall = (SendCodeAction) YodaActionFactory.create(getActivity(), smsRequest, 1);
            // The resend callback is separate from this fragment's own YodaCallback. Its success
            // starts the countdown and its failure re-enables the button.
            resendYodaCall.setCallback(new YodaCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final boolean onError(ApiException apiException) {
                    if (PatchProxy.isSupport(new Object[]{apiException}, this, patchRedirect, false, "7ffcff7916a645a5f6336bada02d17d6", 4611686018427387904L, new Class[]{ApiException.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{apiException}, this, patchRedirect, false, "7ffcff7916a645a5f6336bada02d17d6", new Class[]{ApiException.class}, Boolean.TYPE)).booleanValue();
                    }
                    // Callbacks can arrive after the fragment is detached; the isAdded check keeps
                    // them from touching a view that is no longer shown.
                    if (isAdded()) {
                        resendButton.setText(R.string.passport_retrieve_verify_code);
                        resendButton.setClickable(true);
                    }
                    // Returns true here, while Step2's own onError returns false for the verify
                    // action.
                    return true;
                }

                @Override
                public final void onSuccess(YodaResponse result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "1979bc02228ce4d5f886827615f5bbd7", 4611686018427387904L, new Class[]{YodaResponse.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "1979bc02228ce4d5f886827615f5bbd7", new Class[]{YodaResponse.class}, Void.TYPE);
                        return;
                    }
                    // The countdown is keyed "signup" and reports to Step2 through onTick and
                    // onFinished, which disable and then re-enable the resend button.
                    tracker.startCountdown("signup");
                }
            });
            // The first code is sent as soon as the step appears, without any tap.
            resendYodaCall.send();
            // Each resend tap sends again through the same action and callback, so a successful
            // resend restarts the countdown.
            resendButton.setOnClickListener(v -> runYodaVerifyFor(resendYodaCall, v));

            // The verify action is cast to VerifyCodeAction and reports to this fragment, so its
            // success reaches onSuccess below.
            final VerifyCodeAction codeYodaCall = (VerifyCodeAction) YodaActionFactory.create(getActivity(), smsRequest, 2);
            codeYodaCall.setCallback(this);
            // Submitting verifies the text currently in the code field.
            submit.setClickAction(v -> submitYodaCodeFor(this, codeYodaCall, v));
            submit.setAfterClickActionListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "9b5d81a848a5b09e97a2575b3423ab13", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "9b5d81a848a5b09e97a2575b3423ab13", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Step2.this is needed because this here is the anonymous listener, not the
                    // fragment.
                    Analytics.logClick(Step2.this, "b_k997r5kc", "c_pprb5534");
                }
            });
            submit.bindInput(codeInput);

            // The submit button bound above only becomes usable once the code has 6 characters.
            codeInput.setEnableLength(6);
            codeInput.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), codeInput);
        }

        /**
         * view is unused; the method only sends through the given action.
         */
        private static void runYodaVerify(SendCodeAction call, View view) {
            if (PatchProxy.isSupport(new Object[]{call, view}, null, patchRedirect, true, "8f4e8d228d0e87a88c0f00246aab1c88", 4611686018427387904L, new Class[]{SendCodeAction.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, view}, null, patchRedirect, true, "8f4e8d228d0e87a88c0f00246aab1c88", new Class[]{SendCodeAction.class, View.class}, Void.TYPE);
                return;
            }
            call.send();
        }

        private void submitYodaCode(VerifyCodeAction call, View view) {
            if (PatchProxy.isSupport(new Object[]{call, view}, this, patchRedirect, false, "287f1db9bf01644258e30fd6cda353e6", 4611686018427387904L, new Class[]{VerifyCodeAction.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, view}, this, patchRedirect, false, "287f1db9bf01644258e30fd6cda353e6", new Class[]{VerifyCodeAction.class, View.class}, Void.TYPE);
                return;
            }
            // The code is read from the field when the button is clicked and passed as a string.
            call.verify(codeInput.getText().toString());
        }

        /**
         * The three values become Step3's arguments under the keys Step3 reads, and Step3 then
         * replaces this fragment in the container.
         */
        private void showStep3(String mobile, String requestCode, String responseCode) {
            if (PatchProxy.isSupport(new Object[]{mobile, requestCode, responseCode}, this, patchRedirect, false, "d53d7adc9fb3e067858590eff832de03", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mobile, requestCode, responseCode}, this, patchRedirect, false, "d53d7adc9fb3e067858590eff832de03", new Class[]{String.class, String.class, String.class}, Void.TYPE);
                return;
            }
            Fragment step3 = new Step3();
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            bundle.putString("requestCode", requestCode);
            bundle.putString("responseCode", responseCode);
            step3.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.container, step3).commit();
        }

        @Override
        public final boolean onError(ApiException apiException) {
            // Returns false for verify errors, unlike the resend callback, which returns true.
            return false;
        }

        @Override
        public final void onTick(int i) {
            if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "b33987b9f20b8fef967f8628fb90bda9", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "b33987b9f20b8fef967f8628fb90bda9", new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // Ticks can outlive the fragment, so the button is only updated while it is added.
            if (isAdded()) {
                // For example, i = 42 shows the retrieve-again text followed by "(42)". The button
                // stays unclickable until onFinished.
                resendButton.setText(getString(R.string.passport_retrieve_again) + "(" + i + ")");
                resendButton.setClickable(false);
            }
        }

        @Override
        public final void onFinished() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c87f9a69a32721de140139993385f909", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c87f9a69a32721de140139993385f909", new Class[0], Void.TYPE);
                return;
            }
            // When the countdown ends the button shows the retrieve text again and becomes
            // clickable.
            if (isAdded()) {
                resendButton.setText(R.string.passport_retrieve_verify_code);
                resendButton.setClickable(true);
            }
        }

        @Override
        public final void onSuccess(YodaResponse result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "66ba3c464a69e399b8e863717dc7ccf9", 4611686018427387904L, new Class[]{YodaResponse.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "66ba3c464a69e399b8e863717dc7ccf9", new Class[]{YodaResponse.class}, Void.TYPE);
                return;
            }
            // Only SmsCodeResponse carries responseCode, so any other result type is ignored and
            // the screen stays on this step.
            if (result instanceof SmsCodeResponse) {
                showStep3(result.mobile, result.requestCode, ((SmsCodeResponse) result).responseCode);
            }
        }

        /**
         * Static accessor for the resend button; it is null until onViewCreated has run.
         */
        public static Button getResendButton(Step2 step) {
            return step.resendButton;
        }

        public static void submitYodaCodeFor(Step2 step2, VerifyCodeAction codeYodaCall, View view) {
            step2.submitYodaCode(codeYodaCall, view);
        }

        public static void runYodaVerifyFor(SendCodeAction resendYodaCall, View view) {
            runYodaVerify(resendYodaCall, view);
        }
    }

    /**
     * Sets the password and submits the sign-up, carrying the mobile and both codes from Step2. On
     * success it stores the user and finishes the activity.
     */
    public static class Step3 extends Fragment implements ResponseConverter {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created for the sign-up request type with a User result, which onSuccess casts to.
         */
        private ApiCall<SignupRequest, User> signupService;

        public Step3() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6b2d0af4a0ec6ef026a6020cc68345db", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6b2d0af4a0ec6ef026a6020cc68345db", new Class[0], Void.TYPE);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "ddc5c4bb80244b4e3b79bcf312dbfa4a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "ddc5c4bb80244b4e3b79bcf312dbfa4a", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "5d01cb6dc6514f484bbc8550d556c258", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "5d01cb6dc6514f484bbc8550d556c258", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            }
            return inflater.inflate(R.layout.passport_fragment_signup_step3, container, false);
        }

        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "53c9eee1638e6d88453f5ee548ea5e21", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "53c9eee1638e6d88453f5ee548ea5e21", new Class[]{View.class, Bundle.class}, Void.TYPE);
                return;
            }
            super.onViewCreated(view, savedInstanceState);
            // Logs the view before moving the indicator to step three, which also shows the tips
            // and hides the divider.
            Analytics.logView(this, "b_380zwdt0", "c_naug4lra");
            ((SignupFragment) getParentFragment()).showStep(3);

            // As in Step2, the arguments must be present; showStep3 always sets them.
            final String mobile = getArguments().getString("mobile");
            String requestCode = getArguments().getString("requestCode");
            String responseCode = getArguments().getString("responseCode");
            final PassportEditText password = (PassportEditText) view.findViewById(R.id.password);
            password.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), password);
            final PassportEditText confirmPassword = (PassportEditText) view.findViewById(R.id.confirm_password);
            final PassportButton submit = (PassportButton) view.findViewById(R.id.submit);
            // The button is bound to both fields, and each needs at least 8 characters through
            // setEnableLength before submit becomes usable.
            submit.bindInput(password);
            submit.bindInput(confirmPassword);
            password.setEnableLength(8);
            confirmPassword.setEnableLength(8);

            // The mobile and the two codes are fixed values from the arguments. The password comes
            // from the input's param action, the way Step1 reads the mobile.
            signupService = ActionFactory.getInstance().create(RequestType.TYPE_SIGNUP);
            signupService.setFragment(this);
            signupService.setConverter(this);
            final SignupRequest signupForm = new SignupRequest();
            signupForm.mobile = ClickActionHelper.fromValue(mobile);
            signupForm.password = ClickActionHelper.fromAction(password.getParamAction());
            signupForm.addParam("requestCode", ClickActionHelper.fromValue(requestCode));
            signupForm.addParam("responseCode", ClickActionHelper.fromValue(responseCode));
            signupService.setRequest(signupForm);

            // The click action first compares the two entries. The after-click listener only logs.
            submit.setClickAction(v -> checkPasswordsFor(this, password, confirmPassword, v));
            submit.setAfterClickActionListener(v -> reportClickFor(this, v));
        }

        private void checkPasswordsAndSubmit(PassportEditText password, PassportEditText confirmPassword, View view) {
            if (PatchProxy.isSupport(new Object[]{password, confirmPassword, view}, this, patchRedirect, false, "512a138e326e42daa8c98c6177bb09a6", 4611686018427387904L, new Class[]{PassportEditText.class, PassportEditText.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{password, confirmPassword, view}, this, patchRedirect, false, "512a138e326e42daa8c98c6177bb09a6", new Class[]{PassportEditText.class, PassportEditText.class, View.class}, Void.TYPE);
                return;
            }
            // TextUtils.equals is null-safe, so two null params compare equal. A mismatch shows a
            // toast and sends nothing.
            if (TextUtils.equals(password.getParam(), confirmPassword.getParam())) {
                signupService.execute();
            } else {
                ToastUtils.make(getActivity(), R.string.passport_signup_tips_passwords_not_equal).show();
            }
        }

        private void reportClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "f722a53d04cadbda8fdb6588cbe30c11", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "f722a53d04cadbda8fdb6588cbe30c11", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Fixed analytics identifiers for the submit click on this page.
            Analytics.logClick(this, "b_g3eplwvr", "c_naug4lra");
        }

        @Override
        public final void onSuccess(Object response) {
            // The cast relies on the service's User result type.
            saveUserAndFinish((User) response);
        }

        private void saveUserAndFinish(User user) {
            if (PatchProxy.isSupport(new Object[]{user}, this, patchRedirect, false, "b0f1248f7b7bf73be6adbb0d27c9c539", 4611686018427387904L, new Class[]{User.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{user}, this, patchRedirect, false, "b0f1248f7b7bf73be6adbb0d27c9c539", new Class[]{User.class}, Void.TYPE);
                return;
            }
            // The user is stored first, and only then is the result set and the activity finished,
            // so anything reading the stored user after finishing sees the signed-up account.
            UserCenter.getInstance((Context) getActivity()).setUser(user);
            getActivity().setResult(16);
            getActivity().finish();
        }

        public static void reportClickFor(Step3 step3, View view) {
            step3.reportClick(view);
        }

        public static void checkPasswordsFor(Step3 step3, PassportEditText password, PassportEditText confirmPassword, View view) {
            step3.checkPasswordsAndSubmit(password, confirmPassword, view);
        }
    }

    /**
     * The host is retained across configuration changes, and onViewCreated only adds Step1 when
     * the container is empty, so the current step is kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "4a56a547af1ca6594bbdbde2bd612f24", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "4a56a547af1ca6594bbdbde2bd612f24", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e721b76ebe4abf71ea0c57f5131fe86d", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e721b76ebe4abf71ea0c57f5131fe86d", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The first child fragment decides which back-press event is logged. Step1 and Step3 have
        // their own identifiers, and Step2 or any other child logs nothing.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            if (fragments.get(0) instanceof Step1) {
                Analytics.logClick(fragments.get(0), "b_sqhnvono", "c_qp2mua3o");
            } else if (fragments.get(0) instanceof Step3) {
                Analytics.logClick(fragments.get(0), "b_9zwe3oh6", "c_naug4lra");
            }
        }
        // Back handling itself is always left to BaseFragment; the checks above only log.
        return super.onBackPressed();
    }

    // Checks the indicator of the given 1-based step; the tips are shown only on the last step.
    public final void showStep(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, "05468e22c5f5b050774453534da0af13", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, "05468e22c5f5b050774453534da0af13", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // For example, showStep(2) checks steps[1], R.id.step2. Any id outside 1 to 3 indexes past
        // the array and throws.
        int[] steps = {R.id.step1, R.id.step2, R.id.step3};
        ((RadioGroup) getView().findViewById(R.id.step_tip)).check(steps[id - 1]);
        // On step three the divider is hidden and the tips are shown.
        if (id == 3) {
            getView().findViewById(R.id.signup_divider).setVisibility(View.GONE);
            getView().findViewById(R.id.signup_tips).setVisibility(View.VISIBLE);
            return;
        }
        // Steps one and two restore the divider and hide the tips, which undoes step three's
        // layout if the indicator moves back.
        getView().findViewById(R.id.signup_divider).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.signup_tips).setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "035bff6ad29d00ac497abb6259c5a2fa", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "035bff6ad29d00ac497abb6259c5a2fa", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.passport_fragment_signup, container, false);
        // The checked color comes from the passportProcessTextColor attribute, falling back to the
        // theme color. Unchecked buttons use passport_black2.
        int enabledTextColor = Utils.getAttrColorOrDefault(getContext(), R.attr.passportProcessTextColor, Utils.getThemeColor(getContext()));
        int disableDotColor = ContextCompat.getColor(getContext(), R.color.passport_black2);
        // All three indicator buttons share one list, so only the button that showStep checks
        // shows the enabled color.
        ColorStateList colorStateList = Utils.getCheckedTextColors(enabledTextColor, disableDotColor);
        ((RadioButton) view.findViewById(R.id.step1)).setTextColor(colorStateList);
        ((RadioButton) view.findViewById(R.id.step2)).setTextColor(colorStateList);
        ((RadioButton) view.findViewById(R.id.step3)).setTextColor(colorStateList);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "48a981ca9e7c660ffa9b7e82c3d605f3", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "48a981ca9e7c660ffa9b7e82c3d605f3", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The title and the view event are set every time the view is created, while the step
        // fragment is only added once.
        Analytics.logView(this, "b_lznbqrpw", "c_qp2mua3o");
        getActivity().setTitle(R.string.passport_signup);
        // A fragment already in the container is kept rather than replaced, so a recreated view
        // keeps the current step instead of stacking a new Step1.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            Fragment step1 = new Step1();
            // Step1 receives the host's own arguments, which is how a pre-filled "mobile" reaches
            // the input.
            step1.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().add(R.id.container, step1).commit();
        }
    }
}
