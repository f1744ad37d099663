package com.meituan.msi.api.swimlane;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getSwimlane's request: the URL to route to the current swimlane.
 */
@MsiSupport
public class GetSwimlaneRequest {
    public String url;
}
