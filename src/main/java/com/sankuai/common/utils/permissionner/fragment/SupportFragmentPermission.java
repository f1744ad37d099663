/*
 * Adapts an androidx Fragment, held weakly, to FragmentPermission by forwarding each call to the
 * fragment or its Context. After the fragment is collected, the methods fall back to safe
 * defaults: null from the getters and showRationaleDialog, no action from requestPermissions,
 * false from shouldShowRationale and PERMISSION_DENIED from checkPermission. The rationale dialog
 * comes from RationaleDialogFactory, is wrapped in a SupportDialogController tied to the
 * fragment's FragmentManager, and is shown before the controller is returned. Every method first
 * lets PatchProxy take the call and returns its dispatched result when it does.
 */
package com.sankuai.common.utils.permissionner.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.permissionner.RationaleDialogFactory;
import com.sankuai.common.utils.permissionner.dialog.DialogController;
import com.sankuai.common.utils.permissionner.dialog.SupportDialogController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * description: fragment接口的基本封装
 */
public final class SupportFragmentPermission implements FragmentPermission {
    //Robust热修复补丁入口;
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Fragment> fragmentRef;

    public SupportFragmentPermission(Fragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12858370)) {
            PatchProxy.accessDispatch(args, this, redirect, 12858370);
            return;
        }
        //用弱引用，防止内存泄漏;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final Activity getActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        // An accepted PatchProxy call supplies the result directly, and the fragment is not read.
        if (PatchProxy.isSupport(args, this, redirect, 6574975)) {
            return (Activity) PatchProxy.accessDispatch(args, this, redirect, 6574975);
        }
        Fragment fragment = fragmentRef.get();
        // Null both for a collected fragment and for one that is not attached to an activity.
        return fragment != null ? fragment.getActivity() : null;
    }

    @Override
    public final Context getContext() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4150728)) {
            return (Context) PatchProxy.accessDispatch(args, this, redirect, 4150728);
        }
        Fragment fragment = fragmentRef.get();
        return fragment != null ? fragment.getContext() : null;
    }

    @Override
    public final DialogController showRationaleDialog(ArrayList<String> permissionGroup) {
        Object[] args = {permissionGroup};
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5250721)) {
            return (DialogController) PatchProxy.accessDispatch(args, this, redirect, 5250721);
        }
        Fragment fragment = fragmentRef.get();
        // Showing happens inside createDialog. Null comes back when the fragment is gone or no
        // rationale dialog was produced.
        return fragment != null ? createDialog(fragment, permissionGroup) : null;
    }

    @Override
    public final void requestPermissions(String[] permissions, int requestCode) {
        Object[] args = {permissions, requestCode};
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6678530)) {
            PatchProxy.accessDispatch(args, this, redirect, 6678530);
            return;
        }
        Fragment fragment = fragmentRef.get();
        if (fragment != null) {
            // The permission result returns through the fragment's onRequestPermissionsResult with
            // this requestCode.
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public final boolean shouldShowRationale(String permission) {
        Object[] args = {permission};
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12034071)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12034071);
        }
        Fragment fragment = fragmentRef.get();
        // A collected fragment yields false, so no rationale is requested for it.
        return fragment != null && fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public final int checkPermission(String permission) {
        Object[] args = {permission};
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9770294)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 9770294);
        }
        // Relies on getContext, so its patch dispatch and its null fallback apply here too. A live
        // context answers with PERMISSION_GRANTED or PERMISSION_DENIED from checkSelfPermission.
        Context context = getContext();
        return context != null ? context.checkSelfPermission(permission) : PackageManager.PERMISSION_DENIED;
    }

    private static DialogController createDialog(Fragment fragment, ArrayList<String> permissionGroup) {
        Object[] args = {fragment, permissionGroup};
        ChangeQuickRedirect redirect = SupportFragmentPermission.changeQuickRedirect;
        // The target passed to PatchProxy is null because the method is static.
        if (PatchProxy.isSupport(args, null, redirect, 1438265)) {
            return (DialogController) PatchProxy.accessDispatch(args, null, redirect, 1438265);
        }
        RationaleDialogFactory.SupportRationale supportRationale =
                RationaleDialogFactory.createSupportRationale(permissionGroup);
        // A null rationale from the factory means no dialog is shown and null is returned.
        if (supportRationale != null) {
            // The fixed tag makes each new rationale shown this way replace any earlier one still
            // attached to the same FragmentManager.
            DialogController controller = new SupportDialogController(
                    supportRationale,
                    fragment.getFragmentManager(),
                    "permissionner_dialog_for_support_fragment"
            );
            // The dialog is shown before the return, so the controller returned is already
            // showing, unless the show failed silently.
            controller.showDialog();
            return controller;
        }
        return null;
    }
}
