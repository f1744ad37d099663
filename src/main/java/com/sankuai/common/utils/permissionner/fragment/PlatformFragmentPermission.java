/*
 * Adapts a platform Fragment, held weakly, to FragmentPermission by forwarding each call to the
 * fragment or its Context. Once the fragment is collected, each method falls back: the getters and
 * showRationaleDialog return null, requestPermissions does nothing, shouldShowRationale returns
 * false and checkPermission reports PERMISSION_DENIED. A rationale dialog is built by
 * RationaleDialogFactory, wrapped in a PlatformDialogController bound to the fragment's
 * FragmentManager, and shown before the controller is handed back. Each method first offers the
 * call to PatchProxy and returns the dispatched result when it is accepted.
 */
package com.sankuai.common.utils.permissionner.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.permissionner.RationaleDialogFactory;
import com.sankuai.common.utils.permissionner.dialog.DialogController;
import com.sankuai.common.utils.permissionner.dialog.PlatformDialogController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * description: fragment接口的基本封装
 */
public final class PlatformFragmentPermission implements FragmentPermission {
    //Robust热修复补丁入口;
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Fragment> fragmentRef;

    public PlatformFragmentPermission(Fragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11171520)) {
            PatchProxy.accessDispatch(args, this, redirect, 11171520);
            return;
        }
        //用弱引用，防止内存泄漏;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final Activity getActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        // When PatchProxy accepts the call, its value is cast and returned and the fragment is not
        // consulted.
        if (PatchProxy.isSupport(args, this, redirect, 776209)) {
            return (Activity) PatchProxy.accessDispatch(args, this, redirect, 776209);
        }
        Fragment fragment = fragmentRef.get();
        // Also null while the fragment is alive but not attached, because Fragment.getActivity
        // returns null then.
        return fragment != null ? fragment.getActivity() : null;
    }

    @Override
    public final Context getContext() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15499531)) {
            return (Context) PatchProxy.accessDispatch(args, this, redirect, 15499531);
        }
        Fragment fragment = fragmentRef.get();
        return fragment != null ? fragment.getContext() : null;
    }

    @Override
    public final DialogController showRationaleDialog(ArrayList<String> permissionGroup) {
        Object[] args = {permissionGroup};
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7849181)) {
            return (DialogController) PatchProxy.accessDispatch(args, this, redirect, 7849181);
        }
        Fragment fragment = fragmentRef.get();
        // createDialog both builds and shows the dialog. A null result means the fragment is gone
        // or the factory produced no dialog.
        return fragment != null ? createDialog(fragment, permissionGroup) : null;
    }

    @Override
    public final void requestPermissions(String[] permissions, int requestCode) {
        Object[] args = {permissions, requestCode};
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5063003)) {
            PatchProxy.accessDispatch(args, this, redirect, 5063003);
            return;
        }
        Fragment fragment = fragmentRef.get();
        if (fragment != null) {
            // The outcome is delivered to the fragment's onRequestPermissionsResult with the same
            // requestCode.
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public final boolean shouldShowRationale(String permission) {
        Object[] args = {permission};
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12312312)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12312312);
        }
        Fragment fragment = fragmentRef.get();
        // Reports false when the fragment is collected, so a caller sees no rationale as needed.
        return fragment != null && fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public final int checkPermission(String permission) {
        Object[] args = {permission};
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7347405)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 7347405);
        }
        // Goes through getContext, so that method's patch dispatch and null fallback also shape
        // this result. A live context yields PERMISSION_GRANTED or PERMISSION_DENIED from
        // checkSelfPermission.
        Context context = getContext();
        return context != null ? context.checkSelfPermission(permission) : PackageManager.PERMISSION_DENIED;
    }

    private static DialogController createDialog(Fragment fragment, ArrayList<String> permissionGroup) {
        Object[] args = {fragment, permissionGroup};
        ChangeQuickRedirect redirect = PlatformFragmentPermission.changeQuickRedirect;
        // The dispatch target is null because this method is static.
        if (PatchProxy.isSupport(args, null, redirect, 6927359)) {
            return (DialogController) PatchProxy.accessDispatch(args, null, redirect, 6927359);
        }
        RationaleDialogFactory.PlatformRationale platformRationale =
                RationaleDialogFactory.createPlatformRationale(permissionGroup);
        // When the factory returns null, nothing is shown and the method returns null.
        if (platformRationale != null) {
            // Because the tag is fixed, a later rationale shown through this path into the same
            // FragmentManager replaces one still showing, since showDialog removes the fragment
            // found under the tag.
            DialogController controller = new PlatformDialogController(
                    platformRationale,
                    fragment.getFragmentManager(),
                    "permissionner_dialog_for_fragment"
            );
            // Shown before the return, so the caller gets a controller whose dialog is already on
            // screen or whose show failed silently.
            controller.showDialog();
            return controller;
        }
        return null;
    }
}
