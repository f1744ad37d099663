/*
 * Carries an image string and a remind string; setters pass the call to PatchProxy when
 * changeQuickRedirect is set and accepts it, otherwise they store the value, and getters return
 * the fields directly.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class BestSeatDesc {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String img;
    private String remind;

    /**
     * Only the else branch writes img, so a dispatched call leaves the field untouched by this
     * body; setRemind behaves the same way.
     */
    public void setImg(String img) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{img}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{img}, this, changeQuickRedirect, false);
        } else {
            this.img = img;
        }
    }

    public void setRemind(String remind) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{remind}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{remind}, this, changeQuickRedirect, false);
        } else {
            this.remind = remind;
        }
    }

    public String getImg() {
        return this.img;
    }

    public String getRemind() {
        return this.remind;
    }
}
