package com.drarevel.android.presentation.base;

import java.util.Map;

/**
 * A page that reports itself to analytics: its page id (cid) and the extra values sent with it.
 */
public interface PageAnalyseInfo {
    String getCid();

    Map<String, Object> getValLab();
}
