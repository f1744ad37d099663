/*
 * Rules for handling exceptions in the code log: a mapping from exception class to type name, a
 * test for which throwables to ignore, a way to find the real throwable, and its stack trace as
 * text.
 */
package com.drarevel.android.monitor.codelog;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

/**
 * 代码日志的异常处理规则：异常分类、忽略哪些异常、取真正的异常与其堆栈文字
 */
public interface CodeLogProvider extends IProvider {

    Map<Class<? extends Throwable>, String> getExceptionTypeMap();

    boolean isIgnore(Throwable throwable);

    Throwable getRealThrowable(Throwable throwable);

    String getStackTraceAsString(Throwable throwable);
}
