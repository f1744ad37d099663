/*
 * Routes React Native view commands to a bottom sheet view. getCommandIds maps "show" to 1 and
 * "close" to 2, so callers can send either the name or the number. Each dispatch method asserts
 * that the view and argument array are present, then calls the matching private helper, which
 * reads positional booleans from the array and passes them to the view.
 */
package com.meituan.android.mrn.component.bottomSheet;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

public final class BottomSheetCommands {

    public static Map<String, Integer> getCommandIds() {

        return MapBuilder.of("show", 1,
                "close", 2
        );
    }

    /**
     * Numeric form of the dispatch; any id other than 1 or 2 (for example 3) throws an
     * IllegalArgumentException naming the view's class.
     */
    public static <T> void dispatchIntCommand(RCTBottomSheetView root, int commandId, ReadableArray args) {
        Assertions.assertNotNull(root);
        Assertions.assertNotNull(args);
        switch (commandId) {
            case 1:
                showSheet(root, args);
                break;
            case 2:
                closeSheet(root, args);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.", commandId, root.getClass().getSimpleName()));
        }
    }


    /**
     * Name form of the dispatch; the names must match the keys in getCommandIds exactly.
     */
    public static <T> void dispatchStringCommand(RCTBottomSheetView root, String commandId, ReadableArray args) {
        Assertions.assertNotNull(root);
        Assertions.assertNotNull(args);

        switch (commandId) {
            case "show":
                showSheet(root, args);
                break;
            case "close":
                closeSheet(root, args);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %s received by %s.", commandId, root.getClass().getSimpleName()));
        }
    }

    /**
     * Expects booleans at index 0 and 1 of the array, passed to show in that order.
     */
    private static void showSheet(RCTBottomSheetView root, ReadableArray array) {
        root.show(array.getBoolean(0), array.getBoolean(1));
    }

    /**
     * Expects a boolean at index 0 of the array.
     */
    private static void closeSheet(RCTBottomSheetView root, ReadableArray array) {
        root.close(array.getBoolean(0));
    }
}
