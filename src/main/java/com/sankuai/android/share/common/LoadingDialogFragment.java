/*
 * Shows and hides a loading dialog through a FragmentManager, using the fragment tag "progress" as
 * the shared key. The static show and dismiss methods both look that tag up, so dismiss finds
 * whatever show added. Both return quietly on a null manager, and both use the state-loss-tolerant
 * variants so they do not throw after the host has saved its state. Each method first offers the
 * call to PatchProxy; when it reports a handler, accessDispatch runs instead and the rest of the
 * body is skipped.
 */
package com.sankuai.android.share.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;

public class LoadingDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12831083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12831083);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, since DialogFragment ignores a style set after its
        // Dialog exists.
        setStyle(STYLE_NORMAL, R.style.ShareLoadingDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5964987)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5964987);
        }
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        return inflater.inflate(R.layout.share_common_loading, container, false);
    }

    public static void show(FragmentManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16200078)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16200078);
            return;
        }
        if (manager == null) {
            return;
        }

        // A fragment already under "progress" is reused, so repeated show calls do not stack
        // dialogs.
        Fragment fragment = manager.findFragmentByTag("progress");
        // A missing tag or one bound to a non-dialog fragment gets a fresh LoadingDialogFragment,
        // which is then added under the same tag.
        if (fragment == null || !(fragment instanceof DialogFragment)) {
            fragment = new LoadingDialogFragment();
        }
        // An already added fragment is left as it is; adding it again would fail.
        if (!fragment.isAdded()) {
            manager.beginTransaction().add(fragment, "progress").commitAllowingStateLoss();
        }
    }

    public static void dismiss(FragmentManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14916511)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14916511);
            return;
        }
        if (manager == null) {
            return;
        }

        Fragment fragment = manager.findFragmentByTag("progress");
        // Nothing happens when no dialog is under the tag or it was never added.
        if (fragment != null && fragment instanceof DialogFragment && fragment.isAdded()) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
