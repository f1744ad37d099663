/*
 * Runnable that, when run on its thread, reports the time elapsed since startTime through its
 * manager's reportTranslationCost.
 */
package com.meituan.passport.i18n;

public final class TranslationTimingTask implements Runnable {
    public final I18nResourceManager manager;
    public final long startTime;

    public TranslationTimingTask(I18nResourceManager manager, long startTime) {
        this.manager = manager;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        manager.reportTranslationCost(startTime);
    }
}
