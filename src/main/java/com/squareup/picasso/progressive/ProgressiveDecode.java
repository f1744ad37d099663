/*
 * Feeds downloaded segments of a JPEG to a progressive scan parser. Each time the parser reports a
 * newly completed scan, the bytes up to that scan's end are decoded into a Bitmap and handed to
 * the progressive listener. Incoming bytes are either appended to a disk cache entry (file mode,
 * the default) or held in an in-memory segment list (buffer mode), and each decode reads from
 * whichever holds them. Cache writes, decodes and cache removal all run on one single-thread
 * executor, so they happen in submission order and a decode sees the writes queued before it. A
 * failed buffer decode flushes the list to disk and switches to file mode. The cache entry is
 * deleted once the data is found not to be JPEG, or once the best scan reaches the content length.
 */
package com.squareup.picasso.progressive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 渐进式JPEG解码器
 */
public class ProgressiveDecode {


    //处理jpeg
    private ProgressiveJpegParser progressiveJpegParser;
    //ok流
    private OkioBufferInputStream okioBufferInputStream;
    //逐渐加载回调
    private Progressive.ProgressiveListener progressiveListener;

    //逐渐加载磁盘缓存key
    private Key progressiveKey;

    //内容大小
    private long contentLength;

    //是否是jpeg图片
    private volatile boolean isJpeg = true;

    //图片key-主要用来传递给逐渐加载的回调，进行数据更新
    private String key;

    //是否使用文件输出流，默认使用
    private volatile boolean isFileDecode = true;

    /**
     * A single worker keeps writes and decodes in order: a decode task is queued after the write
     * task of the segment that completed its scan.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Holds segments in buffer mode. Access is guarded by synchronizing on the list itself,
     * because decode callers add to it while executor tasks drain it in writeSegmentList.
     */
    private volatile List<Segment> segmentList = new LinkedList<Segment>();

    /**
     * Two-byte tail appended after the truncated scan data so the decoder receives a closed
     * stream.
     */
    private static final byte[] EOI_TAIL = new byte[]{
            (byte) 0xFF,
            (byte) 0xD9
    };

    /**
     * Bytes cached for this key by an earlier run are deleted at once, so appended writes start
     * from an empty entry; a null progressiveKey means nothing is cached in file mode.
     */
    public ProgressiveDecode(String key, long contentLength) {
        progressiveJpegParser = new ProgressiveJpegParser();
        okioBufferInputStream = new OkioBufferInputStream();
        this.key = key;
        this.contentLength = contentLength;
        progressiveListener = Progressive.getInstance();
        progressiveKey = Progressive.getInstance().getKey(key);
        deleteCache();
    }

    /**
     * 清空该key的缓存
     */
    private void deleteCache() {
        if (progressiveKey == null) return;
        Picasso.getProgressiveDiskCache().delete(progressiveKey);
    }

    /**
     * 开始解码，解码过程中需要异步执行
     */
    private void decodeBitmap() {
        // Both values are read on the calling thread before the task is queued, so each queued
        // decode keeps the scan seen when it was requested even if the parser moves on.
        final int bestScanEndOffset = progressiveJpegParser.getBestScanEndOffset();
        // The parser's scan count becomes a zero-based index for the listener; for example, the
        // third completed scan is reported as 2.
        final int bestScanNumber = progressiveJpegParser.getBestScanNumber() - 1;
        if (isFileDecode) {
            decodeFile(bestScanEndOffset, bestScanNumber);
        } else {
            decodeSegmentBuffer(bestScanEndOffset, bestScanNumber);
        }
    }


