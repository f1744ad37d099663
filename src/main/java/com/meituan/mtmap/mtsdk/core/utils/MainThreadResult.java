package com.meituan.mtmap.mtsdk.core.utils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The answer of work posted to the main thread, which the posting thread waits for.
 */
public class MainThreadResult<T> extends LinkedBlockingQueue<T> {
}
