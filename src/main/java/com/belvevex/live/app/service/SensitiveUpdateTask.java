package com.belvevex.live.app.service;

import com.belvevex.live.common.util.IoUtils;
import com.belvevex.live.common.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Runs on SensitiveUpdateService's worker thread: reads the time of the word list the app holds
 * (the service's time file; 0 when there is none or it can't be read) and hands it to the
 * callback, which asks the live server for the words since then.
 */
class SensitiveUpdateTask implements Runnable {

    private final SensitiveUpdateService service;
    private final SensitiveUpdateService.UpdateCallback callback;

    SensitiveUpdateTask(SensitiveUpdateService service, SensitiveUpdateService.UpdateCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        long time = 0L;
        File timeFile = new File(service.getTimeFilePath());
        if (timeFile.exists() && new File(service.getWordFilePath()).exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(timeFile));
                String line = reader.readLine();
                if (line != null) {
                    time = Long.parseLong(line.trim());
                }
            } catch (IOException | NumberFormatException e) {
                Logger.debug("SensitiveUpdateTask", "time file unreadable: " + e);
                time = 0L;
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }
        callback.onUpdateFinished(time);
    }
}
