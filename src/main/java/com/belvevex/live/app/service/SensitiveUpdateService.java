/*
 * Keeps the sensitive-word file and its update-time file current, then stops itself. On create it
 * subscribes to EventBus and starts a background worker thread. A SensitiveLibEvent received on
 * the main thread either clears both files for a full update or puts a line break in front of the
 * words for an incremental one. A WriteTask thread then appends the words to illegal.txt,
 * overwrites illegal.time with the new time, reloads SensitiveWordFilter and sends message 1,
 * which the main-thread handler turns into stopSelf. scheduleAlarm repeats this cycle at a fixed
 * interval.
 */
package com.belvevex.live.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.belvevex.live.core.event.SensitiveLibEvent;
import com.belvevex.live.core.request.RecommendRequester;
import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.core.util.SensitiveWordFilter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.IoUtils;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SensitiveUpdateService extends Service implements Handler.Callback {


    File wordFile;
    /**
     * Only startUpdate assigns it, and it does so during onCreate, before the main thread can
     * deliver an event here. The deletes on a full update therefore find it set.
     */
    File timeFile;
    RecommendRequester wordStore;
    private Thread workerThread;
    /**
     * These static fields pass data from the event handler to WriteTask; both are set on the main
     * thread just before the write thread starts.
     */
    private static long updateTime;
    private Handler handler;
    private static  StringBuilder sensitiveWords;

    @Override
    public boolean handleMessage(Message msg) {
        // WriteTask sends message 1 when it finishes, whether or not its write succeeded.
        // Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == 1) {
            stopSelf();
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("SensitiveUpdateService","onCreate");
        // Subscribed before the worker thread starts; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        // The handler is created on the main thread in onCreate, so stopSelf runs there even
        // though WriteTask sends the message from its own thread.
        handler = new Handler(this);
        wordFile = new File(getWordFilePath());
        wordStore = new RecommendRequester();
        startUpdate(new UpdateCallbackImpl(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        Logger.debug("SensitiveUpdateService","onDestroy");
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 直播间敏感词列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetSensitiveLib(SensitiveLibEvent event) {
        if (event.isSuccess()) {
            Logger.debug("SensitiveUpdateService","onGetIllegalLibFinish");
            // Null or empty word data means there is nothing to write, so the service stops
            // without touching either file.
            if (TextUtils.isEmpty(event.words)) {
                stopSelf();
                return;
            }

            // A full update removes both files, so the append below starts a fresh word list.
            if (event.fullUpdate) {
                wordFile.delete();
                timeFile.delete();
            } else {
                // Incremental words get a CRLF in front so they begin on a new line after the
                // existing file content.
                StringBuilder builder = new StringBuilder();
                builder.append("\r\n");
                builder.append(event.words.toString());
                event.words = builder;
            }
            sensitiveWords = event.words;
            updateTime = event.updateTime;
            // Each event gets a new WriteTask, so the started flag only stops repeated startWrite
            // calls on that same instance.
            new WriteTask().startWrite();
        } else {
            Logger.debug("SensitiveUpdateService","onGetIllegalLibFail");
            stopSelf();
        }
    }


    public String getWordFilePath() {
        return this.getFilesDir() + File.separator + "illegal.txt";
    }

    public String getTimeFilePath() {
        return this.getFilesDir() + File.separator + "illegal.time";
    }

    public static void scheduleAlarm(long interval) {
        Logger.debug("SensitiveUpdateService","setForegroundAlarm");

        // A negative interval schedules nothing and does not start the service.
        if (interval < 0) {
            return;
        }
        long current = 0L;
        ContextWrapper context = AppContext.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent m_intent = new Intent(context, SensitiveUpdateService.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // service. Calling again resets the schedule instead of adding a second alarm.
        PendingIntent m_pendingIntent = PendingIntent.getService(context, 0, m_intent, PendingIntent.FLAG_CANCEL_CURRENT);
        current = System.currentTimeMillis();
        // RTC fires on wall-clock time starting now and does not wake the device. The service is
        // also started directly below, so the first run does not wait for the alarm.
        alarmManager.setRepeating(AlarmManager.RTC, current, interval, m_pendingIntent);
        context.startService(m_intent);
    }

    private void startUpdate(UpdateCallback callback) {
        if (this.timeFile == null) {
            this.timeFile = new File(this.getTimeFilePath());
            Logger.debug("SensitiveUpdateService","getIllegalTimeFilePath():" + this.getTimeFilePath());
        }
        // Only one worker thread runs at a time; a request made while it is alive is ignored.
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new Thread(new SensitiveUpdateTask(this,callback));
            workerThread.start();
        }
    }

    /**
     * onCreate passes an UpdateCallbackImpl bound to this service, and the worker task receives
     * it.
     */
    interface UpdateCallback {
        void onUpdateFinished(long newTime);
    }


    private class WriteTask implements  Runnable {

        private Thread thread;
        private boolean started;

        public void startWrite() {
            Logger.debug("SensitiveUpdateService","writeSentiveWord");
            if (!started) {
                started = true;
                thread = new Thread(this);
                thread.start();
            }
        }

        @Override
        public void run() {
            Logger.debug("SensitiveUpdateService","thread start");
            String wordFilePath = SensitiveUpdateService.this.getWordFilePath();
            File wordFile = new File(wordFilePath);
            File outDir = wordFile.getParentFile();
            ScreenUtils.ensureDirectory(outDir);
            FileOutputStream wordStream = null;
            BufferedWriter writer = null;
            boolean written = false;
            try {
                if (!wordFile.exists()) {
                    wordFile.createNewFile();
                }
                // Append mode: an incremental update adds the new words after the existing ones.
                // After a full update the file was just deleted, so this writes it anew.
                wordStream = new FileOutputStream(wordFile, true);
                writer = new BufferedWriter(
                        new OutputStreamWriter(wordStream));
                writer.write(sensitiveWords.toString());
                writer.flush();
                written = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(writer);
                IoUtils.closeQuietly(wordStream);
            }
            Logger.debug("SensitiveUpdateService","thread write data over");
            // If the word write fails, the time file and the filter are left as they were, so the
            // stored time still matches the old word list; the service is still stopped.
            if (!written) {
                started = false;
                thread = null;
                handler.sendEmptyMessage(1);
                return;
            }

            File timeFile = new File(SensitiveUpdateService.this.getTimeFilePath());
            FileOutputStream timeStream = null;
            BufferedWriter timeWriter = null;
            try {
                if (!timeFile.exists()) {
                    timeFile.createNewFile();
                }
                // Overwrite mode: the time file holds only the latest update time, as decimal
                // text.
                timeStream = new FileOutputStream(timeFile, false);
                timeWriter = new BufferedWriter(
                        new OutputStreamWriter(timeStream));
                timeWriter.write(String.valueOf(updateTime));
                timeWriter.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(timeWriter);
                IoUtils.closeQuietly(timeStream);
            }

            // The reload runs after the words are on disk, and after the time too unless that
            // write failed.
            SensitiveWordFilter.getInstance().reload();
            started = false;
            thread = null;
            handler.sendEmptyMessage(1);
        }
    }
}
