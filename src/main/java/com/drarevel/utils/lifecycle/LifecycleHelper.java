/*
 * Attaches a LifecycleListener to an Activity by finding, or adding, a forwarding fragment under a
 * fixed tag. An androidx FragmentActivity uses its support manager and SupportLifecycleFragment.
 * Any other Activity uses the framework manager and LifecycleFragment. Lookup is by tag, so once
 * the add transaction has run, later calls reuse that fragment and add each listener to its one
 * dispatcher.
 */
package com.drarevel.utils.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 对 fragment 的管理实现独立
 */

public final class LifecycleHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void attachListener(Activity activity, LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{activity, listener}, null, changeQuickRedirect, 16661638)) {
            PatchProxy.accessDispatch(new Object[]{activity, listener}, null, changeQuickRedirect, 16661638);
            return;
        }
        // The instanceof check decides which overload runs. A FragmentActivity gets its androidx
        // manager, so the listener follows the androidx fragment lifecycle.
        if (activity instanceof FragmentActivity) {
            // androidx
            attachFragment(((FragmentActivity) activity).getSupportFragmentManager(), listener);
        } else {
            // native
            attachFragment(activity.getFragmentManager(), listener);
        }
    }

    @Deprecated
    private static void attachFragment(FragmentManager fm, LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{fm, listener}, null, changeQuickRedirect, 4241440)) {
            PatchProxy.accessDispatch(new Object[]{fm, listener}, null, changeQuickRedirect, 4241440);
            return;
        }
        // The class name serves as the tag, giving one known slot per fragment manager.
        String tag = LifecycleFragment.class.getName();
        LifecycleFragment fragment = (LifecycleFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new LifecycleFragment();
            // commitAllowingStateLoss lets the add proceed even after the activity has saved
            // state. The commit is queued, though, so findFragmentByTag does not see this fragment
            // until the transaction executes. A second call before then adds another fragment.
            fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
        // The listener is registered at once, before the queued add runs. It will receive
        // onDestroy whenever this fragment is destroyed.
        fragment.addListener(listener);
    }

    private static void attachFragment(androidx.fragment.app.FragmentManager fm, LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{fm, listener}, null, changeQuickRedirect, 14030271)) {
            PatchProxy.accessDispatch(new Object[]{fm, listener}, null, changeQuickRedirect, 14030271);
            return;
        }
        String tag = SupportLifecycleFragment.class.getName();
        SupportLifecycleFragment fragment = (SupportLifecycleFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new SupportLifecycleFragment();
            fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
        fragment.addListener(listener);
    }
}
