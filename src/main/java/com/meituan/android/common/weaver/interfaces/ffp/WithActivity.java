package com.meituan.android.common.weaver.interfaces.ffp;

/**
 * An event that belongs to one activity, named by activity().
 */
public interface WithActivity {
    String activity();
}
