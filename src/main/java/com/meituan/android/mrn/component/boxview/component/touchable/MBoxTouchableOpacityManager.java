/*
 * Exposes to React Native a view group named MRNBoxTouchableOpacity, built on ReactViewManager,
 * that creates MBoxTouchableOpacityView instances. Besides the inherited props, it copies
 * activeOpacity into the view and declares an onPress direct event so JavaScript can receive
 * presses under that name. The two reporting props are accepted here and take no action.
 */
package com.meituan.android.mrn.component.boxview.component.touchable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@ReactModule(name = MBoxTouchableOpacityManager.REACT_CLASS)
public class MBoxTouchableOpacityManager extends ReactViewManager {
    public static final String REACT_CLASS = "MRNBoxTouchableOpacity";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each new native view is an MBoxTouchableOpacityView, which is why the prop setters below can
     * declare that type.
     */
    @Override
    public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false,
                "2f9028d1047bdac537e5b90f03b20f58", 4611686018427387904L)) {
            return (ReactViewGroup) PatchProxy
                    .accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "2f9028d1047bdac537e5b90f03b20f58");
        }
        return new MBoxTouchableOpacityView(reactContext);
    }

    @ReactProp(name = "activeOpacity")
    public void setOpacity(MBoxTouchableOpacityView view, Dynamic opacity) {
        if (PatchProxy.isSupport(new Object[]{view, opacity}, this, changeQuickRedirect, false,
                "4402ed8f23ad07308810cfc77b8cc000", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, opacity}, this, changeQuickRedirect, false,
                    "4402ed8f23ad07308810cfc77b8cc000");
            return;
        }
        // Only numeric values are applied: null, string or other types leave the view's current
        // opacity unchanged, while 0.5 reaches the view as 0.5f.
        if (opacity.getType() == ReadableType.Number) {
            view.setTouchableOpacity((float) opacity.asDouble());
        }
    }

    @ReactProp(name = "clickLxReport")
    public void clickLxReport(MBoxTouchableOpacityView view, Dynamic clickReport) {
        // not support yet.
    }

    @ReactProp(name = "viewLxReport")
    public void viewLxReport(MBoxTouchableOpacityView view, Dynamic clickReport) {
        // not support yet.
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "845e9901780c055ff81d76d35df220c8", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "845e9901780c055ff81d76d35df220c8");
        }
        // Maps the native event onPress to the JavaScript prop onPress. The parent's map is not
        // consulted, so this single entry is the whole result.
        return MapBuilder.<String, Object>builder().put("onPress", MapBuilder.of("registrationName", "onPress")).build();
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "4edf3af61a7f0950169e558d6f5601a4", 4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "4edf3af61a7f0950169e558d6f5601a4");
        }
        // JavaScript looks up the view by this name, which also keys the module annotation above.
        return REACT_CLASS;
    }
}
