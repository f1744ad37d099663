/*
 * Takes raw preview frames, copies each into one reused image buffer and hands it to a background
 * worker running on a single-thread executor. setCallback cancels any current worker and starts a
 * new one, and feedFrame ignores frames while no callback is set. feedFrame only builds a request
 * while the cached buffer is marked ready. Wrapping the buffer clears that flag, and the worker
 * sets it again after processing, so frames that arrive while one is in flight are dropped. The
 * worker keeps only the latest request and is woken through a semaphore.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

import android.graphics.ImageFormat;

import com.meituan.android.edfu.utils.ThreadNameHelper;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public class ImageProcessor implements FrameSource {
    public static final String TAG = ImageProcessor.class.getSimpleName();

    /**
     * One buffer reused for every frame; its readyToUse flag decides whether a new frame may
     * overwrite it.
     */
    public RawImage cachedImage = new RawImage();
    public FrameCallback callback = null;
    /**
     * Worker bound to the executor; replaced on each setCallback and cleared by release.
     */
    public FrameWorker currentTask = null;
    public ExecutorService executor;

    public ImageProcessor() {
        executor = Jarvis.newSingleThreadExecutor(ThreadNameHelper.getThreadName(TAG));
    }

    @Override
    public final void setCallback(FrameCallback callback) {
        // Cancel the old worker first: the single-thread executor only starts the new worker once
        // the cancelled loop has ended.
        if (currentTask != null) {
            currentTask.cancel();
        }

        currentTask = new FrameWorker();
        this.callback = callback;
        executor.execute(currentTask);
    }

    @Override
    public final void release() {
        // Cancel before shutdown, because shutdown does not interrupt the running loop, which
        // would otherwise stay blocked in acquire.
        if (null != currentTask) {
            currentTask.cancel();
            currentTask = null;
        }
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    @Override
    public final void feedFrame(byte[] data, int width, int height, int stride, int orientation, int degree, int algorithm, boolean isFront) {
        if (callback == null) {
            return;
        }
        FrameRequest frameRequest = buildFrame(data, width, height, stride, algorithm, orientation, degree, isFront);
        // A null request means the cached buffer is still busy or the data was null, so the frame
        // is dropped.
        if (frameRequest != null) {
            // Copied to a local so the null check and submit use the same worker even if another
            // call replaces the field in between.
            FrameWorker task = currentTask;
            if (task != null) {
                task.submit(frameRequest);
            }
        }
    }

    private RawImage fillImage(RawImage image, byte[] data, int width, int height, int stride, int algorithm, int orientation, boolean isFront) {
        // A size change discards the old array so a matching one is allocated below; e.g. 640x480
        // followed by 1280x720 frees the array, while a fresh image with width 0 skips this.
        if (image.imageWidth() > 0 && image.imageHeight() > 0 && (image.imageWidth() != width || image.imageHeight() != height)) {
            image.destroyData();
        }

        if (data == null) {
            return null;
        }
        image.m_nOrientation = orientation;

        // Allocated from the current frame's length on first use and again after destroyData.
        if (image.m_jDataObj == null) {
            image.m_jDataObj = new byte[data.length];
        }
        // 只拷贝两个缓冲区都能容纳的长度
        int length = Math.min(image.m_jDataObj.length, data.length);
        System.arraycopy(data, 0, image.m_jDataObj, 0, length);
        image.m_nImgWidth = width;
        image.m_nStride = stride;
        image.m_nImgHeight = height;
        image.m_imageFormat = convertFormat(algorithm);
        image.m_nOrientation = orientation;
        image.mMirror = isFront;

        return image;
    }

    private RawImage obtainImage(byte[] data, int width, int height, int stride, int algorithm, int orientation, boolean isFront) {
        RawImage res = null;
        // Only a buffer not held by a pending request is reused; otherwise null flows back and the
        // frame is dropped.
        if (cachedImage.readyToUse) {
            res = cachedImage;
            res.mTimeStamp = System.currentTimeMillis();
        }

        return res != null ? fillImage(res, data, width, height, stride, algorithm, orientation, isFront) : res;
    }

    private FrameRequest buildFrame(byte[] data, int width, int height, int stride, int algorithm, int orientation, int degree, boolean isFront) {
        return wrapFrame(obtainImage(data, width, height, stride, algorithm, orientation, isFront), degree);
    }

    private FrameRequest wrapFrame(RawImage rawImage, int degree) {
        if (rawImage == null) {
            return null;
        }

        FrameRequest res = null;

        try {
            // Marking the buffer busy stops obtainImage from overwriting it until the worker's
            // process sets the flag back.
            rawImage.readyToUse = false;
            res = new FrameRequest();
            res.image = rawImage;
            res.timestamp = System.currentTimeMillis();
            res.rotation = degree;
        } catch (Exception e) {
        }

        return res;
    }

    // 将camera.PREVIEW_FORMAT 对齐成算法定义的IMAGE_FORMAT， 主要是为了解耦合不同数据的image对象
    private int convertFormat(int algorithm) {
        // Codes other than these two pass through unchanged into the image's format field.
        if (algorithm == ImageFormat.NV21) {
            algorithm = RawImage.IMAGE_FORMAT_NV21;
        } else if (algorithm == ImageFormat.FLEX_RGBA_8888) {
            algorithm = RawImage.IMAGE_FORMAT_RGBA;
        }

        return algorithm;
    }

    /**
     * Consumer loop: each semaphore permit wakes it once to handle whatever request is in
     * pendingTask at that moment.
     */
    final class FrameWorker implements Runnable {
        /**
         * Holds only the newest request; each submit overwrites the previous one.
         */
        public FrameRequest pendingTask;
        public Semaphore semaphore;
        public volatile boolean stopped;

        private FrameWorker() {
            pendingTask = new FrameRequest();
            semaphore = new Semaphore(0);
            stopped = false;
        }

        @Override
        public final void run() {
            for (; !stopped; ) {
                try {
                    // Interrupts are swallowed, so the loop ends only when cancel sets stopped.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                }

                // Checked again after waking, because cancel releases a permit only to unblock
                // this wait.
                if (stopped) {

                    break;
                }

                // Two submits before a wake-up leave two permits but one request, so the same
                // request is processed twice.
                FrameRequest request = pendingTask;
                if (request != null) {
                      process(request);
                }
            }

            // On exit the last buffer is marked ready so a following worker can still obtain it.
            FrameRequest leftover = pendingTask;
            if (leftover != null && leftover.image != null) {
                leftover.image.readyToUse = true;
            }
            notifyListener();
        }

        public final void submit(FrameRequest frameRequest) {
            // Written before release; the semaphore's release-acquire ordering makes this write
            // visible to the loop thread.
            pendingTask = frameRequest;
            semaphore.release();
        }

        private void process(FrameRequest frameProcessParams) {
            // Processing only resets the wait time and returns the buffer for reuse by setting
            // readyToUse.
            frameProcessParams.waitTime = 0;
            if (!frameProcessParams.image.readyToUse) {
                frameProcessParams.image.readyToUse = true;
            }
        }

        private void notifyListener() {
        }

        public final void cancel() {
            // Set before the permit is released so the woken loop sees it and breaks.
            stopped = true;
            semaphore.release();
        }
    }
}
