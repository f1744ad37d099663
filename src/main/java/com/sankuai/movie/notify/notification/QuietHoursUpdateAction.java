/*
 * An Rx Action1 that casts each emitted value to QuietHoursBean and passes it to saveConfig. A
 * value of any other type throws ClassCastException at the cast.
 */
package com.sankuai.movie.notify.notification;

import com.meituan.movie.model.datarequest.push.bean.QuietHoursBean;

import rx.functions.Action1;

public final class QuietHoursUpdateAction implements Action1 {
    @Override
    public final void call(Object obj) {
        manager.saveConfig((QuietHoursBean) obj);
    }
    public final QuietHoursManager manager;

    public QuietHoursUpdateAction(QuietHoursManager quietHoursManager) {
        this.manager = quietHoursManager;
    }
}
