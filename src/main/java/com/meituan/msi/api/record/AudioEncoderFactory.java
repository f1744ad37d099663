/*
 * Picks an AudioEncoder by a case-insensitive format string: "aac" and "wav" get their own
 * encoders, and any other value, including null, falls back to an encoder that returns data
 * unchanged.
 */
package com.meituan.msi.api.record;

/**
 * @Description 编码工厂类
 */
public final class AudioEncoderFactory {
    public static AudioEncoder createEncoder(String format, int audioSource, int channelConfig, int encodingBitRate) {
        if ("aac".equalsIgnoreCase(format)) {
            return new AacEncoder(audioSource, channelConfig, encodingBitRate);
        } else if ("wav".equalsIgnoreCase(format)) {
            return new WavEncoder(audioSource, channelConfig, encodingBitRate);
        } else {
            return new PassThroughEncoder(audioSource, channelConfig, encodingBitRate);
        }
    }
}
