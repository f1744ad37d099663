/*
 * Defines the single React Native view command, showCastBrowser, and decodes its arguments into a
 * CastBrowserParams before passing them to a caller-supplied handler. getCommands supplies the
 * name-to-id map, and receiveCommand switches on that same id.
 */
package com.drarevel.android.mrn.cast;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

public final class CastViewCommands {
    /**
     * Generic over the view type so the dispatch logic does not depend on a particular view class.
     */
    public static interface CastBrowserCommand<T> {
        public void showCastBrowser(T view, CastBrowserParams params);
    }

    public static Map<String, Integer> getCommands() {
        Map<String, Integer> builder = MapBuilder.newHashMap();
        // The id 0 must match the case in receiveCommand.
        builder.put("showCastBrowser", 0);
        return builder;
    }

    public static <T> void receiveCommand(CastBrowserCommand<T> command, T view, int commandId, ReadableArray args) {
        // A null view returns before the command id is checked, so even unknown ids are ignored
        // then.
        if (view == null) return;
        switch (commandId) {
            case 0:
                // Expects arguments ordered as boolean flag, URL string, integer position; a null
                // args array or a null first argument skips the command silently.
                if (args != null && !args.isNull(0)) {
                    boolean stateFlag = args.getBoolean(0);
                    String videoUrl = args.getString(1);
                    int videoPosition = args.getInt(2);
                    command.showCastBrowser(view, new CastBrowserParams(stateFlag, videoUrl, videoPosition));
                }
                break;
            default:
                // Any id other than 0 throws, naming the handler class in the message.
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.", commandId, command.getClass().getSimpleName()));
        }
    }

    public final static class CastBrowserParams {
        public boolean stateFlag;
        public String videoUrl;
        public int position;

        public CastBrowserParams(boolean stateFlag, String videoUrl, int position) {
            this.stateFlag = stateFlag;
            this.videoUrl = videoUrl;
            this.position = position;
        }
    }
}
