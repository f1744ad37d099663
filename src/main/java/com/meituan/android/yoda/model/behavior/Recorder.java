/*
 * Public static entry points into the recorder: callers bind an activity or dialog to start
 * collecting, pass typed input and already-encrypted data in, and call unbind to clear everything
 * once finished. Each call forwards to Driver, DataKeeper or Recycler after the PatchProxy check,
 * except bindViewInput, which forwards directly.
 */
package com.meituan.android.yoda.model.behavior;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 在应用运行时，外部可以通过本类提供的几个静态方法使用本框架
 */
public class Recorder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 绑定Activity，开始SDK
     *
     * @param activity 绑定的Activity
     */
    public static void bindActivity(FragmentActivity activity) {

        if (PatchProxy.isSupport(new Object[]{activity}, null,
                changeQuickRedirect, 16276057)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null,
                    changeQuickRedirect, 16276057);
            return;
        }

        // Hooks are set first, then Printer's loop is started; binding several activities calls
        // startLoopPrint once per call.
        Driver.hookActivity(activity);
        Printer.startLoopPrint();
    }

    /**
     * UnBind Activity
     *
     * @param activity 绑定的Activity
     */
    public static void unBindActivity(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null,
                changeQuickRedirect, 11305187)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null,
                    changeQuickRedirect, 11305187);
            return;
        }
        // Only unregisters the activity; data collected so far stays until unbind is called.
        Driver.unHookActivity(activity);
    }

    /**
     * Bind Dialog
     *
     * @param dialog 绑定的dialog
     */
    public static void bindDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null,
                changeQuickRedirect, 7309505)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null,
                    changeQuickRedirect, 7309505);
            return;
        }
        // Driver.hookDialog ignores a null dialog.
        Driver.hookDialog(dialog);
    }

    /**
     * 录入输入内容
     *
     * @param view  输入的View
     * @param input 输入的内容
     */
    public static void bindViewInput(View view, String input) {
        // Has no PatchProxy check, so a patch cannot redirect this forwarding.
        Driver.hookViewInput(view, input);
    }

    /**
     * 已加密的数据，也保存一份
     *
     * @param encryptedData 业务方加密过的数据
     */
    public static void includedEncryptedData(HashMap<String, String> encryptedData) {
        if (PatchProxy.isSupport(new Object[]{encryptedData}, null,
                changeQuickRedirect, 4269262)) {
            PatchProxy.accessDispatch(new Object[]{encryptedData}, null,
                    changeQuickRedirect, 4269262);
            return;
        }

        // The map is handed to DataKeeper to be kept alongside the recorded behavior.
        DataKeeper.getSingleInstance().includedEncryptedData(encryptedData);
    }

    /**
     * Recycle
     */
    public static void unbind() {
        if (PatchProxy.isSupport(new Object[]{}, null,
                changeQuickRedirect, 3883219)) {
            PatchProxy.accessDispatch(new Object[]{}, null,
                    changeQuickRedirect, 3883219);
            return;
        }

        // Clears all collected data and caches at once, not just those of one activity.
        Recycler.recycle();
    }
}
