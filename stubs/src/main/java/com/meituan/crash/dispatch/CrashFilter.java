// Stand-in for the maker's crash dispatch SDK (outside code): decides whether a crash is reported.
package com.meituan.crash.dispatch;

public interface CrashFilter {
    boolean filter(String crash, boolean isJavaCrash);
}
