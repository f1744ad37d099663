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

    public AnalyseEvent bid(String bid) {
        return setBid(bid);
    }

    public AnalyseEvent setEventId(String bid) {
        return setBid(bid);
    }

    public AnalyseEvent setElementId(String bid) {
        return setBid(bid);
    }

    public AnalyseEvent elementId(String bid) {
        return setBid(bid);
    }

    public AnalyseEvent setKey(String bid) {
        return setBid(bid);
    }

    public AnalyseEvent setEventKey(String bid) {
        return setBid(bid);
    }

    public AnalyseEvent setId(Object bid) {
        return setBid(String.valueOf(bid));
    }

    public AnalyseEvent setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public AnalyseEvent cid(String cid) {
        return setCid(cid);
    }

    public AnalyseEvent setPageId(String cid) {
        return setCid(cid);
    }

    public AnalyseEvent pageId(String cid) {
        return setCid(cid);
    }

    public AnalyseEvent setLabel(String cid) {
        return setCid(cid);
    }

    public String getCid() {
        return cid;
    }

    public AnalyseEvent setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public AnalyseEvent eventType(String eventType) {
        return setEventType(eventType);
    }

    public AnalyseEvent setAction(String eventType) {
        return setEventType(eventType);
    }

    public AnalyseEvent action(String eventType) {
        return setEventType(eventType);
    }

    public AnalyseEvent setType(String eventType) {
        return setEventType(eventType);
    }

    public AnalyseEvent setAct(String eventType) {
        return setEventType(eventType);
    }

    public AnalyseEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public AnalyseEvent category(String category) {
        return setCategory(category);
    }

    public AnalyseEvent withCategory(String category) {
        return setCategory(category);
    }

    public AnalyseEvent setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public AnalyseEvent params(Map<String, Object> params) {
        return setParams(params);
    }

    public AnalyseEvent setValLab(Map<String, Object> params) {
        return setParams(params);
    }

    public AnalyseEvent setValues(Map<String, Object> params) {
        return setParams(params);
    }

    public AnalyseEvent setName(String eventType) {
        return setEventType(eventType);
    }

    public AnalyseEvent setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    public AnalyseEvent immediate(boolean immediate) {
        return setImmediate(immediate);
    }

    public AnalyseEvent setIsRealTime(boolean immediate) {
        return setImmediate(immediate);
    }

    public AnalyseEvent setRealTime(boolean immediate) {
        return setImmediate(immediate);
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

    public AnalyseEvent build() {
        return this;
    }

    final Mge toMge() {
        return Analyse.obtainMge().setEventId(bid != null ? bid : eventId).setAction(eventType).setLabel(cid).setExtras(params);
    }
}
