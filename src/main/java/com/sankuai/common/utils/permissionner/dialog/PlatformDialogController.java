/*
 * Controls a platform DialogFragment through weak references to the dialog and its
 * FragmentManager, plus the tag it is shown under. showDialog clears any fragment already
 * registered under that tag and then shows the dialog. dismissDialog closes it with state loss
 * allowed. isDialogGone reports whether the dialog object has been reclaimed. Each method first
 * offers the call to PatchProxy and, when the call is accepted, returns the dispatched result
 * instead of running its own body.
 */
package com.sankuai.common.utils.permissionner.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * description: 对系统库Dialog的控制;
 */
public final class PlatformDialogController implements DialogController {
    //Robust热修复补丁入口;
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<DialogFragment> dialogRef;
    public WeakReference<FragmentManager> managerRef;
    /**
     * Tag used both to find an earlier fragment and to show this dialog, so showing again under
     * the same tag replaces whatever fragment holds it.
     */
    public String tag;

    public PlatformDialogController(DialogFragment dialog, FragmentManager manager, String tag) {
        Object[] args = {dialog, manager, tag};
        ChangeQuickRedirect redirect = PlatformDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10462760)) {
            PatchProxy.accessDispatch(args, this, redirect, 10462760);
            return;
        }
        //用弱引用，防止内存泄漏风险;
        this.dialogRef = new WeakReference<>(dialog);
        this.managerRef = new WeakReference<>(manager);
        this.tag = tag;
    }

    @Override
    public final boolean isDialogGone() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PlatformDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12116442)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 12116442);
        }
        // True only once the dialog object has been garbage collected; a dismissed dialog that is
        // still strongly referenced elsewhere counts as not gone.
        return dialogRef.get() == null;
    }

    @Override
    public final void showDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PlatformDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13844581)) {
            PatchProxy.accessDispatch(args, this, redirect, 13844581);
            return;
        }
        DialogFragment dialog = dialogRef.get();
        FragmentManager manager = managerRef.get();
        // If either reference has been cleared the call does nothing, and any exception from the
        // removal or the show is swallowed, so a failed show leaves no trace.
        if (dialog != null && manager != null) {
            try {
                Fragment oldFragment = manager.findFragmentByTag(tag);
                if (oldFragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(oldFragment);
                    // The removal is committed with state loss allowed before show adds the new
                    // dialog under the same tag.
                    transaction.commitAllowingStateLoss();
                }
                dialog.show(manager, tag);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void dismissDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PlatformDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5833734)) {
            PatchProxy.accessDispatch(args, this, redirect, 5833734);
            return;
        }
        DialogFragment dialog = dialogRef.get();
        //仅在Dialog仍关联FragmentManager时dismiss;
        if (dialog != null && dialog.getFragmentManager() != null) {
            try {
                // Any exception thrown by the dismissal is swallowed.
                dialog.dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }
}
