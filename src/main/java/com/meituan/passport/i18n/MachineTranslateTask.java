/*
 * Runnable that, on an executor, preheats machine translation for its manager's page tag.
 */
package com.meituan.passport.i18n;

public final class MachineTranslateTask implements Runnable {
    public final I18nResourceManager manager;

    public MachineTranslateTask(I18nResourceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.savePageTag();
    }
}
