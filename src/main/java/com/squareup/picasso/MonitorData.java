/*
 * Mutable record of one request's monitoring values, filled through setters. url, count, cacheHit,
 * width, height, status, message, code and retryCount can be read back. tag, priority, level,
 * timeout, bufferSize, finished and reason have only setters or markFinished.
 */
package com.squareup.picasso;

public class MonitorData {
    /**
     * Numeric fields start at 0, strings at null and booleans at false until a setter runs.
     */
    private int bufferSize;
    private int code;
    private boolean cacheHit;
    private int count;
    private int height;
    private String message;
    private int priority;
    private int retryCount;
    private String tag;
    private int timeout;
    /**
     * getUrl returns null until setUrl is called.
     */
    private String url;
    private int width;
    private int status;
    private int level;
    /**
     * Starts false; only markFinished changes it.
     */
    private boolean finished;
    private String reason;

    public final void setTag(String str) {
        this.tag = str;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isCacheHit() {
        return this.cacheHit;
    }

    public final void setCacheHit(boolean z) {
        this.cacheHit = z;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int i) {
        this.height = i;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final void setPriority(int i) {
        this.priority = i;
    }

    public final void setLevel(int i) {
        this.level = i;
    }

    public final void setTimeout(int i) {
        this.timeout = i;
    }

    public final void setBufferSize(int i) {
        this.bufferSize = i;
    }

    /**
     * Sets finished to true whatever z is; nothing in this class sets it back.
     */
    public final void markFinished(boolean z) {
        this.finished = true;
    }

    public final void setReason(String str) {
        this.reason = str;
    }
}
