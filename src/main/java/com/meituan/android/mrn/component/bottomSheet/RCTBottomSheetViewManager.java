/*
 * Exposes the bottom sheet view to React Native under the name MRNBottomSheetView. The manager
 * creates the views and forwards each JS prop to a view setter, converting heights from dp to
 * pixels and rejecting out-of-range ratios and drag modes. Commands go through
 * BottomSheetCommands. addEventEmitters gives each view a callback that turns its state and slide
 * notifications into StateChangedEvent and SlideEvent. These are sent to JS as onStateChanged and
 * onSlide, the names registered in getExportedCustomDirectEventTypeConstants. Slide heights are
 * converted from pixels back to dp, so JS works in dp both ways.
 */
package com.meituan.android.mrn.component.bottomSheet;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

@ReactModule(name = RCTBottomSheetViewManager.REACT_CLASS)
public class RCTBottomSheetViewManager extends ViewGroupManager<RCTBottomSheetView> {
    public static final String REACT_CLASS = "MRNBottomSheetView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public RCTBottomSheetView createViewInstance(ThemedReactContext reactContext) {
        return new RCTBottomSheetView(reactContext);
    }


    @ReactProp(name = "halfExpandedEnable")
    public void setHalfExpandedEnable(RCTBottomSheetView bottomSheetView, boolean halfExpandedEnable) {
        bottomSheetView.setHalfExpandedEnable(halfExpandedEnable);
    }

    @ReactProp(name = "halfExpandedHeight")
    public void setHalfExpandedHeight(RCTBottomSheetView bottomSheetView, float halfExpandedHeight) {
        // The dp value is scaled by screen density and rounded to whole pixels; for example, 300
        // dp at density 2 gives 600 px. When the prop is unset, the float default is 0, which
        // sends 0 px.
        bottomSheetView.setHalfExpandedHeight(Math.round(PixelUtil.toPixelFromDIP((double) halfExpandedHeight)));
    }

    @ReactProp(name = "customExpandedEnable")
    public void setCustomExpandedEnable(RCTBottomSheetView bottomSheetView, boolean customExpandedEnable) {
        bottomSheetView.setCustomExpandedEnable(customExpandedEnable);
    }

    @ReactProp(name = "customExpandedHeight")
    public void setCustomExpandedHeight(RCTBottomSheetView bottomSheetView, float customExpandedHeight) {
        // Same dp-to-pixel rounding as halfExpandedHeight.
        bottomSheetView.setCustomExpandedHeight(Math.round(PixelUtil.toPixelFromDIP((double) customExpandedHeight)));
    }

    @ReactProp(name = "heightAutoFitMode")
    public void setHeightAutoFitMode(RCTBottomSheetView bottomSheetView, int heightAutoFitMode) {
        // The int is passed through unchanged with no range check, unlike dragMode.
        bottomSheetView.setHeightMode(heightAutoFitMode);
    }

    @ReactProp(name = "minHeightForAutoFit")
    public void setMinHeightForAutoFit(RCTBottomSheetView bottomSheetView, float minHeightForAutoFit) {
        // Same dp-to-pixel rounding as the other height props.
        bottomSheetView.setMinHeightForAutoFit(Math.round(PixelUtil.toPixelFromDIP((double) minHeightForAutoFit)));
    }

    @ReactProp(name = "maskClosable")
    public void setMaskClosable(RCTBottomSheetView bottomSheetView, boolean maskClosable) {
        bottomSheetView.setMaskClosable(maskClosable);
    }

    @ReactProp(name = "nestedScrollViewFlingEnable")
    public void setNestedFlingScrollViewEnable(RCTBottomSheetView bottomSheetView, boolean enable) {
        bottomSheetView.setNestedScrollViewFlingEnable(enable);
    }

    @ReactProp(name = "nestedRecyclerViewFlingEnable")
    public void setNestedRecyclerViewFlingEnable(RCTBottomSheetView bottomSheetView, boolean enable) {
        bottomSheetView.setNestedRecyclerViewFlingEnable(enable);
    }

    @ReactProp(name = "maskClosableOptEnable")
    public void setMaskCloseOptEnable(RCTBottomSheetView bottomSheetView, boolean enable) {
        bottomSheetView.setMaskClosableOptEnable(enable);
    }

    @ReactProp(name = "recyclerViewCanScrollOptEnable")
    public void setRecyclerViewCanScrollOptEnable(RCTBottomSheetView bottomSheetView, boolean enable) {
        bottomSheetView.setRecyclerViewCanScrollOptEnable(enable);
    }

    /**
     * Accepts values in the half-open range (0, 1]. For example, 1 is accepted, while 0 or 1.2
     * throws to JS. 0.85 is used when the prop is unset, so the check passes by default.
     */
    @ReactProp(name = "closeHeightRatio", defaultFloat = 0.85f)
    public void setCloseHeightRatio(RCTBottomSheetView bottomSheetView, float closeHeightRatio) {
        if (closeHeightRatio <= 0 || closeHeightRatio > 1) {
            throw new JSApplicationIllegalArgumentException("Invalid closeHeightRatio：" + closeHeightRatio);
        }

        bottomSheetView.setCloseHeightRatio(closeHeightRatio);
    }

    /**
     * Same (0, 1] check and 0.85 default as closeHeightRatio, applied to the expanded state's
     * ratio.
     */
    @ReactProp(name = "expandedCloseHeightRatio", defaultFloat = 0.85f)
    public void setExpandedCloseHeightRatio(RCTBottomSheetView bottomSheetView, float expandedCloseHeightRatio) {
        if (expandedCloseHeightRatio <= 0 || expandedCloseHeightRatio > 1) {
            throw new JSApplicationIllegalArgumentException("Invalid closeHeightRatio：" + expandedCloseHeightRatio);
        }

        bottomSheetView.setExpandedCloseHeightRatio(expandedCloseHeightRatio);
    }

    /**
     * Only 0 through 3 inclusive are accepted; an unset prop yields the int default 0, which
     * passes.
     */
    @ReactProp(name = "dragMode")
    public void setDragMode(RCTBottomSheetView bottomSheetView, int dragMode) {
        if (dragMode < 0 || dragMode > 3) {
            throw new JSApplicationIllegalArgumentException("Invalid dragMode：" + dragMode);
        }

        bottomSheetView.setDragMode(dragMode);
    }

    @ReactProp(name = "dragToHalfExpandedEnable")
    public void setDragToHalfExpandedEnable(RCTBottomSheetView bottomSheetView, boolean dragToHalfExpandedEnable) {
        bottomSheetView.setDragToHalfExpandedEnable(dragToHalfExpandedEnable);
    }

    /**
     * Defaults to true when unset, unlike the other boolean props here, which default to false.
     */
    @ReactProp(name = "dragHalfExpandedToCloseEnable", defaultBoolean = true)
    public void setDragHalfExpandedToCloseEnable(RCTBottomSheetView bottomSheetView, boolean dragHalfExpandedToCloseEnable) {
        bottomSheetView.setDragHalfExpandedToCloseEnable(dragHalfExpandedToCloseEnable);
    }

    @ReactProp(name = "nestedWebViewScrollEnable")
    public void setNestedWebViewScrollEnable(RCTBottomSheetView bottomSheetView, boolean enabled) {
        bottomSheetView.setNestedWebViewScrollEnable(enabled);
    }

    @ReactProp(name = "halfExpandedFFPEnable")
    public void setHalfExpandedFFPEnable(RCTBottomSheetView bottomSheetView, boolean halfExpandedFFPEnable) {
        bottomSheetView.setHalfExpandedFFPEnable(halfExpandedFFPEnable);
    }

    @ReactProp(name = "enableStandardClose")
    public void setEnableStandardClose(RCTBottomSheetView bottomSheetView, boolean enableStandardClose) {
        bottomSheetView.setEnableStandardClose(enableStandardClose);
    }


    /**
     * When the prop is unset, -1 is passed to the view unchanged; this method gives it no meaning
     * of its own.
     */
    @ReactProp(name = "animationDuration", defaultInt = -1)
    public void setAnimationDuration(RCTBottomSheetView view, int animationDuration) {
        view.setAnimationDuration(animationDuration);
    }

    /**
     * Taken from BottomSheetCommands so the numeric ids match what dispatchIntCommand switches on.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return BottomSheetCommands.getCommandIds();
    }

    @Override
    public void receiveCommand(RCTBottomSheetView root, String commandId, ReadableArray args) {
        BottomSheetCommands.dispatchStringCommand(root, commandId, args);
    }

    @Override
    public void receiveCommand(RCTBottomSheetView root, int commandId, ReadableArray args) {
        BottomSheetCommands.dispatchIntCommand(root, commandId, args);
    }

    @Override
    public void addEventEmitters(ThemedReactContext reactContext, RCTBottomSheetView view) {
        // The dispatcher is looked up once per view and captured by the callback below, so each
        // notification only builds and queues an event.
        final EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        view.setBottomSheetCallback(new RCTBottomSheetView.BottomSheetCallback() {
            @Override
            public void onStateChanged(RCTBottomSheetView bottomSheet, int newState) {
                // The view's React tag is used, so JS delivers the event to the component that
                // owns this view.
                eventDispatcher.dispatchEvent(new StateChangedEvent(bottomSheet.getId(), newState));
            }

            @Override
            public void onSlide(RCTBottomSheetView bottomSheet, int state, int currentHeight) {
                // The view reports currentHeight in pixels; it is converted to a dp float before
                // it reaches JS.
                eventDispatcher.dispatchEvent(new SlideEvent(bottomSheet.getId(), state, PixelUtil.toDIPFromPixel(currentHeight)));
            }
        });
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers both events as direct events, with registration names equal to the strings
        // used in getEventName and dispatch; if these strings differ, JS handlers are not called.
        return MapBuilder.<String, Object>builder().put("onStateChanged", MapBuilder.of("registrationName", "onStateChanged"))
                .put("onSlide", MapBuilder.of("registrationName", "onSlide")).build();
    }


    /**
     * Carries the view's new state as the payload { newState }.
     */
    static final class StateChangedEvent extends Event<StateChangedEvent> {
        public int newState = 0;

        public StateChangedEvent(int viewTag, int newState) {
            super(viewTag);
            this.newState = newState;
        }

        @Override
        public String getEventName() {
            return "onStateChanged";
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            // A fresh map is built on each dispatch, holding only the state value.
            WritableMap event = Arguments.createMap();
            event.putInt("newState", newState);
            rctEventEmitter.receiveEvent(getViewTag(), "onStateChanged", event);
        }

    }

    /**
     * Carries the state during a drag and the sheet's height in dp as the payload { state,
     * currentHeight }.
     */
    static final class SlideEvent extends Event<SlideEvent> {
        public int state = 0;
        public float currentHeight;

        public SlideEvent(int viewTag, int state, float currentHeight) {
            super(viewTag);
            this.state = state;
            this.currentHeight = currentHeight;
        }

        @Override
        public String getEventName() {
            return "onSlide";
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            WritableMap event = Arguments.createMap();
            event.putInt("state", state);
            // The float height is widened to double, because the map stores fractional numbers as
            // doubles.
            event.putDouble("currentHeight", currentHeight);
            rctEventEmitter.receiveEvent(getViewTag(), "onSlide", event);
        }
    }

}
