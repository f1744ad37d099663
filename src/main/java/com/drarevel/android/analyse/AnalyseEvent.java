/*
 * A chainable analytics event: each setter stores its value and returns the same instance, and
 * build() also returns that instance. toMge turns it into what Analyse sends: bid as the event id,
 * with eventId used when bid is null, eventType as the action, cid as the label and params as the
 * extras.
 */
package com.drarevel.android.analyse;

import java.util.Map;

/**
 * 一条埋点事件：bid 为事件 id，eventType 为动作（click / view ...），cid 为页面标识，
 * params 为附带参数；由 AnalyseManager 交给 Analyse 上报。各 setter 返回自身。
 */
public class AnalyseEvent {
    public String bid;
    /**
     * 与 bid 同义，bid 未设置时使用
     */
    public String eventId;
    public String cid;
    public String eventType;
    public String category;
    public Map<String, Object> params;
    public boolean immediate;

    public AnalyseEvent setBid(String bid) {
        this.bid = bid;
        return this;
    }

    public AnalyseEvent setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public String getCid() {
        return cid;
    }

    public AnalyseEvent setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public AnalyseEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public AnalyseEvent setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public AnalyseEvent setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    public AnalyseEvent setInteractive(boolean interactive) {
        return this;
    }

    public AnalyseEvent setEnabled(boolean enabled) {
        return this;
    }

    public AnalyseEvent clickable(boolean clickable) {
        return this;
    }

    /**
     * Returns this same object, not a copy, so setter calls made after build still change it.
     */
    public AnalyseEvent build() {
        return this;
    }

    final Mge toMge() {
        // Only a null bid falls back to eventId; an empty bid is still used as the id.
        return Analyse.obtainMge().setEventId(bid != null ? bid : eventId).setAction(eventType).setLabel(cid).setExtras(params);
    }
}