    /**
     * 解码磁盘缓存文件
     */
    private void decodeFile(final int bestScanEndOffset, final int bestScanNumber) {
        // Without a cache key there is no file to decode, so file mode yields no bitmaps in that
        // case.
        if (progressiveKey == null) return;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //获取disk磁盘缓存信息
                DiskCache diskCache = Picasso.getProgressiveDiskCache();
                File dataCacheKey = diskCache.get(progressiveKey);
                if (dataCacheKey == null) return;
                // The length is taken before decoding and tells whether the file already held the
                // full content.
                long dataCacheKeyLen = dataCacheKey.length();
                try {
                    BufferedInputStream randomAccessFile = new BufferedInputStream(new FileInputStream(dataCacheKey));
                    decodeInputStream(randomAccessFile, bestScanEndOffset, bestScanNumber);
                } catch (Throwable e) {
                }

                //判断是否解析完成
                if (contentLength > 0 && dataCacheKeyLen >= contentLength) {
                    singleThreadExecutor.shutdown();
                    deleteCache();
                }
            }
        });
    }

    /**
     * 解码缓存的segmentList
     */
    private void decodeSegmentBuffer(final int bestScanEndOffset, final int bestScanNumber) {
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reader walks the shared list in place rather than a copy.
                    SegmentBuffer segmentBuffer = new SegmentBuffer(segmentList);
                    ProgressiveImageInputStream randomAccessFile = new ProgressiveImageInputStream(segmentBuffer);
                    decodeInputStream(randomAccessFile, bestScanEndOffset, bestScanNumber);
                } catch (Throwable e) {
                    //转为文件输出流
                    writeSegmentList();
                    decodeFile(bestScanEndOffset, bestScanNumber);
                    isFileDecode = true;
                }
            }
        });
    }



    private void decodeInputStream(InputStream inputStream, int bestScanEndOffset, int bestScanNumber) throws Throwable {
        TailAppendingInputStream tailAppendingInputStream = null;
        try {
            //优先解码高质量图片
            LimitedInputStream limitedInputStream = new LimitedInputStream(inputStream, bestScanEndOffset);
            tailAppendingInputStream = new TailAppendingInputStream(limitedInputStream, EOI_TAIL);
            Bitmap bitmap = BitmapFactory.decodeStream(tailAppendingInputStream);
            // A null bitmap is turned into an exception so callers take their failure path; in
            // buffer mode that path switches to file decoding.
            if (bitmap == null)
                throw new Exception();

            //回调更新图片
            if (contentLength <= 0 || (bestScanEndOffset + 1) < contentLength) {
                progressiveListener.updateBitmap(key, bitmap, bestScanNumber, false);

            } else {
                progressiveListener.updateBitmap(key, bitmap, bestScanNumber, true);
            }
        } catch (Throwable throwable) {
            throw throwable;
        } finally {
            if (tailAppendingInputStream != null) {
                tailAppendingInputStream.close();
            }
        }
    }

    /**
     * 缓存jpeg文件
     */
    private void writeCache() {
        if (progressiveKey == null) return;
        // The range is read now, before the task is queued, and the task appends exactly that
        // range.
        final byte[] data = okioBufferInputStream.getData();
        final int off = okioBufferInputStream.getOff();
        final int length = okioBufferInputStream.getLength();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //获取disk磁盘缓存信息
                DiskCache diskCache = Picasso.getProgressiveDiskCache();
                diskCache.put(progressiveKey, new DiskCache.Writer() {
                    @Override
                    public boolean write(File outFile) {
                        //以追加方式写入缓存文件
                        long outFileLen = outFile.length();
                        BufferedOutputStream bufferedOutputStream = null;
                        try {
                            // Append mode adds the bytes after what the file already holds,
                            // building the download across calls.
                            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile, true));
                            bufferedOutputStream.write(data, off, length);
                            bufferedOutputStream.flush();
                            return true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return false;
                    }
                });
            }
        });
    }

    /**
     * 缓存jpeg文件
     */
    void writeSegmentList() {
        if (progressiveKey == null) return;
        // An empty list needs no write task.
        synchronized (segmentList) {
            if (segmentList.size() == 0) return;
        }


        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DiskCache diskCache = Picasso.getProgressiveDiskCache();
                diskCache.put(progressiveKey, new DiskCache.Writer() {
                    @Override
                    public boolean write(File outFile) {

                        //以追加方式写入缓存文件
                        long outFileLen = outFile.length();
                        BufferedOutputStream bufferedOutputStream = null;
                        try {
                            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile, true));
                            // Each segment is removed as it is written, under the list lock, so it
                            // is written once even if several such tasks are queued. Segments
                            // added meanwhile wait for the lock.
                            synchronized (segmentList) {
                                while (segmentList.size() > 0) {
                                    Segment segment = segmentList.remove(0);
                                    bufferedOutputStream.write(segment.getData(), 0, segment.getLength());
                                }
                            }
                            bufferedOutputStream.flush();
                            return true;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        return false;
                    }
                });
            }
        });

    }

    /**
     * 解码
     */
    public void decode(Segment segment) {

        //不支持jpeg类型，返回
        if (!isJpeg) {
            // Once the data is known not to be JPEG, every later segment only drops the entry and
            // the cache.
            Progressive.removeProgressiveEntity(key);
            deleteCache();
            return;
        }

        //添加到流中
        okioBufferInputStream.addSegment(segment);

        // In file mode, any segments still held from buffer mode are queued before this segment's
        // write, keeping file order the same as arrival order.
        if (isFileDecode) {
            //先处理前缓存任务
            writeSegmentList();
            //写入缓存
            writeCache();
        } else {
            synchronized (segmentList) {
                segmentList.add(segment);
            }
        }

        try {
            //流中读取数据
            while (progressiveJpegParser.parseMoreData(okioBufferInputStream)) {
                //开始解码
                decodeBitmap();
            }
            //判断图片是否为jpeg类型
            isJpeg = progressiveJpegParser.isJpeg();
            if (!isJpeg) {
                Progressive.removeProgressiveEntity(key);
                deleteCache();
                return;
            }

            //判断是否解析完成
            if (contentLength > 0 && (progressiveJpegParser.getBestScanEndOffset() + 1) >= contentLength) {
                // The last scan reaches the content length, so no more decodes will be needed.
                // Removal is queued behind the pending writes and decodes.
                singleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        deleteCache();
                    }
                });
                // Shutdown comes after the delete task is queued; tasks already queued still run.
                singleThreadExecutor.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switching from buffer mode to file mode flushes the held segments; in file mode the call
     * does nothing.
     */
    public void setFileDecode() {
        if (isFileDecode) return;
        isFileDecode = true;
        writeSegmentList();
    }

    /**
     * Stays true until decode finds from the parser that the data is not JPEG.
     */
    public boolean isJpeg() {
        return isJpeg;
    }
}
