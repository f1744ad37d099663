/*
 * Groups a list of Actor entries with a RoleTitle through getters and setters. The setters store
 * the references they are given without copying them.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Actor;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RoleGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Actor> celebrities;
    /**
     * Despite its field name, this holds a RoleTitle object, not a number.
     */
    public RoleTitle titleCount;

    public List<Actor> getCelebrities() {
        return this.celebrities;
    }

    public void setCelebrities(List<Actor> celebrities) {
        this.celebrities = celebrities;
    }

    public RoleTitle getTitleCount() {
        return this.titleCount;
    }

    public void setTitleCount(RoleTitle titleCount) {
        this.titleCount = titleCount;
    }
}
