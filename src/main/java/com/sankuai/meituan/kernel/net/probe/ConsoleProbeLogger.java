/*
 * Forwards each probe log message to NetProbeLog, which prints it to standard output.
 */
package com.sankuai.meituan.kernel.net.probe;

public final class ConsoleProbeLogger implements ProbeLogger {

    public static final ConsoleProbeLogger INSTANCE = new ConsoleProbeLogger();

    @Override
    public final void log(String msg) {
        NetProbeLog.log(msg);
    }
}
