/*
 * Recording contract returned by PrivacyApi.createAudioRecord; each read fills a short or byte
 * array from a given offset.
 */
package com.meituan.android.privacy.interfaces;

public interface AudioRecorder2 {

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void release();

    int read(short[] audioData, int offsetInShorts, int sizeInShorts);

    int read(byte[] audioData, int offsetInBytes, int sizeInBytes);
}
