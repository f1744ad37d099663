package com.meituan.android.common.weaver.interfaces.diagnose;

import java.util.Map;

/**
 * One traced step of a page: a duration (begin/end, or async begin/end), an instant, or a duration
 * given by its times; level and args describe it.
 */
public interface PageStep {
    PageStep level(PageStepLevel level);

    PageStep args(Map<String, Object> args);

    void begin(String name);

    void end(String name);

    void asyncBegin(String name);

    void asyncEnd(String name);

    void instant(String name);

    void duration(String name, long time);

    void duration(String name, long startTime, long endTime);
}
