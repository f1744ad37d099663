/*
 * Attaches behavior-recording hooks to an activity, its fragments, dialogs and views, and records
 * typed input into the shared DataKeeper singleton. hookActivity is the main path: it stamps the
 * page start time, registers the activity with the lifecycle tool, hooks the fragments already
 * present, watches for fragments whose views are created later, then binds input hooks on the
 * content view and a window callback on the activity window. Fragments hook their root view, and
 * dialog fragments also hook their dialog window. Each method first asks PatchProxy and, when it
 * reports a patch, hands the call over and returns without running its own body.
 */
package com.meituan.android.yoda.model.behavior;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.model.behavior.tool.ActivityLifecycleHookTool;
import com.meituan.android.yoda.model.behavior.tool.InputEventHookTool;
import com.meituan.android.yoda.model.behavior.tool.WindowCallbackHookTool;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Driver {
    /**
     * Set when a patch is loaded; each PatchProxy check below passes this field together with the
     * method's own key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hook Activity
     *
     * @param activity activity实例
     */
    public static void hookActivity(FragmentActivity activity) {

        if (PatchProxy.isSupport(new Object[]{activity}, null,
                changeQuickRedirect, 9589688)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null,
                    changeQuickRedirect, 9589688);
            return;
        }

        // A finishing activity is left alone, so no start time, callbacks or hooks are recorded
        // for it.
        if (ViewUtil.isActivityFinishing(activity)) {
            return;
        }

        DataKeeper.getSingleInstance().recordPageStartedTime();
        ActivityLifecycleHookTool.registerActivity(activity);
        try {
            // Flushes queued fragment transactions so getFragments below also sees fragments added
            // but not yet committed; any exception is swallowed and the current list is used
            // instead.
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {

        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Fragments already present are hooked here; fragments created later are caught by the
        // callback below.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                hookFragment(fragment);
            }
        }
        // The true argument makes the callback recursive, so child fragments nested inside other
        // fragments are hooked too once their views exist.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public final void onFragmentViewCreated(final FragmentManager fm, final Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                hookFragment(f);
            }
        }, true);
        // android.R.id.content is the parent of the layout the activity set, so input hooks reach
        // the activity's own views.
        hookViewInput(activity.findViewById(android.R.id.content));
        WindowCallbackHookTool.bind(activity.getWindow());
    }

    /**
     * 释放Activity
     *
     * @param activity -
     */
    public static void unHookActivity(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null,
                changeQuickRedirect, 16719941)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null,
                    changeQuickRedirect, 16719941);
            return;
        }

        // Reverses only the lifecycle registration made in hookActivity.
        ActivityLifecycleHookTool.unRegisterActivity(activity);
    }

    /**
     * Hook Fragment
     *
     * @param fragment -
     */
    private static void hookFragment(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null,
                changeQuickRedirect, 4958634)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null,
                    changeQuickRedirect, 4958634);
            return;
        }

        // Null fragments are skipped; getView is null for a fragment without a view and is passed
        // on as is.
        if (fragment != null) {
            InputEventHookTool.bind(fragment.getView());
            // A dialog fragment draws in its own dialog window, so that window needs its own
            // callback; getDialog is null before the dialog exists, and then only the view is
            // bound.
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null) {
                    WindowCallbackHookTool.bind(dialog.getWindow());
            }
        }

        }
    }

    /**
     * Hook ViewGroup
     *
     * @param view -
     */
    public static void hookViewInput(View view) {

        if (PatchProxy.isSupport(new Object[]{view}, null,
                changeQuickRedirect, 14164165)) {
            PatchProxy.accessDispatch(new Object[]{view}, null,
                    changeQuickRedirect, 14164165);
            return;
        }

        // Same binding hookActivity applies to the content view, usable for any other view tree.
        InputEventHookTool.bind(view);
    }

    /**
     * 录入输入操作事件
     *
     * @param inputObj 输入的操作
     */
    public static void hookViewInput(View view, String inputObj) {

        if (PatchProxy.isSupport(new Object[]{view, inputObj}, null,
                changeQuickRedirect, 5195062)) {
            PatchProxy.accessDispatch(new Object[]{view, inputObj}, null,
                    changeQuickRedirect, 5195062);
            return;
        }

        // The view is reduced to its identity from ViewUtil, which keys the input in DataKeeper
        // and is printed as a string through Printer.
        DataKeeper.getSingleInstance().recordInputEvent(inputObj, ViewUtil.getViewIdentity(view));
        Printer.printInput(String.valueOf(ViewUtil.getViewIdentity(view)), inputObj);
    }

    public static void hookDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, changeQuickRedirect, 7581483)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, changeQuickRedirect, 7581483);
            return;
        }

        // A null dialog records nothing, not even a page start time.
        if (dialog == null) {
            return;
        }
        // A dialog counts as a new page, so its start time is stamped as in hookActivity.
        DataKeeper.getSingleInstance().recordPageStartedTime();
        Window window = dialog.getWindow();
        // Binds both the window callback and input hooks on the decor view, the top of the
        // dialog's view tree; without a window neither is bound.
        if (window != null) {
            WindowCallbackHookTool.bind(window);
            InputEventHookTool.bind(window.getDecorView());

        }

    }
}
