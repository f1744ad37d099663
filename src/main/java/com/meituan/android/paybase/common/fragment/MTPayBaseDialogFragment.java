/*
 * Base for the pay pages' dialog fragments. The subclass supplies the dialog through createDialog,
 * and show places the fragment under its tag name. Each resume logs a page view under the page
 * name with the analytics parameters. By default the tag, the page name and an empty parameter map
 * all come from the subclass's simple class name.
 */
package com.meituan.android.paybase.common.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.dialog.BaseDialog;

import java.util.HashMap;

/**
 * The pay pages' dialog fragment: the subclass makes the dialog, which is shown under the
 * fragment's tag; its page view is reported under its page name with its parameters.
 */
public abstract class MTPayBaseDialogFragment extends DialogFragment {

    /**
     * The simple class name, so each subclass gets its own tag, and its own page name, unless it
     * overrides these.
     */
    public String getTagName() {
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getTagName();
    }

    public HashMap<String, Object> getAnalyticsParams() {
        return new HashMap<>();
    }

    protected abstract BaseDialog createDialog(Bundle savedInstanceState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once per showing, so returning to the page logs another view.
        Analytics.logEvent(null, getPageName(), getAnalyticsParams(), Analytics.EventType.VIEW, null);
    }

    protected void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public Dialog getCurrentDialog() {
        return getDialog();
    }

    public void dismissDialog() {
        // Allows state loss, so dismissing after the host has saved its state does not throw.
        dismissAllowingStateLoss();
    }

    public void show(FragmentManager fragmentManager) {
        // A commit after the state is saved would throw, so the call is dropped silently then; a
        // null manager is ignored as well.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            show(fragmentManager, getTagName());
        }
    }
}
