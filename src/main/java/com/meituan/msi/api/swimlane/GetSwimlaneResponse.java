package com.meituan.msi.api.swimlane;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getSwimlane's answer: the URL rewritten for the current swimlane.
 */
@MsiSupport
public class GetSwimlaneResponse {
    public String url;
}
