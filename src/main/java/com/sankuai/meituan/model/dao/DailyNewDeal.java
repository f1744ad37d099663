/*
 * Holds one row of the DailyNewDeal table as five boxed fields, so any column can be null to stand
 * for SQL NULL. DailyNewDealDao builds it with the five-argument constructor in column order and
 * fills an existing one through the setters. When binding an insert or update, the DAO reads it
 * back through the getters.
 */
package com.sankuai.meituan.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DailyNewDeal {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row key; it stays null until an insert copies in the SQLite row id.
     */
    private Long id;
    private Long lastModified;
    private Long lastPullTime;
    private String message;
    private String title;

    /**
     * Leaves every field null.
     */
    public DailyNewDeal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e568dd615a004a1658808ed3ea8500db", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e568dd615a004a1658808ed3ea8500db", new Class[0], Void.TYPE);
            return;
        }
    }

    /**
     * Arguments follow the table's column order (_id, TITLE, MESSAGE, LAST_PULL_TIME,
     * LAST_MODIFIED), not the field order above. Swapping title with message, or lastPullTime with
     * lastModified, still compiles because the types match.
     */
    public DailyNewDeal(Long id, String title, String message, Long lastPullTime, Long lastModified) {
        if (PatchProxy.isSupport(new Object[]{id, title, message, lastPullTime, lastModified}, this, changeQuickRedirect, false, "ae15881e71bf2f07c6bc8671ba4a5492", 4611686018427387904L, new Class[]{Long.class, String.class, String.class, Long.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id, title, message, lastPullTime, lastModified}, this, changeQuickRedirect, false, "ae15881e71bf2f07c6bc8671ba4a5492", new Class[]{Long.class, String.class, String.class, Long.class, Long.class}, Void.TYPE);
            return;
        }
        this.id = id;
        this.title = title;
        this.message = message;
        this.lastPullTime = lastPullTime;
        this.lastModified = lastModified;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Long getLastPullTime() {
        return this.lastPullTime;
    }

    public final void setLastPullTime(Long lastPullTime) {
        this.lastPullTime = lastPullTime;
    }

    public final Long getLastModified() {
        return this.lastModified;
    }

    public final void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }
}
