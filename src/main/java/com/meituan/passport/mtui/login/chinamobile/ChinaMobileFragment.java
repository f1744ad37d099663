/*
 * Runs a one-tap login screen backed by a presenter. initData reads an optional plugin image and
 * creates the presenter. initViews binds the views and asks the presenter for the phone number,
 * and the presenter calls back through showPhoneNumber and showLoading. A tap on login first
 * checks READ_PHONE_STATE: if granted, it logs in; if not, it requests the permission. After a
 * permanent denial, a dialog sends the user to the app settings. Request code 1000 serves both the
 * permission request and the settings screen, and on return from settings the permission is
 * checked again. onDestroy releases the presenter.
 */
package com.meituan.passport.mtui.login.chinamobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.TextLinkUtils;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.mtui.LoginArgs;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.login.LoginConfig;
import com.meituan.passport.mtui.login.LoginPage;
import com.meituan.passport.mtui.util.AgreementHelper;
import com.meituan.passport.plugins.PluginHub;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.library.PageNavigator;

public class ChinaMobileFragment extends BasePassportFragment implements View.OnClickListener, ChinaMobileContract.ChinaMobileView {

    public static ChangeQuickRedirect quickRedirect;
    private TextView phoneNumberView;
    private TextView loginButton;
    private TextView otherLoginView;
    private ChinaMobileContract.ChinaMobilePresenter presenter;
    /**
     * Holds whether the system wanted a rationale shown just before the last permission request.
     * checkPermissionRationale compares it with the value after the denial to detect "don't ask
     * again".
     */
    private boolean permissionRequested;

    /**
     * Stays 0 when no plugin is registered, and initViews then passes 0 to setImageResource.
     */
    private int imageRes;

