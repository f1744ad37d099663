/*
 * Exposes MrnPullRefreshLoadingLayout to React Native as MRNPullRefreshHeaderLoadingView. React
 * Native calls createViewInstance for each view, then calls the ReactProp setters as props change,
 * and each setter forwards its value straight to the layout. Each method first defers to
 * PatchProxy.accessDispatch when PatchProxy.isSupport reports support.
 */
package com.meituan.android.mrn.component.pullrefresh;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@ReactModule(name = PullRefreshHeaderLoadingViewManager.REACT_CLASS)
public class PullRefreshHeaderLoadingViewManager extends SimpleViewManager<MrnPullRefreshLoadingLayout> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the ReactModule annotation and getName, so the two names cannot drift apart.
     */
    public static final String REACT_CLASS = "MRNPullRefreshHeaderLoadingView";

    @Override
    public MrnPullRefreshLoadingLayout createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 6395708)) {
            return (MrnPullRefreshLoadingLayout) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 6395708);
        }
        return new MrnPullRefreshLoadingLayout(reactContext);
    }

    /**
     * When the prop is omitted or removed, React Native passes the default true.
     */
    @ReactProp(name = "tipVisible", defaultBoolean = true)
    public void setTipVisible(MrnPullRefreshLoadingLayout view, Boolean tipVisible) {
        if (PatchProxy.isSupport(new Object[]{view, tipVisible}, this, changeQuickRedirect, 3965200)) {
            PatchProxy.accessDispatch(new Object[]{view, tipVisible}, this, changeQuickRedirect, 3965200);
            return;
        }
        view.setTipVisible(tipVisible);
    }

    /**
     * A null map, as when the prop is removed, leaves the current image unchanged; a missing uri
     * or sceneToken key is sent as an empty string. Example: {uri: "x"} calls
     * setPullImageSource("x", "").
     */
    @ReactProp(name = "idleImgSource")
    public void setPullStartImageDrawable(MrnPullRefreshLoadingLayout view, ReadableMap imgSource) {
        if (PatchProxy.isSupport(new Object[]{view, imgSource}, this, changeQuickRedirect, 11658523)) {
            PatchProxy.accessDispatch(new Object[]{view, imgSource}, this, changeQuickRedirect, 11658523);
            return;
        }
        if (imgSource == null) {
            return;
        }
        view.setPullImageSource(imgSource.hasKey("uri") ? imgSource.getString("uri") : "",
                imgSource.hasKey("sceneToken") ? imgSource.getString("sceneToken") : "");
    }

    /**
     * Handles the map the same way as idleImgSource, but sets the frame image shown while loading.
     */
    @ReactProp(name = "loadingImgSource")
    public void setPullRefreshingImageDrawable(MrnPullRefreshLoadingLayout view, ReadableMap imgSource) {
        if (PatchProxy.isSupport(new Object[]{view, imgSource}, this, changeQuickRedirect, 1912581)) {
            PatchProxy.accessDispatch(new Object[]{view, imgSource}, this, changeQuickRedirect, 1912581);
            return;
        }
        if (imgSource == null) {
            return;
        }
        view.setFrameImageSource(imgSource.hasKey("uri") ? imgSource.getString("uri") : "",
                imgSource.hasKey("sceneToken") ? imgSource.getString("sceneToken") : "");
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10793384)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10793384);
        }
        return REACT_CLASS;
    }
}
