/*
 * Holds a callback thread pool setting: an on/off flag, an int pool type whose known values
 * PoolType names as 1 and 2, and a list of strings.
 */
package com.meituan.met.mercury.load.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CallbackThreadPoolConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int poolType;

    public boolean enable;
    public List<String> cachedThreadPool;
    @Retention(RetentionPolicy.SOURCE)
    public @interface PoolType {
        int CACHED_POOL = 0x1;
        int MAXIMUM_POOL = 0x2;

    }

}
