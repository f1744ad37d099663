package com.meituan.android.common.aidata.msi;

/**
 * An auto-run registration of a container: its type (0 auto-run JS observer, 1 auto-run JS
 * interceptor, 2 auto-predict observer) and the resource it watches.
 */
public class AutoRunnerObserverBean {
    public String containerID;
    public int type;
    public String resourceID;
}
