/*
 * Asks the user to allow storage writes, using a platform android.app DialogFragment kept under
 * the tag "sharePermission". Cancel dismisses at once and reports onDenied. Open launches the
 * permission settings and sets awaitingSettings; the next onResume then re-checks "Storage.write",
 * reports onGranted or onDenied, and dismisses. Both buttons go through TrackingClickListener,
 * which runs the action and then logs the button text. The callback is attached only when show
 * creates a new instance.
 */
package com.sankuai.android.share.common;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.common.poster.GradientBuilder;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.helper.StatisticsEvents;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.common.utils.ColorUtils;

import java.util.HashMap;
import java.util.Map;

public final class SharePermissionDialog extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the outcome; each flow through cancel or onResume reports exactly one of the two
     * methods.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    // 已跳转去授权，回到页面时需要重新检查权限
    public boolean awaitingSettings;
    /**
     * Null when this instance was not created by show; then no outcome is reported.
     */
    public PermissionCallback callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14326955)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14326955);
        }
        // The window background is made transparent so only the rounded card drawn in
        // onViewCreated is visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.share_permission_dialog, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4715304)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4715304);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        View dialogOpenView = view.findViewById(R.id.openView);
        View dialogNotOpenView = view.findViewById(R.id.notOpenView);

        // Card: white with 12dp corners; the cancel and open buttons below are pill shaped with
        // 22.5dp corners.
        GradientBuilder.create()
                .setColor(Color.WHITE)
                .setCornerRadius((float) ShareImageUtils.dpToPx(getActivity(), 12.0f))// 卡片背景圆角弧度
                .applyTo(view);

        // "#0A000000" is ARGB, a nearly transparent black; white is the fallback colour.
        GradientBuilder.create()
                .setColor(ColorUtils.parseColorOrDefault("#0A000000", Color.WHITE))// 取消按钮背景色
                .setCornerRadius((float) ShareImageUtils.dpToPx(getActivity(), 22.5f)) //取消按钮背景圆角
                .applyTo(dialogNotOpenView);

        GradientBuilder.create()
                .setGradientColors(ColorUtils.parseColorOrDefault("#FFE74D", Color.YELLOW), ColorUtils.parseColorOrDefault("#FFD70F", Color.YELLOW))// 开启按钮背景色
                .setCornerRadius((float) ShareImageUtils.dpToPx(getActivity(), 22.5f)) //开启按钮背景圆角
                .applyTo(dialogOpenView);

        // Each action listener is wrapped, so the action runs first and the button click is logged
        // afterwards.
        dialogNotOpenView.setOnClickListener(new TrackingClickListener(new CancelClickListener(this)));
        dialogOpenView.setOnClickListener(new TrackingClickListener(new GrantClickListener(this)));

        if (Statistics.isInitialized()) {
            // The view event is sent with no extra parameters.
            StatisticsEvents.createModelView("b_group_qtfcjs75_mv", null).withCid("c_sxr976a").send();
        }
    }

    private void onCancelClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7107363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7107363);
            return;
        }
        //取消授权，按照无权限处理
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onDenied();
        }
    }

    /**
     * The dialog stays open; the result is read in onResume after the user returns from settings.
     */
    private void onGrantClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4829122)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4829122);
            return;
        }
        //去授权
        ShareUtils.openPermissionSettings(getActivity());
        awaitingSettings = true;
    }

    @Override
    public final void onResume() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16269101)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16269101);
            return;
        }
        super.onResume();
        // Runs only after onGrantClick, so an ordinary resume does not report anything.
        if (callback != null && awaitingSettings) {
            //需要刷新授权的状态
            int res = Privacy.createPermissionGuard().checkPermission(getActivity(), "Storage.write", "pt-7abfd4f3cb8dd167");
            // A positive check result counts as granted; zero or a negative value counts as
            // denied.
            if (res > 0) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
            // Dismisses through the activity's fragment manager, so this expects the dialog to
            // have been shown with that manager.
            dismissQuietly(getActivity().getFragmentManager());
            // Cleared so later resumes do not report a second result.
            awaitingSettings = false;
        }
    }

    private void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the dialog once per manager, reusing any dialog fragment already under
     * "sharePermission"; a null manager is ignored.
     */
    public static void show(FragmentManager manager, PermissionCallback callback) {
        Object[] objArr = {manager, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1318610)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1318610);
            return;
        }
        if (manager == null) {
            return;
        }

        Fragment fragment = manager.findFragmentByTag("sharePermission");
        // instanceof is also false for null, so a missing tag creates a new dialog; a reused one
        // keeps its earlier callback and the new one is dropped.
        if (!(fragment instanceof DialogFragment)) {
            fragment = new SharePermissionDialog();
            ((SharePermissionDialog) fragment).setCallback(callback);
        }
        // An already added dialog is not added again, which would fail.
        if (!((DialogFragment) fragment).isAdded()) {
            manager.beginTransaction().add(fragment, "sharePermission").commitAllowingStateLoss();
        }
    }

    /**
     * Dismisses the tagged dialog if it is present and added; otherwise does nothing.
     */
    private static void dismissQuietly(FragmentManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8184697)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8184697);
            return;
        }
        if (manager == null) {
            return;
        }
        Fragment fragment = manager.findFragmentByTag("sharePermission");
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).isAdded()) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Static entry point for CancelClickListener to reach the private cancel handler.
     */
    public static void handleCancel(SharePermissionDialog dialog, View view) {
        dialog.onCancelClick(view);
    }

    /**
     * Static entry point for GrantClickListener to reach the private grant handler.
     */
    public static void handleGrant(SharePermissionDialog dialog, View view) {
        dialog.onGrantClick(view);
    }

    // 转发点击事件，并上报按钮点击埋点
    static final class TrackingClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Action run on each click; null makes the click only logged.
         */
        public View.OnClickListener delegate;

        public TrackingClickListener(View.OnClickListener delegate) {
            Object[] objArr = {delegate};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4528502)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4528502);
                return;
            }
            this.delegate = delegate;
        }

        @Override
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15736303)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15736303);
                return;
            }
            // Read into a local once so the null check and the call see the same listener.
            View.OnClickListener delegate = this.delegate;
            if (delegate != null) {
                delegate.onClick(view);
            }

            // Only TextView buttons are logged, with their displayed text as button_name; the log
            // is sent after the delegate, even if it has already dismissed the dialog.
            if (view instanceof TextView && Statistics.isInitialized()) {
                Map<String, Object> keys = new HashMap<>();
                TextView textView = (TextView) view;
                keys.put("button_name", textView.getText());
                StatisticsEvents.createClickEvent("b_group_qtfcjs75_mc", keys).withCid("c_sxr976a").send();
            }
        }
    }
}
