/*
 * Maps JavaScript command names to integer ids and routes incoming ids to a view's pause or resume
 * handler. getCommandsMap supplies the name-to-id table, and dispatchCommand later receives one of
 * those ids and calls the matching CommandHandler method on the target view.
 */
package com.meituan.android.mrn.component.realtimeblurview;

import com.facebook.react.bridge.ReadableArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class BlurViewCommands {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int COMMAND_PAUSE = 1;
    public static final int COMMAND_RESUME = 2;

    public static Map<String, Integer> getCommandsMap() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12070361)) {
            return (Map<String, Integer>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12070361);
        }
        // A new map is built on each call; "pause" maps to 1 and "resume" to 2, and these are the
        // only ids dispatchCommand acts on.
        Map<String, Integer> commandsMap = com.facebook.react.common.MapBuilder.newHashMap();
        commandsMap.put("pause", COMMAND_PAUSE);
        commandsMap.put("resume", COMMAND_RESUME);
        return commandsMap;
    }

    public static <T> void dispatchCommand(
            CommandHandler<T> handler,
            T viewToUpdate,
            int commandId,
            ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{handler, viewToUpdate, Integer.valueOf(commandId), args}, null, changeQuickRedirect, 15261576)) {
            PatchProxy.accessDispatch(new Object[]{handler, viewToUpdate, Integer.valueOf(commandId), args}, null, changeQuickRedirect, 15261576);
            return;
        }
        // Ids not in the table fall to default and do nothing; args is never read, so both
        // commands take no parameters.
        switch (commandId) {
            case COMMAND_PAUSE:
                handler.pause(viewToUpdate);
                break;
            case COMMAND_RESUME:
                handler.resume(viewToUpdate);
                break;
            default:
                break;
        }
    }

    /**
     * Generic over the view type, so dispatchCommand needs no knowledge of the concrete view; the
     * implementer decides what pause and resume do.
     */
    public interface CommandHandler<T> {

        /**
         * 暂停模糊处理
         */
        void pause(T view);

        /**
         * 恢复模糊
         */
        void resume(T view);
    }
}
