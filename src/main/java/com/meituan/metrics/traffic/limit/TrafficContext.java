/*
 * Carries one record's data through the rule chain: the current stream item, the traffic record,
 * the stream list and the byte counter, plus a Stat that a matching rule fills and the reporter
 * reads. The list and counter are stored by reference, so the rules' updates to them are visible
 * to whoever passed them in.
 */
package com.meituan.metrics.traffic.limit;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.util.NetworkInfo;

import java.util.List;

public final class TrafficContext<T extends TrafficRecord.LiveStreamRecord> {
    /**
     * 流内容
     */
    public T item;
    /**
     * 流统计信息
     */
    public TrafficRecord record;
    /**
     * 流列表
     */
    public List<T> items;
    /**
     * 计数器
     */
    public NetworkInfo counter;

    /**
     * 统计用的数据
     */
    public Stat stat;

    public TrafficContext(T item, TrafficRecord record, List<T> items, NetworkInfo counter) {
        this.item = item;
        this.record = record;
        this.items = items;
        this.counter = counter;
        // A fresh Stat has a null reason until a rule sets one.
        stat = new Stat();
    }

    public final void setItem(T item) {
        this.item = item;
    }

    public final void setRecord(TrafficRecord record) {
        this.record = record;
    }

    public final void setItems(List<T> items) {
        this.items = items;
    }

    public final void setCounter(NetworkInfo counter) {
        this.counter = counter;
    }

    public final T getItem() {
        return item;
    }

    public final TrafficRecord getRecord() {
        return record;
    }

    public final List<T> getItems() {
        return items;
    }

    public final NetworkInfo getCounter() {
        return counter;
    }

    /**
     * Drops every reference, stat included; the rules then see null fields and do not match.
     */
    public final void clear() {
        item = null;
        record = null;
        items = null;
        counter = null;
        stat = null;
    }

    final class Stat {
        /**
         * 总流量，背景 + 前后台
         */
        public long total;
        /**
         * 用来记录接收到的字节数,根据不同的触发原因记录不同的value
         */
        public long value;
        /**
         * 触发原因
         */
        public String reason;

        public Stat() {}
    }
}
