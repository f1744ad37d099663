/*
 * Sends a broadcast with the action com.meituan.mtwebkit.downloadCompleteReceiver from the WebView
 * runtime context, so receivers registered for that action learn that a download finished. execute
 * returns true after sending.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.Intent;

import com.meituan.mtwebkit.internal.WebViewRuntime;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 下载完成时发送广播通知
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DownloadCompleteBroadCast extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object execute() throws Throwable {
        return sendDownloadComplete();
    }

    private Boolean sendDownloadComplete() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2734313)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2734313);
        }
        // The intent has only an action set, with no extras, package or component.
        Intent intent = new Intent("com.meituan.mtwebkit.downloadCompleteReceiver");
        WebViewRuntime.getContext().sendBroadcast(intent);
        return true;
    }
}
