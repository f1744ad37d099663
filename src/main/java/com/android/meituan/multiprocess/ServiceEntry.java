package com.android.meituan.multiprocess;

/**
 * One service a process offers to the others, as registered in a
 * {@link com.android.meituan.multiprocess.service.ServiceRegistry}.
 */
public class ServiceEntry {
}
