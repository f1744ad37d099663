/*
 * Shows a dialog that an outside touch cannot cancel, with its content inflated from a fixed
 * layout. show first tries the normal DialogFragment path; if that throws, the fragment is added
 * under the same tag through a transaction committed with commitAllowingStateLoss. onCreateDialog
 * turns off outside-touch cancel on the dialog that the base class builds, and onCreateView
 * supplies the dialog's content view.
 */
package com.drarevel.android.vpublish;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PublishingDialogFragment extends DialogFragment {
    /**
     * Static redirect hook: when PatchProxy.isSupport matches a method, accessDispatch runs in its
     * place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        Object[] objArr = {fragmentManager, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cc17b6057baaaf6c690a1fc24dfcf3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cc17b6057baaaf6c690a1fc24dfcf3f");
            return;
        }
        // The catch takes any Exception. In the fallback the fragment is added under the same tag
        // str, so it can still be found by tag, but the commit is not kept in saved state and may
        // be lost if the activity is recreated.
        try {
            super.show(fragmentManager, str);
        } catch (Exception e) {
            // Fall back to a state-loss commit when the normal show fails
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, str);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab6e99d4257bc415554537dc49dd650f", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab6e99d4257bc415554537dc49dd650f");
        }
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Changes only outside taps; every other dismissal behaviour of the base dialog is left as
        // it is.
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "742fa10414c2b01cefdf419f6627b5a3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "742fa10414c2b01cefdf419f6627b5a3");
        }
        return layoutInflater.inflate(R.layout.drarevel_vpublish_publishing_dialog, viewGroup, false);
    }
}
