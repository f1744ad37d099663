/*
 * Wraps raw PCM chunks in WAV form. Each encode call builds a 44-byte header sized for that chunk
 * through the nested header class and the shared converter. It writes the header and then the data
 * into a reused in-memory buffer and returns the result. The buffer is the only state kept between
 * calls, and finish releases it, so encode must not be called after finish.
 */
package com.meituan.msi.api.record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * @Description wav 格式编码
 */
public final class WavEncoder implements AudioEncoder {
    public int sampleRate = 0;
    public int bitsPerSample = 16;
    // monaural 单声道(MONO)  1
    // steoro  双声道(立体声)  2
    public int channels = 0;
    public ByteArrayOutputStream buffer;

    public WavEncoder(int sampleRate, int channelConfig, int field) {
        this.sampleRate = sampleRate;
        this.bitsPerSample = 16;
        this.channels = field;
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public final byte[] encode(byte[] data) throws Exception {
        // The size passed is the chunk plus the header, so the header's data size works out to
        // data.length: a 1000-byte chunk gives a file size of 1044 and a data size of 1000.
        byte[] header = buildHeader(data.length + 44, sampleRate, channels, bitsPerSample);
        // 追加数据到buffer
        buffer.reset();
        buffer.write(header);
        buffer.flush();
        buffer.write(data, 0, data.length);
        buffer.flush();
        // The buffer is reset per call, so each call returns only this chunk's header and data.
        return buffer.toByteArray();
    }

    @Override
    public final void finish() {
        // Closing and nulling the buffer makes any later finish call do nothing.
        try {
            if (buffer != null) {
                buffer.close();
                buffer = null;
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }

    private byte[] buildHeader(int PCMSize, int SampleRate, int Channels, int BitsPerSample){
        return new WavHeader(PCMSize, SampleRate, (short)Channels, (short)BitsPerSample).toBytes();
    }

    static final class WavHeader
    {
        public String riffId = "RIFF";
        public int fileSize = 0;
        public String waveId = "WAVE";
        public String fmtId = "fmt ";
        public int fmtSize = 16;
        public short audioFormat = 1;
        public short channels = 0;
        public int sampleRate = 0;
        public int byteRate = 0;
        public short blockAlign = 0;
        public short bitsPerSample = 0;
        public String dataId = "data";
        public int dataSize = 0;

        public WavHeader(int fileSize, int sampleRate, short channels, short bitsPerSample) {
            this.fileSize = fileSize;
            this.channels = channels;
            this.sampleRate = sampleRate;
            // For 16000 Hz, 16 bits and one channel, this gives 16000*16/8*1 = 32000 bytes per
            // second, and the next line gives a block align of 2.
            this.byteRate = sampleRate * bitsPerSample / 8 * channels;
            this.blockAlign = (short)(channels * bitsPerSample / 8);
            this.bitsPerSample = bitsPerSample;
            this.dataSize = fileSize - 44;
        }

        public final byte[] toBytes() {
            // Fields are written in a fixed order, 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44 bytes, which
            // matches the 44 added in encode; the format size and format code are written as the
            // literals 16 and 1, not taken from the fields.
            byte[] ret = ByteConverter.toBytes("RIFF");
            ret = concat(ret, ByteConverter.toBytes(fileSize));
            ret = concat(ret, ByteConverter.toBytes("WAVE"));
            ret = concat(ret, ByteConverter.toBytes("fmt "));
            ret = concat(ret, ByteConverter.toBytes(16));
            ret = concat(ret, ByteConverter.toBytes((short) 1));
            ret = concat(ret, ByteConverter.toBytes(channels));
            ret = concat(ret, ByteConverter.toBytes(sampleRate));
            ret = concat(ret, ByteConverter.toBytes(byteRate));
            ret = concat(ret, ByteConverter.toBytes(blockAlign));
            ret = concat(ret, ByteConverter.toBytes(bitsPerSample));
            ret = concat(ret, ByteConverter.toBytes("data"));
            ret = concat(ret, ByteConverter.toBytes(dataSize));
            return ret;
        }

        private byte[] concat(byte[] first, byte[] second){
            // Each call allocates a new array holding both inputs, so building one header takes
            // twelve such copies.
            byte[] ret = new byte[first.length + second.length];
            System.arraycopy(first, 0, ret, 0, first.length);
            System.arraycopy(second, 0, ret, first.length, second.length);
            return ret;
        }
    }
}
