package com.meituan.mtwebkit.internal;

import com.meituan.mtwebkit.internal.report.DataReporter;

/**
 * A part of the web kit that reports through a DataReporter.Logger: the logger it keeps, the lock
 * its creation runs under, and how a subclass gives and creates it.
 */
public abstract class BaseComponent {
    public final Object lock = new Object();
    public DataReporter.Logger logger;

    public abstract DataReporter.Logger getLogger();

    public abstract DataReporter.Logger createLogger();
}
