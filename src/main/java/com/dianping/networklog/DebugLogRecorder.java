package com.dianping.networklog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The log's own debug lines (upload requests and answers), the latest MAX_LINES kept in memory for
 * a debug page to show.
 */
public final class DebugLogRecorder {
    public static final int MAX_LINES = 100;
    private static final DebugLogRecorder INSTANCE = new DebugLogRecorder();

    private final LinkedList<String> lines = new LinkedList<>();

    private DebugLogRecorder() {
    }

    public static DebugLogRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String line) {
        lines.add(line);
        while (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }

    public synchronized List<String> getLines() {
        return new ArrayList<>(lines);
    }
}
