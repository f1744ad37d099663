package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;

import java.util.Map;

/**
 * Query-parameter renaming rules of trade pages, keyed by page class.
 */
public interface MovieIUriQueryMapRules {
    void init(Context context);

    Map<Class<?>, String> getRuleMap();
}
