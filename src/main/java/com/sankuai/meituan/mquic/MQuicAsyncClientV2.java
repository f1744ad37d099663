/*
 * Wraps one native QUIC client connection, identified by a connection id string that the native
 * layer returns when the client is created. Each instance method checks that id and, if it is
 * non-empty, forwards the call to a native method with it. Native code calls back into
 * processQuicEvent, which hands events to the supplied QuicEventCallback, and into
 * processQuicGlobalEvent, which passes them to MQuicSocketImpl.reportEvent. startConnecion must
 * run before the other calls do anything, and closeConn clears the id again. Static helpers expose
 * a key-value store opened once when the class loads.
 */
package com.sankuai.meituan.mquic;

import com.dianping.nvtunnelkit.utils.StringUtil;
import com.meituan.android.cipstorage.CIPStorageCenter;

import dianping.com.nvlinker.NvLinkerContext;

import java.util.HashMap;

public class MQuicAsyncClientV2 {
    public static final String TAG = "MQuicAsyncClient";

    /**
     * Receives the per-connection events that processQuicEvent forwards from native code.
     */
    public interface QuicEventCallback {
        void onEvent(int event, int type, byte[] data, int streamId);
    }

    /**
     * Event codes that arrive as the event or what argument: 100–107 for connection and stream
     * events, 200 for logs and 201 for custom reports.
     */
    public static final int QUIC_EVENT_READ_DATA = 103;
    public static final int QUIC_EVENT_STREAM_WRITABLE = 105;
    public static final int QUIC_EVENT_STREAM_CLOSED = 104;
    public static final int QUIC_EVENT_EARLY_DATA_ACCEPTED = 107;
    public static final int QUIC_EVENT_CONN_ERROR = 100;
    public static final int QUIC_EVENT_CONN_SUCCESS = 101;
    public static final int QUIC_EVENT_CONN_CLOSED = 102;
    public static final int QUIC_EVENT_CONN_MIGRATE = 106;
    public static final int QUIC_EVENT_CUSTOM_REPORT = 201;
    public static final int QUIC_EVENT_LOG = 200;

    static {
        // Native logging is switched on only if the logger is enabled at class load. The store is
        // opened under the name "mquic" from NvLinkerContext's context, and every storage helper
        // below depends on it.
        if (MQuicLogger.enabled) {
            nativeInitLogV2(true);
        }
        mCipStorageCenter = CIPStorageCenter.instance(NvLinkerContext.getContext(),"mquic");
    }


    /**
     * Stays -1 until the first native event arrives, then holds the thread id of the native
     * callback thread.
     */
    public volatile long mTid = -1;
    public QuicEventCallback mQuicEventCallback;
    /**
     * Null or empty means there is no live connection. The field is volatile so that
     * unsynchronized readers see closeConn's reset.
     */
    public volatile String mCid;
    public Object mLock = new Object();

    public MQuicAsyncClientV2(QuicEventCallback quicEventCallback) {
        this.mQuicEventCallback = quicEventCallback;
    }

    /**
     * Synchronized together with closeConn so that creating and clearing mCid cannot interleave.
     * If native creation yields no id, no connect is attempted and later calls return their
     * fallback values.
     */
    public synchronized void startConnecion(String host, int port, byte[] args) {
        mCid = nativeInitQuicClientV2();
        // no connection id means the native client could not be created
        if(StringUtil.isEmpty(mCid)){
            return;
        }
        nativeStartConnectV2(mCid, host, port, args);
    }

    /**
     * Returns false when there is no connection.
     */
    public boolean canWrite(long streamId) {
        if(StringUtil.isEmpty(mCid)){
            return false;
        }
        return nativeCanWriteV2(mCid, streamId);
    }

    /**
     * Returns -1 when there is no connection; otherwise returns the native result.
     */
    public int write(long streamId, byte[] buf, int size, boolean fin) {
        if(StringUtil.isEmpty(mCid)){
            return -1;
        }
        return nativeWriteRealDataV2(mCid, streamId, buf, size, fin );
    }

    public static boolean is0rttCompliant(){
        return nativeIs0rttCompliantV2();
    }

    private boolean isQuicNativeThread() {
        return android.os.Process.myTid() == mTid;
    }

