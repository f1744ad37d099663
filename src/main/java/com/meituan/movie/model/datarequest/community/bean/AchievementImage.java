/*
 * Holds an id and a preview image URL and is tagged with JsonBean. The constructor and setId first
 * offer the call to PatchProxy, which can take it over. The getters and setPreviewImageUrl read
 * and write the fields directly.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class AchievementImage {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private String previewImageUrl;

    public AchievementImage() {
        // If PatchProxy supports redirecting this constructor, the call is dispatched there too,
        // and construction then completes either way.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f4a695a6baae2127e8c9022a73a3c552", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4a695a6baae2127e8c9022a73a3c552", new Class[0], void.class);
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // When PatchProxy accepts the call, it handles it and returns early, so id is not assigned
        // here.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "0e37cdd6f8c8150f211669fdf2485fb6", new Class[]{long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "0e37cdd6f8c8150f211669fdf2485fb6", new Class[]{long.class}, void.class);
            return;
        }
        this.id = id;
    }

    public String getPreviewImageUrl() {
        return this.previewImageUrl;
    }

    /**
     * Unlike setId, this setter has no PatchProxy check and always assigns directly.
     */
    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }
}
