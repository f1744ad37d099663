/*
 * Wraps one AudioRecord created in the constructor. If creation throws, the recorder is null and
 * each call degrades. start throws IllegalStateException, stop and release do nothing, and both
 * read overloads return AudioRecord.ERROR_INVALID_OPERATION.
 */
package com.meituan.android.privacy.interfaces.def;

import android.media.AudioRecord;

import com.meituan.android.privacy.interfaces.AudioRecorder2;

/**
 * Used when no privacy implementation is registered: the system audio recorder.
 */
public class DefaultAudioRecorder implements AudioRecorder2 {
    private final AudioRecord record;

    public DefaultAudioRecorder(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        AudioRecord created;
        try {
            // Bad parameters make AudioRecord throw a RuntimeException such as
            // IllegalArgumentException. That exception is caught so that construction itself never
            // fails.
            created = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        } catch (RuntimeException e) {
            created = null;
        }
        this.record = created;
    }

    @Override
    public void start() throws IllegalStateException {
        // Only start reports the missing recorder. Without the throw, a caller would never learn
        // that nothing is recording.
        if (record == null) {
            throw new IllegalStateException("no audio recorder");
        }
        record.startRecording();
    }

    @Override
    public void stop() throws IllegalStateException {
        if (record != null) {
            record.stop();
        }
    }

    @Override
    public void release() {
        if (record != null) {
            record.release();
        }
    }

    @Override
    public int read(short[] audioData, int offsetInShorts, int sizeInShorts) {
        return record == null ? AudioRecord.ERROR_INVALID_OPERATION : record.read(audioData, offsetInShorts, sizeInShorts);
    }

    @Override
    public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        return record == null ? AudioRecord.ERROR_INVALID_OPERATION : record.read(audioData, offsetInBytes, sizeInBytes);
    }
}