    /**
     * On the native callback thread the task runs inline. Any other thread runs it while holding
     * mLock.
     */
    private void exeTask(Runnable runnable) {
        if (isQuicNativeThread()) {
            runnable.run();
        } else {
            synchronized (mLock) {
                runnable.run();
            }
        }
    }

    // called from native code
    private static void processQuicGlobalEvent(int what, final int type, final byte[] data, final int len, HashMap<String, String> info){
        MQuicSocketImpl.reportEvent(what, type, data, len, info);
    }


    // called from native code; remembers the native callback thread on first event
    private void processQuicEvent(final int what, final int type, final byte[] data, final int len) {
        // The first event records which thread delivers native callbacks, and isQuicNativeThread
        // later compares against it.
        if (mTid == -1) {
            mTid = android.os.Process.myTid();
        }
        if (mQuicEventCallback != null) {
            mQuicEventCallback.onEvent(what, type, data, len);
        }

    }

    /**
     * Sets the id to "" after the native close, so every later guarded call returns -1, false or
     * null.
     */
    public synchronized void closeConn() {
        if(StringUtil.isEmpty(mCid)){
            return;
        }
        nativeCloseConnV2(mCid);
        mCid = "";
    }

    /**
     * Returns -1 when there is no connection; otherwise returns the native stream id.
     */
    public long createStream() {
        if(StringUtil.isEmpty(mCid)){
            return -1l;
        }
        return nativeCreateStreamV2(mCid);
    }

    public boolean isConnected() {
        if(StringUtil.isEmpty(mCid)){
            return false;
        }
        return nativeIsConnectedV2(mCid);
    }

    /**
     * Returns null when there is no connection.
     */
    public byte[] getMquicMonitorData(long streamId) {
        if(StringUtil.isEmpty(mCid)){
            return null;
        }
        return nativeGetMquicMonitorDataV2(mCid, streamId);
    }

    /**
     * Returns null when there is no connection.
     */
    public byte[] getMquicHandshakeData() {
        if(StringUtil.isEmpty(mCid)){
            return null;
        }
        return nativeGetMquicHandshakeDataV2(mCid);
    }

    private static native void nativeInitLogV2(boolean enable);

    private native String nativeInitQuicClientV2();
    private native boolean nativeCanWriteV2(String cid, long streamId);
    private native void nativeWriteDataV2(String cid, byte[] data, int size, boolean fin);
    private native int nativeWriteRealDataV2(String cid, long streamId, byte[] data, int size, boolean fin);
    private native void nativeStartConnectV2(String cid, String host, int port, byte[] args);
    private native void nativeCloseConnV2(String cid);
    private native long nativeCreateStreamV2(String cid);
    private native boolean nativeIsConnectedV2(String cid);


    public native static void nativeSetSwitchV2(int key, int val);
    public native static void nativeSetConfigV2(MQuicConfig config);
    private native static boolean nativeIs0rttCompliantV2();
    private native byte[] nativeGetMquicMonitorDataV2(String cid, long streamId);
    private native byte[] nativeGetMquicHandshakeDataV2(String cid);
    private native byte[] nativeGetMquicHandshakeTraceV2(String cid);

    /**
     * Assigned once in the static initializer and shared by all instances.
     */
    public static CIPStorageCenter mCipStorageCenter;

    public static boolean storageWriteString(String key, String value){
        return mCipStorageCenter.setString(key, value);
    }

    /**
     * Returns null when the key is absent, because null is passed as the default.
     */
    public static String storageReadString(String key){
        return mCipStorageCenter.getString(key, null);
    }
    public static boolean storageWriteData(String key, byte[] value){
        return mCipStorageCenter.setBytes(key, value);
    }

    /**
     * Returns null when the key is absent, because null is passed as the default.
     */
    public static byte[] storageReadData(String key){
        return mCipStorageCenter.getBytes(key, null);
    }
    public static boolean storageIsExist(String key){
        return mCipStorageCenter.isExist(key);
    }
    public static boolean storageRemove(String key){
        return mCipStorageCenter.remove(key);
    }

    /**
     * Returns null when there is no connection.
     */
    public byte[] getMquicHandshakeTrace(){
        if(StringUtil.isEmpty(mCid)){
            return null;
        }
        return nativeGetMquicHandshakeTraceV2(mCid);
    }
}
