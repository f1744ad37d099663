/*
 * Entity for one row of the ABTEST_STRATEGIES table: testKey is the primary key, strategyKey a
 * required text column and finished a flag stored as 1 or 0. Both strings start as empty strings,
 * so an object built without them still binds non-null values to the NOT NULL columns.
 * AbtestStrategiesDao builds objects through the three-argument constructor or refills existing
 * ones through the setters.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AbtestStrategies {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false when no value is given; stored as INTEGER 1 or 0.
     */
    public boolean finished;
    public String strategyKey;
    public String testKey;

    public AbtestStrategies() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7e8ea0b9d350cb043c063954f9551d1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7e8ea0b9d350cb043c063954f9551d1e");
            return;
        }
        this.testKey = "";
        this.strategyKey = "";
    }

    public AbtestStrategies(String testKey) {
        Object[] args = {testKey};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e7a7125604ee960b7a9b1059bae8c141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e7a7125604ee960b7a9b1059bae8c141");
            return;
        }
        // The empty defaults are set before the argument is copied, so strategyKey stays "" and
        // testKey takes whatever was passed, including null.
        this.testKey = "";
        this.strategyKey = "";
        this.testKey = testKey;
    }

    public AbtestStrategies(String testKey, String strategyKey, boolean finished) {
        // finished is boxed as a Byte, 1 or 0, because the PatchProxy argument array holds only
        // objects.
        Object[] args = {testKey, strategyKey, new Byte(finished ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "40e3778a4526d554fd7fdab1e5fdf838", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "40e3778a4526d554fd7fdab1e5fdf838");
            return;
        }
        this.testKey = "";
        this.strategyKey = "";
        this.testKey = testKey;
        this.strategyKey = strategyKey;
        this.finished = finished;
    }

    public String getTestKey() {
        return this.testKey;
    }

    public void setTestKey(String testKey) {
        this.testKey = testKey;
    }

    public String getStrategyKey() {
        return this.strategyKey;
    }

    public void setStrategyKey(String strategyKey) {
        this.strategyKey = strategyKey;
    }

    public boolean getFinished() {
        return this.finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
