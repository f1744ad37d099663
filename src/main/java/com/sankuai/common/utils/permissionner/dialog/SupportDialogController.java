/*
 * Controls an androidx DialogFragment, keeping only weak references to it and to the
 * FragmentManager it is shown in, together with the tag it uses there. Showing first removes any
 * fragment that already holds the tag, so only one dialog per tag and manager stays attached.
 * Dismissing is allowed after state loss and is skipped once the dialog has no FragmentManager.
 * isDialogGone answers from the weak reference alone. Every method hands the call to PatchProxy
 * first and returns its dispatched result whenever it accepts the call.
 */
package com.sankuai.common.utils.permissionner.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * description: 对支持库Dialog的控制;
 */
public final class SupportDialogController implements DialogController {
    //Robust热修复补丁入口;
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<DialogFragment> dialogRef;
    public WeakReference<FragmentManager> managerRef;
    /**
     * Tag under which the dialog is shown and under which any earlier fragment is looked up for
     * removal.
     */
    public String tag;

    public SupportDialogController(DialogFragment dialog, FragmentManager manager, String tag) {
        Object[] args = {dialog, manager, tag};
        ChangeQuickRedirect redirect = SupportDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6587165)) {
            PatchProxy.accessDispatch(args, this, redirect, 6587165);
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
        ChangeQuickRedirect redirect = SupportDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1463810)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 1463810);
        }
        // Reflects garbage collection only: after dismissDialog the result stays false as long as
        // something else still holds the dialog.
        return dialogRef.get() == null;
    }

    @Override
    public final void showDialog() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = SupportDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16197252)) {
            PatchProxy.accessDispatch(args, this, redirect, 16197252);
            return;
        }
        DialogFragment dialog = dialogRef.get();
        FragmentManager manager = managerRef.get();
        // Both referents must still be alive; otherwise nothing is shown. Exceptions inside the
        // block are dropped, so callers get no signal that showing failed.
        if (dialog != null && manager != null) {
            try {
                // Looks up a fragment already holding this tag; when one exists, it is removed
                // before the new dialog is shown;
                Fragment old = manager.findFragmentByTag(tag);
                if (old != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(old);
                    // Committed with state loss allowed, so the removal is not rejected if the
                    // host has already saved its state.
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
        ChangeQuickRedirect redirect = SupportDialogController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14596659)) {
            PatchProxy.accessDispatch(args, this, redirect, 14596659);
            return;
        }
        DialogFragment dialog = dialogRef.get();
        //仅在Dialog仍关联FragmentManager时dismiss;
        if (dialog != null && dialog.getFragmentManager() != null) {
            try {
                // Exceptions from the dismissal are ignored, so the call never throws past this
                // point.
                dialog.dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }
}
