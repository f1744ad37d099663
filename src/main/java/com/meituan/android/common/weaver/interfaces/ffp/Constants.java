/*
 * Shared keys and codes for first-screen timing: string tags and map keys, tech stack and render
 * type names, log type flags, and view tag ids taken from the generated R class.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import com.meituan.android.common.weaver.interfaces.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {
    public static final String FFP_TRACE_ID = "ffp_trace_id";
    public static final String INSPECT_VIEW_VALUE = "ffp_inspect_view";
    public static final String LITHO_VIEW_VALUE = "ffp_litho_view";
    /**
     * Log types are 0 or distinct single bits (1, 2, 4), so OR-ing them keeps each one
     * recoverable; for example, LOG_FFP | LOG_FEEDBACK_BLOCK = 3.
     */
    public static final int LOG_CUSTOM_LINK = 4;
    public static final int LOG_FEEDBACK_BLOCK = 2;
    public static final int LOG_FFP = 1;
    public static final int LOG_NONE = 0;
    public static final String MRN_BIZ = "mrn_biz";
    public static final String MRN_COMPONENT = "mrn_component";
    public static final String MRN_ENTRY = "mrn_entry";
    public static final String MRN_PREFIX = "rn";
    public static final String MSC_WIDGET_ID = "ffpWidgetId";
    public static final String PLACEHOLDER_VIEW_VALUE = "ffp_placeholder_view";
    public static final String START_TIME = "ffpStartTS";
    public static final String TAG_IGNORE_CLS_VIEW = "ffp_ignore_cls_view_tag";
    public static final String TAG_IGNORE_VIEW = "ffp_ignore_view_tag";
    public static final String TAG_INVALID_VIEW = "_invalidView";
    /**
     * This has the same text as the web status listener's TECH_STACK key.
     */
    public static final String TECH_STACK_KEY = "tType";
    /**
     * RENDER_TYPE_NATIVE and TECH_STACK_NATIVE hold the same string "native", so the value alone
     * can't tell which set it came from.
     */
    public static final String RENDER_TYPE_NATIVE = "native";
    public static final String RENDER_TYPE_WEB = "web";
    public static final String TECH_STACK_KNB = "knb";
    public static final String TECH_STACK_MRN = "mrn";
    public static final String TECH_STACK_MSC = "msc";
    public static final String TECH_STACK_MMP = "mmp";
    public static final String TECH_STACK_NATIVE = "native";
    /**
     * These ids come from R at build time and aren't written here, and each one is a distinct
     * resource id.
     */
    public static final int FFP_ROOT_VIRTUAL_NODE_KEY = R.id.ffp_root_virtual_node;
    public static final int FFP_VIRTUAL_NODE_TREE_KEY = R.id.ffp_virtual_node_tree;
    public static final int FFP_VIRTUAL_NODE_LAYOUT_MONITOR_KEY = R.id.ffp_virtual_node_layout_monitor;
    public static final int INSPECT_VIEW_KEY = R.id.ffp_inspect_view;
    public static final int INSPECT_VIEW_GRAVITY_KEY = R.id.ffp_inspect_view_gravity;
    public static final int PLACEHOLDER_VIEW_KEY = R.id.ffp_placeholder_view;
    public static final int MARK_VIEW_KEY = R.id.ffp_mark_view;
    public static final int LITHO_VIEW_KEY = R.id.ffp_litho_view;

    /**
     * SOURCE retention means the compiler drops these marker annotations, so they are never
     * visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FFPLogType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TECH_STACK {
    }
}
