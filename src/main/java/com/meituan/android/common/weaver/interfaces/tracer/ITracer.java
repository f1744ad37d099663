/*
 * Declares the trace operations Weaver code reports through: instant markers, begin/end sections,
 * named async sections and counters, plus instant, complete and meta events that carry a thread
 * id, timestamp and argument map. The implementation is supplied elsewhere.
 */
package com.meituan.android.common.weaver.interfaces.tracer;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;

import java.util.Map;

import org.json.JSONObject;

/**
 * Weaver中上报trace事件
 * 具体的实现由Weaver的实现方提供
 */
public interface ITracer {

    void traceInstant(String name);

    void beginSection(String name);

    void endSection(Map<String, Object> aspectContext);

    void endSection();

    void setCounter(String key, long value);

    void asyncBeginSection(String name);

    void asyncEndSection(String name);

    void instant(String name, String category, int tid, long ts, Map<String, Object> argsJson, String scope);

    /**
     * Unlike instant, this carries a duration along with the start timestamp ts.
     */
    void complete(String name, String category, int tid, long ts, long duration, Map<String, Object> argsJson);


    void meta(String name, int tid, Map<String, Object> argsJson);

    void traceDetail(WeaverEvent event, JSONObject detail);
}
