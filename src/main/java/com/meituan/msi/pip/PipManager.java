/*
 * Tracks one picture-in-picture session in static fields and tears it down on exit. When pipPage
 * is set, exitPipMode releases the controller, drops the layout, unregisters floatReceiver, clears
 * pipPage and broadcasts that the float view is no longer shown. FloatViewReceiver routes a
 * received broadcast into that same path. Each method first lets a patch redirect take the call
 * and skips its own body when one does.
 */
package com.meituan.msi.pip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.Msi;
import com.meituan.msi.log.MsiLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

/**
 *
 * 处理Pip相关逻辑
 */
public final class PipManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PipPatchHolder pipPage;
    public static boolean inPipMode;

    public static PipController controller;

    public static PipLayout layout;
    public static FloatViewReceiver floatReceiver;

    /**
     * @param reason reason
     * @return true if was in pip mode
     */
    public static boolean exitPipMode(PipExitReason reason) {
        Object[] params = {reason};
        ChangeQuickRedirect redirect = PipManager.changeQuickRedirect;
        // If a patch redirect supports this call, its answer is returned instead of the logic
        // below.
        if (PatchProxy.isSupport(params, null, redirect, 9786096)) {
            return (Boolean) PatchProxy.accessDispatch(params, null, redirect, 9786096);
        }
        // No page means no session, so nothing is released or broadcast; a second exit, e.g. from
        // the receiver after a direct call, returns false here.
        if (pipPage == null) {
            return false;
        }
        // reason must be non-null once a page is held, since toString is called on it.
        MsiLogger.log("exitPipMode" + reason.toString());
        // Teardown runs before pipPage is cleared and the broadcast goes last, so listeners hear
        // of the exit only after the controller and receiver are released.
        releasePipResources();
        clearPipPage();
        sendFloatStatus(false);
        return true;
    }

    private static void clearPipPage() {
        pipPage = null;
    }

    private static void releasePipResources() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = PipManager.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 11374865)) {
            PatchProxy.accessDispatch(params, null, redirect, 11374865);
            return;
        }
        // release runs before the reference is dropped; nulling it keeps a later exit from
        // releasing twice.
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (layout != null) {
            layout = null;
        }
        unregisterFloatReceiver();
    }
    /**
     * 广播悬浮窗状态
     * @param hasPipView 悬浮窗是否可以看到
     */
    private static void sendFloatStatus(boolean hasPipView) {
        // The boolean is packed as byte 1 or 0 for the patch parameter array.
        Object[] params = {(byte) (hasPipView ? 1 : 0)};
        ChangeQuickRedirect redirect = PipManager.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 9637150)) {
            PatchProxy.accessDispatch(params, null, redirect, 9637150);
            return;
        }
        MsiLogger.log("FloatdispatchFloatStatus " + false);
        Intent floatStatusIntent = new Intent("float-view-status-action");
        floatStatusIntent.putExtra("floatViewStatus", hasPipView);
        floatStatusIntent.putExtra("processName", ProcessUtils.getCurrentProcessName());
        // setPackage limits delivery to receivers in this app's own package.
        floatStatusIntent.setPackage(Msi.getAppContext().getPackageName());
        Msi.getAppContext().sendBroadcast(floatStatusIntent);
    }

    private static void unregisterFloatReceiver() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = PipManager.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 8153668)) {
            PatchProxy.accessDispatch(params, null, redirect, 8153668);
            return;
        }
        // The null check and reset make repeat calls no-ops; unregistering a receiver that isn't
        // registered throws IllegalArgumentException.
        if (floatReceiver != null) {
            Msi.getAppContext().unregisterReceiver(floatReceiver);
            floatReceiver = null;
        }
    }


    /**
     * onReceive reaches exitPipMode, which unregisters the stored floatReceiver, so when this
     * receiver is the stored one a single broadcast both ends the session and detaches it.
     */
    static class FloatViewReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FloatViewReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] params = {context, intent};
            ChangeQuickRedirect redirect = FloatViewReceiver.changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, 3287760)) {
                PatchProxy.accessDispatch(params, this, redirect, 3287760);
                return;
            }
            // 收到广播后退出画中画
            PipManager.exitPipMode(PipExitReason.EXIT_CLOSE_BY_BIZ_OPERATION);
        }
    }
}