    public ChinaMobileFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cc898465d7461f9cbc78e15e51bfd778", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cc898465d7461f9cbc78e15e51bfd778", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_china_mobile;
    }

    @Override
    public final void initData(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "f337b63d696c915cd8ad850e6d7398ed", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "f337b63d696c915cd8ad850e6d7398ed", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The image comes only from the plugin config; without a plugin the field keeps its
        // default.
        if (PluginHub.getInstance().getChinaMobilePlugin() != null) {
            this.imageRes = PluginHub.getInstance().getChinaMobilePlugin().getConfig().getImageRes();
        }
        // initViews calls this presenter, so initData must run before initViews. The fragment
        // passes itself as both the hosting fragment and the view.
        this.presenter = new ChinaMobileLoginPresenter(this, this);
    }

    @Override
    public final void initViews(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "62cd9ee7c022f160f83098399a829798", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "62cd9ee7c022f160f83098399a829798", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        Analytics.reportView(this, "b_uqf59186", "c_gdkxlx2v");
        ((ImageView) view.findViewById(R.id.image)).setImageResource(this.imageRes);
        this.phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        this.loginButton = (TextView) view.findViewById(R.id.login);
        this.otherLoginView = (TextView) view.findViewById(R.id.other_login);
        this.loginButton.setOnClickListener(this);
        this.otherLoginView.setOnClickListener(this);
        final TextView agreementView = (TextView) view.findViewById(R.id.passport_index_term_agree);
        agreementView.setMovementMethod(TextLinkUtils.getMovementMethod());
        AgreementHelper.setupAgreement(agreementView);
        // Runs last, after phoneNumberView is bound, because the presenter calls showPhoneNumber
        // back with the result.
        this.presenter.fetchPhoneNumber();
    }

    @Override
    public final void showPhoneNumber(final String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, quickRedirect, false, "453e28c72e46f6934afed4ed1dda7f83", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, quickRedirect, false, "453e28c72e46f6934afed4ed1dda7f83", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Guards against a callback that arrives before initViews has bound the field; the number
        // is then dropped.
        if (this.phoneNumberView != null) {
            this.phoneNumberView.setText(phoneNumber);
        }
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "f6d5f2aeb27a246d9918ae4ca81e2323", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "f6d5f2aeb27a246d9918ae4ca81e2323", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Views are matched by identity. Clicks from any other view that uses this listener are
        // ignored.
        if (v == this.loginButton) {
            // The click is reported whether login proceeds at once or waits for the permission
            // result.
            this.requestPhonePermission();
            Analytics.reportClick(this, "b_978tvyjh", "c_gdkxlx2v");
        } else if (v == this.otherLoginView) {
            this.navigateToLoginPage();
            Analytics.reportClick(this, "b_qgbcawov", "c_gdkxlx2v");
        }
    }

    private void navigateToLoginPage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f15c8f26dce49e32d209425bf13b0fd6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f15c8f26dce49e32d209425bf13b0fd6", new Class[0], Void.TYPE);
            return;
        }
        final String bizName = LoginConfig.getInstance(this.getActivity()).getBizName();
        final String bizToken = LoginConfig.getInstance(this.getActivity()).getBizToken();
        final Bundle args = new LoginArgs.LoginArgsBuilder().setBizName(bizName).setBizToken(bizToken).build();
        // Only DYNAMIC and ACCOUNT lead anywhere. Any other type matches no case, and the tap does
        // nothing.
        final LoginConfig.LoginType type = LoginConfig.getInstance(this.getActivity()).getLoginType(true);
        switch (type) {
            case DYNAMIC: {
                PageNavigator.from(this.getView()).navigate(LoginPage.DynamicAccount.getDestination(), args);
                break;
            }
            case ACCOUNT: {
                PageNavigator.from(this.getView()).navigate(LoginPage.AccountPassword.getDestination(), args);
                break;
            }
        }
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e7970724aab8ddb94ddda9c719a22e01", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e7970724aab8ddb94ddda9c719a22e01", new Class[0], Void.TYPE);
            return;
        }
        // Uses the child fragment manager, so the dialog belongs to this fragment rather than to
        // the activity.
        ProgressDialogFragment.show(this.getChildFragmentManager(), R.string.passport_login_loading);
    }

    private void requestPhonePermission() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3980e9b59c2caa330e0381efe3309a1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3980e9b59c2caa330e0381efe3309a1c", new Class[0], Void.TYPE);
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        final boolean hasPermission = ActivityCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_PHONE_STATE") == 0;
        if (hasPermission) {
            this.doLogin();
        } else {
            // The flag is sampled before the request because its value after a denial alone cannot
            // tell a first refusal from a permanent one.
            this.permissionRequested = ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.READ_PHONE_STATE");
            // Code 1000 is shared with the settings screen started from the dialog, so both
            // results arrive under the same number.
            this.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 1000);
        }
    }

    private void doLogin() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4f49505c47cbecd765905613ee957ac9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4f49505c47cbecd765905613ee957ac9", new Class[0], Void.TYPE);
            return;
        }
        this.presenter.startLogin();
    }

    private void handlePermissionResults(final int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{grantResults}, this, quickRedirect, false, "673dc97a4e431cee09cccd0bff5f277e", 4611686018427387904L, new Class[]{int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{grantResults}, this, quickRedirect, false, "673dc97a4e431cee09cccd0bff5f277e", new Class[]{int[].class}, Void.TYPE);
            return;
        }
        // Only one permission is requested, so only the first result matters. An empty array,
        // which comes from an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            this.doLogin();
        } else {
            this.checkPermissionRationale();
        }
    }

    private void checkPermissionRationale() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b563a8a0e51f758597c01a697c6509ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b563a8a0e51f758597c01a697c6509ee", new Class[0], Void.TYPE);
            return;
        }
        // no rationale before or after the request: point the user to the app settings
        final boolean permissionDeniedForever = !this.permissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.READ_PHONE_STATE");
        // Worked cases: first-ever request denied gives false before and true after, so no dialog.
        // A permission already blocked gives false and false, so the dialog appears. A second
        // denial with "don't ask again" gives true before, so no dialog.
        if (permissionDeniedForever) {
            this.showPermissionDialog(this.getActivity(), this.getString(R.string.group_permission_sdcard_message));
        }
    }

    private void showPermissionDialog(final Activity activity, final String content) {
        if (PatchProxy.isSupport(new Object[]{activity, content}, this, quickRedirect, false, "7a30d56b270bd400189eaa09996966ef", 4611686018427387904L, new Class[]{Activity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, content}, this, quickRedirect, false, "7a30d56b270bd400189eaa09996966ef", new Class[]{Activity.class, String.class}, Void.TYPE);
            return;
        }
        // getActivity returns null once the fragment is detached, so there is nothing to host a
        // dialog.
        if (activity == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.a(false);
        builder.b(content);
        builder.a(this.getString(R.string.group_permission_btn_ok), new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "c871c62b221742e1ac8427eef0fba7f7", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "c871c62b221742e1ac8427eef0fba7f7", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Opens this app's details page in the system settings. The result comes back to
                // this fragment's onActivityResult under code 1000.
                final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ChinaMobileFragment.this.getActivity().getPackageName(), null));
                ChinaMobileFragment.this.startActivityForResult(intent, 1000);
            }
        });
        builder.b(this.getString(R.string.group_permission_btn_cancel), new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "a21fd1bb548b84322c1af2b376ede59d", 4611686018427387904L, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, "a21fd1bb548b84322c1af2b376ede59d", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                }
            }
        });
        // Skips showing the dialog when the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!activity.isFinishing()) {
            builder.b().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, quickRedirect, false, "99a5d7215e4c361a24eb81fd5adc98ec", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, quickRedirect, false, "99a5d7215e4c361a24eb81fd5adc98ec", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 falls through into the empty default, and any other code is ignored.
        switch (requestCode) {
            case 1000: {
                this.handlePermissionResults(grantResults);
            }
            default: {
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, quickRedirect, false, "97a2d3048002179bd4e71b3db37c2d8d", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, quickRedirect, false, "97a2d3048002179bd4e71b3db37c2d8d", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Here code 1000 can only come from the settings screen. resultCode is ignored and the
        // permission is checked again. If the user left it off, the new request is denied at once,
        // both rationale samples are false, and the settings dialog appears again.
        if (requestCode != 1000) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            this.requestPhonePermission();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "309e7d2e005ea3a62a88b643e8c82f41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "309e7d2e005ea3a62a88b643e8c82f41", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // presenter stays null when the patch took over initData, hence the check. release drops
        // the presenter's reference to this fragment.
        if (this.presenter != null) {
            this.presenter.release();
        }
    }
}
