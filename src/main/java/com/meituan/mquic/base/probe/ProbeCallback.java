package com.meituan.mquic.base.probe;

/**
 * Receives the result of one native probe task.
 */
public interface ProbeCallback {
    void onResult(ProbeResult result);
}
