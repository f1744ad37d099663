/*
 * Exposes PullSlideLayout to React Native as MRNTouchInterceptorView. It creates the layout, maps
 * the enableIntercept prop onto the layout's interception switch, and registers the onTouchEvent
 * event that the layout emits. Each method first lets PatchProxy supply a replacement result, and
 * runs its own body only when none is reported.
 */
package com.meituan.android.mrn.component.pullslidepage;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class PullSlidePageManager extends ViewGroupManager<PullSlideLayout> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PullSlidePageManager() {
    }

    @Override
    public PullSlideLayout createViewInstance(ThemedReactContext reactContext) {
        Object[] objArr = new Object[]{reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6193857)) {
            return (PullSlideLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6193857);
        }
        return new PullSlideLayout(reactContext);
    }

    @ReactProp(name = "enableIntercept")
    public void setEnableIntercept(PullSlideLayout view, boolean canIntercept) {
        // The boolean is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        Object[] objArr = new Object[]{view, new Byte(canIntercept ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10960888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10960888);
            return;
        }
        // Unless this prop is true, the layout never intercepts, though it still reports touches.
        view.setEnableInterceptTouchEvent(canIntercept);
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map getExportedCustomBubblingEventTypeConstants() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6420122)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6420122);
        }
        MapBuilder.Builder b = MapBuilder.builder();
        // Registers onTouchEvent as a bubbling event whose JS handler prop is also onTouchEvent,
        // so ancestor components with that handler receive it as well.
        b.put("onTouchEvent", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onTouchEvent")));
        return b.build();
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13640406)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13640406);
        }
        // This string is the component name the JavaScript side must use to reach this manager.
        return "MRNTouchInterceptorView";
    }
}
