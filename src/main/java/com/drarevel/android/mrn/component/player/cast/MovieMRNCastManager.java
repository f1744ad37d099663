/*
 * Exposes MovieMrnCastView to React Native: it creates the views, registers one direct event per
 * CastEventFactory.CastEventState value, and routes commands through CastViewCommands, which
 * parses them and calls showCastBrowser back on this manager. The airplayUrl prop forwards
 * non-empty URLs to the view.
 */
package com.drarevel.android.mrn.component.player.cast;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.drarevel.android.mrn.cast.CastEventFactory;
import com.drarevel.android.mrn.cast.CastViewCommands;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class MovieMRNCastManager extends ViewGroupManager<MovieMrnCastView> implements CastViewCommands.CastBrowserCommand<MovieMrnCastView> {

    public static final String REACT_CLASS = "MovieMrnCastView";
    public static final String PROP_SOURCE = "airplayUrl";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public MovieMrnCastView createViewInstance(ThemedReactContext reactContext) {
        return new MovieMrnCastView(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (CastEventFactory.CastEventState eventType : CastEventFactory.CastEventState.values()) {
            String eventName = eventType.getEventName();
            // Each event name is registered with itself as the registration name, so the
            // JavaScript prop of that name receives the event.
            builder.put(eventName, MapBuilder.of("registrationName", eventName));
        }
        return builder.build();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return CastViewCommands.getCommands();
    }

    @Override
    public void receiveCommand(MovieMrnCastView root, int commandId, ReadableArray args) {
        // CastViewCommands parses the command and calls back into showCastBrowser through the
        // CastBrowserCommand interface.
        CastViewCommands.receiveCommand(this, root, commandId, args);
    }

    @Override
    public void showCastBrowser(MovieMrnCastView view, CastViewCommands.CastBrowserParams params) {
        // Null views are ignored; otherwise the view is made visible before its cast state is
        // updated from the parsed parameters.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.updateCastState(params.stateFlag, params.videoUrl, params.position);
        }
    }

    @ReactProp(name = PROP_SOURCE)
    public void setSource(MovieMrnCastView view, String source) {
        // Null or empty URLs return early, so clearing the prop never reaches the view.
        if (TextUtils.isEmpty(source)) return;

        if (!TextUtils.isEmpty(source) && view != null) {
            view.sendCastUrl(source);
        }
    }
}
