package com.belvevex.live.core.user.data;

/**
 * The search pages' loader of users. The built search view only holds one; what it loads is asked
 * by the pages that search (not in the build).
 */
public class AnalyticsHelper {
}
