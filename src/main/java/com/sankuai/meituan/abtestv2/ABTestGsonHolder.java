/*
 * Lazily creates and shares one Gson object through getInstance, using double-checked locking on a
 * volatile field so concurrent first callers get the same holder.
 */
package com.sankuai.meituan.abtestv2;

import com.google.gson.Gson;

public class ABTestGsonHolder {

    public Gson gson;

    public static volatile ABTestGsonHolder instance;

    public ABTestGsonHolder() {
        gson = new Gson();
    }

    public static ABTestGsonHolder getInstance() {
        if (instance == null) {
            synchronized (ABTestGsonHolder.class) {
                if (instance == null) {
                    instance = new ABTestGsonHolder();
                }
            }
        }

        return instance;
    }

    public final Gson getGson() {
        return gson;
    }
}
