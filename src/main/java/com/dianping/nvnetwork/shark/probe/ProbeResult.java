package com.dianping.nvnetwork.shark.probe;

/**
 * The outcome of one TCP connect probe: whether the connect completed, its time in
 * milliseconds and, on failure, what went wrong.
 */
public class ProbeResult {
    private boolean success;
    private long latency = -1;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getLatency() {
        return latency;
    }

    public void setLatency(long latency) {
        this.latency = latency;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
