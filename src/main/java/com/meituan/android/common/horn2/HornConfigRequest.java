/*
 * Wraps one fetch for a controller and keeps the controller's requesting flag in step with it.
 * Creating a request sets the flag, and markRequestDone clears it, which may log a lost callback.
 * The builder methods choose whether interception is checked, whether a not-modified answer still
 * calls back, and the source; the source "cache" marks a cache-only request.
 */
package com.meituan.android.common.horn2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornConfigRequest {
    public static final String SOURCE_CACHE = "cache";
    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public HornConfigController configController;

    public boolean shouldCheckIntercept;
    public boolean shouldCallbackWhenNotModified;
    public String source;

    public HornConfigRequest(HornConfigController configController) {
        Object[] args = {configController};
        ChangeQuickRedirect redirect = HornConfigRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7997832)) {
            PatchProxy.accessDispatch(args, this, redirect, 7997832);
            return;
        }
        shouldCheckIntercept = true;
        this.configController = configController;
        // Each request must later reach markRequestDone; until then shouldWithPoll stays false and
        // no loss can be logged.
        configController.setRequesting(true);
    }

    public HornConfigRequest callbackWhenNotModified() {
        shouldCallbackWhenNotModified = true;
        return this;
    }

    public HornConfigRequest withSource(String source) {
        this.source = source;
        return this;
    }

    public HornConfigRequest withoutCheckIntercept() {
        shouldCheckIntercept = false;
        return this;
    }

    public void markRequestDone() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11711555)) {
            PatchProxy.accessDispatch(args, this, redirect, 11711555);
            return;
        }
        configController.setRequesting(false);
    }

    // 请求本地缓存策略, 回调的优先级较低
    public boolean isOnlyCache() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1384052)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 1384052);
        }
        // With no source set this is false, because the constant is the receiver of equals.
        return SOURCE_CACHE.equals(source);
    }
}
