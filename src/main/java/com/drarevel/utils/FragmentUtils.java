/*
 * Shows DialogFragments on a FragmentManager. findOrAddFragment looks one up by its class name as
 * tag, creates it through the no-argument constructor when absent, applies the given arguments and
 * passes it to showDialogFragment. showDialogFragment then shows it unless it is already added.
 * Both methods first offer the call to PatchProxy.
 */
package com.drarevel.utils;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fragment相关扩展库
 */
public final class FragmentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示 DialogFragment，show 失败时改用事务添加
     */
    public static void showDialogFragment(FragmentManager manager, DialogFragment dialogFragment, String tag) {
        Object[] os = {manager, dialogFragment, tag};
        ChangeQuickRedirect changeQuickRedirect = FragmentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 6918604)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 6918604);
            return;
        }
        // An instance that is already added is left alone, so repeated calls never add it twice.
        if (dialogFragment.isAdded()) {
            return;
        }
        try {
            dialogFragment.show(manager, tag);
        } catch (Exception e) {
            // If show throws, the fragment is added through a transaction from manager.beginTransaction()
            // instead. An exception thrown here is not caught.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(dialogFragment, tag);
            // commitAllowingStateLoss commits even after the manager's state was saved, where
            // commit would throw; the added fragment may then be absent after state restoration.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 查找相应的 fragment，若无则新建
     */
    public static <T extends DialogFragment> T findOrAddFragment(FragmentManager fragmentManager, Class<T> clazz,Bundle bundle) {
        Object[] os = {fragmentManager, clazz, bundle};
        ChangeQuickRedirect changeQuickRedirect = FragmentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 6458337)) {
            return (T) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 6458337);
        }
        // Using the class name as tag for both lookup and show lets a later call find the fragment
        // shown by an earlier one.
        String tag = clazz.getName();
        T fragment = (T) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs an accessible no-argument constructor. On failure the
                // exception is printed, nothing is shown and null is returned.
                fragment = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment != null) {
            // A null bundle keeps whatever arguments the fragment already holds.
            if(bundle!=null){
                fragment.setArguments(bundle);
            }
            FragmentUtils.showDialogFragment(fragmentManager, (DialogFragment) fragment, tag);
        }
        return fragment;
    }
}
