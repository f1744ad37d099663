package com.meituan.metrics.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads a /proc file line by line, handing each line to the callback until it asks to stop.
 */
public final class ProcFileReader {
    private ProcFileReader() {
    }

    public interface LineCallback {
        /** Returns whether to read on. */
        boolean onLine(String line);
    }

    public static void readLines(String path, LineCallback callback) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!callback.onLine(line)) {
                    return;
                }
            }
        }
    }
}
