/*
 * Starts one platform encoder in the constructor and keeps it in codec for the object's life. Each
 * encode call feeds in one chunk and drains whatever frames are ready, so a frame may come out one
 * call later. writeAdtsHeader builds each frame's 7-byte header from sampleRate and channels, so
 * those fields must stay as set. finish releases the encoder, and encode throws after it.
 */
package com.meituan.msi.api.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * AAC (LC) encoding of 16-bit PCM with the platform's encoder; each output frame gets an ADTS
 * header so the chunks can be written one after another as an .aac stream.
 */
public final class AacEncoder implements AudioEncoder {
    private static final String MIME = "audio/mp4a-latm";
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};

    public int sampleRate;
    public int channels;
    public MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public AacEncoder(int sampleRate, int channels, int bitRate) {
        this.sampleRate = sampleRate;
        // Any count but 2 is encoded as mono, and the ADTS header uses this same value.
        this.channels = channels == 2 ? 2 : 1;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MIME, sampleRate, this.channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            // A failed setup is not thrown here; it shows up later, when encode throws.
            codec = null;
        }
    }

    @Override
    public final byte[] encode(byte[] data) throws Exception {
        if (codec == null) {
            throw new IllegalStateException("aac encoder unavailable");
        }
        // Waits at most 10 ms for a free input buffer; if none comes, this chunk is not queued.
        int inIndex = codec.dequeueInputBuffer(10000);
        if (inIndex >= 0) {
            ByteBuffer in = codec.getInputBuffer(inIndex);
            in.clear();
            in.put(data);
            // The presentation time is in microseconds, taken from the clock when the chunk is
            // queued.
            codec.queueInputBuffer(inIndex, 0, data.length, System.nanoTime() / 1000, 0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int outIndex = codec.dequeueOutputBuffer(info, 0);
        while (outIndex >= 0) {
            // Codec-config buffers are skipped, because the ADTS header carries that setup.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                byte[] frame = new byte[info.size + 7];
                writeAdtsHeader(frame, frame.length);
                buffer.position(info.offset);
                buffer.get(frame, 7, info.size);
                out.write(frame);
            }
            // Each dequeued buffer is released, kept or skipped; otherwise the encoder runs out of
            // output buffers.
            codec.releaseOutputBuffer(outIndex, false);
            outIndex = codec.dequeueOutputBuffer(info, 0);
        }
        return out.toByteArray();
    }

    @Override
    public final void finish() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            // Nulling codec makes a second finish a no-op, and makes encode throw.
            codec = null;
        }
    }

    private void writeAdtsHeader(byte[] packet, int packetLength) {
        int profile = 2; // AAC LC
        // The index of sampleRate in SAMPLE_RATES; an unlisted rate falls back to 4, the slot of
        // 44100.
        int freqIndex = 4;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                freqIndex = i;
                break;
            }
        }
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        packet[2] = (byte) (((profile - 1) << 6) + (freqIndex << 2) + (channels >> 2));
        // The 13-bit frame length is split across three bytes. For 300: byte 3 gets 0, byte 4 gets
        // 37, and byte 5 gets 4<<5 plus 0x1F, which is 159.
        packet[3] = (byte) (((channels & 3) << 6) + (packetLength >> 11));
        packet[4] = (byte) ((packetLength & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLength & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
