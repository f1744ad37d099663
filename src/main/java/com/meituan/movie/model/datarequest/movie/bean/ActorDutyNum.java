/*
 * Holds one duty count row for an actor: a display title, an integer duty type and a count, read
 * and written through simple getters and setters. Gson fills it from JSON, where the duty type
 * arrives under the short key cr.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorDutyNum {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    /**
     * Gson maps the JSON key cr onto this field, so a payload using crDutyType as its key would
     * leave it at 0.
     */
    @SerializedName("cr")
    public int crDutyType;
    public String title;

    public ActorDutyNum() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is installed and reports support for this call, the redirected body runs
        // instead and the field defaults below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ed86518c0b96a8004ea78a14daaee28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ed86518c0b96a8004ea78a14daaee28");
            return;
        }
        // Title starts as an empty string rather than null, so getTitle stays non-null unless
        // setTitle is passed null; count and crDutyType start at 0.
        this.title = "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCrDutyType(int crDutyType) {
        this.crDutyType = crDutyType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCrDutyType() {
        return this.crDutyType;
    }

    public int getCount() {
        return this.count;
    }
}
