package com.meituan.android.mrn.monitor.d;

import java.util.Locale;

/**
 * The stages of a page launch that StageTimer marks, and the extra metrics reported beside them.
 */
public enum Stage {
    MRN_STAGE_ROUTE,
    MRN_STAGE_CONTAINER_CREATE,
    MRN_STAGE_ENGINE_CREATE,
    MRN_STAGE_PKG_PREPARE,
    MRN_STAGE_PKG_INJECT,
    MRN_STAGE_PKG_EXECUTE,
    MRN_STAGE_FRAME_LAUNCH,
    MRN_STAGE_CONTAINER_LAUNCH,
    MRN_STAGE_BIZ_LAUNCH,
    MRN_STAGE_PAGE_RENDER,
    MRN_CONTAINER_CREATE,
    MRN_FETCH_ENGINE,
    MRN_BUNDLE_PREPARE,
    MRN_BUNDLE_LOAD_SOURCE,
    MRN_BUNDLE_EXECUTE,
    FRAME_LAUNCH,
    BIZ_LAUNCH,
    MRN_REFACTOR_INJECT_SIZE,
    MRN_REFACTOR_TOTAL_NODE_COUNTS;

    // The report key, e.g. "mrn_stage_page_render"
    public String key() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
