package com.sankuai.meituan.mapsdk.search.core;

/**
 * The platform that a map search request says it comes from (sent in the request's info header).
 */
public enum SearchPlatform {
    Android,
    MRN,
    H5
}
