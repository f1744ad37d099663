/*
 * Runs a security check before the user changes or binds a phone number. It shows an animated
 * three-step checking screen while a risk-check request runs at the same time. startChecking
 * starts both the step messages on stepHandler and the request. Whichever of onTicketReceived and
 * step 4 finishes second calls dispatchResult, and the two coordinate through ignoreResult. An
 * empty request code leads to the success view; otherwise a Yoda confirmation starts, and
 * YodaCallback either forwards its outcome to the hosting RebindPhoneActivity or, when the
 * fragment is detached, stores it as arguments for onViewCreated to replay. Request or Yoda errors
 * show a retry state, which the failed field tracks.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.YodaUIConfig;
import com.meituan.passport.BaseFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.addifun.R;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.converter.ResponseListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.request.ResetPasswordRequest;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.HandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Acts as its own Handler.Callback, so the timed step messages sent through stepHandler are
 * handled in handleMessage.
 */
public class CheckSecurityFragment extends BaseFragment implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button rebindButton;
    private ImageView shieldImage;
    private ImageView stateImage;
    private TextView stateText;
    /**
     * Ticket string from the latest successful risk-check response; it is passed to
     * showInputMobile and carried into YodaCallback.
     */
    private String ticket;
    private Animation checkingAnimation;
    private Handler stepHandler;
    // Set while only one of the request and the checking steps has finished; the later one handles the result.
    private boolean ignoreResult;
    /**
     * Request code from the same response; when it is non-empty, dispatchResult starts a Yoda
     * confirmation instead of showing success.
     */
    private String requestCode;
    /**
     * True from showFailure until the next startChecking. While it is true, the button reruns the
     * check and handleMessage drops any pending steps.
     */
    private boolean failed;
    /**
     * Created lazily on the first request and kept, so each retry only calls execute again on the
     * same configured service.
     */
    private RequestService<ResetPasswordRequest, Ticket> riskCheckService;
    /**
     * Success callback given to the risk-check service; it routes to onTicketReceived.
     */
    private Callback<Ticket> ticketConverter;
    /**
     * Error listener given to the risk-check service; it routes to onRequestError, which shows the
     * failure state.
     */
    private ResponseListener ticketParser;

    public CheckSecurityFragment() {
        // When PatchProxy reports support for this method, the call is handed to it and the body
        // below is skipped. The same guard opens every method in both files.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3018f3c75472be54f98dc1c7aee52e92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3018f3c75472be54f98dc1c7aee52e92", new Class[0], Void.TYPE);
            return;
        }
        // Built in the constructor so the handler and both callbacks exist before onViewCreated
        // can start a check.
        this.stepHandler = HandlerFactory.create(this);
        this.ticketConverter = this::onTicketReceived;
        this.ticketParser = this::onRequestError;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "755fbc2465bf2b0a37e4acff8ffc4fb3", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "755fbc2465bf2b0a37e4acff8ffc4fb3", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return inflater.inflate(R.layout.passport_fragment_check_security, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2d0dc8d70ca9eba2a5d4ce0cbbdf0f92", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2d0dc8d70ca9eba2a5d4ce0cbbdf0f92", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Analytics.sendPageView(this, "b_y1169plb", "c_submkp3u");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // Defaults to true when the argument is absent, which gives the change-mobile wording;
        // false switches the title and button text to the binding wording.
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.valueOf(true)).booleanValue();
        if (actionBar != null) {
            actionBar.setTitle(hasMobile ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        this.stateImage = (ImageView) view.findViewById(R.id.passsport_checking);
        this.stateText = (TextView) view.findViewById(R.id.passport_check_state_text);
        this.rebindButton = (Button) view.findViewById(R.id.passport_check_to_rebind);
        if (!hasMobile) {
            this.rebindButton.setText(R.string.passport_rebind_checksecurity_tobind);
        }
        this.shieldImage = (ImageView) view.findViewById(R.id.passsport_check_shield);
        this.rebindButton.setOnClickListener(this::onRetryClick);
        this.checkingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_cs_checking);
        // Starts the animation again on the state image each time it ends, so the checking graphic
        // keeps looping for as long as the check runs.
        this.checkingAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "f5387c990ba31bec137907f30ffcb459", 4611686018427387904L, new Class[]{Animation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "f5387c990ba31bec137907f30ffcb459", new Class[]{Animation.class}, Void.TYPE);
                } else {
                    CheckSecurityFragment.this.stateImage.startAnimation(CheckSecurityFragment.this.checkingAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Replays an outcome that YodaCallback stored as arguments while the fragment was
        // detached: an error shows the retry state, a cancel closes the activity and a success
        // forwards the stored codes. With none of these set, a fresh check starts.
        if (hasArgument("state_failed")) {
            showFailure();
        } else if (hasArgument("state_cancel")) {
            getActivity().finish();
        } else if (hasArgument("state_success")) {
            deliverResult((String) getArgument("requestCode"), (String) getArgument("responseCode"), (String) getArgument("ticket"));
        } else {
            startChecking();
        }
    }

    public final void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0941a3ce9fb335a848a92593b25cf67c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0941a3ce9fb335a848a92593b25cf67c", new Class[]{View.class}, Void.TYPE);
        } else {
            checkReady();
        }
    }

    /**
     * The one button has two roles. After success (failed is false) it opens mobile input with
     * empty codes and the ticket from the risk check; after a failure it reruns the whole check.
     * Before either result the button is hidden.
     */
    private void checkReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76cdb1ff17e0a3c293cf38f42fad5d91", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76cdb1ff17e0a3c293cf38f42fad5d91", new Class[0], Void.TYPE);
        } else if (!this.failed) {
            Analytics.sendClick(this, "b_j9qcp5ln", "c_submkp3u");
            if (getActivity() instanceof RebindPhoneActivity) {
                ((RebindPhoneActivity) getActivity()).showInputMobile("", "", this.ticket);
            }
        } else {
            startChecking();
        }
    }

    /**
     * ignoreResult is set true so that the first of the response and step 4 only clears it and the
     * second one dispatches. Steps run at 0, 667, 1334 and 2001 ms. If the response comes at 300
     * ms, it clears the flag and step 4 dispatches at about 2001 ms. If the response comes at 3000
     * ms, step 4 clears the flag and the response dispatches.
     */
    private void startChecking() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73b2c60fa9da0291c40cc72ec88e0999", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73b2c60fa9da0291c40cc72ec88e0999", new Class[0], Void.TYPE);
            return;
        }
        this.ignoreResult = true;
        this.failed = false;
        this.stateImage.setImageResource(R.drawable.passport_checksecurity_checking);
        this.stateImage.startAnimation(this.checkingAnimation);
        this.shieldImage.setVisibility(View.VISIBLE);
        // Removes steps left from an earlier run, so an old sequence cannot reach step 4 and use
        // up the new run's flag.
        this.stepHandler.removeCallbacksAndMessages(null);
        this.stepHandler.sendEmptyMessage(1);
        // Hidden while checking so a second check cannot start mid-run; showSuccess and
        // showFailure make it visible again.
        this.rebindButton.setVisibility(View.GONE);
        requestVerification();
    }

    private void requestVerification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0558ce2a51cb3583bf083381951e4597", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0558ce2a51cb3583bf083381951e4597", new Class[0], Void.TYPE);
            return;
        }
        // Configures the service once with this fragment, an empty ResetPasswordRequest and both
        // callbacks; later calls skip straight to execute.
        if (this.riskCheckService == null) {
            this.riskCheckService = PassportServices.getInstance().getService(ServiceType.TYPE_RP_RISK_CHECK);
            this.riskCheckService.setFragment(this);
            this.riskCheckService.setRequest(new ResetPasswordRequest());
            this.riskCheckService.setCallback(this.ticketConverter);
            this.riskCheckService.setErrorListener(this.ticketParser);
        }
        this.riskCheckService.execute();
    }

    /**
     * Reached only when the latest response had no request code. The visible button then leads to
     * checkReady, which opens mobile input.
     */
    private void showSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26aa58722aef8db6160a2ae695b66751", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26aa58722aef8db6160a2ae695b66751", new Class[0], Void.TYPE);
            return;
        }
        this.stateImage.setImageResource(R.drawable.passport_checksecurity_success);
        this.shieldImage.setVisibility(View.GONE);
        // Drops the looping animation from the state image, and the checking shield is hidden with
        // it.
        this.stateImage.setAnimation((Animation) null);
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.valueOf(true)).booleanValue();
        this.stateText.setText(hasMobile ? R.string.passport_rebind_checksecurity_success : R.string.passport_bind_checksecurity_success);
        this.rebindButton.setVisibility(View.VISIBLE);
        this.rebindButton.setText(hasMobile ? R.string.passport_rebind_checksecurity_torebind : R.string.passport_rebind_checksecurity_tobind);
    }

    /**
     * Hands the Yoda codes and the ticket to the host activity's mobile-input step. It does
     * nothing while the fragment is not added, and onViewCreated also calls it to replay a stored
     * success.
     */
    public final void deliverResult(String requestCode, String responseCode, String ticket) {
        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode, ticket}, this, changeQuickRedirect, false, "31f51973ccbc5cd239f25be6e8b598ad", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, responseCode, ticket}, this, changeQuickRedirect, false, "31f51973ccbc5cd239f25be6e8b598ad", new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else if (isAdded()) {
            ((RebindPhoneActivity) getActivity()).showInputMobile(requestCode, responseCode, ticket);
        }
    }

    /**
     * Starts Yoda only when the host is a RebindPhoneActivity, using the request code and ticket
     * stored from the last response.
     */
    private void verifyWithRequestCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64533c3140123605b74f890e0c74adca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64533c3140123605b74f890e0c74adca", new Class[0], Void.TYPE);
        } else if (getActivity() instanceof RebindPhoneActivity) {
            launchYodaVerify(this.requestCode, this.ticket);
        }
    }

    /**
     * Opens the Yoda confirmation for requestCode with a change-mobile toolbar title and the
     * passport theme. The ticket rides in YodaCallback so it can be passed on together with the
     * verification result.
     */
    private void launchYodaVerify(String requestCode, String ticket) {
        if (PatchProxy.isSupport(new Object[]{requestCode, ticket}, this, changeQuickRedirect, false, "0f02bf0995a948ca2859464152ce8a11", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, ticket}, this, changeQuickRedirect, false, "0f02bf0995a948ca2859464152ce8a11", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            YodaConfirm.getInstance(getActivity(), new YodaCallback(this, ticket)).registerBusinessUIConfig(YodaUIConfig.newInstance().setToolbarTitle(getString(R.string.passport_change_mobile)).setTheme(R.style.PassportYodaStyle)).startConfirm(requestCode);
        } catch (Exception e) {
        }
    }

    /**
     * Stores the ticket and request code before checking the flag, so the values are ready whether
     * this call dispatches now or step 4 dispatches later.
     */
    public final void onTicketReceived(Ticket data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a1491fca9c6475235555cc8b83ab261a", 4611686018427387904L, new Class[]{Ticket.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a1491fca9c6475235555cc8b83ab261a", new Class[]{Ticket.class}, Void.TYPE);
            return;
        }
        this.ticket = data.ticket;
        this.requestCode = data.requestCode;
        if (this.ignoreResult) {
            this.ignoreResult = false;
        } else {
            dispatchResult();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a response without a request code counts as
     * passed and any other value goes on to Yoda verification.
     */
    private void dispatchResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1186d245f1897abe2c24a5e693aee097", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1186d245f1897abe2c24a5e693aee097", new Class[0], Void.TYPE);
        } else if (TextUtils.isEmpty(this.requestCode)) {
            showSuccess();
        } else {
            verifyWithRequestCode();
        }
    }

    /**
     * Shows the failure state for any error and returns true; the interrupt argument is not
     * consulted.
     */
    public final boolean onRequestError(ApiException error, boolean interrupt) {
        if (PatchProxy.isSupport(new Object[]{error, new Byte(interrupt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6bd4285c83697a769619940d02f34e5d", 4611686018427387904L, new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{error, new Byte(interrupt ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6bd4285c83697a769619940d02f34e5d", new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        showFailure();
        return true;
    }

    /**
     * Setting failed makes handleMessage ignore steps still queued, so a late step 4 cannot
     * dispatch over the failure view. The button becomes a recheck that calls startChecking.
     */
    private void showFailure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cb662a554453ff4ea6550cbbc4be73a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cb662a554453ff4ea6550cbbc4be73a", new Class[0], Void.TYPE);
            return;
        }
        this.ignoreResult = false;
        this.failed = true;
        this.stateImage.setImageResource(R.drawable.passport_rebind_check_failed);
        this.shieldImage.setVisibility(View.GONE);
        this.stateImage.setAnimation((Animation) null);
        this.stateText.setText(R.string.passport_rebind_checksecurity_failed);
        this.rebindButton.setVisibility(View.VISIBLE);
        this.rebindButton.setText(R.string.passport_rebind_checksecurity_recheck);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "10e69ce7c751c3646e5eca20c2413e00", 4611686018427387904L, new Class[]{Message.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "10e69ce7c751c3646e5eca20c2413e00", new Class[]{Message.class}, Boolean.TYPE)).booleanValue();
        }
        // Skips steps once the check has failed. In every other case the steps go on updating the
        // views.
        if (this.failed) {
            return true;
        }
        // Steps 1 to 3 each show the next checking text and schedule the following step 667 ms
        // later, so step 4 arrives about 2001 ms after step 1.
        switch (msg.what) {
            case 1:
                this.stateText.setText(R.string.passport_rebind_checksecurity_checking1);
                this.stepHandler.sendEmptyMessageDelayed(2, 667L);
                break;
            case 2:
                this.stateText.setText(R.string.passport_rebind_checksecurity_checking2);
                this.stepHandler.sendEmptyMessageDelayed(3, 667L);
                break;
            case 3:
                this.stateText.setText(R.string.passport_rebind_checksecurity_checking3);
                this.stepHandler.sendEmptyMessageDelayed(4, 667L);
                break;
            case 4:
                // Same handshake as in onTicketReceived: the first of the two to arrive clears the
                // flag, and the second calls dispatchResult.
                if (this.ignoreResult) {
                    this.ignoreResult = false;
                } else {
                    dispatchResult();
                }
                break;
        }
        return true;
    }

    /**
     * Holds the fragment through a WeakReference so a pending confirmation does not keep it
     * reachable. It also carries the ticket so a success can hand it on.
     */
    private static final class YodaCallback implements YodaResponseListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<CheckSecurityFragment> fragmentRef;
        private String ticket;

        public YodaCallback(CheckSecurityFragment fragment, String ticket) {
            if (PatchProxy.isSupport(new Object[]{fragment, ticket}, this, changeQuickRedirect, false, "2d0f1696107a892536d342765485a98a", 4611686018427387904L, new Class[]{CheckSecurityFragment.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fragment, ticket}, this, changeQuickRedirect, false, "2d0f1696107a892536d342765485a98a", new Class[]{CheckSecurityFragment.class, String.class}, Void.TYPE);
                return;
            }
            this.fragmentRef = new WeakReference<>(fragment);
            this.ticket = ticket;
        }

        @Override
        public final void onYodaResponse(String requestCode, String responseCode) {
            if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "533be831dbb3e4093a2cde58c92c0882", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "533be831dbb3e4093a2cde58c92c0882", new Class[]{String.class, String.class}, Void.TYPE);
                return;
            }
            // If the fragment has been garbage-collected, the result is dropped. If it exists but
            // is not added, the result is stored as arguments for onViewCreated.
            CheckSecurityFragment fragment = this.fragmentRef.get();
            if (fragment == null || !fragment.isAdded()) {
                // Not attached: keep the result so onViewCreated can pick it up later.
                if (fragment != null) {
                    fragment.setArgument("requestCode", (Object) requestCode);
                    fragment.setArgument("responseCode", (Object) responseCode);
                    fragment.setArgument("ticket", (Object) this.ticket);
                    fragment.setArgument("state_success", Boolean.valueOf(true));
                    return;
                }
                return;
            }
            fragment.deliverResult(requestCode, responseCode, this.ticket);
        }

        @Override
        public final void onCancel(String requestCode) {
            if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "cf016fafc4e3136508ac66e347818500", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "cf016fafc4e3136508ac66e347818500", new Class[]{String.class}, Void.TYPE);
                return;
            }
            CheckSecurityFragment fragment = this.fragmentRef.get();
            if (fragment == null || !fragment.isAdded()) {
                if (fragment != null) {
                    fragment.setArgument("state_cancel", Boolean.valueOf(true));
                    return;
                }
                return;
            }
            fragment.getActivity().finish();
        }

        @Override
        public final void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
            if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "7a6f42d224bebe3c122fbafc2e971324", 4611686018427387904L, new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "7a6f42d224bebe3c122fbafc2e971324", new Class[]{String.class, com.meituan.android.yoda.retrofit.Error.class}, Void.TYPE);
                return;
            }
            CheckSecurityFragment fragment = this.fragmentRef.get();
            if (fragment == null || !fragment.isAdded()) {
                if (fragment != null) {
                    fragment.setArgument("state_failed", Boolean.valueOf(true));
                    return;
                }
                return;
            }
            fragment.showFailure();
        }
    }
}
