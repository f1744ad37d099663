/*
 * Carries a message, a url and a list of AchievementImage values; setters go through the static
 * changeQuickRedirect and PatchProxy check before assigning, and getters return fields directly.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

import java.util.List;

@JsonBean
public class AchievementResult {
    /**
     * Null until assigned elsewhere; while null, setters assign their field without consulting
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<AchievementImage> achievements;
    private String message;
    private String url;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false)) {
            this.message = message;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false);
        }
    }

    public List<AchievementImage> getAchievements() {
        return this.achievements;
    }

    /**
     * When PatchProxy.isSupport returns true, accessDispatchVoid runs instead of the assignment
     * and the field keeps its old value; otherwise the list reference is stored uncopied.
     */
    public void setAchievements(List<AchievementImage> achievements) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{achievements}, this, changeQuickRedirect, false)) {
            this.achievements = achievements;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{achievements}, this, changeQuickRedirect, false);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            this.url = url;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        }
    }
}
