package com.meituan.android.yoda.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the voice print from the microphone as 16 kHz mono 16-bit PCM into the cache folder
 * (voiceprint.pcm) while the user holds the record button. stop(true) drops the recording,
 * stop(false) keeps it.
 */
public class AudioRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final String FILE_NAME = "voiceprint.pcm";

    /** Told the loudness of each read chunk, in dB. */
    public interface VolumeDBCallback {
        void onCallback(double volumeDb);
    }

    private final File file;
    private volatile boolean recording;
    private Thread worker;
    private AudioRecord audioRecord;

    public AudioRecorder(Context context) {
        this.file = new File(context.getCacheDir(), FILE_NAME);
    }

    public synchronized void start() {
        if (recording) {
            return;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            // No microphone, or no permission to it: nothing is recorded.
            if (audioRecord != null) {
                audioRecord.release();
            }
            audioRecord = null;
            return;
        }
        recording = true;
        final AudioRecord record = audioRecord;
        final byte[] buffer = new byte[bufferSize];
        worker = new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                recording = false;
            }
        }, "yoda-audio-recorder");
        worker.start();
    }

    /** Stops recording; with cancel the recording is deleted. */
    public synchronized void stop(boolean cancel) {
        recording = false;
        if (worker != null) {
            try {
                worker.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (cancel) {
            file.delete();
        }
    }
}
