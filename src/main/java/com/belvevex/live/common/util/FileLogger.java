package com.belvevex.live.common.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The live module's file log: each line, with its time and tag, is added to live.log in the app's
 * files folder (and goes to logcat too).
 */
public final class FileLogger {

    private FileLogger() {
    }

    public static synchronized void write(String tag, String msg) {
        Logger.log(tag, msg);
        try (FileWriter writer = new FileWriter(new File(AppContext.get().getFilesDir(), "live.log"), true)) {
            writer.write(System.currentTimeMillis() + " " + tag + " " + msg + "\n");
        } catch (IOException e) {
            Logger.logError(tag, "log file not written", e);
        }
    }
}
