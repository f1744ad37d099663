package com.meituan.android.common.weaver.impl.utils;

import android.util.Log;
import android.view.View;

/**
 * Log of the page-render (FFP) work: pieces are joined and written to logcat while debugging is on.
 */
public class Logger {
    private static final String TAG = "Weaver";
    private static final Logger sLogger = new Logger();

    public static Logger getLogger() {
        return sLogger;
    }

    public void d(Object... pieces) {
        if (FFPDebugger.isDebug()) {
            Log.d(TAG, join(pieces));
        }
    }

    public void i(Object... pieces) {
        if (FFPDebugger.isDebug()) {
            Log.i(TAG, join(pieces));
        }
    }

    /**
     * Full logs of the given level are only written while debugging.
     */
    public boolean isFullLogEnabled(int level) {
        return FFPDebugger.isDebug();
    }

    /**
     * Writes one finished piece of work (its toString) to the log.
     */
    public void afterOnePiece(Object piece) {
        d("piece done: ", piece);
    }

    public static String getViewInfo(View view) {
        if (view == null) {
            return "null";
        }
        return view.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(view))
                + " [" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]";
    }

    public static String getNodeInfo(Object node) {
        if (node == null) {
            return "null";
        }
        return node.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(node)) + " " + node;
    }

    private static String join(Object[] pieces) {
        StringBuilder sb = new StringBuilder();
        if (pieces != null) {
            for (Object piece : pieces) {
                sb.append(piece);
            }
        }
        return sb.toString();
    }
}
