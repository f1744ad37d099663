/*
 * Holds one process-wide preload state: a ready flag, a timestamp, a listener list and a bit set
 * of the entry points that ran. setInitFlag ORs in one bit per known entry name, so repeated calls
 * change nothing and no bit is cleared after construction. getInitFlags reads under the same
 * monitor, and formatBits renders the bits as text.
 */
package com.meituan.mtwebkit.internal.preload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PreloadManager记录MTWebView SDK预加载的状态：初始化标记、时间戳以及是否完成。
 */
public final class PreloadManager {

    /**
     * init flags，对应以下每个比特位，目前用到3bit，{高bit到低bit排列}
     * 0 0 0
     * 2bit——awInit
     * 1bit——mtwebkit
     * 0bit——Init
     */
    private static final int BIT_ISMTWEBVIEW = 0x1;

    private static final int BIT_MTWEBKIT_USE_MTWEBKIT = 0x2;

    private static final int BIT_AWINIT_USE_MTWEBKIT = 0x4;

    public static final Object lock = new Object();

    /**
     * The holder class is only initialised on the first call, so the instance is created lazily
     * and exactly once.
     */
    public static PreloadManager getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 预加载总标记，是否完成
     */
    public volatile boolean ready;

    public List<Object> listeners;

    public volatile long timestamp;

    public int initFlags;

    static final class SingletonHolder {
        public static final PreloadManager instance = new PreloadManager();
    }

    private PreloadManager(){
        ready = false;
        // A copy-on-write list allows iteration while other threads add or clear entries.
        listeners = new CopyOnWriteArrayList<Object>();
        resetState();
    }

    private void resetState(){
        timestamp = 0;
        initFlags = 0;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public void clearListeners(int type){
        for(Object listener : listeners){
        }
        listeners.clear();
    }

    /**
     * 根据初始化入口awInit、mtwebkit、Init记录对应的标记位
     */
    public synchronized void setInitFlag(String sdk){
        // Matching is case-sensitive; unknown names change nothing, and a null sdk throws
        // NullPointerException.
        switch (sdk) {
            case "awInit":
                initFlags |= BIT_AWINIT_USE_MTWEBKIT; // awinit
                break;
            case "mtwebkit":
                initFlags |= BIT_MTWEBKIT_USE_MTWEBKIT; // mtwebkit
                break;
            case "Init":
                initFlags |= BIT_ISMTWEBVIEW;
                break;
            default:
                break;
        }
    }

    public long getTimestamp(){
        return timestamp;
    }

    public synchronized int getInitFlags(){
        return initFlags;
    }

    public String formatBits(int flags) {
        StringBuilder builder = new StringBuilder();
        // Emits bits 2, 1, 0 from high to low, so flags 5 gives "101" and higher bits are ignored.
        for (int i = 3; i > 0; i--) {
            builder.append((flags >> (i - 1)) & 1);
        }
        return builder.toString();
    }

    /**
     * 将预加载标记置为完成
     * @param ready 不参与判断，总是置为true
     */
    public void setReady(final boolean ready){
        synchronized (lock) {
            this.ready = true;
        }
    }

    public boolean isReady() {
        return ready;
    }

}
