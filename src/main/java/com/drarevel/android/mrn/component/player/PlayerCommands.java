/*
 * Turns numeric commands sent from React Native JS into calls on a PlayerCommandListener for one
 * target. getCommandCodes publishes the name-to-id table for JS, and dispatchCommand switches on
 * the same ids. For each id it reads positional arguments from a ReadableArray and calls the
 * matching listener method. PlayerStartOptions bundles the four start arguments. Each entry point
 * first asks PatchProxy whether a redirect exists for its method id and, if so, hands the whole
 * call to it instead of running the body.
 */
package com.drarevel.android.mrn.component.player;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PlayerCommands {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null target makes the call a no-op, and an id outside 0 to 9 throws. Commands that need an
     * argument do nothing when the array is null or the entry they need is null.
     */
    public static <T> void dispatchCommand(PlayerCommandListener<T> playerCommandListener, T target, int commandId, ReadableArray readableArray) {
        Object[] args = {playerCommandListener, target, Integer.valueOf(commandId), readableArray};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5250977)) {
            PatchProxy.accessDispatch(args, null, redirect, 5250977);
        } else if (target != null) {
            // Starts true and is cleared only when start gets fewer than four arguments, so it
            // decides whether index 3 is read as muted.
            boolean hasMutedArg = true;
            switch (commandId) {
                case 0:
                    playerCommandListener.onBackPressed(target);
                    return;
                case 1:
                    if (!(readableArray == null || readableArray.isNull(0) || readableArray.isNull(1))) {
                        String url = readableArray.getString(0);
                        String token = readableArray.getString(1);
                        // Optional arguments default by array size: ["u", "t"] gives autoPlay true
                        // and muted false, while ["u", "t", false, true] gives autoPlay false and
                        // muted true.
                        boolean autoPlay = readableArray.size() >= 3 ? readableArray.getBoolean(2) : true;
                        if (readableArray.size() < 4) {
                            hasMutedArg = false;
                        }
                        playerCommandListener.start(target, new PlayerStartOptions(url, token, autoPlay, hasMutedArg ? readableArray.getBoolean(3) : false));
                        return;
                    }
                    return;
                case 2:
                    playerCommandListener.restart(target);
                    return;
                case 3:
                    playerCommandListener.pause(target);
                    return;
                case 4:
                    playerCommandListener.resume(target);
                    return;
                case 5:
                    if (readableArray != null && !readableArray.isNull(0)) {
                        playerCommandListener.seek(target, readableArray.getInt(0));
                        return;
                    }
                    return;
                case 6:
                    playerCommandListener.exitFullScreen(target);
                    return;
                case 7:
                    if (readableArray != null && !readableArray.isNull(0)) {
                        // JS numbers arrive as doubles, so the volume is narrowed to float; 0.5
                        // becomes 0.5f.
                        playerCommandListener.setVolume(target, (float) readableArray.getDouble(0));
                        return;
                    }
                    return;
                case 8:
                    if (readableArray != null && !readableArray.isNull(0)) {
                        playerCommandListener.setMute(target, readableArray.getBoolean(0));
                        return;
                    }
                    return;
                case 9:
                    playerCommandListener.fullScreen(target);
                    return;
                default:
                    // The message carries the unknown id and the listener's simple class name,
                    // which shows which listener received it.
                    throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.", Integer.valueOf(commandId), playerCommandListener.getClass().getSimpleName()));
            }
        }
    }

    /**
     * Builds a new mutable map on every call. These ids must match the case labels in
     * dispatchCommand: "fullScreen" is 9 even though it is put before setVolume, and "onBackPress"
     * is 0, which calls onBackPressed.
     */
    public static Map<String, Integer> getCommandCodes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6755720)) {
            return (Map) PatchProxy.accessDispatch(args, null, redirect, 6755720);
        }
        Map<String, Integer> commandCodes = MapBuilder.newHashMap();
        commandCodes.put("onBackPress", 0);
        commandCodes.put("start", 1);
        commandCodes.put("restart", 2);
        commandCodes.put("pause", 3);
        commandCodes.put("resume", 4);
        commandCodes.put("seek", 5);
        commandCodes.put("exitFullScreen", 6);
        commandCodes.put("fullScreen", 9);
        commandCodes.put("setVolume", 7);
        commandCodes.put("setMute", 8);
        return commandCodes;
    }

    /**
     * Each method takes the target first. Only start, seek, setMute and setVolume get extra values
     * decoded from the argument array.
     */
    public interface PlayerCommandListener<T> {
        void exitFullScreen(T target);

        void fullScreen(T target);

        void onBackPressed(T target);

        void pause(T target);

        void restart(T target);

        void resume(T target);

        void seek(T target, int position);

        void setMute(T target, boolean muted);

        void setVolume(T target, float volume);

        void start(T target, PlayerStartOptions playerStartOptions);
    }

    /**
     * Start arguments decoded from positions 0 to 3 of the command array; all four fields are
     * public and mutable.
     */
    public static final class PlayerStartOptions {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean autoPlay;
        public boolean muted;
        public String token;
        public String url;

        public PlayerStartOptions(String url, String token, boolean autoPlay, boolean muted) {
            // The booleans go into the PatchProxy argument array as Bytes, 1 for true and 0 for
            // false.
            Object[] args = {url, token, Byte.valueOf(autoPlay ? (byte) 1 : 0), Byte.valueOf(muted ? (byte) 1 : 0)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 16144811)) {
                PatchProxy.accessDispatch(args, this, redirect, 16144811);
                return;
            }
            this.url = url;
            this.token = token;
            this.autoPlay = autoPlay;
            this.muted = muted;
        }
    }
}
