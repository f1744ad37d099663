/*
 * Abstract Runnable base that adds a public started flag, initially false.
 */
package com.dianping.nvnetwork.shark.netquality;

/**
 * Runnable的公共基类
 */
public abstract class BaseRunnableTask implements Runnable {

    public boolean started;

    public BaseRunnableTask() {
        started = false;
    }
}
