/*
 * Bridges React Native views to MSI components, with one manager instance per MRN component name.
 * Creation wraps the MSI view in an MsiWrapperView. Prop updates that touch MSI's declared props
 * are forwarded through the ApiPortal taken from MSIBridgeModule, and the "invokeForComponent"
 * command is handed to that same module. Because the manager passes itself as the IEventDispatcher
 * when creating views, events from MSI come back through dispatch, which turns them into React
 * events on the view with the reported tag. The prop and event constants exported to JS come from
 * MSIComponentAdapter's tables for this component name.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.event.UIEventDispatcher;
import com.meituan.android.mrn.module.msi.MSIBridgeModule;
import com.meituan.android.mrn.monitor.MSIComponentMonitor;
import com.meituan.android.mrn.utils.HandlerUtils;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.msi.ApiPortal;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.component.IMsiComponent;
import com.meituan.msi.dispather.IEventDispatcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MSIViewManager<T extends ViewGroup> extends ViewGroupManager<T> implements IEventDispatcher {
    /**
     * Extra boolean prop added to every component's native prop table.
     */
    public static final String MSI_NATIVE_COMPONENT_TAG = "msiNativeComponent";
    public String name;
    public ReactApplicationContext reactContext;

    /**
     * Holds the instance's identity hash in hex so log lines from different managers can be told
     * apart.
     */
    public String TAG;

    public MSIViewManager(String name, ReactApplicationContext reactContext) {
        TAG = "MSIViewManager@" + Integer.toHexString(this.hashCode());
        this.reactContext = reactContext;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public T createViewInstance(ThemedReactContext reactContext) {
        // Returns no view; views are built in createViewInstanceWithTag, which receives the React
        // tag and initial props.
        return null;
    }

    @Override
    public T createViewInstanceWithTag(int tag, ThemedReactContext reactContext, ReactStylesDiffMap props) {
        // The wrapper is returned on every path, including when MSI can't be reached or creates
        // nothing, so React always gets a view for the tag.
        MsiWrapperView msiWrapperView = new MsiWrapperView(reactContext);
        msiWrapperView.setComponentName(name);
        ApiPortal apiPortal = getApiPortal();
        if (apiPortal == null) {
            FLog.e("[MSIViewManager@createViewInstance]", "apiPortal is null");
            return (T) msiWrapperView;
        }
        Map<String, Object> map = props != null ? props.toHashMap() : new HashMap<>();
        String name = MSIComponentAdapter.toMSIComponentName(this.name);
        // The React tag becomes MSI's view id and the root view tag its page id; passing this
        // manager lets MSI send view events back through dispatch.
        View msiView = apiPortal.createMsiView(name, String.valueOf(tag), String.valueOf(MSIComponentAdapter.getPageId(reactContext)), new JSONObject(map), this);
        if (msiView == null) {
            FLog.i("[MSIViewManager@createViewInstance]", "msiView is null,tag is : ", tag, "props:", map);
            return (T) msiWrapperView;
        }
        msiWrapperView.setMsiView(msiView);
        // Monitoring is reported only after MSI actually created a view.
        MSIComponentMonitor.postCreateView(name, new WeakReference<>(this.reactContext));
        return (T) msiWrapperView;
    }

    @Override
    public void updateProperties(T view, ReactStylesDiffMap props) {
        // Without an MSI prop table for this component, all props go to the normal React handling.
        Map nativePropsMap = MSIComponentAdapter.getNativeProps(name);
        if (nativePropsMap == null || nativePropsMap.isEmpty()) {
            super.updateProperties(view, props);
            return;
        }
        if (!(view.getContext() instanceof ReactContext) || props == null) {
            super.updateProperties(view, props);
            return;
        }
        ReactContext reactContext = (ReactContext) view.getContext();
        boolean hasNativeProps = false;
        // One key found in the MSI prop table is enough to forward the update.
        for (Map.Entry<String, Object> entry : props.toHashMap().entrySet()) {
            if (nativePropsMap.containsKey(entry.getKey())) {
                hasNativeProps = true;
                break;
            }
        }
        if (!hasNativeProps) {// no nativeProps, update mrn props
            super.updateProperties(view, props);
            return;
        }
        ApiPortal apiPortal = getApiPortal();
        if (apiPortal == null) {
            // When the portal is missing the method returns here, so neither MSI nor the regular
            // React setters receive these props.
            FLog.d(TAG, null, "[updateProperties] apiPortal null, msiView:", view.getId(), ",props:", props.toHashMap());
            return;
        }
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Only children implementing IMsiComponent get the update, and each receives the whole
            // diff map, including props MSI did not declare, with the wrapper's id as view id.
            if (view.getChildAt(i) instanceof IMsiComponent) {
                apiPortal.updateMsiView(view.getChildAt(i), String.valueOf(view.getId()),
                        String.valueOf(MSIComponentAdapter.getPageId(reactContext)), new JSONObject(props.toHashMap()));
            }
        }

        // Regular React props are applied after MSI has seen the update.
        super.updateProperties(view, props);
    }

    @Override
    public void receiveCommand(T view, String commandId, ReadableArray args) {
        // Any other command id is logged and dropped; the payload is the first argument read as a
        // string.
        if (!"invokeForComponent".equals(commandId)) {
            FLog.e(TAG, "[receiveCommand] commandId not match: " + commandId);
            return;
        }
        if (args == null || args.size() <= 0) {
            FLog.e(TAG, "[receiveCommand] args is empty");
            return;
        }
        String msg = args.getString(0);
        if (TextUtils.isEmpty(msg)) {
            FLog.e(TAG, "[receiveCommand] msg is empty");
            return;
        }
        try {
            MSIBridgeModule msiBridgeModule = reactContext.getNativeModule(MSIBridgeModule.class);
            if (msiBridgeModule == null) {
                FLog.e(TAG, "[receiveCommand] module is null");
                return;
            }
            // Exceptions here are caught and logged, so a failing command does not propagate to
            // the caller.
            msiBridgeModule.invokeForComponentByViewManager(msg);
        } catch (Throwable e) {
            FLog.e(TAG, "invokeForComponent error: " + msg, e);
        }
    }

    /**
     * Returns null when MSIBridgeModule is not registered on the context.
     */
    private ApiPortal getApiPortal() {
        MSIBridgeModule msiBridgeModule = reactContext.getNativeModule(MSIBridgeModule.class);
        if (msiBridgeModule != null) {
            return msiBridgeModule.getApiPortal();
        } else {
            return null;
        }
    }

    @Override
    public Map<String, String> getNativeProps() {
        Map<String, String> baseMap = super.getNativeProps();
        // Put in before the MSI props, so an MSI prop with the same name would replace it.
        baseMap.put(MSI_NATIVE_COMPONENT_TAG, "boolean");
        // 添加MSI自定义props
        Map msiPropsMap = MSIComponentAdapter.getNativeProps(name);
        if (msiPropsMap != null && !msiPropsMap.isEmpty()) {
            // putAll lets MSI entries override React entries with the same key.
            baseMap.putAll(msiPropsMap);
        }
        return baseMap;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> baseMap = super.getExportedCustomDirectEventTypeConstants();
        Map msiViewEvent = MSIComponentAdapter.getDirectEventTypes(name);
        // Only the video component has entries, and the rollback switch is checked again here, so
        // when it is on these events are not exported even if they were loaded.
        if (msiViewEvent != null && baseMap != null && !CommonConfig2.getInstance().isRollbackMsiVideoInjectEventEnabled()) {
            baseMap.putAll(msiViewEvent);
        }
        return baseMap;
    }

    @Override
    public void dispatch(EventType eventType, String name, String msg, BroadcastEvent broadcastEvent) {
        Map<String, String> uiData = broadcastEvent.getUiData();
        // Events without a viewId in uiData can't be routed to a view and are dropped.
        if (uiData == null || uiData.isEmpty() || !uiData.containsKey("viewId")) {
            FLog.i(TAG, "[dispatch] uiData null,name:", name, ",msg:", msg, ",uiData:", uiData);
            return;
        }
        int tag = -1;
        int pageId = -1;
        try {
            // viewId is parsed first, so a missing or non-numeric pageId still leaves a valid tag;
            // e.g. {"viewId":"12"} gives tag 12 and pageId -1, and the event is still delivered.
            tag = Integer.parseInt(uiData.get("viewId"));
            pageId = Integer.parseInt(uiData.get("pageId"));
        } catch (Throwable e) {
            FLog.d(TAG, e, "[dispatch] get viewId & pageId error");
        }
        if (tag == -1) {
            FLog.e(TAG, "[MSIViewManager@dispatchEvent] view tag null!");
            return;
        }
        Object data = broadcastEvent.getData();
        JSONObject jsonObject = null;
        try {
            // Any payload becomes a JSONObject: kept as is, empty for null, otherwise serialized
            // with JsonUtils2 and parsed back; a conversion failure also ends with an empty
            // object.
            if (data instanceof JSONObject) {
                jsonObject = (JSONObject) data;
            } else if (data == null) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(JsonUtils2.toJson(data));
            }
        } catch (Throwable e) {
            FLog.d(TAG, e, "[dispatch]");
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            WritableMap writableMap = JsonUtils2.toWritableMap(jsonObject);
            if (reactContext == null) {
                FLog.i("[MSIViewManager@dispatch]", "dispatch msi view event ,but ReactContext null", pageId, name, tag, writableMap);
                return;
            }
            // The event, named by the MSI event name and aimed at the view tag, goes through
            // UIEventDispatcher when the helper switch is on, otherwise straight to the
            // UIManagerModule event dispatcher.
            if (HandlerUtils.useEventDispatchHelper()) {
                UIEventDispatcher.dispatch(reactContext, new TopEvent(name, tag, writableMap));
            } else {
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(new TopEvent(name, tag, writableMap));
            }
        } catch (Throwable e) {
            FLog.d("[MSIViewManager@dispatch]", e, "dispatch msi view event error");
        }
    }

    @Override
    public void dispatchInner(String name, String msg) {
    }

    @Override
    public void onDropViewInstance(T view) {
        super.onDropViewInstance(view);
        if (view instanceof MsiWrapperView) {
            ((MsiWrapperView) view).refresh();
        }
    }
}
