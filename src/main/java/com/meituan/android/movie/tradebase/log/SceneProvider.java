package com.meituan.android.movie.tradebase.log;

/**
 * A context (usually a page) that names the code-log scene of what it reports.
 */
public interface SceneProvider {
    String getScene();
}
