/*
 * Turns a stream of NV21-style YUV frames into an H.264 video through three stages that share one
 * instance. putYUVData stamps each incoming frame with a capture time and pushes it into a bounded
 * queue, dropping the oldest queued frame when the queue is full or the heap runs low. A writer
 * thread drains the queue into a temporary file in fixed-size slots. An encoder thread reads the
 * slots back in order, rotates and converts each frame, feeds MediaCodec, and passes encoded
 * buffers to MediaUtil. StartEncoderThread creates the queue, timestamp list, codec and files that
 * the other methods depend on. StopThread ends a session: the encoder finishes the buffered
 * frames, then fires the completion listener, which releases the codec, the files and MediaUtil.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.yoda.horn.YodaHornConfigManager;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * getInstance lazily creates one shared instance. Its public fields hold per-session state, which
 * init and StartEncoderThread reset at the start of each recording.
 */
public class AvcEncoder {

    /**
     * Name of a file that createfile deletes from the parent of the storage directory before each
     * session.
     */
    public static String h264File = "temp.h264";
    /**
     * Wait in microseconds for each dequeueOutputBuffer call; the constructor sets 12000, which is
     * 12 ms.
     */
    public int TIMEOUT_USEC;
    public MediaCodec mediaCodec;
    public int m_width;
    public int m_height;
    public int m_framerate;
    /**
     * Holds the bytes of the last output buffer whose flags equal exactly
     * BUFFER_FLAG_CODEC_CONFIG.
     */
    public byte[] configbyte;
    /**
     * Loop flag of the encoder thread. It is true from that thread's start until it finishes or
     * stopRelease clears it, and StartEncoderThread checks it to tear down a session that is still
     * running.
     */
    public volatile boolean isRuning;
    /**
     * Static capacity, recomputed by initQueue for every session; putYUVData compares the queue
     * size against it to decide when to drop a frame.
     */
    public static int yuvqueuesize = 10;
    /**
     * Frames handed in by putYUVData that the writer thread has not yet moved to the temporary
     * file.
     */
    public ArrayBlockingQueue<byte[]> YUVQueue;
    /**
     * The writer and the reader open the same temporary file; slot n starts at byte n *
     * FRAME_SIZE.
     */
    public volatile RandomAccessFile mYUVWriter;
    public volatile RandomAccessFile mYUVReader;
    /**
     * Bytes in one YUV 4:2:0 frame: width * height luma bytes plus half that again for chroma. For
     * 640x480 that is 307200 + 153600 = 460800.
     */
    public int FRAME_SIZE;
    /**
     * Number of slots written so far. Only the writer thread increments it, and only after write
     * returns, so every slot index below it holds a written frame.
     */
    public volatile long mYUVDataCount = 0;
    /**
     * Next slot the encoder thread reads. The encoder waits while this equals mYUVDataCount.
     */
    public volatile long mYUVReadCount = 0;
    public volatile boolean isDataWriteThreadRunning = false;
    /**
     * Set by StopThread. Once it is true, the writer exits when the queue is empty, and the
     * encoder finishes when it has caught up and the writer has stopped.
     */
    public volatile boolean isStopPreview = false;
    /**
     * Holds the wrapper that StopThread installs. The encoder thread fires it on normal
     * completion; StopThread and StartEncoderThread fire it directly for an early teardown. The
     * wrapper clears this field when it has run.
     */
    public volatile AvcEncoder.OnEncodeListener mEncodeListener;
    public WeakReference<Context> contextWeakReference;
    public File mTempYUVFile;
    public MediaUtil mMediaUtil;
    public static final String TAG = "MeidaCodec";
    /**
     * Capture times in microseconds, one per frame accepted by putYUVData, minus the entries of
     * dropped frames. Entries are not removed when frames are written, so index n lines up with
     * the nth frame queued to the codec.
     */
    public List<Long> ptsRecord;
    /**
     * Capture time in microseconds of the first frame of the session. A value of 0 means no frame
     * has arrived yet, so the first frame gets pts 0.
     */
    public long startPtsTime = 0;
    public List<Long> benchmarkPtsList = new ArrayList<>();
    public static final int BENCHMARK_FPS_THRESHOLD = 25;
    public static final long BENCHMARK_INTERVAL_THRESHOLD = (long)(1000000.0 / 25);
    public static final int BENCHMARK_FRAME_COUNT = 10;
    /**
     * MIN_QUEUE_SIZE and MAX_QUEUE_SIZE clamp the value from adjustQueueSize, so the queue always
     * holds between 10 and 30 frames.
     */
    public static final int MIN_QUEUE_SIZE = 10;
    public static final int MAX_QUEUE_SIZE = 30;
    public MediaFormat mediaFormat;
    /**
     * Counts passes through the drop branch of putYUVData. It is reset per session and logged by
     * StopEncoder.
     */
    public int discardFPSCount;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When PatchProxy reports that changeQuickRedirect supports this call, the dispatched call
     * replaces the body and returns early; most methods here open with the same guard.
     */
    public AvcEncoder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9216314)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9216314);
            return;
        }
        this.isRuning = false;
        this.TIMEOUT_USEC = 12000;
        this.discardFPSCount = 0;
    }

    /**
     * Must run after m_width and m_height are set, because adjustQueueSize sizes the queue from
     * the frame size. Building a new queue also discards any frames left over from the previous
     * session.
     */
    private void initQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4996255)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4996255);
            return;
        }

        // The result goes into the static field so that the full-queue check in putYUVData uses
        // the same capacity as the queue built here.
        yuvqueuesize = adjustQueueSize();
        LogTracker.trace(TAG, "--VATLog adjustQueueSize:" + yuvqueuesize, true);
        YUVQueue = new ArrayBlockingQueue<>(yuvqueuesize);
    }

    public volatile static AvcEncoder sInstance = null;

    /**
     * Double-checked locking. The volatile sInstance ensures that a thread seeing a non-null value
     * sees a fully constructed instance, and the second null check inside the lock stops two
     * threads from both creating one.
     */
    public static AvcEncoder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5519474)) {
            return (AvcEncoder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5519474);
        }
        if (sInstance == null) {
            synchronized (AvcEncoder.class) {
                if (sInstance == null) {
                    sInstance = new AvcEncoder();
                }
            }
        }
        return sInstance;
    }

    private void init(WeakReference<Context> contextWef, int bufferWidth, int bufferHeight, int fps, int modRotation) {

        if (PatchProxy.isSupport(new Object[]{contextWef, bufferWidth, bufferHeight, fps, modRotation}, this, changeQuickRedirect, 14762637)) {
            PatchProxy.accessDispatch(new Object[]{contextWef, bufferWidth, bufferHeight, fps, modRotation}, this, changeQuickRedirect, 14762637);

            return;
        }

        // An existing codec is stopped and released before a new one is configured. Any exception
        // is logged and the reference is dropped regardless.
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
                mediaCodec.release();
            } catch (Exception e) {
                LogTracker.trace(TAG, "init, release old mediaCodec failed: " + e.getMessage(), true);
            }
            mediaCodec = null;
        }

        contextWeakReference = contextWef;
        m_width = bufferWidth;
        m_height = bufferHeight;
        m_framerate = fps;
        // FRAME_SIZE must be set before initQueue, since the queue-size calculation and the slot
        // offsets in the temporary file both depend on it.
        FRAME_SIZE = m_width * m_height * 3 / 2;
        initQueue();

        // Wrapped as a synchronized list because putYUVData adds and removes entries on the
        // caller's thread while the encoder thread reads them through computePresentationTime.
        ptsRecord = Collections.synchronizedList(new ArrayList<Long>());
        // Width and height are swapped because the encoder thread rotates every frame by 270
        // degrees, turning a width x height frame into height x width. For example, 640x480
        // buffers are encoded as 480 wide by 640 high.
        mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, bufferHeight, bufferWidth);
        // This color format must match the conversion the encoder thread picks. Both come from
        // getSupportColorFormat, which scans the same codec list each time.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, getSupportColorFormat());
        // Bit rate is two bits per pixel per second of frame area; for 640x480 that is 614400
        // bits/s.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bufferWidth * bufferHeight * 2);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        // KEY_I_FRAME_INTERVAL is in seconds, so a key frame is requested every 10 seconds.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        mediaFormat.setInteger(MediaFormat.KEY_QUALITY, 1);

        try {
            mediaCodec = MediaCodec.createEncoderByType("video/avc");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The codec is configured as an encoder with no output surface and no crypto. start must
        // follow configure before any buffer can be dequeued.
        mediaCodec.configure(mediaFormat, null, null,
                MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        createfile();
    }

    /**
     * 根据APP可用内存动态调整队列大小
     *
     * @return 建议的队列大小
     */
    private int adjustQueueSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9780209)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9780209);
        }
        try {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory(); // 应用最大内存
            long usedMemory = runtime.totalMemory() - runtime.freeMemory(); // 已使用内存
            long availableMemory = maxMemory - usedMemory; // 真正可用内存

            // 按照虚拟机内存计算可用的内存大小
            long reservedMemory = (long) (maxMemory * 0.5);
            // Half of the max heap is held back, and the rest of the free heap is split into
            // frames. For example, with a 256 MB max and 64 MB used, 192 MB is free and 128 MB is
            // reserved, which leaves 64 MB. A 1280x720 frame is 1382400 bytes, so 48 frames would
            // fit, clamped to 30. A negative remainder gives a negative count, which is clamped up
            // to 10.
            long availableForQueue = availableMemory - reservedMemory;

            // 计算每帧大小 (YUV格式)
            long frameSize = (long) (m_width * m_height * 1.5);

            // 计算理论上可支持的最大缓冲区数量
            int theoreticalBuffers = (int) (availableForQueue / frameSize);

            // 确保队列大小在合理范围内
            int bufferSize = Math.max(Math.min(theoreticalBuffers, MAX_QUEUE_SIZE), MIN_QUEUE_SIZE);

            // 打印详细的内存信息
            String memoryInfo = String.format(
                    "--VATLog App Memory calculation results:\n" +
                            "Frame size: %.2f KB\n" +
                            "App max memory: %.2f MB\n" +
                            "App used memory: %.2f MB\n" +
                            "Actual available memory: %.2f MB\n" +
                            "Reserved memory(50%%): %.2f MB\n" +
                            "Available memory for queue: %.2f MB\n" +
                            "Theoretical max queue size: %d\n" +
                            "Final queue size: %d",
                    frameSize / 1024.0,
                    maxMemory / (1024.0 * 1024),
                    usedMemory / (1024.0 * 1024),
                    availableMemory / (1024.0 * 1024),
                    reservedMemory / (1024.0 * 1024),
                    availableForQueue / (1024.0 * 1024),
                    theoreticalBuffers,
                    bufferSize
            );

            LogTracker.trace(TAG, memoryInfo, true);

            return bufferSize;
        } catch (Exception e) {
            // A zero frame size makes the long division throw ArithmeticException, which lands
            // here and yields the minimum size of 10.
            LogTracker.trace(TAG, "adjustQueueSize failed: " + e.getMessage(), true);
            return MIN_QUEUE_SIZE;
        }
    }

    /**
     * Takes the first encoder in MediaCodecList that lists video/avc. It walks that encoder's
     * color formats in the order it reports them and returns the first one that is YUV420Planar or
     * YUV420SemiPlanar. If semi-planar appears before planar, semi-planar wins.
     */
    private int getSupportColorFormat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5926197)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5926197);
        }
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        // The loop condition ends the scan as soon as codecInfo is set, so later matching encoders
        // are ignored.
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            boolean isFound = false;
            for (String type : info.getSupportedTypes()) {
                if (type.equals("video/avc")) {
                    LogTracker.trace(TAG, "found", true);
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                continue;
            }
            codecInfo = info;
        }

        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
        if (capabilities != null) {
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                LogTracker.trace(TAG, "MediaCodecInfo COLOR FORMAT :" + capabilities.colorFormats[i], true);
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    return capabilities.colorFormats[i];
                }
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    return capabilities.colorFormats[i];
                }
            }
        }
        // Reached when the capabilities are null or list neither format; the encoder thread then
        // uses the NV12 conversion.
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    }

    /**
     * Runs on the thread that delivers frames. It queues the buffer reference as given, without
     * copying it, and records a capture time for it. Any exception is logged and the frame is
     * lost, including the case where StartEncoderThread has not yet created the queue.
     */
    public void putYUVData(byte[] buffer, int length) {

        if (PatchProxy.isSupport(new Object[]{buffer, new Integer(length)}, this, changeQuickRedirect, 13521363)) {
            PatchProxy.accessDispatch(new Object[]{buffer, new Integer(length)}, this, changeQuickRedirect, 13521363);
            return;
        }
        try {
            // Drops the oldest queued frame when the queue is at capacity or when less than 30% of
            // the heap is left. The counter rises even when the queue was empty and poll removed
            // nothing.
            if (YUVQueue.size() >= yuvqueuesize || !checkMemoryStatus()) {
                if (YUVQueue.poll() != null) {
                    // Removes the timestamp of the frame just polled. For example, with 15
                    // timestamps recorded and 10 frames queued, the queued frames own indices 5 to
                    // 14. After the poll the queue holds 9, so the index is 15 - 9 - 1 = 5, which
                    // is the oldest queued frame.
                    int droppedIndex = ptsRecord.size() - YUVQueue.size() - 1;
                    if (droppedIndex >= 0) {
                        ptsRecord.remove(droppedIndex);
                    }
                }
                discardFPSCount++;
            }

            // The first frame fixes the session origin, so timestamps are microseconds since that
            // frame.
            if (startPtsTime == 0) {
                startPtsTime = System.nanoTime() / 1000;
            }
            // Each timestamp is kept at least one frame duration after the previous one, so
            // timestamps strictly increase. At 25 fps the duration is 40000 µs; a frame measured
            // at 95000 after a last value of 80000 is moved to 120000.
            long currentPts = System.nanoTime() / 1000 - startPtsTime;
            long frameDuration = (long) (1000000.0 / m_framerate);
            if (!ptsRecord.isEmpty()) {
                long lastPts = ptsRecord.get(ptsRecord.size() - 1);
                if (currentPts - lastPts < frameDuration) {
                    currentPts = lastPts + frameDuration;
                }
            }
            YUVQueue.add(buffer);
            ptsRecord.add(currentPts);
        } catch (Exception e) {
            LogTracker.trace(TAG, "--VATLog putYUVData:" + e.getMessage(), true);
        }
    }

    /**
     * Compares the heap still obtainable against the max heap. For example, a 256 MB max with 200
     * MB used leaves 56 MB, a ratio of about 0.22, which is below 0.3, so this returns false.
     */
    private boolean checkMemoryStatus() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8239154)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8239154);
        }
        try {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory(); // Maximum available memory
            long totalMemory = runtime.totalMemory(); 
            long freeMemory = runtime.freeMemory(); 
            long usedMemory = totalMemory - freeMemory; 
            long availableMemory = maxMemory - usedMemory; // Actual available memory
            
            double memoryRatio = (double) availableMemory / maxMemory;

            // If less than 30% of the heap is still available
            if (memoryRatio < 0.3f) {
                String memoryWarning = String.format(
                        "--VATLog Low memory warning:\n" +
                                "Available memory ratio: %.2f%%\n" +
                                "Max memory: %.2f MB\n" +
                                "Used memory: %.2f MB",
                        memoryRatio * 100,
                        maxMemory / (1024.0 * 1024),
                        usedMemory / (1024.0 * 1024)
                );
                LogTracker.trace(TAG, memoryWarning, true);
                return false;
            }
            return true;
        } catch (Exception e) {
            LogTracker.trace(TAG, "--VATLog checkMemoryStatus failed: " + e.getMessage(), true);
            // A failure counts as low memory, so putYUVData drops a frame rather than risk growing
            // the queue.
            return false;
        }
    }

    /**
     * Makes sure the storage directory returned by CIPStorageCenter exists, then deletes h264File
     * from that directory's parent, not from the directory itself. Nothing happens when the
     * context has been collected.
     */
    private void createfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13916189)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13916189);
            return;
        }
        try {
            if (contextWeakReference != null && contextWeakReference.get() != null) {
                File fatherDir = CIPStorageCenter.requestFilePath(contextWeakReference.get(), "yodaVerify/facedetection", null);
                if (!fatherDir.exists()) {
                    fatherDir.mkdirs();
                }
                File file = new File(fatherDir.getParent(), h264File);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the codec and MediaUtil, then empties the queue and timestamp list. Because all
     * steps share one try block, an exception in an early step skips every later one, and the
     * exception is logged.
     */
    private void StopEncoder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15745840)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15745840);
            return;
        }
        try {
            mediaCodec.stop();
            mediaCodec.release();
            mMediaUtil.release();
            YUVQueue.clear();
            printPtsStatistics();
            ptsRecord.clear();
            LogTracker.trace(TAG, "--VATLog Total number of discarded frame rates = " + discardFPSCount, true);
            System.gc();
        } catch (Exception e) {
            LogTracker.trace(TAG, "--VATLog StopEncoder failed: " + e.getMessage(), true);
        }
    }

    /**
     * Callbacks built by StopThread receive null when a session is torn down early; the caller's
     * listener is invoked only with a non-empty path.
     */
    public interface OnEncodeListener {
        /**
         * Called when encoding ends.
         *
         * @param finalFilePath path of the encoded video
         */
        void onEncodeComplete(String finalFilePath);
    }

    /**
     * A null listener with a pending wrapper forces an immediate teardown through that wrapper.
     * Any other call installs a new wrapper and only requests the stop; the wrapper fires later
     * from the encoder thread once all buffered frames are encoded.
     */
    public void StopThread(final AvcEncoder.OnEncodeListener listener) {

        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 11829700)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 11829700);
            return;
        }

        try {
            // Firing the existing wrapper with null runs stopRelease and StopEncoder right away.
            // It forwards nothing, because the path is empty, and then clears mEncodeListener.
            if (listener == null && mEncodeListener != null) {
                isStopPreview = true;
                mEncodeListener.onEncodeComplete(null);
                return;
            }

            mEncodeListener = new AvcEncoder.OnEncodeListener() {
                @Override
                public void onEncodeComplete(String filePath) {
                    stopRelease();
                    StopEncoder();
                    if (listener != null && !TextUtils.isEmpty(filePath)) {
                        listener.onEncodeComplete(filePath);
                    }
                    mEncodeListener = null;
                }
            };
            // The wrapper is assigned before the flag is set. Because both fields are volatile,
            // the encoder thread that sees isStopPreview as true also sees the new wrapper when it
            // finishes.
            isStopPreview = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing both loop flags ends the writer and encoder loops on their next check. The files
     * are then closed, and the fields are nulled so the next StartEncoderThread reopens them;
     * finally the temporary frame file is deleted.
     */
    private void stopRelease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16139458)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16139458);
            return;
        }
        try {
            isRuning = false;
            isDataWriteThreadRunning = false;
            if (mYUVReader != null) {
                mYUVReader.close();
                mYUVReader = null;
            }
            if (mYUVWriter != null) {
                mYUVWriter.close();
                mYUVWriter = null;
            }

            if (mTempYUVFile != null && mTempYUVFile.exists()) {
                mTempYUVFile.delete();
            }
        } catch (Exception e) {
            LogTracker.trace(TAG, "stopRelease failed: " + e.getMessage(), true);
        }
    }

    public void StartEncoderThread(final String voicePath, String tempMp4Path, WeakReference<Context> contextWeakReference, int bufferWidth, int bufferHeight, int fps, int modRotation) {

        if (PatchProxy.isSupport(new Object[]{voicePath, tempMp4Path, contextWeakReference, new Integer(bufferWidth), new Integer(bufferHeight), new Integer(fps), new Integer(modRotation)}, this, changeQuickRedirect, 5929041)) {
            PatchProxy.accessDispatch(new Object[]{voicePath, tempMp4Path, contextWeakReference, new Integer(bufferWidth), new Integer(bufferHeight), new Integer(fps), new Integer(modRotation)}, this, changeQuickRedirect, 5929041);
            return;
        }

        // Tears down a running session synchronously. If a wrapper was pending, StopThread(null)
        // fires it and pendingListener reads null afterwards. If none was pending,
        // StopThread(null) installs one with no caller listener, and it is fired here with null,
        // releasing everything before init runs.
        if (isRuning) {
            StopThread(null);
            AvcEncoder.OnEncodeListener pendingListener = mEncodeListener;
            if (pendingListener != null) {
                pendingListener.onEncodeComplete(null);
            }
        }
        init(contextWeakReference, bufferWidth, bufferHeight, fps, modRotation);
        try {
            LogTracker.trace(TAG, "--VATLog StartEncoderThread filePath:" + voicePath + ",tempPath:" + tempMp4Path, true);
            // The files are opened only when no writer is open. After stopRelease nulls the
            // writer, every new session gets a fresh file.
            if (mYUVWriter == null) {
                mTempYUVFile = new File(tempMp4Path);
                // An existing file is deleted and recreated empty so that no slots from an earlier
                // session are read back.
                if (mTempYUVFile.exists()) {
                    mTempYUVFile.delete();
                    mTempYUVFile.createNewFile();
                }
                // The writer is opened first because "rw" creates a missing file, while "r" throws
                // when the file does not exist.
                mYUVWriter = new RandomAccessFile(mTempYUVFile, "rw");
                mYUVReader = new RandomAccessFile(mTempYUVFile, "r");
            }
        } catch (Exception e) {
            LogTracker.trace(TAG, "StartEncoderThread failed: " + e.getMessage(), true);
        }
        // The counters and flags are reset before the threads start, so both threads begin at slot
        // 0 and the next frame restarts the timeline at pts 0.
        startPtsTime = 0;
        isStopPreview = false;
        discardFPSCount = 0;
        // voicePath is given to mMediaUtil as its video path and is also the path reported to the
        // listener on normal completion.
        mMediaUtil = MediaUtil.getDefault();
        mMediaUtil.setVideoPath(voicePath);
        mYUVDataCount = 0;
        mYUVReadCount = 0;

        // Writer thread: polls frames from the queue and writes each one to the next slot of the
        // temporary file. It loops without waiting and exits once a stop is requested and the
        // queue is empty, or when stopRelease clears its flag.
        Thread dataWriteThread = Jarvis.newThread("yoda_voice_data_write", () -> {
            if (PatchProxy.isSupport(new Object[]{AvcEncoder.this}, null, changeQuickRedirect, 15704071)) {
                PatchProxy.accessDispatch(new Object[]{AvcEncoder.this}, null, changeQuickRedirect, 15704071);
                return;
            }
            isDataWriteThreadRunning = true;
            while (isDataWriteThreadRunning) {
                if (isStopPreview && YUVQueue.size() == 0) {
                    isDataWriteThreadRunning = false;
                    break;
                }
                if (YUVQueue != null && YUVQueue.size() > 0) {
                    byte[] buffer = YUVQueue.poll();
                    if (null != buffer) {
                        try {
                            // Frame n is written at byte n * FRAME_SIZE; at 640x480, frame 3
                            // starts at 1382400. The count advances only after a successful write,
                            // so a failed frame's slot is reused by the next frame.
                            mYUVWriter.seek(mYUVDataCount * FRAME_SIZE);
                            mYUVWriter.write(buffer, 0, buffer.length);
                            mYUVDataCount++;
                        } catch (IOException e) {
                            LogTracker.trace(TAG, "--VATLog dataWriteThread failed: " + e.getMessage(), true);
                        }
                    }
                }
            }
        });
        dataWriteThread.start();

        // Encoder thread: reads slots in order and encodes them until every written slot is
        // consumed and the writer has stopped after a stop request, then fires the completion
        // listener.
        Thread encoderThreadm = Jarvis.newThread("yoda_voice_record", () -> {
            if (PatchProxy.isSupport(new Object[]{AvcEncoder.this, voicePath}, null, changeQuickRedirect, 8001973)) {
                PatchProxy.accessDispatch(new Object[]{AvcEncoder.this, voicePath}, null, changeQuickRedirect, 8001973);

                return;
            }

            isRuning = true;
            byte[] input = new byte[FRAME_SIZE];
            long pts = 0;
            int generateIndex = 0;
            // The same lookup init used for the codec format, so the conversion chosen below
            // matches the configured color format.
            int supportColorFormat = getSupportColorFormat();
            boolean containsVideoConfigFrame = false;
            while (isRuning) {
                if (mYUVReadCount < mYUVDataCount) {
                    try {
                        mYUVReader.seek(mYUVReadCount * FRAME_SIZE);
                        // The read count advances even if the read throws, so a failed slot is
                        // skipped rather than retried.
                        mYUVReader.read(input);
                    } catch (IOException e) {
                        LogTracker.trace(TAG, "--VATLog EncoderThread failed: " + e.getMessage(), true);
                    }
                    mYUVReadCount++;
                    if (isRuning) {
                        int mWidth = m_width;
                        int mHeight = m_height;
                        byte[] yuv420 = new byte[mWidth * mHeight * 3 / 2];
                        try {
                            // The frame is rotated 270 degrees in NV21 layout, then converted to
                            // the encoder's layout. Only the plane sizes depend on width * height,
                            // so passing the pre-rotation dimensions gives the same result.
                            input = rotateYUV420Degree270(input, mWidth, mHeight);
                            if (supportColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {// I420
                                NV21ToI420(input, yuv420, m_width, m_height);
                            } else { // NV12 NV21
                                NV21ToNV12Simple(input, yuv420, m_width, m_height);
                            }
                            // input now points at the converted array, which has the same length,
                            // and the next read fills that array.
                            input = yuv420;
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogTracker.trace(TAG, e.getMessage(), true);
                        }
                    }
                    if (input != null) {
                        try {
                            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
                            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
                            // A timeout of -1 blocks until the codec frees an input buffer, so
                            // encoding throttles this thread.
                            int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
                            if (inputBufferIndex >= 0) {
                                // generateIndex counts frames queued to the codec and increases
                                // only when a buffer was obtained, so it indexes ptsRecord in
                                // queue order.
                                pts = computePresentationTime(generateIndex);
                                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                                inputBuffer.clear();
                                inputBuffer.put(input);
                                mediaCodec.queueInputBuffer(inputBufferIndex, 0, input.length, pts, 0);
                                generateIndex += 1;
                            }

                            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                            int outputBufferIndex;
                            // Drains every ready output buffer after each input. The INFO_ codes
                            // are negative, so any of them, or a stop, ends the drain after 12 ms
                            // without output.
                            do {
                                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
                                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                    // No output available yet
                                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                    if (Build.VERSION.SDK_INT < 21) {
                                        outputBuffers = mediaCodec.getOutputBuffers();
                                    }

                                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                    // The video track is registered from the codec's output
                                    // format; holding the lock on this instance serialises
                                    // addTrack calls.
                                    synchronized (AvcEncoder.this) {
                                        MediaFormat format = mediaCodec.getOutputFormat();
                                        mMediaUtil.addTrack(format, true);
                                    }
                                } else {
                                    // If no format-change event came first, the track is added
                                    // from the current output format before the first data buffer
                                    // is passed on.
                                    if (!mMediaUtil.isAddVideoTrack()) {
                                        synchronized (AvcEncoder.this) {
                                            MediaFormat format = mediaCodec.getOutputFormat();
                                            mMediaUtil.addTrack(format, true);
                                        }
                                    }
                                    ByteBuffer outputBuffer;
                                    if (Build.VERSION.SDK_INT < 21) {
                                        outputBuffer = outputBuffers[outputBufferIndex];
                                    } else {
                                        outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex);
                                    }
                                    // Buffers are passed to MediaUtil only from the first key
                                    // frame onward; anything produced before that key frame is not
                                    // forwarded.
                                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                        LogTracker.trace(TAG, "编码混合,视频关键帧数据(I帧)", false);
                                        mMediaUtil.putStrem(outputBuffer, bufferInfo, true);
                                        containsVideoConfigFrame = true;
                                    } else if (containsVideoConfigFrame) {// Before forwarding video ordinary frame data, I frame must first be forwarded
                                        LogTracker.trace(TAG, "编码混合,视频普通帧数据(B帧,P帧)", false);
                                        mMediaUtil.putStrem(outputBuffer, bufferInfo, true);
                                    }

                                    // Copies the encoded bytes. The normal path resets position
                                    // and limit to the reported size; the downgrade path reads
                                    // from the buffer's current position.
                                    byte[] outData = new byte[bufferInfo.size];
                                    try {
                                        if (!YodaHornConfigManager.getInstance()
                                                .isDowngrade()) {
                                            if (outputBuffer != null && bufferInfo.size > 0) {
                                                try {
                                                    outputBuffer.position(0);
                                                    outputBuffer.limit(bufferInfo.size);
                                                    outputBuffer.get(outData);
                                                } catch (Exception e) {
                                                    LogTracker.trace(TAG, "Get output buffer failed:" + e.getMessage(), true);
                                                    // In a do-while, continue jumps to the loop test, so
                                                    // the drain moves on to the next output buffer.
                                                    continue;
                                                }
                                            }
                                        } else {
                                            outputBuffer.get(outData);
                                        }
                                    } catch (Exception e) {
                                        LogTracker.trace(TAG, "Get output buffer yoda_downgrade failed:" + e.getMessage(), true);
                                        continue;
                                    }
                                    // Exact equality matters here: a buffer whose flags combine
                                    // CODEC_CONFIG with another bit does not match.
                                    if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                        configbyte = new byte[bufferInfo.size];
                                        configbyte = outData;
                                    } else if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                        byte[] keyframe = new byte[bufferInfo.size + configbyte.length];
                                        System.arraycopy(configbyte, 0, keyframe, 0, configbyte.length);
                                        System.arraycopy(outData, 0, keyframe, configbyte.length, outData.length);
                                    }
                                    // Returns the buffer to the codec without rendering, since no
                                    // surface was configured.
                                    mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                                }
                            } while (outputBufferIndex >= 0 && isRuning);
                        } catch (Throwable t) {
                            LogTracker.trace(TAG, "Abnormal video encoding:" + t.getMessage(), true);
                        }
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // No unread slot remains. While the writer still runs or no stop has been
                    // requested, the thread polls every 10 ms for new frames.
                    if (isDataWriteThreadRunning || !isStopPreview) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // All buffered frames are encoded and the preview has stopped
                        isRuning = false;
                        // Normal completion: the wrapper from StopThread releases the codec and
                        // files and forwards voicePath to the caller.
                        if (mEncodeListener != null) {
                            mEncodeListener.onEncodeComplete(voicePath);
                        }
                        break;
                    }

                }
            }
        });
        encoderThreadm.start();
    }

    /**
     * YUV420SemiPlanar to YUV420Planar
     */
    private void NV21ToI420(byte[] nv21bytes, byte[] i420bytes, int width, int height) {

        if (PatchProxy.isSupport(new Object[]{nv21bytes, i420bytes, width, height}, this, changeQuickRedirect, 12708185)) {
            PatchProxy.accessDispatch(new Object[]{nv21bytes, i420bytes, width, height}, this, changeQuickRedirect, 12708185);
            return;
        }

        if (nv21bytes == null || i420bytes == null) {
            return;
        }
        System.arraycopy(nv21bytes, 0, i420bytes, 0, width * height);
        // Copies the Y plane, then splits NV21's interleaved V,U pairs into a U plane followed by
        // a V plane. For a 4x4 frame (wh = 16), pair 1 has V at byte 18 and U at 19; U goes to 17
        // and V to 21.
        for (int i = 0; i < width * height / 4; i++) {
            i420bytes[i + width * height] = nv21bytes[i * 2 + width * height + 1]; // Cb (U)
            i420bytes[i + width * height + width * height / 4] = nv21bytes[i * 2
                    + width * height]; // Cr (V)
        }
    }

    /**
     * NV21(Y + VU) To NV12(Y + UV)
     */
    private void NV21ToNV12Simple(byte[] nv21, byte[] nv12, int width, int height) {

        if (PatchProxy.isSupport(new Object[]{nv21, nv12, width, height}, this, changeQuickRedirect, 13499486)) {
            PatchProxy.accessDispatch(new Object[]{nv21, nv12, width, height}, this, changeQuickRedirect, 13499486);
            return;
        }

        if (nv21 == null || nv12 == null) {
            return;
        }
        int frameSize = width * height;
        System.arraycopy(nv21, 0, nv12, 0, frameSize);
        // Swaps each V,U pair to U,V across all wh/2 chroma bytes. For a 16-pixel frame, nv12[16]
        // = nv21[17] and nv12[17] = nv21[16].
        for (int i = 0; i < frameSize / 2; i += 2) {
            nv12[frameSize + i] = nv21[i + frameSize + 1];
            nv12[frameSize + i + 1] = nv21[i + frameSize];
        }
    }

    /**
     * Rotates a YUV420SemiPlanar frame by 270 degrees.
     */
    private byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {

        if (PatchProxy.isSupport(new Object[]{data, imageWidth, imageHeight}, this, changeQuickRedirect, 15125835)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, imageWidth, imageHeight}, this, changeQuickRedirect, 15125835);
        }

        if (data == null) {
            return null;
        }
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        int wh = imageWidth * imageHeight;
        // Rotate Y plane
        int k = 0;
        // Each output row is a source column, taken from right to left and read top to bottom. A
        // 4x2 image with rows abcd and efgh becomes 2 wide and 4 high: dh, cg, bf, ae.
        for (int i = imageWidth - 1; i >= 0; i--) {
            for (int j = 0; j < imageHeight; j++) {
                if (j * imageWidth + i >=data.length){
                    break;
                }else{
                    yuv[k++] = data[j * imageWidth + i];
                }
            }
        }
        // Rotate interleaved UV plane
        k = wh;
        // Chroma is moved in column pairs from the right, keeping each V,U pair in order. For
        // width 4, the pair at columns 2,3 is taken first, then the pair at columns 0,1; the loop
        // stops at i = 1.
        for (int i = imageWidth - 1; i > 0; i -= 2) {
            for (int j = 0; j < imageHeight / 2; j++) {
                if ((wh + j * imageWidth + i - 1)>=data.length){
                    break;
                }else{
                    yuv[k++] = data[wh + j * imageWidth + i - 1];
                }
                if ((wh + j * imageWidth + i)>=data.length){
                    break;
                }else {
                    yuv[k++] = data[wh + j * imageWidth + i];
                }
            }

        }
        return yuv;
    }

    /**
     * Uses the recorded capture time for the frame at this queue index. When no entry exists, or
     * the entry is 0, it falls back to an even spacing; at 25 fps, frame 3 gets 3 * 40000 = 120000
     * µs.
     */
    private long computePresentationTime(int frameIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(frameIndex)}, this, changeQuickRedirect, 9330208)) {
            return (long) PatchProxy.accessDispatch(new Object[]{new Integer(frameIndex)}, this, changeQuickRedirect, 9330208);
        }

        long pts = 0;
        if (ptsRecord != null) {
            // A synchronizedList uses itself as the lock, so holding it keeps the size check and
            // get atomic against putYUVData's adds and removes.
            synchronized (ptsRecord) {
                if (ptsRecord.size() > frameIndex) {
                    pts = ptsRecord.get(frameIndex);
                }
            }
        }
        if (pts == 0) {
            pts = (long) frameIndex * (1000000 / m_framerate);
        }
        return pts;
    }

    private void printPtsStatistics() {
    }
}
