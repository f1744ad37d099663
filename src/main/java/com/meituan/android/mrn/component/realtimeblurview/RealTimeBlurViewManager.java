/*
 * Bridges RealTimeBlurView to React Native under the name RealTimeBlurView. It creates views and
 * forwards the blurRadius, overlayColor, downsampleFactor, viewRef and frameTime props to the
 * view's setters. It registers one direct event per BlurEvent2 value and routes JS commands
 * through BlurViewCommands back to its own pause and resume. When React Native drops a view, the
 * manager destroys it. Each method defers to PatchProxy whenever it reports a replacement, and
 * skips its own body in that case.
 */
package com.meituan.android.mrn.component.realtimeblurview;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RealTimeBlurViewManager extends SimpleViewManager<RealTimeBlurView> implements BlurViewCommands.CommandHandler<RealTimeBlurView> {
    public static final int DEFAULT_OVERLAY_COLOR = -1426063361;
    public static final int DEFAULT_RADIUS = 15;
    public static final int DEFAULT_SAMPLING = 8;
    public static final String REACT_CLASS = "RealTimeBlurView";
    public static ChangeQuickRedirect changeQuickRedirect;

    public RealTimeBlurViewManager() {
    }

    @Override
    public RealTimeBlurView createViewInstance(ThemedReactContext reactContext) {
        Object[] objArr = new Object[]{reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2716672)) {
            return (RealTimeBlurView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2716672);
        }
        return new RealTimeBlurView(reactContext);
    }

    @ReactProp(defaultInt = DEFAULT_RADIUS, name = "blurRadius")
    public void setRadius(RealTimeBlurView view, int radius) {
        Object[] objArr = {view, new Integer(radius)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9698844)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9698844);
            return;
        }
        view.setBlurRadius(radius);
    }

    /**
     * customType Color makes React Native convert the JS color value into an int before this
     * setter receives it.
     */
    @ReactProp(defaultInt = DEFAULT_OVERLAY_COLOR, customType = "Color", name = "overlayColor")
    public void setColor(RealTimeBlurView view, int color) {
        Object[] objArr = {view, new Integer(color)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 288919)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 288919);
            return;
        }
        view.setOverlayColor(color);
    }

    @ReactProp(defaultInt = DEFAULT_SAMPLING, name = "downsampleFactor")
    public void setDownsampleFactor(RealTimeBlurView view, int factor) {
        Object[] objArr = {view, new Integer(factor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4515644)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4515644);
            return;
        }
        view.setDownsampleFactor(factor);
    }

    /**
     * When viewRef is unset, -1 is passed on as the blurred view id.
     */
    @ReactProp(defaultInt = -1, name = "viewRef")
    public void setViewRef(RealTimeBlurView view, int viewId) {
        Object[] objArr = {view, new Integer(viewId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16424693)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16424693);
            return;
        }
        view.setBlurredViewId(viewId);
    }

    /**
     * This prop has no defaultInt, so an unset frameTime arrives as the annotation's default of 0.
     */
    @ReactProp(name = "frameTime")
    public void setFrameTime(RealTimeBlurView view, int frameTime) {
        Object[] objArr = {view, new Integer(frameTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10205853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10205853);
            return;
        }
        view.setFrameTime(frameTime);
    }

    @Override
    public void onDropViewInstance(RealTimeBlurView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12883063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12883063);
            return;
        }
        // The base manager's drop handling runs first, and only then is view.destroy() called on
        // the view.
        super.onDropViewInstance(view);
        view.destroy();
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14046123)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14046123);
        }
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each BlurEvent2 name is its own registrationName, so a native event named X reaches the
        // JS prop X directly, without bubbling through ancestors.
        for (BlurEvent2 e : BlurEvent2.values()) {
            String name = e.getEventName();
            builder.put(name, MapBuilder.of("registrationName", name));
        }
        return builder.build();
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7064016)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7064016);
        }
        // Command names and ids come from BlurViewCommands, so they match what dispatchCommand
        // expects when a command arrives.
        return BlurViewCommands.getCommandsMap();
    }

    @Override
    public void receiveCommand(@Nonnull RealTimeBlurView root, int commandId, @Nullable ReadableArray args) {
        // commandId is the integer form of a command, and args may be null.
        Object[] objArr = {root, new Integer(commandId), args};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9801430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9801430);
            return;
        }
        // dispatchCommand receives this manager as its CommandHandler. The pause and resume
        // methods below are that handler's callbacks, and each forwards to the view.
        BlurViewCommands.dispatchCommand(this, root, commandId, args);
    }

    @Override
    public void pause(RealTimeBlurView root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10916228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10916228);
            return;
        }
        root.pause();
    }

    @Override
    public void resume(RealTimeBlurView root) {
        Object[] objArr = {root};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6590479)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6590479);
            return;
        }
        root.resume();
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11122843)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11122843);
        }
        // The same REACT_CLASS constant names the component on the JavaScript side.
        return REACT_CLASS;
    }
}
