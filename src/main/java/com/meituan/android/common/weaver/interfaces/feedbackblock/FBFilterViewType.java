package com.meituan.android.common.weaver.interfaces.feedbackblock;

/**
 * Kind of a view that feedback-block checks leave out; a view is marked by setting a value of it as
 * the view's {@code ffp_fb_filter_view_type} tag.
 */
public enum FBFilterViewType {
}
