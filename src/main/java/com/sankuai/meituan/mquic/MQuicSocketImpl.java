/*
 * Adapts an MQuicAsyncClientV2 connection to the UrlRewriter socket interface. connect creates the
 * client. write2 opens one new stream per call and parks unsent bytes in pendingWrites until a
 * writable event lets flushPendingWrite resume. Native events reach onEvent: received chunks are
 * queued per stream in readBuffers and the callback is told, then read copies them into the
 * caller's buffer, and stream-close events free a queue once it is empty. When
 * MQuicConfig.switchSocketCb is on, read, close and writable events run on single-thread
 * executors, so each kind is handled in arrival order away from the calling thread.
 */
package com.sankuai.meituan.mquic;

import android.os.Build;

import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.nvtunnelkit.monitor.TunnelMonitor;
import com.dianping.nvtunnelkit.socket.UrlRewriter;
import com.dianping.nvtunnelkit.utils.DetailWidthTask;
import com.dianping.nvtunnelkit.utils.NullOnErrorFunc;
import com.sankuai.android.jarvis.Jarvis;

import dianping.com.nvlinker.NvLinkerContext;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

public final class MQuicSocketImpl implements UrlRewriter,
        MQuicAsyncClientV2.QuicEventCallback {
    /**
     * 来自 c 层事件常量定义
     */
    private static final int QUIC_EVENT_CONN_ERROR = 100;
    private static final int QUIC_EVENT_CONNECTED = 101;
    private static final int QUIC_EVENT_CLOSED = 102;
    private static final int QUIC_EVENT_READ_DATA = 103;
    private static final int QUIC_EVENT_STREAM_CLOSED = 104;
    private static final int QUIC_EVENT_STREAM_WRITABLE = 105;

    /**
     * Codes not listed here, such as 106, fall to the default branch of onEvent and are only
     * logged.
     */
    private static final int QUIC_EVENT_EARLY_DATA_ACCEPTED = 107;

    private static final String TAG = "MQuicSocketImplCid";
    public volatile UrlRewriter.BaseMovieDetailFragment callback;
    public volatile MQuicAsyncClientV2 quicClient;
    /**
     * Per-stream FIFO of received chunks: processRead appends at the tail, read consumes from the
     * head, and every change happens while holding the list's own lock.
     */
    public ConcurrentHashMap<Integer, LinkedList<byte[]>> readBuffers = new ConcurrentHashMap<>();
    // Streams that closed while chunks were still queued; their queue is freed once read() drains it.
    private final Set<Integer> closedStreams = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    /**
     * Both stay null unless switchSocketCb was on at construction; onEvent then runs event work
     * inline instead.
     */
    public ExecutorService readExecutor;
    public ExecutorService writeExecutor;
    // write 未写完的数据进行存储
    public ConcurrentHashMap<Long, byte[]> pendingWrites = new ConcurrentHashMap<>();
    // 连接建立后的 cid
    public String connectionId = null;
    /**
     * Holds a01 (connect entry), a02 (just before the client is created) and a03 (connected
     * event); they are copied into handshakeTrace when it is first built.
     */
    public ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();
    // 保存 handshake trace
    public volatile JSONObject handshakeTrace;

    public MQuicSocketImpl() {
        if (!MQuicConfig.switchSocketCb) {
            return;
        }
        // Each worker thread raises itself to foreground priority before running its task.
        ThreadFactory otoolsThreadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(null, new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
                        r.run();
                    }
                });
            }
        };
        readExecutor = Jarvis.newSingleThreadExecutor("mquic_read", otoolsThreadFactory, "tunnel_kit_mquic_socket_read", 60L);
        writeExecutor = Jarvis.newSingleThreadExecutor("mquic_write", otoolsThreadFactory, "tunnel_kit_mquic_socket_write", 60L);
    }

    /**
     * 设置回调
     */
    @Override
    public void setCallback(BaseMovieDetailFragment callback) {
        this.callback = callback;
    }

    /**
     * 建立连接
     *
     * @param remote 远端地址和端口
     */
    @Override
    public void connect(long streamId, SocketAddress remote) throws IOException {
        connect(streamId, remote, null);
    }

    /**
     * 建立连接
     *
     * @param streamId 初始 streamId
     * @param remote   远端地址和端口
     */
    @Override
    public void connect(long streamId, SocketAddress remote, ByteBuffer data) throws IOException {
        // Only an InetSocketAddress starts a connection; any other address returns without
        // creating a client.
        Long a01 = System.currentTimeMillis();
        timestamps.put("a01", a01);

        if (remote instanceof InetSocketAddress) {
            String instanceId = DetailWidthTask.getHostString(remote);
            int instancePort = ((InetSocketAddress) remote).getPort();

            Long a02 = System.currentTimeMillis();
            timestamps.put("a02", a02);

            quicClient = new MQuicAsyncClientV2(this);
            // Early data must be array-backed; its whole backing array is sent, regardless of
            // position and limit.
            quicClient.startConnecion(instanceId, instancePort, (data == null) ? null : data.array());
        }
    }

    /**
     * 新建 stream 写数据，未写完的部分暂存，等 stream 可写时继续发送
     *
     * @return 新建的 streamId
     */
    @Override
    public int write2(ByteBuffer data) throws IOException {
        // reportWriteError always throws, so the method stops here when there is no client or the
        // stream cannot be created.
        if (quicClient == null) {
            reportWriteError("quic write error with null quic client");
        }

        long streamId = quicClient.createStream();
        if (streamId < 0L) {
            reportWriteError("quic write error with invalid streamId");
        }

        int sentCount = 0;
        // The whole backing array is sent, not only the bytes between position and limit.
        byte[] rawData = data.array();
        int rawDataSize = rawData.length; // 原始需要发送的数据大小
        byte[] remainingData = rawData;
        int sendSize = 0;
        // Writes until all bytes are sent or the stream stops accepting data. Example: with 10
        // bytes, a first write of 6 leaves a 4-byte tail; if canWrite is still true, a write of 4
        // brings dataLen to 0 and the loop ends with an empty remainder.
        while (true) {
            sendSize = quicClient.write(streamId, remainingData, remainingData.length, true);
            if (sendSize < 0) {
                reportWriteError("quic write error with except len");
            }
            sentCount += sendSize;

            int dataLen = rawDataSize - sentCount;
            // tmp is always the unsent tail: remainingData starts at the old sentCount, so
            // skipping sendSize bytes leaves exactly rawDataSize - sentCount bytes.
            byte[] tmp = new byte[dataLen];
            System.arraycopy(remainingData, sendSize, tmp, 0, dataLen);

            if (quicClient.canWrite(streamId) && dataLen > 0) {
                remainingData = tmp;
            } else {
                remainingData = tmp;
                break;
            }
        }

        if (rawDataSize - sentCount > 0) {
            if (MQuicLogger.enabled) {
                MQuicLogger.logDebug(TAG, "store buff with streamId " + streamId);
            }
            // Storing and rechecking under this object's lock, the one flushPendingWrite takes,
            // means a writable event that arrived before the store still gets its data sent: the
            // recheck flushes it at once.
            synchronized (this) {
                pendingWrites.put(streamId, remainingData);
                if (quicClient.canWrite(streamId)) {
                    flushPendingWrite(streamId);
                }
            }
        }
        // Narrowed to int, the type read and the readBuffers keys use.
        return (int) streamId;
    }

    /**
     * Sends a count of 1 under MQUIC_WRITE_ERROR tagged with the reason, then throws, so the
     * caller never continues after it.
     */
    private void reportWriteError(String reason) throws IOException {
        // 上报错误
        MetricMonitor metricNode = new MetricMonitor(390, NvLinkerContext.getContext(), NvLinkerContext.getUnionId());
        metricNode.addTags("reason", reason);
        metricNode.addValues("MQUIC_WRITE_ERROR", new ArrayList<Float>(
                Collections.nCopies(1, Float.valueOf(1.0F)))).send();
        throw new IOException(reason);
    }

    /**
     * Resends the bytes parked for a stream; does nothing when none are parked. A negative write
     * stops the loop and keeps the unsent tail for the next writable event.
     */
    private synchronized void flushPendingWrite(long streamId) {
        if (pendingWrites == null || !pendingWrites.containsKey(streamId)) {
            return;
        }

        if (MQuicLogger.enabled) {
            MQuicLogger.logDebug(TAG, "do stream writable " + streamId);
        }

        byte[] rawData = pendingWrites.get(streamId);
        int rawDataSize = rawData.length; // 原始需要发送的数据大小
        byte[] remainingData = rawData;
        int sendSize = 0;
        int sentCount = 0;
        while (true) {
            sendSize = quicClient.write(streamId, remainingData, remainingData.length, true);
            if (sendSize < 0) {
                break;
            }
            sentCount += sendSize;

            int dataLen = rawDataSize - sentCount;
            byte[] tmp = new byte[dataLen];
            System.arraycopy(remainingData, sendSize, tmp, 0, dataLen);

            if (quicClient.canWrite(streamId) && dataLen > 0) {
                remainingData = tmp;
            } else {
                remainingData = tmp;
                break;
            }
        }

        if (rawDataSize - sentCount > 0) {
            pendingWrites.replace(streamId, remainingData); // 存在可能没写完, 则进行替换存储
        } else {
            // A fully sent stream drops its entry, so later writable events return at the first
            // check.
            pendingWrites.remove(streamId);
        }
    }

    /**
     * 读数据，同步操作
     *
     * @param data     写数据到该 buff
     * @param streamId streamId
     * @return 返回写到 buff 的数据长度
     */
    @Override
    public int read(ByteBuffer data, int streamId) throws IOException {
        // Returns -1 when there is no client, no queue, no queued chunk, no room in data, or an
        // exception; otherwise the number of bytes copied.
        int consumeSize = -1;

        if (quicClient == null) {
            return consumeSize;
        }

        if (readBuffers == null) {
            return consumeSize;
        }

        try {
            LinkedList<byte[]> readBuff = readBuffers.get(streamId);
            if (readBuff == null) {
                return consumeSize;
            }
            // Holding the queue's lock keeps processRead and the close task from changing it while
            // the head chunk is split or removed.
            synchronized (readBuff) {
            if (readBuff.size() > 0) {
                // At most one chunk is consumed per call, so the caller reads repeatedly to drain
                // a stream.
                int eachFullySize = data.capacity();
                int curFullySize = data.remaining();
                if (eachFullySize <= 0 || curFullySize <= 0) {
                    return consumeSize;
                }

                byte[] cacheData = readBuff.getFirst();
                if (curFullySize >= cacheData.length) {
                    data.put(cacheData);
                    consumeSize = cacheData.length;
                    readBuff.removeFirst();
                    if (MQuicLogger.enabled) {
                        MQuicLogger.logDebug(TAG, String.format("QUIC_EVENT_READ_DATA consume all  %d", consumeSize));
                    }
                } else { // 拼接数据消耗
                    // 对数组进行分割取出部分数据
                    byte[] first = new byte[curFullySize];
                    // Example: 10 bytes free and a 25-byte head chunk give 10 bytes copied out,
                    // and a 15-byte chunk replaces the head for the next call.
                    System.arraycopy(cacheData, 0, first, 0, curFullySize);
                    data.put(first);
                    consumeSize = curFullySize;

                    byte[] second = new byte[cacheData.length - curFullySize];
                    System.arraycopy(cacheData, curFullySize, second, 0, cacheData.length - curFullySize);
                    readBuff.removeFirst();
                    readBuff.addFirst(second);
                    if (MQuicLogger.enabled) {
                        MQuicLogger.logDebug(TAG, String.format("QUIC_EVENT_READ_DATA consume splice %d, retain %d ",
                                consumeSize, second.length));
                    }
                }
                readBuffers.replace(streamId, readBuff);
                // A drained queue is removed only if its stream was already marked closed; an open
                // stream keeps its empty queue for further data.
                if (readBuff.isEmpty() && closedStreams.remove(streamId)) {
                    readBuffers.remove(streamId);
                }
            }
            }
        } catch (Exception e) {
            MQuicLogger.logWarn(TAG, "quic read exception");
        }
        return consumeSize;
    }

    /**
     * 查看连接状态
     */
    @Override
    public boolean isConnected2() {
        return quicClient != null && quicClient.isConnected();
    }

    /**
     * 通知 http 层接收数据
     */
    @Override
    public void notifyReadable(int streamId) {
        LinkedList<byte[]> readBuffer = this.readBuffers.get(streamId);
        // The callback fires only when the stream has queued data.
        if (readBuffer == null || readBuffer.size() <= 0) {
            return;
        }
        this.callback.onDataReadable(streamId);
    }

    @Override
    public String getMonitorData(int streamId) {
        if (quicClient == null) {
            return null;
        }
        byte[] bytes = quicClient.getMquicMonitorData(streamId);
        if (bytes == null) {
            return null;
        }

        // A one-byte reply is treated as an error code: it is sent to the monitor and null is
        // returned instead of text.
        if (bytes.length == 1) {
            TunnelMonitor.getInstance().pv4(0, "mquic_waterfull_error", 0, 5,
                    (int) bytes[0], 10, 10, 0, "", "", 100);
            return null;
        }
        // Other replies are decoded with the platform default charset.
        return new String(bytes);
    }

    @Override
    public String getHandshakeData() {
        if (quicClient == null) {
            return null;
        }

        byte[] bytes = quicClient.getMquicHandshakeData();
        if (bytes == null) {
            return null;
        }

        if (bytes.length == 1) {
            TunnelMonitor.getInstance().pv4(0, "mquic_handshake_error", 0, 5,
                    (int) bytes[0], 10, 10, 0, "", "", 100);
            return null;
        }
        return new String(bytes);
    }

    /**
     * 获取连接建立时的trace 信息
     */
    @Override
    public JSONObject getHandshakeTrace() {
        if (quicClient == null) {
            return null;
        }

        try {
            // Built once from the native JSON and cached; later calls return the cached object. A
            // parse failure returns null without caching, so the next call tries again.
            if (handshakeTrace == null) {
                byte[] bytes = quicClient.getMquicHandshakeTrace();
                if (bytes == null || bytes.length == 0) {
                    return null;
                }

                handshakeTrace = new JSONObject(new String(bytes));
                // 把记录的时间戳也设置进去返回
                for (Map.Entry<String, Long> entry : timestamps.entrySet()) {
                    handshakeTrace.put(entry.getKey(), entry.getValue());
                }
            }

            return handshakeTrace;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Queues one native chunk for its stream, creating the queue on first data, then tells the
     * callback. Data arriving with no callback or client is dropped. size is only logged, and the
     * array is queued whole.
     */
    private void processRead(final int streamId, final byte[] data, final int size) {
        if (this.callback == null || quicClient == null) {
            return;
        }

        if (readBuffers == null) {
            return;
        }

        if (MQuicLogger.enabled) {
            MQuicLogger.logDebug(TAG, "QUIC_EVENT_READ_DATA processRead " + size);
        }

        LinkedList<byte[]> buff = this.readBuffers.get(streamId);
        if (buff == null) {
            buff = new LinkedList<>();
        }
        synchronized (buff) {
            buff.add(data);
        }

        // put is needed because a new queue is not yet in the map; for an existing queue it stores
        // the same list again.
        this.readBuffers.put(streamId, buff);

        this.callback.onDataReadable(streamId);
    }

    /**
     * 关闭连接
     */
    @Override
    public void close() throws IOException {
        // Logged as a warning so the close reaches Logan even when debug logging is off.
        MQuicLogger.logWarn(TAG, "java -> close, cid: " + connectionId);
        if (quicClient != null) {
            quicClient.closeConn();
        }
    }

    /**
     * @param eventType 来自 c 的事件
     * @param param     intValue 可能代表 streadID or 错误代码
     * @param data      字节数组
     */
    @Override
    public void onEvent(final int eventType, final int param, final byte[] data, final int dataLen) {
        // Connection-level events call back on the calling thread. Read, stream-close and writable
        // events use the executors when switchSocketCb is on and they exist, and run inline
        // otherwise.
        switch (eventType) {
            case QUIC_EVENT_CONN_ERROR:
                if (MQuicLogger.enabled) {
                    MQuicLogger.logDebug(TAG, "QUIC_EVENT_CONN_ERROR " + eventType);
                }
                if (this.callback != null) {
                    this.callback.onConnectError(new ConnectException("quic connect err."));
                }

                // -229 错误
                if (param == -0xE5) {
                    MQuicManager.setQuicVersionOk(false);
                }

                // data should hold a decimal number; a null or non-numeric payload throws, and the
                // report is skipped.
                try {
                    TunnelMonitor.getInstance().pv4(0, "mquic_connect", 0, 5, param, 10,
                            10, Integer.parseInt(new String(data)), "", "", 100);
                } catch (Exception e) {
                    //ignore
                }
                break;
            case QUIC_EVENT_CONNECTED:
                try {
                    Long a03 = System.currentTimeMillis();
                    timestamps.put("a03", a03);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The payload is the connection id text; it is stored before the callback so
                    // close and the success log can show it.
                    connectionId = new String(data);
                } catch (Exception e) {
                    // ignore
                }

                if (this.callback != null) {
                    this.callback.onConnected(connectionId);
                }

                // Reporting goes through Function1's execute, with param sent as a metric value
                // after the callback has been told.
                Runnable onConnect = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MQuicLogger.logWarn(TAG, "quic connect success dcid " + connectionId);
                            TunnelMonitor.getInstance().pv4(0, "mquic_connect", 0, 5,
                                    200, 10, 10, param, "", "", 100);
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                };
                com.dianping.nvtunnelkit.executor.Function1.getInstance().execute(onConnect);

                break;
            case QUIC_EVENT_CLOSED:
                // 通知上层连接已关闭
                if (this.callback != null) {
                    // A closed connection reaches the callback as a connect error, the same path
                    // as QUIC_EVENT_CONN_ERROR.
                    this.callback.onConnectError(new ConnectException("quic connect closed."));
                }

                try {
                    MQuicLogger.logWarn(TAG, "quic connect closed dcid " + new String(data));
                    TunnelMonitor.getInstance().pv4(0, "mquic_closed", 0, 5, param, 10,
                            10, 10, "", "", 100);
                } catch (Exception e) {
                    // ignore
                }

                break;
            case QUIC_EVENT_READ_DATA:
                // Running on the single read thread keeps chunks of a stream in arrival order.
                Runnable readRunnable = new Runnable() {
                    @Override
                    public void run() {
                        processRead(param, data, dataLen);
                        if (MQuicLogger.enabled) {
                            MQuicLogger.logNetwork("###pkg### read-> streamID: " + param);
                            MQuicLogger.logDebug(TAG, "QUIC_EVENT_READ_DATA " + eventType
                                    + ", param: " + param);
                        }
                    }
                };
                // 是否执行优化逻辑
                if (MQuicConfig.switchSocketCb && readExecutor != null) {
                    readExecutor.execute(readRunnable);
                } else {
                    readRunnable.run();
                }
                break;
            case QUIC_EVENT_STREAM_CLOSED:
                // Uses the same read executor as data events, so a close is handled only after
                // data events queued before it.
                Runnable closeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (MQuicLogger.enabled) {
                            MQuicLogger.logDebug(TAG, "QUIC_EVENT_STREAM_CLOSED " + eventType
                                    + " stream_id " + param);
                        }
                        LinkedList<byte[]> readBuff = readBuffers.get(param);
                        // The queue is freed only when it is empty. Chunks that have not been read
                        // stay available to read(), which frees the queue once it drains them.
                        if (readBuff != null) {
                            synchronized (readBuff) {
                                if (readBuff.size() == 0) {
                                    readBuffers.remove(param);
                                    if (MQuicLogger.enabled) {
                                        MQuicLogger.logDebug(TAG, String.format("QUIC_EVENT_READ_DATA free key  %d", param));
                                    }
                                } else {
                                    closedStreams.add(param);
                                }
                            }
                        }
                        if (MQuicLogger.enabled) {
                            MQuicLogger.logDebug(TAG, String.format("QUIC_EVENT_READ_DATA active key  %d", readBuffers.size()));
                        }
                    }
                };
                if (MQuicConfig.switchSocketCb && readExecutor != null) {
                    readExecutor.execute(closeRunnable);
                } else {
                    closeRunnable.run();
                }
                break;
            case QUIC_EVENT_STREAM_WRITABLE:
                Runnable writeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the write thread; flushPendingWrite locks this object, so it
                        // cannot run in the middle of write2's store-and-check step.
                        flushPendingWrite(param);
                        if (MQuicLogger.enabled) {
                            MQuicLogger.logDebug(TAG, "QUIC_EVENT_STREAM_WRITABLE " + eventType
                                    + " stream_id " + param);
                        }
                    }
                };
                if (MQuicConfig.switchSocketCb && writeExecutor != null) {
                    writeExecutor.execute(writeRunnable);
                } else {
                    writeRunnable.run();
                }

                break;
            case QUIC_EVENT_EARLY_DATA_ACCEPTED:
                if (MQuicLogger.enabled) {
                    MQuicLogger.logDebug(TAG, "Early data QUIC_EVENT_EARLY_DATA_ACCEPTED "
                            + eventType + " accepted " + param);
                }
                if (this.callback != null) {
                    // Only 1 means accepted; any other value is passed on as rejected.
                    boolean accept = param == 1;
                    this.callback.onEarlyDataAccepted(accept);
                }
                break;
            default: //QUIC_EVENT_OTHER
                if (MQuicLogger.enabled) {
                    MQuicLogger.logDebug(TAG, "QUIC_EVENT_OTHER>>>" + eventType);
                }
                break;
        }
    }

    /**
     * Native reporting hook. 200 logs the payload as a warning. 201 sends a count of 1 under the
     * metric named by the payload, tagged with map plus device maker, SDK level and network
     * status. Work is handed to Function1's execute, and any failure in the 201 branch, including
     * a null map, is swallowed and nothing is sent.
     */
    public static void reportEvent(final int eventType, final int param, final byte[] data,
                                   final int dataLen, final HashMap<String, String> map) {
        Runnable onEvent = new Runnable() {
            @Override
            public void run() {
                switch (eventType) {
                    case 200:
                        MQuicLogger.logWarn(TAG, new String(data));
                        break;
                    case 201:
                        try {
                            MetricMonitor metricNode = new MetricMonitor(390, NvLinkerContext.getContext(), NvLinkerContext.getUnionId());
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                metricNode.addTags(entry.getKey(), entry.getValue());
                            }

                            String manufacturer = Build.MANUFACTURER;
                            String os = String.valueOf(Build.VERSION.SDK_INT);
                            metricNode.addTags("manufacturer", manufacturer);
                            metricNode.addTags("os", os);
                            metricNode.addTags("network_status", String.valueOf(NullOnErrorFunc.getNetworkStatus()));

                            metricNode.addValues(new String(data), new ArrayList<Float>(
                                    Collections.nCopies(1, Float.valueOf(1.0F)))).send();
                        } catch (Throwable t) {
                            // ignore
                        }

                        break;
                    default:
                        // Unknown report codes are logged only while MQuicLogger is enabled, since
                        // logDebug checks the flag.
                        MQuicLogger.logDebug(TAG, "QUIC_EVENT_OTHER>>>" + eventType);
                        break;
                }
            }
        };

        com.dianping.nvtunnelkit.executor.Function1.getInstance().execute(onEvent);
    }

}
