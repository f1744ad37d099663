// Stand-in for the maker's base I/O helper (com.meituan.base.io), which no registry serves: closes a stream, ignoring failures.
package com.meituan.base.io;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {

    private CloseUtils() {
    }

    /** Closes the given closeable; a null one or a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignored: the caller has nothing left to do with the stream
        }
    }
}
