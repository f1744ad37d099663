/*
 * Four hooks, each given the same FFPPageInfo, return maps of extra biz, container, SDK and tag
 * data.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import java.util.Map;

public interface AttachDataCallback {
    Map<String, Object> attachBizDetails(FFPPageInfo pageInfo);

    Map<String, Object> attachContainerDetails(FFPPageInfo pageInfo);

    Map<String, Object> attachSdkDetails(FFPPageInfo pageInfo);

    Map<String, Object> attachTags(FFPPageInfo pageInfo);
}
