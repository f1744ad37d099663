/*
 * Ranks event levels by a number from 0 for IMMEDIATE to 4 for ALL. toString gives that number as
 * text, so NORMAL prints as "3", and equals(int) compares a raw number with it.
 */
package com.meituan.android.common.statistics.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public enum EventLevel {

    IMMEDIATE(0),
    URGENT(1),
    HIGH(2),
    NORMAL(3),
    ALL(4),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;

    private int level;

    private EventLevel(int level){
        this.level = level;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9287, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9287, new Class[0], String.class);
        }
        return String.valueOf(level);
    }

    /**
     * This overloads Object.equals rather than overriding it, so it is chosen only when called
     * with an int argument; for example, HIGH.equals(2) is true and HIGH.equals(3) is false.
     */
    public final boolean equals(int level) {
        return level == this.level;
    }

    public final int getValue() {
        return this.level;
    }
}
