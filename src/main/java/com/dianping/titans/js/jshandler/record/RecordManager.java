package com.dianping.titans.js.jshandler.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The bridge's one microphone recording: 16 kHz mono 16-bit PCM written raw into the file that
 * the start call names, until the recording's listener is replaced or removed.
 * <p>
 * {@link #setListener} ends a running recording: the listener that held it is told it completed
 * (interrupt code 0, its duration in ms), and the new listener, when one is given, is told that
 * the stop was taken ({@code onStart}), or fails when nothing records.
 */
public final class RecordManager {

    private static final String TAG = "KnbRecord";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /** A recording that ended because the microphone stopped giving data. */
    public static final int INTERRUPT_BY_RECORDER = 2;
    public static final int CODE_FAIL = -1;

    private static final RecordManager INSTANCE = new RecordManager();

    private RecordListener listener;
    private Recording recording;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public static void log(String format, Object arg) {
        Log.d(TAG, arg == null ? format : String.format(format, arg));
    }

    /**
     * Starts recording into file; listener is told onStart once the microphone records, or
     * onFail when it can't (a recording already running, no file, no microphone).
     */
    public void startRecord(RecordListener listener, File file) {
        if (listener == null) {
            return;
        }
        String error;
        synchronized (this) {
            if (recording != null) {
                error = "recording already started";
            } else if (file == null) {
                error = "no storage for the recording";
            } else {
                Recording started = new Recording(file);
                error = started.start();
                if (error == null) {
                    this.recording = started;
                    this.listener = listener;
                }
            }
        }
        if (error != null) {
            log("start failed: %s", error);
            listener.onFail(error, CODE_FAIL);
        } else {
            listener.onStart();
        }
    }

    /**
     * Ends the running recording and hands it to listener (see the class comment); null only
     * detaches the listener that held it, after telling it that the recording completed.
     */
    public void setListener(RecordListener listener) {
        Recording ended;
        RecordListener previous;
        synchronized (this) {
            ended = this.recording;
            previous = this.listener;
            this.recording = null;
            this.listener = listener;
        }
        if (ended == null) {
            if (listener != null) {
                listener.onFail("no recording", CODE_FAIL);
            }
            return;
        }
        int duration = ended.stop();
        if (previous != null) {
            previous.onCompleted(ended.file, ended.failed ? INTERRUPT_BY_RECORDER : 0, duration);
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Told of one recording: started, completed (interrupt code, duration in ms) or failed.
     */
    public interface RecordListener {
        void onStart();

        void onCompleted(File file, int interruptCode, int duration);

        void onFail(String msg, int code);
    }

    private static final class Recording implements Runnable {
        final File file;
        private AudioRecord audioRecord;
        private OutputStream out;
        private Thread thread;
        private long startTime;
        private volatile boolean running;
        volatile boolean failed;

        Recording(File file) {
            this.file = file;
        }

        /** Null once recording, else why not. */
        String start() {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
            if (bufferSize <= 0) {
                return "microphone not support";
            }
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize * 2);
            } catch (RuntimeException e) {
                return "microphone not available";
            }
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                return "microphone not available";
            }
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                audioRecord.release();
                return "can not write " + file.getName();
            }
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                // the state check below answers it
            }
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.release();
                close();
                file.delete();
                return "microphone is busy";
            }
            startTime = SystemClock.elapsedRealtime();
            running = true;
            thread = new Thread(this, TAG);
            thread.start();
            return null;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[4096];
            while (running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    failed = true;
                    break;
                }
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    failed = true;
                    break;
                }
                if (read == 0) {
                    Thread.yield();
                }
            }
        }

        /** Stops, closes the file and gives the recording's length in ms. */
        int stop() {
            running = false;
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            close();
            return (int) (SystemClock.elapsedRealtime() - startTime);
        }

        private void close() {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
