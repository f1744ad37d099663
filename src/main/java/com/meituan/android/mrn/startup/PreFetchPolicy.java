package com.meituan.android.mrn.startup;

/**
 * Tells a page's start-up task whether the activity that is about to show the page can take over
 * what was fetched for it ahead of time.
 */
public interface PreFetchPolicy {

    boolean isSupportedActivity(String activityName);
}
