/*
 * Returns a Class object chosen by the implementer, to be used as the reporter class.
 */
package com.meituan.metrics.provider;

public interface ReporterClassProvider {

  Class getReporterClass();
}
