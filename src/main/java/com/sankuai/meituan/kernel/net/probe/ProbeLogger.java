/*
 * Sink for probe log messages; DEFAULT prints them to the console.
 */
package com.sankuai.meituan.kernel.net.probe;

public interface ProbeLogger {

    ProbeLogger DEFAULT = ConsoleProbeLogger.INSTANCE;

    void log(String msg);
}
