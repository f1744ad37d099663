/*
 * React Native view manager for MrnVideoPlayerView. It creates the view and turns JS props into
 * setter calls on it: the source map, crop keyframes, mute, default controls, next-play buttons
 * and the full-screen mute button. Crop keyframes are validated, sorted and deduplicated before
 * the view sees them. Numeric commands from JS go through PlayerCommands, which calls back into
 * this manager's listener methods, and those forward to the view. Every PlayerEvent2 is exported
 * as a direct event. The view is treated as having no React-managed children.
 */
package com.drarevel.android.mrn.component.player;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class MRNMovieVideoPlayerManager extends ViewGroupManager<MrnVideoPlayerView> implements PlayerCommands.PlayerCommandListener<MrnVideoPlayerView> {

    /**
     * Returned by getName as the name React Native registers this view under, so the JS side must
     * use exactly the same string.
     */
    public static final String REACT_CLASS = "MovieMRNVideoPlayer";
    public static final String PROP_SOURCE = "source";
    public static final String PROP_USR_DEFAULT_CTRL = "useDefaultCtrl";
    public static final String PROP_IS_MUTE = "isMute";
    public static final String PROP_MORE_INFO = "moreInfo";
    public static final String PROP_CROP_INFO = "cropInfo";
    public static final String PROP_NEXT_PLAY_SHOW = "nextPlayButtonShow";
    public static final String PROP_NEXT_PLAY_ENABLE = "nextPlayButtonEnable";
    public static final String PROP_FULL_SCREEN_MUTE_STATE = "fullScreenMuteState";
    public static final String PROP_FULL_SCREEN_MUTE_STATE_SHOW = "show";
    public static final String PROP_FULL_SCREEN_MUTE_STATE_IS_MUTE = "isMute";
    public static final String PARAMS_URL = "videoUrl";
    public static final String PARAMS_TITLE = "title";
    public static final String PARAMS_CROP_KEYFRAMES = "keyframes";
    public static final String PARAMS_CROP_FRAME_TOP_Y = "frameTopY";
    public static final String PARAMS_CROP_ORIGIN_VIDEO_WIDTH = "originVideoWidth";
    public static final String PARAMS_CROP_ORIGIN_VIDEO_HEIGHT = "originVideoHeight";
    public static final String PARAMS_CENTER_VIEW_TYPE = "centerViewType";
    public static final String PARAMS_LAYERS_FLAG = "layersFlag";
    /**
     * Bit flags passed to setLayersFlag; when the source map has no layersFlag, both are set,
     * giving 8 | 4 = 12.
     */
    public static final int FLAG_CELLULAR = 8;
    public static final int FLAG_ERROR = 4;

    @Nonnull
    @Override
    public MrnVideoPlayerView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new MrnVideoPlayerView(reactContext);
    }

    /**
     * React Native calls this when the view leaves the tree, and the view's back-press handling is
     * the last call it gets here.
     */
    @Override
    public void onDropViewInstance(MrnVideoPlayerView view) {
        view.handleBackPress();
    }

    /**
     * Only a map containing videoUrl has any effect. Orientation and layers flag are applied
     * before the empty-URL check, so an empty videoUrl still updates them but sets neither mute
     * nor data source. Mute inside the source map defaults to false when absent and is re-applied
     * with every new source.
     */
    @ReactProp(name = PROP_SOURCE)
    public void setSource(final MrnVideoPlayerView view, ReadableMap map) {
        if (map != null && map.hasKey(PARAMS_URL)) {
            String url = map.getString(PARAMS_URL);
            String title = map.hasKey(PARAMS_TITLE) ? map.getString(PARAMS_TITLE) : null;
            view.requestOrientation(map.hasKey(PARAMS_CENTER_VIEW_TYPE) ? map.getInt(PARAMS_CENTER_VIEW_TYPE) : 0);
            view.setLayersFlag(map.hasKey(PARAMS_LAYERS_FLAG) ? map.getInt(PARAMS_LAYERS_FLAG) : (FLAG_CELLULAR | FLAG_ERROR));
            boolean isMute = map.hasKey(PROP_IS_MUTE) && map.getBoolean(PROP_IS_MUTE);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            KeyValuePair source = new KeyValuePair(url, title);
            view.setMute(isMute);
            view.setDataSource(source);
        }
    }

    /**
     * A null map, as when the prop is removed, clears crop state with zero sizes. Otherwise absent
     * fields default to 0, numbers arrive as doubles, and width and height are truncated, e.g.
     * 1919.6 becomes 1919. Keyframes may be null when parsing finds none usable.
     */
    @ReactProp(name = PROP_CROP_INFO)
    public void setCropInfo(MrnVideoPlayerView view, ReadableMap map) {
        if (map == null) {
            view.setKeyframes(null, 0f, 0, 0);
            return;
        }
        List<MrnVideoPlayerView.Keyframe2> keyframes = parseCropKeyframes(map);
        float frameTopY = map.hasKey(PARAMS_CROP_FRAME_TOP_Y) ? (float) map.getDouble(PARAMS_CROP_FRAME_TOP_Y) : 0f;
        int originVideoWidth = map.hasKey(PARAMS_CROP_ORIGIN_VIDEO_WIDTH) ? (int) map.getDouble(PARAMS_CROP_ORIGIN_VIDEO_WIDTH) : 0;
        int originVideoHeight = map.hasKey(PARAMS_CROP_ORIGIN_VIDEO_HEIGHT) ? (int) map.getDouble(PARAMS_CROP_ORIGIN_VIDEO_HEIGHT) : 0;
        view.setKeyframes(keyframes, frameTopY, originVideoWidth, originVideoHeight);
    }

    /**
     * Returns null rather than an empty list when the key is missing, the array is empty, or no
     * entry survives validation, so the view gets a single "no keyframes" value. Surviving entries
     * come back sorted ascending by position, with one per position.
     */
    private static List<MrnVideoPlayerView.Keyframe2> parseCropKeyframes(ReadableMap map) {
        if (!map.hasKey(PARAMS_CROP_KEYFRAMES)) {
            return null;
        }
        ReadableArray array = map.getArray(PARAMS_CROP_KEYFRAMES);
        if (array == null || array.size() == 0) {
            return null;
        }

        List<MrnVideoPlayerView.Keyframe2> keyframes = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            // Bad entries are dropped one at a time: null slots, entries lacking either field,
            // negative times and ratios outside 0..1. For example, an entry with headTopRatio 1.2
            // is skipped while its neighbours are kept.
            if (array.isNull(i)) {
                continue;
            }
            ReadableMap item = array.getMap(i);
            if (item == null) {
                continue;
            }
            if (item.hasKey("timeMs") && item.hasKey("headTopRatio")) {
                double timeMs = item.getDouble("timeMs");
                double headTopRatio = item.getDouble("headTopRatio");
                if (timeMs < 0 || headTopRatio < 0 || headTopRatio > 1) {
                    continue;
                }
                // The time is truncated toward zero, so 1500.9 becomes 1500.
                keyframes.add(new MrnVideoPlayerView.Keyframe2((int) timeMs, (float) headTopRatio));
            }
        }
        if (keyframes.isEmpty()) {
            return null;
        }
        // Collections.sort is stable, so entries with equal position keep their input order.
        // Entries A(2000), B(1000), C(1000) sort to B, C, A, and the loop below reduces them to B,
        // A.
        Collections.sort(keyframes, KeyframeComparator.INSTANCE);
        // keep only the first keyframe for each time
        List<MrnVideoPlayerView.Keyframe2> deduplicated = new ArrayList<>(keyframes.size());
        for (MrnVideoPlayerView.Keyframe2 keyframe : keyframes) {
            // Sorting makes equal positions adjacent, so comparing with the last kept entry is
            // enough to catch every duplicate.
            if (!deduplicated.isEmpty() && keyframe.position == deduplicated.get(deduplicated.size() - 1).position) {
                continue;
            }
            deduplicated.add(keyframe);
        }
        return deduplicated;
    }

    /**
     * With defaultBoolean, removing the prop in JS turns the default controls back on.
     */
    @ReactProp(name = PROP_USR_DEFAULT_CTRL, defaultBoolean = true)
    public void useDefaultCtrl(MrnVideoPlayerView view, boolean enabled) {
        view.setControlsEnabled(enabled);
    }

    /**
     * Removing the prop in JS resets the view to unmuted.
     */
    @ReactProp(name = PROP_IS_MUTE, defaultBoolean = false)
    public void isMute(MrnVideoPlayerView view, boolean mute) {
        view.setMute(mute);
    }

    @ReactProp(name = PROP_MORE_INFO)
    public void moreInfo(MrnVideoPlayerView view, String info) {
        view.setMoreLabel(info);
    }

    /**
     * A null map hides the button and marks it muted. Inside a map, a missing show defaults to
     * false and a missing isMute defaults to true.
     */
    @ReactProp(name = PROP_FULL_SCREEN_MUTE_STATE)
    public void fullScreenMuteState(MrnVideoPlayerView view, ReadableMap map) {
        if (map == null) {
            view.setMuteButton(false, true);
            return;
        }
        view.setMuteButton(map.hasKey(PROP_FULL_SCREEN_MUTE_STATE_SHOW) ? map.getBoolean(PROP_FULL_SCREEN_MUTE_STATE_SHOW) : false, map.hasKey(PROP_FULL_SCREEN_MUTE_STATE_IS_MUTE) ? map.getBoolean(PROP_FULL_SCREEN_MUTE_STATE_IS_MUTE) : true);
    }

    @ReactProp(name = PROP_NEXT_PLAY_SHOW)
    public void nextPlayShow(MrnVideoPlayerView view, boolean show) {
        view.setNextPlayShow(show);
    }

    @ReactProp(name = PROP_NEXT_PLAY_ENABLE)
    public void nextPlayEnable(MrnVideoPlayerView view, boolean enable) {
        view.setNextPlayEnable(enable);
    }


    @Override
    public void exitFullScreen(MrnVideoPlayerView view) {
        view.play();
    }

    @Override
    public void fullScreen(MrnVideoPlayerView view) {
        view.pause();
    }

    @Override
    public void onBackPressed(MrnVideoPlayerView view) {
        view.setPortrait();
    }

    @Override
    public void restart(MrnVideoPlayerView view) {
        view.resetPlayback();
    }

    @Override
    public void start(MrnVideoPlayerView view, PlayerCommands.PlayerStartOptions options) {
        view.release();
    }

    @Override
    public void pause(MrnVideoPlayerView view) {
        view.pause();
    }

    @Override
    public void resume(MrnVideoPlayerView view) {
        view.release();
    }

    @Override
    public void seek(MrnVideoPlayerView view, int sec) {
        view.onPlayerState(sec);
    }

    @Override
    public void setVolume(MrnVideoPlayerView view, float volume) {
        view.setVolume(volume);
    }

    @Override
    public void setMute(MrnVideoPlayerView view, boolean mute) {
        view.setMute(mute);
    }

    /**
     * Exposes the name-to-id table from PlayerCommands so JS can issue commands by name.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return PlayerCommands.getCommandCodes();
    }

    /**
     * Passes the id and arguments to PlayerCommands with this manager as listener, so dispatch
     * lands in the PlayerCommandListener methods above.
     */
    @Override
    public void receiveCommand(MrnVideoPlayerView root, int commandId, ReadableArray args) {
        PlayerCommands.dispatchCommand(this, root, commandId, args);
    }

    /**
     * Registers every PlayerEvent2 as a direct event whose JS registration name equals its event
     * name, so a JS handler prop must be spelled exactly like the event name.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (PlayerEvent2 event : PlayerEvent2.values()) {
            String eventName = event.getEventName();
            builder.put(eventName, MapBuilder.of("registrationName", eventName));
        }
        return builder.build();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * These child operations are no-ops and the view reports zero children, so children given to
     * this component in JS are never attached to the native view.
     */
    @Override
    public void addView(MrnVideoPlayerView parent, View child, int index) {
    }

    @Override
    public void addViews(MrnVideoPlayerView parent, List<View> views) {
    }

    @Override
    public View getChildAt(MrnVideoPlayerView parent, int index) {
        return null;
    }

    @Override
    public int getChildCount(MrnVideoPlayerView parent) {
        return 0;
    }

    @Override
    public void removeAllViews(MrnVideoPlayerView parent) {
    }

    @Override
    public void removeView(MrnVideoPlayerView parent, View view) {
    }

    @Override
    public void removeViewAt(MrnVideoPlayerView parent, int index) {
    }
}
