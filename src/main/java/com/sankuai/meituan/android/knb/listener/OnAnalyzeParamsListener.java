package com.sankuai.meituan.android.knb.listener;

/**
 * Lets the host add its analytics parameters to each URL before the container loads it.
 */
public interface OnAnalyzeParamsListener {
    String appendAnalyzeParams(String url);
}
