/*
 * Exposes CastControlView to React Native as the native view named by REACT_CLASS, and its
 * airplayUrl prop sets the view's video URL. CastViewCommands maps and parses the React commands
 * and calls back into showCastBrowser on this manager, which reveals the view and updates its
 * panel. The direct event names exported to JavaScript come from every
 * CastEventFactory.CastEventState value.
 */
package com.drarevel.android.mrn.cast;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 投屏视图相关的通道
 */
public class MovieMRNCastManager extends ViewGroupManager<CastControlView> implements CastViewCommands.CastBrowserCommand<CastControlView> {

    /**
     * The name returned by getName, under which React Native looks up this view manager.
     */
    public static final String REACT_CLASS = "MovieMrnCastView";

    public static final String PROP_SOURCE = "airplayUrl";

    /**
     * Each method here checks this handler slot through PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nonnull
    @Override
    public CastControlView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 24927)) {
            return (CastControlView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 24927);
        }
        return new CastControlView(reactContext);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9365974)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9365974);
        }

        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Each event is registered with registrationName equal to its own name, so an event "onX"
        // becomes "onX" -> {registrationName: "onX"}; adding an enum value is enough to export a
        // new event.
        for (CastEventFactory.CastEventState event : CastEventFactory.CastEventState.values()) {
            builder.put(event.getEventName(),
                    MapBuilder.of("registrationName", event.getEventName()));
        }
        return builder.build();
    }

    @Nonnull
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14942275)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14942275);
        }
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4395330)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4395330);
        }
        // The command name-to-id map comes from CastViewCommands, and receiveCommand hands the ids
        // back to the same class, so both sides share one table.
        return CastViewCommands.getCommands();
    }

    @Override
    public void receiveCommand(@Nonnull CastControlView root, int commandId, @Nullable ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{root, commandId, args}, this, changeQuickRedirect, 11947345)) {
            PatchProxy.accessDispatch(new Object[]{root, commandId, args}, this, changeQuickRedirect, 11947345);
            return;
        }
        // This manager is passed in as the CastBrowserCommand target, so a matching command ends
        // in showCastBrowser below.
        CastViewCommands.receiveCommand(this, root, commandId, args);
    }

    @Override
    public void showCastBrowser(CastControlView view, CastViewCommands.CastBrowserParams params) {
        if (PatchProxy.isSupport(new Object[]{view, params}, this, changeQuickRedirect, 8235345)) {
            PatchProxy.accessDispatch(new Object[]{view, params}, this, changeQuickRedirect, 8235345);
            return;
        }
        // A null view is ignored; otherwise the view becomes visible and its panel takes the state
        // flag, video URL and position from the parsed params.
        if (null != view) {
            view.setVisibility(View.VISIBLE);
            view.updatePanel(params.stateFlag, params.videoUrl, params.position);
        }
    }

    @ReactProp(name = PROP_SOURCE)
    public void setSource(CastControlView castView, @Nullable String source) {
        if (PatchProxy.isSupport(new Object[]{castView, source}, this, changeQuickRedirect, 4166959)) {
            PatchProxy.accessDispatch(new Object[]{castView, source}, this, changeQuickRedirect, 4166959);
            return;
        }
        // A null or empty source returns early, so the view keeps the URL it already had.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (!TextUtils.isEmpty(source) && null != castView) {
            castView.updateVideoUrl(source);
        }
    }
}
