/*
 * Connects PlayerView instances to one lifecycle dispatcher obtained for a FragmentManager. bind
 * configures the view's player proxy with that dispatcher, a LoadingLayer view factory, a
 * PlayerVisibilityBinder and a CellularNetworkHandler. prepare sets the video URL and, if asked,
 * has the player start once ready.
 */
package com.drarevel.android.videoplayer.recycler;

import androidx.fragment.app.FragmentManager;

import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.CellularNetworkHandler;
import com.drarevel.android.videoplayer.control.PlayerVisibilityBinder;
import com.drarevel.android.videoplayer.cellular.LoadingLayer;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlayerBinder {

    public LifecycleDispatcher proxy;
    public FragmentManager fragmentManager;

    public PlayerBinder(FragmentManager fragmentManager) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, this, changeQuickRedirect, 7497961)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, this, changeQuickRedirect, 7497961);
            return;
        }
        // One dispatcher per binder, shared by every view bound through this instance.
        this.proxy = LifecycleDispatcher.getDispatcher(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public final void bind(PlayerView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3013734)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3013734);
            return;
        }
        // Constructing the visibility binder registers it with the shared dispatcher at once, so
        // each bind call adds one more registered listener.
        PlayerVisibilityBinder visibilityBinder = new PlayerVisibilityBinder(proxy);
        // The network handler is built from this view's own transceiver, so each view gets its
        // own.
        CellularNetworkHandler networkHandler = new CellularNetworkHandler(view.getAtwTransceiver());
        // Each setter returns the proxy, which lets the calls chain; both listeners are passed
        // through setAspectRatioListener.
        view.getPlayerProxy().setLifecycleDispatcher(proxy)
                //添加播放器的生命周期管理
                .setViewFactory(new LoadingLayer())
                .setAspectRatioListener(visibilityBinder)
                .setAspectRatioListener(networkHandler);
    }

    public final void prepare(PlayerView view, String videoUrl, boolean autoPlay) {
        if (PatchProxy.isSupport(new Object[]{view, videoUrl, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12138548)) {
            PatchProxy.accessDispatch(new Object[]{view, videoUrl, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12138548);
            return;
        }
        //设置播放器视频路径
        view.getPlayerProxy().setUrlWithShared(videoUrl, true);
        // Without autoPlay, only the URL is set and setPlayWhenReady is left untouched.
        if (autoPlay) {
            //自动播放
            view.getPlayerProxy().setPlayWhenReady(true);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
