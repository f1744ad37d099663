/*
 * Records how a component is to be embedded, through chainable calls that each overwrite the same
 * three inherited fields (embed mode, container view id, status callback), so the last call wins.
 * Mode 0 has no container and no watcher, while modes 1 and 2 bind a container view's id and a
 * callback.
 */
package com.meituan.android.yoda;

import android.view.View;

import com.meituan.android.yoda.config.launch.ILaunchConfig;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaLaunchConfig extends ILaunchConfig.DefaultLaunchConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public YodaLaunchConfig() {

    }

    public static YodaLaunchConfig newInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the dispatched result is returned
        // instead, the same guard the other guarded methods use.
        return PatchProxy.isSupport(args, null, redirect, 5954464) ? (YodaLaunchConfig) PatchProxy.accessDispatch(args, null, redirect, 5954464) : new YodaLaunchConfig();
    }

    public final YodaLaunchConfig defaultEmbed() {
        // Unlike the other builders this one has no patch guard, and the value -1 marks that no
        // container is set.
        mEmbedMode = 0;
        mContainerId = -1;
        mStatusWatcher = null;
        return this;
    }

    public final YodaLaunchConfig partEmbed(View container, IEventParamCallback<Integer> statusCallback) {
        Object[] args = {container, statusCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8795313)) {
            return (YodaLaunchConfig) PatchProxy.accessDispatch(args, this, redirect, 8795313);
        }
        mEmbedMode = 1;
        // The container must be non-null, and its id is made sure of before it is read because
        // only the id is stored, not the view.
        ViewUtil.ensureViewId(container);
        mContainerId = container.getId();
        mStatusWatcher = statusCallback;
        return this;
    }

    public final YodaLaunchConfig allEmbed(View container, IEventParamCallback<Integer> statusCallback) {
        Object[] args = {container, statusCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7925087)) {
            return (YodaLaunchConfig) PatchProxy.accessDispatch(args, this, redirect, 7925087);
        }
        // Identical to partEmbed except for mode value 2.
        mEmbedMode = 2;
        ViewUtil.ensureViewId(container);
        mContainerId = container.getId();
        mStatusWatcher = statusCallback;
        return this;
    }

    /**
     * Mode and container id are kept; only the callback is dropped.
     */
    public final void removeStatusWatcher() {
        mStatusWatcher = null;
    }

}
