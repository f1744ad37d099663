package com.sankuai.meituan.mapfoundation.thread;

import android.os.HandlerThread;

/**
 * A looper thread of the map SDKs, named so that it can be told apart in thread dumps.
 */
public class NamedLooperThread extends HandlerThread {

    public NamedLooperThread(String name) {
        super(name);
    }
}
