/*
 * Turns NV21 camera frames into H.264 with MediaCodec and hands the encoded stream to MediaUtil,
 * which writes it to the path given to StartEncoderThread. Producers call putYUVData, which fills
 * the static YUVQueue. The encoder thread polls that queue, rotates each frame 270 degrees,
 * converts it to the color layout the encoder accepts, queues it and drains the encoder's output.
 * The constructor creates and starts the codec, StartEncoderThread then sets mMediaUtil, and
 * StopThread releases both. YUVQueue is static, so every instance shares the same frames.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.sankuai.android.jarvis.Jarvis;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public class AvcEncoderOld {
    public static final String TAG = "MeidaCodec";

    public MediaUtil mMediaUtil;
    /**
     * Used only by createfile, which deletes a leftover file of this name in the parent of the
     * storage directory.
     */
    public static String h264File = "temp.h264";
    public static String mp4File = "temp.mp4";
    public WeakReference<Context> contextWeakReference;
    public BufferedOutputStream outputStream;

    /**
     * Read once when YUVQueue is built, so assigning it later does not resize the queue; the limit
     * in putYUVData is a separate literal 10.
     */
    public static int yuvqueuesize = 10;
    //待编码视频缓冲队列，静态成员，轮询使用外部数据
    public static ArrayBlockingQueue<byte[]> YUVQueue = new ArrayBlockingQueue<>(yuvqueuesize);
    //编码器
    public MediaCodec mediaCodec;
    /**
     * Volatile so the encoder thread sees the false written by StopThread. The loop checks it at
     * its head and again after taking the lock.
     */
    public volatile boolean isRuning = false;
    public int m_width;
    public int m_height;
    public int m_framerate;
    /**
     * MediaCodec takes this timeout in microseconds, so each wait for output lasts at most 12 ms.
     */
    public int TIMEOUT_USEC = 12000;

    /**
     * Holds the last output buffer whose flags equal 2, the codec-config flag, that is, the
     * stream's parameter sets.
     */
    public byte[] configbyte;

    /**
     * Width and height go in swapped because frames are rotated 270 degrees before encoding: a
     * 640x480 input is encoded as 480 wide by 640 tall. The bit rate is width*height*5, which is
     * 1,536,000 bit/s for 640x480, and a key frame is requested every second.
     */
    public AvcEncoderOld(WeakReference<Context> contextWeakReference, int width, int height, int framerate, int bgr) {
        this.contextWeakReference = contextWeakReference;
        m_width = width;
        m_height = height;
        m_framerate = framerate;
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, height, width);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, getSupportColorFormat());
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 5);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        try {
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If creating the encoder threw, mediaCodec stays null and is never configured or started.
        if (mediaCodec != null) {
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
        }
        createfile();
    }

    /**
     * Returns YUV420 semi-planar or planar, whichever appears first in the color formats of the
     * first encoder that lists video/avc. It falls back to semi-planar when there is no such
     * encoder, no capabilities, or neither format. The encoding loop calls it again, so the
     * conversion it picks matches the format configured here.
     */
    private int getSupportColorFormat() {
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            boolean isFound = false;
            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length && !isFound; j++) {
                if (types[j].equals("video/avc")) {
                    isFound = true;
                }
            }
            if (!isFound) {
                continue;
            }
            codecInfo = info;
        }
        if (codecInfo == null) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
        if (capabilities == null) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            new StringBuilder("MediaCodecInfo COLOR FORMAT :").append(capabilities.colorFormats[i]);
            if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar ||
                    capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)
                return capabilities.colorFormats[i];
        }
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    }

    /**
     * 向录像队列添加一帧数据
     */
    public void putYUVData(byte[] buffer, int length) {
        // When 10 frames are waiting, the oldest is polled out first so the newest fits; add
        // throws on a full queue, and the empty catch would swallow that.
        try{
            if (YUVQueue.size() >= 10) {
                YUVQueue.poll();
            }
            YUVQueue.add(buffer);
        }catch (Exception e){
        }
    }

    /**
     * Makes sure the storage directory exists, then deletes h264File from that directory's parent.
     * Any exception is only printed.
     */
    private  void createfile() {
        try {

            if (contextWeakReference != null && contextWeakReference.get() != null){
                File filePath = CIPStorageCenter.requestFilePath(contextWeakReference.get(), "yodaVerify/facedetection", null);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }

                File f = new File(filePath.getParent(), h264File);
                if (f.exists()){
                    f.delete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The steps share one try, so a failure in stop skips both releases. mMediaUtil is null if
     * StartEncoderThread never ran.
     */
    private void StopEncoder() {
        try {
            mediaCodec.stop();
            mediaCodec.release();
            mMediaUtil.release();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag first, then takes the same lock the loop holds for each frame. Release
     * therefore waits for the frame in progress, and the loop's recheck after taking the lock
     * keeps it off a released codec.
     */
    public void StopThread(){
        isRuning = false;
        try {
            synchronized (this) {
                StopEncoder();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * mMediaUtil must be set before the thread starts, because the drain loop adds tracks to it
     * and writes to it.
     */
    public void StartEncoderThread(String path) {
        mMediaUtil = MediaUtil.getDefault();
        mMediaUtil.setVideoPath(path);
        // Inside this lambda, this is the encoder instance, so its synchronized blocks use the
        // same monitor as StopThread.
        Thread encoderThread = Jarvis.newThread("yoda_voice_record", () -> {
            isRuning = true;
            byte[] input = null;
            long pts = 0;
            boolean isIframe = false;
            boolean start = false;
            int colorFormat = getSupportColorFormat();
            while (isRuning) {
                if (YUVQueue != null && YUVQueue.size() > 0) {
                    input = YUVQueue.poll();
                    // Sized for 4:2:0, that is, width*height*3/2, or 460,800 bytes for 640x480.
                    // Rotation keeps the pixel count, so the conversions' frameSize still fits.
                    byte[] yuv420sp = new byte[m_width * m_height * 3 / 2];
                    try{
                        // If a step throws, input keeps the last array assigned and is still fed
                        // to the encoder.
                        input = rotateYUV420Degree270(input, m_width, m_height);
                        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                            NV21ToI420(input, yuv420sp, m_width, m_height);
                        } else {
                            NV21ToNV12Simple(input, yuv420sp, m_width, m_height);
                        }
                        input = yuv420sp;
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogTracker.trace(TAG, e.getMessage(), true);
                    }
                }
                // input is reset to null after each frame, so with nothing polled the thread
                // sleeps instead of re-encoding.
                if (input != null) {
                    synchronized (this) {
                    if (!isRuning) {
                        break;
                    }
                    try {
                        long startMs = System.currentTimeMillis();
                        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
                        // A timeout of -1 blocks until an input buffer is free.
                        int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
                        if (inputBufferIndex >= 0) {
                            long presentationTime = computePresentationTime(pts);
                            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                            inputBuffer.clear();
                            inputBuffer.put(input);
                            mediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, presentationTime, 0);
                            // Counts only frames actually queued, so timestamps stay evenly spaced
                            // when no input buffer was obtained.
                            pts += 1;
                        }
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        int outputBufferIndex;
                        // The INFO_ codes are negative, so the loop ends on try-again,
                        // buffers-changed or format-changed. Output still pending is drained after
                        // the next frame.
                        do {
                            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
                            if (outputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                    // From Lollipop on, buffers are fetched by index, so only
                                    // older releases need the refreshed array.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                        outputBuffers = mediaCodec.getOutputBuffers();
                                    }
                                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                    synchronized(this) {
                                        MediaFormat videoFormat = mediaCodec.getOutputFormat();
                                        mMediaUtil.addTrack(videoFormat, true);
                                    }
                                } else {
                                    // Adds the video track from the current output format if no
                                    // format-changed event came first.
                                    if (!mMediaUtil.isAddVideoTrack()) {
                                        synchronized(this) {
                                            MediaFormat videoFormat = mediaCodec.getOutputFormat();
                                            mMediaUtil.addTrack(videoFormat, true);
                                        }
                                    }
                                    ByteBuffer outputBuffer;
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                        outputBuffer = outputBuffers[outputBufferIndex];
                                    } else {
                                        outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                                    }
                                    // On KitKat and earlier the buffer's window is set here from
                                    // bufferInfo, so only the valid bytes are read.
                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                        outputBuffer.position(bufferInfo.offset);
                                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                    }
                                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                        isIframe = true;
                                    }
                                    // isIframe latches on the first key frame, and nothing reaches
                                    // the muxer before it, so the written stream starts at a key
                                    // frame.
                                    if (isIframe && !start) {
                                        start = true;
                                        mMediaUtil.putStrem(outputBuffer, bufferInfo, true);
                                    } else if (start) {
                                        new StringBuilder("编码混合,视频普通帧数据(B帧,P帧)").append(bufferInfo.size);
                                        mMediaUtil.putStrem(outputBuffer, bufferInfo, true);
                                    }

                                    byte[] outData = new byte[bufferInfo.size];
                                    outputBuffer.get(outData);
                                    // The equality tests match only a buffer flagged solely as
                                    // codec config (2) or solely as key frame (1).
                                    if (bufferInfo.flags == 2) {
                                        configbyte = new byte[bufferInfo.size];
                                        configbyte = outData;
                                    } else if (bufferInfo.flags == 1) {
                                        byte[] keyframe = new byte[bufferInfo.size + configbyte.length];
                                        System.arraycopy(configbyte, 0, keyframe, 0, configbyte.length);
                                        System.arraycopy(outData, 0, keyframe, configbyte.length, outData.length);
                                    }
                                    // false returns the buffer to the codec without rendering it
                                    // to a surface.
                                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                                }
                            }
                        } while (outputBufferIndex >= 0);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    }
                    input = null;
                } else {
                    try {
                        // Idles while no frame is waiting.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        encoderThread.start();
    }

    /**
     * NV21 stores interleaved V,U pairs after the Y plane, while I420 stores a full U plane and
     * then a V plane. For a 4x2 frame, frameSize is 8: at i=0, U comes from byte 9 and V from byte
     * 8; at i=1, U comes from byte 11 and V from byte 10.
     */
    private void NV21ToI420(byte[] nv21Bytes, byte[] i420Bytes, int width, int height) {
        if (nv21Bytes == null || i420Bytes == null) {
            new StringBuilder("NV21ToI420: null parameter, nv21=")
                    .append(nv21Bytes == null)
                    .append(", i420=")
                    .append(i420Bytes == null);
            return;
        }

        int frameSize = width * height;
        System.arraycopy(nv21Bytes, 0, i420Bytes, 0, frameSize);// Y

        for (int i = 0; i < frameSize / 4; i++) {
            i420Bytes[frameSize + i] = nv21Bytes[frameSize + i * 2 + 1];// Cb(u)
            i420Bytes[frameSize + i + (frameSize / 4)] = nv21Bytes[frameSize + i * 2];// Cr(v)
        }
    }

    /**
     * Copies Y unchanged and swaps each chroma pair, turning V,U into U,V. The loop's frameSize/2
     * bytes cover the whole chroma area: bytes 8 to 11 for 4x2.
     */
    private void NV21ToNV12Simple(byte[] nv21Bytes, byte[] nv12Bytes, int width, int height) {
        if (nv21Bytes == null || nv12Bytes == null) {
            return;
        }

        int frameSize = width * height;

        System.arraycopy(nv21Bytes, 0, nv12Bytes, 0, frameSize);

        for (int i = 0; i < frameSize / 2; i += 2) {
            nv12Bytes[frameSize + i] = nv21Bytes[i + frameSize + 1];
            nv12Bytes[i + frameSize + 1] = nv21Bytes[i + frameSize];
        }
    }

    /**
     * Rotates clockwise by 90 degrees while converting. For width 4 and height 2, the first output
     * bytes are source 4 then 0: column 0 read from bottom to top.
     */
    private void NV21ToNV12Rotate90(byte[] nv21Bytes, byte[] nv12Bytes, int width, int height) {
        if (nv21Bytes == null || nv12Bytes == null) {
            return;
        }

        int frameSize = width * height;

        // Rotate the Y luma
        int k = 0;
        for (int col = width; col > 0; col--) {
            for (int row = height; row > 0; row--) {
                nv12Bytes[k] = nv21Bytes[width * row - col];
                k++;
            }
        }

        // Rotate the interleaved chroma, swapping V and U
        int nPos = height;
        int i = frameSize;
        while (i < frameSize * 3 / 2) {
            for (int j = 0; j < width / 2; j++) {
                int dstPos = frameSize + nPos + j * height;
                nv12Bytes[dstPos - 2] = nv21Bytes[i + 1];
                nv12Bytes[dstPos - 1] = nv21Bytes[i];
                i += 2;
            }
            nPos -= 2;
        }
    }

    /**
     * Rotates an NV21 frame 270 degrees clockwise. Each output row is a source column, from the
     * rightmost to the leftmost, read top to bottom. For 4x2, Y comes out as 3,7,2,6,1,5,0,4.
     */
    private byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
        if (data == null) {
            return null;
        }

        byte[] yuv = new byte[imageWidth*imageHeight*3/2];

        // Rotate the Y luma
        int i = 0;
        for(int x = imageWidth-1; x >= 0; x--) {
            for(int y = 0; y < imageHeight; y++) {
                int sPosY = y*imageWidth+x;
                if(sPosY >= data.length) {
                    break;
                }

                yuv[i] = data[sPosY];
                i++;
            }
        }

        // Rotate the U and V color components
        i = imageHeight*imageWidth;
        // Walks chroma pairs from the right and keeps their V,U order, so the result is still
        // NV21. The bounds checks stop only the inner loop, leaving zeros when the input is short.
        for(int x = imageWidth-1; x > 0; x=x-2) {
            for(int y = 0; y < imageHeight/2; y++) {
                int sPosUV = imageHeight*imageWidth+y*imageWidth+x-1;
                if(sPosUV >= data.length) {
                    break;
                }

                yuv[i] = data[sPosUV];
                i++;
                if(sPosUV + 1 >= data.length) {
                    break;
                }
                yuv[i] = data[sPosUV + 1];
                i++;
            }
        }

        return yuv;
    }

    /**
     * Gives the timestamp in microseconds: 132 + frameIndex*1000000/m_framerate. At 30 fps, frame
     * 3 gets 132 + 100000 = 100132. Multiplying before dividing keeps whole-frame precision, and a
     * frame rate of 0 throws ArithmeticException inside the loop's catch.
     */
    private final long computePresentationTime(long frameIndex) {
        return 132 + frameIndex * 1000000 / m_framerate;
    }
}
