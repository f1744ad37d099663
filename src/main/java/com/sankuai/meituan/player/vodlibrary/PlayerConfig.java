/*
 * Bundles playback options whose defaults are set in the constructor: autoplay on, buffer percent
 * 100, and min and max buffer sizes copied from the static defaults (5 × 2^20 and 30 × 2^20).
 * extras stays null until setExtras is called.
 */
package com.sankuai.meituan.player.vodlibrary;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PlayerConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These defaults are mutable statics read at construction, so changing them affects only
     * configs created afterwards.
     */
    public static int DEFAULT_MIN_BUFFER_SIZE = 5242880;
    public static int DEFAULT_MAX_BUFFER_SIZE = 31457280;
    public boolean autoPlay;
    public int bufferPercent;
    public HashMap<String, Object> extras;
    public int maxBufferSize;
    public int minBufferSize;

    public PlayerConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14189552)) {
            PatchProxy.accessDispatch(args, this, redirect, 14189552);
            return;
        }
        this.autoPlay = true;
        this.bufferPercent = 100;
        this.minBufferSize = DEFAULT_MIN_BUFFER_SIZE;
        this.maxBufferSize = DEFAULT_MAX_BUFFER_SIZE;
    }

    public final void setExtras(HashMap<String, Object> hashMap) {
        // Keeps the caller's map reference, so the caller's later edits to that map show through
        // here.
        this.extras = hashMap;
    }
}
