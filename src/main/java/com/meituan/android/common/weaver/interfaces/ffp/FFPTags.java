package com.meituan.android.common.weaver.interfaces.ffp;

import java.util.Map;

/**
 * A page (activity or fragment) that gives its own tags to its first-frame report.
 */
public interface FFPTags {

    Map<String, Object> ffpTags();
}
