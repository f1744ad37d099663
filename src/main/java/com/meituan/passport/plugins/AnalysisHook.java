package com.meituan.passport.plugins;

/** The host app's analytics of passport's pages; the default reports nothing. */
public class AnalysisHook {
}
