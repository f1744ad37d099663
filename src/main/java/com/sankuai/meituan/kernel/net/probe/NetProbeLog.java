/*
 * Writes probe messages to standard output, each prefixed with "NetProbe: ".
 */
package com.sankuai.meituan.kernel.net.probe;

/**
 * 网络探测日志输出到控制台
 */
public final class NetProbeLog {

    private static void printLine(String msg) {
        System.out.println("NetProbe: " + msg);
    }

    public static void log(String msg) {
        NetProbeLog.printLine(msg);
    }
}
