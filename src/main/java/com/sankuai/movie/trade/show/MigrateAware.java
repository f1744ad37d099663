package com.sankuai.movie.trade.show;

import rx.functions.Action1;

/**
 * A show page opened with a migrate parameter (a student-ticket move): actions run only after the
 * user confirms while the parameter is pending.
 */
public interface MigrateAware {
    <T> void performAction(Action1<T> action, T arg);

    boolean isMigrating();

    String getMigrateParam();
}
