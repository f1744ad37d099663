package com.meituan.passport.exception.report;

import com.meituan.passport.utils.PassportLogger;

/** Reports the recommended sign-in's dialogs (each by its name) being shown and their buttons clicked, to the passport log. */
public final class RecommendDialogMonitor {
    private RecommendDialogMonitor() {
    }

    public static void reportRecommendDialogShow(String dialogName) {
        PassportLogger.logWarn("RecommendDialogMonitor.show", dialogName, "");
    }

    public static void reportRecommendDialogClick(String dialogName, String buttonName) {
        PassportLogger.logWarn("RecommendDialogMonitor.click", dialogName, buttonName);
    }
}
